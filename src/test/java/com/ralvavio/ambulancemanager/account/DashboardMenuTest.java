/*
 * Drives the dashboard's overflow menu on a signed-in app: the settings screen's search-radius
 * stepper, and the logout item. Each test signs in first. It then checks the screen on top, the
 * field values, and the state left in the backend or in the stored session.
 */
package com.ralvavio.ambulancemanager.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvavio.ambulancemanager.activities.LoginActivity;
import com.ralvavio.ambulancemanager.activities.RalvaVioActivity;
import com.ralvavio.ambulancemanager.activities.SettingsActivity;
import com.ralvavio.ambulancemanager.host.Device;

import org.junit.Test;

public class DashboardMenuTest extends AccountTestBase {

    @Test
    public void theSearchRadiusStaysBetween1And50AndIsKeptOnBack() {
        signIn("hospmanager", "hosp@1234");
        device.menu("action_settings");
        device.settle();
        assertTrue(device.top() instanceof SettingsActivity);
        assertEquals("5", text("et_radius_number"));
        // From the starting value 5, four presses of minus reach the lower bound: 5→4→3→2→1. The
        // next press must leave the value at 1 and show a toast.
        for (int i = 0; i < 4; i++) device.click("tv_minus");
        assertEquals("1", text("et_radius_number"));
        // Toasts are cleared just before the press, so toast() returns the limit message and not
        // one shown earlier.
        clearToasts();
        device.click("tv_minus");
        assertEquals("Reached Minimum Limit", toast());
        assertEquals("1", text("et_radius_number"));

        device.type("et_radius_number", "");   // a cleared field counts from the default, 5
        device.click("tv_plus");
        assertEquals("6", text("et_radius_number"));

        // 49 plus one reaches the upper bound 50; only the press after that exceeds it.
        device.type("et_radius_number", "49");
        device.click("tv_plus");
        clearToasts();
        device.click("tv_plus");
        assertEquals("Reached Maximum Limit", toast());
        assertEquals("50", text("et_radius_number"));

        // Going back and reopening settings shows whether the last value, 50, was kept or reset to
        // the default.
        device.back();
        assertTrue(device.top() instanceof RalvaVioActivity);
        device.menu("action_settings");
        device.settle();
        assertEquals("50", text("et_radius_number"));
    }

    @Test
    public void logoutEndsTheSessionAndTheNextStartShowsTheLoginForm() {
        signIn("ambmanager", "amb@1234");
        device.menu("action_logout");
        device.settle();
        assertTrue(Device.pumpUntil(() -> device.settle() instanceof LoginActivity, 10000));
        // Logout must also end the server session, so the backend holds no tokens afterwards.
        assertTrue(backend.tokens.isEmpty());
        assertFalse(session().getBoolean("isUserLoggedIn", false));
        // Relaunching shows that the stored session no longer skips the login form.
        device.launch();
        assertTrue(device.top() instanceof LoginActivity);
        assertTrue(shown("et_user_id"));
    }
}
