/*
 * Checks the ambulance manager's incident screens. These cover the day's list filtered by status
 * and date, new incidents made from the calls history or typed in directly, ambulance allocation,
 * and rejection from a notification. Each test signs in, moves between screens with the device
 * helpers and waits for asynchronous loads with waitFor. It then compares the screen with the
 * backend's records. The private helpers read a view's text or error, pick a request type by its
 * label, fill and save the new-incident form, and open the incidents list with the device placed
 * at a fixed position.
 */
package com.ralvavio.ambulancemanager.ambulance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.ralvavio.ambulancemanager.activities.AddIncidentActivity;
import com.ralvavio.ambulancemanager.activities.AmbulanceAllocationActivity;
import com.ralvavio.ambulancemanager.activities.CallsHistoryActivity;
import com.ralvavio.ambulancemanager.activities.IncidentMapActivity;
import com.ralvavio.ambulancemanager.activities.IncidentsListActivity;
import com.ralvavio.ambulancemanager.activities.RalvaVioActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

public class IncidentsTest extends AmbulanceTestBase {

    private String text(String id) {
        return ((TextView) device.view(id)).getText().toString();
    }

    /**
     * Returns the error set on the view, or null if there is none.
     */
    private CharSequence error(String id) {
        return ((TextView) device.view(id)).getError();
    }

    /**
     * Clicks every radio button whose label starts with the prefix, so "Ambulance" matches any
     * option beginning with that word. If nothing matches, no type is chosen.
     */
    private void choose(String request) {
        RadioGroup group = (RadioGroup) device.view("radiogroup_request");
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton b = (RadioButton) group.getChildAt(i);
            if (b.getText().toString().startsWith(request)) b.performClick();
        }
    }

    /** On the new-incident screen: the caller's number, the request type and a pickup place, then Save. */
    private void fillAndSave(String phone, String request, String pickup, double lat, double lng) {
        Activity form = device.top();
        device.type("et_pnp", phone);
        choose(request);
        // Tapping the pickup field opens the place search screen. settle makes it the top activity
        // before pickPlace types into it.
        device.click("et_city");
        device.settle();
        pickPlace(pickup, lat, lng);
        // Save is tapped without settling, so each caller waits for the next screen itself.
        device.click("bt_save");
    }

    private Activity openIncidents() {
        signIn("ambmanager", "amb@1234");
        // This position is later handed to the allocation screen as its lat extra, which the first
        // test asserts.
        deviceAt(12.9716, 77.5946);
        device.click("iv_incidents_list");
        Activity list = device.settle();
        assertTrue(list instanceof IncidentsListActivity);
        return list;
    }

    @Test
    public void theIncidentsOfADayListActiveOrInactiveAndARowOpensAllocation() {
        Activity list = openIncidents();
        // Today's active incidents are expected first, as two rows, before any filter changes.
        assertTrue(waitFor(() -> rows("rv_in_service_ambulances") == 2));
        assertEquals("Arjun Mehta", rowText("rv_in_service_ambulances", 0, "textView2"));
        assertTrue(rowText("rv_in_service_ambulances", 0, "tv_incident_id").startsWith("Ambulance Request"));
        assertEquals("Lakshmi Devi", rowText("rv_in_service_ambulances", 1, "textView2"));
        assertEquals("Ambulance is on the way to pick up", rowText("rv_in_service_ambulances", 1, "tvIncidentStatus"));

        ((Spinner) device.view("spnr_incident_status")).setSelection(1, false);
        // Selecting the second status entry lists today's inactive incidents, which is one row.
        assertTrue(waitFor(() -> rows("rv_in_service_ambulances") == 1));
        assertEquals("Farhan Ali", rowText("rv_in_service_ambulances", 0, "textView2"));

        // Yesterday has one active incident and no inactive one.
        ((AppCompatActivity) list).getSupportActionBar().getCustomView().performClick();
        // Calendar months count from 0, which is also what updateDate takes, so the month goes in
        // unadjusted.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The inactive filter is still selected, so yesterday's list is empty and the empty view
        // shows instead.
        assertTrue(waitFor(() -> device.view("empty_list_view").getVisibility() == View.VISIBLE));
        assertEquals("No inactive incidents on this date", text("empty_list_view"));
        ((Spinner) device.view("spnr_incident_status")).setSelection(0, false);
        // Switching back to the active filter shows yesterday's one incident.
        assertTrue(waitFor(() -> rows("rv_in_service_ambulances") == 1));

        // Tapping the row opens allocation for that incident. Its intent carries the incident
        // token and the latitude set by deviceAt.
        list("rv_in_service_ambulances").findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity allocation = device.settle();
        assertTrue(allocation instanceof AmbulanceAllocationActivity);
        assertEquals("H5N7P3LD", allocation.getIntent().getStringExtra("token"));
        assertEquals("12.9716", allocation.getIntent().getStringExtra("lat"));   // the dashboard's position, handed on
        // The allocation screen loads the incident itself, so the patient's name appears only
        // after waiting.
        assertTrue(waitFor(() -> text("textView2").equals("Meena Iyer")));
        assertEquals("Pregnancy Related", text("tv_emergency_type"));
    }

    @Test
    public void aCallerPickedFromTheCallsHistoryBecomesANewIncidentForTheirPatient() {
        // Three calls are served to the calls history through the content resolver: an unnamed
        // incoming one, an outgoing one and an older incoming one. The screen lists two of them,
        // with the newest at the top.
        long now = System.currentTimeMillis();
        RoboCursor calls = new RoboCursor();
        calls.setColumnNames(Arrays.asList(CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE));
        calls.setResults(new Object[][]{
                {null, "+919848012345", String.valueOf(CallLog.Calls.INCOMING_TYPE), String.valueOf(now - 60000)},
                {"Office", "9000000001", String.valueOf(CallLog.Calls.OUTGOING_TYPE), String.valueOf(now - 120000)},
                {"Meena", "8105566778", String.valueOf(CallLog.Calls.INCOMING_TYPE), String.valueOf(now - 180000)}});
        // The cursor is set before any screen opens, so the calls history query finds it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, calls);
        openIncidents();
        device.click("fab");
        assertTrue(device.settle() instanceof CallsHistoryActivity);
        assertEquals(2, rows("rv_call_history"));
        assertEquals("+919848012345", rowText("rv_call_history", 0, "tv_phoneNumber"));

        list("rv_call_history").findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(device.settle() instanceof AddIncidentActivity);
        // The number arrives without its +91 prefix, as ten digits.
        assertEquals("9848012345", text("et_pnp"));
        // Once the caller's patients are loaded, a list dialog of them appears. Picking one fills
        // the form with that patient's details.
        assertTrue(waitFor(() -> dialog() instanceof AlertDialog && dialog().isShowing()));
        AlertDialog patients = (AlertDialog) dialog();
        assertEquals(2, patients.getListView().getAdapter().getCount());
        // Position 1 selects the second of the two patients.
        patients.getListView().performItemClick(null, 1, 1);
        assertEquals("Priya", text("et_fname"));
        assertEquals("Koramangala, Bengaluru", text("et_city"));

        fillAndSave("9848012345", "Emergency", "Koramangala 5th Block", 12.9352, 77.6245);
        assertTrue(device.await(10000) instanceof AmbulanceAllocationActivity);
        assertEquals("Incident Added Successfully", toast());
        // The saved incident is found by the token the allocation screen received, and it must
        // point at the chosen patient, 802.
        JsonObject added = incident("tokenizedUrl", device.top().getIntent().getStringExtra("token"));
        assertEquals(802, added.get("patientId").getAsInt());
        assertEquals("Koramangala 5th Block", added.get("initiatedAddress").getAsString());
        assertEquals(10, backend.list("patients").size());
    }

    @Test
    public void anIncidentAddedDirectlyChecksItsFieldsAndTakesItsDestinationFromTheMap() {
        signIn("ambmanager", "amb@1234");
        device.menu("action_add_incident");
        device.settle();
        Activity form = device.top();
        assertTrue(form instanceof AddIncidentActivity);
        // The count is taken before saving, so the failed save can be shown to add nothing.
        int before = backend.list("incidents").size();

        // A five-digit number, no request type and no pickup together produce three messages:
        // field errors on phone and pickup, and a toast for the request type.
        device.type("et_pnp", "12345");
        device.click("bt_save");
        assertEquals("Please enter a valid 10 digit phone number", error("et_pnp").toString());
        assertEquals("Select Request Type", toast());
        assertEquals("Select Pickup Location", error("et_city").toString());
        assertEquals(before, backend.list("incidents").size());

        device.click("et_city");
        device.settle();
        pickPlace("Indiranagar Metro", 12.9784, 77.6408);
        // The destination is set on the map: the search centres it, and the tick returns the map centre.
        ((LinearLayout) device.view("et_address").getParent()).getChildAt(1).performClick();
        device.settle();
        // The map screen is looked up in the stack because, after settling, the top screen is the
        // place search where the next place is typed.
        Activity map = device.stack.stream().filter(a -> a instanceof IncidentMapActivity).findFirst().get();
        pickPlace("Hebbal Flyover", 13.0358, 77.5970);
        ((AppCompatActivity) map).getSupportActionBar().getCustomView().performClick();
        // Tapping the map's action bar tick sends its centre, the Hebbal position, back to the
        // form.
        device.settle();
        // The trailing zero of 77.5970 is absent, as in Java's shortest text for that double.
        assertEquals("13.0358, 77.597", text("et_address"));
        // The field shows 8.0 km, which is the stored 7.953 km rounded to one decimal.
        assertTrue(waitFor(() -> text("et_distance").equals("8.0 km")));

        device.type("et_pnp", "9123456789");
        choose("Ambulance");
        device.click("bt_save");
        assertTrue(device.await(10000) instanceof AmbulanceAllocationActivity);
        JsonObject added = incident("tokenizedUrl", device.top().getIntent().getStringExtra("token"));
        // Choosing "Ambulance" stores request type 2.
        assertEquals(2, added.get("requestType").getAsInt());
        assertEquals("13.0358", added.get("destinationLat").getAsString());
        assertEquals(7.953, added.get("distanceInKms").getAsDouble(), 0);
    }

    /**
     * Keeps the number between "To Incident: " and " km" in a row's distance text, so "To
     * Incident: 1.25 km away" gives 1.25. Text without that shape is left whole, and parseDouble
     * then throws.
     */
    private double km(String listId, int position) {
        return Double.parseDouble(rowText(listId, position, "textView4").replaceAll("To Incident: ([0-9.]+) km.*", "$1"));
    }

    @Test
    public void anIncidentAddedInTheAppIsListedAndAllocatedToTheNearestAmbulance() {
        signIn("ambmanager", "amb@1234");
        device.menu("action_add_incident");
        device.settle();
        fillAndSave("9731100000", "Emergency", "MG Road", 12.9756, 77.6050);
        assertTrue(device.await(10000) instanceof AmbulanceAllocationActivity);
        String token = device.top().getIntent().getStringExtra("token");
        // Going back returns to the dashboard, whose incidents list now also holds the new
        // incident, making three rows.
        device.back();
        device.click("iv_incidents_list");
        device.settle();
        assertTrue(waitFor(() -> rows("rv_in_service_ambulances") == 3));
        // Searches from the top for the row whose id text contains the new token.
        int row = 0;
        while (!rowText("rv_in_service_ambulances", row, "tv_incident_id").contains(token)) row++;
        list("rv_in_service_ambulances").findViewHolderForAdapterPosition(row).itemView.performClick();
        assertTrue(device.settle() instanceof AmbulanceAllocationActivity);

        // Own ready ambulances, then the mapped providers' ones, each nearest first.
        assertTrue(waitFor(() -> rows("rv_list_of_ambulances") == 7 && rows("rv_amb_list_map") == 2));
        // Each adjacent pair of own rows is compared, so distances must never decrease down the
        // list.
        for (int i = 1; i < 7; i++) assertTrue(km("rv_list_of_ambulances", i - 1) <= km("rv_list_of_ambulances", i));
        assertEquals("KA01AB1006", rowText("rv_list_of_ambulances", 0, "textView5"));
        assertEquals("KA05SW2001", rowText("rv_amb_list_map", 0, "textView5"));

        // The nearest has no driver, and the driver of KA01AB1005 is on another emergency: the app says so.
        rowView("rv_list_of_ambulances", 0, "ll_allocate_ambulance").performClick();
        // The result comes back asynchronously, so the test waits for the toast rather than
        // reading it at once.
        assertTrue(waitFor(() -> "No driver was found for this emergency".equals(toast())));
        // Clearing the toast means the next identical message must be a fresh one, not this one
        // read again.
        ShadowToast.reset();
        assertEquals("KA01AB1005", rowText("rv_list_of_ambulances", 2, "textView5"));
        rowView("rv_list_of_ambulances", 2, "ll_allocate_ambulance").performClick();
        assertTrue(waitFor(() -> "No driver was found for this emergency".equals(toast())));
        // Neither failed attempt assigned an ambulance to the incident.
        assertNull(incident("tokenizedUrl", token).get("ambulanceId"));

        assertEquals("KA01AB1001", rowText("rv_list_of_ambulances", 1, "textView5"));
        rowView("rv_list_of_ambulances", 1, "ll_allocate_ambulance").performClick();
        // A successful request returns to RalvaVioActivity. The incident then holds ambulance
        // 1001, and that ambulance holds the incident's token.
        assertTrue(device.await(10000) instanceof RalvaVioActivity);
        assertEquals("Ambulance request sent", toast());
        assertEquals(1001, incident("tokenizedUrl", token).get("ambulanceId").getAsInt());
        assertEquals(token, backend.find("ambulances", "ambulanceId", 1001).get("emergencyToken").getAsString());
    }

    @Test
    public void anAmbulanceWithNoKnownPositionIsListedLastForAllocation() {
        // Ambulance 1012's position is removed from its record before the screen loads. It must
        // then come last of the seven rows, after every ambulance that has a distance.
        JsonObject lost = backend.find("ambulances", "ambulanceId", 1012);
        lost.remove("latitude");
        lost.remove("longitude");
        signIn("ambmanager", "amb@1234");
        // The allocation screen is opened directly with an existing incident's token.
        device.open(new Intent(device.top(), AmbulanceAllocationActivity.class).putExtra("token", "H5N7P3LD"));
        assertTrue(waitFor(() -> rows("rv_list_of_ambulances") == 7 && rows("rv_amb_list_map") == 2));
        assertEquals("KA01AB1012", rowText("rv_list_of_ambulances", 6, "textView5"));
    }

    @Test
    public void aHiddenCallerOpensANewIncidentWithNoNumber() {
        // A single incoming call that has neither a name nor a number.
        RoboCursor calls = new RoboCursor();
        calls.setColumnNames(Arrays.asList(CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE));
        calls.setResults(new Object[][]{{null, null, String.valueOf(CallLog.Calls.INCOMING_TYPE), String.valueOf(System.currentTimeMillis())}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, calls);
        openIncidents();
        device.click("fab");
        device.settle();
        list("rv_call_history").findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(device.settle() instanceof AddIncidentActivity);
        // A null number leaves the phone field as an empty string.
        assertEquals("", text("et_pnp"));
    }

    @Test
    public void anEmergencyOpenedFromANotificationCanBeRejectedWithAReason() {
        signIn("ambmanager", "amb@1234");
        // The called_from_notification extra makes the screen offer a dialog of rejection reasons
        // when it opens.
        Intent intent = new Intent(device.top(), AmbulanceAllocationActivity.class)
                .putExtra("token", "H5N7P3LD").putExtra("called_from_notification", true);
        device.open(intent);
        // The first AlertDialog among all dialogs shown so far is taken, not simply the latest
        // dialog.
        AlertDialog reasons = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().get();
        // Choosing the second reason returns to RalvaVioActivity with a toast. It stores that
        // reason and marks the incident Inactive.
        reasons.getListView().performItemClick(null, 1, 1);
        assertTrue(device.await(10000) instanceof RalvaVioActivity);
        assertEquals("Done !!!", toast());
        JsonObject rejected = incident("tokenizedUrl", "H5N7P3LD");
        assertEquals("Ambulance is too far away", rejected.get("rejectedReason").getAsString());
        assertEquals("Inactive", rejected.get("status").getAsString());
    }
}
