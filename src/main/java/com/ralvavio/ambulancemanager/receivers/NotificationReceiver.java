/*
 * Handles a broadcast carrying a push message, but only when the app is reported as in the
 * background and the intent holds a non-null String "message" extra. In that case it copies the
 * extras into a GCMEMTMessageVO, publishes it through two static fields and shows a notification
 * chosen by request type. If a gcId string is present, it also schedules a received-event log
 * three seconds later on the main thread. In the foreground, or without a message, it only logs.
 */
package com.ralvavio.ambulancemanager.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.MyNotificationManager;
import com.ralvavio.ambulancemanager.pojos.GCMEMTMessageVO;
import com.ralvavio.ambulancemanager.services.MyFirebaseMessagingService;

import timber.log.Timber;

public class NotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "NotificationReceiver";
    /**
     * Static and overwritten by each qualifying broadcast, so it holds only the latest message and
     * is visible to any reader in the process without synchronization.
     */
    public static GCMEMTMessageVO gcmemtMessageVO;
    @Override
    public void onReceive(Context context, Intent intent) {
        MyNotificationManager gcmManager = new MyNotificationManager(context);
        Timber.tag(TAG).d("FCM:::bg%s", intent.getStringExtra("message"));
        if(CommonUtils.isAppIsInBackground(context))
        {
            Timber.tag("Receiver").d("FCM:::app in bg");
            // hasExtra alone is not enough, because getStringExtra returns null when the value is
            // null or not a String. Both checks together keep a missing message from producing a
            // notification.
            if(intent.hasExtra("message") && intent.getStringExtra("message") != null){
                Timber.tag(TAG).d("FCM:::meassage not null");
                gcmemtMessageVO = new GCMEMTMessageVO();
                gcmemtMessageVO.setTokenizedUrl(AppUtil.getIntentStringData(intent, "tokenizedUrl"));
                gcmemtMessageVO.setInitiatedDate(AppUtil.getIntentStringData(intent, "initiatedDate"));
                gcmemtMessageVO.setDistanceInKms(AppUtil.getIntentDoubleData(intent, "distanceInKms"));
                gcmemtMessageVO.setReportedIssue(AppUtil.getIntentStringData(intent, "reportedIssue"));
                gcmemtMessageVO.setGcId(AppUtil.getIntentLongData(intent, "gcId"));
                gcmemtMessageVO.setPatientName(AppUtil.getIntentStringData(intent, "patientName"));
                gcmemtMessageVO.setMessage(AppUtil.getIntentStringData(intent, "message"));
                gcmemtMessageVO.setRequestType(AppUtil.getIntentIntData(intent, "requestType"));
                gcmemtMessageVO.setInitiatedAddress(AppUtil.getIntentStringData(intent, "initiatedAddress"));
                // The notification's button receiver reads the message from MyFirebaseMessagingService.
                MyFirebaseMessagingService.gcmemtMessageVO = gcmemtMessageVO;

                // Request type 1 gets the standard notification and higher types the ambulance
                // variant; a plain message is left to the tray notification.
                if(gcmemtMessageVO.getRequestType() == 1)
                    gcmManager.sendCustomNotification(context, gcmemtMessageVO);
                else if(gcmemtMessageVO.getRequestType() > 1)
                    gcmManager.sendCustomNotificationAmbulance(context, gcmemtMessageVO);

                // Checks the raw gcId extra as a String even though gcId was read above as a long,
                // so only a String extra passes. The unbraced if governs just the postDelayed
                // call.
                if (intent.getStringExtra("gcId") != null)
                    // Save EVENT_GCM_RECEIVED after a 3 seconds delay.
                    new android.os.Handler(Looper.getMainLooper()).postDelayed(
                            new Runnable() {
                                public void run() {
                                    MyFirebaseMessagingService.saveGCMCommunicationLog(Long.parseLong(intent.getStringExtra("gcId")),"EVENT_GCM_RECEIVED");
                                }
                            },
                            3000);
            }
        }

    }
}
