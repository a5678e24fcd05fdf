/*
 * Carries the patient, place and assignment state of one emergency, read through getters only.
 * Coordinates, distance and date of birth are Strings, so callers must parse them before use. All
 * fields are primitives or Strings, which keeps default Java serialization working.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.io.Serializable;

/**
 * The emergency and its patient, as given in EMTResponseVO. gender 1 is male.
 */
public class EmergencyInfoVO implements Serializable {

    private long ambulanceId;
    private String firstName;
    private String lastName;
    private String dateOfBirth;
    private int gender;
    private String phoneNumber;
    private String profilePicUrl;
    /**
     * This is a raw int code for the issue; no mapping to meanings is made here, and an unset code
     * reads as 0.
     */
    private int reportedIssue;
    private String initiatedAddress;
    private String distance;
    private String patientLat;
    private String patientLong;
    private String tokenizedUrl;
    /**
     * This is a primitive boolean, so an unset value reads as false, the same as no driver
     * assigned.
     */
    private boolean driverAssigned;

    public long getAmbulanceId() {
        return ambulanceId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public int getGender() {
        return gender;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public int getReportedIssue() {
        return reportedIssue;
    }

    public String getInitiatedAddress() {
        return initiatedAddress;
    }

    public String getDistance() {
        return distance;
    }

    public String getPatientLat() {
        return patientLat;
    }

    public String getPatientLong() {
        return patientLong;
    }

    public String getTokenizedUrl() {
        return tokenizedUrl;
    }

    public boolean isDriverAssigned() {
        return driverAssigned;
    }
}
