/*
 * Describes an organisation as a mutable bean with identity fields, timestamps and one boolean
 * flag per organisation type, and defines equality by display name alone, ignoring case. equals
 * and hashCode both fold each character of displayName the same way, so two facilities whose names
 * differ only in case count as equal and hash alike, whatever their id, code or flags. displayName
 * must therefore be set on both sides before a Facility is hashed or compared.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.util.Date;

public class Facility {
    /**
     * Fields have package access, so same-package code can change displayName directly; doing that
     * while the object sits in a hash-based collection changes its hash and can leave it
     * unreachable there.
     */
    long id;
    String code;
    String displayName;
    String notes;
    Date dateCreated;
    Date lastUpdated;

    /**
     * Each type flag is its own boolean, so a facility may carry several types at once or none;
     * all start false.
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
    boolean orgTypeOther;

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

    public boolean isOrgTypeOther() {
        return orgTypeOther;
    }

    public void setOrgTypeOther(boolean orgTypeOther) {
        this.orgTypeOther = orgTypeOther;
    }

    /**
     * Builds the hash as a base-31 polynomial over the case-folded characters of displayName; an
     * empty name gives 0, and a null name throws NullPointerException at the length() call.
     */
    @Override
    public int hashCode() {
        // case-insensitive, to stay consistent with equals()
        int hash = 0;
        for (int i = 0; i < displayName.length(); i++) {
            // Upper-casing then lower-casing maps both cases to one code, for example 'A' and 'a'
            // to 97; for "Ab" the hash is 97, then 31 * 97 + 98 = 3105, and "AB" or "ab" give the
            // same 3105.
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(displayName.charAt(i)));
        }
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument or any non-Facility fails this instanceof test and returns false;
        // subclasses of Facility pass it.
        if (!(obj instanceof Facility)) {
            return false;
        }
        Facility facility = (Facility) obj;
        // Only displayName is compared, so id, code, notes, dates and type flags play no part; the
        // other object's displayName is dereferenced first, so a null name there throws, while a
        // null name only on this side yields false.
        return (facility.displayName.equalsIgnoreCase(this.displayName));
    }
}
