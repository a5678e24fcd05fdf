/*
 * Describes one branch: ids, names, address, captured coordinates, contact numbers, bed counts,
 * emergency hours, and a distance and duration. Many fields are one-way in Java. orgType, the
 * captured coordinates, the OPD and emergency phones, email, website and emergency beds have
 * setters only. orgName, the emergency hours, distanceInKms and duration have getters only.
 * OrgBranch extends this class with speciality and facility lists.
 */
package com.ralvavio.ambulancemanager.pojos;

/**
 * One branch of an organisation, as the server lists it. It is also kept as JSON in
 * the preferences, so the field names are the stored keys.
 */
public class OrgBranchVO {

    private long orgBranchId;
    private long orgId;
    private String orgName;
    private String orgType;
    private String branchName;
    private String displayName;
    /**
     * A nested AddressVO held by reference. setAddress stores the object itself, so later changes
     * to it show through getAddress.
     */
    private AddressVO address;
    /**
     * The captured coordinates are separate from the latitude and longitude inside address, and
     * nothing here keeps the two in step.
     */
    private String capturedLatitude;
    private String capturedLongitude;
    private String telephone;
    private String opdPhoneNo;
    private String emergencyPhoneNumber;
    private String email;
    private String website;
    /**
     * The bed counts are primitive ints and read 0 when unset.
     */
    private int availableBeds;
    private int emergencyBeds;
    /**
     * The emergency hours stay as Strings, and nothing here checks that the from time comes before
     * the to time.
     */
    private String emergencyTimeFrom;
    private String emergencyTimeTo;
    /**
     * distanceInKms reads 0.0 and duration reads null until filled from outside this class, since
     * neither has a setter.
     */
    private double distanceInKms;
    private String duration;

    public long getOrgBranchId() {
        return orgBranchId;
    }

    public void setOrgBranchId(long orgBranchId) {
        this.orgBranchId = orgBranchId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public AddressVO getAddress() {
        return address;
    }

    public void setAddress(AddressVO address) {
        this.address = address;
    }

    public void setCapturedLatitude(String capturedLatitude) {
        this.capturedLatitude = capturedLatitude;
    }

    public void setCapturedLongitude(String capturedLongitude) {
        this.capturedLongitude = capturedLongitude;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setOpdPhoneNo(String opdPhoneNo) {
        this.opdPhoneNo = opdPhoneNo;
    }

    public void setEmergencyPhoneNumber(String emergencyPhoneNumber) {
        this.emergencyPhoneNumber = emergencyPhoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public int getAvailableBeds() {
        return availableBeds;
    }

    public void setAvailableBeds(int availableBeds) {
        this.availableBeds = availableBeds;
    }

    public void setEmergencyBeds(int emergencyBeds) {
        this.emergencyBeds = emergencyBeds;
    }

    public String getEmergencyTimeFrom() {
        return emergencyTimeFrom;
    }

    public String getEmergencyTimeTo() {
        return emergencyTimeTo;
    }

    public double getDistanceInKms() {
        return distanceInKms;
    }

    public String getDuration() {
        return duration;
    }
}
