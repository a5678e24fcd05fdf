/*
 * Holds one emergency request as a mutable bean: every field is private and reached only through a
 * matching getter and setter, with no validation, defaults or derived values. Creation details,
 * the assigned ambulance and driver status, the patient, trip price entries and revocation details
 * all sit side by side on one object, so whichever code fills it decides which groups are set.
 * Unset object fields read as null, and unset int and boolean fields read as 0 and false, so a
 * caller cannot tell an unset number from an explicit zero.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.util.ArrayList;
import java.util.Date;

public class EmergencyInfo {
    private String categoryName;
    private String emergencyType;
    private String initiatorMobileNo;
    /**
     * Coordinates for the initiator, the patient, revocation and destination are all kept as
     * Strings, so nothing here checks that they parse as numbers or lie in a valid range; parsing
     * is left to whoever reads them.
     */
    private String initiatedLon;
    private String initiatedLat;
    private String ambulanceNo;
    private String emergencyRemarks;
    private String conversationAddress;
    /**
     * Dates are java.util.Date, which is mutable; getInitiatedDate and getRevokedDate return the
     * stored object itself, so changing the returned Date changes this record too.
     */
    private Date initiatedDate;
    /**
     * driverStatus is an int while status is a String; they are separate fields and neither setter
     * touches the other.
     */
    private int driverStatus;
    private PatientProfile patient;
    private String pMobileNo;
    private int vehicleType;
    private int ambulanceType;
    /**
     * The list is stored and returned by reference, so entries added through the getter's result
     * appear in this object.
     */
    private ArrayList<AmbulanceTripPriceVO> tripPriceVOs;
    private int ambulanceRequestType;
    private int requestType;
    /**
     * Revocation fields are independent of the initiation fields; setting them does not clear or
     * change status, ambulanceNo or any other field.
     */
    private String revokerMobileNo;
    private String revokedLon;
    private String revokedLat;
    private String revokeReason;
    private Date revokedDate;
    private String tokenizedUrl;
    private String patientLong;
    private String patientLat;
    private String initiatedAddress;
    private String locationAccuracy;
    private String locationProvider;
    private String status;
    private String destinationLat;
    private String destinationLon;
    private String invokerIp;
    private String invokerMobileNos;
    private int reportedIssue;
    private String emergencyNo;
    /**
     * Defaults to false until setStranger is called.
     */
    private boolean isStranger;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getAmbulanceType() {
        return ambulanceType;
    }

    public void setAmbulanceType(int ambulanceType) {
        this.ambulanceType = ambulanceType;
    }

    public ArrayList<AmbulanceTripPriceVO> getTripPriceVOs() {
        return tripPriceVOs;
    }

    /**
     * Accepts null, after which getTripPriceVOs returns null rather than an empty list.
     */
    public void setTripPriceVOs(ArrayList<AmbulanceTripPriceVO> tripPriceVOs) {
        this.tripPriceVOs = tripPriceVOs;
    }

    public int getAmbulanceRequestType() {
        return ambulanceRequestType;
    }

    public void setAmbulanceRequestType(int ambulanceRequestType) {
        this.ambulanceRequestType = ambulanceRequestType;
    }

    public String getDestinationLat() {
        return destinationLat;
    }

    public void setDestinationLat(String destinationLat) {
        this.destinationLat = destinationLat;
    }

    public String getDestinationLon() {
        return destinationLon;
    }

    public void setDestinationLon(String destinationLon) {
        this.destinationLon = destinationLon;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }


    public String getPatientLong() {
        return patientLong;
    }

    public void setPatientLong(String patientLong) {
        this.patientLong = patientLong;
    }

    public String getPatientLat() {
        return patientLat;
    }

    public void setPatientLat(String patientLat) {
        this.patientLat = patientLat;
    }

    public String getInitiatedAddress() {
        return initiatedAddress;
    }

    public void setInitiatedAddress(String initiatedAddress) {
        this.initiatedAddress = initiatedAddress;
    }


    public String getAmbulanceNo() {
        return ambulanceNo;
    }

    public void setAmbulanceNo(String ambulanceNo) {
        this.ambulanceNo = ambulanceNo;
    }


    public String getEmergencyRemarks() {
        return emergencyRemarks;
    }

    public void setEmergencyRemarks(String emergencyRemarks) {
        this.emergencyRemarks = emergencyRemarks;
    }

    public String getConversationAddress() {
        return conversationAddress;
    }

    public void setConversationAddress(String conversationAddress) {
        this.conversationAddress = conversationAddress;
    }

    public int getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(int driverStatus) {
        this.driverStatus = driverStatus;
    }

    /**
     * The patient profile is held by reference, not copied, so later edits to it through other
     * references show up here.
     */
    public PatientProfile getPatient() {
        return patient;
    }

    public void setPatient(PatientProfile patient) {
        this.patient = patient;
    }

    /**
     * Bean introspection takes the property name from the accessor, so getpMobileNo and
     * setpMobileNo form the property pMobileNo; renaming either changes that property for any tool
     * that relies on it.
     */
    public String getpMobileNo() {
        return pMobileNo;
    }

    public void setpMobileNo(String pMobileNo) {
        this.pMobileNo = pMobileNo;
    }


    public String getEmergencyType() {
        return emergencyType;
    }

    public void setEmergencyType(String emergencyType) {
        this.emergencyType = emergencyType;
    }

    public String getInitiatorMobileNo() {
        return initiatorMobileNo;
    }

    public void setInitiatorMobileNo(String initiatorMobileNo) {
        this.initiatorMobileNo = initiatorMobileNo;
    }

    public String getInitiatedLon() {
        return initiatedLon;
    }

    public void setInitiatedLon(String initiatedLon) {
        this.initiatedLon = initiatedLon;
    }

    public String getInitiatedLat() {
        return initiatedLat;
    }

    public void setInitiatedLat(String initiatedLat) {
        this.initiatedLat = initiatedLat;
    }

    public Date getInitiatedDate() {
        return initiatedDate;
    }

    public void setInitiatedDate(Date initiatedDate) {
        this.initiatedDate = initiatedDate;
    }

    public String getRevokerMobileNo() {
        return revokerMobileNo;
    }

    public void setRevokerMobileNo(String revokerMobileNo) {
        this.revokerMobileNo = revokerMobileNo;
    }

    public String getRevokedLon() {
        return revokedLon;
    }

    public void setRevokedLon(String revokedLon) {
        this.revokedLon = revokedLon;
    }

    public String getRevokedLat() {
        return revokedLat;
    }

    public void setRevokedLat(String revokedLat) {
        this.revokedLat = revokedLat;
    }

    public String getRevokeReason() {
        return revokeReason;
    }

    public void setRevokeReason(String revokeReason) {
        this.revokeReason = revokeReason;
    }

    public Date getRevokedDate() {
        return revokedDate;
    }

    public void setRevokedDate(Date revokedDate) {
        this.revokedDate = revokedDate;
    }

    public String getTokenizedUrl() {
        return tokenizedUrl;
    }

    public void setTokenizedUrl(String tokenizedUrl) {
        this.tokenizedUrl = tokenizedUrl;
    }

    public String getLocationAccuracy() {
        return locationAccuracy;
    }

    public void setLocationAccuracy(String locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public String getLocationProvider() {
        return locationProvider;
    }

    public void setLocationProvider(String locationProvider) {
        this.locationProvider = locationProvider;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInvokerIp() {
        return invokerIp;
    }

    public void setInvokerIp(String invokerIp) {
        this.invokerIp = invokerIp;
    }

    public String getInvokerMobileNos() {
        return invokerMobileNos;
    }

    public void setInvokerMobileNos(String invokerMobileNos) {
        this.invokerMobileNos = invokerMobileNos;
    }

    public String getEmergencyNo() {
        return emergencyNo;
    }

    public void setEmergencyNo(String emergencyNo) {
        this.emergencyNo = emergencyNo;
    }

    public int getReportedIssue() {
        return reportedIssue;
    }

    public void setReportedIssue(int reportedIssue) {
        this.reportedIssue = reportedIssue;
    }

    /**
     * The accessor pair is isStranger and setStranger, so bean introspection sees a boolean
     * property named stranger, not isStranger.
     */
    public boolean isStranger() {
        return isStranger;
    }

    public void setStranger(boolean stranger) {
        isStranger = stranger;
    }
}
