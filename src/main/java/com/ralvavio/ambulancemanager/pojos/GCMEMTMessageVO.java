/*
 * Holds the fields of one message as plain values: a numeric id, patient and issue text, a date
 * and address string, a distance in kilometres, a request type, a URL and a message text. It
 * implements Serializable, so Java serialization stores all of these fields. Its state is read and
 * changed only through the getters and setters.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.io.Serializable;

public class GCMEMTMessageVO implements Serializable
{
    /**
     * These fields have package access, so code in the same package can read or write them without
     * going through the accessors.
     */
    long gcId;
    String patientName;
    String reportedIssue;
    String initiatedDate;
    double distanceInKms;
    /**
     * Starts at -1 rather than 0, so an object whose request type was never set reads -1.
     */
    int requestType = -1;
    String initiatedAddress;
    String tokenizedUrl;

    public String getTokenizedUrl() {
        return tokenizedUrl;
    }

    public void setTokenizedUrl(String tokenizedUrl) {
        this.tokenizedUrl = tokenizedUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Although message is declared after its accessors, it is part of the serialized state like
     * every other field.
     */
    String message;

    public long getGcId() {
        return gcId;
    }

    public void setGcId(long gcId) {
        this.gcId = gcId;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getReportedIssue() {
        return reportedIssue;
    }

    public void setReportedIssue(String reportedIssue) {
        this.reportedIssue = reportedIssue;
    }

    public String getInitiatedAddress() {
        return initiatedAddress;
    }

    public void setInitiatedAddress(String initiatedAddress) {
        this.initiatedAddress = initiatedAddress;
    }

    public double getDistanceInKms() {
        return distanceInKms;
    }

    public void setDistanceInKms(double distanceInKms) {
        this.distanceInKms = distanceInKms;
    }

    public String getInitiatedDate() {
        return initiatedDate;
    }

    public void setInitiatedDate(String initiatedDate) {
        this.initiatedDate = initiatedDate;
    }
}
