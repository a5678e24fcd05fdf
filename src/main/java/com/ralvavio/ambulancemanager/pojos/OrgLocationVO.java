/*
 * Holds one organisation location: the organisation's id, type and name, the branch and location
 * names, a location id and a nested address.
 */
package com.ralvavio.ambulancemanager.pojos;

/**
 * A location of an organisation the user belongs to.
 */
public class OrgLocationVO {

    private long orgId;
    private String orgType;
    private String orgName;
    private String branchName;
    private String locationName;
    /**
     * This is a primitive long, so an unset location id reads as 0.
     */
    private long locationId;
    /**
     * Held by reference. setLocationAddress stores the given AddressVO itself, so both holders see
     * later changes.
     */
    private AddressVO locationAddress;

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * locationName has a setter but no getter, so it can be written here but not read back through
     * this class.
     */
    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public AddressVO getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(AddressVO locationAddress) {
        this.locationAddress = locationAddress;
    }
}
