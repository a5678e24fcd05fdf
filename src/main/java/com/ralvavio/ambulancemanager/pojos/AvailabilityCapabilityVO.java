/*
 * Represents one capability or timing row of a branch. It holds organisation and branch ids, a set
 * of per-kind ids (speciality, facility, profile, certification, insurer and diagnostic test), and
 * an optional day, start and end times and an availability status. Setters fill the row before it
 * is saved. id, noOfTimings, flag, uploaded and the local start and end times have getters only,
 * so they keep their defaults unless assigned without a setter.
 */
package com.ralvavio.ambulancemanager.pojos;

/**
 * One row of availability_capability_tbl: a facility, speciality, certification or
 * insurer of a branch, or one timing of a facility or speciality. _id is the local row id,
 * server_id the id the server gave the row, and id the id read from the server's save reply.
 */
public class AvailabilityCapabilityVO {

    private int _id;
    private int server_id;
    private long id;
    private long orgId;
    private String orgType;
    private long orgBranchId;
    private int noOfTimings;
    /**
     * flag is a free String; no value is checked or interpreted in this class.
     */
    private String flag;
    /**
     * All the per-kind ids are primitive longs. A kind that does not apply to the row reads as 0
     * unless a setter stores something else.
     */
    private long specialityId;
    private long facilityId;
    private long profileId;
    /**
     * dayOfWeek and the times are plain Strings with no format check, so nothing here enforces
     * that the start comes before the end.
     */
    private String dayOfWeek;
    /**
     * uploaded defaults to false and has no setter here, so an object built with new reads as not
     * yet uploaded.
     */
    private boolean uploaded;
    private String startTime;
    private String endTime;
    /**
     * These are separate fields from startTime and endTime, and no conversion between the two
     * pairs happens in this class.
     */
    private String startTimeLocal;
    private String endTimeLocal;
    private long certificationId;
    private long insuranceCompanyId;
    private long diagnosticTestsId;
    /**
     * This is a primitive boolean, so an unset status reads as false.
     */
    private boolean availabilityStatus;

    public int get_id() {
        return _id;
    }

    /**
     * set_id takes an int, so the local row id must fit in 32 bits.
     */
    public void set_id(int _id) {
        this._id = _id;
    }

    public int getServer_id() {
        return server_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public long getId() {
        return id;
    }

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

    public long getOrgBranchId() {
        return orgBranchId;
    }

    public void setOrgBranchId(long orgBranchId) {
        this.orgBranchId = orgBranchId;
    }

    public int getNoOfTimings() {
        return noOfTimings;
    }

    public String getFlag() {
        return flag;
    }

    public long getSpecialityId() {
        return specialityId;
    }

    public void setSpecialityId(long specialityId) {
        this.specialityId = specialityId;
    }

    public long getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(long facilityId) {
        this.facilityId = facilityId;
    }

    public long getProfileId() {
        return profileId;
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTimeLocal() {
        return startTimeLocal;
    }

    public String getEndTimeLocal() {
        return endTimeLocal;
    }

    public long getCertificationId() {
        return certificationId;
    }

    public void setCertificationId(long certificationId) {
        this.certificationId = certificationId;
    }

    public long getInsuranceCompanyId() {
        return insuranceCompanyId;
    }

    public void setInsuranceCompanyId(long insuranceCompanyId) {
        this.insuranceCompanyId = insuranceCompanyId;
    }

    public long getDiagnosticTestsId() {
        return diagnosticTestsId;
    }

    public void setDiagnosticTestsId(long diagnosticTestsId) {
        this.diagnosticTestsId = diagnosticTestsId;
    }

    public boolean isAvailabilityStatus() {
        return availabilityStatus;
    }

    public void setAvailabilityStatus(boolean availabilityStatus) {
        this.availabilityStatus = availabilityStatus;
    }
}
