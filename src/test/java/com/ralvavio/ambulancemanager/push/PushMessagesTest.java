/*
 * Checks how the app's messaging service turns pushed incident messages into notifications, and
 * what their views do when tapped. Each test signs in as the ambulance manager and delivers seeded
 * messages by gcId through PushTestBase. It then renders the notification posted for an incident
 * token and taps its views, which fires their pending intents. Finally it reads the opened intent
 * and the communication events logged to the backend. The static message held by
 * MyFirebaseMessagingService is cleared before every test, and one test clears it again mid-way.
 */
package com.ralvavio.ambulancemanager.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.view.View;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.AmbulanceAllocationActivity;
import com.ralvavio.ambulancemanager.services.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

public class PushMessagesTest extends PushTestBase {

    /**
     * Pops the next activity start recorded by the application, so each start is seen once. It
     * returns null when no start is left, which the status test relies on.
     */
    private Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void anEmergencyShowsItsNotificationAndLogsItsReceipt() {
        signIn("ambmanager", "amb@1234");
        deliver(message(9101));

        // Message 9101 is posted under its incident token with the fixed NOTIFICATION_ID. The
        // details, distance and button texts below come from the seeded message.
        View n = shown("EMTX7Q2K9");
        assertEquals("Priya Sharma is in Emergency With Chest Pain at 12, 100 Feet Road, Indiranagar", text(n, R.id.tv_incident_details));
        assertEquals("3.46 km away from your place \nat 17-12-2024 10:15", text(n, R.id.tv_distance_in_kms));
        assertEquals("Accept", text(n, R.id.nt_accept_emergency));
        assertEquals("Reject", text(n, R.id.nt_reject_emergency));
        // Receiving the message alone logs exactly one event, written as "gcId event".
        assertEquals(Collections.singletonList("9101 EVENT_GCM_RECEIVED"), loggedEvents(1));
    }

    @Test
    public void acceptAndRejectOpenTheAllocationOfTheIncidentAndLogTheAnswer() {
        signIn("ambmanager", "amb@1234");
        deliver(message(9101));
        // Accept opens the allocation screen for the token without the called_from_notification
        // extra. Reject, at the second message, sets that extra to true. Each tap clears the
        // notification.
        tap(shown("EMTX7Q2K9"), R.id.nt_accept_emergency);
        Intent accept = opened();
        assertEquals(AmbulanceAllocationActivity.class.getName(), accept.getComponent().getClassName());
        assertEquals("EMTX7Q2K9", accept.getStringExtra("token"));
        assertFalse(accept.hasExtra("called_from_notification"));
        assertEquals(0, shadowOf(notifications).size());

        deliver(message(9102));
        tap(shown("EMTB4M8R1"), R.id.nt_reject_emergency);
        Intent reject = opened();
        assertEquals(AmbulanceAllocationActivity.class.getName(), reject.getComponent().getClassName());
        assertEquals("EMTB4M8R1", reject.getStringExtra("token"));
        assertTrue(reject.getBooleanExtra("called_from_notification", false));
        assertEquals(0, shadowOf(notifications).size());

        // loggedEvents sorts its strings, so this list is in text order, not in the order the
        // events happened.
        assertEquals(Arrays.asList("9101 EVENT_GCM_RECEIVED", "9101 EVENT_INVOKE_NOTIFICATION_ACCEPTED",
                "9102 EVENT_GCM_RECEIVED", "9102 EVENT_INVOKE_NOTIFICATION_REJECTED"), loggedEvents(4));
    }

    @Test
    public void acceptStillOpensTheAllocationAfterTheAppWasRestarted() {
        signIn("ambmanager", "amb@1234");
        deliver(message(9101));
        // Clearing the static message leaves only the posted notification, and Accept still opens
        // the allocation with the right token.
        MyFirebaseMessagingService.gcmemtMessageVO = null;   // a new process keeps only the notification
        tap(shown("EMTX7Q2K9"), R.id.nt_accept_emergency);
        assertEquals("EMTX7Q2K9", opened().getStringExtra("token"));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void detailsOpensTheAllocationAndStatusOnlyDismisses() {
        signIn("ambmanager", "amb@1234");
        deliver(message(9102));
        deliver(message(9101));
        // With two notifications posted, tapping the details of one opens its allocation and
        // clears both.
        tap(shown("EMTX7Q2K9"), R.id.tv_incident_details);
        assertEquals("EMTX7Q2K9", opened().getStringExtra("token"));
        assertEquals("details clears every notification", 0, shadowOf(notifications).size());

        // Message 9103 reuses token EMTX7Q2K9 and posts a status view. Tapping it opens nothing,
        // dismisses it, and is logged as a REJECTED event.
        deliver(message(9103));
        View status = shown("EMTX7Q2K9");
        assertEquals("Ambulance KA-01-AB-1234 has reached Priya Sharma", text(status, R.id.tv_status_ambulance));
        tap(status, R.id.tv_status_ambulance);
        assertNull(opened());
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(loggedEvents(5).containsAll(Arrays.asList("9101 EVENT_INVOKE_NOTIFICATION_ACCEPTED", "9103 EVENT_INVOKE_NOTIFICATION_REJECTED")));
    }

    @Test
    public void theRequestTypeChoosesTheNotification() {
        signIn("ambmanager", "amb@1234");
        deliver(message(9102));
        View ambulance = shown("EMTB4M8R1");
        // Message 9102 is an ambulance request. It gets its own details wording, still has an
        // Accept button, and carries the ticker "Ambulance".
        assertEquals("Rahul Verma has placed an ambulance request  at 45, 11th Main Road, Jayanagar", text(ambulance, R.id.tv_incident_details));
        assertEquals("Accept", text(ambulance, R.id.nt_accept_emergency));
        assertEquals("Ambulance", String.valueOf(shadowOf(notifications).getNotification("EMTB4M8R1", NOTIFICATION_ID).tickerText));

        deliver(message(9103));
        View plain = shown("EMTX7Q2K9");
        // Message 9103 is drawn without the Accept and Reject buttons.
        assertNull("a plain message has no buttons", plain.findViewById(R.id.nt_accept_emergency));

        Intent dataOnly = message(9101);
        // Without the notification title and body the message is data-only. cancelAll runs first,
        // so the count of 0 reflects only this delivery.
        dataOnly.removeExtra("notification.title");
        dataOnly.removeExtra("notification.body");
        notifications.cancelAll();
        deliver(dataOnly);
        assertEquals("a data-only message shows nothing", 0, shadowOf(notifications).size());
    }

    @Test
    public void inTheBackgroundTheReceiverPostsIncidentsWhoseButtonsWork() {
        signIn("ambmanager", "amb@1234");
        // A process entry for the app with cached importance puts the app in the background.
        // Messages are then sent as RECEIVE broadcasts to the receiver rather than delivered to
        // the service.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[]{app.getPackageName()});
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(background));

        app.sendBroadcast(message(9103).setAction("com.google.android.c2dm.intent.RECEIVE"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // From the receiver, plain message 9103 posts nothing. Incident 9102 is posted, and its
        // Accept button opens the allocation and is logged.
        assertEquals("a plain message is left to the tray", 0, shadowOf(notifications).size());

        app.sendBroadcast(message(9102).setAction("com.google.android.c2dm.intent.RECEIVE"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View n = shown("EMTB4M8R1");
        assertEquals("Rahul Verma has placed an ambulance request  at 45, 11th Main Road, Jayanagar", text(n, R.id.tv_incident_details));
        tap(n, R.id.nt_accept_emergency);
        assertEquals("EMTB4M8R1", opened().getStringExtra("token"));
        assertTrue(loggedEvents(3).containsAll(Arrays.asList("9102 EVENT_GCM_RECEIVED", "9102 EVENT_INVOKE_NOTIFICATION_ACCEPTED")));
    }
}
