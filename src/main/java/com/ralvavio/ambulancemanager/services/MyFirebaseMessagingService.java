/*
 * Receives push messages, turns their key/value data into a shared message object, and shows one
 * of three notification styles chosen by the request type. When a message carries a gcId, a
 * receipt event is reported to the server three seconds later. The nested receiver reports accept
 * or reject events when the user presses notification buttons. Both paths send events through the
 * static log method, which posts form fields over Volley and skips the call when the id is 0. The
 * static message object is the only state the service and receiver share, so button handling
 * depends on a message having been processed earlier in the same process.
 */
package com.ralvavio.ambulancemanager.services;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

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
import com.ralvavio.ambulancemanager.helpers.MyNotificationManager;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.pojos.GCMEMTMessageVO;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements TaskListner {
    private static final String TAG = "FCMService:::AM";
    /**
     * The receiver cancels notifications by pairing this id with the tag taken from the KEY_2
     * extra, so only a notification posted under that same tag and id is removed.
     */
    public static final int EMERGENCY_NOTIFICATION_ID = 4567;

    /**
     * Shared between the service and the button receiver, and overwritten by each processed
     * message, so a button press acts on the latest message's gcId. If it is not set in this
     * process when a button broadcast arrives, no communication log is sent.
     */
    public static GCMEMTMessageVO gcmemtMessageVO;

    /**
     * Replaced with a new instance on every incoming message, built from the application context.
     */
    MyNotificationManager myNotificationManager;

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
                super.onMessageReceived(remoteMessage);

        Timber.tag(TAG).d("onMessageReceived: FCMService");
        myNotificationManager = new MyNotificationManager(getApplicationContext());

        // Kept for the plain-notification branch, which is passed the sender's notification part,
        // while the other two branches are passed only the parsed data object.
        RemoteMessage.Notification notification =  remoteMessage.getNotification();

        // Messages without a notification payload (data-only messages) are dropped entirely, so no
        // object is built and no event is logged.
        if (remoteMessage.getNotification() != null) {
            Timber.tag(TAG).d("NOTIFICATION_PAYLOAD");

            String msg = remoteMessage.getData().toString();

            Timber.tag(TAG).d(":::::msg::::%s", msg);

            if (!TextUtils.isEmpty(msg)) {

                // Replaced before parsing starts, so from here on the receiver's button handlers
                // read this message, including its gcId, rather than the previous one.
                gcmemtMessageVO = new GCMEMTMessageVO();

                final Map dataPayload = remoteMessage.getData();

                // to be used  for gcmCommunication log
                if(dataPayload.get("gcId") != null) {
                    // The receipt event is posted to the main looper with a 3000 ms delay instead
                    // of being sent at once. The gcId is parsed only when the runnable runs, so a
                    // non-numeric value throws NumberFormatException on the main thread at that
                    // point.
                    new Handler(Looper.getMainLooper()).postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    saveGCMCommunicationLog(Long.parseLong((String)dataPayload.get("gcId")), "EVENT_GCM_RECEIVED");
                                }
                            },
                            3000);
                }

                 gcmemtMessageVO.setTokenizedUrl(CommonUtils.checkdataNullOrNot(dataPayload, "tokenizedUrl"));
                 gcmemtMessageVO.setInitiatedDate(CommonUtils.checkdataNullOrNot(dataPayload, "initiatedDate"));

                 // Numeric fields follow one pattern: when the helper returns an empty string the
                 // field gets 0, otherwise the raw map value is parsed. For example, "12.5"
                 // becomes 12.5 km, and a present but non-numeric value throws.
                 if(CommonUtils.checkdataNullOrNot(dataPayload,"distanceInKms").isEmpty()) {
                     gcmemtMessageVO.setDistanceInKms(0.0);
                 } else {
                     gcmemtMessageVO.setDistanceInKms(Double.parseDouble((String) dataPayload.get("distanceInKms")));
                 }
                 gcmemtMessageVO.setReportedIssue(CommonUtils.checkdataNullOrNot(dataPayload, "reportedIssue"));
                 if(CommonUtils.checkdataNullOrNot(dataPayload,"gcId").isEmpty()) {
                     // A gcId of 0 later makes saveGCMCommunicationLog skip the server call, so
                     // button presses for this message log nothing.
                     gcmemtMessageVO.setGcId(0);
                 } else {
                     gcmemtMessageVO.setGcId(Long.parseLong((String) dataPayload.get("gcId")));
                 }
                 gcmemtMessageVO.setPatientName(CommonUtils.checkdataNullOrNot(dataPayload, "patientName"));
                 gcmemtMessageVO.setMessage(CommonUtils.checkdataNullOrNot(dataPayload, "message"));

                 if(CommonUtils.checkdataNullOrNot(dataPayload,"requestType").isEmpty()) {
                     gcmemtMessageVO.setRequestType(0);
                 } else {
                     gcmemtMessageVO.setRequestType(Integer.parseInt((String) dataPayload.get("requestType")));
                 }
                 // Read straight from the map without the helper, so a missing address leaves this
                 // field null rather than empty.
                 gcmemtMessageVO.setInitiatedAddress((String) dataPayload.get("initiatedAddress"));

                 // request type 1 is an emergency, other positive types are ambulance requests
                 if(gcmemtMessageVO.getRequestType() > 0) {
                     if (gcmemtMessageVO.getRequestType() == 1) {
                         myNotificationManager.sendCustomNotification(getApplicationContext(), gcmemtMessageVO);
                     } else {
                         myNotificationManager.sendCustomNotificationAmbulance(getApplicationContext(), gcmemtMessageVO);
                     }
                 } else {
                     myNotificationManager.sendNormalNotification(getApplicationContext(), notification, gcmemtMessageVO);
                 }
            }
        }
    }


    /**
     * Handles taps on the custom notification's buttons. KEY_1 carries the tapped view id, and
     * KEY_2 carries the token used both as the notification tag and as the extra for the
     * allocation screen. The gcId comes from the static shared object; if it is null, 0 is passed
     * and nothing is sent.
     */
    public static class CustomNotificationButtonClickBCR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Display.Log.i("intent.getIntExtra(Constants.KEY_1,0): "+intent.getIntExtra("KEY_1",0));

            Intent tokenIntent = new Intent(context, AmbulanceAllocationActivity.class);

            // A missing KEY_1 yields 0, which matches no case, so the broadcast is ignored.
            switch (intent.getIntExtra("KEY_1",0)) {
                // Accept logs the accepted event and records analytics. It then removes this
                // notification, collapses system dialogs such as the notification shade, and opens
                // the allocation screen in a new cleared task with the token.
                case R.id.nt_accept_emergency:

                    saveGCMCommunicationLog(gcmemtMessageVO != null ? gcmemtMessageVO.getGcId() : 0, "EVENT_INVOKE_NOTIFICATION_ACCEPTED");

                    BaseLogAnalyticsEvents.createCustomEvent("INCIDENT_ACCEPTED");

                    final NotificationManager notificationManager1 = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                    notificationManager1.cancel(intent.getStringExtra("KEY_2"), EMERGENCY_NOTIFICATION_ID);

                    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

                    tokenIntent.putExtra("token", intent.getStringExtra("KEY_2"));

                    tokenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(tokenIntent);

                    break;
                // Reject differs from accept only in the logged and analytics event names and in
                // the extra called_from_notification flag set to true.
                case R.id.nt_reject_emergency:

                    saveGCMCommunicationLog(gcmemtMessageVO != null ? gcmemtMessageVO.getGcId() : 0, "EVENT_INVOKE_NOTIFICATION_REJECTED");

                    BaseLogAnalyticsEvents.createCustomEvent("INCIDENT_REJECTED");

                    final NotificationManager notificationManager2 = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                    notificationManager2.cancel(intent.getStringExtra("KEY_2"), EMERGENCY_NOTIFICATION_ID);

                    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

                    tokenIntent.putExtra("called_from_notification", true);
                    tokenIntent.putExtra("token", intent.getStringExtra("KEY_2"));

                    tokenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(tokenIntent);
                    break;

                // The ambulance status button logs the rejected event and dismisses the
                // notification, but opens no screen and records no analytics event.
                case R.id.tv_status_ambulance:

                    saveGCMCommunicationLog(gcmemtMessageVO != null ? gcmemtMessageVO.getGcId() : 0, "EVENT_INVOKE_NOTIFICATION_REJECTED");
                    NotificationManager notificationManager3 = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                    notificationManager3.cancel(intent.getStringExtra("KEY_2"), EMERGENCY_NOTIFICATION_ID);

                    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

                    break;
                // Incident details clears every notification of the app via cancelAll, not just
                // the tagged one, then opens the allocation screen with the token as the accept
                // path does.
                case R.id.tv_incident_details:

                    BaseLogAnalyticsEvents.createCustomEvent("NAVIGATE_TO_AMBULANCE_ALLOCATION");

                    saveGCMCommunicationLog(gcmemtMessageVO != null ? gcmemtMessageVO.getGcId() : 0, "EVENT_INVOKE_NOTIFICATION_ACCEPTED");
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancelAll();

                    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

                    tokenIntent.putExtra("token", intent.getStringExtra("KEY_2"));
                    tokenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(tokenIntent);
                    break;
            }
        }
    }

    @Override
    public void onTaskFinished(String s, String s1, int requestId) {

    }

    /**
     * Posts one event for a communication id as the form fields gcmCommunicationId and event; an
     * id of 0 means unknown and sends nothing. Called from the service's delayed receipt task and
     * from the receiver's branches.
     */
    public static void saveGCMCommunicationLog( final long gcmId, final String event) {

        if (gcmId != 0) {

            final Map<String, String> params = new HashMap();
            params.put("gcmCommunicationId", String.valueOf(gcmId));
            params.put("event", event);
            Display.Log.i("params.toString() : " + params.toString());

            // Success only logs the response body and errors are dropped, so callers get no result
            // and the service's onTaskFinished callback is not involved.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, BuildConfig.SERVER_URL + "/GCMCommunicationLog/save/", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Timber.tag(TAG).d("response=%s", response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //Do Nothing
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    // Login headers are fetched when Volley builds the network request, not when
                    // it is queued.
                    Map<String, String> headers = CommonUtils.getLoginHeader();
                    return headers;
                }

                @Override
                protected Map<String, String> getParams() {
                    return params;
                }
            };
            // A 30-second timeout with zero retries means each event is attempted at most once;
            // the backoff multiplier has no effect without retries.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queued on the application-wide request queue; the method returns at once and the
            // request runs asynchronously.
            EMT.getInstance().addToRequestQueue(stringRequest);
        }
    }
}
