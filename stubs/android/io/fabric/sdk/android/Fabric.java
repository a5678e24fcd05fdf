// Stands in for io.fabric.sdk.android.Fabric (Fabric SDK): starts the kits it is given.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Crashlytics... kits) {
        for (Crashlytics kit : kits) {
            kit.start();
        }
        return new Fabric();
    }
}
