package com.ralvavio.ambulancemanager.pojos;

/**
 * A facility of a branch; orgFacilityStatus tells whether the branch offers it.
 */
public class OrgBranchFacility {

    private long id;
    private String orgFacilityDisplayName;
    private boolean orgFacilityStatus;

    public long getId() {
        return id;
    }

    public String getOrgFacilityDisplayName() {
        return orgFacilityDisplayName;
    }

    public boolean isOrgFacilityStatus() {
        return orgFacilityStatus;
    }
}
