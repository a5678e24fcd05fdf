/*
 * Drives the bidding screen as the ambulance manager. It checks that trips load ten at a time and
 * that scrolling brings the next page. A bid is refused when it has no amount and recorded when it
 * has one. Each bid goes through a dialog opened from a row's button, and results are checked in
 * both the list rows and the backend's tripBids list.
 */
package com.ralvavio.ambulancemanager.ambulance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.bidding.BiddingActivity;

import org.junit.Test;

public class BiddingTest extends AmbulanceTestBase {

    /**
     * The row is bound here, so its button works even when the row is off screen. The dialog shown
     * last is taken to be the one that this click opens.
     */
    private Dialog openBid(int position) {
        rowView("biddingRecycleView", position, "btnViewData").performClick();
        return dialog();
    }

    @Test
    public void tripsOpenForBidsPageOnScrollAndABidNeedsAnAmount() {
        signIn("ambmanager", "amb@1234");
        device.menu("action_bidding");
        device.settle();
        assertTrue(device.top() instanceof BiddingActivity);
        assertTrue(waitFor(() -> rows("biddingRecycleView") == 10));
        assertEquals(": ₹ 2600.0", rowText("biddingRecycleView", 1, "managerQuotedAmount"));

        // Scrolling to the tenth row asks for the next page. The list then grows from 10 to 12
        // rows, and the first page stays at the top.
        list("biddingRecycleView").scrollToPosition(9);
        assertTrue(waitFor(() -> rows("biddingRecycleView") == 12));
        assertEquals(": 6001", rowText("biddingRecycleView", 0, "tvEmergencyId"));
        assertEquals(": 6012", rowText("biddingRecycleView", 11, "tvEmergencyId"));

        openBid(11).findViewById(R.id.btnBiddingSubmit).performClick();
        assertEquals("Please Enter Bidding Amount", toast());
        // The bid count is still one, so the empty submit sent nothing.
        assertEquals(1, backend.list("tripBids").size());

        Dialog bid = openBid(11);
        ((EditText) bid.findViewById(R.id.editBidding)).setText("2199.5");
        bid.findViewById(R.id.btnBiddingSubmit).performClick();
        assertTrue(waitFor(() -> rowText("biddingRecycleView", 11, "managerQuotedAmount").equals(": ₹ 2199.5")));
        // The saved bid is looked up by the emergency id of row 11 (6012), and its amount must
        // match exactly.
        assertEquals(2199.5, backend.find("tripBids", "emergencyId", 6012).get("managerQuotedAmount").getAsDouble(), 0);
        assertEquals(12, rows("biddingRecycleView"));
    }
}
