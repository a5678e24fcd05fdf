/*
 * Drives the notifications screen opened from the dashboard tile, reading rows of its list by view
 * id and checking them against records the fake backend holds. One test taps rows to see which
 * kinds start another screen, then clears the list through a menu item and checks which profile's
 * records were removed. The other hands the screen a reload response directly and checks the rows
 * rebuilt from it.
 */
package com.ralvavio.ambulancemanager.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.AmbulanceAllocationActivity;
import com.ralvavio.ambulancemanager.activities.NotificationsActivity;
import com.ralvavio.ambulancemanager.host.Device;

import org.junit.Test;

import java.util.List;

public class NotificationsTest extends CommunityTest {

    private RecyclerView notifications() {
        return (RecyclerView) device.view("rv_notifications");
    }

    @Test
    public void myNotificationsAreListedOpenedByTypeAndCleared() {
        openFromDashboard("tile_notifications");
        assertEquals(List.of("Ambulance requested by Kavya Menon", "Emergency reported by Suresh Babu", "Blood request answered by Blood bank"),
                column(notifications(), "patientname_text", 3));
        assertEquals("Fracture", ((TextView) cell(notifications(), 0, "reportissue_text")).getText().toString());
        assertEquals("22, Residency Road, Bengaluru", ((TextView) cell(notifications(), 0, "address_text")).getText().toString());

        // The third row must start nothing when tapped. The first row opens the allocation screen
        // and carries its token as an intent extra.
        holder(notifications(), 2).itemView.performClick();
        assertNull(shadowOf(device.top()).getNextStartedActivity());
        holder(notifications(), 0).itemView.performClick();
        Intent opened = shadowOf(device.top()).getNextStartedActivity();
        assertEquals(AmbulanceAllocationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("tk9102", opened.getStringExtra("token"));

        // Clearing goes through a menu item and then a confirmation. The empty view must then
        // appear within five seconds. Only profile 502's records are removed; the single record
        // held for profile 501 stays.
        shadowOf(device.top()).clickMenuItem(R.id.mi_him);
        confirm();
        assertTrue(Device.pumpUntil(() -> device.view("textView_empty").getVisibility() == View.VISIBLE, 5000));
        assertEquals(0, held("gcmCommunications", "profileId", 502).size());
        assertEquals(1, held("gcmCommunications", "profileId", 501).size());
    }

    @Test
    public void aReloadShowsEachFieldOnItsOwnLine() {
        openFromDashboard("tile_notifications");
        column(notifications(), "patientname_text", 3);
        ((NotificationsActivity) device.top()).onTaskFinished("/rest/GCMCommunication/list",
                "[{\"gcId\":1,\"message\":\"Emergency reported\",\"patientName\":\"Asha\",\"reportedIssue\":\"Burns\","
                        + "\"initiatedAddress\":\"3, Lalbagh Road\",\"initiatedDate\":\"2030-01-10T10:00:00Z\",\"requestType\":1},"
                        + "{\"gcId\":2,\"message\":\"Undated\",\"initiatedDate\":\"\"}]", 0);
        // The reload carries two items, the second with an empty date and no issue or address. One
        // row is expected afterwards, showing the first item's own issue and address.
        assertEquals(List.of("Burns"), column(notifications(), "reportissue_text", 1));
        assertEquals("3, Lalbagh Road", ((TextView) cell(notifications(), 0, "address_text")).getText().toString());
    }
}
