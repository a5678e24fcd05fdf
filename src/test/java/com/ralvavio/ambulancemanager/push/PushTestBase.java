package com.ralvavio.ambulancemanager.push;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.ralvavio.ambulancemanager.AppTestBase;
import com.ralvavio.ambulancemanager.host.Device;
import com.ralvavio.ambulancemanager.services.MyFirebaseMessagingService;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Push messages as the messaging host hands them to the app, and what the device then shows. */
abstract class PushTestBase extends AppTestBase {
    static final int NOTIFICATION_ID = 4567;
    final Context app = RuntimeEnvironment.getApplication();
    final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Before
    public void newProcess() {
        MyFirebaseMessagingService.gcmemtMessageVO = null;
    }

    Intent message(long gcId) {
        return Device.pushMessage(gcId);
    }

    /** Delivers a message to the app's messaging service, as the host does while the app is in the foreground. */
    void deliver(Intent message) {
        device.push(message);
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
}
