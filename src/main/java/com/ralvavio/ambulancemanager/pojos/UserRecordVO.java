/*
 * Pairs a user profile id with a list of OrganisationVO entries. The list is null until set and is
 * stored and returned as the same reference.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.util.ArrayList;

public class UserRecordVO {

    ArrayList<OrganisationVO> patientOrgs;
    long userProfileId;

    public ArrayList<OrganisationVO> getPatientOrgs() {
        return patientOrgs;
    }

    public void setPatientOrgs(ArrayList<OrganisationVO> patientOrgs) {
        this.patientOrgs = patientOrgs;
    }

    public long getUserProfileId() {
        return userProfileId;
    }

    public void setUserProfileId(long userProfileId) {
        this.userProfileId = userProfileId;
    }
}
