/*
 * Implements ListAdapter directly for a ListView-style widget, showing one row per patient with
 * full name, age and gender. getView reuses a recycled row when one is given and keeps the row's
 * three TextViews in a Holder stored as the view tag, so lookups run only when a row is first
 * inflated. registerDataSetObserver and unregisterDataSetObserver do nothing, so no change to the
 * list is pushed to the widget through them. There is one view type, every row is enabled and item
 * ids are the positions.
 */
package com.ralvavio.ambulancemanager.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.pojos.PatientProfileVO;

import java.util.ArrayList;

public class PatientListAdapter implements ListAdapter {
    /**
     * Log tag used by the debug lines in the constructor and getView.
     */
    private static final String TAG = PatientListAdapter.class.getSimpleName();
    private ArrayList<PatientProfileVO> patientsList;
    private Context context;

    static class Holder {
        TextView tvName;
        TextView tvAge;
        TextView tvGender;

    }

    /**
     * Observers are not stored, so there is nothing to remove.
     */
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    public PatientListAdapter(Context context, ArrayList<PatientProfileVO> patientsList) {
        this.context = context;
        this.patientsList = patientsList;
        // Calls size() on the list, so a null list throws NullPointerException here at
        // construction.
        Display.Log.d(TAG, "PATIENT LIST SIZE=" + patientsList.size());
    }

    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    public int getCount() {
        return this.patientsList.size();
    }

    public Object getItem(int i) {
        return this.patientsList.get(i);
    }

    public long getItemId(int i) {
        // The id is just the index, which is why hasStableIds reports false.
        return (long) i;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            Display.Log.d(TAG, "ROW VIEW NULL");
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE; attachToRoot is
            // false because the ListView attaches the row itself.
            view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.row_patients_list, viewGroup, false);
            holder = new Holder();
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            holder.tvAge = (TextView) view.findViewById(R.id.tv_age);
            holder.tvGender = (TextView) view.findViewById(R.id.tv_gender);
            view.setTag(holder);
        } else {
            // This cast holds because every view handed back for reuse was built in the branch
            // above and tagged with a Holder.
            holder = (Holder) view.getTag();
        }
        PatientProfileVO patientProfileVO = this.patientsList.get(i);
        Display.Log.d(TAG, "FNAME=" + patientProfileVO.getFirstName());
        // String concatenation turns a null first or last name into the text "null".
        holder.tvName.setText(patientProfileVO.getFirstName() + " " + patientProfileVO.getLastName());
        holder.tvAge.setText(patientProfileVO.getAge());
        holder.tvGender.setText(patientProfileVO.getGender());

        return view;
    }

    public int getItemViewType(int i) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public boolean isEmpty() {
        return false;
    }

    public boolean areAllItemsEnabled() {
        return true;
    }

    public boolean isEnabled(int i) {
        return true;
    }
}
