package com.ralvavio.ambulancemanager.pojos;

/**
 * A priced item of a trip. Facility id 0 is the base price, for which AC tells
 * whether it is the air-conditioned rate.
 */
public class TripPriceVOs extends AmbulanceTripPriceVO {

    private boolean AC;

    public boolean isAC() {
        return AC;
    }
}
