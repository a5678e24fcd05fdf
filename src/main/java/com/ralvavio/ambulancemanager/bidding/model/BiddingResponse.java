/*
 * Holds one bidding reply through getters only: the status code, a message, a total count, and
 * either a list of trips or a single trip. A field the reply never set stays 0 or null, so callers
 * check code before reading the trips.
 */
package com.ralvavio.ambulancemanager.bidding.model;

import java.util.ArrayList;

/**
 * Server reply of the bidding calls. code is 0 on success.
 */
public class BiddingResponse {

    private int code;
    private String responseMessage;
    private int totalCount;
    private ArrayList<AmbulanceTripBiddingVO> ambTripDetailsList;
    private AmbulanceTripBiddingVO ambulanceTripBidding;

    public int getCode() {
        return code;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public ArrayList<AmbulanceTripBiddingVO> getAmbTripDetailsList() {
        return ambTripDetailsList;
    }

    public AmbulanceTripBiddingVO getAmbulanceTripBidding() {
        return ambulanceTripBidding;
    }
}
