/*
 * Shows each branch speciality as a switch labelled with its display name, set to match its stored
 * status. Toggling a switch writes the new state straight to the local database through
 * DatabaseHandler.updateHIM, tagged "spec" and keyed by the speciality id. The list itself is not
 * changed.
 */
package com.ralvavio.ambulancemanager.adapters;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.HospitalInfoManagement;
import com.ralvavio.ambulancemanager.database.DatabaseHandler;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.pojos.OrgBranchSpeciality;

import java.util.List;

public class HIM_Adapter_Spec extends RecyclerView.Adapter<HIM_Adapter_Spec.ViewHolder> {
    SharedPreferences sharedPreferences;
    List<OrgBranchSpeciality> orgBranchSpecialities;

    DatabaseHandler dh;
    private TaskListner taskListener;

    /**
     * The activity is the context for the database handler and the preferences. Because it is
     * assigned to a TaskListner field, it must implement that interface. The list is held by
     * reference, so the count and items follow it.
     */
    public HIM_Adapter_Spec(HospitalInfoManagement activity, List<OrgBranchSpeciality> orgBranchSpecialities) {

        this.taskListener = activity;
        this.orgBranchSpecialities = orgBranchSpecialities;
        dh = DatabaseHandler.dbInit(activity);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.him_adapter, viewGroup, false);

        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final OrgBranchSpeciality orgBranchSpeciality = getItem(position);
        holder.swith.setText(orgBranchSpeciality.getOrgSpecialityDisplayName());
        // The old listener is removed before setChecked because a recycled holder still carries
        // the listener of the row it showed before. Without this, setting the new state would
        // write that other speciality's id to the database.
        holder.swith.setOnCheckedChangeListener(null);
        holder.swith.setChecked(orgBranchSpeciality.isOrgSpecialityStatus());

        holder.swith.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // The id becomes a string by concatenation; a checked switch stores 1 and an
                    // unchecked one stores 0.
                    dh.updateHIM(orgBranchSpeciality.getId() + "", 1, "spec");

                } else {
                    dh.updateHIM(orgBranchSpeciality.getId() + "", 0, "spec");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.orgBranchSpecialities.size();
    }

    public OrgBranchSpeciality getItem(int position) {
        return this.orgBranchSpecialities.get(position);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SwitchCompat swith;

        public ViewHolder(View view) {
            super(view);
            swith = (SwitchCompat) view.findViewById(R.id.swith);


        }

    }
}
