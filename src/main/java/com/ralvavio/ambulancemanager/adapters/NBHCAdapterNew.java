/*
 * Binds a list of OrgBranchVO hospital branches to RecyclerView rows showing name, street address,
 * distance and travel time. The call button dials the first number of a comma-separated telephone
 * field, and the directions button starts map navigation to the branch coordinates. Both
 * preference fields are opened once in the constructor. saveOrgBranchVO writes a branch as JSON
 * into them and loadIncidentRecord reads a JSON incident back out.
 */
package com.ralvavio.ambulancemanager.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.HospitalInfoManagement;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.pojos.EMTResponseVO;
import com.ralvavio.ambulancemanager.pojos.OrgBranchVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * Each row shows one OrgBranchVO. Tapping the card saves that branch to preferences and opens
 * HospitalInfoManagement, which reads it from there.
 */
public class NBHCAdapterNew extends RecyclerView.Adapter<NBHCAdapterNew.ViewHolder> {

    /**
     * Holds the caller's list by reference, and getItemCount and getItem read it directly.
     */
    private final List<OrgBranchVO> orgBranchList;
    private String tokenizedUrl;
    SharedPreferences statusdetails;
    SharedPreferences.Editor statused;
    private Context context;
    /**
     * The Gson types are built once per class and reused for every save and load.
     */
    private static Type entityType = new TypeToken<OrgBranchVO>() {
    }.getType();
    private static Type entityType1 = new TypeToken<EMTResponseVO>() {
    }.getType();

    public NBHCAdapterNew(Context context, List<OrgBranchVO> orgBranchList,String tokenizedUrl){
        this.orgBranchList = orgBranchList;
        this.tokenizedUrl = tokenizedUrl;
        this.context = context;
        // A private preferences file named "statusdetails". The editor is created once and reused
        // for each save.
        statusdetails=context.getSharedPreferences("statusdetails", Context.MODE_PRIVATE);
        statused = statusdetails.edit();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nbh_rv_item_new, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final OrgBranchVO orgBranchVO = orgBranchList.get(position);

        holder.tv_hospital_name.setText(orgBranchVO.getDisplayName());
        String locatity = "";
        // Each address part is added only when non-null, with a space after street and additional
        // address, so street "X" and city "Y" give "X Y". getAddress() itself is read without a
        // check, so each branch must carry an address.
        if(orgBranchVO.getAddress().getStreetAddress() != null){
            locatity = orgBranchVO.getAddress().getStreetAddress() + " ";
        }
        if(orgBranchVO.getAddress().getAdditionalAddress() != null){
            locatity = locatity + orgBranchVO.getAddress().getAdditionalAddress()+ " ";
        }
        if(orgBranchVO.getAddress().getCity() != null){
            locatity = locatity + orgBranchVO.getAddress().getCity();
        }

        Display.Log.e("address-->"+ locatity);

        holder.tv_hospital_location.setText(locatity);
        // The distance text comes from CommonUtils.getTwoDigitDecimalValue followed by " KM ".
        holder.tv_distance_in_kms.setText(CommonUtils.getTwoDigitDecimalValue(orgBranchVO.getDistanceInKms()) + " " + "KM ");
        holder.tv_time_to_reach.setText(" " + orgBranchVO.getDuration() + " Away");

        holder.bt_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(orgBranchVO.getTelephone())){
                    // The split trims spaces around each comma, so "111 , 222" gives ["111",
                    // "222"] and only "111" is dialled.
                    String[] phoneNumbers = orgBranchVO.getTelephone().split("\\s*,\\s*");
                    List<String> phoneNumberList = Arrays.asList(phoneNumbers);
                    CommonUtils.startCallIntentActivity(view.getContext(), phoneNumberList.get(0));
                }else{
                    Display.DisplayToast(view.getContext(),"Number not available");
                }
            }
        });
        holder.bt_directions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseLogAnalyticsEvents.createCustomEvent("MAPS_NAVIGATION_CLICKED");
                // Navigation uses the branch's own latitude and longitude as
                // "google.navigation:q=<lat>,<lon>".
                CommonUtils.startMapIntentActivity(view.getContext(), Uri.parse ("google.navigation:q=" + orgBranchVO.getAddress().getLatitude() + "," + orgBranchVO.getAddress().getLongitude()));

            }
        });
        holder.ll_nbh_rv_item_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                saveOrgBranchVO(orgBranchVO);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orgBranchList.size();
    }

    public OrgBranchVO getItem(int position){
        return orgBranchList.get(position);
    }
    public void saveOrgBranchVO(OrgBranchVO orgBranchVO) {
        Gson gson = new Gson();
        String json = gson.toJson(orgBranchVO, entityType);
        // commit writes to disk before returning, so the branch is stored under "orgbranch" before
        // the activity that reads it is started.
        statused.putString("orgbranch", json).commit();
        BaseLogAnalyticsEvents.createCustomEvent("NAVIGATE_TO_HOSPITAL_INFO_MANAGEMENT");
        context.startActivity(new Intent(context, HospitalInfoManagement.class));
    }

    /**
     * Reads the JSON under "KEY_1" and parses it as EMTResponseVO. A missing key yields an empty
     * string, which Gson parses to null.
     */
    public EMTResponseVO loadIncidentRecord() {
        Gson gson = new Gson();
        String json = statusdetails.getString("KEY_1", "");
        EMTResponseVO incidentResponse = gson.fromJson(json, entityType1);
        return incidentResponse;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_hospital_name;
        private final TextView tv_hospital_location;
        private final TextView tv_distance_in_kms;
        private final TextView tv_time_to_reach;
        private final ImageView bt_call;
        private final ImageView bt_directions;
        private final CardView ll_nbh_rv_item_new;

        public ViewHolder(View v){
            super(v);
            tv_hospital_name = v.findViewById(R.id.tv_hospital_name);
            tv_distance_in_kms = v.findViewById(R.id.tv_distance_in_kms);
            tv_time_to_reach = v.findViewById(R.id.tv_time_to_reach);
            bt_call = v.findViewById(R.id.bt_call);
            bt_directions = v.findViewById(R.id.bt_directions);
            tv_hospital_location = v.findViewById(R.id.tv_hospital_location);
            ll_nbh_rv_item_new = v.findViewById(R.id.ll_nbh_rv_item_new);
        }
    }
}
