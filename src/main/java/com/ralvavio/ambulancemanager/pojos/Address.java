package com.ralvavio.ambulancemanager.pojos;

import java.util.Date;

/**
 * Plain data holder. Coordinates are kept as strings, not numbers, and fields that are never set
 * stay null.
 */
public class Address{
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
    long geonamesId;
}
