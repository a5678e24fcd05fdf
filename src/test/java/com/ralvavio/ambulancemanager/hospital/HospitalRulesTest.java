/*
 * Checks the hospital manager's branch setup rules. The first test writes rows straight into the
 * local database through store and reads them back by branch, org type and kind. The UI tests
 * drive the setup wizard, the add-branch form, My Hospitals and a refused branch update, using the
 * tap, card, timings and row helpers of HospitalTestSupport. Each UI test signs in first, and
 * asynchronous work is awaited through Device.pumpUntil with a timeout.
 */
package com.ralvavio.ambulancemanager.hospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.AddFacilitiesTimingActivity;
import com.ralvavio.ambulancemanager.activities.AddSpecialitiesTimingActivity;
import com.ralvavio.ambulancemanager.host.Device;
import com.ralvavio.ambulancemanager.pojos.AvailabilityCapabilityVO;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class HospitalRulesTest extends HospitalTestSupport {

    /**
     * Inserts one capability row with the given status. An empty start also leaves the end time
     * empty; any other start gets the fixed 05:00 PM end, so rows with equal starts share one end.
     * Pass zero for the id that does not apply, because stored() names a row by the sum of all its
     * id fields.
     */
    private static void store(long branch, String orgType, long facilityId, long certificationId, String day, String start, int status) {
        AvailabilityCapabilityVO vo = new AvailabilityCapabilityVO();
        vo.setOrgBranchId(branch);
        vo.setOrgType(orgType);
        vo.setFacilityId(facilityId);
        vo.setCertificationId(certificationId);
        vo.setDayOfWeek(day);
        vo.setStartTime(start);
        vo.setEndTime(start.isEmpty() ? "" : "05:00 PM");
        db().insertAvailabilityCapabilityDetails(vo, status);
    }

    @Test
    public void storedRowsAreFoundByTheirBranchOrgTypeAndKind() {
        store(301, "Hospital", 1, 0, "", "", 1);
        store(302, "Hospital", 2, 0, "", "", 1);
        // Facility 3 is not listed below, because lookups here ask for the "Hospital" org type and
        // this row has none.
        store(301, null, 3, 0, "", "", 1);               // stored without an org type
        // These two day rows repeat facility 1 of branch 301 with the same 09:00 AM start, yet
        // stored(301, "facility") below still lists facility 1 only once.
        store(301, "Hospital", 1, 0, "MONDAY", "09:00 AM", 0);
        store(301, "Hospital", 1, 0, "FRIDAY", "09:00 AM", 0);
        store(301, "Hospital", 0, 2, "", "", 1);

        assertEquals(Arrays.asList("1"), stored(301, "facility"));
        assertEquals(Arrays.asList("2"), stored(302, "facility"));
        // The certification row has facility id 0 and certification id 2, so stored() sums to "2".
        // Branch 302 has no certification rows and gives an empty list.
        assertEquals(Arrays.asList("2"), stored(301, "certifications"));
        assertEquals(Collections.emptyList(), stored(302, "certifications"));
        AvailabilityCapabilityVO icu = db().getCapabilityAvailabilityList(301, "Hospital", "facility").get(0);
        // The MONDAY and FRIDAY rows share one start and end time, so they come back as a single
        // timing slot, and that slot then expands into its two days.
        assertEquals(1, db().getCapabilityAvailabilityTimingsList(icu, "facility").size());   // one slot, two days
        AvailabilityCapabilityVO slot = db().getCapabilityAvailabilityTimingsList(icu, "facility").get(0);
        assertEquals(2, db().getCapabilityAvailabilityTimingsDaysList(slot, "facility").size());
    }

    @Test
    public void wizardTimingsAllowOneUnfinishedSlotWhichIsDroppedOnReturnAndUntickedDaysGoEverywhere() {
        signInAsHospitalManager();
        tap("tile_hopital_branches_setup");
        tap(card("City Care Hospital - Indiranagar"));
        // From the branch card, save_view leads to the facilities timing screen that the
        // timings(...) lookups below search.
        tap("save_view");
        tap(timings("Intensive Care Unit").findViewById(R.id.add_timing));
        // A second add_timing while the first row has no times or day adds nothing, so the block
        // keeps one row.
        tap(timings("Intensive Care Unit").findViewById(R.id.add_timing));
        assertEquals(1, ((ViewGroup) timings("Intensive Care Unit").findViewById(R.id.ll_add_timings)).getChildCount());
        // Leaving with cancel_view and returning through save_view rebuilds the screen, and the
        // unfinished row is not kept, so the count drops to 0.
        tap("cancel_view");
        assertTrue(tap("save_view") instanceof AddFacilitiesTimingActivity);
        assertEquals(0, ((ViewGroup) timings("Intensive Care Unit").findViewById(R.id.ll_add_timings)).getChildCount());

        tap("save_view");
        assertTrue(tap("save_view") instanceof AddSpecialitiesTimingActivity);
        // Unticking Wednesday on a row that came from the server clears only that box while Monday
        // stays ticked. The app then removes capability 9004 from the backend without leaving the
        // specialities screen.
        tap(row(timings("Cardiology"), 0).findViewById(R.id.wed));   // stored from the server
        assertFalse(((CheckBox) row(timings("Cardiology"), 0).findViewById(R.id.wed)).isChecked());
        assertTrue(((CheckBox) row(timings("Cardiology"), 0).findViewById(R.id.mon)).isChecked());
        assertTrue(Device.pumpUntil(() -> backend.find("capabilities", "id", 9004) == null, 5000));
        assertTrue(device.top() instanceof AddSpecialitiesTimingActivity);
    }

    @Test
    public void theBranchFormAddsATimingRowOnlyOnceTheLastHasItsTimesAndADay() {
        signInAsHospitalManager();
        menu("action_add_branch");
        tap("add_timing");
        // With nothing filled in, a second tap still leaves one row.
        tap("add_timing");
        assertEquals(1, ((ViewGroup) device.view("ll_add_timings")).getChildCount());
        pickTime(device.view("start_time"), 9, 0);
        pickTime(device.view("end_time"), 17, 0);
        // Start and end times alone are not enough; the row also needs a ticked day before another
        // row can be added.
        tap("add_timing");
        assertEquals(1, ((ViewGroup) device.view("ll_add_timings")).getChildCount());
        tap("sat");
        tap("add_timing");
        assertEquals(2, ((ViewGroup) device.view("ll_add_timings")).getChildCount());
    }

    @Test
    public void aManagerWithoutBranchesIsToldSoInMyHospitals() {
        // Every seeded branch is reassigned to another manager username, so hospmanager owns none
        // and both empty-state texts of My Hospitals must show. Plain signIn is used here instead
        // of signInAsHospitalManager.
        for (com.google.gson.JsonElement branch : backend.list("orgBranches")) {
            branch.getAsJsonObject().addProperty("managerUsername", "someoneelse");
        }
        signIn("hospmanager", "hosp@1234");
        menu("action_my_hospitals");
        assertTrue(Device.pumpUntil(() -> device.view("text_none_preffered").isShown(), 5000));
        assertTrue(device.view("text_none_myorgbranches").isShown());
    }

    @Test
    public void aBranchUpdateTheServerRefusesLeavesTheScreenOpenAndTheBranchAsItWas() {
        signInAsHospitalManager();
        menu("action_my_hospitals");
        // Waits until the first card shows a non-empty hospital name before tapping it, then waits
        // until the form's bed field holds the stored 24.
        assertTrue(Device.pumpUntil(() -> device.top().findViewById(R.id.tv_hospital_name).isShown()
                && !"".contentEquals(((android.widget.TextView) device.view("tv_hospital_name")).getText()), 5000));
        tap(device.view("ll_nbh_rv_item_new"));
        assertTrue(Device.pumpUntil(() -> "24".contentEquals(((android.widget.TextView) device.view("edit_beds")).getText()), 5000));
        // The bed count becomes a non-number, and the action bar's custom view submits the update.
        device.type("edit_beds", "a few");
        ((AppCompatActivity) device.top()).getSupportActionBar().getCustomView().performClick();

        // The refusal arrives as a toast. The form is not finishing, and branch 301's
        // availableBeds in the backend is still 24.
        assertTrue(Device.pumpUntil(() -> "Server error, please try again later".equals(toast()), 5000));
        assertFalse(device.top().isFinishing());
        assertEquals(24, backend.find("orgBranches", "orgBranchId", 301).get("availableBeds").getAsInt());
    }
}
