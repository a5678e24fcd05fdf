/*
 * Describes one certification by id, code, display name and notes, with fifteen boolean flags for
 * the organisation types it covers and two timestamps. Each field has a plain getter and setter,
 * and nothing links the fields or checks their values.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.util.Date;

public class Certifications {
    /**
     * A long that starts at 0 until set; no uniqueness is enforced here.
     */
    long id;
    /**
     * code and displayName are kept apart with no link between them, so changing one leaves the
     * other as it was.
     */
    String code;
    String displayName;
    String notes;

    /**
     * The flags are independent: any number can be true at once, e.g. hospital and clinic
     * together, or none at all.
     */
    boolean orgTypeAmbulanceProvider;
    boolean orgTypeAssociation;
    boolean orgTypeBloodBank;
    boolean orgTypeClinic;
    boolean orgTypeCollege;
    boolean orgTypeDiagnosticLab;
    boolean orgTypeEducationalInstitute;
    boolean orgTypeEmployer;
    boolean orgTypeFirstResponder;
    boolean orgTypeHealthCareNGO;
    boolean orgTypeHospital;
    boolean orgTypeMedSpeciality;
    boolean orgTypeMedicalStore;
    boolean orgTypeOptical;
    /**
     * Not set on its own when every other flag is false; it changes only through its setter.
     */
    boolean orgTypeOther;

    /**
     * java.util.Date is mutable, and the getters hand back the stored instance while the setters
     * keep the caller's, so edits on either side show up in this object.
     */
    Date dateCreated, lastUpdated;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * The accessors are in a different order from the fields, but each of the fifteen flags has
     * exactly one matching is/set pair.
     */
    public boolean isOrgTypeHospital() {
        return orgTypeHospital;
    }

    public void setOrgTypeHospital(boolean orgTypeHospital) {
        this.orgTypeHospital = orgTypeHospital;
    }

    public boolean isOrgTypeCollege() {
        return orgTypeCollege;
    }

    public void setOrgTypeCollege(boolean orgTypeCollege) {
        this.orgTypeCollege = orgTypeCollege;
    }

    public boolean isOrgTypeBloodBank() {
        return orgTypeBloodBank;
    }

    public void setOrgTypeBloodBank(boolean orgTypeBloodBank) {
        this.orgTypeBloodBank = orgTypeBloodBank;
    }

    public boolean isOrgTypeMedicalStore() {
        return orgTypeMedicalStore;
    }

    public void setOrgTypeMedicalStore(boolean orgTypeMedicalStore) {
        this.orgTypeMedicalStore = orgTypeMedicalStore;
    }

    public boolean isOrgTypeDiagnosticLab() {
        return orgTypeDiagnosticLab;
    }

    public void setOrgTypeDiagnosticLab(boolean orgTypeDiagnosticLab) {
        this.orgTypeDiagnosticLab = orgTypeDiagnosticLab;
    }

    public boolean isOrgTypeAssociation() {
        return orgTypeAssociation;
    }

    public void setOrgTypeAssociation(boolean orgTypeAssociation) {
        this.orgTypeAssociation = orgTypeAssociation;
    }

    public boolean isOrgTypeOptical() {
        return orgTypeOptical;
    }

    public void setOrgTypeOptical(boolean orgTypeOptical) {
        this.orgTypeOptical = orgTypeOptical;
    }

    public boolean isOrgTypeMedSpeciality() {
        return orgTypeMedSpeciality;
    }

    public void setOrgTypeMedSpeciality(boolean orgTypeMedSpeciality) {
        this.orgTypeMedSpeciality = orgTypeMedSpeciality;
    }

    public boolean isOrgTypeOther() {
        return orgTypeOther;
    }

    public void setOrgTypeOther(boolean orgTypeOther) {
        this.orgTypeOther = orgTypeOther;
    }

    public boolean isOrgTypeClinic() {
        return orgTypeClinic;
    }

    public void setOrgTypeClinic(boolean orgTypeClinic) {
        this.orgTypeClinic = orgTypeClinic;
    }

    public boolean isOrgTypeHealthCareNGO() {
        return orgTypeHealthCareNGO;
    }

    public void setOrgTypeHealthCareNGO(boolean orgTypeHealthCareNGO) {
        this.orgTypeHealthCareNGO = orgTypeHealthCareNGO;
    }

    public boolean isOrgTypeEmployer() {
        return orgTypeEmployer;
    }

    public void setOrgTypeEmployer(boolean orgTypeEmployer) {
        this.orgTypeEmployer = orgTypeEmployer;
    }

    public boolean isOrgTypeEducationalInstitute() {
        return orgTypeEducationalInstitute;
    }

    public void setOrgTypeEducationalInstitute(boolean orgTypeEducationalInstitute) {
        this.orgTypeEducationalInstitute = orgTypeEducationalInstitute;
    }

    public boolean isOrgTypeAmbulanceProvider() {
        return orgTypeAmbulanceProvider;
    }

    public void setOrgTypeAmbulanceProvider(boolean orgTypeAmbulanceProvider) {
        this.orgTypeAmbulanceProvider = orgTypeAmbulanceProvider;
    }

    public boolean isOrgTypeFirstResponder() {
        return orgTypeFirstResponder;
    }

    public void setOrgTypeFirstResponder(boolean orgTypeFirstResponder) {
        this.orgTypeFirstResponder = orgTypeFirstResponder;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
