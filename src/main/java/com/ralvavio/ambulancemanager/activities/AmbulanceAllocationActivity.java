/*
 * Shows one emergency's patient and two lists of candidate ambulances, each ordered by road
 * distance from the patient. onCreate asks the server for the organization's ambulances, and
 * onTaskFinished routes every server reply by its endpoint name. A list reply fills the patient
 * header and queues a distance matrix request through DistanceFromDistanceMatrixAPI. That
 * request's reply sorts and shows the list. After the organization list it asks for the provider
 * ambulances, which go through the same steps into the second list. mEmergencyInfoVO is set by the
 * first reply and read by every later step, so the provider step must come after it; accept,
 * reject and allocation replies lead back to RalvaVioActivity.
 */
package com.ralvavio.ambulancemanager.activities;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.LAACAdapter;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.CircleTransform;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.helpers.LinearLayoutManagerWithSmoothScroller;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.AmbulanceDetailsVO;
import com.ralvavio.ambulancemanager.pojos.EMTResponseVO;
import com.ralvavio.ambulancemanager.pojos.EmergencyInfoVO;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives every server reply through onTaskFinished, because each VolleyRequester here is built
 * with this activity as its listener.
 */
public class AmbulanceAllocationActivity extends AppCompatActivity implements TaskListner {

    private static final String TAG = AmbulanceAllocationActivity.class.getSimpleName();

    /**
     * Holds the organization's ambulances from nearbyOrgAmbulances; rv_amb_list_map holds the
     * provider ambulances from nearbyAmbulanceProviderAmbulances.
     */
    RecyclerView rvListOfAmbulances;
    RecyclerView rv_amb_list_map;
    /**
     * Paired with rv_amb_list_map (layout id empty_list_view_map), while empty_list_view_list1 is
     * paired with rvListOfAmbulances.
     */
    private TextView empty_list_view_list2;
    private TextView empty_list_view_list1;
    /**
     * Set only when a nearbyOrgAmbulances reply arrives; the provider step and the distance URL
     * both read it, so they assume that reply came first.
     */
    private EmergencyInfoVO mEmergencyInfoVO;
    private RequestQueue mRequestQueue;
    private TextView tvEmergencyType;
    private TextView tvName;
    private TextView tvAgeGender;
    private TextView tvAddress;
    private ImageView ivPatientPic;
    /**
     * Chooses whether the reject dialog opens and whether leaving the screen clears the task.
     */
    private boolean calledFromNotifcation;
    /**
     * Created on the first distance request and reused by later ones; hideProgress dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Ambulance Allocation");
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_ambulance_allocation);
        rvListOfAmbulances = findViewById(R.id.rv_list_of_ambulances);
        rv_amb_list_map = findViewById(R.id.rv_amb_list_map);

        calledFromNotifcation = getIntent().getBooleanExtra("called_from_notification", false);
        empty_list_view_list2 = findViewById(R.id.empty_list_view_map);
        empty_list_view_list1 = findViewById(R.id.empty_list_view);
        mRequestQueue = EMT.getInstance().getRequestQueue();
        // Starts the chain with the token, status and noDistance parameters; the reply comes back
        // as taskType 0.
        new VolleyRequester(this).StringRequester("/EMTWebservices/nearbyOrgAmbulances", 0, getParams_2(), 0);
        tvEmergencyType = (TextView) findViewById(R.id.tv_emergency_type);
        tvName = (TextView) findViewById(R.id.textView2);
        tvAgeGender = (TextView) findViewById(R.id.textView3);
        tvAddress = (TextView) findViewById(R.id.textView4);
        ivPatientPic = (ImageView) findViewById(R.id.imageView2);
        // Opened from a notification, the screen first offers a list of reject reasons, and Cancel
        // just closes it.
        if (calledFromNotifcation) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_title_reject_emergency_reaons)
                    .setItems(R.array.reject_reasons, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The 'which' argument contains the index position
                            // of the selected item
                            String[] rejectArray = getResources().getStringArray(R.array.reject_reasons);
                            HashMap<String, String> requestMap = new HashMap<>();
                            requestMap.put("token", getIntent().getStringExtra("token"));
                            requestMap.put("reject", "2");
                            try {
                                // Form encodes the chosen reason as UTF-8 so spaces and symbols
                                // survive the request; a reason such as "No driver" becomes
                                // "No+driver".
                                requestMap.put("rejectedReason", URLEncoder.encode(rejectArray[which], "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // The reply arrives as taskType 1, which leaves this screen.
                            new VolleyRequester(AmbulanceAllocationActivity.this).StringRequester("/EMTWebservices/acceptOrRejectEmergencyByAmbulanceManager", 0, requestMap, 0);
                        }
                    });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create();
            builder.show();
        }
    }

    /**
     * Builds the same parameters for both ambulance list endpoints: the token from the launching
     * intent, status "2" and noDistance "true".
     */
    private HashMap<String, String> getParams_2() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", getIntent().getStringExtra("token"));
        params.put("status", String.valueOf(2));
        params.put("noDistance", "true");
        return params;
    }


    @Override
    public void onTaskFinished(String TaskName, String serverResponse, int caller) {
        Display.Log.i("AMBULANCE ACTIVITY");
        Display.Log.i("methodName : " + TaskName);
        Display.Log.i("response : " + serverResponse);
        final EMTResponseVO emtResponseVO = CommonUtils.getEMTResponseVO(serverResponse);
        int taskType = -1;
        switch (TaskName) {
            case "/EMTWebservices/nearbyOrgAmbulances":
                taskType = 0;
                break;
            case "/EMTWebservices/acceptOrRejectEmergencyByAmbulanceManager":
                taskType = 1;
                break;
            case "/EMTWebservices/allocateEmergencyToAmbulance":
                taskType = 2;
                break;
            case "/EMTWebservices/nearbyAmbulanceProviderAmbulances":
                taskType = 3;
                break;
        }
        switch (taskType) {
            case 0:
                // The organization list reply also carries the emergency itself, so the header and
                // all later steps depend on this assignment.
                mEmergencyInfoVO = emtResponseVO.getEmergencyInfo();
                if (mEmergencyInfoVO != null) {

                    showEmergencyPersonDetails(mEmergencyInfoVO);

                    setPatientPic(mEmergencyInfoVO);

                    ArrayList<AmbulanceDetailsVO> ambulancesList = emtResponseVO.getAmbulancesList();
                    if (ambulancesList != null && ambulancesList.size() > 0) {
                        empty_list_view_list1.setVisibility(View.GONE);
                        // Finds the last index whose id equals the emergency's ambulance id, or 0
                        // if none does; for ids [5, 9, 5] and ambulance id 5 the result is 2.
                        int scrollPosition = 0;
                        long ambId = mEmergencyInfoVO.getAmbulanceId();
                        Display.Log.d("ambulanceId=", ambId + "");
                        for (int i = 0; i < ambulancesList.size(); i++) {
                            if (ambulancesList.get(i).getAmbulanceId() == ambId) {
                                scrollPosition = i;
                            }
                        }
                        // Joins the positions as "lat,lng|lat,lng". Two ambulances give
                        // "12.9,77.6|13.0,77.5" after the last pipe is cut, and the order matches
                        // the list so replies can be matched by index.
                        StringBuilder sourceAmbulances = new StringBuilder();
                        for (int i = 0; i < ambulancesList.size(); i++) {
                            sourceAmbulances.append(ambulancesList.get(i).getLatitude());
                            sourceAmbulances.append(",");
                            sourceAmbulances.append(ambulancesList.get(i).getLongitude());
                            sourceAmbulances.append("|");
                        }
                        if (sourceAmbulances.length() > 0) {
                            sourceAmbulances.deleteCharAt(sourceAmbulances.length() - 1);
                        }
                        // Offline, no distance request is queued, so the list is not filled and
                        // the provider list is never requested, since that request is sent from
                        // the distance reply.
                        if (AppUtil.isOnline(AmbulanceAllocationActivity.this)) {
                            StringRequest distanceFromPatientRequest = DistanceFromDistanceMatrixAPI(sourceAmbulances.toString(), ambulancesList, scrollPosition, true);
                            mRequestQueue.add(distanceFromPatientRequest);
                        }
                    } else {
                        // With no organization ambulances, the empty view is shown and the
                        // provider list is requested at once, skipping the distance step.
                        empty_list_view_list1.setVisibility(View.VISIBLE);
                        new VolleyRequester(this).StringRequester("/EMTWebservices/nearbyAmbulanceProviderAmbulances", 0, getParams_2(), 0);
                    }
                }
                break;
            case 1:
                // A finished reject always leaves to a fresh RalvaVioActivity task, because
                // this emergency no longer needs allocation.
                Display.DisplayToast(getApplicationContext(), "Done !!!");
                Intent intent = new Intent(AmbulanceAllocationActivity.this, RalvaVioActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
                break;
            case 2:
                // Code 0 means the request went out and the screen closes. Codes -1 and -2 show a
                // driver-not-found message and keep the screen open, and any other code does
                // nothing.
                if (emtResponseVO.getCode() == 0L) {
                    Display.DisplayToast(AmbulanceAllocationActivity.this, "Ambulance request sent");
                    Intent intent1 = new Intent(AmbulanceAllocationActivity.this, RalvaVioActivity.class);
                    // The task is cleared only when the screen came from a notification; otherwise
                    // RalvaVioActivity is stacked above the existing screens.
                    if (calledFromNotifcation) {
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    }
                    startActivity(intent1);
                    finish();
                }
                if (emtResponseVO.getCode() == -1L || emtResponseVO.getCode() == -2L) {
                    Display.DisplayToast(this, getString(R.string.emergency_driver_not_found));
                }
                break;
            case 3:
                Display.Log.i("response getMappingOrgAmbulancesList --- : " + serverResponse);
                // The reply was already parsed before the switch, so this null check does not
                // guard the parse.
                if (serverResponse != null) {
                    try {

                        ArrayList<AmbulanceDetailsVO> ambulancesList = emtResponseVO.getAmbulancesList();
                        Display.Log.d("PRIVATE AMBULANCES SIZE=", ambulancesList != null ? "" + ambulancesList.size() : "0");
                        if (ambulancesList != null && ambulancesList.size() > 0) {
                            empty_list_view_list2.setVisibility(View.GONE);
                            int scrollPosition = 0;
                            for (int i = 0; i < ambulancesList.size(); i++) {
                                // Compares against the ambulance id of mEmergencyInfoVO, which the
                                // earlier taskType 0 reply set.
                                if (ambulancesList.get(i).getAmbulanceId() == mEmergencyInfoVO.getAmbulanceId()) {
                                    scrollPosition = i;
                                }
                            }
                            StringBuilder sourceAmbulances = new StringBuilder();
                            for (int i = 0; i < ambulancesList.size(); i++) {
                                sourceAmbulances.append(ambulancesList.get(i).getLatitude());
                                sourceAmbulances.append(",");
                                sourceAmbulances.append(ambulancesList.get(i).getLongitude());
                                sourceAmbulances.append("|");
                            }
                            if (sourceAmbulances.length() > 0) {
                                sourceAmbulances.deleteCharAt(sourceAmbulances.length() - 1);
                            }
                            if (AppUtil.isOnline(AmbulanceAllocationActivity.this)) {
                                // Passing false sends the sorted result to rv_amb_list_map and
                                // ends the chain there.
                                StringRequest distanceFromPatientRequest = DistanceFromDistanceMatrixAPI(sourceAmbulances.toString(), ambulancesList, scrollPosition, false);
                                mRequestQueue.add(distanceFromPatientRequest);
                            }
                        } else {
                            // Clears any earlier adapter so an empty provider reply leaves no
                            // stale rows beside the empty view.
                            rv_amb_list_map.setAdapter(null);
                            empty_list_view_list2.setVisibility(View.VISIBLE);
                        }

                    } catch (JsonSyntaxException jse) {
                    }
                }
                break;
        }
    }

    private void setPatientPic(EmergencyInfoVO emergencyPersonInfo) {
        if (emergencyPersonInfo != null) {
            // The picture URL is the server base plus the relative path from the emergency; the
            // default picture shows while it loads, and the image is cropped round.
            Picasso.get().load(BuildConfig.SERVER_URL + emergencyPersonInfo.getProfilePicUrl())
                    .transform(new CircleTransform()).placeholder(R.drawable.default_profile_pic)
                    .into(ivPatientPic);
        }
    }

    private void showEmergencyPersonDetails(final EmergencyInfoVO emergencyPersonInfo) {
        Display.Log.d("REPORTED ISSUE=", String.valueOf(emergencyPersonInfo.getReportedIssue()));
        // reportedIssue picks a label from emergenciesType; a value of 8 or more falls back to
        // index 0, "Other Issues".
        if (emergencyPersonInfo.getReportedIssue() < emergenciesType.length) {
            tvEmergencyType.setText(emergenciesType[emergencyPersonInfo.getReportedIssue()]);
        } else {
            tvEmergencyType.setText(emergenciesType[0]);
        }
        tvName.setText(emergencyPersonInfo.getFirstName() + " " + emergencyPersonInfo.getLastName());
        // A gender value of 1 shows "Male" and any other value shows "Female".
        tvAgeGender.setText(CommonUtils.convertToAge(emergencyPersonInfo.getDateOfBirth()) + " | " + (emergencyPersonInfo.getGender() == 1 ? "Male" : "Female"));
        // The "" + getDistance part belongs only to the else branch. With an empty address and
        // distance "5 km" the line reads " - 5 km", and with both empty it is blank.
        tvAddress.setText(!TextUtils.isEmpty(emergencyPersonInfo.getInitiatedAddress()) ? emergencyPersonInfo.getInitiatedAddress() : "" + getDistance(emergencyPersonInfo.getDistance()));
        findViewById(R.id.iv_incident_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.startCallIntentActivity(v.getContext(), emergencyPersonInfo.getPhoneNumber());
            }
        });
    }

    /**
     * Prefixes a non-empty distance with " - " and turns null or empty into "".
     */
    private String getDistance(String distance) {
        return TextUtils.isEmpty(distance) ? "" : " - " + distance;
    }

    /**
     * Indexed by reportedIssue; both index 0 and index 7 read "Other Issues".
     */
    private String[] emergenciesType = {"Other Issues", "Head Injury", "Chest Pain", "Accident", "Police", "Pregnancy Related", "Fire", "Other Issues"};

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the Up button is handled here; other items go to the superclass.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // From a notification, Up starts a fresh RalvaVioActivity task. Otherwise it
                // opens the incidents list.
                if (calledFromNotifcation) {
                    Intent intent = new Intent(this, RalvaVioActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(AmbulanceAllocationActivity.this, IncidentsListActivity.class));
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Asks the distance matrix service for driving times from the patient to each ambulance. It
     * updates each ambulance by element index, sorts the list by distance and fills one of the two
     * lists. The request is returned, not queued, so the caller must add it to mRequestQueue; the
     * dialog shows at once and is hidden when the request ends.
     */
    private StringRequest DistanceFromDistanceMatrixAPI(String destinations, final ArrayList<AmbulanceDetailsVO> ambulancesList,
                                                        final int scrollPosition, final boolean isFromMyAmbulance) {
        if (progressDialog == null) {
            progressDialog = CommonUtils.showProgressDialogWithCustomMsg(AmbulanceAllocationActivity.this, getString(R.string.loading_progress));
        } else {
            progressDialog.show();
        }
        String apiKey = getResources().getString(R.string.google_api_key);
        // The patient is the only origin, and destinations is the pipe-joined ambulance list.
        String url = BuildConfig.MAPS_URL + "/maps/api/distancematrix/json?origins="
                + mEmergencyInfoVO.getPatientLat() + "," + mEmergencyInfoVO.getPatientLong()
                + "&destinations=" + destinations + "&mode=driving&units=metric&key="
                + apiKey;

        // The API key is left out of the log
        Log.d(TAG, "createTimeCalRequestToDestination>>" + url.substring(0, url.length() - apiKey.length()));

        // The request is fetched with GET, and the headers override below adds the login headers
        // to it.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "createTimeCalRequestToDestination response " + response);
                JSONObject jsonResponse = new JSONObject();

                try {
                    jsonResponse = new JSONObject(response);
                    String status = jsonResponse.getString("status");
                    if (status.equalsIgnoreCase("OK")) {

                        JSONObject distanceObject;
                        // With one origin the reply has a single row, whose elements follow the
                        // destination order.
                        JSONArray elementsArray = jsonResponse.getJSONArray("rows")
                                .getJSONObject(0).getJSONArray("elements");

                        for (int i = 0; i < elementsArray.length(); i++) {

                            distanceObject = elementsArray.getJSONObject(i).optJSONObject("duration");
                            JSONObject disObj = elementsArray.getJSONObject(i).optJSONObject("distance");
                            // An element without both duration and distance gets Double.MAX_VALUE,
                            // which the sort below puts last.
                            if (distanceObject == null || disObj == null) {
                                // An ambulance with no route is sorted last.
                                ambulancesList.get(i).setDistanceInKms(Double.MAX_VALUE);
                                continue;
                            }
                            // The distance value, in meters in this service's reply, is passed
                            // through AppUtil.RoundIntToDouble before it is stored.
                            int distValue = (Integer) disObj.get("value");

                            ambulancesList.get(i).setDistanceInKms(AppUtil.RoundIntToDouble(distValue));
                            // The shown label joins the distance and time texts, for example "To
                            // Incident: 4.2 km , 9 mins".
                            ambulancesList.get(i).setDistanceTime("To Incident: " + disObj.get("text") + " , " + distanceObject.get("text"));

                        }
                        // Sorts in ascending distance; Collections.sort is stable, so equal
                        // distances, including the unroutable ones, keep their server order.
                        Collections.sort(ambulancesList, new Comparator<AmbulanceDetailsVO>() {
                            @Override
                            public int compare(AmbulanceDetailsVO o1, AmbulanceDetailsVO o2) {
                                return Double.compare(o1.getDistanceInKms(),
                                        o2.getDistanceInKms());
                            }
                        });
                        // Sorting moves items, so the matching position is found again; as before,
                        // the last match wins and 0 is the default.
                        int sortedPosition = 0;
                        for (int i = 0; i < ambulancesList.size(); i++) {
                            if (ambulancesList.get(i).getAmbulanceId() == mEmergencyInfoVO.getAmbulanceId()) {
                                sortedPosition = i;
                            }
                        }
                        // The organization branch also requests the provider list; that reply
                        // comes back as taskType 3 and calls this method with false.
                        if (isFromMyAmbulance) {
                            CommonUtils.setRecyclerViewData(AmbulanceAllocationActivity.this, rvListOfAmbulances,
                                    new LAACAdapter(AmbulanceAllocationActivity.this, mEmergencyInfoVO, ambulancesList, getIntent().getStringExtra("token")), true);
                            LinearLayoutManagerWithSmoothScroller linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(getApplicationContext());
                            Display.Log.d("scrollPosition=",sortedPosition+"");
                            linearLayoutManager.scrollToPositionWithOffset(sortedPosition, 10);
                            rvListOfAmbulances.setLayoutManager(linearLayoutManager);
                            new VolleyRequester(AmbulanceAllocationActivity.this).StringRequester("/EMTWebservices/nearbyAmbulanceProviderAmbulances", 0, getParams_2(), 0);
                        } else {
                            CommonUtils.setRecyclerViewData(AmbulanceAllocationActivity.this, rv_amb_list_map,
                                    new LAACAdapter(AmbulanceAllocationActivity.this, mEmergencyInfoVO, ambulancesList, getIntent().getStringExtra("token")), true);
                            LinearLayoutManagerWithSmoothScroller linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(getApplicationContext());
                            Display.Log.d("scrollPosition=",sortedPosition+"");
                            linearLayoutManager.scrollToPositionWithOffset(sortedPosition, 10);
                            rv_amb_list_map.setLayoutManager(linearLayoutManager);
                        }
                    } else {
                        // When the service status is not OK, the list is shown in server order
                        // with no distance labels, and it scrolls to the position found before
                        // sorting.
                        if (isFromMyAmbulance) {
                            CommonUtils.setRecyclerViewData(AmbulanceAllocationActivity.this, rvListOfAmbulances,
                                    new LAACAdapter(AmbulanceAllocationActivity.this, mEmergencyInfoVO, ambulancesList, getIntent().getStringExtra("token")), true);
                            LinearLayoutManagerWithSmoothScroller linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(getApplicationContext());
                            Display.Log.d("scrollPosition=",scrollPosition+"");
                            linearLayoutManager.scrollToPositionWithOffset(scrollPosition, 10);
                            rvListOfAmbulances.setLayoutManager(linearLayoutManager);
                            // The chain goes on to the provider list even though the distances
                            // failed.
                            new VolleyRequester(AmbulanceAllocationActivity.this).StringRequester("/EMTWebservices/nearbyAmbulanceProviderAmbulances", 0, getParams_2(), 0);
                        } else {
                            CommonUtils.setRecyclerViewData(AmbulanceAllocationActivity.this, rv_amb_list_map,
                                    new LAACAdapter(AmbulanceAllocationActivity.this, mEmergencyInfoVO, ambulancesList, getIntent().getStringExtra("token")), true);
                            LinearLayoutManagerWithSmoothScroller linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(getApplicationContext());
                            Display.Log.d("scrollPosition=",scrollPosition+"");
                            linearLayoutManager.scrollToPositionWithOffset(scrollPosition, 10);
                            rv_amb_list_map.setLayoutManager(linearLayoutManager);
                        }
                    }

                } catch (JSONException e) {
                    // A parse failure leaves the list unfilled and skips the provider request, but
                    // the dialog is still hidden below.
                    Log.d(TAG, "exc=" + e.getMessage());
                    e.printStackTrace();
                }
                hideProgress();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only hides the dialog; the list stays empty and no provider
                // request follows.
                hideProgress();
                NetworkResponse networkResponse = error.networkResponse;
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return CommonUtils.getLoginHeader();
            }
        };
        return stringRequest;
    }

    /**
     * Skips the dismiss while the activity is finishing, since a late reply can arrive after the
     * screen has been closed.
     */
    private void hideProgress() {
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
