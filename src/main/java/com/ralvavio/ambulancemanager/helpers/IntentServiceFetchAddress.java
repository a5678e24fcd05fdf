package com.ralvavio.ambulancemanager.helpers;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.ralvavio.ambulancemanager.BuildConfig;
import com.ralvavio.ambulancemanager.constants.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the address of the Location extra with the device geocoder and sends it to the
 * ResultReceiver extra under "<package>..RESULT_DATA_KEY": code 0 with the address lines joined
 * by ", ", or code 1 with an empty address when none is found.
 */
public class IntentServiceFetchAddress extends IntentService {

    private static final String TAG = "IntentServiceFetchAddress";
    private static final int FAILURE_RESULT = 1;

    public IntentServiceFetchAddress() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The keys are the package name joined to ".RECEIVER" etc. with a dot, hence the double dot.
        ResultReceiver receiver = intent.getParcelableExtra(BuildConfig.APPLICATION_ID + "." + Constants.RECEIVER);
        Location location = intent.getParcelableExtra(BuildConfig.APPLICATION_ID + "." + Constants.LOCATION_DATA_EXTRA);
        if (receiver == null || location == null) {
            Display.Log.d(TAG, "receiver or location missing");
            return;
        }

        String addressText = "";
        try {
            List<Address> addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                List<String> lines = new ArrayList<>();
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    lines.add(address.getAddressLine(i));
                }
                addressText = TextUtils.join(", ", lines);
            }
        } catch (Exception e) {
            Display.Log.d(TAG, "geocoder: " + e.getMessage());
        }

        Bundle bundle = new Bundle();
        bundle.putString(BuildConfig.APPLICATION_ID + "." + Constants.RESULT_DATA_KEY, addressText);
        receiver.send(addressText.isEmpty() ? FAILURE_RESULT : Constants.SUCCESS_RESULT, bundle);
    }
}
