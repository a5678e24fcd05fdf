/*
 * Exposes getters only, so every field keeps its default (0 for driverStatus, null for the rest)
 * unless it is filled without a setter.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.util.Date;

/**
 * One location request sent to a patient, with where and when it was initiated.
 */
public class DriverUserLocationTrackingDetails {

    private int driverStatus;
    private String mobileNumber;
    private String initiatedAddress;
    private String initiatedLat;
    private String initiatedLon;
    /**
     * The field and its getter share the spelling initatedDate, so a rename must change both
     * together, along with any mapping by field name.
     */
    private Date initatedDate;

    public int getDriverStatus() {
        return driverStatus;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getInitiatedAddress() {
        return initiatedAddress;
    }

    public String getInitiatedLat() {
        return initiatedLat;
    }

    public String getInitiatedLon() {
        return initiatedLon;
    }

    public Date getInitatedDate() {
        return initatedDate;
    }
}
