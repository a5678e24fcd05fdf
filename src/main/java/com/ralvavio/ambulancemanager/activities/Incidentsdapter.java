/*
 * Binds the tracking-detail rows loaded by IncidentsActivity into list rows that show the address,
 * phone number and start time, each with a call action and a map-navigation action. It keeps the
 * caller's list reference, so getItemCount and getItem reflect that list as it currently stands.
 */
package com.ralvavio.ambulancemanager.activities;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.pojos.DriverUserLocationTrackingDetails;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class Incidentsdapter extends RecyclerView.Adapter<Incidentsdapter.ViewHolder> {

    /**
     * The same list object the activity appends to; it is not copied.
     */
    private final List<DriverUserLocationTrackingDetails> driverUserLocationTrackingDetails;
    private LocationActivity context;

    public Incidentsdapter(LocationActivity context, List<DriverUserLocationTrackingDetails> driverUserLocationTrackingDetails) {
        this.driverUserLocationTrackingDetails = driverUserLocationTrackingDetails;
        this.context = context;
    }

    /**
     * Inflates incidents_adapter without attaching it, so the RecyclerView supplies its layout
     * params.
     */
    @Override
    public Incidentsdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.incidents_adapter, parent, false);

        return new Incidentsdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Incidentsdapter.ViewHolder holder, int position) {
        final DriverUserLocationTrackingDetails driverUserLocationTrackingDetail = driverUserLocationTrackingDetails.get(position);
        // A missing address shows a placeholder, and a missing number shows blank text.
        holder.tv_address.setText(driverUserLocationTrackingDetail.getInitiatedAddress()==null?"Address not yet updated":driverUserLocationTrackingDetail.getInitiatedAddress());
        holder.bt_call.setText(driverUserLocationTrackingDetail.getMobileNumber()==null?"": driverUserLocationTrackingDetail.getMobileNumber());

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd yyyy, hh:mm a", Locale.ENGLISH);
        // The date text shows a date only when one exists, else it is blank; the format looks like
        // "Jan 05 2015, 03:07 PM".
        if(driverUserLocationTrackingDetail.getInitatedDate()!=null) {
            String stDate = simpleDateFormat.format(driverUserLocationTrackingDetail.getInitatedDate().getTime());
            holder.bt_date.setText(stDate);
        } else {
            holder.bt_date.setText("");
        }
        // Listeners are set again on every bind, so a recycled row acts on the record it now
        // shows, captured in the final local.
        holder.bt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("getMobileNumber", String.valueOf(driverUserLocationTrackingDetail.getMobileNumber()));
                // A null or empty number shows a toast instead of starting a call.
                if (TextUtils.isEmpty(driverUserLocationTrackingDetail.getMobileNumber())) {
                    Display.DisplayToast(view.getContext(), "Mobile number not available");
                } else {
                    CommonUtils.startCallIntentActivity(view.getContext(), driverUserLocationTrackingDetail.getMobileNumber());
                }
            }

        });

        holder.bt_directions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation target is the initiated latitude and longitude joined by a comma
                // in a google.navigation URI.
                CommonUtils.startMapIntentActivity(view.getContext(),
                        Uri.parse("google.navigation:q=" + driverUserLocationTrackingDetail.getInitiatedLat() + "," + driverUserLocationTrackingDetail.getInitiatedLon()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return driverUserLocationTrackingDetails.size();
    }

    /**
     * Expects a position from 0 to getItemCount() minus 1.
     */
    public DriverUserLocationTrackingDetails getItem(int id) {
        return driverUserLocationTrackingDetails.get(id);
    }

    /**
     * Holds the four row views, looked up once when a row is inflated and reused on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_address;
        private final TextView bt_call;
        private final TextView bt_date;
        private final ImageView bt_directions;
        public ViewHolder(View view) {
            super(view);

            tv_address =  (TextView) view.findViewById(R.id.tv_address);
            bt_call =  (TextView) view.findViewById(R.id.bt_call);
            bt_date =  (TextView) view.findViewById(R.id.bt_date);
            bt_directions = (ImageView) view.findViewById(R.id.bt_directions);

        }
    }


}
