/*
 * Part of the backend stand-in (see Backend): the routes for ambulances, incidents, allocation, tracking requests and bids.
 */
package com.ralvavio.ambulancemanager.host;

final class AmbulanceApi {
    private AmbulanceApi() {
    }

    static void register(Backend b) {
    }
}
