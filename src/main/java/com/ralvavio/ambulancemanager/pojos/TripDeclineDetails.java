/*
 * Read-only record of one trip decline, all as strings: the declining ambulance's plate and types,
 * the decline date, and the reason, other-reason and remark texts. No setter or constructor fills
 * the fields here; the getters return whatever was set from outside.
 */
package com.ralvavio.ambulancemanager.pojos;

/**
 * One decline of a trip: the ambulance, when and why.
 */
public class TripDeclineDetails {

    private String licensePlateNo;
    private String ambulanceType;
    private String vehicleType;
    /**
     * Kept as the text received; this class does no date parsing or format check.
     */
    private String declineDate;
    private String rejectReason;
    private String otherReason;
    private String remarks;

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public String getAmbulanceType() {
        return ambulanceType;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getDeclineDate() {
        return declineDate;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getOtherReason() {
        return otherReason;
    }

    public String getRemarks() {
        return remarks;
    }
}
