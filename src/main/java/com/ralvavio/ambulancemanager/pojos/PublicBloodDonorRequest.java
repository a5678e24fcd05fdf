/*
 * Collects one blood donor request (requester name and phone, blood group, units needed, place,
 * remarks and requesting profile id) through plain getters and setters with no validation.
 */
package com.ralvavio.ambulancemanager.pojos;

/**
 * A request for blood donors.
 */
public class PublicBloodDonorRequest {

    private String name;
    private String phoneNumber;
    private String bloodGroup;
    /**
     * The unit count is a String, so callers must parse it before any arithmetic, and non-numeric
     * text is not rejected here.
     */
    private String bloodUnits;
    private String place;
    private String remarks;
    /**
     * This is a primitive long, so a request built without a profile id reads as 0.
     */
    private long requestedProfileId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getBloodUnits() {
        return bloodUnits;
    }

    public void setBloodUnits(String bloodUnits) {
        this.bloodUnits = bloodUnits;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public long getRequestedProfileId() {
        return requestedProfileId;
    }

    public void setRequestedProfileId(long requestedProfileId) {
        this.requestedProfileId = requestedProfileId;
    }
}
