package com.ralvavio.ambulancemanager;

import android.app.Activity;

import com.ralvavio.ambulancemanager.activities.RalvaVioActivity;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.database.DatabaseHandler;
import com.ralvavio.ambulancemanager.database.DatabaseHandlerNew;
import com.ralvavio.ambulancemanager.host.Backend;
import com.ralvavio.ambulancemanager.host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertTrue;

/**
 * Each test runs on a new device (Robolectric's fresh application) against the backend stand-in, reset to its
 * seed data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;
    protected Device device;

    @Before
    public void newDevice() throws Exception {
        backend = Device.backend();
        backend.reset();
        device = new Device();
        // A new process: the database handlers' shared state starts empty again.
        for (Class<?> c : new Class<?>[]{DatabaseHandler.class, DatabaseHandlerNew.class}) {
            for (String name : new String[]{"dbHandler", "database"}) setStatic(c, name, null);
            setStatic(c, "openConnections", 0);
        }
    }

    /** Answers still under way belong to this test's app: they are dropped, not delivered to the next one. */
    @After
    public void dropPendingAnswers() {
        if (EMT.getInstance() != null) {
            EMT.getInstance().getRequestQueue().cancelAll(request -> true);
            EMT.getInstance().getRequestQueue().stop();
        }
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Opens the app, signs in through the login form, accepts the terms once, and returns the dashboard. */
    protected Activity signIn(String username, String password) {
        device.launch();
        device.type("et_user_id", username);
        device.type("et_password", password);
        device.click("bt_signup");
        Device.pumpUntil(() -> device.settle() != null && !(device.top() instanceof com.ralvavio.ambulancemanager.activities.LoginActivity), 15000);
        if (device.top() instanceof com.ralvavio.ambulancemanager.activities.TermsAndConditionsActivity) {
            device.click("tv_accept");
            device.settle();
        }
        assertTrue("signed in as " + username + ", now on " + device.top(), device.top() instanceof RalvaVioActivity);
        return device.top();
    }
}
