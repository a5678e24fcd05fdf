/*
 * Lets the user pick a from and to date, checks the range, requests trip decline records for that
 * range from a REST endpoint, and lists each record as an inflated row. init wires three click
 * listeners: the two date pickers store a display date in each TextView's text and a full
 * timestamp in its tag, and submit validates the tags before calling getAmbulanceDeclineDetails.
 * The reply comes back through the TaskListner callback onTaskFinished, which parses it with Gson
 * and either rebuilds the llScrollable container or shows the no-data panel. A Firebase Remote
 * Config fetch started from onCreate can replace the day limit that submit enforces.
 */
package com.ralvavio.ambulancemanager.reports;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.constants.SharedPreferencesManager;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.DeclineAmbulanceList;
import com.ralvavio.ambulancemanager.pojos.DeclineAmbulanceListVO;
import com.ralvavio.ambulancemanager.pojos.EmergencyVO;
import com.ralvavio.ambulancemanager.pojos.OrgLocationVO;
import com.ralvavio.ambulancemanager.pojos.TripDeclineDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * This activity is passed to VolleyRequester when a request is made, and as a TaskListner it also
 * receives the reply in onTaskFinished, so the view fields bound in init are the ones that reply
 * handling updates.
 */
public class AmbulanceTripDeclineDetails extends AppCompatActivity implements TaskListner {
    private static final String TAG = AmbulanceTripDeclineDetails.class.getSimpleName();
    Button submitButton;
    LinearLayout trip_not_Found, llScrollable;
    private RequestQueue mRequestQueue;
    LinearLayout  dateLayout;
    /**
     * Each date view holds two forms of the same moment: text in yyyy-MM-dd for display and a tag
     * in yyyy-MM-dd HH:mm:ss that submit reads and sends, so both must be set together.
     */
    TextView tvFrom, tvTo;
    private EmergencyVO emergencyVO;
    private SharedPreferencesManager sharedPreferencesManager;
    private ArrayList<OrgLocationVO> orgLocationVOArrayList = null;
    private Dialog dialogpopup = null;
    private Dialog progressDialog = null;
    private RecyclerView.LayoutManager mLayoutManager;
    private DeclineAmbulanceListVO declineAmbulanceListVO;
    private ArrayList<DeclineAmbulanceList> declineAmbulanceListArrayList;

    /**
     * Opening day for the from-date picker. These fields are reset to today on every click of
     * tvFrom, so that picker opens on today rather than on the date chosen before.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Index into orgLocationVOArrayList of the chosen branch. At -1 the request carries only the
     * two dates; above -1 it also carries that entry's branch and organisation ids.
     */
    private int recylePos = -1;
    TextView edit_branches;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Largest allowed gap, in whole days, between the two tags. It starts at 7 and may be replaced
     * when the remote config callback runs, so a submit made before that callback uses 7.
     */
    private int report_threshold_days = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ambulance_trip_details);
        // Preferences and the request queue come from app-wide singletons. init then binds views
        // and listeners, and the remote config fetch starts last and completes asynchronously.
        sharedPreferencesManager = SharedPreferencesManager.getInstance(this);
        mRequestQueue = EMT.getInstance().getRequestQueue();
        init();
        fetchRemoteInfoHelp();
    }

    private void init() {

        tvFrom = findViewById(R.id.from_date);
        tvTo = findViewById(R.id.to_date);
        submitButton = (Button) findViewById(R.id.btn_Submit);
        dateLayout = findViewById(R.id.ll_date);
        trip_not_Found = findViewById(R.id.trip_notFound);
        TextView tvFindBasedonDate = findViewById(R.id.textFound);
        tvFindBasedonDate.setText("No Data Found");
        llScrollable = findViewById(R.id.ll_scrollable);
        edit_branches = findViewById(R.id.edit_branches);
        // The no-data panel stays visible until a successful reply fills the list.
        trip_not_Found.setVisibility(View.VISIBLE);
        llScrollable.setVisibility(View.GONE);

        // Default range: the to date is the current moment and the from date is the same time of
        // day 30 days earlier. With the default threshold of 7, submitting this untouched range
        // computes 30 and is refused, so a narrower range has to be picked first.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat nowDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String nowDate = dateFormat.format(cal.getTime());
        String nowDateFormat1 = nowDateFormat.format(cal.getTime());


        tvTo.setText(nowDate);
        tvTo.setTag(nowDateFormat1);

        cal.add(Calendar.DAY_OF_YEAR, -30);


        String currentDate = dateFormat.format(cal.getTime());
        String currentDateFormat = nowDateFormat.format(cal.getTime());

        ((TextView) findViewById(R.id.from_date)).setText(currentDate);
        ((TextView) findViewById(R.id.from_date)).setTag(currentDateFormat);


        tvFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dpd = new DatePickerDialog(AmbulanceTripDeclineDetails.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // c still holds the time at which the picker was opened, and set()
                                // changes only year, month and day, so the tag keeps that time of
                                // day rather than midnight.
                                c.set(year, monthOfYear, dayOfMonth);
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                String selectedDate = dateFormat.format(c.getTime());
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormatCheck = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                                String selectedDateCheck = dateFormatCheck.format(c.getTime());


                                tvFrom.setText(selectedDate);
                                tvFrom.setTag(selectedDateCheck);


                            }
                        }, mYear, mMonth, mDay);
                // The limit is the current moment, so no day after today can be chosen.
                dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
                dpd.show();
            }
        });
        tvTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();


                // Unlike the from picker, this one opens on c's own fields, which hold today. Its
                // maximum is c's time at the click, so future days are blocked here too.
                DatePickerDialog dpd = new DatePickerDialog(AmbulanceTripDeclineDetails.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                c.set(year, monthOfYear, dayOfMonth);
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                String selectedDate = dateFormat.format(c.getTime());
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormatCheck = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                                String selectedDateCheck = dateFormatCheck.format(c.getTime());


                                tvTo.setText(selectedDate);
                                tvTo.setTag(selectedDateCheck);


                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH)
                        , c.get(Calendar.DAY_OF_MONTH));
                dpd.getDatePicker().setMaxDate(c.getTimeInMillis());
                dpd.show();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Errors are cleared first so that a message from an earlier refused submit does
                // not linger. The tag supplies each value; the displayed text only decides whether
                // the tag is read.
                tvFrom.setError(null);
                tvTo.setError(null);
                String fromDate = "";
                String toDate = "";
                if (!(tvFrom.getText().toString().trim().isEmpty())) {
                    fromDate = tvFrom.getTag().toString().trim();
                }
                if (!(tvTo.getText().toString().trim().isEmpty())) {
                    toDate = tvTo.getTag().toString().trim();
                }
                // This runs before the empty checks, which is possible only because getDateDiff
                // returns 0 instead of throwing on "". A range longer than report_threshold_days
                // is refused below.
                int dateDifference = (int) getDateDiff(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH), fromDate, toDate);
                System.out.println("dateDifference: " + dateDifference);

                // Checks run in this order and stop at the first failure: empty from, empty to,
                // from after to, range too long. The request is sent only when all of them pass.
                if (TextUtils.isEmpty(fromDate)) {
                    AppUtil.showToast(AmbulanceTripDeclineDetails.this, "Please select From Date");
                } else if (TextUtils.isEmpty(toDate)) {
                    AppUtil.showToast(AmbulanceTripDeclineDetails.this, "Please select To Date");
                } else if (CommonUtils.stringToDate(fromDate).after(CommonUtils.stringToDate(toDate))) {
                    tvTo.setError(" To date should not be less than From date");
                    Toast.makeText(AmbulanceTripDeclineDetails.this, " To date should not be less than From date", Toast.LENGTH_SHORT).show();
                } else if (dateDifference > report_threshold_days) {
                    tvTo.setError("Date range should not exceed " + report_threshold_days + " days");
                    Toast.makeText(AmbulanceTripDeclineDetails.this, "Date range should not exceed " + report_threshold_days + " days", Toast.LENGTH_SHORT).show();
                } else {
                    getAmbulanceDeclineDetails(fromDate, toDate);

                }
            }
        });

    }

    private void progressDismiss() {
        // Dismisses only a dialog that is showing, then drops the reference, so a repeated call
        // does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        // The toolbar home item closes this screen; every other item goes to the default handling.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void getAmbulanceDeclineDetails(String fromDate, String toDate) {
        // When offline, no request is built and only the connection-error toast is shown.
        if (AppUtil.isOnline(this)) {
            try {
                HashMap<String, String> params = new HashMap<>();
                if (recylePos > -1) {
                    params.put("orgBranchId", String.valueOf(orgLocationVOArrayList.get(recylePos).getLocationId()));
                    params.put("orgId", String.valueOf(orgLocationVOArrayList.get(recylePos).getOrgId()));
                }
                // URLEncoder turns the space in each timestamp into + and each colon into %3A, so
                // a time part of 10:05:00 is sent as 10%3A05%3A00.
                params.put("fromDate", URLEncoder.encode(fromDate, "UTF-8"));
                params.put("toDate", URLEncoder.encode(toDate, "UTF-8"));
                // The same path string is the case label in onTaskFinished, so the two must change
                // together or the reply goes unhandled. The handler ignores request code 0.
                new VolleyRequester(AmbulanceTripDeclineDetails.this).StringRequester("/rest/customerCareDashboard/getAmbulanceTripDeclineStatusBasedOnOrganization", Request.Method.GET, params, 0);
            } catch (Exception e) {
                // An exception while building or queuing the request is printed and swallowed, and
                // the screen stays as it was.
                e.printStackTrace();
            }


        } else {
            AppUtil.showToast(AmbulanceTripDeclineDetails.this, getString(R.string.connection_error));
        }
    }

    /**
     * Both strings are parsed with the given format and the old time is subtracted from the new,
     * so a new date earlier than the old one gives a negative count. TimeUnit.DAYS.convert
     * truncates toward zero: 36 hours gives 1, and minus 36 hours gives -1. Any parse failure, an
     * empty string included, prints the stack trace and returns 0.
     */
    public static long getDateDiff(SimpleDateFormat format, String oldDate, String newDate) {
        try {
            return TimeUnit.DAYS.convert(format.parse(newDate).getTime() - format.parse(oldDate).getTime(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void saveTripDetails(EmergencyVO emergencyVO) {
        // Gson serialises the object to JSON, which is stored under the key emergencyVO and
        // replaces any earlier value there. apply() writes to disk asynchronously.
        String jsonString = new Gson().toJson(emergencyVO);
        CommonUtils.getSP(AmbulanceTripDeclineDetails.this).edit().putString("emergencyVO", jsonString).apply();
    }

    @Override
    public void onTaskFinished(String method, String response, int requestCode) {
        Log.e("methodName", "" + method);
        Log.e("response", "--->" + response);
        // Only the decline-status path is handled; a reply for any other method passes through the
        // switch without effect.
        switch (method) {

            case "/rest/customerCareDashboard/getAmbulanceTripDeclineStatusBasedOnOrganization": {

                Display.Log.i("response : " + response);
                // A null body, or one that contains the text No Data Found, skips Gson entirely
                // and shows the empty panel.
                if (response != null && !response.contains("No Data Found")) {
                    declineAmbulanceListVO = new Gson().fromJson(response, DeclineAmbulanceListVO.class);
                    // Code 0 is success. If the list comes back null or empty, the "No Data Found"
                    // panel is shown. Every other code shows the "No Data Found" panel.
                    if (declineAmbulanceListVO.getCode() == 0) {
                        declineAmbulanceListArrayList = declineAmbulanceListVO.getDeclineAmbulanceList();
                        if (declineAmbulanceListArrayList != null && declineAmbulanceListArrayList.size() > 0) {
                            Timber.e(String.valueOf(declineAmbulanceListArrayList.size()));
                            trip_not_Found.setVisibility(View.GONE);
                            llScrollable.setVisibility(View.VISIBLE);
                            // Old rows are removed first, so each successful reply replaces the
                            // list rather than adding to it.
                            llScrollable.removeAllViews();

                            for (DeclineAmbulanceList declineAmbulanceList : declineAmbulanceListArrayList) {
                                EmergencyVO emergencyVO = declineAmbulanceList.getEmergencyVO();
                                // Rows are flattened: the inner loop inflates one view per decline
                                // detail, and every row in a group reads the same emergencyVO.
                                for (int i = 0; i < declineAmbulanceList.getTripDeclineDetails().size(); i++) {
                                    TripDeclineDetails data = declineAmbulanceList.getTripDeclineDetails().get(i);
                                    View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_trip_decline, null);
                                    LinearLayout emergencyDetails = view.findViewById(R.id.ll_emergecnyDetails);
                                    TextView emergencyID = view.findViewById(R.id.tv_emrgId);
                                    TextView fromLocatiom = view.findViewById(R.id.tv_from_loc);
                                    TextView toLocation = view.findViewById(R.id.tv_to_loc);
                                    emergencyID.setText("" + emergencyVO.getEmergencyId());
                                    fromLocatiom.setText(emergencyVO.getInitiatedAddress());
                                    toLocation.setText(emergencyVO.getConversationAddress());
                                    // Only the first row of each group shows the emergency header.
                                    // A group with three declines therefore shows one header above
                                    // three vehicle rows.
                                    if (i == 0) {
                                        emergencyDetails.setVisibility(View.VISIBLE);
                                    } else {
                                        emergencyDetails.setVisibility(View.GONE);
                                    }
                                    TextView tv_vehicle = view.findViewById(R.id.tv_vehicleData);
                                    TextView tv_declineDate = view.findViewById(R.id.tv_declineDate);
                                    TextView tv_reason = view.findViewById(R.id.tv_reason);
                                    LinearLayout lvOther = view.findViewById(R.id.lvOther);
                                    TextView tv_other_reason = view.findViewById(R.id.tv_other_reason);
                                    TextView tv_remarks = view.findViewById(R.id.tv_remarks);
                                    // The plate and the ambulance type are upper-cased together,
                                    // but the vehicle type is not. A plate ab12, ambulance type
                                    // als and vehicle type Van show as AB12,ALS-Van.
                                    tv_vehicle.setText((data.getLicensePlateNo() + "," + data.getAmbulanceType()).toUpperCase() + "-" + data.getVehicleType());
                                    if (data.getDeclineDate() != null) {
                                        String declineDate = "";
                                        // The decline time is parsed as UTC, and the same
                                        // formatter is then switched to a date-only pattern in the
                                        // device zone. At 23:30 UTC, a device at UTC+5:30 reads
                                        // 05:00 local time, so the row shows the next calendar
                                        // day. If parsing fails the row shows an empty date, and a
                                        // null date leaves the layout's own text in place.
                                        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
                                        try {
                                            // The zone has to be set before parse, because the
                                            // literal Z in the pattern carries no offset of its
                                            // own.
                                            inputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                            Date value = inputDateFormat.parse(data.getDeclineDate());
                                            inputDateFormat.applyPattern("yyyy-MM-dd");
                                            inputDateFormat.setTimeZone(TimeZone.getDefault());
                                            declineDate = inputDateFormat.format(value);
                                        } catch (ParseException e) {
                                            Log.v("Exception", e.getLocalizedMessage());
                                        }
                                        tv_declineDate.setText(declineDate);
                                    }
                                    tv_reason.setText(AppUtil.getData(data.getRejectReason()));
                                    tv_other_reason.setText(AppUtil.getData(data.getOtherReason()));
                                    // A null reject reason hides the other-reason row. "Others", in any letter
                                    // case, reveals the other-reason row.
                                    if ("Others".equalsIgnoreCase(data.getRejectReason())) {
                                        lvOther.setVisibility(View.VISIBLE);
                                    } else {
                                        lvOther.setVisibility(View.GONE);
                                    }
                                    tv_remarks.setText(data.getRemarks());
                                    llScrollable.addView(view);
                                }
                            }
                        } else {
                            trip_not_Found.setVisibility(View.VISIBLE);
                            llScrollable.setVisibility(View.GONE);
                        }
                    } else if (declineAmbulanceListVO.getCode() == 9115) {
                        Log.e("response", "No Data Found");
                        trip_not_Found.setVisibility(View.VISIBLE);
                        trip_not_Found.setVisibility(View.VISIBLE);
                        llScrollable.setVisibility(View.GONE);
                    } else if (declineAmbulanceListVO.getCode() == 500) {
                        Log.e("response", "sever error " + declineAmbulanceListVO.getCode());
                        trip_not_Found.setVisibility(View.VISIBLE);
                        llScrollable.setVisibility(View.GONE);
                    } else {
                        trip_not_Found.setVisibility(View.VISIBLE);
                        llScrollable.setVisibility(View.GONE);
                    }
                } else {
                    trip_not_Found.setVisibility(View.VISIBLE);
                    llScrollable.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    private void fetchRemoteInfoHelp() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The settings are built with the library defaults. The in-app defaults from
        // remote_config_defaults answer getString until fetched values are activated.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        Log.d("In", "fetchRemoteInfoHelp");

        // An expiration of 0 seconds asks for fresh values each time this screen is created rather
        // than reusing a cached copy.
        long cacheExpiration = 0;

        // The listener is registered against this activity, so it is removed when the activity
        // stops and cannot fire on a stopped screen.
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.d("fetch", "fetch:successful");
                    mFirebaseRemoteConfig.activate();
                }
                // The value is read whether or not the fetch succeeded, so a failed fetch still
                // yields the active or default value. An empty string sets the limit back to 7.
                String report_threshold = mFirebaseRemoteConfig.getString("report_threshold_days");
                if (report_threshold.isEmpty()) {
                    report_threshold_days = 7;
                } else {
                    report_threshold_days = Integer.parseInt(report_threshold);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Adds no work beyond the superclass call.
        super.onResume();
    }
}
