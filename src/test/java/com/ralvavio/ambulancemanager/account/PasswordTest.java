/*
 * Covers both password paths. The forgot-password form takes an e-mail or a mobile number, and the
 * matching backend user is then flagged. The change-password screen is reached from the menu or
 * forced by the server at sign-in. Small helpers open the forgot form, submit an entry and read a
 * field's error, and changeAtSignIn walks the forced change through the terms screen to the
 * dashboard. Server-side effects are checked by reading the backend's user records after each
 * step.
 */
package com.ralvavio.ambulancemanager.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.ChangePasswordActivity;
import com.ralvavio.ambulancemanager.activities.ForgotPasswordActivity;
import com.ralvavio.ambulancemanager.activities.LoginActivity;
import com.ralvavio.ambulancemanager.activities.RalvaVioActivity;
import com.ralvavio.ambulancemanager.activities.TermsAndConditionsActivity;
import com.ralvavio.ambulancemanager.host.Device;

import org.junit.Test;

public class PasswordTest extends AccountTestBase {

    /**
     * Launches on the login form and follows the forgot-password link; fails unless the forgot
     * screen ends up on top.
     */
    private Activity openForgotPassword() {
        device.launch();
        device.click("forgotPassword");
        assertTrue(device.settle() instanceof ForgotPasswordActivity);
        return device.top();
    }

    /**
     * Types the entry, clears earlier toasts, then submits. It returns the first toast that
     * follows, or null if none appears within toast()'s wait.
     */
    private String submit(String emailOrMobile) {
        device.type("et_email_mobile", emailOrMobile);
        clearToasts();
        device.click("bt_signup");
        return toast();
    }

    /**
     * Returns the error text set on an EditText, or null when the field has none, which lets
     * assertNull check that an error was cleared.
     */
    private String error(String id) {
        CharSequence e = ((EditText) device.view(id)).getError();
        return e == null ? null : e.toString();
    }

    @Test
    public void aForgottenPasswordIsResetByEmail() {
        openForgotPassword();
        // The e-mail matches the ambulance manager's account, which the backend flags as
        // reset-requested; the app stays on the forgot screen.
        assertTrue(submit("Ravi.Kumar@ambulance.example").startsWith("The link to reset your password has been sent to the E-mail address"));
        assertTrue(device.settle() instanceof ForgotPasswordActivity);
        assertTrue(user("ambmanager").get("passwordResetRequested").getAsBoolean());
    }

    @Test
    public void aForgottenPasswordIsSentToTheMobileAndTheNumberReturnsToTheForm() {
        openForgotPassword();
        // A mobile number flags the hospital manager's account. The app then returns to login with
        // the same number placed in the user id field.
        assertTrue(submit("9123456780").startsWith("The password has been sent to the mobile number provided"));
        assertTrue(user("hospmanager").get("passwordResetRequested").getAsBoolean());
        assertTrue(device.settle() instanceof LoginActivity);
        assertEquals("9123456780", text("et_user_id"));
    }

    @Test
    public void forgotPasswordShowsTheServersAnswerForAnUnknownAccountAndChecksTheEntry() {
        openForgotPassword();
        // For an unknown account the toast is the server's own text. A bare ten-digit number comes
        // back in that text with a +91- prefix.
        assertEquals("No account is registered with nobody@hospital.example", submit("nobody@hospital.example"));
        assertEquals("No account is registered with +91-9000000000", submit("9000000000"));
        assertTrue(device.settle() instanceof ForgotPasswordActivity);

        // A five-digit entry is neither a valid e-mail nor a full number, so it gets the format
        // error locally; an empty entry gets the separate prompt.
        device.type("et_email_mobile", "98765");
        device.click("bt_signup");
        assertEquals(string(R.string.error_enter_email_mobile), error("et_email_mobile"));
        device.type("et_email_mobile", "");
        device.click("bt_signup");
        assertEquals(string(R.string.enter_email_mobile), error("et_email_mobile"));
    }

    @Test
    public void changingThePasswordFromTheMenuSignsOut() {
        signIn("ambmanager", "amb@1234");
        device.menu("action_change_password");
        device.settle();
        assertTrue(device.top() instanceof ChangePasswordActivity);
        // The old password is pre-filled from the signed-in session and disabled, so only the new
        // one and its repeat are typed.
        assertEquals("amb@1234", text("old_password"));
        assertFalse(device.view("old_password").isEnabled());

        device.type("new_password", "amb@5678");
        device.type("re_enter_password", "amb@5678");
        clearToasts();
        device.click("update_button");
        assertEquals("Password updated successfully", toast());
        // A successful change ends the session the way logout does: back to login, no stored
        // logged-in flag and no server tokens.
        assertTrue(Device.pumpUntil(() -> device.settle() instanceof LoginActivity, 10000));
        assertEquals("amb@5678", user("ambmanager").get("password").getAsString());
        assertFalse(session().getBoolean("isUserLoggedIn", false));
        assertTrue(backend.tokens.isEmpty());

        // Signing in again with the new password shows that the backend stored it.
        signIn("ambmanager", "amb@5678");
    }

    @Test
    public void theNewPasswordIsCheckedBeforeItIsSent() {
        signIn("ambmanager", "amb@1234");
        device.menu("action_change_password");
        device.settle();
        // abc fails the local password rule, so the error lands on new_password and nothing is
        // sent.
        device.type("new_password", "abc");
        device.type("re_enter_password", "abc");
        device.click("update_button");
        assertEquals(string(R.string.error_invalid_password), error("new_password"));
        // With a valid new password but a different repeat, the new field's error clears and the
        // repeat field carries the mismatch error.
        device.type("new_password", "amb@5678");
        device.type("re_enter_password", "amb@5679");
        device.click("update_button");
        assertNull(error("new_password"));
        assertEquals(string(R.string.error_mismatch_password), error("re_enter_password"));
        // Pumping for half a second gives any stray request time to arrive; the screen must stay
        // put and the stored password must be unchanged.
        Device.pump(500);
        assertTrue(device.settle() instanceof ChangePasswordActivity);
        assertEquals("amb@1234", user("ambmanager").get("password").getAsString());
    }

    /** Signs in with a password the server wants changed, changes it and accepts the terms. */
    private void changeAtSignIn(String username, String password, String newPassword) {
        device.launch();
        device.type("et_user_id", username);
        device.type("et_password", password);
        device.click("bt_signup");
        // Instead of the terms screen, this sign-in lands first on the change screen, with the
        // typed password in the locked old field.
        assertTrue(Device.pumpUntil(() -> device.settle() instanceof ChangePasswordActivity, 10000));
        assertEquals(password, text("old_password"));
        device.type("new_password", newPassword);
        device.type("re_enter_password", newPassword);
        device.click("update_button");
        // After the update the flow goes on to the terms rather than back to login, and accepting
        // them opens the dashboard.
        assertTrue(Device.pumpUntil(() -> device.settle() instanceof TermsAndConditionsActivity, 10000));
        device.click("tv_accept");
        assertTrue(device.settle() instanceof RalvaVioActivity);
        assertEquals(newPassword, user(username).get("password").getAsString());
        // The backend removes the mustChangePassword flag once the change is stored, so a later
        // sign-in is not forced through the change again.
        assertFalse(user(username).has("mustChangePassword"));
    }

    @Test
    public void theServerAsksForANewPasswordAtSignIn() {
        changeAtSignIn("newmanager", "temp@1234", "suresh@2024");
        assertEquals("Suresh Nair", text("tv_display_name"));
        assertTrue(shown("ambulances_ll"));
        // After the forced change the new ambulance manager's backend status also becomes 2, the
        // value the ready path sets in the sign-in tests.
        assertTrue(Device.pumpUntil(() -> "2".equals(user("newmanager").get("status").getAsString()), 10000));
    }

    @Test
    public void aHospitalManagerAskedForANewPasswordReachesTheirDashboard() {
        // The seed hospital manager is put into the same flow by setting the flag on the backend
        // record before signing in.
        user("hospmanager").addProperty("mustChangePassword", true);
        changeAtSignIn("hospmanager", "hosp@1234", "anita@2024");
        assertEquals("Anita Rao", text("tv_display_name"));
        assertTrue(shown("card_hospitalmanager"));
        assertFalse(shown("ambulances_ll"));
    }
}
