/*
 * Checks the tracking requests screen, whose list grows page by page through its view more button.
 * The send dialog refuses a short number, takes a number from the calls history, and then records
 * a request with the device's position. The position is set before signing in, so the recorded
 * initiatedLat matches deviceAt.
 */
package com.ralvavio.ambulancemanager.ambulance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.provider.CallLog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.CallsHistoryActivity;
import com.ralvavio.ambulancemanager.activities.IncidentsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.util.Arrays;

public class TrackingRequestsTest extends AmbulanceTestBase {

    @Test
    public void trackingRequestsPageAndANewOneGoesToATenDigitNumberWithThePosition() {
        deviceAt(12.9719, 77.6412);
        signIn("ambmanager", "amb@1234");
        device.menu("action_tracking_requests");
        device.settle();
        Activity requests = device.top();
        assertTrue(requests instanceof IncidentsActivity);
        assertTrue(waitFor(() -> rows("rv_list") == 10));
        // The phone number is read from the text of the row's call button.
        assertEquals("9845088888", rowText("rv_list", 0, "bt_call"));
        device.click("buttonviewmore");
        assertTrue(waitFor(() -> rows("rv_list") == 12));
        assertEquals("9731122334", rowText("rv_list", 11, "bt_call"));
        // Once the second page brings twelve rows, the view more button is hidden.
        assertEquals(View.GONE, device.view("buttonviewmore").getVisibility());

        // On this screen the add incident menu item opens the send dialog rather than a new
        // screen.
        device.menu("action_add_incident");
        device.settle();
        Dialog send = dialog();
        EditText phone = send.findViewById(R.id.et_phno);
        phone.setText("98765");
        send.findViewById(R.id.bt_send).performClick();
        // A five-digit number is refused with an error on the field itself.
        assertEquals("Please enter a valid 10 digit phone number", phone.getError().toString());

        // The number is taken from the calls history.
        RoboCursor calls = new RoboCursor();
        calls.setColumnNames(Arrays.asList(CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE));
        calls.setResults(new Object[][]{{"Kavya", "+919876501234", String.valueOf(CallLog.Calls.INCOMING_TYPE), String.valueOf(System.currentTimeMillis())}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, calls);
        // The calls history opens from inside the dialog. The same dialog and its phone field are
        // still in place when the pick returns.
        send.findViewById(R.id.button_cal_log).performClick();
        Activity history = device.settle();
        assertTrue(history instanceof CallsHistoryActivity);
        list("rv_call_history").findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(device.settle() instanceof IncidentsActivity);
        // The +91 prefix is dropped, leaving ten digits in the dialog's field.
        assertEquals("9876501234", phone.getText().toString());

        send.findViewById(R.id.bt_send).performClick();
        assertTrue(waitFor(() -> "SMS sent to patient".equals(toast())));
        // A successful send closes the dialog.
        assertFalse(send.isShowing());
        // The new request is the one with id 14 in the backend's trackingRequests.
        JsonObject sent = backend.find("trackingRequests", "id", 14);
        assertEquals("9876501234", sent.get("mobileNumber").getAsString());
        assertEquals("12.9719", sent.get("initiatedLat").getAsString());
        assertEquals("501", sent.get("driverProfileId").getAsString());
        // After sending, the list shows ten rows again, with the new number at the top.
        assertTrue(waitFor(() -> rows("rv_list") == 10 && rowText("rv_list", 0, "bt_call").equals("9876501234")));
    }
}
