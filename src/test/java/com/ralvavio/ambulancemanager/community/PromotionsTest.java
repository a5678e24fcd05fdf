/*
 * Exercises the promotions list and the form for adding or viewing a promotion, both reached from
 * the dashboard tile, against the fake backend from the shared community base. Tests pick a
 * location and read the list rows. They swipe a row to delete it with a chosen reason and open a
 * row read-only. They also fill the add form to check its validation messages, the derived
 * discount price and the record the backend stores. The camera test installs a StrictMode policy
 * whose listener records each file Uri that leaves the app.
 */
package com.ralvavio.ambulancemanager.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.StrictMode;
import android.os.strictmode.Violation;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.NewPromotionsAdd;
import com.ralvavio.ambulancemanager.activities.PromotionsListScreen;
import com.ralvavio.ambulancemanager.host.Device;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class PromotionsTest extends CommunityTest {

    private RecyclerView promotions() {
        return (RecyclerView) device.view("recycler_view");
    }

    @Test
    public void aLocationsPromotionsAreListedDeletedWithAReasonAndViewed() {
        openFromDashboard("tile_protions");
        assertEquals("How do promotions work? Tap here to learn more.", text("textRomoteValue"));
        // The info link can only start if some activity handles https views. So a browser activity
        // with a matching intent filter is registered in the package manager before the tap. The
        // test then compares the started intent's data with the expected Uri.
        Intent info = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.emt-service.example/promotions/info"));
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(device.top().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(device.top().getPackageManager()).addIntentFilterForActivity(browser, web);
        device.click("textRomoteValue");
        assertEquals(info.getData(), shadowOf(device.top()).getNextStartedActivity().getData());
        // Location index 1 has no promotions, so the empty message must show. Index 0 then lists
        // two rows.
        chooseLocation("edit_brnaches", 1);
        assertTrue(Device.pumpUntil(() -> device.view("tv_no_promotions").getVisibility() == View.VISIBLE, 5000));

        chooseLocation("edit_brnaches", 0);
        assertEquals(List.of("Full body check-up", "Free eye screening"), column(promotions(), "promtionTitle", 2));
        assertEquals("25% off", ((android.widget.TextView) cell(promotions(), 0, "discount_value")).getText().toString());

        ((PromotionsListScreen) device.top()).onSwiped(holder(promotions(), 1), ItemTouchHelper.LEFT, 1);
        // Swiping the second row left opens a reason dialog. Choosing the spinner's second entry
        // and confirming deletes the promotion from the list and stores that reason on backend
        // record 72.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((Spinner) reason.findViewById(R.id.spinner_noofunits)).setSelection(1);
        reason.findViewById(R.id.dele_yes_button).performClick();
        assertEquals(List.of("Full body check-up"), column(promotions(), "promtionTitle", 1));
        assertEquals("Promotion Deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Promotion information is Invalid/Expired", held("promotions", "id", 72).get(0).get("deleteReason").getAsString());

        // Tapping a remaining row opens the form read-only. The title field is disabled, the add
        // button is gone and the saved tags are listed.
        cell(promotions(), 0, "view_foreground").performClick();
        assertTrue(device.settle() instanceof NewPromotionsAdd);
        assertEquals("Promotion Details", text("page_title_tv"));
        assertEquals("Full body check-up", text("edit_promotion_title"));
        assertEquals("2030-01-01", text("promotional_et_startdate"));
        assertEquals("2029-12-15", text("compain_et_startdate"));
        assertFalse(device.view("edit_promotion_title").isEnabled());
        assertEquals(View.GONE, device.view("add_promotion_btn").getVisibility());
        assertEquals(List.of("Health check-up", "Diagnostics"), column((RecyclerView) device.view("promotion_recycler_view"), "tag_name", 2));
    }

    @Test
    public void aLocationWithNoAddressIsChosenByItsName() {
        // With the address removed from location 301's stored record before the screen loads, the
        // location field falls back to the location's name alone. This holds both on the list and
        // on a form opened from it.
        held("orgLocations", "locationId", 301).get(0).remove("locationAddress");
        openFromDashboard("tile_protions");
        chooseLocation("edit_brnaches", 0);
        assertEquals("City Care Hospitals , Indiranagar", text("edit_brnaches"));
        assertEquals(List.of("Full body check-up", "Free eye screening"), column(promotions(), "promtionTitle", 2));

        device.click("blood_request_add_fab");
        assertTrue(device.settle() instanceof NewPromotionsAdd);
        answered();
        assertEquals("City Care Hospitals , Indiranagar", text("edit_brnaches"));
    }

    @Test
    public void aPhotoTakenWithTheCameraIsShownOnTheNewPromotion() throws Exception {
        List<Violation> exposed = new ArrayList<>();   // a phone refuses file Uris that leave an app targeting API 24 or later
        // Using Runnable::run as the executor makes the listener run inline and collect each
        // violation. The final check can then assert that handing the camera an output Uri exposed
        // no file Uri.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyListener(Runnable::run, exposed::add).build());
        openFromDashboard("tile_protions");
        chooseLocation("edit_brnaches", 0);
        device.click("blood_request_add_fab");
        Activity form = device.settle();
        answered();
        // The button opens a list dialog whose first item starts the camera for a result. The
        // intent's output extra is the Uri where the camera is expected to write.
        device.click("btn");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 64 by 48 PNG is written at the output Uri's path before RESULT_OK is delivered, so the
        // form has an image to show there.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", new File(output.getPath()));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, device.view("promotion_image_view").getVisibility());
        assertTrue(exposed.isEmpty());
    }

    @Test
    public void aNewPromotionForTheChosenLocationIsSentWithTagsAndImage() throws Exception {
        openFromDashboard("tile_protions");
        chooseLocation("edit_brnaches", 0);
        device.click("blood_request_add_fab");
        assertTrue(device.settle() instanceof NewPromotionsAdd);
        answered();
        assertTrue(text("edit_brnaches").startsWith("City Care Hospitals , Indiranagar"));

        device.type("edit_promotion_title", "Monsoon dental camp");
        device.type("edit_promotion_description", "Cleaning and check-up for the whole family.");
        pickDate("promotional_image_startdate", 2030, 5, 10);
        // The promotion end (day 1) is set before its start (day 10). This makes the first save
        // fail with the date toast while the backend still holds only its initial three
        // promotions.
        pickDate("promotional_image_enddate", 2030, 5, 1);
        pickDate("compain_image_startdate", 2030, 5, 5);
        pickDate("compain_image_enddate", 2030, 5, 20);
        device.type("edit_mrp", "2000");
        device.type("edit_promotion_dicscount", "15");
        // The consumer price is the MRP less the percentage discount: 2000 − 15% × 2000 = 2000 −
        // 300 = 1700. The same value is later stored as the coupon price.
        assertEquals("Consumer discount price is 1700", text("discount_price_affect"));
        RecyclerView tags = (RecyclerView) device.view("promotion_recycler_view");
        // Tags at positions 0 and 2 are selected. They are stored joined by a comma with no space,
        // as the check of the added record shows.
        cell(tags, 0, "tag_layout").performClick();
        cell(tags, 2, "tag_layout").performClick();
        attachImage("promtn_add_attachment_tv", new byte[]{1, 2, 3, 4});

        device.click("add_promotion_btn");
        assertEquals("Discount To date should not be greater than Discount From Date", ShadowToast.getTextOfLatestToast());
        assertEquals(3, backend.list("promotions").size());

        // Moving the end date to day 31 satisfies every date rule. The save then returns to the
        // list with the new promotion third, tied to location 301, with its image kept as a
        // backend file.
        pickDate("promotional_image_enddate", 2030, 5, 31);
        device.click("add_promotion_btn");
        assertTrue(device.await(5000) instanceof PromotionsListScreen);
        assertEquals("Promotion Added Successfully..!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Full body check-up", "Free eye screening", "Monsoon dental camp"), column(promotions(), "promtionTitle", 3));
        JsonObject added = held("promotions", "title", "Monsoon dental camp").get(0);
        assertEquals(301, added.get("orgBranchId").getAsLong());
        assertEquals("Health check-up,Dental", added.get("tags").getAsString());
        assertEquals("2030-05-10T00:00:00Z", added.get("promoStartDate").getAsString());
        // The record's promoStartDate carries the promotion start, while endDate carries the
        // campaign end. Both are sent as UTC midnight.
        assertEquals("2030-05-20T00:00:00Z", added.get("endDate").getAsString());
        assertEquals(1700, added.get("couponPrice").getAsLong());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, backend.files.get(added.get("imageFileId").getAsString()).content);
    }

    @Test
    public void theFormChecksItsFieldsInOrderThenTheFourDateRules() {
        openFromDashboard("tile_protions");
        device.click("blood_request_add_fab");
        device.settle();
        // Each row gives a field id, the error shown when saving with that field and all later
        // ones still empty, and the value typed to move past it. A null value means the location
        // is picked instead. The row order is the order in which the form reports missing fields.
        String[][] fields = {{"edit_promotion_title", "Please Enter Name of Promotion", "Eye camp"},
                {"edit_brnaches", "Please Select Organisation Location", null},
                {"edit_promotion_description", "Please Enter Description", "Free screening"},
                {"promotional_et_startdate", "Please Select Promotion Start Date", "2030-05-10"},
                {"promotional_et_enddate", "Please Select Promotion End Date", "2030-05-31"},
                {"compain_et_startdate", "Please Select Campaign Start Date", "2030-05-05"},
                {"compain_et_enddate", "Please Select Campaign End Date", "2030-05-20"},
                {"edit_promotion_dicscount", "Please Enter Discount", "10"}};
        for (String[] f : fields) {
            device.click("add_promotion_btn");
            assertEquals(f[1], error(f[0]));
            if (f[2] != null) device.type(f[0], f[2]);
            else chooseLocation("edit_brnaches", 0);
        }
        // Each row gives promotion start and end, campaign start and end, then the expected toast.
        // The first row breaks more than one rule but shows only the first message, so the rules
        // are checked in the order the rows list them.
        String[][] dates = {{"2030-05-10", "2030-05-09", "2030-05-05", "2030-05-20", "Discount To date should not be greater than Discount From Date"},
                {"2030-05-10", "2030-05-31", "2030-05-11", "2030-05-20", "Adv Visible From date should be equal or less than Discount From date"},
                {"2030-05-10", "2030-05-31", "2030-05-05", "2030-05-04", "Adv Visible From date Should not be greater than Adv Visible To date"},
                {"2030-05-10", "2030-05-31", "2030-05-05", "2030-06-01", " Adv Visible To date should be equal or less than Discount To date"}};
        for (String[] d : dates) {
            device.type("promotional_et_startdate", d[0]);
            device.type("promotional_et_enddate", d[1]);
            device.type("compain_et_startdate", d[2]);
            device.type("compain_et_enddate", d[3]);
            device.click("add_promotion_btn");
            assertEquals(d[4], ShadowToast.getTextOfLatestToast());
        }
        // After a short pump the backend must still hold only three promotions, showing that no
        // refused save reached it.
        Device.pump(300);
        assertEquals(3, backend.list("promotions").size());
    }
}
