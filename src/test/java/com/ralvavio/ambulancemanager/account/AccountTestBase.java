package com.ralvavio.ambulancemanager.account;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvavio.ambulancemanager.AppTestBase;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.host.Device;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the account tests share: a finger's tap, the options menu, the toasts and the stored session. */
abstract class AccountTestBase extends AppTestBase {

    /** Taps a view as a finger does (touch down, touch up): the buttons that act on touch need it. */
    protected void tap(String id) {
        View v = device.view(id);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void menu(String id) {
        shadowOf(device.top()).clickMenuItem(device.top().getResources()
                .getIdentifier(id, "id", device.top().getPackageName()));
        device.settle();
    }

    protected String text(String id) {
        return ((TextView) device.view(id)).getText().toString();
    }

    protected boolean shown(String id) {
        return device.view(id).getVisibility() == View.VISIBLE;
    }

    /** Forgets the toasts shown so far; see toast(). */
    protected void clearToasts() {
        ShadowToast.reset();
    }

    /** The next toast, waiting for the server's answer up to 10 s. */
    protected String toast() {
        Device.pumpUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The app's stored session (username, roles, token, login data, …). */
    protected SharedPreferences session() {
        return CommonUtils.getSP(RuntimeEnvironment.getApplication());
    }

    protected JsonObject user(String username) {
        return backend.find("users", "username", username);
    }

    protected String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }
}
