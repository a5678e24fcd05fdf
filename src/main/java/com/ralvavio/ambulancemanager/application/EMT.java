/*
 * Sets up the app at startup (crash reporting, logging and the Places client) and keeps static
 * handles to the application object and its context so other code can reach them without a Context
 * of its own. It also owns one Volley request queue that callers share. The queue is built on
 * first use, and requests added through it are tagged so a group of them can later be cancelled
 * together.
 */
package com.ralvavio.ambulancemanager.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.helpers.ReleaseTree;
import com.crashlytics.android.Crashlytics;
import com.google.android.libraries.places.api.Places;

import io.fabric.sdk.android.Fabric;

import java.net.CookieHandler;
import java.net.CookieManager;

import timber.log.Timber;

public class EMT extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static EMT mInstance;
    public static final String TAG = EMT.class.getSimpleName();
    private static Context appContext;
    private RequestQueue mRequestQueue;


    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        mInstance = this;
        appContext = getApplicationContext();
        Timber.plant(new ReleaseTree());
        // If the key resource is empty, a long toast is shown and Places stays uninitialized.
        initializePlacesClient();

    }

    private void initializePlacesClient() {
        String apiKey = this.getResources().getString(R.string.google_api_key);

        if (apiKey.equals("")) {
            Toast.makeText(
                    this,
                    getString(R.string.error_api_key),
                    Toast.LENGTH_LONG
                    )
                    .show();
            return;
        }
        // The guard stops Places from being initialized a second time in the same process.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), apiKey);
        }
    }
    /**
     * Constructor
     */
    public EMT() {
    }

    public static synchronized EMT getInstance() {
        return mInstance;
    }

    //this is used to send request using volley

    public RequestQueue getRequestQueue() {
        // The queue is built on the first call and reused after that; it is made with the
        // application as context, so it lasts as long as the process.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);

            Display.Log.i("RequestQueue Instantiated.");
            // The process-wide default cookie handler is installed only here, when the queue is
            // first created.
            CookieHandler.setDefault(new CookieManager());

            Display.Log.i("Cookies Enabled.");
        }
        return mRequestQueue;
    }

    // below methods are used to tag each request
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        // A null or empty tag falls back to TAG, so those requests are cancelled along with
        // untagged ones by cancelPendingRequests(TAG).
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // If no request has ever been queued there is nothing to cancel, and this check avoids
        // building the queue just to cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // attachBaseContext runs before onCreate, so MultiDex is installed before any other
        // startup code runs.
        MultiDex.install(this);
    }
}
