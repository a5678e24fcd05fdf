/*
 * Serves as the app's entry and sign-in screen: a stored logged-in flag sends the user straight
 * on, otherwise the login form is shown, location permissions are requested, and the checked
 * credentials are posted to the login endpoint. Server replies come back through onTaskFinished,
 * which works as a chain keyed by endpoint name. The login reply stores the roles and token.
 * verifyLogin then stores the profile and starts push-token registration. Hospital managers also
 * fetch their branches, the capabilities of each branch, and a facility, speciality, insurance
 * company, certification sequence, all saved into the local database. State is shared through
 * several preference stores and the static loginEmtResponseVO.
 */
package com.ralvavio.ambulancemanager.activities;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.database.DatabaseHandler;
import com.ralvavio.ambulancemanager.database.DatabaseHandlerNew;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.Certifications;
import com.ralvavio.ambulancemanager.pojos.EMTResponseVO;
import com.ralvavio.ambulancemanager.pojos.Facility;
import com.ralvavio.ambulancemanager.pojos.InsuranceCompany;
import com.ralvavio.ambulancemanager.pojos.OrgBranchCapabilityAvailabilityVO;
import com.ralvavio.ambulancemanager.pojos.OrgBranchVO;
import com.ralvavio.ambulancemanager.pojos.ResponseVO;
import com.ralvavio.ambulancemanager.pojos.Speciality;
import com.ralvavio.ambulancemanager.services.RegistrationIntentService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the TaskListner handed to every VolleyRequester created here, and onTaskFinished
 * dispatches on the same endpoint strings those requests use.
 */
public class LoginActivity extends AppCompatActivity implements TaskListner {

    private static final String TAG = "LoginActivity";

    /**
     * Default shared preferences, used alongside the CommonUtils.getSP store. They hold the cached
     * branch reply and the sentTokenToServer flag that the registration receiver reads.
     */
    SharedPreferences sp;
    /**
     * Created only in gcmFunctionality. The verifyLogin handler registers it for the
     * registrationComplete broadcast only when it is non-null.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Set after a successful verifyLogin and passed to the next screen as the KEY_1 extra. Being
     * static, it outlives this activity after finish().
     */
    public static EMTResponseVO loginEmtResponseVO = null;
    EditText etUserId, etPassword;
    /**
     * Both location permissions must be granted before a login attempt, and
     * checkForDangerousPermissions tests every entry.
     */
    String[] dangerousPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Request code handed to the Play Services error dialog in checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    DatabaseHandler dh;
    /**
     * Target of every master-data and capability insert in onTaskFinished.
     */
    DatabaseHandlerNew dhnew;

    // Creates a new pipeline. You only need to do this once.
    RequestQueue requestQueue;
    /**
     * Captured once so that saveLoginRecord and loadLoginRecord serialize with the same generic
     * type.
     */
    private static Type entityType = new TypeToken<EMTResponseVO>() {}.getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Resets update_flag on every creation, before the logged-in branch is chosen.
        CommonUtils.getSP(this).edit().putBoolean("update_flag", false).apply();
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        dh = DatabaseHandler.dbInit(getApplicationContext());
        dhnew = DatabaseHandlerNew.dbInit(getApplicationContext());

        requestQueue = Volley.newRequestQueue(this);
        Log.e("islogin",""+isLoggedIn());
        // Logged-in users never see the form: both branches below forward to another screen and
        // finish this one.
        if (isLoggedIn()) {
            BaseLogAnalyticsEvents.createCustomEvent("APP_LAUNCHED");
            // A tokenizedUrl extra takes priority and skips the terms check. It is forwarded under
            // the key token.
            if (getIntent() != null && getIntent().getStringExtra("tokenizedUrl") != null) {
                Intent i = new Intent(LoginActivity.this, AmbulanceAllocationActivity.class);
                i.putExtra("token", getIntent().getStringExtra("tokenizedUrl"));
                startActivity(i);
                finish();
            } else {

                Class className;
                // showTermsAndConditions defaults to true, so the terms screen comes first until
                // something stores false.
                if (CommonUtils.getSP(this).getBoolean("showTermsAndConditions", true)) {
                    className = TermsAndConditionsActivity.class;
                } else {
                    className = RalvaVioActivity.class;
                }

                Intent i = new Intent(LoginActivity.this, className);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        } else {
            // The views are inflated only in this branch. etUserId and etPassword stay null for a
            // logged-in user, and loginFunctionality and onActivityResult rely on them.
            setContentView(R.layout.activity_login);
            etUserId = (EditText) findViewById(R.id.et_user_id);
            etPassword = (EditText) findViewById(R.id.et_password);

            // Ask for the location permissions if they are not granted yet.
            if (!checkForDangerousPermissions()) {
                // No permission result is handled in this class; loginFunctionality checks the
                // permissions again before every attempt.
                ActivityCompat.requestPermissions(this, dangerousPermissions, 22222);
            }
        }
    }

    /**
     * Reads the flag that storeCredentialsInSP sets to true and that a rejected verifyLogin sets
     * back to false.
     */
    private boolean isLoggedIn() {
        return CommonUtils.getSP(this).getBoolean("isUserLoggedIn", false);
    }

    // Checks whether all dangerous permissions are granted.
    private boolean checkForDangerousPermissions() {
        // Returns false at the first permission not granted, and returns true only when every
        // listed permission is granted.
        for (String str : dangerousPermissions) {
            if (getPackageManager().checkPermission(str, getPackageName()) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * Button handler: validation, then the permission gate, then the POST. A missing permission
     * opens the settings dialog instead of sending anything.
     */
    public void loginFunctionality(View view) {
        Display.Log.i("Login Clicked.");
        if (!isValidCredentials()) return;

        if (!checkForDangerousPermissions()) {
            launchSettingPermissionScreen();
            return;
        }

        // Set on each attempt that passes both gates, before the server has answered.
        CommonUtils.getSP(this).edit().putBoolean("readyStatusEveryLogin", true).apply();

        BaseLogAnalyticsEvents.createCustomEvent("LOGIN_CLICKED");
        JSONObject jsonObject = new JSONObject();
        {
            // The values are trimmed here but were length-checked untrimmed. For example, a user
            // id of '   ab   ' passes the five-character check (8 characters) yet sends 'ab'.
            try {
                jsonObject.put("username", etUserId.getText().toString().trim());
                jsonObject.put("password", etPassword.getText().toString().trim());
                // username and old_password are saved when the request is built, so they hold the
                // last attempt even when the server later rejects it.
                CommonUtils.getSP(this).edit().putString("username", etUserId.getText().toString().trim() + "").apply();
                CommonUtils.getSP(this).edit().putString("old_password", etPassword.getText().toString().trim() + "").apply();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        VolleyRequester requester = new VolleyRequester(this);
        // The reply arrives in onTaskFinished under the /api/login case.
        requester.JsonObjectRequester("/api/login", Request.Method.POST, jsonObject, null, 0, true);
    }

    private void askUserForSystemOverlayPermission() {
        // Settings.canDrawOverlays exists only from API 23, hence the version guard. The dialog
        // appears only when the overlay permission is missing.
        if (Build.VERSION.SDK_INT >= 23) // Only API 23 and above ask for this permission
        {
            boolean canDrawOverlays = Settings.canDrawOverlays(getApplicationContext());
            if (!canDrawOverlays) {
                showDialogToAskUserForPermission();
            }
        }
    }

    private void showDialogToAskUserForPermission() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so OK is the only way out. OK opens the overlay-permission
        // settings page for the fixed package name.
        alertDialogBuilder.setMessage(getString(R.string.dialog_overlay_msg)).setCancelable(false).setPositiveButton(getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();

                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + "com.ralvavio.ambulancemanager"));
                        startActivity(intent);
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Checks run in order and stop at the first failure. Emptiness is checked before length, and
     * when both fields fail the same test, both get an error. Examples: 'abc' with 'secret1' fails
     * only the user id (3 < 5); 'ab' with 'cd' marks both as too short; 'admin1' with 'pass' fails
     * only the password.
     */
    private boolean isValidCredentials() {
        if (TextUtils.isEmpty(etUserId.getText()) && TextUtils.isEmpty(etPassword.getText())) {
            etUserId.setError(this.getResources().getString(R.string.User_Name_should_not_be_Empty));
            etPassword.setError(this.getResources().getString(R.string.Password_should_not_be_Empty));
            return false;
        } else if (TextUtils.isEmpty(etUserId.getText())) {
            etUserId.setError(this.getResources().getString(R.string.User_Name_should_not_be_Empty));
            return false;
        } else if (TextUtils.isEmpty(etPassword.getText())) {
            etPassword.setError(this.getResources().getString(R.string.Password_should_not_be_Empty));
            return false;
        } else if (etUserId.getText().toString().length() < 5 && etPassword.getText().toString().length() < 5) {
            etUserId.setError(this.getResources().getString(R.string.User_Name_is_too_short));
            etPassword.setError(this.getResources().getString(R.string.Password_is_too_short));
            return false;
        } else if (etUserId.getText().toString().length() < 5) {
            etUserId.setError(this.getResources().getString(R.string.User_Name_is_too_short));
            return false;
        } else if (etPassword.getText().toString().length() < 5) {
            etPassword.setError(this.getResources().getString(R.string.Password_is_too_short));
            return false;
        }
        return true;
    }

    /**
     * Shown when a location permission is still missing at login. OK opens this app's system
     * details page, where the permissions can be granted by hand. Cancel only dismisses the dialog
     * and does not retry the login.
     */
    private void launchSettingPermissionScreen() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.permission_grant_msg);
        builder.setTitle("");
        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                final Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // fromParts builds a package URI from getPackageName, so the details page opened
                // is always this app's own.
                i.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(i);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    @Override
    public void onTaskFinished(String methodName, String responseJson, int archivedOrders) {
        Display.Log.i("methodName : " + methodName);
        // The login response carries the access token, so it is not logged
        if (!"/api/login".equals(methodName)) {
            Display.Log.i("response : " + responseJson);
        }
        switch (methodName) {
            case "/api/login":
                Display.Log.i("API login success");
                // A null login reply leaves the screen unchanged and shows no message.
                if (null != responseJson) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseJson);
                        // Substring match on the raw roles string, so any value containing either
                        // role name passes. A missing roles key throws a JSONException, which ends
                        // in the failure toast.
                        if (jsonObject.getString("roles").contains("ROLE_AMBULANCE_MANAGER") || jsonObject.getString("roles").contains("ROLE_HOSPITAL_MANAGER")) {
                            // Roles and token are stored, and the logged-in flag raised, before
                            // verifyLogin is requested.
                            storeCredentialsInSP(jsonObject);
                            VolleyRequester verifyLoginRequester = new VolleyRequester(LoginActivity.this);
                            verifyLoginRequester.StringRequester("/EMTWebservices/verifyLogin", Request.Method.POST, null, 0);
                        } else {
                            Display.DisplayToast(this, "You are not authorized to access this application.");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Display.DisplayToast(this, "Login failed. Please try again.");
                    }
                }
                break;
            case "/EMTWebservices/verifyLogin":
                SharedPreferences gcmPrefs = CommonUtils.getGcmPreferences(getApplicationContext());
                SharedPreferences.Editor editor = gcmPrefs.edit();
                // Clearing the sent flag on every verified login makes registerForFCMMessages send
                // the token again for this user.
                editor.putBoolean("GCM_TOKEN_SENT_TO_SERVER_STATUS", false);
                editor.apply();

                EMTResponseVO emtResponseVO = CommonUtils.getEMTResponseVO(responseJson);
                Display.Log.i("emtResponseVO.toString() : " + emtResponseVO.toString());
                Display.Log.i("emtResponseVO.getCode() : " + emtResponseVO.getCode());
                // Any nonzero code undoes the logged-in flag that storeCredentialsInSP set, so the
                // next launch shows the form again.
                if (emtResponseVO.getCode() != 0) {
                    CommonUtils.getSP(this).edit().putBoolean("isUserLoggedIn", false).apply();
                    Display.DisplayToast(this, emtResponseVO.getResponse());
                    return;
                } else {
                    // Token registration completes asynchronously in a listener, and the
                    // navigation below does not wait for it.
                    registerForFCMMessages();
                    if (mRegistrationBroadcastReceiver != null) {
                        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
                    }
                }
                // Assigned only after a zero code, so a rejected verify leaves the previous value
                // in place.
                loginEmtResponseVO = emtResponseVO;
                // roleId, profileId and the full reply are stored here. saveLoginRecord then
                // writes the same object again under emtResponseVO.
                CommonUtils.getSP(this).edit().putLong("roleId", emtResponseVO.getProfile().getRoleId()).
                        putLong("profileId", emtResponseVO.getProfile().getProfileId()).putString("loginData", new Gson().toJson(emtResponseVO)).apply();
                saveLoginRecord(emtResponseVO);

                // roles was stored by storeCredentialsInSP in the login case. Hospital managers go
                // on to the branch fetch and navigate only from the myOrgBranches case. When
                // offline they get a toast and stay on this screen.
                if (CommonUtils.getSP(this).getString("roles", "").contains("ROLE_HOSPITAL_MANAGER")) {
                    if (CommonUtils.isOnline(getApplicationContext())) {
                        VolleyRequester requester = new VolleyRequester(this);
                        requester.StringRequester("/orgBranch/myOrgBranches", Request.Method.GET, null, 0);
                    } else {
                        AppUtil.showToast(getApplicationContext(), getResources().getString(R.string.offlineMode));
                    }
                } else {
                    // Any other verified role navigates at once, with no master-data download;
                    // given the role check at login, that is an ambulance manager.
                    BaseLogAnalyticsEvents.createCustomEvent("APP_LAUNCHED");

                    Class className;
                    if (CommonUtils.getSP(this).getBoolean("showTermsAndConditions", true)) {
                        className = TermsAndConditionsActivity.class;
                    } else {
                        className = RalvaVioActivity.class;
                    }

                    Intent i = new Intent(LoginActivity.this, className);
                    // The EMTResponseVO goes in as an extra, so it must be Serializable or
                    // Parcelable for this putExtra call to compile.
                    i.putExtra("KEY_1", loginEmtResponseVO);
                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                    finish();
                }
                break;

            case "/orgBranch/myOrgBranches":
                Display.Log.i("response myOrgBranches --- : " + responseJson);
                // The raw reply is cached before any check, so the no-branch messages are cached
                // too. Only a reply that Gson cannot turn into a branch array is removed a few
                // lines below.
                sp.edit().putString("/orgBranch/myOrgBranches", responseJson).apply();
                // Example: a reply of 'No OrgBranches Found' skips parsing and the capability
                // requests, but still reaches the facility request and the navigation below.
                if (responseJson != null && !responseJson.equalsIgnoreCase("No Nearby OrgBranches Found") && !responseJson.equalsIgnoreCase("No OrgBranches Found")) {
                    OrgBranchVO[] orgBranchVOArray = null;
                    try {
                        // Malformed JSON throws a JsonParseException subclass and leaves the array
                        // null. A literal JSON null reply also yields null, and both cases become
                        // an empty array.
                        orgBranchVOArray = new Gson().fromJson(responseJson, OrgBranchVO[].class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    // A reply that is not a branch array is not kept.
                    if (orgBranchVOArray == null) {
                        sp.edit().remove("/orgBranch/myOrgBranches").apply();
                        orgBranchVOArray = new OrgBranchVO[0];
                    }
                    List<OrgBranchVO> orgBranchVOList = Arrays.asList(orgBranchVOArray);
                    Display.Log.i("OrgBranchVOList : " + orgBranchVOList.size());

                    if (orgBranchVOList.size() > 0) {
                        // One capability request is sent per branch, and each reply is handled
                        // separately in the capability case. Three branches therefore mean three
                        // separate inserts, in whatever order the replies complete.
                        for (OrgBranchVO orgBranchVO : orgBranchVOList) {
                            Display.Log.i("OrgBranchVOList getOrgBranchId: " + orgBranchVO.getOrgBranchId());
                            Display.Log.i("OrgBranchVOList getOrgId: " + orgBranchVO.getOrgId());
                            Display.Log.i("OrgBranchVOList getOrgName: " + orgBranchVO.getOrgName());

                            HashMap<String, String> params = new HashMap<>();
                            params.put("orgBranchId", String.valueOf(orgBranchVO.getOrgBranchId()));
                            Display.DisplayLogD("PARAMS=", params.toString());
                            VolleyRequester requester = new VolleyRequester(this);
                            requester.StringRequester("/rest/orgBranchCapabilityAvailability/list", Request.Method.GET, params, 0);
                        }
                    }
                }

                BaseLogAnalyticsEvents.createCustomEvent("APP_LAUNCHED");

                // Starts the master-data chain for hospital managers whatever the branch reply
                // was. Each later case triggers the next request.
                if (CommonUtils.isOnline(getApplicationContext())) {
                    HashMap<String, String> requestMap = new HashMap<>();
                    Log.e("LoginActivity", "master_facilities params=" + requestMap);

                    VolleyRequester requester6 = new VolleyRequester(this);
                    requester6.StringRequester("/rest/facility/list", Request.Method.GET, requestMap, 0);
                } else {
                    AppUtil.showToast(getApplicationContext(), getResources().getString(R.string.offlineMode));
                }

                // Same terms-or-main choice as in onCreate, made only after the requests above are
                // queued.
                Class className;
                if (CommonUtils.getSP(this).getBoolean("showTermsAndConditions", true)) {
                    className = TermsAndConditionsActivity.class;
                } else {
                    className = RalvaVioActivity.class;
                }

                Intent i = new Intent(LoginActivity.this, className);
                i.putExtra("KEY_1", loginEmtResponseVO);
                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                // The activity finishes right after queuing these requests, so the chained cases
                // below can run after finish() has been called.
                finish();

                break;

            case "/rest/orgBranchCapabilityAvailability/list":
                // A reply containing the no-list message is skipped. Otherwise the parsed list is
                // inserted with the value 1, but only when it is non-empty.
                if (responseJson != null && !responseJson.contains("No orgBranchCapabilityAvailabilityList")) {
                    List<OrgBranchCapabilityAvailabilityVO> orgBranchCapabilityAvailabilityVOS = Arrays.asList(new Gson().fromJson(responseJson, OrgBranchCapabilityAvailabilityVO[].class));
                    Display.Log.i("orgBranchCapabilityAvailabilityVOS : " + orgBranchCapabilityAvailabilityVOS.size());
                    if (orgBranchCapabilityAvailabilityVOS.size() > 0) {
                        dhnew.insertAvailabilityCapabilityVOListFromServer(orgBranchCapabilityAvailabilityVOS, 1);
                    }
                }
                break;
            case "/rest/facility/list":
                Log.e("master_facilities resoponse : ", "" + responseJson);
                // Only this exact message, compared without case, counts as no facilities. Any
                // other non-null text is handed to Gson as a facility array.
                if (responseJson != null && !responseJson.equalsIgnoreCase("No Facilities got added Extra")) {
                    List<Facility> masterDataFacilitysList = Arrays.asList(new Gson().fromJson(responseJson, Facility[].class));
                    Log.e("facilities", "" + masterDataFacilitysList.size());
                    try {
                        // Insert failures are caught and logged, so the chain still moves on to
                        // specialities.
                        dhnew.insertMasterDataFacilities(masterDataFacilitysList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Facilities lead to specialities. When offline, the chain stops here with a
                // toast.
                if (CommonUtils.isOnline(getApplicationContext())) {
                    Map<String, String> requestMap = new HashMap<>();
                    requestMap.put("timeStamp", CommonUtils.getCurrentTimeStamp());
                    Log.e("LoginActivity", "master_specialities params=" + requestMap);

                    VolleyRequester requester6 = new VolleyRequester(this);
                    requester6.StringRequester("/rest/speciality/list", Request.Method.GET, null, null, 0, false);
                } else {
                    AppUtil.showToast(getApplicationContext(), getResources().getString(R.string.offlineMode));
                }
                break;
            case "/rest/speciality/list":
                Log.e("master_specialities resoponse : ", "" + responseJson);
                if (responseJson != null) {
                    List<Speciality> masterDataSpecialitysList = Arrays.asList(new Gson().fromJson(responseJson, Speciality[].class));
                    Log.e("specialities", "" + masterDataSpecialitysList.size());
                    try {
                        dhnew.insertMasterDataSpecialities(masterDataSpecialitysList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Specialities lead to insurance companies. When offline, the chain stops here
                // with a toast.
                if (CommonUtils.isOnline(getApplicationContext())) {
                    Map<String, String> requestMap = new HashMap<>();
                    requestMap.put("timeStamp", CommonUtils.getCurrentTimeStamp());
                    Log.e("LoginActivity", "master_insuranceCompanies params=" + requestMap);

                    VolleyRequester requester6 = new VolleyRequester(this);
                    requester6.StringRequester("/rest/insuranceCompany/list", Request.Method.GET, null, null, 0, false);
                } else
                    AppUtil.showToast(getApplicationContext(), getResources().getString(R.string.offlineMode));
                break;
            case "/rest/insuranceCompany/list":
                Log.e("master_insuranceCompanies resoponse : ", "" + responseJson);
                if (responseJson != null) {
                    List<InsuranceCompany> masterInsuranceCompanyList = Arrays.asList(new Gson().fromJson(responseJson, InsuranceCompany[].class));
                    Log.e("insuranceCompanies", "" + masterInsuranceCompanyList.size());
                    try {
                        dhnew.insertMasterDataInsuranceCompanies(masterInsuranceCompanyList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Insurance companies lead to certifications, the last request in the chain.
                if (CommonUtils.isOnline(getApplicationContext())) {
                    Map<String, String> requestMap = new HashMap<>();
                    requestMap.put("timeStamp", CommonUtils.getCurrentTimeStamp());
                    Log.e("LoginActivity", "master_certifications params=" + requestMap);

                    VolleyRequester requester6 = new VolleyRequester(this);
                    requester6.StringRequester("/rest/certifications/list", Request.Method.GET, null, null, 0, false);
                } else {
                    AppUtil.showToast(getApplicationContext(), getResources().getString(R.string.offlineMode));
                }
                break;
            // Last link: certifications are stored and nothing further is requested.
            case "/rest/certifications/list":
                Log.e("master_certifications resoponse : ", "" + responseJson);
                if (responseJson != null) {
                    List<Certifications> masterDataCertificationsList = Arrays.asList(new Gson().fromJson(responseJson, Certifications[].class));
                    Log.e("certifications", "" + masterDataCertificationsList.size());
                    try {
                        dhnew.insertMasterDataCertifications(masterDataCertificationsList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * The whole edit is built before apply(). If access_token or token_type is missing or is not a
     * String, the exception stops the chain before apply(). In that case none of the four values
     * is written, including isUserLoggedIn.
     */
    private void storeCredentialsInSP(JSONObject jsonObject) {
        try {
            CommonUtils.getSP(this).edit()
                    .putString("roles", jsonObject.getString("roles"))
                    .putString("token_type", (String) jsonObject.get("token_type"))
                    .putString("access_token", (String) jsonObject.get("access_token"))
                    .putBoolean("isUserLoggedIn", true).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * commit() writes synchronously, unlike the apply() calls elsewhere, so the record is on disk
     * when this returns.
     */
    public void saveLoginRecord(EMTResponseVO loginResponseVO) {
        String json = new Gson().toJson(loginResponseVO, entityType);
        CommonUtils.getSP(this).edit().putString("emtResponseVO", json).commit();
    }

    /**
     * Reads back what saveLoginRecord wrote, using the same entityType.
     */
    public EMTResponseVO loadLoginRecord() {
        return new Gson().fromJson(CommonUtils.getSP(this).getString("emtResponseVO", ""), entityType);
    }



    /**
     * Builds a receiver that only logs whether sentTokenToServer is set in the default
     * preferences. It then starts RegistrationIntentService when Play Services are usable. The
     * receiver takes effect only if the verifyLogin case later registers it.
     */
    private void gcmFunctionality() {

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (sp.getBoolean("sentTokenToServer", false)) {
                    // Gcm successfully registered
                    Display.Log.i(getString(R.string.gcm_send_message));
                } else {
                    // Gcm registration error
                    Display.Log.i(getString(R.string.token_error_message));
                }
            }
        };

        // Check status of Google play service in device
        if (checkPlayServices()) {
            // Start IntentService to register Device for GCM
            Intent itent = new Intent(this, RegistrationIntentService.class);
            startService(itent);
        }

    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If it
     * doesn't, display a dialog that allows users to download the APK from the
     * Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // Both failure paths return false, and an unresolvable error also closes this activity.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Display.Log.i("This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("requestCode = ", requestCode + "");
        // Request code 5 pairs this with callForgotPasswordScreen. The result code is not checked,
        // so any result that carries data prefills the user id.
        if (requestCode == 5 && data != null) {
            String userNameFromForgotPassword = data.getStringExtra("userName");
            Log.d("userNameis", " = " + userNameFromForgotPassword);
            etUserId.setText(userNameFromForgotPassword);
        }
    }

    public void howDoISignUpFunctionality(View view) {

    }

    public void callForgotPasswordScreen(View view) {

        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        // A userName returned in the result intent is placed in the user-id field by
        // onActivityResult.
        startActivityForResult(intent, 5);
    }

    /**
     * Fetches the instance ID token asynchronously. On failure it only logs. On success it sends
     * the token unless the GCM preferences say it was already sent, a flag that verifyLogin resets
     * just before this call.
     */
    private void registerForFCMMessages() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.d("getInstanceId failed", task.getException().toString());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        if (!(isTokenAlreadySentToServer()))
                            sendRegistrationIdToAppServer(token);
                        else {
                            Log.d("LoginActivity", "Registration token already sent to server");
                        }

                    }
                });
    }

    /**
     * Same flag that verifyLogin clears and storeTokenAsSentToServer sets.
     */
    private boolean isTokenAlreadySentToServer() {
        final SharedPreferences prefs = CommonUtils.getGcmPreferences(getApplicationContext());
        return prefs.getBoolean("GCM_TOKEN_SENT_TO_SERVER_STATUS", false);
    }

    /**
     * Sends nothing without a profile id. A thrown lookup leaves userProfileId at 0, 0 queues
     * nothing, and the sent flag stays false for the next login.
     */
    private void sendRegistrationIdToAppServer(String token) {

        Log.d("LoginActivity", "Sending Registration token to server");

        String serverApiKey = getResources().getString(R.string.google_api_key);
        long userProfileId = 0;
        try {
            userProfileId = CommonUtils.getLoginProfileIdFromSP();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (userProfileId != 0) {
            StringRequest reg = createRegistrationRequest(userProfileId, token, serverApiKey);
            // Goes through this activity's own requestQueue rather than VolleyRequester, so the
            // reply is handled by the listeners in createRegistrationRequest and not by
            // onTaskFinished.
            requestQueue.add(reg);
        }

    }

    /**
     * Builds a form POST whose body comes from getParams and whose headers come from the login
     * header. Only a parsed reply with code 0 marks the token as sent. Parse errors and failed
     * requests leave the flag false.
     */
    private StringRequest createRegistrationRequest(final long userProfileId, final String token,
                                                    final String serverApiKey) {
        String url = BuildConfig.SERVER_URL + "/webservices/saveGCMInfo";
        Log.d("saveGCMInfo::url", url);
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "GCM response : " + response);

                        // Parse the response
                        if (null != response) {
                            Log.d(TAG, " Got GCM webservice response");
                            Gson gson = new Gson();

                            Type type = new TypeToken<ResponseVO>() {
                            }.getType();

                            try {
                                Log.d(TAG, "GCM Parsing Response VO");
                                ResponseVO responseVO = gson.fromJson(response, type);
                                Log.d(TAG, "RESPONSE CODE=" + responseVO.getCode());
                                // 0 is the only success code. Any other code leaves the token to
                                // be sent again on the next verified login.
                                if (responseVO.getCode() == 0) {
                                    storeTokenAsSentToServer();
                                }
                            } catch (JsonParseException ex) {
                                Log.e(TAG, "Exception Parsing Response VO : " + ex.getMessage());
                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("registrationId", token);
                params.put("apiKey", serverApiKey);
                params.put("isFcmEnabled", "true");
                params.put("appVersion", String.valueOf(55));
                params.put("userProfileId", "" + userProfileId);
                params.put("deviceId", CommonUtils.getMacAddr());
                params.put("appPackageName", "com.ralvavio.ambulancemanager");

                Log.d(TAG, "REQUEST DATA=" + params.keySet());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return CommonUtils.getLoginHeader();
            }
        };
        int socketTimeout = 3000; // 3 seconds
        // DefaultRetryPolicy grows the timeout by timeout times multiplier on each retry: 3000 ms,
        // then 9000 ms, then 27000 ms, for up to three attempts in total.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 2, 2.0f);
        request.setRetryPolicy(policy);
        return request;
    }

    /**
     * Records the sent flag together with the current versionCode from getAppVersion.
     */
    private void storeTokenAsSentToServer() {
        final SharedPreferences prefs = CommonUtils.getGcmPreferences(getApplicationContext());
        int appVersion = getAppVersion(getApplicationContext());
        Log.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("GCM_TOKEN_SENT_TO_SERVER_STATUS", true);
        editor.putInt("appVersion", appVersion);
        editor.apply();
    }

    /**
     * Returns this package's versionCode. A lookup failure for its own package is rethrown as an
     * unchecked RuntimeException.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
}
