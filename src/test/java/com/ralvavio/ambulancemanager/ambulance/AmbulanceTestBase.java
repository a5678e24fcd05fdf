package com.ralvavio.ambulancemanager.ambulance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvavio.ambulancemanager.AppTestBase;
import com.ralvavio.ambulancemanager.host.Device;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers for the ambulance manager's screens: lists, results of picker screens, toasts and the device's position. */
abstract class AmbulanceTestBase extends AppTestBase {

    static boolean waitFor(BooleanSupplier condition) {
        return Device.pumpUntil(condition, 10000);
    }

    RecyclerView list(String id) {
        return (RecyclerView) device.view(id);
    }

    /** Rows the list holds (0 without an adapter), once it has them. */
    int rows(String id) {
        RecyclerView.Adapter<?> adapter = list(id).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The text of a view in a list row, binding the row first if it is off screen. */
    String rowText(String listId, int position, String viewId) {
        return ((TextView) rowView(listId, position, viewId)).getText().toString();
    }

    View rowView(String listId, int position, String viewId) {
        RecyclerView rv = list(listId);
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
        ((RecyclerView.Adapter) rv.getAdapter()).bindViewHolder(holder, position);
        return holder.itemView.findViewById(rv.getResources().getIdentifier(viewId, "id", rv.getContext().getPackageName()));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** On the place search screen (the top one): types the place and its position and selects it. */
    Activity pickPlace(String name, double lat, double lng) {
        device.type("place_name", name);
        device.type("latitude", String.valueOf(lat));
        device.type("longitude", String.valueOf(lng));
        device.click("select");
        return device.settle();
    }

    /** The device's last known position, as its GPS gives it. */
    static void deviceAt(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    JsonObject incident(String field, Object value) {
        return backend.find("incidents", field, value);
    }
}
