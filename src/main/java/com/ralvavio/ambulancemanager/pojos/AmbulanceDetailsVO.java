/*
 * Carries one ambulance record with its vehicle, driver, owning organisation, position and
 * on-board equipment flags. Every field except the two distance fields is exposed through getters
 * only. setDistanceInKms and setDistanceTime let a caller attach a distance and a travel time
 * after the record is built. All fields are primitives or Strings, so the Serializable marker is
 * enough for default Java serialization of the whole object.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.io.Serializable;

/**
 * One ambulance as the server lists it, with its driver, place and equipment.
 * The distance fields are filled on the device from the distance matrix reply.
 */
public class AmbulanceDetailsVO implements Serializable {

    private long ambulanceId;
    private String licensePlateNo;
    private String categoryName;
    /**
     * vehicleType, status, driverStatus and locationType are raw int codes. No mapping to meanings
     * is made here, and an unset code reads as 0.
     */
    private int vehicleType;
    private int status;
    private String driverName;
    private String driverPhoneNo;
    private int driverStatus;
    private String emergencyToken;
    private String orgName;
    private String orgBranch;
    /**
     * Coordinates are Strings and must be parsed to numbers before any distance math. An unset
     * coordinate is null.
     */
    private String latitude;
    private String longitude;
    private int locationType;
    private String fullAddress;
    private String makeAndModel;
    private String yearOfManufacture;
    private int seatingCapacityNumber;
    /**
     * The equipment flags are primitive booleans, so a flag that was never set reads as false, the
     * same as equipment reported absent.
     */
    private boolean oxygen;
    private boolean wheelChair;
    private boolean ventilator;
    private boolean airConditioner;
    /**
     * EMTAvailability and AED keep their capital letters, and their getters are isEMTAvailability
     * and isAED. Any mapping by field name must use these exact spellings.
     */
    private boolean EMTAvailability;
    private boolean freezerBox;
    private boolean stretcher;
    private boolean AED;
    /**
     * This reads 0.0 until setDistanceInKms is called, so an unfilled distance cannot be told
     * apart from zero kilometres.
     */
    private double distanceInKms;
    /**
     * The travel time is kept as text, not a number, and stays null until setDistanceTime is
     * called.
     */
    private String distanceTime;

    public long getAmbulanceId() {
        return ambulanceId;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public int getStatus() {
        return status;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoneNo() {
        return driverPhoneNo;
    }

    public int getDriverStatus() {
        return driverStatus;
    }

    public String getEmergencyToken() {
        return emergencyToken;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgBranch() {
        return orgBranch;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getMakeAndModel() {
        return makeAndModel;
    }

    public String getYearOfManufacture() {
        return yearOfManufacture;
    }

    public int getSeatingCapacityNumber() {
        return seatingCapacityNumber;
    }

    public boolean isOxygen() {
        return oxygen;
    }

    public boolean isWheelChair() {
        return wheelChair;
    }

    public boolean isVentilator() {
        return ventilator;
    }

    public boolean isAirConditioner() {
        return airConditioner;
    }

    public boolean isEMTAvailability() {
        return EMTAvailability;
    }

    public boolean isFreezerBox() {
        return freezerBox;
    }

    public boolean isStretcher() {
        return stretcher;
    }

    public boolean isAED() {
        return AED;
    }

    public double getDistanceInKms() {
        return distanceInKms;
    }

    public void setDistanceInKms(double distanceInKms) {
        this.distanceInKms = distanceInKms;
    }

    public String getDistanceTime() {
        return distanceTime;
    }

    public void setDistanceTime(String distanceTime) {
        this.distanceTime = distanceTime;
    }
}
