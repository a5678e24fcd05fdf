package com.ralvavio.ambulancemanager.helpers;

/**
 * Records the app's named usage events (the names in Constants.FireBaseEvents). There is no
 * analytics service in this build, so each event is written to the log.
 */
public class BaseLogAnalyticsEvents {

    private static final String TAG = "AnalyticsEvent";

    public static void createCustomEvent(String eventName) {
        Display.Log.d(TAG, eventName);
    }
}
