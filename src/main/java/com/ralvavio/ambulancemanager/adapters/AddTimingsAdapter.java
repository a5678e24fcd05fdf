/*
 * Drives a RecyclerView of timing rows for AddHospitalDetailsActivity, one row per AddTimingsVO in
 * the list it is given. Each bound row wires a click on the Monday label that switches it to white
 * text on a circular background. It also wires taps on the start and end labels to open a
 * TimePickerDialog that writes the chosen time back into that label as "hh:mm a". A nested
 * DialogFragment formats a picked time the same way and keeps the last result in a static field
 * shared by all its instances.
 */
package com.ralvavio.ambulancemanager.adapters;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.AddHospitalDetailsActivity;
import com.ralvavio.ambulancemanager.database.DatabaseHandler;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.pojos.AddTimingsVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AddTimingsAdapter extends RecyclerView.Adapter<AddTimingsAdapter.ViewHolder> {


    /**
     * Holds the caller's list by reference, so getItemCount and onBindViewHolder read whatever
     * that list holds at the time of each call.
     */
    private ArrayList<AddTimingsVO> mAddTimingsVOS;
    private DatabaseHandler mDatabaseHandler;
    /**
     * Typed as the hosting activity; it is used to inflate rows, resolve colours, and as the
     * parent of the time picker dialogs.
     */
    private AddHospitalDetailsActivity context;

    public AddTimingsAdapter(AddHospitalDetailsActivity context, ArrayList<AddTimingsVO> addTimingsVOS) {
        this.mDatabaseHandler = DatabaseHandler.dbInit(context);
        this.mAddTimingsVOS = addTimingsVOS;
        this.context = context;
    }

    @Override
    public AddTimingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(context).inflate(R.layout.adapter_add_timing_layout, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final AddTimingsVO addTimingsVO = mAddTimingsVOS.get(position);

        // Listeners are set again on every bind, so a recycled holder always gets listeners that
        // refer to its current row.
        holder.mon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            // Turns the day label to white text on the circle background. Nothing in this listener
            // reverses it, so a second tap leaves it selected.
            holder.mon.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.mon.setBackgroundResource(R.drawable.circle_background_layout);
            }
        });


        holder.startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Display.Log.d("click","click");

                // The picker starts at the current hour and minute and follows the device's
                // 24-hour setting for its own display, whatever the output format.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Display.Log.d("onTimeSet","onTimeSet");

                        // Starts from now and overrides only the hour and minute; the formatter
                        // below prints only those and the AM/PM marker, so the date part does not
                        // matter.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // The English locale keeps the AM/PM marker in English on every device.
                        // For example, 14:05 is formatted as "02:05 PM" and 00:30 as "12:30 AM".
                        String formattedtime = new SimpleDateFormat("hh:mm a", java.util.Locale.ENGLISH).format(calendar.getTime());

                        holder.startTime.setText(formattedtime);
                    }
                }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show();
            }
        });

        holder.endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Display.Log.d("click","click");

                // Same flow as the start time, writing the result into the end-time label instead.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Display.Log.d("onTimeSet","onTimeSet");

                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        String formattedtime = new SimpleDateFormat("hh:mm a", java.util.Locale.ENGLISH).format(calendar.getTime());

                        holder.endTime.setText(formattedtime);
                    }
                }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mAddTimingsVOS.size();
    }

    /**
     * Time picker as a DialogFragment: onCreateDialog seeds it with the current time, and
     * onTimeSet formats the choice and writes it to edittime.
     */
    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
        /**
         * Must be assigned before the user confirms a time, because onTimeSet writes into it.
         */
        TextView edittime;
         /**
          * Static, so it holds the most recently picked time across all instances of the fragment.
          */
         static String formattedtime;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker

            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
        }


        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Display.Log.d("onTimeSet","onTimeSet");

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            formattedtime = new SimpleDateFormat("hh:mm a", java.util.Locale.ENGLISH).format(calendar.getTime());

            edittime.setText(formattedtime);

        }

    }

    /**
     * Non-static inner class, so each holder carries a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The start and end labels receive picked times; the seven day labels are looked up by id,
         * one per weekday.
         */
        TextView startTime, endTime,  mon, tue, wed, thu, fri, sat, sun;

        public ViewHolder(View itemView) {
            super(itemView);
            startTime =(TextView) itemView.findViewById(R.id.start_time);
            endTime =(TextView) itemView.findViewById(R.id.end_time);
            endTime =(TextView) itemView.findViewById(R.id.end_time);

            mon=(TextView) itemView.findViewById(R.id.mon);
            tue=(TextView) itemView.findViewById(R.id.tue);
            wed=(TextView) itemView.findViewById(R.id.wed);
            thu=(TextView) itemView.findViewById(R.id.thu);
            fri=(TextView) itemView.findViewById(R.id.fri);
            sat=(TextView) itemView.findViewById(R.id.sat);
            sun=(TextView) itemView.findViewById(R.id.sun);

        }
    }
}
