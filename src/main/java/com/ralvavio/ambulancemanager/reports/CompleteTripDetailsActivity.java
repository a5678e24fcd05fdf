/*
 * Shows the full record of a finished ambulance trip, read back from preferences. onCreate sets
 * the layout and calls init, which loads an EmergencyVO stored as JSON under the "emergencyVO"
 * key, binds every view, and fills them in turn: schedule date and time, vehicle label, distance,
 * addresses, per-item price rows, collections, discounts and totals. Money amounts are cast to int
 * and grouped with commas, and optional sections are hidden when their amounts are not positive.
 * The only state is the loaded VO and the view references, all set once inside init.
 */
package com.ralvavio.ambulancemanager.reports;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.pojos.EmergencyVO;
import com.ralvavio.ambulancemanager.pojos.TripPriceVOs;
import com.google.common.base.Ascii;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CompleteTripDetailsActivity extends AppCompatActivity {

    private EmergencyVO emergencyVO;
    private TextView from_loc, to_location, trip_date, trip_time, ambType,
            distance, tv_agreeToPay, tv_grand_total, tv_driver_collected,tv_discount_amount,
            tv_g1_collected, tv_g1_comission, tv_g1_due, tv_additional_charge, tv_add_reason, cc_discount,
            ven_discount,tv_net_payable,ccmanage_discount;

    /**
     * Each row holds one discount line inside the ll_discounts block and is shown only when that
     * discount is above zero.
     */
    private TableRow row_cc_discount, row_ven_discount,row_ccmanage_discount;
    /**
     * Price items of the loaded trip; each becomes one inflated row in ll_Prices, in list order.
     */
    ArrayList<TripPriceVOs> tripPriceVOs;
    LinearLayout ll_Prices,ll_add_charge,ll_discounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amb_complete_tripdetails);
        init();
    }

    /**
     * Reads the JSON saved under "emergencyVO" in the preferences returned by CommonUtils.getSP
     * and maps it with Gson into a new object on each call; this method writes nothing back.
     */
    public EmergencyVO loadTripDetails() {
        SharedPreferences sp = CommonUtils.getSP(this);
        Gson gson = new Gson();
        String toJson = sp.getString("emergencyVO", "");
        return gson.fromJson(toJson, EmergencyVO.class);
    }

    /**
     * Must run after setContentView, since every findViewById looks up the layout set in onCreate;
     * the VO is loaded first because each later step reads from it.
     */
    public void init() {
        emergencyVO = loadTripDetails();
        trip_date = findViewById(R.id.trip_date);
        trip_time = findViewById(R.id.trip_time);

        ambType = findViewById(R.id.ambType);
        from_loc = findViewById(R.id.from_loc);
        to_location = findViewById(R.id.to_location);
        distance = findViewById(R.id.distance);
        tv_g1_collected = findViewById(R.id.tv_g1_collected);
        tv_g1_comission = findViewById(R.id.tv_g1_comission);
        tv_g1_due = findViewById(R.id.tv_g1_due);

        ll_Prices = findViewById(R.id.ll_prices);

        tv_agreeToPay = findViewById(R.id.tv_agreeToPay);
        tv_grand_total = findViewById(R.id.tv_grand_total);
        tv_driver_collected = findViewById(R.id.tv_driver_collected);

        ll_add_charge = findViewById(R.id.ll_add_charge);
        tv_additional_charge = findViewById(R.id.tv_additional_charge);
        tv_add_reason = findViewById(R.id.tv_add_reason);
        cc_discount = findViewById(R.id.cc_discount);
        row_cc_discount = findViewById(R.id.row_cc_discount);
        ven_discount = findViewById(R.id.ven_discount);
        row_ven_discount = findViewById(R.id.row_ven_discount);
        ccmanage_discount = findViewById(R.id.ccmanage_discount);
        row_ccmanage_discount = findViewById(R.id.row_ccmanage_discount);
        ll_discounts = findViewById(R.id.ll_discounts);
        tv_net_payable = findViewById(R.id.tv_net_payable);
        tv_discount_amount = findViewById(R.id.tv_discount_amount);

        // Both stay empty if the schedule time cannot be parsed, so the date and time views are
        // then blank while the rest of the screen still fills.
        String tripDate = "", tripTime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        try {
            // The input is parsed as UTC, then the date and the time are both shown in the device
            // zone. For example, 20:30:00Z shows as 08:30 PM in UTC, or as 02:00 AM of the next
            // day on a UTC+05:30 device.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = sdf.parse(emergencyVO.getScheduleDateTime());

            sdf.applyPattern("yyyy-MM-dd");
            sdf.setTimeZone(TimeZone.getDefault());
            tripDate = sdf.format(date);

            sdf.applyPattern("hh:mm a");
            tripTime = sdf.format(date);
        } catch (ParseException e) {
            Log.v("Exception", e.getLocalizedMessage());
        }

        trip_date.setText(tripDate);
        trip_time.setText(tripTime);

        String ambBrand = emergencyVO.getAmbulanceNo();
        // Guava's Ascii.toUpperCase changes only ASCII letters, so a number like "ka01ab" shows as
        // "KA01AB".
        ambBrand = Ascii.toUpperCase(ambBrand);

        String typeStr = ambBrand + ", " + CommonUtils.ambulanceType(emergencyVO.getAmbulanceType());

        // The vehicle type is appended after a hyphen only when CommonUtils.getVehicleType gives a
        // non-empty string; otherwise the label stays as number plus ambulance type.
        if (!CommonUtils.getVehicleType(emergencyVO.getVehicleType()).isEmpty()) {
            typeStr = ambBrand + ", " + CommonUtils.ambulanceType(emergencyVO.getAmbulanceType()) +
                    "-" + CommonUtils.getVehicleType(emergencyVO.getVehicleType());
        }
        ambType.setText(typeStr);

        // Two decimals in the device locale, so 7.5 shows as "7.50 Km(s)".
        distance.setText(String.format("%.2f", emergencyVO.getDistanceInKms()) + " Km(s)");

        // Concatenating with "" means a null address is shown as the text "null".
        from_loc.setText("" + emergencyVO.getInitiatedAddress());

        to_location.setText("" + emergencyVO.getConversationAddress());

        // The pattern groups digits in threes; every amount is cast to int before formatting,
        // which drops any fraction, so 12345.9 shows as "12,345".
        DecimalFormat formatter = new DecimalFormat("#,###,###");

        // A positive G1 collected amount gets a "(-)" prefix as a deduction; zero or a negative
        // value is shown as is.
        if(emergencyVO.getG1Collected() > 0){
            tv_g1_collected.setText("(-)"+formatter.format((int)emergencyVO.getG1Collected()));
        }
        else {
            tv_g1_collected.setText("" + formatter.format((int) emergencyVO.getG1Collected()));
        }
        tv_g1_comission.setText("₹ " + formatter.format((int) emergencyVO.getG1Amount()));
        tv_g1_due.setText("₹ " + formatter.format((int) emergencyVO.getG1Due()));

        tripPriceVOs = emergencyVO.getTripPriceVOs();

        if (tripPriceVOs != null && tripPriceVOs.size() > 0) {
            try {
                for (int i = 0; i < tripPriceVOs.size(); i++) {
                    // Each item inflates its own row with no parent and appends it to ll_Prices,
                    // so rows appear in list order.
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    View addView = inflater.inflate(R.layout.adapter_trip_price, null);

                    TextView ambType = addView.findViewById(R.id.tv_facility);
                    TextView amtTv = addView.findViewById(R.id.tv_facility_price);

                    // A facility id of 0 marks the base fare row, labelled by its AC flag; any
                    // other id shows the facility name.
                    if (tripPriceVOs.get(i).getFacilityId() == 0) {
                        if (tripPriceVOs.get(i).isAC()) {
                            ambType.setText("Base Price(AC)");
                        } else {
                            ambType.setText("Base Price");
                        }
                    } else {
                        ambType.setText("" + tripPriceVOs.get(i).getFacilityName());
                    }
                    amtTv.setText("" + formatter.format((int) tripPriceVOs.get(i).getPrice()));
                    ll_Prices.addView(addView);
                }
            } catch (Exception e) {
                // An exception stops the remaining rows, but rows already added stay on screen.
                e.printStackTrace();
            }
        }

        tv_agreeToPay.setText("₹ " + formatter.format((int)emergencyVO.getUserAgreedToPay()));
        tv_discount_amount.setText("₹ " + formatter.format((int)emergencyVO.getDiscountAmount()));
        tv_driver_collected.setText("₹ " + formatter.format((int)emergencyVO.getDriverCollectedAmount()));

        // The whole discount block appears only when the coupon, vendor and call center manage
        // discounts add up to more than zero; each row inside is then shown or hidden on its own
        // value.
        if (emergencyVO.getCouponDiscountAmount() +
                emergencyVO.getVendorDiscount() +
                emergencyVO.getCallCenterManageDiscount() > 0) {

            ll_discounts.setVisibility(View.VISIBLE);

            if(emergencyVO.getCouponDiscountAmount() > 0) {
                row_cc_discount.setVisibility(View.VISIBLE);
                cc_discount.setText("(-)"+formatter.format((int)emergencyVO.getCouponDiscountAmount()));
            } else{
                row_cc_discount.setVisibility(View.GONE);
            }
            if(emergencyVO.getVendorDiscount() > 0) {
                row_ven_discount.setVisibility(View.VISIBLE);
                ven_discount.setText("(-)"+formatter.format((int)emergencyVO.getVendorDiscount()));
            } else {
                row_ven_discount.setVisibility(View.GONE);
            }
            if(emergencyVO.getCallCenterManageDiscount() > 0) {
                row_ccmanage_discount.setVisibility(View.VISIBLE);
                ccmanage_discount.setText(" (-)"+formatter.format((int)emergencyVO.getCallCenterManageDiscount()));
            } else {
                row_ccmanage_discount.setVisibility(View.GONE);
            }
        } else {
            ll_discounts.setVisibility(View.GONE);
        }

        // The discount and the G1 collected amount are subtracted from total cost before the int
        // cast, so 5000 - 500 - 1000 shows as "₹ 3,500".
        tv_grand_total.setText("₹ " + formatter.format((int)(emergencyVO.getTotalCost() - emergencyVO.getDiscountAmount() - emergencyVO.getG1Collected())));

        tv_net_payable.setText("₹ " + formatter.format((int)emergencyVO.getNetAmount()));
        // The extra charge section and its remarks appear only for a positive additional amount.
        if (emergencyVO.getAdditionalAmountCollected() > 0) {
            ll_add_charge.setVisibility(View.VISIBLE);
            tv_additional_charge.setText("₹ " + formatter.format((int)emergencyVO.getAdditionalAmountCollected()));
            tv_add_reason.setText(emergencyVO.getAdditionalAmountRemarks());
        } else {
            ll_add_charge.setVisibility(View.GONE);
        }
    }

    //handle actionbar click event
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button closes this screen; other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
