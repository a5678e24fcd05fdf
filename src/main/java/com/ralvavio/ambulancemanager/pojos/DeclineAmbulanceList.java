/*
 * Pairs one emergency record with its list of decline details; the setter keeps the caller's
 * ArrayList itself, so later changes to that list show through the getter.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.util.ArrayList;

public class DeclineAmbulanceList {

    EmergencyVO emergencyVO;
    ArrayList<TripDeclineDetails> tripDeclineDetails;

    public ArrayList<TripDeclineDetails> getTripDeclineDetails() {
        return tripDeclineDetails;
    }

    public void setTripDeclineDetails(ArrayList<TripDeclineDetails> tripDeclineDetails) {
        this.tripDeclineDetails = tripDeclineDetails;
    }

    public EmergencyVO getEmergencyVO() {
        return emergencyVO;
    }

    public void setEmergencyVO(EmergencyVO emergencyVO) {
        this.emergencyVO = emergencyVO;
    }
}
