// Stands in for com.google.android.gms.location.FusedLocationProviderApi (play-services-location):
// the older GoogleApiClient form of FusedLocationProviderClient.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    /** Null while the client is not connected, or when no provider has a last known location. */
    public Location getLastLocation(GoogleApiClient client) {
        if (!client.isConnected()) {
            return null;
        }
        return FusedLocationProviderClient.lastKnownLocation(client.getContext());
    }

    /** No updates are ever requested through this API, so there is nothing to remove. */
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
    }
}
