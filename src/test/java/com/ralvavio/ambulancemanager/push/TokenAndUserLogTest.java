/*
 * Checks what signing in sends besides the session itself. First, the Firebase registration token
 * is stored in the backend for profile 501, and the sent flag is set in the messaging preferences.
 * Second, one user log is written with the last known location and the address parts derived from
 * it. Both tests poll the backend's lists with a timeout because these uploads finish
 * asynchronously.
 */
package com.ralvavio.ambulancemanager.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ralvavio.ambulancemanager.activities.RalvaVioActivity;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.host.Device;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TokenAndUserLogTest extends PushTestBase {

    @Test
    public void signingInRegistersTheDeviceToken() {
        signIn("ambmanager", "amb@1234");
        // Waits until the single backend token row and the sent flag in the preferences both hold
        // before the row is read.
        assertTrue(Device.pumpUntil(() -> backend.list("deviceTokens").size() == 1
                && CommonUtils.getGcmPreferences(app).getBoolean("GCM_TOKEN_SENT_TO_SERVER_STATUS", false), 5000));

        JsonObject token = backend.list("deviceTokens").get(0).getAsJsonObject();
        // The registered id must equal the token that Firebase's instance id returns to the app in
        // this process.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), token.get("registrationId").getAsString());
        assertEquals("501", token.get("userProfileId").getAsString());
        assertEquals("true", token.get("isFcmEnabled").getAsString());
    }

    @Test
    public void signingInLogsTheUserWithTheAddressOfTheLocation() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9716);
        here.setLongitude(77.6412);
        // The last known GPS fix is set before sign-in so the user log can read these coordinates.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        signIn("ambmanager", "amb@1234");
        assertTrue(Device.pumpUntil(() -> {
            // The device is settled on every round of the wait, not only once before it.
            device.settle();
            return backend.list("userLogs").size() > 0;
        }, 10000));

        JsonObject log = backend.list("userLogs").get(0).getAsJsonObject();
        // The log's userId is 701, while the device token above was stored for profile 501.
        assertEquals("701", log.get("userId").getAsString());
        assertEquals("12.9716", log.get("loggedInLatitude").getAsString());
        assertEquals("77.6412", log.get("loggedInLongitude").getAsString());
        // The address parts the geocoding stand-in makes from those coordinates.
        assertEquals("City 12.97N 77.64E", log.get("city").getAsString());
        assertEquals("District 13.0N 77.6E", log.get("district").getAsString());
        assertEquals("State 12N 77E", log.get("state").getAsString());
        assertEquals("129776", log.get("pinCode").getAsString());
        assertEquals("Area 12.972N 77.641E", log.get("locality").getAsString());

        // Opening the app again, already signed in, logs nothing more.
        device.open(new Intent(app, RalvaVioActivity.class));
        Device.pump(1000);
        device.settle();
        assertEquals(1, backend.list("userLogs").size());
    }
}
