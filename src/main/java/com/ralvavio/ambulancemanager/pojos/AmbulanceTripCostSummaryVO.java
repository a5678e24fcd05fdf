package com.ralvavio.ambulancemanager.pojos;

import java.util.ArrayList;

/**
 * Server reply holding the trip cost summaries. code is 0 on success.
 */
public class AmbulanceTripCostSummaryVO {

    private int code;
    private ArrayList<AmbulanceTripCostSummaryList> ambTripCostSummaryList;

    public int getCode() {
        return code;
    }

    public ArrayList<AmbulanceTripCostSummaryList> getAmbTripCostSummaryList() {
        return ambTripCostSummaryList;
    }
}
