/*
 * Handles GCM registration work. onHandleIntent runs on the IntentService worker thread, obtains
 * the InstanceID and logs any exception. sendRegistrationToServer posts the token with the profile
 * id, API key, package name and device id to /webservices/saveGCMInfo through VolleyRequester,
 * passing itself as the TaskListner. subscribeTopics subscribes the token to every entry of
 * TOPICS.
 */
package com.ralvavio.ambulancemanager.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Request;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.util.HashMap;

public class RegistrationIntentService extends IntentService implements TaskListner {

    private static final String TAG = "RegIntentService";

    /**
     * A single topic, which subscribeTopics turns into "/topics/global".
     */
    private static final String[] TOPICS = {"global"};

    public RegistrationIntentService() {
        // The name is given to the IntentService worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // The returned instance is not kept.
            InstanceID.getInstance(this);

        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
        }
    }


    /**
     * Sends the GCM registration token to the server.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("registrationId", token);

        // The profile id comes from shared preferences via CommonUtils.
        params.put("userProfileId", String.valueOf(CommonUtils.getLoginProfileIdFromSP()));
        params.put("apiKey", getResources().getString(R.string.google_api_key));
        params.put("appPackageName", "com.ralvavio.ambulancemanager");
        params.put("deviceId", CommonUtils.getMacAddr());
        Display.Log.i("params.toString() : " + params.toString());
        new VolleyRequester(this).StringRequesterGCM("/webservices/saveGCMInfo",
                Request.Method.POST, params, 0);
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            // Subscribes with no extras. An IOException ends the loop and propagates to the
            // caller.
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

    @Override
    public void onTaskFinished(String urlFeature, String response, int requestWithActionCode) {
        Display.Log.i("RegistrationIntentService : ");
        Display.Log.i(getClass().getName() + "response : " + response);
        // Both branches do nothing, so the response is only logged.
        switch (urlFeature) {
            case "/webservices/saveGCMInfo":

                break;
            default:
                break;
        }
        return;
    }

}
