package com.ralvavio.ambulancemanager.pojos;

import java.util.List;

/**
 * A branch with its specialities and facilities and whether it offers each.
 */
public class OrgBranch extends OrgBranchVO {

    private List<OrgBranchSpeciality> specialities;
    private List<OrgBranchFacility> facilities;

    public List<OrgBranchSpeciality> getSpecialities() {
        return specialities;
    }

    public List<OrgBranchFacility> getFacilities() {
        return facilities;
    }
}
