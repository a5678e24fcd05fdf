/*
 * Shows emergency incidents for one chosen day, filtered to Active or Inactive, newest first. The
 * day lives in the shared calendar field, which starts at today and changes through the date
 * picker opened from the action bar image. The status comes from the spinner position. Each date
 * or status change calls getIncidentsList, which sends a GET to /emergencyInfo/list.
 * onTaskFinished parses the JSON array, sorts it and hands it to LICAdapter with the lat and lon
 * extras this screen was started with, or shows an empty message matching the status. onCreate
 * sends no request itself; loading starts from the spinner listener set in onResume or from a date
 * pick.
 */
package com.ralvavio.ambulancemanager.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.LICAdapter;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.EmergencyInfo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IncidentsListActivity extends AppCompatActivity implements TaskListner {
    RecyclerView rvInServiceAmbulances;
    Toolbar toolbar;
    /**
     * The selected day. The pickers change only its date fields, and both the title and the date
     * query are formatted from it.
     */
    private Calendar calendar = Calendar.getInstance();
    private TextView tvEmptyListView;
    private int mYear, mMonth, mDay;
    /**
     * Indexed by spinner position: 0 sends "Active" and 1 sends "Inactive", so the spinner must
     * offer no more than these two positions.
     */
    private String[] emergenciesStatus = {"Active", "Inactive"};
    private Spinner spinnerItemsIncidents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incidents_list);
        tvEmptyListView = (TextView) findViewById(R.id.empty_list_view);
        rvInServiceAmbulances = (RecyclerView) findViewById(R.id.rv_in_service_ambulances);
        // The title shows day and month only, in dd/MM form.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM", Locale.ENGLISH);
        String stDate = simpleDateFormat.format(calendar.getTime());

        ActionBar actionbar = getSupportActionBar();
        // show custom view
        actionbar.setDisplayOptions(actionbar.getDisplayOptions() | ActionBar.DISPLAY_SHOW_CUSTOM);
        ImageView imageView = new ImageView(actionbar.getThemedContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.incidence_date);
        // Places the calendar image at the right end of the bar, vertically centred.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        layoutParams.rightMargin = 2;
        imageView.setLayoutParams(layoutParams);
        actionbar.setCustomView(imageView);
        actionbar.setTitle("Incidents on " + stDate);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at today's date each time, not at the day currently held in
                // calendar.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(IncidentsListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Changes only year, month and day; the time of day set when
                                // calendar was created stays.
                                calendar.set(year, monthOfYear, dayOfMonth);
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM", Locale.ENGLISH);
                                String stDate = simpleDateFormat.format(calendar.getTime());
                                getSupportActionBar().setTitle("Incidents on " + stDate);
                                // Reloads using the status currently chosen in the spinner.
                                getIncidentsList(spinnerItemsIncidents.getSelectedItemPosition());
                            }
                        }, mYear, mMonth, mDay);
                // Days after today cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        FloatingActionButton fabCallHistory = (FloatingActionButton) findViewById(R.id.fab);
        fabCallHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseLogAnalyticsEvents.createCustomEvent("CALL_HISTORY_FAB_CLICKED");
                Intent intent = new Intent(IncidentsListActivity.this, CallsHistoryActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on every resume; each selection reloads the list for that
        // status.
        spinnerItemsIncidents = (Spinner) findViewById(R.id.spnr_incident_status);
        spinnerItemsIncidents.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getIncidentsList(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

    }

    /**
     * Builds the list query from the status for the given position, latitude and longitude fixed
     * at "0", and the selected day written as weekday, month, day and year in English.
     */
    private void getIncidentsList(int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", emergenciesStatus[position]);
        params.put("latitude", "0");
        params.put("longitude", "0");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.ENGLISH);
        String stDate = simpleDateFormat.format(calendar.getTime());
        try {
            Display.Log.i("date=1" + stDate);
            Display.Log.i("URLEncoder date=1" + URLEncoder.encode(stDate, "UTF-8"));
            // URL-encoding turns the date's commas into %2C and spaces into +; if encoding fails,
            // the date parameter is left out.
            params.put("date", URLEncoder.encode(stDate, "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Display.Log.i("WEBSERVICE PARAMS=" + params.entrySet());

        VolleyRequester volleyRequester = new VolleyRequester(this);
        volleyRequester.StringRequester("/emergencyInfo/list", Request.Method.GET, params, 0);
    }

    /**
     * A non-null reply is parsed directly as a JSON array of EmergencyInfo; a null reply leaves
     * the screen unchanged.
     */
    @Override
    public void onTaskFinished(String methodName, String response, int httpStatusCode) {
        Display.Log.i("getClass().getSimpleName() : " + getClass().getSimpleName());
        Display.Log.i("methodName : " + methodName);
        Display.Log.i("response : " + response);

        switch (methodName) {
            case "/emergencyInfo/list":
                Display.Log.i("response1 : " + response);
                if (response != null) {
                    List<EmergencyInfo> emergencyInfoVOList
                            = Arrays.asList(new Gson().fromJson(response, EmergencyInfo[].class));
                    Display.Log.i("emergencyInfoVOList : " + emergencyInfoVOList.size());
                    // The reversal matters only for ties: sortedEmergencyList then sorts by date,
                    // and because Collections.sort is stable, rows with equal dates keep the
                    // reversed order.
                    Collections.reverse(emergencyInfoVOList);
                    if (emergencyInfoVOList.size() > 0) {
                        tvEmptyListView.setVisibility(View.GONE);
                        // The lat and lon extras of the intent that opened this screen are passed
                        // through as they are, null when absent.
                        CommonUtils.setRecyclerViewData(this, rvInServiceAmbulances, new LICAdapter(this, sortedEmergencyList(emergencyInfoVOList),
                                getIntent().getStringExtra("lat"), getIntent().getStringExtra("lon")));
                    } else {
                        // Clearing the adapter removes rows from an earlier date or status before
                        // the empty message shows.
                        rvInServiceAmbulances.setAdapter(null);
                        tvEmptyListView.setVisibility(View.VISIBLE);
                        // The message follows the spinner position, with 0 meaning Active.
                        if (spinnerItemsIncidents.getSelectedItemPosition() == 0) {
                            tvEmptyListView.setText(getResources().getString(R.string.no_active_incidents));
                        } else {
                            tvEmptyListView.setText(getResources().getString(R.string.no_inactive_incidents));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sorts the given list in place, newest initiated date first, and returns that same list.
     */
    private List<EmergencyInfo> sortedEmergencyList(List<EmergencyInfo> emergencyInfoVOList) {

        Collections.sort(emergencyInfoVOList, new Comparator<EmergencyInfo>() {
            @Override
            public int compare(EmergencyInfo emergencyInfo, EmergencyInfo t1) {
                return t1.getInitiatedDate().compareTo(emergencyInfo.getInitiatedDate());
            }
        });
        return emergencyInfoVOList;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, RalvaVioActivity.class);
            // Home returns to RalvaVioActivity with the task cleared, not to the previous
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    /**
     * A second date picker that, unlike the image's picker, opens at the day held in calendar; its
     * onDateSet updates the title and reloads just as the image's picker does. As an inner class
     * it reads and writes the enclosing activity's calendar and spinner.
     */
    public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = calendar;
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            calendar.set(year, month, day);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM", Locale.ENGLISH);
            String stDate = simpleDateFormat.format(calendar.getTime());
            getSupportActionBar().setTitle("Incidents on " + stDate);
            getIncidentsList(spinnerItemsIncidents.getSelectedItemPosition());
        }
    }
}
