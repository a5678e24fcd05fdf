/*
 * Holds one trip's cost figures and its emergency record as plain fields with getters and setters.
 * No method derives or checks one amount from another, so totals, discounts, collections and dues
 * stay exactly as set. With no constructor, the doubles start at 0.0, vehicleType at 0 and the
 * references at null until something sets them.
 */
package com.ralvavio.ambulancemanager.pojos;

public class AmbulanceTripCostSummaryList{

    /**
     * A raw int; nothing here maps it to a name or checks its range.
     */
    int vehicleType;
    /**
     * The three g1 figures are separate: setting g1Amount 100 and g1Collected 40 still leaves
     * g1Due at 0.0 until it is set on its own.
     */
    double g1Amount, g1Collected, g1Due;

    /**
     * netAmount is stored as given, not worked out from totalCost minus the discount fields, so
     * the two can disagree.
     */
    double totalCost, userAgreedToPay, netAmount, discountAmount, callCenterManageDiscount, couponDiscountAmount, vendorDiscount;

    /**
     * May stay null; no default text is supplied.
     */
    String additionalAmountRemarks;
    double driverCollectedAmount;
    double additionalAmountCollected;

    /**
     * The getter returns the stored reference itself, so changes made through it show up in this
     * object.
     */
    EmergencyVO emergencyVO;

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

    public String getAdditionalAmountRemarks() {
        return additionalAmountRemarks;
    }

    public void setAdditionalAmountRemarks(String additionalAmountRemarks) {
        this.additionalAmountRemarks = additionalAmountRemarks;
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

    public double getUserAgreedToPay() {
        return userAgreedToPay;
    }

    public void setUserAgreedToPay(double userAgreedToPay) {
        this.userAgreedToPay = userAgreedToPay;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(double netAmount) {
        this.netAmount = netAmount;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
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

    public EmergencyVO getEmergencyVO() {
        return emergencyVO;
    }

    public void setEmergencyVO(EmergencyVO emergencyVO) {
        this.emergencyVO = emergencyVO;
    }
}
