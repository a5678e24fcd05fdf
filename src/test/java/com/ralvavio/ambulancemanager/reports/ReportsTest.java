/*
 * Drives the ambulance manager's trip and decline reports. openReport signs in and opens a report
 * from the menu, submit waits for the result list, and column reads one field from each list row,
 * writing "-" where that view or any parent up to the list is hidden. Expected dates go through
 * day(), which turns a seed's days-ago UTC time into the phone's local date, so the checks hold in
 * any default time zone. Other tests cover the trip details screen, the invoice PDF, how rows are
 * grouped and priced, and the date-range checks of both reports.
 */
package com.ralvavio.ambulancemanager.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvavio.ambulancemanager.AppTestBase;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.host.Device;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class ReportsTest extends AppTestBase {

    /** Signs in as the ambulance manager and opens a report from the dashboard menu. */
    private Activity openReport(String menuItem) {
        signIn("ambmanager", "amb@1234");
        device.menu(menuItem);
        return device.settle();
    }

    private void submit() {
        // Waits up to 10 s for ll_scrollable to become visible. The wait's result is not asserted,
        // so an empty or late list only shows up in the checks that follow.
        device.click("btn_Submit");
        View list = device.view("ll_scrollable");
        Device.pumpUntil(() -> list.getVisibility() == View.VISIBLE, 10000);
    }

    /** Picks a day in the date field's picker, as the user would. */
    private void pick(String id, LocalDate day) {
        device.click(id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker takes a zero-based month, hence getMonthValue() - 1. Idling the main looper
        // after the positive button lets the date field show the new day.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(String id) {
        return ((TextView) device.view(id)).getText().toString();
    }

    /** The shown texts of one view id inside each shown row of ll_scrollable ("-" where hidden). */
    private List<String> column(String id) {
        ViewGroup list = (ViewGroup) device.view("ll_scrollable");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The id is looked up by name in each row. The loop below then walks from that view up
            // to the list, so a row hidden at any level reports "-".
            View v = row.findViewById(device.top().getResources().getIdentifier(id, "id", device.top().getPackageName()));
            boolean shown = true;
            for (View p = v; p != list; p = (View) p.getParent()) shown &= p.getVisibility() == View.VISIBLE;
            out.add(shown ? ((TextView) v).getText().toString() : "-");
        }
        return out;
    }

    /** The local day of a seed time: days before today (UTC) at a UTC time. */
    private static String day(int daysAgo, String utcTime) {
        // Starts from today's UTC date and converts the seed's UTC instant to the default zone.
        // For example, day(2, "10:45:00") under UTC+14 becomes 00:45 of the next local day, one
        // day later than the UTC date.
        return LocalDate.now(ZoneOffset.UTC).minusDays(daysAgo).atTime(LocalTime.parse(utcTime))
                .atOffset(ZoneOffset.UTC).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate().toString();
    }

    @Test
    public void tripSummaryOverTheLastThirtyDaysWithDetailsAndInvoice() throws Exception {
        openReport("action_trip_report");
        assertTrue(device.top() instanceof AmbulanceTripDetailsActivity);
        // Without a pick, the from date defaults to 30 days before today and the to date to today,
        // both in the default zone.
        assertEquals(LocalDate.now().minusDays(30).toString(), text("from_date"));
        assertEquals(LocalDate.now().toString(), text("to_date"));

        submit();
        // Four trips of the manager's organisation on two days; the one 45 days ago and another organisation's are not.
        assertEquals(List.of(day(6, "10:00:00"), "-", "-", day(2, "10:45:00")), column("trip_date"));
        assertEquals(List.of("Madiwala, Bengaluru", "HSR Layout, Bengaluru", "BTM Layout, Bengaluru", "Indiranagar, Bengaluru"),
                column("tv_from_loc"));

        ViewGroup list = (ViewGroup) device.view("ll_scrollable");
        // Row 3 is the day-2 trip, and its View More opens the complete trip details.
        list.getChildAt(3).findViewById(R.id.btn_ViewMore).performClick();
        assertTrue(device.settle() instanceof CompleteTripDetailsActivity);
        assertEquals("KA05CD5678, BLS-Car", text("ambType"));
        assertEquals("Manipal Hospital, Old Airport Road", text("to_location"));
        device.back();

        Activity report = device.top();
        // The invoice of row 0, trip 9101, is fetched and saved before a viewer is started, so the
        // test waits up to 10 s for that activity start.
        list.getChildAt(0).findViewById(R.id.btn_invoice).performClick();
        assertTrue(Device.pumpUntil(() -> shadowOf(report).peekNextStartedActivity() != null, 10000));
        Intent view = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.ralvavio.ambulancemanager.provider", view.getData().getAuthority());
        // The content Uri names the file saved under Manager/, the folder provider_paths.xml shares.
        assertEquals("/invoices/Trip_9101.pdf", view.getData().getPath());
        // ISO-8859-1 keeps every byte as one char, so the PDF header, trailer and text objects can
        // be matched as plain strings.
        String pdf = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Manager/Trip_9101.pdf").toPath()),
                StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-1.4") && pdf.endsWith("%%EOF\n"));
        assertTrue(pdf.contains("(INVOICE - Trip 9101)") && pdf.contains("(Oxygen: Rs. 350.00)") && pdf.contains("(Net amount: Rs. 1,950.00)"));
    }

    @Test
    public void aTripsDetailsShowItsDayAndTimeInThePhonesZone() {
        TimeZone zone = TimeZone.getDefault();
        // Etc/GMT-14 is UTC+14 because Etc zone signs are inverted. The finally block restores the
        // old zone so later tests are not shifted.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));   // UTC+14: 10:45 UTC is 00:45 of the next day
        try {
            openReport("action_trip_report");
            submit();
            ((ViewGroup) device.view("ll_scrollable")).getChildAt(3).findViewById(R.id.btn_ViewMore).performClick();
            device.settle();
            // day() reads the same default zone, so its date moves forward together with the shown
            // 12:45 AM.
            assertEquals(day(2, "10:45:00") + " 12:45 AM", text("trip_date") + " " + text("trip_time"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void anInvoiceTheServerDoesNotHaveIsNotOpened() {
        Activity report = openReport("action_trip_report");
        submit();
        // Trip 9101 is removed from the backend after the list loaded, so the invoice request
        // finds nothing. A toast is shown, no activity starts and no file is written.
        backend.list("reportTrips").remove(backend.find("reportTrips", "emergencyId", 9101));
        ((ViewGroup) device.view("ll_scrollable")).getChildAt(0).findViewById(R.id.btn_invoice).performClick();
        assertTrue(Device.pumpUntil(() -> "Invoice not available".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(shadowOf(report).peekNextStartedActivity());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Manager/Trip_9101.pdf").exists());
    }

    @Test
    public void tripsAreGroupedByDayThenVehicleWithEachVehiclesTripCount() {
        openReport("action_trip_report");
        submit();
        // Day 6 came as KA01, KA05, KA01: the second KA01 trip joins the first under one header.
        assertEquals(List.of("KA01AB1234, ", "-", "KA05CD5678, ", "KA05CD5678, "), column("tv_vehicle_no"));
        assertEquals(List.of("ALS-Van", "-", "BLS-Car", "BLS-Car"), column("tv_ambType"));
        assertEquals(List.of("Trip 1", "Trip 2", "Trip 1", "Trip 1"), column("tv_trip_count"));
    }

    @Test
    public void amountsAreWorkedOutFromThePriceLinesAndShownInWholeRupees() {
        openReport("action_trip_report");
        submit();
        // Commission is 10% of the fare after discounts; due is the commission less what G1 collected.
        assertEquals(List.of(" ₹ 500", " ₹ 0", " ₹ 0", " ₹ 1,000"), column("tv_g1_collected"));
        assertEquals(List.of(" ₹ 195", " ₹ 90", " ₹ 123", " ₹ 245"), column("tv_g1_comission"));
        assertEquals(List.of(" ₹ -305", " ₹ 90", " ₹ 123", " ₹ -755"), column("tv_g1_due"));

        ViewGroup list = (ViewGroup) device.view("ll_scrollable");
        list.getChildAt(3).findViewById(R.id.btn_ViewMore).performClick();
        device.settle();
        // Row 3's details list its price lines, show the vendor and care-centre discounts, and
        // hide row_cc_discount and the additional-charge block.
        ViewGroup prices = (ViewGroup) device.view("ll_prices");
        assertEquals("Base Price(AC)", ((TextView) prices.getChildAt(0).findViewById(R.id.tv_facility)).getText().toString());
        assertEquals("1,200", ((TextView) prices.getChildAt(1).findViewById(R.id.tv_facility_price)).getText().toString());
        assertEquals("₹ 2,450", text("tv_agreeToPay"));
        assertEquals("₹ 250", text("tv_discount_amount"));
        assertEquals(View.GONE, device.view("row_cc_discount").getVisibility());
        assertEquals("(-)200", text("ven_discount"));
        assertEquals(" (-)50", text("ccmanage_discount"));
        assertEquals("₹ 1,450", text("tv_grand_total"));
        assertEquals("₹ 2,450", text("tv_net_payable"));
        assertEquals(View.GONE, device.view("ll_add_charge").getVisibility());
        device.back();

        ((ViewGroup) device.view("ll_scrollable")).getChildAt(1).findViewById(R.id.btn_ViewMore).performClick();
        device.settle();
        assertEquals("₹ 150", text("tv_additional_charge"));
        assertEquals("Waiting charges", text("tv_add_reason"));
        assertEquals("₹ 1,050", text("tv_net_payable"));
    }

    @Test
    public void aFromDateAfterTheToDateIsRefusedInBothReports() {
        openReport("action_trip_report");
        // A from date after the to date is rejected. The trip report puts an error on to_date,
        // shows trip_notFound and hides the list, while the decline report only shows a toast.
        pick("from_date", LocalDate.now().minusDays(1));
        pick("to_date", LocalDate.now().minusDays(5));
        device.click("btn_Submit");
        Device.pump(500);
        assertEquals("The to date cannot be before the from date", ((TextView) device.view("to_date")).getError().toString());
        assertEquals(View.VISIBLE, device.view("trip_notFound").getVisibility());
        assertEquals(View.GONE, device.view("ll_scrollable").getVisibility());

        device.back();
        device.menu("action_decline_report");
        assertTrue(device.settle() instanceof AmbulanceTripDeclineDetails);
        pick("from_date", LocalDate.now().minusDays(1));
        pick("to_date", LocalDate.now().minusDays(5));
        device.click("btn_Submit");
        assertEquals(" To date should not be less than From date", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void declineReportListsTheOrganisationsDeclinesUnderTheirEmergencies() {
        openReport("action_decline_report");
        assertTrue(device.top() instanceof AmbulanceTripDeclineDetails);
        submit();
        // 9201 declined twice (one header), 9202 once by this organisation; 9203 is 40 days ago.
        assertEquals(List.of("9201", "-", "9202"), column("tv_emrgId"));
        assertEquals(List.of("KA01AB1234,ALS-Van", "KA05CD5678,BLS-Car", "KA05CD5678,BLS-Car"), column("tv_vehicleData"));
        assertEquals(List.of(day(4, "10:00:00"), day(4, "10:05:00"), day(1, "11:20:00")), column("tv_declineDate"));
        assertEquals(List.of("Vehicle under maintenance", "Others", "Too far from the pickup"), column("tv_reason"));
        assertEquals(List.of("-", "Driver on leave", "-"), column("tv_other_reason"));
        assertEquals(List.of("Brake service due", "Asked another provider", "Crew on another trip"), column("tv_remarks"));
    }

    @Test
    public void aDeclineWithNoReasonIsListedWithAnEmptyReason() {
        // With rejectReason removed from 9201's first decline, that row still shows a reason view,
        // just with empty text; the other rows are unchanged.
        backend.find("tripDeclines", "emergencyId", 9201).getAsJsonArray("declines").get(0).getAsJsonObject().remove("rejectReason");
        openReport("action_decline_report");
        submit();
        assertEquals(List.of("9201", "-", "9202"), column("tv_emrgId"));
        assertEquals(List.of("", "Others", "Too far from the pickup"), column("tv_reason"));
        assertEquals(List.of("-", "Driver on leave", "-"), column("tv_other_reason"));
    }

    @Test
    public void aDeclineRangeLongerThanTheConfiguredThresholdIsRefused() {
        openReport("action_decline_report");
        // Forty days back to today is longer than the 30 days the message names. The error lands
        // on to_date and the list stays hidden.
        pick("from_date", LocalDate.now().minusDays(40));
        device.click("btn_Submit");
        Device.pump(500);
        assertEquals("Date range should not exceed 30 days", ((TextView) device.view("to_date")).getError().toString());
        assertEquals(View.GONE, device.view("ll_scrollable").getVisibility());
    }
}
