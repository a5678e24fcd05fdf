/*
 * Carries one emergency's trip and billing figures as a mutable bean: distance, amounts collected
 * and due, several kinds of discount, remarks and reasons, schedule and location text, plus
 * ambulance and vehicle types. No method computes anything; each setter stores its argument and
 * each getter returns it, so every total and balance must be worked out by whoever fills the
 * object. Most fields have package access, so other classes in this package can read and write
 * them directly without the accessors.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.util.ArrayList;

public class EmergencyVO {
    /**
     * ambulanceType starts at 0 and conversationAddress at an empty string, so, unlike the other
     * String fields, which stay null until set, conversationAddress reads as non-null on a fresh
     * object.
     */
    int ambulanceType = 0;
    String conversationAddress="";
    /**
     * Only remarks, rejectReason and otherReason are private; the rest can be changed from the
     * same package without going through a setter.
     */
    private String remarks;
    private String rejectReason;
    private String otherReason;
    double distanceInKms;
    /**
     * No relation among g1Amount, g1Collected and g1Due is kept here: setting one leaves the
     * others as they were, so a due figure stays as last set unless it is also updated.
     */
    double g1Amount;
    double g1Collected;
    double g1Due;
    double totalCost;


    double netAmount;
    double additionalAmountCollected;
    double driverCollectedAmount;
    double userAgreedToPay;
    String additionalAmountRemarks;
    /**
     * Dates here are plain Strings, unlike the Date fields in EmergencyInfo, so no format is
     * checked and the reader must parse them.
     */
    String initiatedDate;

    /**
     * The four discount figures are stored separately, and nothing here adds them into
     * discountAmount or subtracts them from totalCost or netAmount.
     */
    double vendorDiscount;
    double couponDiscountAmount;
    double callCenterManageDiscount;
    double discountAmount;

    String initiatedAddress;
    String scheduleDateTime;
    String ambulanceNo;

    String locality;


    int vehicleType;
    /**
     * An unset emergencyId reads as 0.
     */
    int emergencyId;
    /**
     * The list holds TripPriceVOs elements, a different element type from the list in
     * EmergencyInfo; it is stored and returned by reference and stays null until set.
     */
    ArrayList<TripPriceVOs> tripPriceVOs;



    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getCallCenterManageDiscount() {
        return callCenterManageDiscount;
    }

    public void setCallCenterManageDiscount(double callCenterManageDiscount) {
        this.callCenterManageDiscount = callCenterManageDiscount;
    }

    public double getCouponDiscountAmount() {
        return couponDiscountAmount;
    }

    public void setCouponDiscountAmount(double couponDiscountAmount) {
        this.couponDiscountAmount = couponDiscountAmount;
    }

    public double getVendorDiscount() {
        return vendorDiscount;
    }

    public void setVendorDiscount(double vendorDiscount) {
        this.vendorDiscount = vendorDiscount;
    }

    public String getInitiatedDate() {
        return initiatedDate;
    }

    public void setInitiatedDate(String initiatedDate) {
        this.initiatedDate = initiatedDate;
    }

    public String getAdditionalAmountRemarks() {
        return additionalAmountRemarks;
    }

    public void setAdditionalAmountRemarks(String additionalAmountRemarks) {
        this.additionalAmountRemarks = additionalAmountRemarks;
    }

    public double getUserAgreedToPay() {
        return userAgreedToPay;
    }

    public void setUserAgreedToPay(double userAgreedToPay) {
        this.userAgreedToPay = userAgreedToPay;
    }

    public double getDriverCollectedAmount() {
        return driverCollectedAmount;
    }

    public void setDriverCollectedAmount(double driverCollectedAmount) {
        this.driverCollectedAmount = driverCollectedAmount;
    }

    public double getAdditionalAmountCollected() {
        return additionalAmountCollected;
    }

    public void setAdditionalAmountCollected(double additionalAmountCollected) {
        this.additionalAmountCollected = additionalAmountCollected;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(double netAmount) {
        this.netAmount = netAmount;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getOtherReason() {
        return otherReason;
    }

    public void setOtherReason(String otherReason) {
        this.otherReason = otherReason;
    }

    public double getG1Amount() {
        return g1Amount;
    }

    public void setG1Amount(double g1Amount) {
        this.g1Amount = g1Amount;
    }

    public double getG1Collected() {
        return g1Collected;
    }

    public void setG1Collected(double g1Collected) {
        this.g1Collected = g1Collected;
    }

    public double getG1Due() {
        return g1Due;
    }

    public void setG1Due(double g1Due) {
        this.g1Due = g1Due;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getEmergencyId() {
        return emergencyId;
    }

    public void setEmergencyId(int emergencyId) {
        this.emergencyId = emergencyId;
    }

    public ArrayList<TripPriceVOs> getTripPriceVOs() {
        return tripPriceVOs;
    }

    public void setTripPriceVOs(ArrayList<TripPriceVOs> tripPriceVOs) {
        this.tripPriceVOs = tripPriceVOs;
    }

    public int getAmbulanceType() {
        return ambulanceType;
    }

    public void setAmbulanceType(int ambulanceType) {
        this.ambulanceType = ambulanceType;
    }

    public String getConversationAddress() {
        return conversationAddress;
    }

    public void setConversationAddress(String conversationAddress) {
        this.conversationAddress = conversationAddress;
    }

    public double getDistanceInKms() {
        return distanceInKms;
    }

    public void setDistanceInKms(double distanceInKms) {
        this.distanceInKms = distanceInKms;
    }

    public String getInitiatedAddress() {
        return initiatedAddress;
    }

    public void setInitiatedAddress(String initiatedAddress) {
        this.initiatedAddress = initiatedAddress;
    }

    public String getScheduleDateTime() {
        return scheduleDateTime;
    }

    public void setScheduleDateTime(String scheduleDateTime) {
        this.scheduleDateTime = scheduleDateTime;
    }

    public String getAmbulanceNo() {
        return ambulanceNo;
    }

    public void setAmbulanceNo(String ambulanceNo) {
        this.ambulanceNo = ambulanceNo;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }
}
