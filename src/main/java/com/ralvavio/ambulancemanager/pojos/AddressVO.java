/*
 * Holds one address record with street, landmarks, city, district, state, postal code, coordinates
 * and geocode, plus approval and creation dates. Callers fill it through setters and can read back
 * only street, city, additional address, coordinates and postal code. OrgBranchVO and
 * OrgLocationVO each hold one as a nested object.
 */
package com.ralvavio.ambulancemanager.pojos;

import java.util.Date;

/**
 * Plain data holder. Coordinates are kept as strings, not numbers, and fields that are never set
 * stay null.
 */
public class AddressVO{
    /**
     * The fields have no access modifier, so any class in this package can read or write them
     * directly. That is the only way to read fields that have a setter but no getter, such as
     * landmarks, district and state.
     */
    String mapURL;

    String streetAddress;
    String landmarks;

    String city;
    String district;
    String state;
    String notes;

    String addressType;
    String additionalAddress;

    String latitude;
    String longitude;
    String geocode;

    String approvedBy;
    Date approvedDate;

    String postalCode;
    Date dateCreated;
    Date lastUpdated;
    /**
     * This is a primitive long, so an unset geonamesId reads as 0 rather than null.
     */
    long geonamesId;

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public void setLandmarks(String landmarks) {
        this.landmarks = landmarks;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAdditionalAddress() {
        return additionalAddress;
    }

    public void setAdditionalAddress(String additionalAddress) {
        this.additionalAddress = additionalAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
