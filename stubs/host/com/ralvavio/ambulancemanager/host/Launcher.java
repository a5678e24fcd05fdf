/*
 * The start command's device part: starts the backend stand-in, then opens the app's launcher activity under
 * Robolectric and prints what the screen shows. Actions drive it, from the system property "actions" (separated by
 * ';') and then one a line of standard input:
 *   type <view id> <text>   click <view id>   menu <item id>   back   wait <seconds>   show
 * and the screen is printed again after each one.
 */
package com.ralvavio.ambulancemanager.host;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) throws Exception {
        Backend backend = Device.backend();
        System.out.println("Backend stand-in at " + backend.url());
        Result result = new JUnitCore().run(Launcher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Device device = new Device();
        device.launch();
        System.out.print(device.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String toast = null;
        Dialog dialog = null;
        String[] actions = System.getProperty("actions", "").split(";");
        int given = 0;
        for (String line; (line = given < actions.length ? actions[given++] : in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty()) continue;
            System.out.println("> " + line.trim());
            try {
                switch (w[0]) {
                    case "type": device.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "click": device.click(w[1]); device.await(3000); break;
                    case "menu": device.menu(w[1]); device.await(3000); break;
                    case "back": device.back(); break;
                    case "wait": Device.pump(Long.parseLong(w[1]) * 1000); device.settle(); break;
                    case "show": break;
                    default: System.out.println("unknown action: " + w[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            if (device.top() == null) {
                System.out.println("(the app has closed)");
                return;
            }
            for (Intent i : device.outside) System.out.println("started outside the app: " + i);
            device.outside.clear();
            if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
                toast = ShadowToast.getTextOfLatestToast();
                System.out.println("toast: " + toast);
            }
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d != dialog && d.isShowing()) {
                dialog = d;
                TextView message = d.findViewById(android.R.id.message);
                System.out.println("dialog: " + (message != null ? message.getText() : d.getClass().getSimpleName()));
            }
            System.out.print(device.screen());
        }
    }
}
