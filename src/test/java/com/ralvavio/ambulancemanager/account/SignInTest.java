/*
 * Exercises sign-in end to end for each role in the backend seed data, checking what the dashboard
 * shows, what the app stores locally and what reaches the server. Expected values come from the
 * backend's seed lists. They are compared as sorted id sets with the rows held in the app's
 * database or preferences, so order and repeats do not matter. Further tests cover the ready and
 * offline status with a position, a later start after the terms are accepted, and sign-ins that
 * are refused, out of role, dropped by the server or rejected at the terms screen.
 */
package com.ralvavio.ambulancemanager.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.widget.Switch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.LoginActivity;
import com.ralvavio.ambulancemanager.activities.RalvaVioActivity;
import com.ralvavio.ambulancemanager.activities.TermsAndConditionsActivity;
import com.ralvavio.ambulancemanager.database.DatabaseHandlerNew;
import com.ralvavio.ambulancemanager.host.Device;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.TreeSet;
import java.util.function.ToLongFunction;

public class SignInTest extends AccountTestBase {

    @Test
    public void aHospitalManagerSignsInAndTheBranchesAndMasterListsAreStored() {
        // A hospital manager sees both hospital cards and neither ambulance section.
        signIn("hospmanager", "hosp@1234");
        assertEquals("Anita Rao", text("tv_display_name"));
        assertTrue(shown("card_hospitalmanager") && shown("card_hospitalmanager_blood"));
        assertFalse(shown("ambulances_ll") || shown("ambulances_incidents"));

        Context app = RuntimeEnvironment.getApplication();
        DatabaseHandlerNew db = DatabaseHandlerNew.dbInit(app);
        // Master lists are stored after the dashboard opens. The test waits until the
        // certifications list is filled and then checks all four lists.
        Device.pumpUntil(() -> !db.getMasterDataCertificationsByHospital().isEmpty(), 10000);
        // Facilities, specialities and certifications are compared only with seed rows flagged
        // orgTypeHospital; insurance companies are compared in full.
        assertEquals(ids(backend.list("facilities"), true), ids(db.getMasterDataFacilitiesByOrgType(), f -> f.getId()));
        assertEquals(ids(backend.list("specialities"), true), ids(db.getMasterDataSpecialitiesByOrgType(), s -> s.getId()));
        assertEquals(ids(backend.list("insuranceCompanies"), false), ids(db.getMasterDataInsuranceCompanies(), i -> i.getId()));
        assertEquals(ids(backend.list("certifications"), true), ids(db.getMasterDataCertificationsByHospital(), c -> c.getId()));

        // The manager's branches are kept for the branch list, and each branch's capabilities are in the database.
        JsonArray branches = JsonParser.parseString(PreferenceManager.getDefaultSharedPreferences(app)
                .getString("/orgBranch/myOrgBranches", "[]")).getAsJsonArray();
        // Expected branches are the seed rows whose managerUsername is hospmanager. They are
        // matched by orgBranchId against the JSON array stored under the preference key.
        JsonArray mine = new JsonArray();
        for (JsonElement b : backend.list("orgBranches")) {
            if (b.getAsJsonObject().get("managerUsername").getAsString().equals("hospmanager")) mine.add(b);
        }
        assertEquals(ids(mine, "orgBranchId"), ids(branches, "orgBranchId"));
        for (JsonElement b : mine) {
            long branch = b.getAsJsonObject().get("orgBranchId").getAsLong();
            TreeSet<Long> facilities = new TreeSet<>();
            for (JsonElement c : backend.list("capabilities")) {
                JsonObject row = c.getAsJsonObject();
                // A row counts for the branch only if its facilityId is non-zero and its startTime
                // is empty. For example, a row with facilityId 7 and startTime "" is expected,
                // while one with a start time or with facilityId 0 is skipped.
                if (row.get("orgBranchId").getAsLong() == branch && row.get("facilityId").getAsLong() != 0
                        && row.get("startTime").getAsString().isEmpty()) facilities.add(row.get("facilityId").getAsLong());
            }
            // For each branch, the database query with the Hospital and facility arguments must
            // return exactly those facility ids.
            assertEquals(facilities, ids(db.getCapabilityAvailabilityList(branch, "Hospital", "facility"), c -> c.getFacilityId()));
        }
    }

    @Test
    public void aMasterListThatCannotBeStoredLeavesTheOthersStored() {
        // Dropping dateCreated from the first seed facility stops that list from being stored. The
        // other three lists must still be stored in full, so one failing list must not block the
        // rest.
        backend.list("facilities").get(0).getAsJsonObject().remove("dateCreated");
        signIn("hospmanager", "hosp@1234");
        DatabaseHandlerNew db = DatabaseHandlerNew.dbInit(RuntimeEnvironment.getApplication());
        Device.pumpUntil(() -> !db.getMasterDataCertificationsByHospital().isEmpty(), 10000);
        assertEquals(ids(backend.list("specialities"), true), ids(db.getMasterDataSpecialitiesByOrgType(), s -> s.getId()));
        assertEquals(ids(backend.list("insuranceCompanies"), false), ids(db.getMasterDataInsuranceCompanies(), i -> i.getId()));
        assertEquals(ids(backend.list("certifications"), true), ids(db.getMasterDataCertificationsByHospital(), c -> c.getId()));
    }

    @Test
    public void anAmbulanceManagerSignsInReadyAndTheDeviceIsRegistered() {
        signIn("ambmanager", "amb@1234");
        assertEquals("Ravi Kumar", text("tv_display_name"));
        assertTrue(shown("ambulances_ll") && shown("ambulances_incidents"));
        assertFalse(shown("card_hospitalmanager") || shown("card_hospitalmanager_blood"));
        // An ambulance manager starts in the ready state: the switch is on and the backend user's
        // status becomes 2.
        assertTrue(((Switch) device.view("switchbutton")).isChecked());
        assertTrue(Device.pumpUntil(() -> "2".equals(user("ambmanager").get("status").getAsString()), 10000));

        // The device's push token reaches the server, for the signed-in profile.
        assertTrue(Device.pumpUntil(() -> backend.list("deviceTokens").size() > 0, 10000));
        JsonObject saved = backend.list("deviceTokens").get(0).getAsJsonObject();
        // The expected token is read from the same Firebase instance the app uses, so both sides
        // compare one value.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), saved.get("registrationId").getAsString());
        assertEquals("501", saved.get("userProfileId").getAsString());
    }

    @Test
    public void theTermsAreAcceptedOnceAndTheNextStartOpensTheDashboard() {
        // After one sign-in with the terms accepted, a new launch skips both login and terms and
        // opens the dashboard for the same user.
        signIn("ambmanager", "amb@1234");
        device.launch();
        assertTrue(device.top() instanceof RalvaVioActivity);
        assertEquals("Ravi Kumar", text("tv_display_name"));
        assertTrue(shown("ambulances_ll"));
    }

    @Test
    public void theReadyAndOfflineButtonsSendTheStatusWithThePosition() {
        signIn("ambmanager", "amb@1234");
        // Waiting first for the sign-in's own status 2 keeps that update from landing after, and
        // overwriting, the offline status checked below.
        Device.pumpUntil(() -> "2".equals(user("ambmanager").get("status").getAsString()), 10000);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        // A simulated GPS fix gives the status update a known position, 12.97 and 77.59.
        shadowOf((LocationManager) device.top().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        // Offline turns the switch off and sets status 1. The simulated coordinates are sent with
        // it and stored as given.
        device.click("iv_offline_button");
        assertFalse(((Switch) device.view("switchbutton")).isChecked());
        assertTrue(Device.pumpUntil(() -> "1".equals(user("ambmanager").get("status").getAsString()), 10000));
        assertEquals("12.97", user("ambmanager").get("latitude").getAsString());
        assertEquals("77.59", user("ambmanager").get("longitude").getAsString());

        // Ready sends status 2 again.
        device.click("iv_ready_button");
        assertTrue(Device.pumpUntil(() -> "2".equals(user("ambmanager").get("status").getAsString()), 10000));
    }

    @Test
    public void aRefusedSignInStaysOnTheForm() throws InterruptedException {
        device.launch();
        device.type("et_user_id", "ambmanager");
        device.type("et_password", "amb@9999");
        clearToasts();
        device.click("bt_signup");
        // A wrong password shows the app's auth_error string rather than a server text, and
        // nothing is stored as logged in.
        assertEquals(string(R.string.auth_error), toast());
        assertTrue(device.settle() instanceof LoginActivity);
        assertFalse(session().getBoolean("isUserLoggedIn", false));

        // A user the server knows, in a role the app does not serve.
        device.type("et_user_id", "driver01");
        device.type("et_password", "drive@1234");
        clearToasts();
        device.click("bt_signup");
        assertEquals("You are not authorized to access this application.", toast());
        assertTrue(device.settle() instanceof LoginActivity);
        assertFalse(session().getBoolean("isUserLoggedIn", false));

        // A sign-in whose session the server drops before it is verified; the next start asks again.
        device.type("et_user_id", "ambmanager");
        device.type("et_password", "amb@1234");
        clearToasts();
        // The token set is emptied and the button is clicked. The loop then polls every 5 ms, for
        // up to 2000 rounds (about 10 s), until a token appears, and empties the set again so the
        // session is gone before the app verifies it.
        backend.tokens.clear();
        device.view("bt_signup").performClick();
        for (int i = 0; i < 2000 && backend.tokens.isEmpty(); i++) Thread.sleep(5);
        backend.tokens.clear();
        // The app shows the server's not-logged-in text and keeps no session, so the next launch
        // returns to the login form.
        assertEquals("User is not logged in", toast());
        assertFalse(session().getBoolean("isUserLoggedIn", false));
        device.launch();
        assertTrue(device.top() instanceof LoginActivity);
    }

    @Test
    public void rejectingTheTermsSignsOut() {
        device.launch();
        device.type("et_user_id", "ambmanager");
        device.type("et_password", "amb@1234");
        device.click("bt_signup");
        assertTrue(Device.pumpUntil(() -> device.settle() instanceof TermsAndConditionsActivity, 10000));
        // Rejecting the terms signs out on both sides: the app returns to login, stores no
        // logged-in flag and the backend holds no tokens.
        device.click("tv_reject");
        assertTrue(Device.pumpUntil(() -> device.settle() instanceof LoginActivity, 10000));
        assertFalse(session().getBoolean("isUserLoggedIn", false));
        assertTrue(backend.tokens.isEmpty());
        device.launch();
        assertTrue(device.top() instanceof LoginActivity);
    }

    /**
     * Collects the id of each seed row into a sorted set; with hospitalOnly set, it keeps only
     * rows whose orgTypeHospital is true. For example, rows {id 3, true} and {id 4, false} give
     * {3}.
     */
    private static TreeSet<Long> ids(JsonArray rows, boolean hospitalOnly) {
        TreeSet<Long> ids = new TreeSet<>();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (!hospitalOnly || o.get("orgTypeHospital").getAsBoolean()) ids.add(o.get("id").getAsLong());
        }
        return ids;
    }

    /**
     * Collects any named long field, such as orgBranchId, from the seed rows into a sorted set.
     */
    private static TreeSet<Long> ids(JsonArray rows, String field) {
        TreeSet<Long> ids = new TreeSet<>();
        for (JsonElement e : rows) ids.add(e.getAsJsonObject().get(field).getAsLong());
        return ids;
    }

    /**
     * Maps app-side rows to long ids through the given function; the TreeSet makes the comparison
     * independent of order and drops repeats.
     */
    private static <T> TreeSet<Long> ids(List<T> rows, ToLongFunction<T> id) {
        TreeSet<Long> ids = new TreeSet<>();
        for (T row : rows) ids.add(id.applyAsLong(row));
        return ids;
    }
}
