/*
 * Checks the blood request screens as the hospital manager, using CommunityTest's helpers. It
 * covers three cases: the list filtered by group and sign with a call to a requester, a complete
 * request that is sent and then appears under its group, and an empty form refused with an error
 * on each field. Each filter tap starts a request, and answered() waits out its progress dialog
 * before rows are read.
 */
package com.ralvavio.ambulancemanager.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvavio.ambulancemanager.activities.BloodRequestAddScreen;
import com.ralvavio.ambulancemanager.activities.BloodRequestListScreen;
import com.ralvavio.ambulancemanager.host.Device;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BloodRequestsTest extends CommunityTest {

    @Test
    public void theOpenRequestsOfTheChosenGroupAreListedAndARequesterCalled() {
        openFromDashboard("tile_bloodyfrds");
        RecyclerView rv = (RecyclerView) device.view("recycler_view");
        // Before any filter is changed, the list shows two requests.
        assertEquals(List.of("Lakshmi Devi", "Arjun Shetty"), column(rv, "tv_phone_name", 2));

        // Group B has no open requests, so the test waits for the empty view instead of a row
        // count.
        device.click("rb_b");
        assertTrue(Device.pumpUntil(() -> device.view("empty_view").getVisibility() == View.VISIBLE, 5000));
        device.click("rb_ab");
        answered();
        // The toggle turns the sign to negative, and AB- has one requester.
        device.click("toggle_pos_neg");
        answered();
        assertEquals(List.of("Gopal Iyer"), column(rv, "tv_phone_name", 1));
        assertEquals(View.GONE, device.view("empty_view").getVisibility());

        // The call icon asks for confirmation first. Only the positive button starts the
        // ACTION_CALL intent with the requester's number.
        cell(rv, 0, "iv_call").performClick();
        confirm();
        Intent call = shadowOf(device.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9886655443", call.getDataString());
    }

    @Test
    public void aNewRequestIsCheckedSentAndThenListed() {
        openFromDashboard("tile_bloodyfrds");
        device.click("blood_request_add_fab");
        assertTrue(device.settle() instanceof BloodRequestAddScreen);
        // Picks the second organisation location, whose name and address fill the location field
        // on two lines.
        chooseLocation("locationImg", 1);
        assertEquals("City Care Hospitals , Jayanagar\n45, 11th Main Road , Bengaluru - 560011", text("edit_location"));

        device.type("edit_name", "Ramesh Gowda");
        device.type("edit_phno", "98450");
        device.type("edit_purpose", "Bypass surgery");
        // pickDate takes months from 1, so 7 is July, as the stored 2030-07-01 shows.
        pickDate("image_date", 2030, 7, 1);
        device.click("img_time");
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 30);
        // Confirming the picker sets the 9:30 time, which is later stored as 09:30 AM.
        confirm();
        device.click("rb_o");
        device.click("toggle_pos_neg");
        ((Spinner) device.view("spinner_noofunits")).setSelection(1);

        // With only the phone too short, that field alone is refused. The date has no error, and
        // the five existing requests stay five.
        device.click("tv_accept_button");
        assertEquals("Please enter valid phone number", error("edit_phno"));
        assertNull(error("text_date"));
        assertEquals(5, backend.list("bloodRequests").size());

        device.type("edit_phno", "9845001122");
        device.click("tv_accept_button");
        // Once the request is sent, the app returns to the list screen.
        assertTrue(device.await(5000) instanceof BloodRequestListScreen);
        assertEquals("Blood Request Sent", ShadowToast.getTextOfLatestToast());
        // The sent request is found in the backend's bloodRequests by the name typed in the form.
        JsonObject sent = held("bloodRequests", "name", "Ramesh Gowda").get(0);
        assertEquals("O-", sent.get("bloodGroup").getAsString());
        // The second spinner entry stands for two units.
        assertEquals("2", sent.get("bloodUnits").getAsString());
        assertEquals("9845001122", sent.get("phoneNumber").getAsString());
        assertEquals("2030-07-01 09:30 AM", sent.get("requestedDate").getAsString());
        assertEquals("Bypass surgery", sent.get("remarks").getAsString());
        assertEquals(502, sent.get("requestedProfileId").getAsLong());
        assertTrue(sent.get("place").getAsString().startsWith("City Care Hospitals , Jayanagar"));

        RecyclerView rv = (RecyclerView) device.view("recycler_view");
        // The list is back on its first filter with the same two rows. The new request appears
        // only after O and the negative sign are chosen again.
        assertEquals(List.of("Lakshmi Devi", "Arjun Shetty"), column(rv, "tv_phone_name", 2));
        device.click("rb_o");
        answered();
        device.click("toggle_pos_neg");
        answered();
        assertEquals(List.of("Meena Joshi", "Ramesh Gowda"), column(rv, "tv_phone_name", 2));
    }

    @Test
    public void anEmptyFormIsRefusedFieldByField() {
        openFromDashboard("tile_bloodyfrds");
        device.click("blood_request_add_fab");
        device.settle();
        device.click("tv_accept_button");
        assertEquals("Please enter required patient name", error("edit_name"));
        assertEquals("Please enter valid phone number", error("edit_phno"));
        assertEquals("Please enter required date", error("text_date"));
        assertEquals("Please enter required time", error("text_time"));
        assertEquals("Please enter purpose", error("edit_purpose"));
        assertEquals("Please enter where should the donor come", error("edit_location"));
        // A short pump lets any delayed navigation run. settle then confirms the form is still on
        // top, so nothing was sent.
        Device.pump(300);
        assertTrue(device.settle() instanceof BloodRequestAddScreen);
        assertEquals(5, backend.list("bloodRequests").size());
    }
}
