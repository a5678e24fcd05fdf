// Stands in for com.crashlytics.android.Crashlytics (Crashlytics kit for Fabric): with no crash
// report server, a crash is reported to the device log before the process's earlier handler
// takes over.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static boolean started;

    /** Once per process, however many times the application is created. */
    public void start() {
        synchronized (Crashlytics.class) {
            if (started) {
                return;
            }
            started = true;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e("Crashlytics", "Crash in thread " + thread.getName(), throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
