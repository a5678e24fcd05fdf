/*
 * Holds one speciality record as a mutable bean: an id, a code, a display name, notes, two
 * timestamps and fifteen independent boolean organisation-type flags, each exposed through a plain
 * getter and setter pair. No method validates or derives anything, so whatever a caller sets is
 * returned unchanged. Nothing ties the flags to each other or to the code.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.util.Date;

/**
 * Built through the implicit no-argument constructor, so an instance starts with id 0, null
 * strings and dates, and every flag false until its setter is called. The fields are
 * package-private, so other classes in this package can read or write them without the accessors.
 */
public class Speciality {
    /**
     * Zero is the default, so an unset id cannot be told apart from an id explicitly set to 0.
     */
    long id;
    String code,displayName,notes;
    /**
     * Both dates are stored and returned by reference, and java.util.Date is mutable, so a caller
     * that changes a returned Date changes this object as well. Nothing here orders them, so
     * lastUpdated is not kept later than dateCreated.
     */
    Date dateCreated,lastUpdated;
    /**
     * The flags are independent: any combination is accepted, including none or all fifteen. Code
     * that needs exactly one organisation type must check that itself.
     */
    boolean orgTypeAmbulanceProvider,orgTypeAssociation,orgTypeBloodBank,orgTypeClinic,
            orgTypeCollege,orgTypeDiagnosticLab,orgTypeEducationalInstitute,orgTypeEmployer,
            orgTypeFirstResponder,orgTypeHealthCareNGO,orgTypeHospital,orgTypeMedSpeciality,
            orgTypeMedicalStore,orgTypeOptical,orgTypeOther;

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

    public boolean isOrgTypeAmbulanceProvider() {
        return orgTypeAmbulanceProvider;
    }

    public void setOrgTypeAmbulanceProvider(boolean orgTypeAmbulanceProvider) {
        this.orgTypeAmbulanceProvider = orgTypeAmbulanceProvider;
    }

    public boolean isOrgTypeAssociation() {
        return orgTypeAssociation;
    }

    public void setOrgTypeAssociation(boolean orgTypeAssociation) {
        this.orgTypeAssociation = orgTypeAssociation;
    }

    public boolean isOrgTypeBloodBank() {
        return orgTypeBloodBank;
    }

    public void setOrgTypeBloodBank(boolean orgTypeBloodBank) {
        this.orgTypeBloodBank = orgTypeBloodBank;
    }

    public boolean isOrgTypeClinic() {
        return orgTypeClinic;
    }

    public void setOrgTypeClinic(boolean orgTypeClinic) {
        this.orgTypeClinic = orgTypeClinic;
    }

    public boolean isOrgTypeCollege() {
        return orgTypeCollege;
    }

    public void setOrgTypeCollege(boolean orgTypeCollege) {
        this.orgTypeCollege = orgTypeCollege;
    }

    public boolean isOrgTypeDiagnosticLab() {
        return orgTypeDiagnosticLab;
    }

    public void setOrgTypeDiagnosticLab(boolean orgTypeDiagnosticLab) {
        this.orgTypeDiagnosticLab = orgTypeDiagnosticLab;
    }

    public boolean isOrgTypeEducationalInstitute() {
        return orgTypeEducationalInstitute;
    }

    public void setOrgTypeEducationalInstitute(boolean orgTypeEducationalInstitute) {
        this.orgTypeEducationalInstitute = orgTypeEducationalInstitute;
    }

    public boolean isOrgTypeEmployer() {
        return orgTypeEmployer;
    }

    public void setOrgTypeEmployer(boolean orgTypeEmployer) {
        this.orgTypeEmployer = orgTypeEmployer;
    }

    public boolean isOrgTypeFirstResponder() {
        return orgTypeFirstResponder;
    }

    public void setOrgTypeFirstResponder(boolean orgTypeFirstResponder) {
        this.orgTypeFirstResponder = orgTypeFirstResponder;
    }

    public boolean isOrgTypeHealthCareNGO() {
        return orgTypeHealthCareNGO;
    }

    public void setOrgTypeHealthCareNGO(boolean orgTypeHealthCareNGO) {
        this.orgTypeHealthCareNGO = orgTypeHealthCareNGO;
    }

    public boolean isOrgTypeHospital() {
        return orgTypeHospital;
    }

    public void setOrgTypeHospital(boolean orgTypeHospital) {
        this.orgTypeHospital = orgTypeHospital;
    }

    public boolean isOrgTypeMedSpeciality() {
        return orgTypeMedSpeciality;
    }

    public void setOrgTypeMedSpeciality(boolean orgTypeMedSpeciality) {
        this.orgTypeMedSpeciality = orgTypeMedSpeciality;
    }

    public boolean isOrgTypeMedicalStore() {
        return orgTypeMedicalStore;
    }

    public void setOrgTypeMedicalStore(boolean orgTypeMedicalStore) {
        this.orgTypeMedicalStore = orgTypeMedicalStore;
    }

    public boolean isOrgTypeOptical() {
        return orgTypeOptical;
    }

    public void setOrgTypeOptical(boolean orgTypeOptical) {
        this.orgTypeOptical = orgTypeOptical;
    }

    /**
     * orgTypeOther is just another flag: setting it does not clear the specific types above, and
     * setting a specific type does not clear it.
     */
    public boolean isOrgTypeOther() {
        return orgTypeOther;
    }

    public void setOrgTypeOther(boolean orgTypeOther) {
        this.orgTypeOther = orgTypeOther;
    }




}
