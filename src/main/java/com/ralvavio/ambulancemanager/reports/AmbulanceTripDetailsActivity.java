/*
 * Shows a report of ambulance trips between two chosen dates, grouped by day and by vehicle, and
 * lets the user open one trip's full details or download its PDF invoice. The screen opens with
 * the last thirty days selected. Submit checks the range and sends a GET through VolleyRequester,
 * and the JSON reply comes back in onTaskFinished. That callback parses the summary with Gson,
 * copies each summary's money fields onto its EmergencyVO, groups trips by local calendar day, and
 * inflates one row view per trip into llScrollable. The invoice button runs the DownloadFile task,
 * which saves the PDF on a worker thread through downloadFile and then hands the file to a viewer
 * app.
 */
package com.ralvavio.ambulancemanager.reports;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.constants.SharedPreferencesManager;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.AmbulanceTripCostSummaryList;
import com.ralvavio.ambulancemanager.pojos.AmbulanceTripCostSummaryVO;
import com.ralvavio.ambulancemanager.pojos.EmergencyVO;
import com.ralvavio.ambulancemanager.pojos.OrgLocationVO;
import com.google.common.base.Ascii;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class AmbulanceTripDetailsActivity extends AppCompatActivity implements TaskListner {

    private static final String TAG = AmbulanceTripDetailsActivity.class.getSimpleName();

    private Dialog progressDialog = null;
    private Dialog dialogpopup = null;
    private ArrayList<OrgLocationVO> orgLocationVOArrayList = null;
    /**
     * Network Manager to communicate with Server
     */
    private RequestQueue mRequestQueue;

    private RecyclerView.LayoutManager mLayoutManager;
    TextView fromDate, toDate,edit_branches;
    Button submitButton;
    LinearLayout dateLayout, trip_not_Found;
    LinearLayout llScrollable;

    private int recylePos = -1;

    private int mYear, mMonth, mDay;
    /**
     * Trip summaries from the latest reply with code 0; each such reply replaces the list.
     */
    private ArrayList<AmbulanceTripCostSummaryList> ambulanceTrips;
    /**
     * Scratch reference that onTaskFinished reuses for whichever trip is being grouped or rendered
     * at the moment.
     */
    private EmergencyVO emergencyVO;
    private SharedPreferencesManager sharedPreferencesManager;
    /**
     * The whole parsed reply from the latest summary request; its code picks which branch of
     * onTaskFinished runs.
     */
    private AmbulanceTripCostSummaryVO ambulanceTripDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up every view with findViewById.
        setContentView(R.layout.activity_ambulance_trip_details);
        sharedPreferencesManager = SharedPreferencesManager.getInstance(this);
        mRequestQueue = EMT.getInstance().getRequestQueue();
        init();
    }


    private void init() {

        fromDate = findViewById(R.id.from_date);
        toDate = findViewById(R.id.to_date);
        submitButton = findViewById(R.id.btn_Submit);
        dateLayout = findViewById(R.id.ll_date);
        trip_not_Found = findViewById(R.id.trip_notFound);
        llScrollable = findViewById(R.id.ll_scrollable);
        edit_branches = findViewById(R.id.edit_branches);
        // The screen starts in the empty state, and onTaskFinished swaps the visibility once trips
        // arrive.
        trip_not_Found.setVisibility(View.VISIBLE);
        llScrollable.setVisibility(View.GONE);

        String todayDate, todayDateTag, befTenDays, befTenDaysTag;
        // One Calendar gives both ends of the default range: first now, then, after the
        // subtraction below, thirty days earlier at the same time of day.
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        todayDate = outputFormat.format(c.getTime());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        todayDateTag = sdf.format(c.getTime());
        // Each date view keeps two forms: the visible text holds only the day, while the tag holds
        // the full timestamp that Submit actually compares and sends.
        toDate.setText(todayDate);
        toDate.setTag(todayDateTag);

        // DAY_OF_YEAR arithmetic rolls across month and year boundaries, so going back thirty days
        // from early in a month lands in the previous month.
        c.add(Calendar.DAY_OF_YEAR, -30);

        befTenDays = outputFormat.format(c.getTime());

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        befTenDaysTag = sdf1.format(c.getTime());
        fromDate.setText(befTenDays);
        fromDate.setTag(befTenDaysTag);

        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Calendar is made on each click, so the picker opens on today rather than
                // on the date already shown.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(AmbulanceTripDetailsActivity.this,
                        (view1, year1, month, dayOfMonth) -> {
                            // Calendar.set(year, month, day) leaves the hour, minute and second
                            // untouched, so the tag keeps the time of day at which the picker was
                            // opened. The month is zero-based, just as DatePicker reports it.
                            c.set(year1, month, dayOfMonth);
                            String cd = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
                            String tag = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(c.getTime());
                            fromDate.setText(cd);
                            fromDate.setTag(tag);
                        }, mYear, mMonth, mDay);

                // future date selection not allowed
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the current day is kept in locals, and the same Calendar later sets the
                // picker's upper bound.
                final Calendar c = Calendar.getInstance();
                int currentYear = c.get(Calendar.YEAR);
                int currentMonth = c.get(Calendar.MONTH);
                int currentDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(AmbulanceTripDetailsActivity.this,
                        (view12, year, month, dayOfMonth) -> {
                            // As with fromDate, the chosen day keeps the time of day at which the
                            // picker was opened.
                            c.set(year, month, dayOfMonth);
                            String cd = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
                            String tag = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(c.getTime());
                            toDate.setText(cd);
                            toDate.setTag(tag);
                        }, currentYear, currentMonth, currentDay);

                // future date selection not allowed
                datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any inline error left on either view by an earlier rejected submit.
                fromDate.setError(null);
                toDate.setError(null);

                String fromDateText = "", toDateText = "";
                // The tag is read only when the visible text is non-empty. Empty text leaves the
                // value empty, and the checks below turn that into a toast.
                if (!fromDate.getText().toString().trim().isEmpty()) {
                    fromDateText = fromDate.getTag().toString().trim();
                }
                if (!toDate.getText().toString().trim().isEmpty()) {
                    toDateText = toDate.getTag().toString().trim();
                }

                // The day difference is only printed and does not decide whether the request is
                // sent. With empty input, getDateDiff catches the parse failure and yields 0.
                int dateDifference = (int) getDateDiff(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()), fromDateText, toDateText);
                System.out.println("dateDifference: " + dateDifference);

                if (TextUtils.isEmpty(fromDateText)) {
                    AppUtil.showToast(AmbulanceTripDetailsActivity.this, getString(R.string.text_please_select_fromdate));
                } else if (TextUtils.isEmpty(toDateText)) {
                    AppUtil.showToast(AmbulanceTripDetailsActivity.this, getString(R.string.text_please_select_todate));
                } else if (CommonUtils.stringToDate(fromDateText).after(CommonUtils.stringToDate(toDateText))) {
                    toDate.setError(getString(R.string.text_todate_not_less_fromdate));
                    Toast.makeText(AmbulanceTripDetailsActivity.this, getString(R.string.text_todate_not_less_fromdate), Toast.LENGTH_SHORT).show();
                } else {
                    // Only a complete and ordered range reaches the network call.
                    getAmbulanceTripDetails(fromDateText, toDateText);
                }
            }
        });

    }

    /**
     * Dismisses the dialog only while it is showing and then drops the reference, so a second call
     * does nothing.
     */
    private void progressDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes this screen; every other item goes to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Sends both timestamps as query parameters. The reply is not returned here: VolleyRequester
     * passes it to onTaskFinished, whose switch matches this same path string.
     */
    private void getAmbulanceTripDetails(String fromDate, String toDate) {
        if (AppUtil.isOnline(this)) {
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                // URLEncoder uses form encoding, so in a value like "2 12:30:00" the space becomes
                // "+" and each colon becomes "%3A".
                params.put("fromDate", URLEncoder.encode(fromDate, "UTF-8"));
                params.put("toDate", URLEncoder.encode(toDate, "UTF-8"));

                // GET request
                new VolleyRequester(this).StringRequester("/v1.0/getAmbulanceTripSummary", 0, params, 0);
            } catch (Exception e) {
                // An encoding failure is only printed; no request is sent and the user sees no
                // message.
                e.printStackTrace();
            }

        } else {
            // When offline, no request is made and the list keeps whatever it showed before.
            AppUtil.showToast(this, getString(R.string.connection_error));
        }
    }

    /**
     * Get a diff between two dates
     *
     * @param dateFormat the date format
     * @param oldDate    the older date
     * @param newDate    the newer date
     * @return the diff value, in the days
     */
    public static long getDateDiff(SimpleDateFormat dateFormat, String oldDate, String newDate) {
        try {
            // Both strings must parse with the given pattern. A failure on either one jumps to the
            // catch, and the method returns 0.
            Date dateNow = dateFormat.parse(newDate);
            Date datePast = dateFormat.parse(oldDate);
            long diff = dateNow.getTime() - datePast.getTime();
            // DAYS.convert truncates toward zero, so 47 hours gives 1 and 23 hours gives 0. A
            // newer date earlier than the older one gives a negative count.
            return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void saveTripDetails(EmergencyVO tripDetails) {
        // Stores the whole trip as JSON under the fixed key emergencyVO and replaces any earlier
        // entry. apply writes to disk asynchronously, while the in-memory value is visible at
        // once.
        Gson gson = new Gson();
        String json = gson.toJson(tripDetails);
        SharedPreferences sp = CommonUtils.getSP(this);
        sp.edit().putString("emergencyVO", json).apply();
    }

    /**
     * Task callback
     */

    @Override
    public void onTaskFinished(String methodName, String response, int req) {

        Log.e("methodName", methodName + "");
        Log.e("response", "--->" + response);

        switch (methodName) {

            case "/v1.0/getAmbulanceTripSummary":

                Display.Log.i("response : " + response);
                // A body that contains the text No Data Found counts as empty before any parsing,
                // so such a reply never reaches Gson.
                if (response != null && !response.contains("No Data Found")) {
                    Gson gson = new Gson();
                    ambulanceTripDetails = gson.fromJson(response, AmbulanceTripCostSummaryVO.class);

                    // Code 0 is the only case that renders rows. Code 9115, code 500 and every
                    // other code end in the empty state below.
                    if (ambulanceTripDetails.getCode() == 0) {
                        ambulanceTrips = ambulanceTripDetails.getAmbTripCostSummaryList();

                        if (ambulanceTrips != null && ambulanceTrips.size() > 0) {
                            Timber.e(String.valueOf(ambulanceTrips.size()));

                            trip_not_Found.setVisibility(View.GONE);
                            llScrollable.setVisibility(View.VISIBLE);
                            // Removes the rows from an earlier reply, so a new search replaces the
                            // list instead of adding to it.
                            llScrollable.removeAllViews();
                            // Groups trips by local calendar day, keyed by yyyy-MM-dd strings.
                            HashMap<String, ArrayList<EmergencyVO>> hashMap = new HashMap<>();

                            for (int i = 0; i < ambulanceTrips.size(); i++) {

                                // A trip without a schedule time is skipped and appears in no
                                // group.
                                if (ambulanceTrips.get(i).getEmergencyVO().getScheduleDateTime() != null) {
                                    String dateString = ambulanceTrips.get(i).getEmergencyVO().getScheduleDateTime();
                                    String convertDate = "";

                                    // The server time is parsed as UTC. The same formatter is then
                                    // switched to the device time zone and a day-only pattern, so
                                    // the group follows the local date: a trip at 20:00 UTC falls
                                    // on the next day in a zone four or more hours ahead.
                                    SimpleDateFormat toServer = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
                                    try {
                                        toServer.setTimeZone(TimeZone.getTimeZone("UTC"));
                                        Date date = toServer.parse(dateString);
                                        String pattern = "yyyy-MM-dd";
                                        toServer.applyPattern(pattern);
                                        toServer.setTimeZone(TimeZone.getDefault());
                                        convertDate = toServer.format(date);
                                    } catch (ParseException e) {
                                        // If parsing fails, convertDate stays empty, and all such
                                        // trips share one group under that empty key.
                                        Log.v("Exception", e.getLocalizedMessage());
                                    }

                                    // The summary's money and vehicle fields are copied onto its
                                    // EmergencyVO, so the rendered row and the JSON that
                                    // saveTripDetails stores both come from that one object.
                                    emergencyVO = ambulanceTrips.get(i).getEmergencyVO();
                                    emergencyVO.setG1Collected(ambulanceTrips.get(i).getG1Collected());
                                    emergencyVO.setG1Amount(ambulanceTrips.get(i).getG1Amount());
                                    emergencyVO.setG1Due(ambulanceTrips.get(i).getG1Due());
                                    emergencyVO.setVehicleType(ambulanceTrips.get(i).getVehicleType());
                                    emergencyVO.setNetAmount(ambulanceTrips.get(i).getNetAmount());
                                    emergencyVO.setTotalCost(ambulanceTrips.get(i).getTotalCost());
                                    emergencyVO.setUserAgreedToPay(ambulanceTrips.get(i).getUserAgreedToPay());
                                    emergencyVO.setDriverCollectedAmount(ambulanceTrips.get(i).getDriverCollectedAmount());
                                    emergencyVO.setAdditionalAmountCollected(ambulanceTrips.get(i).getAdditionalAmountCollected());
                                    emergencyVO.setAdditionalAmountRemarks(ambulanceTrips.get(i).getAdditionalAmountRemarks());
                                    emergencyVO.setCouponDiscountAmount(ambulanceTrips.get(i).getCouponDiscountAmount());
                                    emergencyVO.setCallCenterManageDiscount(ambulanceTrips.get(i).getCallCenterManageDiscount());
                                    emergencyVO.setVendorDiscount(ambulanceTrips.get(i).getVendorDiscount());
                                    emergencyVO.setDiscountAmount(ambulanceTrips.get(i).getDiscountAmount());


                                    // Adding to the list taken from the map changes it in place,
                                    // so an existing day needs no second put.
                                    if (hashMap.containsKey(convertDate)) {
                                        ArrayList<EmergencyVO> list = hashMap.get(convertDate);
                                        list.add(emergencyVO);
                                    } else {
                                        ArrayList<EmergencyVO> emergencyVOS = new ArrayList<>();
                                        emergencyVOS.add(emergencyVO);
                                        hashMap.put(convertDate, emergencyVOS);
                                    }

                                } else if (i == ambulanceTrips.size() - 1 && hashMap.isEmpty()) {
                                    // This runs when the last trip has no schedule time and no
                                    // earlier trip was grouped. The loop still finishes, and the
                                    // rendering below then has nothing to add.
                                    trip_not_Found.setVisibility(View.VISIBLE);
                                    llScrollable.setVisibility(View.GONE);
                                }

                            }

                            Log.e("hashmap size", String.valueOf(hashMap.size()));
                            // TreeMap orders the day keys as strings, and with the yyyy-MM-dd
                            // shape that puts the oldest day first.
                            TreeMap<String, ArrayList<EmergencyVO>> map = new TreeMap<String, ArrayList<EmergencyVO>>(hashMap);

                            for (Map.Entry<String, ArrayList<EmergencyVO>> entry : map.entrySet()) {
                                String dt = entry.getKey();
                                ArrayList<EmergencyVO> dtList = entry.getValue();
                                // Keeps each vehicle's trips of the day together under its header.
                                Collections.sort(dtList, (a, b) -> String.valueOf(a.getAmbulanceNo()).compareTo(String.valueOf(b.getAmbulanceNo())));
                                Log.e("dt222", dt + "");

                                // Counts trips for the current vehicle within this day. Because
                                // the list is sorted by vehicle, each vehicle's trips sit
                                // together, so vehicles A, A, B give the rows Trip 1, Trip 2, Trip
                                // 1.
                                int i = 0;
                                // A new map is made for each day, so vehicle headers and trip
                                // numbers start over on every date.
                                final HashMap<String, ArrayList<EmergencyVO>> hashVrtypeMap = new HashMap<>();
                                for (int k = 0; k < dtList.size(); k++) {

                                    emergencyVO = dtList.get(k);

                                    LayoutInflater finalView = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    final View v = finalView.inflate(R.layout.adapter_trip_details, null);
                                    final TextView trip_date = v.findViewById(R.id.trip_date);
                                    final TextView tv_ambType = v.findViewById(R.id.tv_ambType);
                                    final TextView tv_vehicle_no = v.findViewById(R.id.tv_vehicle_no);
                                    final TextView tv_from_loc = v.findViewById(R.id.tv_from_loc);
                                    final TextView tv_to_loc = v.findViewById(R.id.tv_to_loc);
                                    final TextView tv_distance = v.findViewById(R.id.tv_distance);
                                    final TextView tv_trip_count = v.findViewById(R.id.tv_trip_count);
                                    final LinearLayout ll_vehicle = v.findViewById(R.id.ll_vehicle);
                                    final TextView tv_g1_collected = v.findViewById(R.id.tv_g1_collected);
                                    final TextView tv_g1_comission = v.findViewById(R.id.tv_g1_comission);
                                    final TextView tv_g1_due = v.findViewById(R.id.tv_g1_due);
                                    final Button btn_payg1 = v.findViewById(R.id.btn_payg1);
                                    final Button btn_invoice = v.findViewById(R.id.btn_invoice);
                                    final Button btn_ViewMore = v.findViewById(R.id.btn_ViewMore);

                                    // The int cast drops any fractional part before formatting, so
                                    // 1234.75 is shown as 1,234 after the rupee sign.
                                    DecimalFormat formatter = new DecimalFormat("#,###,###");
                                    String yourFormattedString1 = formatter.format((int) dtList.get(k).getG1Collected());
                                    tv_g1_collected.setText(" \u20B9 " + yourFormattedString1);

                                    String yourFormattedString2 = formatter.format((int) dtList.get(k).getG1Amount());
                                    tv_g1_comission.setText(" ₹ " + yourFormattedString2);

                                    String yourFormattedString3 = formatter.format((int) dtList.get(k).getG1Due());
                                    tv_g1_due.setText(" ₹ " + yourFormattedString3);

                                    // A vehicle already seen on this day only gets a higher trip
                                    // number. Its header block stays hidden, so the vehicle name
                                    // and type appear once per vehicle per day.
                                    if (hashVrtypeMap.containsKey(dtList.get(k).getAmbulanceNo())) {
                                        ArrayList<EmergencyVO> lis = hashVrtypeMap.get(dtList.get(k).getAmbulanceNo());
                                        lis.add(dtList.get(k));
                                        i = i + 1;
                                        ll_vehicle.setVisibility(View.GONE);
                                    } else {
                                        ArrayList<EmergencyVO> emergencyVO1 = new ArrayList<>();
                                        emergencyVO1.add(dtList.get(k));
                                        i = 1;
                                        ll_vehicle.setVisibility(View.VISIBLE);
                                        // A null vehicle number leaves the name view as it was
                                        // inflated. Any failure while upper-casing is printed and
                                        // only skips the name.
                                        if (dtList.get(k).getAmbulanceNo() != null) {
                                            try {
                                                String ambName = Ascii.toUpperCase(dtList.get(k).getAmbulanceNo()) + ", ";
                                                tv_vehicle_no.setText(ambName);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // The label is the ambulance type alone when the vehicle
                                        // type maps to an empty string; otherwise the two are
                                        // joined by a hyphen.
                                        String versionName = CommonUtils.getVehicleType(dtList.get(k).getVehicleType());
                                        if (versionName.isEmpty()) {
                                            tv_ambType.setText(CommonUtils.ambulanceType(dtList.get(k).getAmbulanceType()));
                                        } else
                                            tv_ambType.setText(CommonUtils.ambulanceType(dtList.get(k).getAmbulanceType()) + "-" + versionName);

                                        hashVrtypeMap.put(dtList.get(k).getAmbulanceNo(), emergencyVO1);
                                    }
                                    tv_trip_count.setText("Trip " + i);
                                    tv_from_loc.setText(dtList.get(k).getInitiatedAddress());
                                    tv_to_loc.setText(dtList.get(k).getConversationAddress());
                                    tv_distance.setText(dtList.get(k).getDistanceInKms() + " Km(s)");

                                    // The date header appears only on the first row of each day.
                                    if (k == 0) {
                                        trip_date.setVisibility(View.VISIBLE);
                                        trip_date.setText(dt);
                                    } else {
                                        trip_date.setVisibility(View.GONE);
                                    }

                                    if (dtList.get(k).getG1Due() > 0) {
                                        btn_payg1.setVisibility(View.GONE);
                                    } else {
                                        btn_payg1.setVisibility(View.GONE);
                                    }

                                    // k is copied into an effectively final local, so the
                                    // listeners, which run later, use this row's index.
                                    int finalK = k;
                                    btn_ViewMore.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The trip reaches the details screen only through
                                            // shared preferences; the Intent carries no extras.
                                            saveTripDetails(dtList.get(finalK));
                                            Intent intent = new Intent(AmbulanceTripDetailsActivity.this, CompleteTripDetailsActivity.class);
                                            startActivity(intent);
                                        }
                                    });

                                    btn_invoice.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Without write permission, the tap only requests
                                            // write and read storage with request code 1. No
                                            // download starts, so the user must tap again after
                                            // granting.
                                            if (!CommonUtils.checkPermissions(AmbulanceTripDetailsActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                                CommonUtils.askUserToGrantRequiredPermissions(AmbulanceTripDetailsActivity.this,
                                                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
                                            } else {
                                                // For an emergency id of 0 the tap does nothing.
                                                if (dtList.get(finalK).getEmergencyId() != 0) {
                                                    createInvoiceRequest(dtList.get(finalK).getEmergencyId());
                                                }
                                            }
                                        }
                                    });

                                    // Rows are added day by day, and within a day in vehicle
                                    // order.
                                    llScrollable.addView(v);


                                }

                            }

                        } else {
                            Log.e("response", "No Data Found");
                            // A success code with a null or empty trip list shows the same empty
                            // state as code 9115.
                            trip_not_Found.setVisibility(View.VISIBLE);
                            llScrollable.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), "No TripDetails Found", Toast.LENGTH_LONG).show();
                        }
                    } else if (ambulanceTripDetails.getCode() == 9115) {
                        Log.e("response", "No Data Found");
                        trip_not_Found.setVisibility(View.VISIBLE);
                        llScrollable.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "No TripDetails Found", Toast.LENGTH_SHORT).show();
                    } else if (ambulanceTripDetails.getCode() == 500) {
                        Log.e("response", "sever error " + ambulanceTripDetails.getCode());
                        Toast.makeText(getApplicationContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        // A server error also resets the screen to the empty state.
                        trip_not_Found.setVisibility(View.VISIBLE);
                        llScrollable.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getApplicationContext(), "No TripDetails Found", Toast.LENGTH_SHORT).show();
                        trip_not_Found.setVisibility(View.VISIBLE);
                        llScrollable.setVisibility(View.GONE);
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "No TripDetails Found", Toast.LENGTH_SHORT).show();
                    trip_not_Found.setVisibility(View.VISIBLE);
                    llScrollable.setVisibility(View.GONE);
                }

                break;
        }
    }


    private void createInvoiceRequest(int orderId) {

        // The invoice URL is built from the build's server root, and the file is named after the
        // id: id 4521 gives Trip_4521.pdf.
        String fileUrl = BuildConfig.SERVER_URL + "/rest/AmbulanceTripCostSummary/ambulanceInvoiceFacilities?emergencyId=" + orderId;
        String fileName = "Trip_" + orderId + ".pdf";

        // execute returns at once. The download runs off the UI thread, and the viewer opens later
        // in onPostExecute.
        new DownloadFile("application/pdf").execute(fileUrl, fileName);
    }


    /**
     * Runs on the calling thread and does blocking network and file I/O. It is called from
     * doInBackground. All I/O and URL errors are logged, and the partly written file is
     * deleted.
     */
    public void downloadFile(String fileUrl, File directory) {
        try {
            Log.d("fileUrl", fileUrl);

            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            // FileOutputStream truncates a file that already exists, so a new download replaces an
            // earlier copy of the same invoice.
            FileOutputStream fileOutputStream = new FileOutputStream(directory);
            InputStream is = null;
            try {
                Log.d("response_code=", "" + urlConnection.getResponseCode());
                // getInputStream() throws for an error status, so an error body is never
                // written to the file.
                is = urlConnection.getInputStream();

                Log.d("response_code=", "" + urlConnection.getResponseCode());

                // Reads in 1 MB chunks. read returns -1 at the end of the stream, which ends the
                // loop.
                byte[] buffer = new byte[1024 * 1024];
                int bufferLength = 0;
                Log.d("1", "1");

                while ((bufferLength = is.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
                Log.d("1", "1");
            } finally {
                // The nested finally blocks close the output, then the input, then disconnect, and
                // each step still runs if the one before it throws.
                try {
                    fileOutputStream.close();
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } finally {
                        urlConnection.disconnect();
                    }
                }
            }
            Log.e("done", "done");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            directory.delete();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            directory.delete();
        } catch (IOException e) {
            e.printStackTrace();
            directory.delete();
        }
    }

    /**
     * Downloads one file into the Manager folder and then opens it. The constructor sets the MIME
     * type used for the viewer Intent, and execute takes the URL and the file name, in that order.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        File folder;
        String fileName;
        String content_type;
        Dialog dialog;


        public DownloadFile(String type) {
            content_type = type;
            // The folder sits at the root of primary external storage, and the mkdir below creates
            // only this one level.
            folder = new File(Environment.getExternalStorageDirectory(), "Manager");
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before the work starts, so the progress dialog is
            // showing while doInBackground runs.
            dialog = CommonUtils.showProgressDialog(AmbulanceTripDetailsActivity.this);
        }

        @Override
        protected Void doInBackground(String... strings) {

            String fileUrl = strings[0];
            // Kept in a field so that onPostExecute, on the UI thread, can rebuild the same path.
            fileName = strings[1];

            if (!folder.exists()) {
                folder.mkdir(); //If there is no folder it will be created.
            }

            File pdfFile = new File(folder, fileName);

            try {
                // Creates an empty file up front. If the download fails, the file is deleted and
                // no viewer is opened.
                if (!pdfFile.exists())
                    pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Log.e("File Url--", fileUrl);

            // Blocks this worker thread until the transfer ends or fails.
            downloadFile(fileUrl, pdfFile);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Built from the same folder and fileName as the File used in doInBackground.
            File file = new File(folder, fileName);

            if (dialog != null && dialog.isShowing())
                dialog.dismiss();

            Log.e("pdfFile", "" + file.getAbsolutePath());

            if (!file.exists()) {
                Toast.makeText(AmbulanceTripDetailsActivity.this, getString(R.string
                        .text_invoice_not_available), Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // From Android N, passing a file URI to another app throws
                // FileUriExposedException. So a content URI from the FileProvider registered under
                // the package name plus .provider is used, and read access is granted with this
                // Intent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri data_uri = FileProvider.getUriForFile(AmbulanceTripDetailsActivity.this,
                            getPackageName() + ".provider", file);
                    intent.setDataAndType(data_uri, content_type);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                } else {
                    // Older releases accept a plain file URI.
                    Uri data = Uri.fromFile(file);
                    intent.setDataAndType(data, content_type);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, data);
                }
                startActivity(intent);

            } catch (ActivityNotFoundException e) {
                // When no installed app handles the MIME type, the same toast as for a missing
                // file is shown.
                Toast.makeText(AmbulanceTripDetailsActivity.this, getString(R.string
                        .text_invoice_not_available), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onResume() {
        // Adds nothing to the default, so the list refreshes only on Submit, not when the user
        // comes back from another screen.
        super.onResume();
    }

}
