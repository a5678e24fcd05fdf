/*
 * Obtains the device's last known location through a GoogleApiClient that is connected in
 * onCreate, onStart and onResume. Once the client is connected, onConnected checks the location
 * settings for a balanced-power request; onResume does the same check directly if the client is
 * already connected. On success, startLocationRequest runs an AsyncTask that polls
 * getCurrentLocation until a fix appears and hands the result to onGettingCurrentLocation. On a
 * resolvable failure, the system settings dialog is shown. Each fix found is saved as latitude and
 * longitude strings in the "currentLocation" shared preferences, and the client is disconnected in
 * onStop.
 */
package com.ralvavio.ambulancemanager.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LocationActivity extends AppCompatActivity implements
        LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener  {
    /**
     * Request code passed to startResolutionForResult. onActivityResult only forwards to super, so
     * the dialog's result is not acted on here.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1212;

    //Location request is a config for all settings related to location updates
    LocationRequest mLocationRequest;
    GoogleApiClient mGoogleApiClient;
    Location mCurrentLocation;
    String mLastUpdateTime;
    /**
     * Intervals of 10 000 ms and 5 000 ms that go into mLocationRequest, which the settings check
     * is built from.
     */
    private static final long INTERVAL = 10000;
    private static final long FASTEST_INTERVAL = 5000;

    /**
     * After the settings dialog closes, onResume runs, and if the client is connected it repeats
     * the settings check.
     */
    @Override
    protected void onActivityResult (int requestCode,
                                     int resultCode,
                                     Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConnected(Bundle bundle) {
        Display.Log.d("onConnected", "onConnected");

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse > task = client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                Display.Log.d("all Permissions met", "all Permissions met");

                startLocationUpdates();
                startLocationRequest();
            }

        });
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures that are not resolvable are ignored, and no location is fetched in that
                // case.
                if (e instanceof ResolvableApiException) {
                    Display.Log.d("all Permissions not met", "all Permissions not met");
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    //Send the user to settings dialog
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(LocationActivity.this, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            }
        });

    }

    /**
     * Returns early when neither fine nor coarse location permission is granted. Otherwise it
     * obtains the fused location provider client.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates ()
    {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            return;
        }
        LocationServices.getFusedLocationProviderClient(this);
    }

    /**
     * Suspension and connection failures are not handled here. onStart and onResume call connect()
     * again later.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Stores the fix and the local time, formatted as yyyy-MM-dd HH:mm:ss in the English locale,
     * which getLastUpdateTime returns.
     */
    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
        mLastUpdateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());

        Display.Log.i("mCurrentLocation : " + mCurrentLocation);
        Display.Log.i("mLastUpdateTime : " + mLastUpdateTime);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only marks the activity to end, so the rest of onCreate still builds and
        // connects the client.
        if (!isGooglePlayServicesAvailable()) {
            finish();
        }
        createLocationRequest();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();

        Display.Log.i("Inside onCreate() of Location Activity.");
    }

    /**
     * Balanced-power request that the settings checks in onConnected and onResume are built from.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. Any other status shows an error dialog and
     * returns false, which makes onCreate finish the activity.
     */
    private boolean isGooglePlayServicesAvailable() {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (ConnectionResult.SUCCESS == status) {
            return true;
        } else {
            GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
            GoogleApiAvailability.getInstance().getErrorDialog(this, status, 0).show();
            return false;
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Connects each time the activity becomes visible, pairing with the disconnect in onStop.
        mGoogleApiClient.connect();
        Display.Log.i("Inside onStart() of Location Activity.");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Display.Log.i("Inside onResume() of Location Activity.");
        Display.Log.i("mGoogleApiClient.isConnected() : " + mGoogleApiClient.isConnected());

        // If the client is not connected, connect() leads to onConnected, which runs the settings
        // check. If it is connected, the same check runs here directly.
        if(!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }else {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest);
            SettingsClient client = LocationServices.getSettingsClient(this);
            Task<LocationSettingsResponse > task = client.checkLocationSettings(builder.build());
            task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    Display.Log.d("all Permissions met", "all Permissions met");
                    startLocationUpdates();
                    startLocationRequest();
                }

            });
            task.addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (e instanceof ResolvableApiException) {
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        //Send the user to settings dialog
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            resolvable.startResolutionForResult(LocationActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sendEx) {
                            // Ignore the error.
                        }
                    }
                }
            });

        }
    }

    /**
     * Shows a progress dialog if no location is known yet, then polls in the background.
     * onPostExecute dismisses the dialog and passes the latest location, which may be null, to
     * onGettingCurrentLocation.
     */
    public void startLocationRequest() {
        Display.Log.d("startLocationRequest", "A");

        Display.Log.d("startLocationRequest", "B");
        AsyncTask<Void, Void, Void> runKeepLocate = new AsyncTask<Void, Void, Void>() {
            // Stays null when onPreExecute already finds a location.
            public ProgressDialog progressDialog;
            @Override
            protected Void doInBackground(Void... values) {

                // Poll a bounded number of times until a last known location shows up
                if (getCurrentLocation() == null) {
                    // Each pass calls getCurrentLocation, which also saves a found fix to
                    // preferences. After 100 000 null results the loop ends and onPostExecute
                    // takes over.
                    long count = 0;
                    while (count < 100000) {
                        if (getCurrentLocation() != null) {
                            CommonUtils.dismissProgressDialog(progressDialog);
                            return null;
                        } else {
                            count++;
                            Display.Log.d("startLocationRequest", "D");
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                if (getCurrentLocation() == null) {

                    progressDialog = CommonUtils.showProgressDialog(LocationActivity.this);
                }
                Display.Log.d("startLocationRequest", "C");
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs after polling ends. getCurrentLocation is called once more, so the value
                // passed on reflects the newest fix or null.
                CommonUtils.dismissProgressDialog(progressDialog);
                onGettingCurrentLocation(getCurrentLocation());
                Display.Log.d("startLocationRequest", "F");
            }
        };
        runKeepLocate.execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Display.Log.d("LA", "onPause ");
    }

    /**
     * Removes this activity as a location listener, but only while the client is connected.
     */
    private void stopLocationUpdates() {
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Display.Log.d("LA", "onStop ");
        // After this disconnect, getCurrentLocation returns null until onStart connects again.
        mGoogleApiClient.disconnect();
    }
    /**
     * Returns null if neither permission is granted or the client is not connected. Otherwise it
     * reads the last known location into mCurrentLocation and, when that is non-null, saves it
     * under "lat" and "lon". A null fix leaves the earlier saved values as they were.
     */
    @SuppressLint("MissingPermission")
    public Location getCurrentLocation(){
        SharedPreferences currentLocation = getSharedPreferences("currentLocation", 0);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            return null;
        }
        if (!mGoogleApiClient.isConnected()) {
            return null;
        }
        mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

        if (mCurrentLocation != null) {
            currentLocation.edit().putString("lat",  String.valueOf(mCurrentLocation.getLatitude())).putString("lon", String.valueOf (mCurrentLocation.getLongitude())).apply();
        }
        return mCurrentLocation;
    }
    /**
     * Time of the last onLocationChanged call, or null before any call.
     */
    String getLastUpdateTime() {
        return mLastUpdateTime;
    }

    /**
     * Receives the polled result, which may be null, and only logs it.
     */
    void onGettingCurrentLocation (Location currentLocation){
        Display.Log.i("currentLocation.toString() : " + currentLocation);
    }


}
