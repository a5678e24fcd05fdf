/*
 * Posts one user-log record to the server for each handled intent. onHandleIntent keeps the intent
 * in a field, then builds form parameters from the stored login's user id, the app name and
 * location extras. It passes them to a VolleyRequester created with the service itself, and
 * onTaskFinished receives the reply and only logs it.
 */
package com.ralvavio.ambulancemanager.services;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SaveUserLogIntentService extends IntentService implements TaskListner {

    private static final String TAG = "SaveUserLogIntentService";

    /**
     * Shared between onHandleIntent and getParams_2, and set before the request is built, because
     * every location value is read from it.
     */
    private Intent intent ;

    public SaveUserLogIntentService() {
        super("SaveUserLogIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        this.intent = intent ;
        callSaveUserLogWebservice();
    }

    public void callSaveUserLogWebservice() {


        new VolleyRequester(this)
                .StringRequestFromService("/webservices/saveUserLog", Request.Method.POST, getParams_2(), 0);

    }


    private HashMap<String, String> getParams_2() {


        HashMap<String, String> PARAMS_SAVE_USER_LOG = new HashMap<>();
        // This dereferences the stored login response and its user, so the service must only be
        // started once a login has been saved; a null at either step throws here.
        PARAMS_SAVE_USER_LOG.put("userId", String.valueOf(CommonUtils.getLoginEMTResponseVOFromSP().getUser().getUserId()));
        PARAMS_SAVE_USER_LOG.put("appName", getString(R.string.app_name));

        // A missing extra gives null here; checkParams turns it into an empty string before
        // sending.
        PARAMS_SAVE_USER_LOG.put("loggedInLatitude", intent.getStringExtra("loggedInLatitude"));
        PARAMS_SAVE_USER_LOG.put("loggedInLongitude", intent.getStringExtra("loggedInLongitude"));

        PARAMS_SAVE_USER_LOG.put("city", intent.getStringExtra("city"));
        PARAMS_SAVE_USER_LOG.put("district", intent.getStringExtra("district"));
        PARAMS_SAVE_USER_LOG.put("state", intent.getStringExtra("state"));
        PARAMS_SAVE_USER_LOG.put("pinCode", intent.getStringExtra("pinCode"));
        PARAMS_SAVE_USER_LOG.put("country", intent.getStringExtra("country"));
        // The extras are read under the names LOCALITY and sublocality_level_1 but sent as
        // locality and subLocality, so a caller must use the extra names.
        PARAMS_SAVE_USER_LOG.put("locality", intent.getStringExtra("LOCALITY"));
        PARAMS_SAVE_USER_LOG.put("subLocality", intent.getStringExtra("sublocality_level_1"));



        // The cast holds because checkParams returns the same HashMap it was given.
        PARAMS_SAVE_USER_LOG = (HashMap<String, String>) checkParams(PARAMS_SAVE_USER_LOG);
        return PARAMS_SAVE_USER_LOG;
    }


    // Replaces null values with empty strings so the request can be sent
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = it.next();
            if (pairs.getValue() == null) {
                // Replacing the value of an existing key is not a structural change to a HashMap,
                // so the iterator stays valid.
                map.put(pairs.getKey(), "");
            }
        }
        Display.Log.d(TAG, "PARAMS_SAVE_USER_LOG: " + map);
        return map;
    }

    @Override
    public void onTaskFinished(String methodName, String response, int statusCode) {

        Display.Log.i("getClass().getSimpleName() : " + getClass().getSimpleName());
        Display.Log.i("methodName : " + methodName);
        Display.Log.i("response : " + response);

        // Only that exact text, ignoring case, is taken as success; any other reply is only logged
        // above.
        if (!TextUtils.isEmpty(response) && response.equalsIgnoreCase("Successfully saved UserLog")) {
            Display.Log.d(TAG, "Successfully saved UserLog");
        }
    }

}
