package com.ralvavio.ambulancemanager.pojos;

import java.util.ArrayList;

/**
 * Server reply holding the declined trips. code is 0 on success.
 */
public class DeclineAmbulanceListVO {

    private int code;
    private ArrayList<DeclineAmbulanceList> declineAmbulanceList;

    public int getCode() {
        return code;
    }

    public ArrayList<DeclineAmbulanceList> getDeclineAmbulanceList() {
        return declineAmbulanceList;
    }
}
