package com.ralvavio.ambulancemanager.pojos;

/**
 * A speciality of a branch; orgSpecialityStatus tells whether the branch offers it.
 */
public class OrgBranchSpeciality {

    private long id;
    private String orgSpecialityDisplayName;
    private boolean orgSpecialityStatus;

    public long getId() {
        return id;
    }

    public String getOrgSpecialityDisplayName() {
        return orgSpecialityDisplayName;
    }

    public boolean isOrgSpecialityStatus() {
        return orgSpecialityStatus;
    }
}
