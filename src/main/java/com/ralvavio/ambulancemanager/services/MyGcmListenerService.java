/*
 * Builds and posts the app's heads-up notifications for incoming emergency and ambulance requests,
 * and handles taps on their buttons. Each send method inflates a custom RemoteViews layout and
 * sets up sound, vibration and lights. On API 26+ these go on the shared "Manager" channel; on
 * older versions they go on the notification itself. The method then fills the text from a
 * GCMEMTMessageVO and wires each clickable view to a PendingIntent that starts
 * NotificationEventsListenerService with KEY_1 (tapped view id), KEY_2 (token URL) and KEY_3
 * (communication id). The tagged notifications use the token URL as tag, so cancelling one needs
 * that same string. The nested receiver handles the same view ids and reports the chosen event to
 * the server through saveGCMCommunicationLog.
 */
package com.ralvavio.ambulancemanager.services;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.pojos.GCMEMTMessageVO;
import com.google.android.gms.gcm.GcmListenerService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGcmListenerService extends GcmListenerService implements TaskListner {

    /**
     * Every notification here is posted with this id. Tagged notifications are told apart by the
     * (tag, id) pair, so requests with different token URLs can coexist under the same id.
     */
    public static final int EMERGENCY_NOTIFICATION_ID = 4567;
    private static final String TAG = "MyGcmListenerService";
    /**
     * Read by sendNormalNotification and by the nested receiver to get the communication id.
     * Nothing in this class assigns it, so it has to be set before those paths run.
     */
    public static GCMEMTMessageVO gcmemtMessageVO;
    /**
     * Static and replaced by every send call, so it only describes the most recently built
     * notification.
     */
    private static NotificationCompat.Builder mBuilder;
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Channel id, visible name and importance are shared by all three send methods. Once a channel
     * with this id exists, the system keeps its first sound, light and vibration settings, so
     * changes to the channel setup below only apply to a channel that does not exist yet.
     */
    private String CHANNEL_ID = "Manager";
    private CharSequence name = "Manager";
    private int importance = NotificationManager.IMPORTANCE_HIGH;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // The bundle is only logged; no notification is built from it here.
        Display.Log.i("data.toString() : " + data.toString());
    }

    /**
     * Posts a simple status notification whose text comes from the "textLong" field of the JSON
     * string. A tap on that text starts NotificationEventsListenerService with KEY_1 set to
     * tv_status_ambulance and KEY_2 set to the empty string.
     */
    private void sendNormalNotification(String data) {
        RemoteViews mExpandedView = new RemoteViews(getPackageName(), R.layout.notification_normal_layout);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The android.resource URI form, built from package name and raw resource id, lets both
        // the channel and the pre-26 builder play a sound packaged with the app.
        Uri alarmSound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.beep_02_high);

        // Unlike the two custom send methods, auto-cancel is on here. setOngoing still keeps the
        // notification from being swiped away.
        mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.drawable.gcm_manger_small)
                .setOngoing(true)
                .setTicker("Emergency")
                .setAutoCancel(true)
                .setContent(mExpandedView);
        // From API 26, sound, vibration and lights belong to the channel, so they are set there;
        // below that they are set on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Vibration patterns alternate off and on durations in milliseconds, starting with a
            // 100 ms wait. This pattern lasts 100+200+300+400+500+400+300+200+400 = 2800 ms.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setShowBadge(false);
            Uri notificationSoundUri = alarmSound;
            if (notificationSoundUri != null) {
                // USAGE_ALARM makes the channel sound follow the alarm volume rather than the
                // notification volume.
                AudioAttributes att = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build();

                mChannel.setSound(notificationSoundUri, att);
            } else {
                Log.e("notificationSoundUri", "" + notificationSoundUri);
            }
            notificationManager.createNotificationChannel(mChannel);
        } else {
            // Pre-26 devices get a shorter pattern of 100+200+300+400+500 = 1500 ms, and the sound
            // is set directly on the notification.
            mBuilder.setVibrate(new long[]{100, 200, 300, 400, 500}).setSound(alarmSound);

        }

        // A malformed string or a missing "textLong" key throws JSONException before either view
        // call takes effect. The trace is printed and the notification is still posted, with the
        // layout's default text and no click action.
        try {
            JSONObject jsonObject = new JSONObject(data);

            mExpandedView.setTextViewText(R.id.tv_status_ambulance, jsonObject.getString("textLong"));
            // Using the current time as the action makes this Intent differ from earlier ones.
            // That way FLAG_UPDATE_CURRENT cannot overwrite the extras held by an older
            // notification's PendingIntent. The view id doubles as the request code.
            mExpandedView.setOnClickPendingIntent(R.id.tv_status_ambulance, PendingIntent.getService(this, R.id.tv_status_ambulance, new Intent(this, NotificationEventsListenerService.class).setAction(Long.toString(System.currentTimeMillis())).putExtra("KEY_1", R.id.tv_status_ambulance).putExtra("KEY_2", "").putExtra("KEY_3", gcmemtMessageVO.getGcId()), PendingIntent.FLAG_UPDATE_CURRENT));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Notification noti = mBuilder.build();
        // On API 16 and up, the same RemoteViews also serves as the expanded layout.
        if (Build.VERSION.SDK_INT >= 16) {

            noti.bigContentView = mExpandedView;
        }

        // Posted without a tag, so any later untagged notify with this id replaces it.
        notificationManager.notify(EMERGENCY_NOTIFICATION_ID, noti);
    }

    /**
     * Posts the emergency request notification with details, accept and reject actions. The
     * parameter shadows the static gcmemtMessageVO, so only the passed message fills the layout
     * and extras. getTokenizedUrl has to be non-null because it is trimmed straight away.
     */
    public void sendCustomNotification(GCMEMTMessageVO gcmemtMessageVO) {

        RemoteViews mExpandedView = new RemoteViews(getPackageName(), R.layout.notification_dialog);

        // The trimmed token URL serves as both the KEY_2 extra and the notification tag, so
        // cancelling with that string removes exactly this notification.
        String mTokenUrl = gcmemtMessageVO.getTokenizedUrl().trim();


        Log.d(TAG, "TOKEN URL=Emergency" + mTokenUrl);
        Uri alarmSound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.beep_02_high);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.drawable.gcm_manger_small)
                .setOngoing(true)
                .setTicker("Emergency")
                .setAutoCancel(false)
                .setContent(mExpandedView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setShowBadge(false);

            Uri notificationSoundUri = alarmSound;
            if (notificationSoundUri != null) {
                AudioAttributes att = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build();

                mChannel.setSound(notificationSoundUri, att);
            } else {
                Log.e("notificationSoundUri", "" + notificationSoundUri);
            }
            notificationManager.createNotificationChannel(mChannel);
        } else {
            // Before API 26 the sound plays on the notification stream, rather than under the
            // alarm usage the channel uses.
            mBuilder.setSound(alarmSound, AudioManager.STREAM_NOTIFICATION)
                    .setVibrate(new long[]{100, 200, 300, 400, 500});
        }

        // A requestType of 2 gives "<patient> has Requested Ambulance at <address>". Any other
        // value gives "<patient> is in Emergency With <issue> at <address>".
        if (gcmemtMessageVO.getRequestType() == 2)
            mExpandedView.setTextViewText(R.id.tv_incident_details, gcmemtMessageVO.getPatientName() + " has Requested Ambulance at " + gcmemtMessageVO.getInitiatedAddress());
        else
            mExpandedView.setTextViewText(R.id.tv_incident_details, gcmemtMessageVO.getPatientName() + " is in Emergency With " + gcmemtMessageVO.getReportedIssue() + " at " + gcmemtMessageVO.getInitiatedAddress());

        // The second text line is the distance formatted by CommonUtils, then a newline, then the
        // start date.
        mExpandedView.setTextViewText(R.id.tv_distance_in_kms, CommonUtils.getTwoDigitDecimalValue(gcmemtMessageVO.getDistanceInKms()) + " km away from your place \nat " + gcmemtMessageVO.getInitiatedDate());


        // The three PendingIntents differ only by request code and KEY_1 (the view id) and share
        // the token URL and communication id. This lets the listener service know which view was
        // tapped and which tagged notification to cancel.
        mExpandedView.setOnClickPendingIntent(R.id.tv_incident_details, PendingIntent.getService(this, R.id.tv_incident_details, new Intent(this, NotificationEventsListenerService.class).setAction(Long.toString(System.currentTimeMillis())).putExtra("KEY_1", R.id.tv_incident_details).putExtra("KEY_2", mTokenUrl).putExtra("KEY_3", gcmemtMessageVO.getGcId()), PendingIntent.FLAG_UPDATE_CURRENT));
        mExpandedView.setOnClickPendingIntent(R.id.nt_accept_emergency, PendingIntent.getService(this, R.id.nt_accept_emergency, new Intent(this, NotificationEventsListenerService.class).setAction(Long.toString(System.currentTimeMillis())).putExtra("KEY_1", R.id.nt_accept_emergency).putExtra("KEY_2", mTokenUrl).putExtra("KEY_3", gcmemtMessageVO.getGcId()), PendingIntent.FLAG_UPDATE_CURRENT));
        mExpandedView.setOnClickPendingIntent(R.id.nt_reject_emergency, PendingIntent.getService(this, R.id.nt_reject_emergency, new Intent(this, NotificationEventsListenerService.class).setAction(Long.toString(System.currentTimeMillis())).putExtra("KEY_1", R.id.nt_reject_emergency).putExtra("KEY_2", mTokenUrl).putExtra("KEY_3", gcmemtMessageVO.getGcId()), PendingIntent.FLAG_UPDATE_CURRENT));


        Notification noti = mBuilder.build();
        if (Build.VERSION.SDK_INT >= 16) {

            noti.bigContentView = mExpandedView;
        }
        // Tagged with the token URL, so notifications for different requests stack under one id. A
        // new message with the same URL replaces the old notification.
        notificationManager.notify(mTokenUrl, EMERGENCY_NOTIFICATION_ID, noti);
    }


    /**
     * Same flow as sendCustomNotification, but with the "Ambulance" ticker and one fixed wording
     * instead of the requestType check.
     */
    public void sendCustomNotificationAmbulance(GCMEMTMessageVO gcmemtMessageVO) {

        Uri alarmSound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.beep_02_high);
        RemoteViews mExpandedView = new RemoteViews(getPackageName(), R.layout.notification_dialog);
        String mTokenUrl = gcmemtMessageVO.getTokenizedUrl().trim();


        Log.d(TAG, "TOKEN URL=Ambulance=" + mTokenUrl);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.drawable.gcm_manger_small)
                .setOngoing(true)
                .setTicker("Ambulance")
                .setAutoCancel(false)
                .setContent(mExpandedView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mChannel.setShowBadge(false);


            Uri notificationSoundUri = alarmSound;
            if (notificationSoundUri != null) {
                AudioAttributes att = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build();

                mChannel.setSound(notificationSoundUri, att);
            } else {
                Log.e("notificationSoundUri", "" + notificationSoundUri);
            }
            notificationManager.createNotificationChannel(mChannel);
        } else {
            mBuilder.setSound(alarmSound, AudioManager.STREAM_NOTIFICATION)
                    .setVibrate(new long[]{100, 200, 300, 400, 500});
        }


        // Always "<patient> has placed an ambulance request at <address>", whatever the request
        // type.
        mExpandedView.setTextViewText(R.id.tv_incident_details, gcmemtMessageVO.getPatientName() + " has placed an ambulance request  at " + gcmemtMessageVO.getInitiatedAddress());

        mExpandedView.setTextViewText(R.id.tv_distance_in_kms, CommonUtils.getTwoDigitDecimalValue(gcmemtMessageVO.getDistanceInKms()) + " km away from your place \nat " + gcmemtMessageVO.getInitiatedDate());


        mExpandedView.setOnClickPendingIntent(R.id.tv_incident_details, PendingIntent.getService(this, R.id.tv_incident_details, new Intent(this, NotificationEventsListenerService.class).setAction(Long.toString(System.currentTimeMillis())).putExtra("KEY_1", R.id.tv_incident_details).putExtra("KEY_2", mTokenUrl).putExtra("KEY_3", gcmemtMessageVO.getGcId()), PendingIntent.FLAG_UPDATE_CURRENT));
        mExpandedView.setOnClickPendingIntent(R.id.nt_accept_emergency, PendingIntent.getService(this, R.id.nt_accept_emergency, new Intent(this, NotificationEventsListenerService.class).setAction(Long.toString(System.currentTimeMillis())).putExtra("KEY_1", R.id.nt_accept_emergency).putExtra("KEY_2", mTokenUrl).putExtra("KEY_3", gcmemtMessageVO.getGcId()), PendingIntent.FLAG_UPDATE_CURRENT));
        mExpandedView.setOnClickPendingIntent(R.id.nt_reject_emergency, PendingIntent.getService(this, R.id.nt_reject_emergency, new Intent(this, NotificationEventsListenerService.class).setAction(Long.toString(System.currentTimeMillis())).putExtra("KEY_1", R.id.nt_reject_emergency).putExtra("KEY_2", mTokenUrl).putExtra("KEY_3", gcmemtMessageVO.getGcId()), PendingIntent.FLAG_UPDATE_CURRENT));


        Notification noti = mBuilder.build();
        if (Build.VERSION.SDK_INT >= 16) {

            noti.bigContentView = mExpandedView;
        }
        // Uses the same tag and id scheme as sendCustomNotification, so an emergency and an
        // ambulance notification for the same token URL replace each other.
        notificationManager.notify(mTokenUrl, EMERGENCY_NOTIFICATION_ID, noti);

    }

    /**
     * Handles the same four view ids as NotificationEventsListenerService, but as a broadcast
     * receiver. It takes the communication id from the static gcmemtMessageVO rather than from
     * KEY_3, and the token from KEY_2. Any other id, including the default 0, matches no case and
     * does nothing.
     */
    public static class CustomNotificationButtonClickBCR extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            Display.Log.i("intent.getIntExtra(Constants.KEY_1,0) : " + intent.getIntExtra("KEY_1", 0));
            // Built once and filled in by each case. NEW_TASK is required because a receiver
            // context has no activity task, and CLEAR_TASK clears the existing task before the
            // activity starts.
            Intent ambulanceAllocationActivityIntent = new Intent(context, AmbulanceAllocationActivity.class);

            switch (intent.getIntExtra("KEY_1", 0)) {
                // Accept logs the event and removes only the notification tagged with KEY_2. It
                // then closes the notification shade and opens AmbulanceAllocationActivity with
                // the token.
                case R.id.nt_accept_emergency: {
                    saveGCMCommunicationLog(gcmemtMessageVO.getGcId(), "EVENT_INVOKE_NOTIFICATION_ACCEPTED");
                    BaseLogAnalyticsEvents.createCustomEvent("INCIDENT_ACCEPTED");
                    ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).cancel(intent.getStringExtra("KEY_2"), EMERGENCY_NOTIFICATION_ID);
                    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    ambulanceAllocationActivityIntent.putExtra("token", intent.getStringExtra("KEY_2"));
                    ambulanceAllocationActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(ambulanceAllocationActivityIntent);

                }
                break;
                // Reject takes the same steps as accept and also passes called_from_notification
                // as true.
                case R.id.nt_reject_emergency: {
                    saveGCMCommunicationLog(gcmemtMessageVO.getGcId(), "EVENT_INVOKE_NOTIFICATION_REJECTED");
                    BaseLogAnalyticsEvents.createCustomEvent("INCIDENT_REJECTED");
                    ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).cancel(intent.getStringExtra("KEY_2"), EMERGENCY_NOTIFICATION_ID);
                    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    ambulanceAllocationActivityIntent.putExtra("called_from_notification", true);
                    ambulanceAllocationActivityIntent.putExtra("token", intent.getStringExtra("KEY_2"));
                    ambulanceAllocationActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(ambulanceAllocationActivityIntent);

                }
                break;
                // Tapping the details cancels every notification of the app, not only the tagged
                // one. The server records it with the accepted event.
                case R.id.tv_incident_details: {
                    BaseLogAnalyticsEvents.createCustomEvent("NAVIGATE_TO_AMBULANCE_ALLOCATION");
                    saveGCMCommunicationLog(gcmemtMessageVO.getGcId(), "EVENT_INVOKE_NOTIFICATION_ACCEPTED");
                    ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).cancelAll();
                    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    ambulanceAllocationActivityIntent.putExtra("token", intent.getStringExtra("KEY_2"));
                    ambulanceAllocationActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(ambulanceAllocationActivityIntent);

                }
                break;
                // The status case only records a rejection and dismisses the notification; no
                // screen is opened.
                case R.id.tv_status_ambulance: {
                    saveGCMCommunicationLog(gcmemtMessageVO.getGcId(), "EVENT_INVOKE_NOTIFICATION_REJECTED");
                    ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).cancel(intent.getStringExtra("KEY_2"), EMERGENCY_NOTIFICATION_ID);
                    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));


                }
                break;
            }
        }
    }

    /**
     * Posts the event for a communication id as form fields to the server's GCMCommunicationLog
     * endpoint through the app's shared Volley queue. An id of 0 sends nothing.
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
                // Errors are not handled here. The retry policy below gives a 30000 ms timeout
                // with zero retries, so each post is attempted exactly once.
                @Override
                public void onErrorResponse(VolleyError error) {


                }
            }) {

                @Override
                @NonNull
                public Map<String, String> getHeaders() {
                    // Login headers from CommonUtils go with the request.
                    return CommonUtils.getLoginHeader();
                }

                @Override
                protected Map<String, String> getParams() {
                    // Volley sends this map as the form-encoded POST body.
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

    /**
     * Required by TaskListner; nothing in this class issues a request that reports back here.
     */
    @Override
    public void onTaskFinished(String urlFeature, String response, int requestWithActionCode) {
    }
}
