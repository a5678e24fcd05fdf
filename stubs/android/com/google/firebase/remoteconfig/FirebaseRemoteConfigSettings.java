// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (firebase-config):
// the fetch settings. None is set by the app, and fetching here never reaches a server.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }

    private FirebaseRemoteConfigSettings() {
    }
}
