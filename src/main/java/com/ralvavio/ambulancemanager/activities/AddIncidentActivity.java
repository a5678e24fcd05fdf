/*
 * Form screen for logging an incident and sending it to the server. When started with an
 * incoming-call object, it looks up existing patients by the caller's last ten digits and prefills
 * the phone and name. Choosing a patient from the dialog fills in the rest of the form. Pickup and
 * destination come back from the Places autocomplete or map screen through onActivityResult, which
 * stores their coordinates and calls getLocationInfo to fetch the road distance. Saving validates
 * the form and posts it. Both server replies arrive in onTaskFinished, keyed by API path, and a
 * successful save opens the ambulance allocation screen.
 */
package com.ralvavio.ambulancemanager.activities;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.PatientListAdapter;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.EMTResponseVO;
import com.ralvavio.ambulancemanager.pojos.IncomingCallsVO;
import com.ralvavio.ambulancemanager.pojos.PatientProfileVO;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddIncidentActivity extends AppCompatActivity implements TaskListner {
    /**
     * Used both as the log tag and as the tag on the distance request, so onDestroy can cancel
     * that request.
     */
    private static final String TAG = "AddIncidentActivity";
    private EditText etFName, etLName, etPhoneNo, etFare, etDistance, etAge;
    private Spinner spinnerGender, spinnerEmergencyType;
    private RadioGroup radiogroup_request;
    private LinearLayout llDestLatLng, llExpandableView;
    private EditText etDestLat, etDestLong, etLat, etLong;
    /**
     * 0 means no type is chosen yet, and validation rejects that; 1 is an emergency and 2 is an
     * ambulance request, set from the radio button labels.
     */
    private int request_type = 0;
    /**
     * Stays 0 unless a patient is picked from the lookup dialog, and is sent as-is either way.
     */
    private long selectedPatientId;
    /**
     * These are buttons even though their names start with "et"; their text holds the chosen
     * pickup and destination addresses, and clicking them opens place search.
     */
    private Button etPickupAddress, etAddress;
    private ProgressDialog mProgressDialog;
    /**
     * Road distance in kilometres from the last successful distance lookup, or 0 if none
     * succeeded; it is posted with the incident.
     */
    double distanceInKms;
    /**
     * A value of 0 in any of these four coordinates counts as "not chosen yet" in getLocationInfo.
     */
    private double destLat = 0;
    private double destLon = 0;
    private double pickUpLat = 0;
    private double pickUpLon = 0;
    String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_incident);

        Places.createClient(this);

        // The same extra is read again in prepopulateFields once the views are bound. Here it only
        // starts the patient lookup, whose reply is handled in onTaskFinished.
        IncomingCallsVO vo = (IncomingCallsVO) getIntent().getSerializableExtra("incomingCallVO");
        if (vo != null) {
            getUserDetailsIfExists(vo);
        }
        etPhoneNo = (EditText) findViewById(R.id.et_pnp);
        etFName = (EditText) findViewById(R.id.et_fname);
        etLName = (EditText) findViewById(R.id.et_lname);
        etAddress = findViewById(R.id.et_address);
        etAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1213 routes the result to the destination branch of onActivityResult.
                callPlaceAutoCompleteIntent(etAddress, 1213);
            }
        });
        etFare = findViewById(R.id.et_fare);
        etDistance = findViewById(R.id.et_distance);

        etPickupAddress = findViewById(R.id.et_city);
        etPickupAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1212 routes the result to the pickup branch of onActivityResult.
                callPlaceAutoCompleteIntent(etPickupAddress, 1212);
            }
        });
        spinnerGender = (Spinner) findViewById(R.id.spinner_gender);
        radiogroup_request = (RadioGroup) findViewById(R.id.radiogroup_request);
        etAge = (EditText) findViewById(R.id.et_age);

        Button bt_more = (Button) findViewById(R.id.bt_more);
        spinnerEmergencyType = (Spinner) findViewById(R.id.spinner_emergency_type);
        llExpandableView = findViewById(R.id.ll_expandable_view);

        // Any editor action on the fare field toggles the extra patient fields, just as
        // showAdditionalViews does. Returning true consumes the action, so the keyboard does not
        // move focus on its own.
        etFare.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d(TAG,"etFare");
                if (llExpandableView.getVisibility() == View.VISIBLE) {
                    llExpandableView.setVisibility(View.GONE);
                    etFName.setFocusable(false);
                    etFName.setFocusableInTouchMode(false);
                } else {
                    llExpandableView.setVisibility(View.VISIBLE);
                    etFName.setFocusable(true);
                    etFName.setFocusableInTouchMode(true);
                    etFName.requestFocus();
                }
                return true;
            }
        });
        // An editor action on age, the last field, submits the form if validation passes.
        etAge.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (isValidationSuccess()) {
                    passDataToServer();
                }
                return true;
            }
        });
        // The type is chosen by matching the button label text. A label containing "Emergency"
        // gives 1 and shows the emergency type spinner; "Ambulance" gives 2 and hides it. Any
        // other label leaves request_type unchanged.
        radiogroup_request.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButtonId) {
                RadioButton radioButton = radioGroup.findViewById(checkedRadioButtonId);
                if (radioButton.isChecked()) {
                    if (radioButton.getText().toString().contains("Emergency")) {
                        request_type = 1;
                        spinnerEmergencyType.setVisibility(View.VISIBLE);
                    } else if (radioButton.getText().toString().contains("Ambulance")) {
                        request_type = 2;
                        spinnerEmergencyType.setVisibility(View.GONE);
                    }
                }
            }
        });
        prepopulateFields(getIntent());
    }

    private void getUserDetailsIfExists(IncomingCallsVO vo) {
        HashMap<String, String> params = new HashMap<>();
        String phoneNo = vo.getPhoneNo();
        // Keeps only the last ten characters. For example, "+911234567890" (13 characters) becomes
        // substring(3), giving "1234567890", while shorter numbers are kept whole.
        phoneNo = (!TextUtils.isEmpty(phoneNo)) ? phoneNo.substring(Math.max(0, phoneNo.length() - 10)) : "";
        params.put("phoneNumber", phoneNo);
        new VolleyRequester(this).StringRequester("/EMTWebservices/getPatients", Request.Method.GET, params, 0);
    }

    /**
     * Gender and reported issue are sent as spinner positions, not labels. Both city and
     * conversationAddress carry the pickup button text. Unpicked coordinates and an unfetched
     * distance go out as "0.0". The reply is handled in onTaskFinished.
     */
    public void passDataToServer() {
        BaseLogAnalyticsEvents.createCustomEvent("INCIDENT_ADDED");
        HashMap<String, String> params = new HashMap<>();
        params.put("status", "inv");
        params.put("requestType", "" + request_type);
        params.put("patientId", String.valueOf(selectedPatientId));
        params.put("firstName", etFName.getText().toString());
        params.put("lastName", etLName.getText().toString());
        params.put("age", etAge.getText().toString());
        params.put("fare", etFare.getText().toString());
        params.put("gender", String.valueOf(spinnerGender.getSelectedItemPosition()));
        if (etPhoneNo.getText() != null) {
            params.put("phoneNumber", etPhoneNo.getText().toString());
        }
        params.put("city", etPickupAddress.getText().toString());
        params.put("conversationAddress", etPickupAddress.getText().toString());
        params.put("reportedIssue", String.valueOf(spinnerEmergencyType.getSelectedItemPosition()));
        params.put("emergencyRemarks", "");
        params.put("destinationLat", String.valueOf(destLat));
        params.put("destinationLon", String.valueOf(destLon));
        params.put("initiatedLat", String.valueOf(pickUpLat));
        params.put("initiatedLon", String.valueOf(pickUpLon));
        params.put("distanceInKms", String.valueOf(distanceInKms));
        Display.DisplayLogD("PARAMS=", params.toString());
        new VolleyRequester(this).StringRequester("/EMTWebservices/invokeEmergencyForStranger", Request.Method.POST, params, 0);
    }

    /**
     * Does nothing until all four coordinates are nonzero. So after picking only the pickup
     * nothing is fetched, and the second pick, in either order, triggers the lookup. A coordinate
     * of exactly 0 also blocks it.
     */
    public void getLocationInfo() {
        double lat = pickUpLat;
        double lon = pickUpLon;
        if (lat == 0 || lon == 0 || destLat == 0 || destLon == 0) return;
        String urlCreate = BuildConfig.MAPS_URL + "/maps/api/distancematrix/json?origins=" +
                pickUpLat + "," + pickUpLon + "&destinations=" + destLat + "," + destLon + "&key=" + getResources().getString(R.string.google_api_key);
        // The dialog is kept in a field so that both response listeners and onDestroy can dismiss
        // it.
        mProgressDialog = CommonUtils.showProgressDialog(this);
        // Tagged with TAG so that onDestroy can cancel it on the app's shared queue.
        EMT.getInstance().addToRequestQueue(createDistanceRequest(urlCreate), TAG);
    }

    /**
     * Parses a Distance Matrix reply, using the first row and its first element. It shows the
     * distance text as returned and stores the metre value as kilometres. A status other than "OK"
     * or a JSONException leaves the previous distance in place.
     */
    private StringRequest createDistanceRequest(String urlCreate) {
        return new StringRequest(Request.Method.GET, urlCreate,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "createTimeCalRequestToDestination response " + response);
                        JSONObject responseObject = new JSONObject();
                        try {
                            JSONObject jsonDistance = new JSONObject(response);
                            if (jsonDistance.getString("status").equalsIgnoreCase("OK")) {
                                Log.d(TAG, "OK");
                                JSONArray rowsArray = jsonDistance.getJSONArray("rows");
                                JSONObject jsonObjectRows = rowsArray.getJSONObject(0);
                                JSONArray elements = jsonObjectRows.getJSONArray("elements");
                                JSONObject jsonObjectElements = elements.getJSONObject(0);
                                JSONObject distanceObject = jsonObjectElements.getJSONObject("distance");
                                String distanceInLocString = (String) distanceObject.get("text");
                                etDistance.setText(distanceInLocString);
                                int distanceInMtr = (Integer) distanceObject.get("value");
                                // Dividing by 1000.0 keeps the fraction, so 2500 metres gives 2.5,
                                // and 500 metres gives 0.5.
                                distanceInKms = (distanceInMtr / 1000.0);
                            }
                        } catch (JSONException e) {

                        }
                        // Runs after the try block whether parsing succeeded or not, so the
                        // progress dialog never stays open after a reply.
                        CommonUtils.dismissProgressDialog(mProgressDialog);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CommonUtils.dismissProgressDialog(mProgressDialog);
                        Log.d(TAG, "Json response : " + error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                // The distance request carries the same login headers as the app's other calls.
                return CommonUtils.getLoginHeader();
            }
        };
    }

    /**
     * Checks every rule instead of stopping at the first failure, so all problems are flagged at
     * once. The destination is not required.
     */
    private boolean isValidationSuccess() {
        boolean bo = true;
        if (TextUtils.isEmpty(etPhoneNo.getText().toString().trim())) {
            etPhoneNo.requestFocus();
            etPhoneNo.setError("Phone number is mandatory");
            bo = false;
            Display.DisplayLogD(TAG, "SHOW ERROR MSG");
        } else if (!etPhoneNo.getText().toString().trim().matches("^[789]\\d{9}$")) {
            etPhoneNo.requestFocus();
            etPhoneNo.setError("Please enter a valid 10 digit phone number");
            Display.DisplayLogD(TAG, "SHOW ERROR MSG");
            bo = false;
        }
        if (request_type == 0) {
            Toast.makeText(AddIncidentActivity.this, "Select Request Type", Toast.LENGTH_SHORT).show();
            Display.DisplayLogD(TAG, "SHOW ERROR MSG");
            bo = false;
        }
        // The pickup text is empty until a place is picked or a patient profile fills it in.
        if (etPickupAddress.getText().toString().trim().length() == 0) {
            etPickupAddress.setError("Select Pickup Location");
            bo = false;
            Display.DisplayLogD(TAG, "SHOW ERROR MSG");
        }

        return bo;
    }

    private void prepopulateFields(Intent intent) {
        Display.DisplayLogD("INTENT=", "" + intent);
        if (intent != null) {
            IncomingCallsVO vo = (IncomingCallsVO) intent.getSerializableExtra("incomingCallVO");
            if (vo != null) {
                // The same last-ten-characters rule as getUserDetailsIfExists, so the field
                // matches the number used for the patient lookup.
                etPhoneNo.setText(!TextUtils.isEmpty(vo.getPhoneNo()) ? vo.getPhoneNo().substring(Math.max(0, vo.getPhoneNo().length() - 10)) : "");
                etFName.setText(vo.getName());
            }
        }
    }

    /**
     * When hiding the extra fields, first name is made unfocusable so focus cannot land on a
     * hidden view. When showing them, focus moves straight to it.
     */
    public void showAdditionalViews(View view) {
        if (llExpandableView.getVisibility() == View.VISIBLE) {
            llExpandableView.setVisibility(View.GONE);
            etFName.setFocusable(false);
            etFName.setFocusableInTouchMode(false);
        } else {
            llExpandableView.setVisibility(View.VISIBLE);
            etFName.setFocusable(true);
            etFName.setFocusableInTouchMode(true);
            etFName.requestFocus();
        }

    }

    public void saveData(View view) {
        if (isValidationSuccess()) {
            passDataToServer();
        }
    }

    /**
     * Both calls in this class pass request code 0, so replies are told apart only by API path.
     */
    @Override
    public void onTaskFinished(String apiName, String response, int requestCode) {
        Display.Log.i("methodName : " + apiName);
        Display.Log.i("response : " + response);
        Display.Log.i("requestCode : " + requestCode);
        switch (apiName) {
            case "/EMTWebservices/invokeEmergencyForStranger":
                EMTResponseVO responseVO = CommonUtils.getEMTResponseVO(response);
                // A code of 0 means success. The tokenized URL is passed on to the allocation
                // screen, and finish() removes this form so Back does not return to a submitted
                // incident.
                if (responseVO.getCode() == 0) {
                    Display.DisplayToast(this, "Incident Added Successfully");
                    BaseLogAnalyticsEvents.createCustomEvent("NAVIGATE_TO_AMBULANCE_ALLOCATION");
                    Intent intent = new Intent(this, AmbulanceAllocationActivity.class);
                    intent.putExtra("token", String.valueOf(responseVO.getEmergencyInfo().getTokenizedUrl()));
                    startActivity(intent);
                    finish();
                } else {
                    // For a nonzero code, the server's own message is shown and the form stays
                    // open for another try.
                    Display.DisplayToast(this, responseVO.getResponse());
                }
                break;
            case "/EMTWebservices/getPatients":
                EMTResponseVO emtResponseVO = CommonUtils.getEMTResponseVO(response);
                if ((int) emtResponseVO.getCode() == 0) {
                    ArrayList<PatientProfileVO> patientProfileList = emtResponseVO.getPatientProfileList();
                    // No dialog is shown when the lookup returns no list, and the form keeps only
                    // the prefilled phone and name.
                    if (patientProfileList != null) {
                        AlertDialog.Builder build = new AlertDialog.Builder((AddIncidentActivity.this));
                        build.setCancelable(true);
                        build.setTitle("Select User");
                        build.setAdapter(new PatientListAdapter(getApplicationContext(), patientProfileList), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Picking a patient expands the extra fields so the filled-in name
                                // and age are visible.
                                llExpandableView.setVisibility(View.VISIBLE);
                                PatientProfileVO patientProfileVO = patientProfileList.get(which);
                                selectedPatientId = patientProfileVO.getId();
                                Display.Log.d(TAG, "SELECTED PATIENT ID=" + selectedPatientId);
                                populatePatientDetails(patientProfileVO);
                            }
                        });
                        AlertDialog alert = build.show();
                    }
                }
                break;
            default:
                Log.d(TAG, "response=" + response);
        }
    }

    /**
     * A profile with no city gets the fixed city "Hyderabad" as pickup text, but without
     * coordinates, so distance is not fetched until a place is picked. Gender "Male" selects
     * position 1 and "Female" position 2, ignoring case; any other value leaves the spinner
     * unchanged.
     */
    private void populatePatientDetails(PatientProfileVO patientProfileVO) {
        if (patientProfileVO != null) {
            etFName.setText(patientProfileVO.getFirstName());
            etLName.setText(patientProfileVO.getLastName());
            etAge.setText(patientProfileVO.getAge());
            etPickupAddress.setText(!TextUtils.isEmpty(patientProfileVO.getCity()) ? patientProfileVO.getCity() : "Hyderabad");
            Display.Log.d(TAG,"GENDER="+patientProfileVO.getGender());
            if (patientProfileVO.getGender().equalsIgnoreCase("Male")) {
                spinnerGender.setSelection(1);
            } else if (patientProfileVO.getGender().equalsIgnoreCase("Female")) {
                spinnerGender.setSelection(2);
            }
        }
    }

    /**
     * Requests every Place field. The view argument is not used; addressCode alone decides which
     * branch of onActivityResult handles the pick.
     */
    public void callPlaceAutoCompleteIntent(View v, int addressCode) {
        List<Place.Field> fields = Arrays.asList(Place.Field.values());

        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields)
                .build(this);
        startActivityForResult(intent, addressCode);
    }

    public void getDestinationLoc(View view) {
        Intent intAddIncident = new Intent(this, IncidentMapActivity.class);
        // Reuses request code 1213, so this result goes through the destination branch of
        // onActivityResult, which reads the map centre from its "lat"/"lon" extras.
        startActivityForResult(intAddIncident, 1213);
    }

    /**
     * Closes the screen without validating or sending anything.
     */
    public void cancelDialog(View view) {
        Log.d(TAG,"finish");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1212: pickup place picked, 1213: destination place picked
        switch (requestCode) {
            case 1212:
                // -1 is Activity.RESULT_OK; a cancelled search leaves the previous pickup in
                // place.
                if (resultCode == -1) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    if (place != null) {
                        LatLng latLng = place.getLatLng();
                        pickUpLat = latLng.latitude;
                        pickUpLon = latLng.longitude;
                        Display.DisplayLogD(TAG, "Place: " + place.getAddress() + "," + place.getName() + " LATLON: " + place.getLatLng().toString());
                        etPickupAddress.setText(place.getAddress());
                        // Fetches distance only if a destination is already set, because of the
                        // guard in getLocationInfo.
                        getLocationInfo();
                        break;
                    }
                }
                break;
            case 1213:
                if (resultCode == -1) {
                    LatLng latLng = null;
                    // Both the autocomplete screen and the map screen reply under 1213, so data is
                    // checked first and then used to tell which one answered.
                    if (data == null) break;
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    if (place == null) {
                        // Picked on the map: only the centre's coordinates come back.
                        destLat = data.getDoubleExtra("lat", 0);
                        destLon = data.getDoubleExtra("lon", 0);
                        etAddress.setText(destLat + ", " + destLon);
                        getLocationInfo();
                        break;
                    }

                    // A place with no address is ignored, and the earlier destination coordinates
                    // and text stay as they were.
                    if (place.getAddress() != null) {
                        latLng = place.getLatLng();
                        destLat = latLng.latitude;
                        destLon = latLng.longitude;
                        etAddress.setText(place.getAddress());
                        getLocationInfo();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity if the activity closes
        // mid-request.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Cancels only requests tagged with TAG on the shared queue, which here is the distance
        // request, so its listeners do not run after destruction.
        EMT.getInstance().cancelPendingRequests(TAG);
    }
}
