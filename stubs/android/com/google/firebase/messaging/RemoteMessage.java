// Stands in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): a message built
// from the extras it arrives with. Extras "notification.title" and "notification.body" make its
// notification part (present when either is); every other string extra is data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    private static final String NOTIFICATION_TITLE = "notification.title";
    private static final String NOTIFICATION_BODY = "notification.body";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && !key.equals(NOTIFICATION_TITLE) && !key.equals(NOTIFICATION_BODY)) {
                data.put(key, (String) value);
            }
        }
        if (extras.containsKey(NOTIFICATION_TITLE) || extras.containsKey(NOTIFICATION_BODY)) {
            notification = new Notification(extras.getString(NOTIFICATION_TITLE), extras.getString(NOTIFICATION_BODY));
        } else {
            notification = null;
        }
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }
}
