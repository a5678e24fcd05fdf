/*
 * A short-lived started service that receives taps from the notification views built by
 * MyGcmListenerService. On each start it reads the tapped view id (KEY_1), the token URL (KEY_2)
 * and the communication id (KEY_3). It then records an analytics event, posts the event to the
 * server, cancels the matching notification and closes the notification shade. For accept, reject
 * and details it also opens AmbulanceAllocationActivity. The service stops itself five seconds
 * after it is created.
 */
package com.ralvavio.ambulancemanager.services;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.AmbulanceAllocationActivity;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;

import java.util.HashMap;
import java.util.Map;

public class NotificationEventsListenerService extends Service {
    /**
     * Has to equal the id the notifications were posted with, because cancel needs both the same
     * tag and the same id.
     */
    public static final int EMERGENCY_NOTIFICATION_ID = 4567;
    private static String TAG = "NotificationEventsListenerService";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // Schedules stopSelf on the main thread 5000 ms after creation, whether or not more
        // commands arrive. A tap after that creates the service again and starts a new timer.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSelf();
            }
        }, 5000);


    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // A null intent comes when the system restarts the service after killing it; in that case
        // nothing is done.
        if (intent != null) {
            Display.Log.d(TAG, "NotificationEventsListenerService");
            Display.Log.i("intent.getIntExtra(Constants.KEY_1,0) : " + intent.getIntExtra("KEY_1", 0));
            Intent ambulanceAllocationActivityIntent = new Intent(getApplicationContext(), AmbulanceAllocationActivity.class);
            // Defaults to 0 when KEY_3 is missing, which makes saveGCMCommunicationLog skip the
            // server post.
            long gcId = intent.getLongExtra("KEY_3", 0);
            Log.d("gcId=", "" + gcId);
            // A missing or unknown KEY_1 (default 0) matches no case, so only the logging above
            // happens.
            switch (intent.getIntExtra("KEY_1", 0)) {
                // Accept cancels only the notification tagged with KEY_2 and opens the allocation
                // screen with that token. The new, cleared task is needed because a service has no
                // activity task.
                case R.id.nt_accept_emergency: {

                    BaseLogAnalyticsEvents.createCustomEvent("EVENT_INVOKE_NOTIFICATION_ACCEPTED");
                    saveGCMCommunicationLog(gcId, "EVENT_INVOKE_NOTIFICATION_ACCEPTED");
                    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(intent.getStringExtra("KEY_2"), EMERGENCY_NOTIFICATION_ID);
                    sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    ambulanceAllocationActivityIntent.putExtra("token", intent.getStringExtra("KEY_2"));
                    ambulanceAllocationActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(ambulanceAllocationActivityIntent);

                }
                break;
                // Reject follows the accept steps and adds called_from_notification set to true.
                case R.id.nt_reject_emergency: {
                    BaseLogAnalyticsEvents.createCustomEvent("EVENT_EMERGENCY_REJECTED");
                    saveGCMCommunicationLog(gcId, "EVENT_INVOKE_NOTIFICATION_REJECTED");
                    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(intent.getStringExtra("KEY_2"), EMERGENCY_NOTIFICATION_ID);
                    sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    ambulanceAllocationActivityIntent.putExtra("called_from_notification", true);
                    ambulanceAllocationActivityIntent.putExtra("token", intent.getStringExtra("KEY_2"));
                    ambulanceAllocationActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(ambulanceAllocationActivityIntent);


                }
                break;
                // The details tap removes every notification of the app, and the server records it
                // with the accepted event.
                case R.id.tv_incident_details: {
                    BaseLogAnalyticsEvents.createCustomEvent("EVENT_INCIDENT_DETAILS_CLICKED");
                    saveGCMCommunicationLog(gcId, "EVENT_INVOKE_NOTIFICATION_ACCEPTED");
                    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
                    sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    ambulanceAllocationActivityIntent.putExtra("token", intent.getStringExtra("KEY_2"));
                    ambulanceAllocationActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(ambulanceAllocationActivityIntent);


                }
                break;
                // This is the status text tap from sendNormalNotification, which put an empty
                // string in KEY_2. It only records the event and dismisses; no screen opens.
                case R.id.tv_status_ambulance: {
                    BaseLogAnalyticsEvents.createCustomEvent("EVENT_INVOKE_NOTIFICATION_REJECTED");
                    saveGCMCommunicationLog(gcId, "EVENT_INVOKE_NOTIFICATION_REJECTED");
                    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(intent.getStringExtra("KEY_2"), EMERGENCY_NOTIFICATION_ID);
                    sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

                }
                break;
            }

        }
        // Returns the base Service's default restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Same behaviour as MyGcmListenerService.saveGCMCommunicationLog: a form POST of id and event
     * with login headers, a 30000 ms timeout and no retries, skipped when the id is 0.
     */
    private static void saveGCMCommunicationLog(long gcmCommunicationId, String event) {

        if (gcmCommunicationId != 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("gcmCommunicationId", String.valueOf(gcmCommunicationId));
            params.put("event", event);
            Display.Log.i("params.toString() : " + params.toString());
            final String URL = BuildConfig.SERVER_URL + "/GCMCommunicationLog/save/";

            //Constructing the request
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d(TAG, "response=" + response);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {


                }
            }) {

                @Override
                @NonNull
                public Map<String, String> getHeaders() {
                    return CommonUtils.getLoginHeader();
                }

                @Override
                protected Map<String, String> getParams() {
                    return params;
                }

            };

            //   Setting a custom retry policy
            strReq.setRetryPolicy(new DefaultRetryPolicy(30000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            //Adding the request to the queue
            EMT.getInstance().addToRequestQueue(strReq);
        }
    }
}
