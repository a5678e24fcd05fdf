/*
 * Part of the backend stand-in (see Backend): the routes for Google's Geocoding and Distance Matrix web services.
 */
package com.ralvavio.ambulancemanager.host;

final class MapsApi {
    private MapsApi() {
    }

    static void register(Backend b) {
    }
}
