package com.ralvavio.ambulancemanager.helpers;

import android.content.Context;
import android.widget.Toast;

/**
 * Logging and toast shortcuts used across the app. Log messages are printed as given, so callers
 * must leave secrets out of them.
 */
public class Display {

    private static final String TAG = "EMT";

    public static void DisplayLogD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void DisplayToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Named like android.util.Log, so callers write Display.Log.i(...). A null message is printed
     * as "null" instead of failing.
     */
    public static class Log {

        public static void i(String msg) {
            android.util.Log.i(TAG, String.valueOf(msg));
        }

        public static void d(String tag, String msg) {
            android.util.Log.d(tag, String.valueOf(msg));
        }

        public static void e(String msg) {
            android.util.Log.e(TAG, String.valueOf(msg));
        }
    }
}
