/*
 * Shows one switch per OrgBranchFacility, labelled with its display name and set from its status.
 * Each toggle is written straight to the local database through DatabaseHandler.updateHIM with the
 * facility id as a string, 1 or 0, and the key feci. The HospitalInfoManagement activity passed in
 * serves as the TaskListner and as the Context for the database handler and the default shared
 * preferences.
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
import com.ralvavio.ambulancemanager.pojos.OrgBranchFacility;

import java.util.List;

public class HIM_Adapter_Fac extends RecyclerView.Adapter<HIM_Adapter_Fac.ViewHolder>{
    List<OrgBranchFacility> orgBranchFacilities;
    private TaskListner l;
    DatabaseHandler dh;
    SharedPreferences sharedPreferences;

    public HIM_Adapter_Fac(final HospitalInfoManagement l, List<OrgBranchFacility> orgBranchFacilities) {
        this.l = l;
        this.orgBranchFacilities = orgBranchFacilities;
        // The database handler is built once per adapter and shared by every row's switch
        // listener.
        dh = DatabaseHandler.dbInit(l);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(l);
    }

    @Override
    public HIM_Adapter_Fac.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.him_adapter, parent, false);
        return new HIM_Adapter_Fac.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrgBranchFacility orgBranchSpeciality = this.getItem(position);
        holder.swith.setText(orgBranchSpeciality.getOrgFacilityDisplayName());
        // The listener is cleared before setChecked, so setting the bound state on a recycled
        // switch cannot fire the previous row's listener and write that change to the database.
        holder.swith.setOnCheckedChangeListener(null);
        holder.swith.setChecked(orgBranchSpeciality.isOrgFacilityStatus());
        holder.swith.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the database row changes; the OrgBranchFacility in the list keeps its old
                // status, so a later rebind sets the switch from that list value.
                if(isChecked){
                    dh.updateHIM(orgBranchSpeciality.getId() + "",1,"feci");
                }else{
                    dh.updateHIM(orgBranchSpeciality.getId() + "",0,"feci");
                }
            }
        });

    }



    @Override
    public int getItemCount() {
        // Row count comes straight from the list; an empty list shows no switches.
        return orgBranchFacilities.size();
    }

    public OrgBranchFacility getItem(int position) {
        return orgBranchFacilities.get(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SwitchCompat swith;

        public ViewHolder(View convertView) {
            super(convertView);
            swith = convertView.findViewById(R.id.swith);
        }
    }
}
