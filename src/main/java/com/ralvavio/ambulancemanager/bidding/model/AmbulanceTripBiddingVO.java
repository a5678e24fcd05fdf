/*
 * One bidding trip: a long emergency id, the two route ends as text, and the distance and both
 * quotes as doubles. Only managerQuotedAmount has a setter; every other field keeps its default (0
 * or null) unless it is set without a method.
 */
package com.ralvavio.ambulancemanager.bidding.model;

/**
 * A trip open for bidding, with the G1 quote and the manager's quote.
 */
public class AmbulanceTripBiddingVO {

    private long emergencyId;
    private String source;
    private String destination;
    private double distanceInKms;
    private double g1QuotedAmount;
    private double managerQuotedAmount;

    public long getEmergencyId() {
        return emergencyId;
    }

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }

    public double getDistanceInKms() {
        return distanceInKms;
    }

    public double getG1QuotedAmount() {
        return g1QuotedAmount;
    }

    public double getManagerQuotedAmount() {
        return managerQuotedAmount;
    }

    public void setManagerQuotedAmount(double managerQuotedAmount) {
        this.managerQuotedAmount = managerQuotedAmount;
    }
}
