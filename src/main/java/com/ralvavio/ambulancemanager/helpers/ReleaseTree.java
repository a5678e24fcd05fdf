package com.ralvavio.ambulancemanager.helpers;

import android.util.Log;

import timber.log.Timber;

/**
 * Timber tree planted for the whole app. Verbose and debug messages are dropped; info and above
 * go to the system log.
 */
public class ReleaseTree extends Timber.Tree {

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.INFO;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Timber has already appended the stack trace of t to the message.
        Log.println(priority, tag != null ? tag : "EMT", message);
    }
}
