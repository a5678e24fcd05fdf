/*
 * Stand-in for the phone the app runs on: under Robolectric it starts the backend stand-in, opens the launcher
 * activity the manifest names, follows the activities the app starts (telling a screen started for a result who
 * started it), runs the services it starts, delivers push messages as the messaging host does, keeps the app's
 * notifications in posting order, types into views and touches them as a finger does (tap, scroll, swipe) by their id
 * name, tag or text (the n-th one as name#n), picks spinner items, answers dialogs and pickers (a camera or gallery
 * hands back a small image made on the phone), lets time pass on its clock, has a dialer and a maps app, a Geocoder
 * that makes addresses by MapsApi's rule, and prints what the screen shows. Used by the Launcher (the start command)
 * and by the tests.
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
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.EditText;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

public final class Device {
    private static Backend backend;

    /** The activities the device shows, the top one last. */
    public final Deque<Activity> stack = new ArrayDeque<>();
    private final java.util.Map<Activity, ActivityController<?>> controllers = new java.util.HashMap<>();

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
        install(app, "com.android.dialer", "tel", Intent.ACTION_DIAL, Intent.ACTION_CALL, Intent.ACTION_VIEW);
        install(app, "com.google.android.apps.maps", "geo google.navigation", Intent.ACTION_VIEW);
        return open(main);
    }

    /** Puts an app on the phone (a dialer, a maps app) whose screen opens the given actions on uris of the schemes. */
    private static void install(Application app, String pkg, String schemes, String... actions) {
        ComponentName screen = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter();
        for (String action : actions) filter.addAction(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : schemes.split(" ")) filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(screen);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(screen, filter);
    }

    /** The phone's Geocoder: the address of any point is the one MapsApi makes for the web geocoder (one rule). */
    @Implements(Geocoder.class)
    public static class PhoneGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new IllegalArgumentException("no such point " + lat + "," + lng);
            JsonObject made = MapsApi.address(lat, lng);
            Address a = new Address(Locale.getDefault());
            a.setLatitude(lat);
            a.setLongitude(lng);
            a.setAddressLine(0, made.get("formatted_address").getAsString());
            for (JsonElement e : made.getAsJsonArray("address_components")) {
                String name = e.getAsJsonObject().get("long_name").getAsString();
                for (JsonElement type : e.getAsJsonObject().getAsJsonArray("types")) {
                    switch (type.getAsString()) {
                        case "route": a.setThoroughfare(name); break;
                        case "sublocality_level_2": a.setFeatureName(name); break;
                        case "sublocality_level_1": a.setSubLocality(name); break;
                        case "locality": a.setLocality(name); break;
                        case "administrative_area_level_2": a.setSubAdminArea(name); break;
                        case "administrative_area_level_1": a.setAdminArea(name); break;
                        case "postal_code": a.setPostalCode(name); break;
                        default: break;
                    }
                }
            }
            List<Address> found = new ArrayList<>();
            if (max > 0) found.add(a);
            return found;
        }
    }

    /** Creates, starts and resumes the activity an intent names, and makes it the top one. */
    public Activity open(Intent intent) {
        return open(intent, null);
    }

    /** The same, for a screen started for a result: it knows its calling activity, as on a phone. */
    @SuppressWarnings("unchecked")
    private Activity open(Intent intent, Activity caller) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> started = Robolectric.buildActivity(cls, intent);
            if (caller != null) shadowOf(started.get()).setCallingActivity(caller.getComponentName());
            stack.addLast(started.setup().get());
            controllers.put(started.get(), started);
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
    /** The last of those started for a result (a camera, a gallery, a document picker), and the screen that asked. */
    private Intent asked;
    private Activity asker;

    /** The screen that started an intent for a result (the top one: it was in front to start it), else null. */
    private Activity requester(Intent started) {
        if (top() == null) return null;
        ShadowActivity.IntentForResult r;
        do r = shadowOf(top()).getNextStartedActivityForResult(); while (r != null && r.intent != started);
        return r != null && r.requestCode >= 0 ? top() : null;
    }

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
            observeNotifications();
            if (next == null && delivered) continue;
            if (next == null) return top();
            Activity caller = requester(next);
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                outside.add(next);
                if (caller != null) {
                    asked = next;
                    asker = caller;
                }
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
            open(next, caller);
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
     * "actionbar_custom" is the button a screen puts in its action bar. "name#n" is the n-th such view (from 1), as
     * the rows of a list repeat their ids and texts.
     */
    public View view(String idName) {
        Activity a = top();
        if (idName.equals("actionbar_custom")) return customActionBarView(a);
        boolean nth = idName.matches(".+#\\d+");
        int n = nth ? Integer.parseInt(idName.substring(idName.lastIndexOf('#') + 1)) : 1;
        String name = nth ? idName.substring(0, idName.lastIndexOf('#')) : idName;
        int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
        Dialog d = dialog();
        View[] roots = d != null ? new View[]{d.getWindow().getDecorView(), a.getWindow().getDecorView()} : new View[]{a.getWindow().getDecorView()};
        List<View> found = new ArrayList<>();
        for (View root : roots) if (found.isEmpty() && id != 0) collect(root, v -> v.getId() == id, found);
        // Views built in code, without resource ids, go by their tags; views without either, by their text.
        if (found.isEmpty()) collect(a.getWindow().getDecorView(), v -> name.equals(v.getTag()), found);
        for (View root : roots) if (found.isEmpty()) collect(root, v -> v.isShown() && hasText(v, name), found);
        if (found.size() < n) throw new IllegalArgumentException("no view " + idName + " on " + a.getClass().getSimpleName());
        return found.get(n - 1);
    }

    /** The views of a tree (the tree's order) that pass the test. */
    private static void collect(View v, java.util.function.Predicate<View> test, List<View> found) {
        if (test.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), test, found);
        }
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

    /**
     * Taps the view as a finger does: touch down, then up, at the middle of its shown part. A view that takes taps
     * gets them; one that doesn't (a row's text) has the touch given to its window at that point, which hands it on to
     * what takes it there (the clickable row or button the text sits in). Out of sight (below the fold, or scrolled
     * under a list's edge) the clickable view it sits in takes the touch.
     */
    public void click(String idName) {
        View v = view(idName);
        Rect shown = new Rect();
        if (!v.isClickable() && v.getGlobalVisibleRect(shown)) {
            touch(v.getRootView(), shown.exactCenterX(), shown.exactCenterY(), shown.exactCenterX(), shown.exactCenterY());
        } else {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            touch(v, v.getWidth() / 2f, v.getHeight() / 2f, v.getWidth() / 2f, v.getHeight() / 2f);
        }
    }

    /**
     * Puts a finger on the view and drags it up the window (down with "up"), as over a list or scroll view: its lower
     * (upper) part shows.
     */
    public void scroll(String idName, boolean up) {
        View v = view(idName);
        Rect shown = new Rect();
        v.getGlobalVisibleRect(shown);
        float height = v.getRootView().getHeight();
        float from = shown.top + shown.height() * (up ? 0.15f : 0.85f);
        float to = up ? Math.min(height - 1, from + height * 0.8f) : Math.max(1, from - height * 0.8f);
        if (!inWindow(v, shown.exactCenterX(), from)) throw new IllegalStateException(idName + " is not on the screen");
        touch(v.getRootView(), shown.exactCenterX(), from, shown.exactCenterX(), to);
    }

    /** Drags a finger across the window at the view's height, to the left or right, as over a row to swipe it away. */
    public void swipe(String idName, boolean left) {
        View v = view(idName);
        float y = middle(v)[1];
        float width = v.getRootView().getWidth();
        if (!inWindow(v, width / 2, y)) throw new IllegalStateException(idName + " is not on the screen");
        touch(v.getRootView(), width * (left ? 0.9f : 0.1f), y, width * (left ? 0.1f : 0.9f), y);
        // The row slides out before the app hears of it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static float[] middle(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new float[]{at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    private static boolean inWindow(View v, float x, float y) {
        View root = v.getRootView();
        return x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight();
    }

    /**
     * A finger put down at (x0, y0) of the view, moved to (x1, y1) and lifted there after resting, so that what it
     * dragged does not fling on.
     */
    private static void touch(View v, float x0, float y0, float x1, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        int steps = x0 == x1 && y0 == y1 ? 0 : 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= steps; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
        long up = t + 20 * steps + (steps == 0 ? 50 : 300);
        if (steps > 0) v.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the item reading `text` of a Spinner, as a user choosing it from the spinner's dropdown does. */
    public void choose(String idName, String text) {
        AbsSpinner spinner = (AbsSpinner) view(idName);
        SpinnerAdapter items = spinner.getAdapter();
        for (int i = 0; items != null && i < items.getCount(); i++) {
            if (withText(items.getDropDownView(i, null, spinner), text) != null) {
                spinner.setSelection(i, false);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new IllegalArgumentException(idName + " has no item \"" + text + "\"");
    }

    /** Chooses an item of the top activity's options menu. */
    public void menu(String idName) {
        Activity a = top();
        shadowOf(a).clickMenuItem(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog in front of the screen, if one shows: the last shown that still shows (not one of a screen below). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && (d.getOwnerActivity() == null || d.getOwnerActivity() == top())) return d;
        }
        return null;
    }

    /**
     * Answers the dialog in front: taps its button or list item that reads `text`, or sets its picker and confirms.
     * "picture" answers the camera, gallery or document picker the app asked for, with a picture.
     */
    public void answer(String text) {
        if (text.equalsIgnoreCase("picture") && asked != null) {
            givePicture();
            return;
        }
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

    /**
     * Hands back a picture as the camera asked does (written to the file it was given) or as a gallery or document
     * picker does (an image of the phone's media store): a small image made on the phone. The screen that asked was
     * covered meanwhile: it is stopped, then started again with the result, as on a phone.
     */
    private void givePicture() {
        ContentResolver files = RuntimeEnvironment.getApplication().getContentResolver();
        Intent wanted = Intent.ACTION_CHOOSER.equals(asked.getAction()) ? asked.getParcelableExtra(Intent.EXTRA_INTENT) : asked;
        Uri output = wanted.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent data = null;
        File file;
        if (output != null) {
            file = new File(output.getPath());
        } else {
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".png");
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri uri = files.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            try (Cursor row = files.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                row.moveToFirst();
                file = new File(row.getString(0));
            }
            File stored = file;
            shadowOf(files).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(stored);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
            data = new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<?> screen = controllers.get(asker);
        if (screen != null) screen.pause().stop().restart();
        shadowOf(asker).receiveResult(asked, Activity.RESULT_OK, data);
        if (screen != null) screen.resume();
        asked = null;
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean hasText(View v, String text) {
        return v instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim());
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (hasText(v, text)) return v;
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

    /** The app's notifications in the order they were posted (a notification posted again comes last). */
    private final List<Notification> posted = new ArrayList<>();

    private void observeNotifications() {
        List<Notification> now = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
        posted.removeIf(n -> !now.contains(n));
        for (Notification n : now) if (!posted.contains(n)) posted.add(n);
    }

    /** The app's notifications, the newest (the last posted) last. */
    public List<Notification> posted() {
        observeNotifications();
        return new ArrayList<>(posted);
    }

    /** A notification as the shade draws it (null for one without a view of its own). */
    public static View drawn(Notification n) {
        Application app = RuntimeEnvironment.getApplication();
        return n.contentView == null ? null : n.contentView.apply(app, new FrameLayout(app));
    }

    /** The app's notifications as the shade draws them, the newest last. */
    public List<View> notifications() {
        List<View> shown = new ArrayList<>();
        for (Notification n : posted()) if (n.contentView != null) shown.add(drawn(n));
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

    /** Lets time pass on the phone's clock, and for the network as well: work the app put off for later runs. */
    public Activity pass(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pump(100);
        }
        return settle();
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
