package com.ralvavio.ambulancemanager.push;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvavio.ambulancemanager.AppTestBase;
import com.ralvavio.ambulancemanager.host.Device;
import com.ralvavio.ambulancemanager.services.MyFirebaseMessagingService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Push messages as the messaging host hands them to the app, and what the device then shows. */
abstract class PushTestBase extends AppTestBase {
    static final int NOTIFICATION_ID = 4567;
    final Context app = RuntimeEnvironment.getApplication();
    final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Before
    public void newProcess() {
        MyFirebaseMessagingService.gcmemtMessageVO = null;
    }

    /** The message the stand-in pushed (seed "pushMessages"): its data keys and notification part as extras. */
    Intent message(long gcId) {
        JsonObject m = backend.find("pushMessages", "gcmCommunicationId", gcId);
        Intent intent = new Intent();
        for (Map.Entry<String, JsonElement> e : m.getAsJsonObject("data").entrySet()) {
            intent.putExtra(e.getKey(), e.getValue().getAsString());
        }
        intent.putExtra("notification.title", m.getAsJsonObject("notification").get("title").getAsString());
        intent.putExtra("notification.body", m.getAsJsonObject("notification").get("body").getAsString());
        return intent;
    }

    /** Delivers a message to the app's messaging service, as the host does while the app is in the foreground. */
    void deliver(Intent message) {
        Robolectric.buildService(MyFirebaseMessagingService.class, message.setAction("com.google.firebase.MESSAGING_EVENT"))
                .create().startCommand(0, 1);
    }

    /** The posted notification of an incident token, as the shade draws it. */
    View shown(String token) {
        Notification n = shadowOf(notifications).getNotification(token, NOTIFICATION_ID);
        assertNotNull("a notification for " + token, n);
        return n.contentView.apply(app, new FrameLayout(app));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps a view of the notification, which fires its PendingIntent. */
    static void tap(View v, int id) {
        v.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The communication log events the stand-in holds ("gcId event", sorted), after the app's 3 s delay and the network. */
    List<String> loggedEvents(int expected) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Device.pumpUntil(() -> backend.list("gcmCommunicationLogs").size() >= expected, 5000);
        Device.pump(300);
        List<String> events = new ArrayList<>();
        for (JsonElement e : backend.list("gcmCommunicationLogs")) {
            events.add(e.getAsJsonObject().get("gcmCommunicationId").getAsString() + " " + e.getAsJsonObject().get("event").getAsString());
        }
        Collections.sort(events);
        return events;
    }

    /** Runs the services the app has started since the last call, as the system would. */
    @SuppressWarnings("unchecked")
    void runStartedServices() {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                Robolectric.buildService((Class<? extends Service>) Class.forName(i.getComponent().getClassName()), i)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
