/*
 * Stand-in for the phone the app runs on: under Robolectric it starts the backend stand-in, opens the launcher
 * activity the manifest names, follows the activities the app starts, runs the services it starts, delivers push
 * messages as the messaging host does, types into and taps views (of the screen, its dialog or a notification) by
 * their id name, answers dialogs and pickers, and prints what the screen shows. Used by the Launcher (the start
 * command) and by the tests.
 */
package com.ralvavio.ambulancemanager.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

public final class Device {
    private static Backend backend;

    /** The activities the device shows, the top one last. */
    public final Deque<Activity> stack = new ArrayDeque<>();

    /** Starts the backend stand-in once per process and points the app's server settings at it. */
    public static synchronized Backend backend() throws IOException {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("server.url", backend.url());
            System.setProperty("maps.url", backend.url());
        }
        return backend;
    }

    /** Opens the activity the manifest registers as MAIN/LAUNCHER, as the home screen would. */
    public Activity launch() {
        return launch(true);
    }

    /** The same, with the user allowing (or not) every permission the app asks for. */
    public Activity launch(boolean allowPermissions) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (allowPermissions) {
            try {
                String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                        android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
                if (asked != null) shadowOf(app).grantPermissions(asked);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Robolectric.setupContentProvider(PicassoProvider.class);
        return open(main);
    }

    /** Creates, starts and resumes the activity an intent names, and makes it the top one. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            stack.addLast(a);
            return settle();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return stack.peekLast();
    }

    /** Runs the main thread's queue, and lets network answers arrive, for up to `millis`. */
    public static void pump(long millis) {
        pumpUntil(() -> false, millis);
    }

    /** Runs the main thread's queue until the condition holds or `millis` pass; tells whether it held. */
    public static boolean pumpUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Intents the app started that no screen of the app opens (a call, a share, a map, a viewer…). */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * Opens what the activities started (repeatedly), hands a finished activity's result to the one below it, drops
     * finished activities, and returns the top one.
     */
    public Activity settle() {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = null;
            for (Activity a : stack) {
                Intent i = shadowOf(a).getNextStartedActivity();
                if (i != null) next = i;
            }
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity below = null;
            boolean delivered = false;
            for (Activity a : new ArrayList<>(stack)) {
                if (a.isFinishing() && below != null) {
                    try {
                        shadowOf(below).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                        delivered = true;
                    } catch (RuntimeException notForResult) {
                        // started without a request for a result
                    }
                }
                if (!a.isFinishing()) below = a;
            }
            stack.removeIf(Activity::isFinishing);
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                runService(service);
            }
            if (next == null && delivered) continue;
            if (next == null) return top();
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                outside.add(next);
                continue;
            }
            int flags = next.getFlags();
            if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                stack.clear();
            } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                String target = next.getComponent().getClassName();
                boolean found = false;
                for (Activity a : stack) found |= a.getClass().getName().equals(target);
                while (found && !top().getClass().getName().equals(target)) stack.removeLast();
                if (found) stack.removeLast();
            }
            open(next);
        }
    }

    /** Waits up to `millis` for the top activity to start another one or finish, then settles. */
    public Activity await(long millis) {
        Activity before = top();
        pumpUntil(() -> {
            for (Activity a : stack) if (shadowOf(a).peekNextStartedActivity() != null) return true;
            return before.isFinishing();
        }, millis);
        return settle();
    }

    /**
     * A view of the dialog in front, else of the top screen, by its id name (or its tag, or its text);
     * "actionbar_custom" is the button a screen puts in its action bar.
     */
    public View view(String idName) {
        Activity a = top();
        if (idName.equals("actionbar_custom")) return customActionBarView(a);
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        Dialog d = dialog();
        View v = d != null ? d.getWindow().getDecorView().findViewById(id) : null;
        if (v == null) v = a.getWindow().getDecorView().findViewById(id);
        // Views built in code, without resource ids, go by their tags; views without either, by their text.
        if (v == null || id == 0) v = a.getWindow().getDecorView().findViewWithTag(idName);
        if (v == null && d != null) v = withText(d.getWindow().getDecorView(), idName);
        if (v == null) v = withText(a.getWindow().getDecorView(), idName);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " on " + a.getClass().getSimpleName());
        return v;
    }

    private static View customActionBarView(Activity a) {
        return a instanceof androidx.appcompat.app.AppCompatActivity
                && ((androidx.appcompat.app.AppCompatActivity) a).getSupportActionBar() != null
                ? ((androidx.appcompat.app.AppCompatActivity) a).getSupportActionBar().getCustomView() : null;
    }

    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view as a finger does: touch down, then up. */
    public void click(String idName) {
        View v = view(idName);
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an item of the top activity's options menu. */
    public void menu(String idName) {
        Activity a = top();
        shadowOf(a).clickMenuItem(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog in front of the screen, if one shows. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Answers the dialog in front: taps its button or list item that reads `text`, or sets its picker and confirms. */
    public void answer(String text) {
        Dialog d = dialog();
        if (d == null) throw new IllegalStateException("no dialog shows");
        if (d instanceof DatePickerDialog) {
            String[] ymd = text.split("-");
            ((DatePickerDialog) d).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
            ((DatePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else if (d instanceof TimePickerDialog) {
            String[] hm = text.split(":");
            ((TimePickerDialog) d).updateTime(Integer.parseInt(hm[0]), Integer.parseInt(hm[1]));
            ((TimePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            View v = withText(d.getWindow().getDecorView(), text);
            if (v == null) throw new IllegalArgumentException("nothing reads \"" + text + "\" in the dialog");
            View item = v;
            while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
            if (item.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) item.getParent();
                int position = list.getPositionForView(item);
                list.performItemClick(item, position, list.getItemIdAtPosition(position));
            } else {
                v.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The services the app started, in order. */
    public final List<Intent> services = new ArrayList<>();

    /** Runs a service the app started, as the system does. */
    @SuppressWarnings("unchecked")
    public void runService(Intent intent) {
        services.add(intent);
        try {
            Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent)
                    .create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands a push message (its data keys and notification part as extras) to the app, as the messaging host does. */
    public void push(Intent message) {
        Application app = RuntimeEnvironment.getApplication();
        message.setAction("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo handler = app.getPackageManager().queryIntentServices(message, 0).get(0);
        runService(message.setClassName(app, handler.serviceInfo.name));
        settle();
    }

    /** The app's notifications as the shade draws them, the newest last. */
    public List<View> notifications() {
        Application app = RuntimeEnvironment.getApplication();
        List<View> shown = new ArrayList<>();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (n.contentView != null) shown.add(n.contentView.apply(app, new FrameLayout(app)));
        }
        return shown;
    }

    /** Taps a view (by id name) of the newest notification that has it, which fires its intent. */
    public void tapNotification(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View target = null;
        for (View n : notifications()) if (n.findViewById(id) != null) target = n.findViewById(id);
        if (target == null) throw new IllegalArgumentException("no notification has " + idName);
        target.performClick();
        settle();
    }

    public void back() {
        top().onBackPressed();
        settle();
    }

    /** One of the seed push messages of the backend stand-in, as the messaging host hands it over: data keys and
     *  notification part as extras. */
    public static Intent pushMessage(long gcId) {
        com.google.gson.JsonObject m = backend.find("pushMessages", "gcmCommunicationId", gcId);
        Intent intent = new Intent();
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : m.getAsJsonObject("data").entrySet()) {
            intent.putExtra(e.getKey(), e.getValue().getAsString());
        }
        intent.putExtra("notification.title", m.getAsJsonObject("notification").get("title").getAsString());
        intent.putExtra("notification.body", m.getAsJsonObject("notification").get("body").getAsString());
        return intent;
    }

    /** A view tree as lines: each shown view's class, id name and text. */
    public static String describe(View v) {
        StringBuilder out = new StringBuilder();
        print(v, 1, out);
        return out.toString();
    }

    /** The top screen as lines: each shown view's class, id name and text. */
    public String screen() {
        StringBuilder out = new StringBuilder("== " + top().getClass().getSimpleName() + "\n");
        print(top().getWindow().getDecorView(), 0, out);
        View custom = customActionBarView(top());
        if (custom != null && custom.isShown()) out.append("  (a button in the action bar: actionbar_custom)\n");
        Dialog d = dialog();
        if (d != null) {
            out.append("-- dialog\n");
            print(d.getWindow().getDecorView(), 0, out);
        }
        return out.toString();
    }

    private static void print(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID && (v.getId() & 0xff000000) != 0) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        if (id.isEmpty() && v.getTag() instanceof String) id = (String) v.getTag();
        String text = "";
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            text = t != null && t.length() > 0 ? "\"" + t + "\"" : v instanceof EditText && hint != null ? "(hint: " + hint + ")" : "";
            if (((TextView) v).getError() != null) text += " error: " + ((TextView) v).getError();
        }
        if (v instanceof Checkable) text += ((Checkable) v).isChecked() ? " [on]" : " [off]";
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (!id.isEmpty()) out.append(" #").append(id);
            if (!text.isEmpty()) out.append(' ').append(text.trim());
            out.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1, out);
        }
    }
}
