/*
 * Lets the user pick a place through full-screen Places autocomplete, fine-tune it by panning a
 * map, and hand the coordinates back to the calling activity. On a first start, onCreate opens
 * autocomplete; a successful pick sets latLng and requests the map, and onMapReady centres the
 * camera there. A camera listener then keeps mLocation at the map centre. Tapping the tick in the
 * action bar returns mLocation as "lat"/"lon" extras with RESULT_OK, while cancelling autocomplete
 * or pressing up simply finishes.
 */
package com.ralvavio.ambulancemanager.activities;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.helpers.IntentServiceFetchAddress;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.Arrays;
import java.util.List;

public class IncidentMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Matched in onActivityResult to recognise the autocomplete result.
     */
    int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
    private String TAG = "IncidentMapActivity";

    private AddressResultReceiver mResultReceiver;


    /**
     * The location handed back to the caller; onMapReady and the camera listener keep it at the
     * current map centre.
     */
    private Location mLocation = new Location("");
    private MapFragment mapFragment;
    /**
     * The chosen or restored place. onMapReady zooms to it, so it is always set before getMapAsync
     * is called.
     */
    private LatLng latLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_auto_complete);
        Places.createClient(this);
        // Created on the UI thread, so the Handler uses the main looper and onReceiveResult runs
        // on the main thread.
        mResultReceiver = new AddressResultReceiver(new Handler());
        mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        ActionBar actionBar = getSupportActionBar();

        // OR-ing in DISPLAY_SHOW_CUSTOM keeps the existing display options while showing the tick
        // image placed at the right.
        actionBar.setDisplayOptions(actionBar.getDisplayOptions()
                | ActionBar.DISPLAY_SHOW_CUSTOM);
        ImageView imageView = new ImageView(actionBar.getThemedContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.actionbar_tick);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        layoutParams.rightMargin = 2;
        imageView.setLayoutParams(layoutParams);
        actionBar.setCustomView(imageView);

        setTitle("Set location");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Returns whatever mLocation holds at the moment of the tap, which is the map centre once
        // the map is ready.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("lat",mLocation.getLatitude());
                returnIntent.putExtra("lon",mLocation.getLongitude());
               setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.values());

// Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields)
                .build(this);
        // Search opens on a first start, so the map is only seen after a place is chosen; a
        // recreated screen shows the saved place again.
        if (savedInstanceState == null) {
            startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
        } else if (savedInstanceState.containsKey("lat")) {
            // Restores the saved coordinates and shows the map directly, without reopening search.
            latLng = new LatLng(savedInstanceState.getDouble("lat"), savedInstanceState.getDouble("lon"));
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // latLng is non-null only after a place was picked or restored. The current map centre
        // from mLocation is saved, so a recreated screen reopens at the panned position.
        if (latLng != null) {
            outState.putDouble("lat", mLocation.getLatitude());
            outState.putDouble("lon", mLocation.getLongitude());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            // Result codes other than OK close the screen without a location.
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                latLng = place.getLatLng();
                Display.DisplayLogD(TAG, "Place: " + place.getName() + " LATLON: " + place.getLatLng().toString());
                mapFragment.getMapAsync(this);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Zoom level 15 around the chosen place.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15);

        // mLocation is set straight away, so the tick returns the chosen place even if the camera
        // never moves.
        mLocation.setLatitude(latLng.latitude);
        mLocation.setLongitude(latLng.longitude);
        googleMap.animateCamera(cameraUpdate, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                Display.DisplayLogD("animate camera", "finish called");
            }

            @Override
            public void onCancel() {
                Display.DisplayLogD("animate camera", "cancel called");
            }
        });
        // Fires as the camera moves, including during the zoom animation, so mLocation follows the
        // visible centre.
        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                Display.DisplayLogD("centerLat", "" + cameraPosition.target.latitude);
                Display.DisplayLogD("centerLong", "" + cameraPosition.target.longitude);
                mLocation.setLatitude(cameraPosition.target.latitude);
                mLocation.setLongitude(cameraPosition.target.longitude);
            }
        });


    }

    /**
     * Passes the receiver and the location to IntentServiceFetchAddress under these keys; results
     * arrive in AddressResultReceiver.
     */
    protected void startIntentServiceFetchAddress(Location location) {
        Intent intent = new Intent(this, IntentServiceFetchAddress.class);
        intent.putExtra("com.ralvavio.ambulancemanager..RECEIVER", mResultReceiver);
        intent.putExtra("com.ralvavio.ambulancemanager..LOCATION_DATA_EXTRA", location);
        startService(intent);
    }

    class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            try {
                if (resultData != null) {
                    String address = resultData.getString("com.ralvavio.ambulancemanager..RESULT_DATA_KEY", "");
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("lat",mLocation.getLatitude());
                    returnIntent.putExtra("lon",mLocation.getLongitude());
                    returnIntent.putExtra("address",address);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing here without setResult gives the caller RESULT_CANCELED.
        switch (item.getItemId()) {
            case android.R.id.home: {
                this.finish();
                return true;

            }

        }
        return super.onOptionsItemSelected(item);
    }

}
