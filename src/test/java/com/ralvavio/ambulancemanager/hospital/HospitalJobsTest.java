/*
 * Walks a hospital manager through branch setup on top of HospitalTestSupport. This covers the
 * facilities, specialities and insurance wizard, the new-branch form with location lookup, timings
 * and photos, and the per-branch edit screen. Choices are checked both in the app's local store
 * through db() and in the fake backend's lists. Sync tests run the started services by hand with
 * runStartedServices, then poll for the completion toast. Other tests check what survives a
 * failure: a photo whose file is gone, and saves refused once the backend's session tokens are
 * cleared, both stay marked as not uploaded.
 */
package com.ralvavio.ambulancemanager.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.AddFacilitiesActivity;
import com.ralvavio.ambulancemanager.activities.AddFacilitiesTimingActivity;
import com.ralvavio.ambulancemanager.activities.AddHospitalDetailsActivity;
import com.ralvavio.ambulancemanager.activities.AddInsuranceProvidersActivity;
import com.ralvavio.ambulancemanager.activities.AddSpecialitiesActivity;
import com.ralvavio.ambulancemanager.activities.AddSpecialitiesTimingActivity;
import com.ralvavio.ambulancemanager.activities.BranchesListActivity;
import com.ralvavio.ambulancemanager.activities.HospitalInfoManagement;
import com.ralvavio.ambulancemanager.activities.HospitalsListActivity;
import com.ralvavio.ambulancemanager.activities.RalvaVioActivity;
import com.ralvavio.ambulancemanager.host.Device;
import com.ralvavio.ambulancemanager.pojos.AvailabilityCapabilityVO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HospitalJobsTest extends HospitalTestSupport {

    @Test
    public void theBranchesTileLeadsThroughTheSetupWizardWhichStoresChoicesAndTimings() {
        signInAsHospitalManager();
        // The setup list shows two branches. Choosing one opens facilities, then facility timings,
        // specialities, speciality timings and insurance, each reached with save_view.
        assertTrue(tap("tile_hopital_branches_setup") instanceof BranchesListActivity);
        assertEquals(2, ((RecyclerView) device.view("rv_branches")).getAdapter().getItemCount());
        assertTrue(tap(card("City Care Hospital - Indiranagar")) instanceof AddFacilitiesActivity);

        // Two facilities are added and one already held is removed, leaving ids 1, 3 and 4 stored
        // for branch 301.
        tap(withText("Pharmacy"));
        tap(withText("X-Ray"));
        tap(withText("Blood Bank"));   // stored from the server: its server copy is deleted too
        assertEquals(Arrays.asList("1", "3", "4"), stored(301, "facility"));
        assertTrue(Device.pumpUntil(() -> backend.find("capabilities", "id", 9005) == null, 5000));

        assertTrue(tap("save_view") instanceof AddFacilitiesTimingActivity);
        // A new timing row needs both times before any day can be ticked; the refused tick leaves
        // Monday unchecked with a toast.
        tap(timings("Pharmacy").findViewById(R.id.add_timing));
        tap(row(timings("Pharmacy"), 0).findViewById(R.id.mon));   // a day before its times: refused
        assertEquals("Enter start and end time", toast());
        assertFalse(((CheckBox) row(timings("Pharmacy"), 0).findViewById(R.id.mon)).isChecked());
        pickTime(row(timings("Pharmacy"), 0).findViewById(R.id.start_time), 9, 0);
        pickTime(row(timings("Pharmacy"), 0).findViewById(R.id.end_time), 17, 0);
        // Each tick stores a day row for facility 3 of branch 301. days() reads these back as
        // MONDAY and TUESDAY with twelve-hour times.
        tap(row(timings("Pharmacy"), 0).findViewById(R.id.mon));
        tap(row(timings("Pharmacy"), 0).findViewById(R.id.tue));
        assertTrue(((CheckBox) row(timings("Pharmacy"), 0).findViewById(R.id.tue)).isChecked());
        assertEquals(Arrays.asList("MONDAY 09:00 AM-05:00 PM", "TUESDAY 09:00 AM-05:00 PM"), days(301, 3));

        assertTrue(tap("save_view") instanceof AddSpecialitiesActivity);
        // Tapping Neurology changes the stored speciality ids to 1 and 3. The timing screen that
        // follows shows Wednesday already ticked on Cardiology's first row.
        tap(withText("Neurology"));
        assertEquals(Arrays.asList("1", "3"), stored(301, "speciality"));
        assertTrue(tap("save_view") instanceof AddSpecialitiesTimingActivity);
        assertTrue(((CheckBox) row(timings("Cardiology"), 0).findViewById(R.id.wed)).isChecked());
        assertTrue(tap("save_view") instanceof AddInsuranceProvidersActivity);
        // The second certification and the last insurer tapped are each ticked twice, so neither
        // is stored and ids 1 and 2 remain in each list.
        tap(withText("JCI Accreditation"));
        tap(withText("ISO 9001"));
        tap(withText("ISO 9001"));   // changed mind before it was ever sent
        tap(withText("National Insurance"));
        tap(withText("ICICI Lombard"));
        tap(withText("ICICI Lombard"));
        assertEquals(Arrays.asList("1", "2"), stored(301, "certifications"));
        assertEquals(Arrays.asList("1", "2"), stored(301, "insurances"));
        device.type("search_view", "ici");   // a reused row shows its own insurer's state
        assertFalse(((CheckBox) withText("ICICI Lombard")).isChecked());

        // Finishing the wizard returns to the main activity with a saved toast.
        assertTrue(tap("finish_view") instanceof RalvaVioActivity);
        assertEquals("Data Saved Successfully", toast());
    }

    @Test
    public void theBranchDetailsFormChecksItsFieldsLocatesAndSavesTheBranchWithItsTimingsAndPictures() throws Exception {
        signInAsHospitalManager();
        assertTrue(menu("action_add_branch") instanceof AddHospitalDetailsActivity);
        tap("save_view");   // nothing filled in yet
        assertEquals("This field is mandatory", ((EditText) device.view("edit_name")).getError().toString());
        assertEquals("Enter a valid e-mail address", ((EditText) device.view("edit_email")).getError().toString());
        assertTrue(device.top() instanceof AddHospitalDetailsActivity);

        // The device location is set before tapping locate. The lookup runs in exactly one started
        // service, which must be run by hand before the city, district, pincode and latitude
        // fields fill in.
        locateDeviceAt(12.9719, 77.6412);
        tap("text_locate_me");
        assertEquals(1, runStartedServices());
        assertTrue(Device.pumpUntil(() -> text("edit_city").length() > 0, 5000));
        assertEquals("City 12.97N 77.64E", text("edit_city"));
        assertEquals("District 13.0N 77.6E", text("distedit_district"));
        assertEquals("129776", text("edit_pincode"));
        assertEquals("12.9719", text("edit_lat"));
        device.type("edit_name", "City Care Hospital - Whitefield");
        device.type("edit_reception_no", "08049876543");
        device.type("edit_email", "whitefield@citycare.example");
        tap("image_hosp_beds_plus");
        tap("image_hosp_beds_plus");
        assertEquals("20", text("text_hosp_beds"));

        // Three timing rows are built: 8 to 20 on Monday, 9 to 13 with Wednesday ticked before its
        // times, and 18 to 22 on Sunday. Friday is then added to the second row.
        tap("add_timing");
        pickTime(all(screen(), "start_time").get(0), 8, 0);
        pickTime(all(screen(), "end_time").get(0), 20, 0);
        tap(all(screen(), "mon").get(0));
        tap("add_timing");
        tap(all(screen(), "wed").get(1));   // ticked before the row's times are picked
        pickTime(all(screen(), "start_time").get(1), 9, 0);
        pickTime(all(screen(), "end_time").get(1), 13, 0);
        tap("add_timing");
        pickTime(all(screen(), "start_time").get(2), 18, 0);
        pickTime(all(screen(), "end_time").get(2), 22, 0);
        tap(all(screen(), "sun").get(2));
        tap(all(screen(), "fri").get(1));   // the rows were built again: the second keeps its days
        // Confirming the delete of the first row shifts the others up, so index 0 is now the 9 to
        // 13 row. Setting its end to 14:00 and adding Thursday gives the saved Wednesday, Friday
        // and Thursday rows at 09:00 AM-02:00 PM, while Monday's row is gone.
        tap(all(screen(), "action_view").get(0));
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        pickTime(all(screen(), "end_time").get(0), 14, 0);   // the rows left act on themselves
        tap(all(screen(), "thu").get(0));
        takePicture();

        // Saving creates branch 303 for the signed-in manager. It then moves on to the facilities
        // screen with branch id 303 and org id 16882 as intent extras.
        tap("save_view");
        assertTrue(Device.pumpUntil(() -> device.settle() instanceof AddFacilitiesActivity, 5000));
        JsonObject saved = backend.find("orgBranches", "orgBranchId", 303);
        assertEquals("hospmanager", saved.get("managerUsername").getAsString());
        assertEquals("City Care Hospital - Whitefield", saved.get("branchName").getAsString());
        assertEquals(20, saved.get("availableBeds").getAsInt());
        assertEquals(303, device.top().getIntent().getLongExtra("orgBranchId", 0));
        assertEquals(16882, device.top().getIntent().getLongExtra("orgId", 0));
        List<String> days = new ArrayList<>();
        // Only not-uploaded timing rows for branch 303 of org 16882 are gathered, in the order the
        // store returns them.
        for (AvailabilityCapabilityVO vo : db().getAllNotUploadedCapabilityAvailabilityDetails()) {
            if (vo.getOrgBranchId() == 303 && vo.getOrgId() == 16882) days.add(vo.getDayOfWeek() + " " + vo.getStartTime() + "-" + vo.getEndTime());
        }
        assertEquals(Arrays.asList("WEDNESDAY 09:00 AM-02:00 PM", "FRIDAY 09:00 AM-02:00 PM", "THURSDAY 09:00 AM-02:00 PM",
                "SUNDAY 06:00 PM-10:00 PM"), days);
        // The picture taken on the form is filed under branch 303, and none is left under branch
        // 0.
        assertEquals(1, db().getFileUploadImages(303).size());
        assertEquals(0, db().getFileUploadImages(0).size());

        // Two backs leave the form flow. My hospitals then lists three branches, the new one
        // included, once its adapter has loaded.
        device.back();
        device.back();
        assertTrue(menu("action_my_hospitals") instanceof HospitalsListActivity);
        assertTrue(Device.pumpUntil(() -> ((RecyclerView) device.view("rv_my_org_branches")).getAdapter() != null
                && ((RecyclerView) device.view("rv_my_org_branches")).getAdapter().getItemCount() == 3, 5000));
    }

    @Test
    public void myHospitalsListsTheBranchesAndSavesABranchsHoursBedsAndSwitches() {
        signInAsHospitalManager();
        assertTrue(menu("action_my_hospitals") instanceof HospitalsListActivity);
        RecyclerView list = (RecyclerView) device.view("rv_my_org_branches");
        assertTrue(Device.pumpUntil(() -> list.getAdapter() != null && text("tv_hospital_name").length() > 0, 5000));
        assertEquals("City Care Hospital - Indiranagar", text("tv_hospital_name"));
        assertEquals(2, list.getAdapter().getItemCount());
        View jayanagar = card("City Care Hospital - Jayanagar");
        // The distance text has a trailing space after KM, and the check matches it exactly.
        assertEquals("7.32 KM ", ((TextView) jayanagar.findViewById(R.id.tv_distance_in_kms)).getText().toString());

        assertTrue(tap(jayanagar) instanceof HospitalInfoManagement);
        // The branch's bed count arrives after the screen opens, so the test polls until it reads
        // 18.
        assertTrue(Device.pumpUntil(() -> "18".equals(text("edit_beds")), 5000));
        SwitchCompat pharmacy = (SwitchCompat) withText("Pharmacy");
        assertTrue(pharmacy.isChecked());
        // The Pharmacy switch is turned off, the emergency start set to 7:30 and the beds typed as
        // 20. All of these are sent when the action bar's custom view is tapped. Afterwards
        // capability 9008 is stored unavailable while 9009 stays available.
        pharmacy.performClick();
        pickTime(device.view("image_from"), 7, 30);
        device.type("edit_beds", "20");
        ((AppCompatActivity) device.top()).getSupportActionBar().getCustomView().performClick();

        assertTrue(Device.pumpUntil(() -> device.top().isFinishing(), 5000));
        assertEquals("Saved successfully", toast());
        JsonObject branch = backend.find("orgBranches", "orgBranchId", 302);
        assertEquals(20, branch.get("availableBeds").getAsInt());
        assertEquals("07:30 AM", branch.get("emergencyTimeFrom").getAsString());
        assertFalse(backend.find("capabilities", "id", 9008).get("availabilityStatus").getAsBoolean());
        assertTrue(backend.find("capabilities", "id", 9009).get("availabilityStatus").getAsBoolean());
    }

    @Test
    public void syncSendsWhatTheManagerEnteredAndTellsWhenItIsDone() throws Exception {
        signInAsHospitalManager();
        // Both pictures taken on an unsaved form are still listed when the form is reopened.
        // Removing one leaves a single picture, which the sync later uploads under branch 0.
        menu("action_add_branch");
        takePicture();
        takePicture();
        tap("cancel_view");
        menu("action_add_branch");   // the pictures wait for a branch; one is removed
        assertEquals(2, all(screen(), "iv_cancel").size());
        tap(all(screen(), "iv_cancel").get(0));
        assertEquals(1, all(screen(), "iv_cancel").size());
        tap("cancel_view");
        tap("tile_hopital_branches_setup");
        // On the second branch X-Ray is added with a 10 to 14 timing on Saturday and Sunday. The
        // remaining wizard screens are passed and one insurer is ticked before finishing.
        tap(card("City Care Hospital - Jayanagar"));
        tap(withText("X-Ray"));
        tap("save_view");
        tap(timings("X-Ray").findViewById(R.id.add_timing));
        pickTime(row(timings("X-Ray"), 0).findViewById(R.id.start_time), 10, 0);
        pickTime(row(timings("X-Ray"), 0).findViewById(R.id.end_time), 14, 0);
        tap(row(timings("X-Ray"), 0).findViewById(R.id.sat));
        tap(row(timings("X-Ray"), 0).findViewById(R.id.sun));
        tap("save_view");
        tap("save_view");
        tap("save_view");
        tap(withText("Star Health"));
        tap("finish_view");
        backend.list("capabilities").remove(backend.find("capabilities", "id", 9008));   // changed elsewhere meanwhile

        // Finishing started one sync service. Running it must empty the local not-uploaded rows
        // and add them to the backend as new capability rows.
        assertEquals(1, runStartedServices());
        assertTrue(Device.pumpUntil(() -> "Hospital data is in sync with the server".equals(toast()), 10000));
        assertEquals(0, db().getAllNotUploadedCapabilityAvailabilityDetails().size());
        List<String> sent = new ArrayList<>();
        for (JsonElement e : backend.list("capabilities")) {
            JsonObject row = e.getAsJsonObject();
            // Ids above 9009 are taken as rows created by this sync. Each is summarised as branch,
            // org type, flag, day and start time.
            if (row.get("id").getAsLong() > 9009) {
                sent.add(row.get("orgBranchId").getAsLong() + " " + row.get("orgType").getAsString() + " " + row.get("flag").getAsString()
                        + " " + row.get("dayOfWeek").getAsString() + " " + row.get("startTime").getAsString());
            }
        }
        // Five rows are expected: the facility with blank day and time, a row with day -- carrying
        // the start time, one row per ticked day, and the insurer with blank day and time.
        assertEquals(Arrays.asList("302 Hospital facility  ", "302 Hospital facility -- 10:00 AM", "302 Hospital facility SATURDAY 10:00 AM",
                "302 Hospital facility SUNDAY 10:00 AM", "302 Hospital insurances  "), sent);
        assertEquals(1, backend.list("gallery").size());
        assertEquals(0, backend.list("gallery").get(0).getAsJsonObject().get("orgBranchId").getAsLong());
        // The branches' rows are read back from the server afterwards, and found again by branch and type.
        assertTrue(Device.pumpUntil(() -> stored(302, "facility").equals(Arrays.asList("4"))
                && stored(301, "facility").equals(Arrays.asList("1", "2")), 5000));

        menu("action_sync");   // nothing new: the picture is not sent again
        assertEquals(1, runStartedServices());
        // The pump gives the second sync time to run, after which the gallery must still hold a
        // single entry.
        Device.pump(1500);
        assertEquals(1, backend.list("gallery").size());
    }

    @Test
    public void aPictureThatFailsToUploadStaysForTheNextSync() throws Exception {
        signInAsHospitalManager();
        menu("action_add_branch");
        takePicture();
        takePicture();
        tap("cancel_view");
        assertTrue(new File(db().getAllImages().get(1).getImage_path()).delete());   // the second photo is gone from the phone

        menu("action_sync");
        runStartedServices();
        assertTrue(Device.pumpUntil(() -> "Hospital data is in sync with the server".equals(toast()), 10000));
        assertEquals(1, backend.list("gallery").size());
        // The first picture is marked uploaded. The second, whose file was deleted, stays not
        // uploaded, yet the sync still reports completion.
        assertTrue(db().getAllImages().get(0).isUploaded());
        assertFalse(db().getAllImages().get(1).isUploaded());
    }

    @Test
    public void aSaveTheServerRefusesStaysForTheNextSync() {
        signInAsHospitalManager();
        tap("tile_hopital_branches_setup");
        tap(card("City Care Hospital - Jayanagar"));
        tap(withText("X-Ray"));
        // Four saves step through the wizard to its last screen, where finish_view is shown.
        for (int i = 0; i < 4; i++) tap("save_view");
        backend.tokens.clear();   // the session has ended on the server
        tap("finish_view");

        runStartedServices();
        Device.pump(2000);
        // The count is taken once the first sync has had two seconds. It is compared again after
        // another second without any new sync being started.
        long saves = saveCalls();
        Device.pump(1000);   // each sync tries the row once and leaves it for the next
        assertEquals(saves, saveCalls());
        assertEquals(1, db().getAllNotUploadedCapabilityAvailabilityDetails().size());
    }

    /**
     * Counts backend calls that begin with the capability save path, whatever query or body text
     * follows.
     */
    private long saveCalls() {
        return backend.calls.stream().filter(c -> c.startsWith("POST /rest/orgBranchCapabilityAvailability/save")).count();
    }

    private String text(String id) {
        return ((TextView) device.view(id)).getText().toString();
    }

    /** The day rows stored for a facility of a branch, as "DAY start-end". */
    private static List<String> days(long branch, long facilityId) {
        // The probe names branch, facility and org type, which the store uses to find that
        // facility's timing rows.
        AvailabilityCapabilityVO slot = new AvailabilityCapabilityVO();
        slot.setOrgBranchId(branch);
        slot.setFacilityId(facilityId);
        slot.setOrgType("Hospital");
        List<String> days = new ArrayList<>();
        for (AvailabilityCapabilityVO timing : db().getCapabilityAvailabilityTimingsList(slot, "facility")) {
            for (AvailabilityCapabilityVO day : db().getCapabilityAvailabilityTimingsDaysList(timing, "facility")) {
                // Day rows marked -- are skipped, so only ticked days are listed.
                if (!"--".equals(day.getDayOfWeek())) days.add(day.getDayOfWeek() + " " + day.getStartTime() + "-" + day.getEndTime());
            }
        }
        return days;
    }
}
