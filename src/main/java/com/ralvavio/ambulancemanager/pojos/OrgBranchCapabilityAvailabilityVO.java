/*
 * Holds one branch capability or timing row from the server, readable through getters only. Each
 * per-kind id is a long that reads 0 when absent.
 */
package com.ralvavio.ambulancemanager.pojos;

/**
 * A capability or timing of a branch as the server lists it. Stored in
 * availability_capability_tbl with id as server_id.
 */
public class OrgBranchCapabilityAvailabilityVO {

    private long id;
    private long orgId;
    private String orgType;
    private long orgBranchId;
    private String flag;
    private long specialityId;
    private long facilityId;
    /**
     * The day and times stay as the server's Strings, unparsed.
     */
    private String dayOfWeek;
    private String startTime;
    private String endTime;
    private long certificationId;
    private long insuranceCompanyId;
    /**
     * This is named diagnosticTestId here but diagnosticTestsId in AvailabilityCapabilityVO, so a
     * copy between the two must map the names by hand.
     */
    private long diagnosticTestId;

    public long getId() {
        return id;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgType() {
        return orgType;
    }

    public long getOrgBranchId() {
        return orgBranchId;
    }

    public String getFlag() {
        return flag;
    }

    public long getSpecialityId() {
        return specialityId;
    }

    public long getFacilityId() {
        return facilityId;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getCertificationId() {
        return certificationId;
    }

    public long getInsuranceCompanyId() {
        return insuranceCompanyId;
    }

    public long getDiagnosticTestId() {
        return diagnosticTestId;
    }
}
