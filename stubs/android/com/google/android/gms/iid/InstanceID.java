// Stands in for com.google.android.gms.iid.InstanceID (play-services-iid): this app's instance on
// the device, one per process.
package com.google.android.gms.iid;

import android.content.Context;

public class InstanceID {

    private static InstanceID instance;

    private InstanceID() {
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID();
        }
        return instance;
    }
}
