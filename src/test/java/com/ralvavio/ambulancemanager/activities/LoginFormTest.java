/*
 * Checks the login form's local validation, which runs before any request is sent. Empty fields, a
 * too-short user id and a too-short password each set an error on their own field, and the form
 * stays on screen.
 */
package com.ralvavio.ambulancemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralvavio.ambulancemanager.AppTestBase;

import org.junit.Test;

public class LoginFormTest extends AppTestBase {

    /**
     * Null when the field has no error, so assertNull can check a field that passed.
     */
    private String error(String id) {
        CharSequence e = ((EditText) device.view(id)).getError();
        return e == null ? null : e.toString();
    }

    @Test
    public void theLauncherShowsTheLoginFormAndItsChecks() {
        assertTrue(device.launch() instanceof LoginActivity);

        device.click("bt_signup");
        assertEquals("User id should not be empty", error("et_user_id"));
        assertEquals("Password should not be empty", error("et_password"));

        // With a too-short id, only the id error is asserted, and the form must stay on top.
        device.type("et_user_id", "amb");
        device.type("et_password", "amb@1234");
        device.click("bt_signup");
        assertEquals("User id is too short", error("et_user_id"));
        assertTrue(device.top() instanceof LoginActivity);
    }

    @Test
    public void aShortPasswordAloneIsReported() {
        device.launch();
        device.type("et_user_id", "ambmanager");
        device.type("et_password", "abc");
        device.click("bt_signup");
        // A valid id with a short password leaves the id field without an error.
        assertNull(error("et_user_id"));
        assertEquals("Password is too short", error("et_password"));
    }
}
