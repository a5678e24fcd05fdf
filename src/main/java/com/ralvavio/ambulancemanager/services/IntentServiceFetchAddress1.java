/*
 * Turns a device Location into address parts by calling a geocoding web endpoint and hands them to
 * a caller's ResultReceiver. onHandleIntent reads the receiver and location from the intent,
 * builds the URL and queues a Volley request made by getAddressRequest; its listeners later pass
 * the parsed JSON, or null on error, to deliverResultToReceiver. That method picks postal code,
 * state, district, city, locality and two address lines into a Bundle, and writes the coordinates
 * and formatted address to default SharedPreferences. The receiver and location live in shared
 * fields, so each callback restores its own values under the instance lock before delivering.
 */
package com.ralvavio.ambulancemanager.services;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.application.EMT;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntentServiceFetchAddress1 extends IntentService {

    private static final String TAG = "IntentServiceFetchAddress";

    /**
     * These fields are set again from each request's own values, under the service lock, right
     * before its result is delivered.
     */
    protected ResultReceiver mReceiver;
    private Location location;


    /**
     * The TAG string is passed on as the name of the worker thread IntentService uses.
     */
    public IntentServiceFetchAddress1() {
        super(TAG);
    }


    /**
     * Runs on the IntentService worker thread and only queues the lookup, returning before the
     * response arrives, so the result is delivered later from the Volley callbacks. Being
     * synchronized, it shares one lock with those callbacks, which write the same fields.
     */
    @Override
    protected synchronized void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Extra keys are built from the package_name string resource, so callers must put the
            // receiver and location under these same keys.
            mReceiver = intent.getParcelableExtra(getString(R.string.package_name) + "..RECEIVER");
            location = intent.getParcelableExtra(getString(R.string.package_name) + "..LOCATION_DATA_EXTRA");

            // Coordinates go into the latlng parameter as "lat,lng" in Java's default double text,
            // for example latlng=12.97,77.59.
            String url = BuildConfig.MAPS_URL + "/maps/api/geocode/json?" +
                    "latlng=" + location.getLatitude() + "," + location.getLongitude() +
                    "&key=" + getResources().getString(R.string.google_api_key);

            // the API key is left out of the log
            Log.d(TAG, "Address_url=" + url.substring(0, url.indexOf("&key=")));
            // The request goes onto the application-wide Volley queue held by EMT.
            EMT.getInstance().addToRequestQueue(getAddressRequest(url));
        }
    }

    /**
     * Builds a GET request for the given URL. The receiver and location are copied into finals now
     * because a later intent can overwrite the fields before this response returns; without the
     * copies a result could reach another caller's receiver or store another caller's coordinates.
     */
    private StringRequest getAddressRequest(String apiId) {
        // When parsing fails, nothing is sent to the receiver. A request error sends a null bundle.
        final ResultReceiver receiver = mReceiver;
        final Location requestLocation = location;
        StringRequest strRequest = new StringRequest(Request.Method.GET, apiId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Holding the lock keeps another callback from swapping the fields
                            // between restoring them and delivering.
                            synchronized (IntentServiceFetchAddress1.this) {
                                mReceiver = receiver;
                                location = requestLocation;
                                deliverResultToReceiver(0, jsonObject);
                            }
                        } catch (Exception e) {

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        synchronized (IntentServiceFetchAddress1.this) {
                            mReceiver = receiver;
                            location = requestLocation;
                            deliverResultToReceiver(0, null);
                        }
                    }
                }
        ) {

            @Override
            public Map<String, String> getHeaders() {
                // No extra headers are sent; the key travels in the URL itself.
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };

        // Each attempt waits up to 20000 ms; the retry count and backoff multiplier are Volley's
        // defaults.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        return strRequest;
    }


    /**
     * Turns a geocode response into a Bundle for the receiver. Once a results array is present,
     * the coordinates are saved as "lat" and "lon" in default preferences before its length is
     * checked, so they are stored even when no address comes back. Keys whose scan finds no
     * matching component are simply absent from the bundle, and any JSONException sends a null
     * bundle instead.
     */
    private void deliverResultToReceiver(int resultCode, JSONObject message) {
        Log.d(TAG, "deliverResultToReceiver");
        try {

            Bundle bundle = new Bundle();

            if (message != null) {

                JSONArray addressesList = message.getJSONArray("results");

                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();

                editor.putString("lat", String.valueOf(location.getLatitude()));
                editor.putString("lon", String.valueOf(location.getLongitude()));
                editor.commit();

                Log.e("addressesList size", "" + addressesList.length());
                if (addressesList.length() > 0) {
                    // Only the first result is used; each scan below keeps the first component
                    // whose types match and stops at the break.
                    JSONObject currentObj = addressesList.getJSONObject(0);
                    JSONArray addressObjList = currentObj.getJSONArray("address_components");

                    for (int i = 0; i < addressObjList.length(); i++) {
                        JSONObject addressObj = addressObjList.getJSONObject(i);
                        JSONArray typesList = addressObj.getJSONArray("types");
                        // Types are matched as substrings of the array's JSON text, not as whole
                        // entries.
                        if (typesList.toString().contains("postal_code")) {
                            bundle.putString(getString(R.string.package_name) + ".POSTAL_CODE", addressObj.getString("long_name"));
                            break;
                        }
                    }
                    for (int i = 0; i < addressObjList.length(); i++) {
                        JSONObject addressObj = addressObjList.getJSONObject(i);
                        JSONArray typesList = addressObj.getJSONArray("types");
                        if (typesList.toString().contains("administrative_area_level_1")) {
                            bundle.putString(getString(R.string.package_name) + ".STATE", addressObj.getString("long_name"));
                            break;
                        }
                    }
                    for (int i = 0; i < addressObjList.length(); i++) {
                        JSONObject addressObj = addressObjList.getJSONObject(i);
                        JSONArray typesList = addressObj.getJSONArray("types");
                        if (typesList.toString().contains("administrative_area_level_2")) {
                            bundle.putString(getString(R.string.package_name) + ".DISTRICT", addressObj.getString("long_name"));
                            break;
                        }
                    }
                    for (int i = 0; i < addressObjList.length(); i++) {
                        JSONObject addressObj = addressObjList.getJSONObject(i);
                        JSONArray typesList = addressObj.getJSONArray("types");
                        // "locality" is also a substring of "sublocality", so sublocality
                        // components are excluded explicitly; a types array like
                        // ["sublocality","sublocality_level_1","political"] would otherwise be
                        // taken as the city.
                        if (typesList.toString().contains("political") && typesList.toString().contains("locality")
                                && !typesList.toString().contains("sublocality"))
                        {
                            bundle.putString(getString(R.string.package_name) + ".CITY", addressObj.getString("long_name"));
                            break;
                        }
                    }
                    for (int i = 0; i < addressObjList.length(); i++) {
                        JSONObject addressObj = addressObjList.getJSONObject(i);
                        JSONArray typesList = addressObj.getJSONArray("types");
                        if (typesList.toString().contains("sublocality_level_1")) {
                            bundle.putString(getString(R.string.package_name) + ".LOCALITY", addressObj.getString("long_name"));
                            break;
                        }
                    }
                    for (int i = 0; i < addressObjList.length(); i++) {
                        JSONObject addressObj = addressObjList.getJSONObject(i);
                        JSONArray typesList = addressObj.getJSONArray("types");
                        if (typesList.toString().contains("sublocality_level_2")) {
                            bundle.putString(getString(R.string.package_name) + ".ADDRESS_LINE_1", addressObj.getString("long_name"));
                            break;
                        }
                    }
                    for (int i = 0; i < addressObjList.length(); i++) {
                        JSONObject addressObj = addressObjList.getJSONObject(i);
                        JSONArray typesList = addressObj.getJSONArray("types");
                        if (typesList.toString().contains("route")) {
                            bundle.putString(getString(R.string.package_name) + ".ADDRESS_LINE_2", addressObj.getString("long_name"));
                            break;
                        }
                    }


                    // The full formatted address goes both into the bundle and into preferences
                    // under "address".
                    bundle.putString(getString(R.string.package_name) + ".FORMATTED_ADDRESS", currentObj.getString("formatted_address"));

                    editor.putString("address", currentObj.getString("formatted_address"));
                    editor.commit();

                    Log.d(TAG, "Calling AddressResultReciever 1");
                    mReceiver.send(resultCode, bundle);
                } else {
                    Log.d(TAG, "Calling AddressResultReciever 2");
                    // A response with an empty results array has still stored the coordinates, but
                    // the receiver gets a null bundle.
                    mReceiver.send(resultCode, null);
                }

            } else {
                Log.d(TAG, "Calling AddressResultReciever 3");
                mReceiver.send(resultCode, null);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // The receiver still gets a reply, with a null bundle, when a needed key is missing or
            // has the wrong type; any fields already put into the bundle are then dropped.
            mReceiver.send(resultCode, null);
        }
    }

}
