/*
 * Lists location-tracking requests for the driver's organisation page by page and lets the driver
 * send a new request for a patient's phone number. getDriverUserLocationTrackingDetails sends a
 * GET with offset and max. onTaskFinished, matched on the same path string, appends that page to
 * the shared list, sorts it newest first, rebinds Incidentsdapter, and shows View more while the
 * server's total exceeds what is loaded. The add dialog accepts a typed 10-digit number or one
 * picked in CallsHistoryActivity and returned through onActivityResult.
 * saveDriverUserLocationTrackingDetails then posts it with the current location and geocoded
 * address. A successful save or the refresh item resets offset and the list before reloading, so a
 * fresh first page is never appended after old rows.
 */
package com.ralvavio.ambulancemanager.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.constants.Constants;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.DriverUserLocationTrackingDetails;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IncidentsActivity extends LocationActivity implements TaskListner {
    RecyclerView rv_list;
    CardView text_none;
    Button buttonviewmore;
    Dialog dialog;
    EditText et_phno;
    /**
     * Request code for the CallsHistoryActivity pick; onActivityResult fills the number field only
     * for results carrying this code.
     */
    private static final int RESULT_CALL = 123;
    /**
     * Page size sent as max. The View more button advances offset by the same 10, so pages neither
     * overlap nor skip rows as long as the two stay equal.
     */
    int max = 10;
    /**
     * Index of the first row of the next page; set back to 0 whenever the list is rebuilt from
     * scratch.
     */
    int offset = 0;
    /**
     * All rows loaded so far across pages; each successful GET response is appended here, and the
     * adapter is given this same list.
     */
    List<DriverUserLocationTrackingDetails> driverUserLocationTrackingDetails = new ArrayList<>();
    /**
     * Total row count from the last page response; compared with the list size to decide whether
     * View more is shown.
     */
    int totCount=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_incidents);
        buttonviewmore=(Button) findViewById(R.id.buttonviewmore);
        text_none=(CardView) findViewById(R.id.text_none);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout.
        rv_list.setHasFixedSize(true);
        rv_list.setLayoutManager(new LinearLayoutManager(this)
        {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // Example: after the first page offset is 0; one click makes it 10 and requests the next
        // 10 rows, which onTaskFinished appends to the rows already shown.
        buttonviewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                offset += 10;
                getDriverUserLocationTrackingDetails();

            }
        });

        getDriverUserLocationTrackingDetails();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_incidents_list, menu);
        return true;
    }

    /**
     * Handles up (closes the screen), the add-incident dialog and refresh; every case ends by
     * returning the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home :
                finish();
                break;
            case R.id.action_add_incident :
                // The dialog and its number field are kept in fields because onTaskFinished
                // dismisses the dialog after a successful save and onActivityResult writes a
                // picked number into the field.
                dialog = new Dialog(IncidentsActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_add_incident);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                Button bt_calllog = (Button) dialog.findViewById(R.id.button_cal_log);
                bt_calllog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForResult(new Intent(IncidentsActivity.this, CallsHistoryActivity.class), RESULT_CALL);
                    }
                });
                ImageView text_close = (ImageView) dialog.findViewById(R.id.text_close);
                et_phno = (EditText) dialog.findViewById(R.id.et_phno);
                Button bt_send = (Button) dialog.findViewById(R.id.bt_send);

                text_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }
                });
                bt_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only digits pass, and the text must be exactly 10
                        // characters. "9876543210" is accepted; "+919876543210" has 13 characters
                        // and is rejected.
                        if(et_phno.getText().toString().matches("^[0-9]+$") && et_phno.getText().toString().length()==10) {
                            saveDriverUserLocationTrackingDetails(et_phno.getText().toString());
                        }
                        else
                        {
                            et_phno.setError("Please enter a valid 10 digit phone number");

                        }

                    }
                });
                // Back presses and outside taps do not close it; only the close icon or a
                // successful save does.
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.action_refresh :
                // Refresh starts over with a new empty list and offset 0, so the reloaded first
                // page is not appended after old rows.
                driverUserLocationTrackingDetails = new ArrayList<>();
                offset = 0;
                getDriverUserLocationTrackingDetails();
                break;
            default :
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Posts a location request for the given number, tagged with the driver's profile id, current
     * coordinates and address, and the provider id; the reply is handled in onTaskFinished under
     * the same path.
     */
    public void saveDriverUserLocationTrackingDetails(String uno)
    {
        HashMap<String, String> params = new HashMap<>();
        // Stays 0 and is sent as "0" if the stored profile id cannot be read.
        Long driverProfileId = 0l;
        try {
            driverProfileId = CommonUtils.getLoginProfileIdFromSP();
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("mobileNumber", uno);
        params.put("driverProfileId", "" + driverProfileId);
        // Coordinates come from the location held by LocationActivity and are sent as plain
        // decimal strings.
        params.put("driverCurrentLong", String.valueOf(getCurrentLocation().getLongitude()));
        params.put("driverCurrentLat", String.valueOf(getCurrentLocation().getLatitude()));
        params.put("driverCurrentAddress", getAddressFromLatLang(getCurrentLocation().getLatitude(), getCurrentLocation().getLongitude()));
        params.put("isRequestUserLocation", String.valueOf(true));
        // The app's own organisation when no orgId is stored.
        params.put("ambulanceProviderId","" + CommonUtils.getSP(this).getLong("orgId", Constants.ORG_ID));
        Display.Log.i("params---> : " + params.toString());
        VolleyRequester volleyRequester = new VolleyRequester(this);
        volleyRequester.StringRequester("/DriverUserLocationTrackingDetails/saveDriverUserLocationTrackingDetails",
                Request.Method.POST, params, 0);

    }
    /**
     * Reverse-geocodes the first match and joins its address line, locality, admin area, country
     * and postal code, skipping null parts. Each part ends with a comma except the postal code,
     * which ends with a period: parts A, B, null, D, E give "A,B,D,E.". Every part is read before
     * anything is appended, so any failure, including an empty match list at get(0), returns an
     * empty string.
     */
    public String getAddressFromLatLang(double lat, double lang) {
        StringBuilder result = new StringBuilder();
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(lat, lang, 1);
            String address = addresses.get(0).getAddressLine(0);
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String zip = addresses.get(0).getPostalCode();
            String country = addresses.get(0).getCountryName();
            if (address != null) {
                result.append(address).append(",");
            }
            if (city != null) {
                result.append(city).append(",");
            }
            if (state != null) {
                result.append(state).append(",");
            }
            if (country != null) {
                result.append(country).append(",");
            }
            if (zip != null) {
                result.append(zip).append(".");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }
    /**
     * Requests one page for the organisation at the current offset and max. The reply is appended
     * in onTaskFinished, so a caller wanting a fresh list must clear it and reset offset first.
     */
    public void getDriverUserLocationTrackingDetails()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset","" + offset);
        params.put("max","" + max);
        params.put("ambulanceProviderId","" + CommonUtils.getSP(this).getLong("orgId", Constants.ORG_ID));
        VolleyRequester volleyRequester = new VolleyRequester(this);
        volleyRequester.StringRequester("/DriverUserLocationTrackingDetails/getDriverUserLocationTrackingDetails",
                Request.Method.GET, params, 0);

    }


    /**
     * Dispatches Volley replies by request path; a null reply or a JSONException is only logged.
     */
    @Override
    public void onTaskFinished(String methodName, String response, int httpStatusCode) {
        Display.Log.i("methodName : " + methodName);
        Display.Log.i("response--- : " + response);
        switch(methodName){
            case "/DriverUserLocationTrackingDetails/saveDriverUserLocationTrackingDetails":
                Display.Log.i("saveDriverUserLocationTrackingDetails response ---------> : " + response);
                if (response != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                        // Only code 0 counts as success; any other code leaves the dialog open
                        // with no message.
                        if (jsonObject.getInt("code") == 0) {
                                DriverUserLocationTrackingDetails driverUserLocationTrackingDetail
                                        = new Gson().fromJson(jsonObject.getString("driverUserLocationTrackingDetails"), DriverUserLocationTrackingDetails.class);
                                Display.Log.i("driverUserLocationTrackingDetail ---------> : SUCCESS " + driverUserLocationTrackingDetail.getDriverStatus());
                                dialog.dismiss();
                            Toast.makeText(this,"SMS sent to patient",Toast.LENGTH_SHORT).show();
                            // Resets paging before reloading so the request just saved shows up in
                            // a list rebuilt from the first page.
                            offset = 0;
                            driverUserLocationTrackingDetails.clear();
                            driverUserLocationTrackingDetails = new ArrayList<>();
                            getDriverUserLocationTrackingDetails();
                            }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "/DriverUserLocationTrackingDetails/getDriverUserLocationTrackingDetails":
                Display.Log.i("getDriverUserLocationTrackingDetails response ---------> : " + response);
                if (response != null) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                        // A missing code is treated as a failure and shows the empty card instead
                        // of raising a JSONException.
                        if (jsonObject.has("code") && jsonObject.getInt("code") == 0) {
                            List<DriverUserLocationTrackingDetails> driverUserLocationTrackingDetail
                                    = Arrays.asList(new Gson().fromJson(jsonObject.getString("driverUserLocationTrackingDetailsList"), DriverUserLocationTrackingDetails[].class));
                            // Appends to the rows of earlier pages; a fresh load relies on the
                            // list having been reset beforehand.
                            driverUserLocationTrackingDetails.addAll(driverUserLocationTrackingDetail);
                            totCount=jsonObject.getInt("totCount");
                            Display.Log.i("getDriverUserLocationTrackingDetails ---------> : SUCCESS " + totCount);
                            // Sorts newest first, since the comparator compares the second row's
                            // date against the first's. Rows from later pages are merged into this
                            // order rather than kept at the end.
                            Collections.sort(driverUserLocationTrackingDetails, new Comparator<DriverUserLocationTrackingDetails>() {
                                @Override
                                public int compare(DriverUserLocationTrackingDetails driverUserLocationTrackingDetail, DriverUserLocationTrackingDetails t1) {
                                    return t1.getInitatedDate().compareTo(driverUserLocationTrackingDetail.getInitatedDate());
                                }
                            });
                            // A new adapter over the whole list is set after every page,
                            // rebuilding all rows.
                            rv_list.setAdapter(new Incidentsdapter(this, driverUserLocationTrackingDetails));
                            // Example: totCount 25 with 20 rows loaded shows View more; once the
                            // next page brings the size to 25 it is hidden.
                            if(totCount>driverUserLocationTrackingDetails.size())
                            {
                                buttonviewmore.setVisibility(View.VISIBLE);

                            }
                            else
                            {
                                buttonviewmore.setVisibility(View.GONE);
                            }
                            // The empty card is hidden on any successful reply, even one whose
                            // page held no rows.
                            text_none.setVisibility(View.GONE);

                        }
                        else
                        {
                            // Rows already shown and the View more state are left unchanged.
                            text_none.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    /**
     * Both location callbacks only delegate to LocationActivity.
     */
    @Override
    void onGettingCurrentLocation(Location location) {
        super.onGettingCurrentLocation(location);
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
    }
    /**
     * Fills the dialog's number field with the number picked in CallsHistoryActivity; cancelled
     * results and results without data are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data==null)
            return;
        if (requestCode == RESULT_CALL && resultCode == RESULT_OK) {
            String phonenumber = data.getStringExtra("phonenumber");
            // Keeps the last 10 characters, e.g. "+919876543210" becomes "9876543210"; a shorter
            // number is kept whole.
            et_phno.setText(phonenumber.substring(Math.max(0, phonenumber.length() - 10)));


        }
    }
}
