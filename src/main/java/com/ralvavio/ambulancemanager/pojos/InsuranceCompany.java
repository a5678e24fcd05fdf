/*
 * Holds one insurance company entry (id, code, display name, notes and creation and update dates)
 * through plain getters and setters.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.util.Date;

/**
 * One insurance company of the master list (insurance_tbl).
 */
public class InsuranceCompany {

    private long id;
    private String code;
    private String displayName;
    private String notes;
    /**
     * The Date getters and setters pass the same object reference through without copying, so
     * changing a returned Date changes this record too.
     */
    private Date dateCreated;
    private Date lastUpdated;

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
}
