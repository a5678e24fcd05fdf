// Stands in for com.google.android.gms.gcm.GcmPubSub (play-services-gcm): topic subscriptions are
// kept on the device, per registration token, in private preferences.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Topics are only recorded on the device, ignoring extras and never throwing, unlike GCM's network
 * subscribe.
 */
public class GcmPubSub {

    private final SharedPreferences preferences;

    private GcmPubSub(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("gcm_pubsub", Context.MODE_PRIVATE);
    }

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub(context);
    }

    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        Set<String> topics = new HashSet<>(preferences.getStringSet(registrationToken, new HashSet<String>()));
        topics.add(topic);
        preferences.edit().putStringSet(registrationToken, topics).apply();
    }
}
