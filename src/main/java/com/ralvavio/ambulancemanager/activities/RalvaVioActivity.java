/*
 * Shows one of two role layouts and routes every control to one of three kinds of work: starting
 * screens, sending server requests through VolleyRequester, or starting services. Replies return
 * to onTaskFinished, which tells the ambulance list and logout apart only by the request path.
 * Status changes go through the ready/offline switch. The image buttons and the sign-in ready mark
 * set it, and its listener calls saveStatus, which stores the code and posts it with the last
 * known position. onCreate registers the sync receiver and onDestroy unregisters it.
 */
package com.ralvavio.ambulancemanager.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.bidding.BiddingActivity;
import com.ralvavio.ambulancemanager.constants.Constants;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.EMTResponseVO;
import com.ralvavio.ambulancemanager.reports.AmbulanceTripDeclineDetails;
import com.ralvavio.ambulancemanager.reports.AmbulanceTripDetailsActivity;
import com.ralvavio.ambulancemanager.services.IntentServiceFetchAddress1;
import com.ralvavio.ambulancemanager.services.SaveUserLogIntentService;
import com.ralvavio.ambulancemanager.services.UploadService;

import java.util.HashMap;

/**
 * The dashboard every path returns to. The signed-in user comes from the intent's "KEY_1" when
 * there is one, else from the login data stored at sign-in; the stored roles decide whether the
 * ambulance-manager group or the hospital-manager cards are shown.
 */
public class RalvaVioActivity extends AppCompatActivity implements TaskListner {

    /**
     * The signed-in user. It is null when neither the intent nor the stored loginData yields one,
     * and then the name view keeps its layout text.
     */
    EMTResponseVO emtResponseVO;
    /**
     * Set once in onCreate; onCreateOptionsMenu, which runs after onCreate, reads it to pick the
     * menu group.
     */
    boolean hospitalManager;
    Switch switchbutton;
    /** Tells the user when the hospital data upload has finished. */
    private final BroadcastReceiver syncStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any ACTION_SYNC_STATUS local broadcast shows this toast; the intent's extras are not
            // read.
            Display.DisplayToast(RalvaVioActivity.this, getString(R.string.sync_completed));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_ambulance_partner);

        emtResponseVO = (EMTResponseVO) getIntent().getSerializableExtra("KEY_1");
        // Only sign-in opens the dashboard with the user.
        if (emtResponseVO != null && savedInstanceState == null) {
            saveUserLog();
        }
        if (emtResponseVO == null) {
            // The fallback for every other entry is the login reply kept as JSON under loginData;
            // a null result is allowed for by the display-name check below.
            emtResponseVO = CommonUtils.getEMTResponseVO(CommonUtils.getSP(this).getString("loginData", null));
        }
        String roles = CommonUtils.getSP(this).getString("roles", "");
        // contains is a substring test on the stored text, e.g. "ROLE_EMT,ROLE_HOSPITAL_MANAGER"
        // makes hospitalManager true.
        hospitalManager = roles.contains("ROLE_HOSPITAL_MANAGER");

        TextView tvDisplayName = (TextView) findViewById(R.id.tv_display_name);
        if (emtResponseVO != null && emtResponseVO.getUserDisplayName() != null) {
            tvDisplayName.setText(emtResponseVO.getUserDisplayName());
        }

        // The two sets exclude each other: a hospital manager sees only the hospital cards, anyone
        // else only the ambulance rows and incidents.
        int ambulanceViews = hospitalManager ? View.GONE : View.VISIBLE;
        int hospitalViews = hospitalManager ? View.VISIBLE : View.GONE;
        findViewById(R.id.ambulances_ll).setVisibility(ambulanceViews);
        findViewById(R.id.ambulances_incidents).setVisibility(ambulanceViews);
        findViewById(R.id.card_hospitalmanager).setVisibility(hospitalViews);
        findViewById(R.id.card_hospitalmanager_blood).setVisibility(hospitalViews);

        switchbutton = (Switch) findViewById(R.id.switchbutton);
        // Checked means ready. Stored "2" checks it, while any other code, or none (default "1"),
        // leaves it unchecked. This runs before the listener is attached, so restoring the state
        // sends nothing.
        switchbutton.setChecked("2".equals(CommonUtils.getSP(this).getString("currentStatusCode", "1")));
        switchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveStatus(isChecked ? "2" : "1");
            }
        });
        findViewById(R.id.iv_ready_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only moves the switch. Its listener sends the status, and setChecked with the
                // current state fires no listener, so tapping ready while already ready sends
                // nothing.
                switchbutton.setChecked(true);
            }
        });
        findViewById(R.id.iv_offline_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchbutton.setChecked(false);
            }
        });
        // Sign-in marks the manager ready once; the mark is used up here.
        if (!hospitalManager && CommonUtils.getSP(this).getBoolean("readyStatusEveryLogin", false)) {
            // Hospital managers skip this block, so the mark stays set for them.
            CommonUtils.getSP(this).edit().putBoolean("readyStatusEveryLogin", false).apply();
            // setChecked(true) on a switch that is already checked fires no listener, so the
            // status is sent directly here.
            if (switchbutton.isChecked()) {
                saveStatus("2");
            } else {
                switchbutton.setChecked(true);
            }
        }

        findViewById(R.id.iv_ambulance_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list screen opens only when the reply reaches onTaskFinished, which matches
                // it by this same path.
                new VolleyRequester(RalvaVioActivity.this).StringRequester("/EMTWebservices/getOrgAmbulances", Request.Method.GET, null, 0);
            }
        });
        findViewById(R.id.iv_incidents_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseLogAnalyticsEvents.createCustomEvent("DASHBOARD_INCIDENT_LIST_CLICKED");
                // Without a last known location both extras are the text "0.0".
                Location location = lastLocation();
                Intent intent = new Intent(RalvaVioActivity.this, IncidentsListActivity.class);
                intent.putExtra("lat", String.valueOf(location != null ? location.getLatitude() : 0.0));
                intent.putExtra("lon", String.valueOf(location != null ? location.getLongitude() : 0.0));
                startActivity(intent);
            }
        });

        openOnClick(R.id.tile_hopital_branches_setup, BranchesListActivity.class, "DASHBOARD_HOSPITAL_INFO_CLICKED");
        openOnClick(R.id.tile_ambulances, HospitalAmbulancesActivity.class, "DASHBOARD_HOSPITAL_AMBULANCES_CLICKED");
        openOnClick(R.id.tile_notifications, NotificationsActivity.class, "DASHBOARD_HOSPITAL_NOTIFICATIONS_CLICKED");
        // A null event starts the screen without logging anything.
        openOnClick(R.id.tile_post_qa, PostQuestionListScreen.class, null);
        openOnClick(R.id.tile_protions, PromotionsListScreen.class, null);
        openOnClick(R.id.tile_bloodyfrds, BloodRequestListScreen.class, null);

        // Registered for the life of this instance, not only while it is visible, so a sync that
        // finishes while another screen is in front still shows the toast here.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncStatusReceiver, new IntentFilter("ACTION_SYNC_STATUS"));
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.ralvavio.ambulancemanager&hl=en\n\n");
                startActivity(Intent.createChooser(sharingIntent, "choose one"));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate; without it LocalBroadcastManager would keep
        // delivering to this destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncStatusReceiver);
        super.onDestroy();
    }

    /**
     * Each tile gets its own listener that logs event when it is not null and then starts screen
     * with no extras.
     */
    private void openOnClick(int viewId, final Class<?> screen, final String event) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null) {
                    BaseLogAnalyticsEvents.createCustomEvent(event);
                }
                startActivity(new Intent(RalvaVioActivity.this, screen));
            }
        });
    }

    /** Sends the manager's ready ("2") or offline ("1") status with the current position. */
    private void saveStatus(String status) {
        BaseLogAnalyticsEvents.createCustomEvent("DASHBOARD_OFFLINE_READY_STATUS_CHANGED");
        // The code is stored before the request is sent, so the switch shows it at the next start
        // even if the request fails.
        CommonUtils.getSP(this).edit().putString("currentStatusCode", status).apply();
        Location location = lastLocation();
        HashMap<String, String> params = new HashMap<>();
        params.put("status", status);
        // With no location, 0.0 is sent for both coordinates.
        params.put("latitude", String.valueOf(location != null ? location.getLatitude() : 0.0));
        params.put("longitude", String.valueOf(location != null ? location.getLongitude() : 0.0));
        // roleId is read as a long and sent as text; "0" when nothing is stored.
        params.put("roleId", String.valueOf(CommonUtils.getSP(this).getLong("roleId", 0)));
        new VolleyRequester(this).StringRequester("/EMTWebservices/saveRoleLocationStatus", Request.Method.POST, params, 0);
    }

    /** Logs the sign-in with its place: the last location, then its address, go to SaveUserLogIntentService. */
    private void saveUserLog() {
        final Location location = lastLocation();
        // Without a last known location the sign-in is not logged at all.
        if (location == null) {
            return;
        }
        // The extra names below get a double dot, because key already ends with "." and the
        // suffixes start with one. The address keys read in the receiver instead use key followed
        // directly by the Constants names.
        final String key = getString(R.string.package_name) + ".";
        Intent intent = new Intent(this, IntentServiceFetchAddress1.class);
        intent.putExtra(key + ".LOCATION_DATA_EXTRA", location);
        // The reply is handled on the main thread. resultCode is ignored, and a null bundle is
        // replaced by an empty one, so every address extra is then null.
        intent.putExtra(key + ".RECEIVER", new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle address) {
                Bundle a = address != null ? address : new Bundle();
                startService(new Intent(RalvaVioActivity.this, SaveUserLogIntentService.class)
                        .putExtra("loggedInLatitude", String.valueOf(location.getLatitude()))
                        .putExtra("loggedInLongitude", String.valueOf(location.getLongitude()))
                        .putExtra("city", a.getString(key + Constants.CITY))
                        .putExtra("district", a.getString(key + Constants.DISTRICT))
                        .putExtra("state", a.getString(key + Constants.STATE))
                        .putExtra("pinCode", a.getString(key + Constants.POSTAL_CODE))
                        .putExtra(Constants.LOCALITY, a.getString(key + Constants.LOCALITY)));
            }
        });
        startService(intent);
    }

    /**
     * Tries GPS, then network, and returns the first cached fix without asking for a fresh one. A
     * SecurityException or IllegalArgumentException ends the whole search with null, because the
     * catch surrounds the loop.
     */
    private Location lastLocation() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null) {
                    return l;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            Display.Log.i("No location: " + e.getMessage());
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        // The menu groups follow the same role split as the cards in onCreate.
        menu.setGroupVisible(R.id.group_ambulance_manager, !hospitalManager);
        menu.setGroupVisible(R.id.group_hospital_manager, hospitalManager);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add_incident:
                BaseLogAnalyticsEvents.createCustomEvent("DASHBOARD_ADD_INCIDENT_CLICKED");
                startActivity(new Intent(this, AddIncidentActivity.class));
                return true;
            case R.id.action_tracking_requests:
                startActivity(new Intent(this, IncidentsActivity.class));
                return true;
            case R.id.action_bidding:
                startActivity(new Intent(this, BiddingActivity.class));
                return true;
            case R.id.action_trip_report:
                BaseLogAnalyticsEvents.createCustomEvent("DASHBOARD_MENU_TRIP_DETAILS_REPORT_CLICKED");
                startActivity(new Intent(this, AmbulanceTripDetailsActivity.class));
                return true;
            case R.id.action_decline_report:
                BaseLogAnalyticsEvents.createCustomEvent("DASHBOARD_MENU_DECLINE_REPORT_CLICKED");
                startActivity(new Intent(this, AmbulanceTripDeclineDetails.class));
                return true;
            case R.id.action_my_hospitals:
                startActivity(new Intent(this, HospitalsListActivity.class));
                return true;
            case R.id.action_add_branch:
                Intent branch = new Intent(this, AddHospitalDetailsActivity.class);
                branch.putExtra("orgType", "Hospital");
                startActivity(branch);
                return true;
            case R.id.action_sync:
                BaseLogAnalyticsEvents.createCustomEvent("HOSPITAL_INFO_SYNC_CLICKED");
                startService(new Intent(this, UploadService.class));
                return true;
            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            case R.id.action_change_password:
                BaseLogAnalyticsEvents.createCustomEvent("DASHBOARD_CHANGE_PASSWORD_CLICKED");
                Intent change = new Intent(this, ChangePasswordActivity.class);
                change.putExtra("from", "menu");
                // Empty strings are passed when nothing is stored under these keys.
                change.putExtra("username", CommonUtils.getSP(this).getString("username", ""));
                change.putExtra("old_password", CommonUtils.getSP(this).getString("old_password", ""));
                startActivity(change);
                return true;
            case R.id.action_logout:
                BaseLogAnalyticsEvents.createCustomEvent("LOGOUT_CLICKED");
                // Stored data is cleared only after a successful reply, in onTaskFinished.
                new VolleyRequester(this).StringRequester("/EMTWebservices/EMTAppLogout", Request.Method.GET, null, 0);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onTaskFinished(String methodName, String response, int requestCode) {
        Display.Log.i("methodName : " + methodName);
        // An unreadable reply is dropped silently; a non-zero code shows the server's text and
        // stops before the path is checked.
        EMTResponseVO responseVO = CommonUtils.getEMTResponseVO(response);
        if (responseVO == null) {
            return;
        }
        if (responseVO.getCode() != 0) {
            Display.DisplayToast(this, responseVO.getResponse());
            return;
        }
        // Replies to any other path, such as saveRoleLocationStatus, match no case and do nothing
        // more.
        switch (methodName) {
            case "/EMTWebservices/getOrgAmbulances":
                BaseLogAnalyticsEvents.createCustomEvent("DASHBOARD_AMBULANCES_CLICKED");
                Intent intentamb = new Intent(this, ListOfAmbulancesActivity.class);
                // The whole reply is passed on under KEY_1.
                intentamb.putExtra("KEY_1", responseVO);
                startActivity(intentamb);
                break;
            case "/EMTWebservices/EMTAppLogout":
                // Clears every stored preference, including loginData, roles, roleId and
                // currentStatusCode; finish takes the dashboard off the back stack before the
                // login screen opens.
                CommonUtils.getSP(this).edit().clear().apply();
                finish();
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }
}
