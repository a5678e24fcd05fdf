package com.ralvavio.ambulancemanager.account;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralvavio.ambulancemanager.AppTestBase;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.host.Device;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the account tests share: the toasts and the stored session. */
abstract class AccountTestBase extends AppTestBase {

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
