/*
 * Binds push-message records to RecyclerView rows that show the message with the patient name, the
 * reported issue, the address and a reformatted timestamp. onCreateViewHolder inflates a row, and
 * MyViewHolder looks up its four text views once per inflated row. onBindViewHolder then fills
 * them from the entry at that position and attaches a click handler. A null list yields zero rows,
 * and a row whose request type is positive starts AmbulanceAllocationActivity with the entry's
 * tokenized URL as the "token" extra.
 */
package com.ralvavio.ambulancemanager.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.AmbulanceAllocationActivity;
import com.ralvavio.ambulancemanager.pojos.GCMEMTMessageVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shows one notification row per message. Entries may be null; such rows are shown empty.
 */
public class NotificationAdapter  extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    /**
     * Kept as passed in, not copied, so changes the caller makes to this list appear only once the
     * adapter is notified and rows are rebound.
     */
    List<GCMEMTMessageVO> notificationModalList;

    public NotificationAdapter(List<GCMEMTMessageVO> notificationModalList) {
        this.notificationModalList = notificationModalList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * Inner (non-static) holder; each one keeps the four text views found once, so binding does no
     * view lookups.
     */
    class MyViewHolder extends  RecyclerView.ViewHolder {
        TextView patientname_text,reportissue_text,date_text,address_text;

        MyViewHolder(View itemView) {
            super(itemView);
            patientname_text = itemView.findViewById(R.id.patientname_text);
            reportissue_text = itemView.findViewById(R.id.reportissue_text);
            date_text = itemView.findViewById(R.id.date_text);
            address_text = itemView.findViewById(R.id.address_text);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Throws IndexOutOfBoundsException if the list shrank without the adapter being notified.
        GCMEMTMessageVO trip = notificationModalList.get(position);

        if(trip==null){
            holder.patientname_text.setText("");
            holder.reportissue_text.setText("");
            holder.address_text.setText("");
            holder.date_text.setText("");
            // Holders are recycled, so a row reused from a real entry would otherwise keep that
            // entry's click target.
            holder.itemView.setOnClickListener(null);
            return;
        } else {
            holder.patientname_text.setText(trip.getMessage() +" by "+ trip.getPatientName());
            holder.reportissue_text.setText(trip.getReportedIssue());
            holder.address_text.setText(trip.getInitiatedAddress());

            // The pattern expects a literal 'Z' suffix, and the GMT zone makes the parsed instant
            // read as UTC. A string in any other shape throws ParseException.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                if (trip.getInitiatedDate()!=null) {
                    Date date = sdf.parse(trip.getInitiatedDate());
                    // No zone is set on this formatter, so the time is shown in the device's
                    // default zone in 12-hour form with AM/PM.
                    String dateString = new SimpleDateFormat("EEE, MMM dd, yyyy, hh:mm a", Locale.ENGLISH).format(date.getTime());
                    System.out.println(dateString);
                    holder.date_text.setText(dateString);
                } else {
                    holder.date_text.setText("");
                }
            } catch (ParseException e) {
                // On a parse failure date_text is cleared.
                e.printStackTrace();
                holder.date_text.setText("");
            }

            // An incident or ambulance request (type above 0) opens its incident, as its push does.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // trip is captured at bind time, so a click acts on the entry that was bound
                    // to this row, not on whatever now sits at the position.
                    if (trip.getRequestType() > 0) {
                        Intent intent = new Intent(v.getContext(), AmbulanceAllocationActivity.class);
                        intent.putExtra("token", trip.getTokenizedUrl());
                        v.getContext().startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty so the view can be created before data arrives.
        if (notificationModalList == null) {
            return 0;
        } else {
            return notificationModalList.size();
        }
    }
}
