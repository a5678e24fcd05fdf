// Stands in for the Places SDK's Autocomplete screen (com.google.android.libraries.places.widget):
// the user types the place's name and its position, which starts at the device's last known
// location. "Select" returns the place as RESULT_OK, holding the fields the intent asked for;
// Back returns RESULT_CANCELED. Views are built in code, named by their tags.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;

public class AutocompleteActivity extends Activity {

    private EditText nameView;
    private EditText latView;
    private EditText lngView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Search a place");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        nameView = new EditText(this);
        nameView.setHint("Place name");
        nameView.setSingleLine(true);
        nameView.setTag("place_name");
        latView = new EditText(this);
        latView.setHint("Latitude");
        lngView = new EditText(this);
        lngView.setHint("Longitude");
        latView.setTag("latitude");
        lngView.setTag("longitude");
        for (EditText view : new EditText[]{latView, lngView}) {
            view.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
        Location location = lastKnownLocation();
        if (location != null) {
            latView.setText(String.valueOf(location.getLatitude()));
            lngView.setText(String.valueOf(location.getLongitude()));
        }
        Button select = new Button(this);
        select.setText("Select");
        select.setTag("select");
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select();
            }
        });

        layout.addView(nameView);
        layout.addView(latView);
        layout.addView(lngView);
        layout.addView(select);
        setContentView(layout);
    }

    /** Stays on the screen, marking the field, while the name is empty or a coordinate is not a number. */
    private void select() {
        // The real screen picks from search predictions; here the name is whatever is typed,
        // trimmed, and only required to be non-empty.
        String name = nameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            nameView.setError("Type a place name");
            return;
        }
        double lat;
        double lng;
        try {
            // Coordinates take any number with no range check, so a typed latitude of 200 reaches
            // the result as 200.
            lat = Double.parseDouble(latView.getText().toString().trim());
        } catch (NumberFormatException e) {
            latView.setError("Type a latitude");
            return;
        }
        try {
            lng = Double.parseDouble(lngView.getText().toString().trim());
        } catch (NumberFormatException e) {
            lngView.setError("Type a longitude");
            return;
        }
        ArrayList<String> fields = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);
        Intent result = new Intent();
        result.putExtra(Autocomplete.EXTRA_NAME, fields.contains(Place.Field.NAME.name()) ? name : null);
        // The address repeats the typed name, whereas the real screen returns the place's own
        // formatted address.
        result.putExtra(Autocomplete.EXTRA_ADDRESS, fields.contains(Place.Field.ADDRESS.name()) ? name : null);
        if (fields.contains(Place.Field.LAT_LNG.name())) {
            result.putExtra(Autocomplete.EXTRA_LAT, lat);
            result.putExtra(Autocomplete.EXTRA_LNG, lng);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /** The newer of the GPS and network last known locations; null without one or without permission. */
    private Location lastKnownLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }
}
