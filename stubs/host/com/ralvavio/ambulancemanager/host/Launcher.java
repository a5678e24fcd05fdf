/*
 * The start command's device part: starts the backend stand-in, then opens the app's launcher activity under
 * Robolectric and prints what the screen shows. Actions drive it, from the system property "actions" (separated by
 * ';') and then one a line of standard input:
 *   type <view> <text>   click <view>   scroll <view> [up]   swipe <view> left|right   choose <spinner> <item>
 *   menu <item id>   back   answer <button, item, yyyy-MM-dd, HH:mm, or "picture" for a camera or gallery>
 *   push <gcId of a seed push message>   notification <view id>   wait <seconds>   show
 * (a view by its id name, tag or text; name#n for the n-th), and the calls the server answered, the screen (with its
 * dialog), new notifications, toasts and intents that leave the app are printed after each.
 */
package com.ralvavio.ambulancemanager.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.CallLog;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) throws Exception {
        Result result = new JUnitCore().run(Launcher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The phone has a position (in Bengaluru, where the seed data is) and a few recent calls. */
    private static void givePhoneState() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = app.getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9716);
        here.setLongitude(77.5946);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        RoboCursor calls = new RoboCursor();
        calls.setColumnNames(Arrays.asList(CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE));
        long now = System.currentTimeMillis();
        calls.setResults(new Object[][]{
                {null, "+919848012345", String.valueOf(CallLog.Calls.INCOMING_TYPE), String.valueOf(now - 60000)},
                {"Meena", "8105566778", String.valueOf(CallLog.Calls.INCOMING_TYPE), String.valueOf(now - 600000)},
                {"Office", "9000000001", String.valueOf(CallLog.Calls.OUTGOING_TYPE), String.valueOf(now - 3600000)}});
        shadowOf(app.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, calls);
    }

    @Test
    public void run() throws Exception {
        Backend server = Device.backend();
        System.out.println("Backend stand-in at " + server.url());
        givePhoneState();
        Device device = new Device();
        device.launch();
        System.out.print(device.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String toast = null;
        List<Notification> printed = new ArrayList<>();
        int calls = server.calls.size();
        String[] actions = System.getProperty("actions", "").split(";");
        int given = 0;
        for (String line; (line = given < actions.length ? actions[given++] : in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 2);
            String arg = w.length > 1 ? w[1] : "";
            if (w[0].isEmpty()) continue;
            System.out.println("> " + line.trim());
            Activity before = device.top();
            try {
                switch (w[0]) {
                    case "type":
                        String[] t = arg.split("\\s+", 2);
                        device.type(t[0], t.length > 1 ? t[1] : "");
                        break;
                    case "click": device.click(arg); device.await(3000); break;
                    case "scroll": device.scroll(arg.replaceAll("\\s+up$", ""), arg.matches(".*\\s+up")); device.await(1000); break;
                    case "swipe":
                        String way = arg.replaceAll(".*\\s", "");
                        device.swipe(arg.substring(0, arg.length() - way.length()).trim(), !way.equals("right"));
                        device.await(3000);
                        break;
                    case "choose":
                        String[] c = arg.split("\\s+", 2);
                        device.choose(c[0], c.length > 1 ? c[1] : "");
                        device.await(3000);
                        break;
                    case "menu": device.menu(arg); device.await(3000); break;
                    case "answer": device.answer(arg); device.await(3000); break;
                    case "back": device.back(); break;
                    case "push": device.push(Device.pushMessage(Long.parseLong(arg))); break;
                    case "notification": device.tapNotification(arg); device.await(3000); break;
                    case "wait": device.pass(Long.parseLong(arg) * 1000); break;
                    case "show": break;
                    default: System.out.println("unknown action: " + w[0]);
                }
                // A screen just opened gets a moment to load what it shows, as a user looks at it.
                if (device.top() != null && device.top() != before) device.await(2000);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            if (device.top() == null) {
                System.out.println("(the app has closed)");
                return;
            }
            synchronized (server.calls) {
                for (String call : server.calls.subList(calls, server.calls.size())) System.out.println("server: " + call);
                calls = server.calls.size();
            }
            for (Intent i : device.outside) {
                System.out.println("started outside the app: " + i + (i.getData() != null ? " " + i.getDataString() : ""));
            }
            device.outside.clear();
            if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
                toast = ShadowToast.getTextOfLatestToast();
                System.out.println("toast: " + toast);
            }
            for (Notification n : device.posted()) {
                if (printed.contains(n)) continue;
                printed.add(n);
                if (n.contentView != null) System.out.print("notification:\n" + Device.describe(Device.drawn(n)));
            }
            System.out.print(device.screen());
        }
    }
}
