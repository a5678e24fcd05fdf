/*
 * Checks the ambulance list screens after sign-in. For the ambulance manager it covers the owned
 * and mapped lists, paging with the more button, the status filter and row details. For the
 * hospital manager it covers the ready-ambulances page. Expected counts come from the backend's
 * seed data, and assertions wait on row counts because rows arrive asynchronously.
 */
package com.ralvavio.ambulancemanager.ambulance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;

import com.ralvavio.ambulancemanager.activities.HospitalAmbulancesActivity;
import com.ralvavio.ambulancemanager.activities.ListOfAmbulancesActivity;

import org.junit.Test;

public class AmbulanceListsTest extends AmbulanceTestBase {

    /**
     * Opens the list screen from the dashboard and waits until the first pages are in: 10 owned
     * rows and 3 mapped ones.
     */
    private void openLists() {
        signIn("ambmanager", "amb@1234");
        device.click("iv_ambulance_button");
        device.await(10000);
        assertTrue(device.top() instanceof ListOfAmbulancesActivity);
        assertTrue(waitFor(() -> rows("rv_amb_list") == 10 && rows("rv_amb_list_map") == 3));
    }

    /**
     * Selects a filter entry without animation; position 0 is All, and 1 to 4 follow the labels in
     * the filter test.
     */
    private void filter(int position) {
        ((Spinner) device.view("spnr_ambulance_status")).setSelection(position, false);
    }

    @Test
    public void ownedAndMappedAmbulancesPageWithoutRepeatingRows() {
        openLists();
        assertEquals("KA01AB1001 - Ramesh Gowda", rowText("rv_amb_list", 0, "textView2"));
        assertEquals("Ready", rowText("rv_amb_list", 0, "tv_ambulance_status"));
        assertEquals("Swift Ambulance Services, Koramangala", rowText("rv_amb_list_map", 0, "tv_org_name"));
        assertEquals(View.VISIBLE, device.view("btn_more").getVisibility());

        // The second page adds two rows, 12 in all, and the last row is the twelfth seed vehicle,
        // so no row repeats; the more button then hides.
        device.click("btn_more");
        assertTrue(waitFor(() -> rows("rv_amb_list") == 12));
        assertEquals("KA01AB1012 - Shiva P", rowText("rv_amb_list", 11, "textView2"));
        assertEquals(View.GONE, device.view("btn_more").getVisibility());
        // Loading owned pages must not change the mapped list. The wait simply times out if the
        // list stays at 3, and the count is then asserted.
        waitFor(() -> rows("rv_amb_list_map") != 3);
        assertEquals(3, rows("rv_amb_list_map"));

        // A vehicle with a tracking device links to its live track; a row reused for an ambulance without oxygen
        // shows no oxygen mark.
        rowView("rv_amb_list", 0, "imageView4").performClick();
        Intent track = shadowOf(device.top()).getNextStartedActivity();
        // The track link carries the row's plate in lower case as the vehicle id.
        assertEquals("https://tracking.example/VTS/LiveTrack/?accountID=ACCOUNT_ID&vehicleID=ka01ab1001", track.getDataString());
        RecyclerView owned = list("rv_amb_list");
        // With no view cache, scrolling to 11 and then to 10 shows position 10 in a recycled
        // holder, which must clear an oxygen mark left by an earlier row.
        owned.setItemViewCacheSize(0);
        for (int position : new int[]{11, 10}) {
            owned.scrollToPosition(position);
            assertTrue(waitFor(() -> owned.findViewHolderForAdapterPosition(position) != null));
        }
        assertEquals(View.GONE, owned.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.oxygen_ll).getVisibility());
    }

    @Test
    public void eachStatusOfTheFilterListsOnlyThoseAmbulances() {
        openLists();
        String[] labels = {"All", "Ready", "In use", "Offline", "Out of service"};
        // Expected counts per filter position; for example, Ready lists 7 owned and 2 mapped. The
        // entries at position 0 are unused because the loop starts at 1.
        int[] owned = {0, 7, 2, 2, 1};
        int[] mapped = {0, 2, 0, 1, 0};
        for (int position = 1; position < labels.length; position++) {
            filter(position);
            int p = position;
            assertTrue(labels[p], waitFor(() -> rows("rv_amb_list") == owned[p] && rows("rv_amb_list_map") == mapped[p]));
            assertEquals(labels[p] + " :", ((android.widget.TextView) device.view("text_sel_state")).getText().toString());
        }
        // After the last filter, Out of service, no mapped row remains and the empty view is
        // shown.
        assertEquals(View.VISIBLE, device.view("empty_list_view_map").getVisibility());
    }

    @Test
    public void theHospitalManagersReadyAmbulancesPageListsOwnedAndMappedAmbulances() {
        // Setting three more ambulances to status 2 before sign-in makes a full page of 10 ready
        // owned rows, so more is offered; pressing it adds no row and hides the button.
        for (String id : new String[]{"1009", "1010", "1011"}) backend.find("ambulances", "ambulanceId", id).addProperty("status", 2);
        signIn("hospmanager", "hosp@1234");
        device.click("tile_ambulances");
        device.settle();
        assertTrue(device.top() instanceof HospitalAmbulancesActivity);
        assertTrue(waitFor(() -> rows("rv_amb_list") == 10));
        assertEquals(View.VISIBLE, device.view("btn_more").getVisibility());
        device.click("btn_more");
        assertTrue(waitFor(() -> device.view("btn_more").getVisibility() == View.GONE));
        assertEquals(10, rows("rv_amb_list"));

        // The mapped list's 3 rows fit on one page, so its own more button stays hidden.
        assertTrue(waitFor(() -> rows("rv_amb_list_map") == 3));
        assertEquals(View.GONE, device.view("btn_more_map").getVisibility());
    }
}
