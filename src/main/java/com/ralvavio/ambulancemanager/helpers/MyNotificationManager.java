package com.ralvavio.ambulancemanager.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.pojos.GCMEMTMessageVO;
import com.ralvavio.ambulancemanager.services.MyFirebaseMessagingService;

/**
 * Posts the push notifications on the "Manager" channel with the alarm sound. Each is tagged with
 * the trimmed tokenized url under id 4567, and its taps are broadcast to
 * MyFirebaseMessagingService.CustomNotificationButtonClickBCR with KEY_1 = the tapped view id and
 * KEY_2 = the tag (to cancel it, and the incident's token); the receiver takes the gcId to log from
 * MyFirebaseMessagingService.gcmemtMessageVO.
 */
public class MyNotificationManager {

    /**
     * Must equal MyFirebaseMessagingService.EMERGENCY_NOTIFICATION_ID, which cancels with it.
     */
    public static final int EMERGENCY_NOTIFICATION_ID = 4567;
    private static final String TAG = "MyNotificationManager";
    /**
     * From Android O a channel's sound and vibration are fixed when it is first created.
     */
    private static final String CHANNEL_ID = "Manager";
    private static final CharSequence CHANNEL_NAME = "Manager";
    private static final long[] VIBRATION = {100, 200, 300, 400, 500, 400, 300, 200, 400};

    private final NotificationManager notificationManager;

    public MyNotificationManager(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(VIBRATION);
            channel.setShowBadge(false);
            channel.setSound(alarmSound(context), new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build());
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * An incident with details, accept and reject; request type 2 is worded as an ambulance
     * request.
     */
    public void sendCustomNotification(Context context, GCMEMTMessageVO gcmemtMessageVO) {
        String details;
        if (gcmemtMessageVO.getRequestType() == 2) {
            details = gcmemtMessageVO.getPatientName() + " has Requested Ambulance at " + gcmemtMessageVO.getInitiatedAddress();
        } else {
            details = gcmemtMessageVO.getPatientName() + " is in Emergency With " + gcmemtMessageVO.getReportedIssue() + " at " + gcmemtMessageVO.getInitiatedAddress();
        }
        sendIncidentNotification(context, gcmemtMessageVO, "Emergency", details);
    }

    public void sendCustomNotificationAmbulance(Context context, GCMEMTMessageVO gcmemtMessageVO) {
        sendIncidentNotification(context, gcmemtMessageVO, "Ambulance",
                gcmemtMessageVO.getPatientName() + " has placed an ambulance request  at " + gcmemtMessageVO.getInitiatedAddress());
    }

    /**
     * A status message: the notification's body text, dismissed when tapped.
     */
    public void sendNormalNotification(Context context, RemoteMessage.Notification notification, GCMEMTMessageVO gcmemtMessageVO) {
        String tag = gcmemtMessageVO.getTokenizedUrl().trim();
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.notification_normal_layout);
        view.setTextViewText(R.id.tv_status_ambulance, notification.getBody());
        view.setOnClickPendingIntent(R.id.tv_status_ambulance, tapIntent(context, R.id.tv_status_ambulance, tag));

        NotificationCompat.Builder builder = newBuilder(context, "Emergency", view).setAutoCancel(true);
        post(tag, builder);
    }

    private void sendIncidentNotification(Context context, GCMEMTMessageVO gcmemtMessageVO, String ticker, String details) {
        // The token names the incident: a repeat replaces its notification, another token adds one.
        String tag = gcmemtMessageVO.getTokenizedUrl().trim();
        Display.Log.d(TAG, ticker + " token " + tag);

        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.notification_dialog);
        view.setTextViewText(R.id.tv_incident_details, details);
        view.setTextViewText(R.id.tv_distance_in_kms, CommonUtils.getTwoDigitDecimalValue(gcmemtMessageVO.getDistanceInKms())
                + " km away from your place \nat " + gcmemtMessageVO.getInitiatedDate());
        view.setOnClickPendingIntent(R.id.tv_incident_details, tapIntent(context, R.id.tv_incident_details, tag));
        view.setOnClickPendingIntent(R.id.nt_accept_emergency, tapIntent(context, R.id.nt_accept_emergency, tag));
        view.setOnClickPendingIntent(R.id.nt_reject_emergency, tapIntent(context, R.id.nt_reject_emergency, tag));

        post(tag, newBuilder(context, ticker, view).setAutoCancel(false));
    }

    private NotificationCompat.Builder newBuilder(Context context, String ticker, RemoteViews view) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.gcm_manger_small)
                .setOngoing(true)
                .setTicker(ticker)
                .setCustomContentView(view)
                .setCustomBigContentView(view);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setSound(alarmSound(context), AudioManager.STREAM_NOTIFICATION)
                    .setVibrate(new long[]{100, 200, 300, 400, 500});
        }
        return builder;
    }

    private void post(String tag, NotificationCompat.Builder builder) {
        Notification notification = builder.build();
        notificationManager.notify(tag, EMERGENCY_NOTIFICATION_ID, notification);
    }

    /**
     * The view id as request code and a time-based action keep every button's PendingIntent
     * separate, so one never takes another's extras.
     */
    private static PendingIntent tapIntent(Context context, int viewId, String tag) {
        Intent intent = new Intent(context, MyFirebaseMessagingService.CustomNotificationButtonClickBCR.class)
                .setAction(Long.toString(System.currentTimeMillis()))
                .putExtra("KEY_1", viewId)
                .putExtra("KEY_2", tag);
        return PendingIntent.getBroadcast(context, viewId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static Uri alarmSound(Context context) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.beep_02_high);
    }
}
