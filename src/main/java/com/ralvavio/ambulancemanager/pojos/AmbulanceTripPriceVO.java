/*
 * Carries one facility's price for an emergency trip, with a message and a mandatory flag, as
 * private fields behind getters and setters. Nothing is validated, so price can be any double and
 * the strings can stay null.
 */
package com.ralvavio.ambulancemanager.pojos;

public class AmbulanceTripPriceVO {

    private long emergencyId;
    private int facilityId;
    private String facilityName;
    private double price;
    private String message;
    /**
     * Starts as false; no code here acts on it.
     */
    private boolean mandatory;

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public long getEmergencyId() {
        return emergencyId;
    }

    public void setEmergencyId(long emergencyId) {
        this.emergencyId = emergencyId;
    }

    public int getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(int facilityId) {
        this.facilityId = facilityId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
