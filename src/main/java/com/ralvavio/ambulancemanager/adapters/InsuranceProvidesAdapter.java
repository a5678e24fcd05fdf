/*
 * Lists insurance companies as checkboxes for one organisation branch and type, keeps each box in
 * step with the stored insurance selections, and narrows the list by search text. Each bind reads
 * the stored selections for the branch, type and "insurances" to set the box. Checking a box
 * inserts a selection row if none exists. Unchecking removes the local row and, when that row has
 * a server id, also sends a delete request to the server. A tap on the row itself is passed to the
 * OnItemClickListener.
 */
package com.ralvavio.ambulancemanager.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.constants.Constants;
import com.ralvavio.ambulancemanager.database.DatabaseHandlerNew;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.AvailabilityCapabilityVO;
import com.ralvavio.ambulancemanager.pojos.InsuranceCompany;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class InsuranceProvidesAdapter extends RecyclerView.Adapter<InsuranceProvidesAdapter.ViewHolder> {
    Context context;
    DatabaseHandlerNew dh;
    /**
     * The list being shown; filter clears and refills this same object, which is the list the
     * caller passed in.
     */
    ArrayList<InsuranceCompany> insurances_names;
    long orgBranchId;
    String orgType;
    /**
     * A copy of the full list taken at construction. filter uses it as its source, so earlier
     * narrowing never loses items.
     */
    ArrayList<InsuranceCompany> insurance_names_list;
    private final OnItemClickListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_add_insurance_providers, parent, false);
        return new ViewHolder(view);
    }

    public InsuranceProvidesAdapter(Context context, ArrayList<InsuranceCompany> insurances_names,long orgBranchId,String orgType, OnItemClickListener listener) {

        this.context =  context;
       this.insurances_names = insurances_names;
       this.orgType = orgType;
       this.orgBranchId = orgBranchId;
        this.insurance_names_list = new ArrayList<>();
        // Copying here instead of keeping the reference matters: filter clears insurances_names,
        // and if both fields pointed to one list the source would be emptied too.
        this.insurance_names_list.addAll(insurances_names);
        this.listener = listener;
        dh = DatabaseHandlerNew.dbInit(context);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(insurances_names.get(position), listener);

    }

    @Override
    public int getItemCount() {
        return insurances_names.size();
    }

    // `insurance_names_list` is the original data source
    public void filter(String query) {
        // Matching is a case-insensitive substring search in the default locale. For example, the
        // query "Star" becomes "star", and of "Star Health" and "Apollo" only "Star Health" is
        // kept. An empty query restores the whole copy.
        query = query.toLowerCase(Locale.getDefault());
        insurances_names.clear();

        if (query.length() == 0) {
            insurances_names.addAll(insurance_names_list);
        } else {
            for (InsuranceCompany item : insurance_names_list) {
                if (item.getDisplayName().toLowerCase(Locale.getDefault()).contains(query)) {
                    insurances_names.add(item);
                }
            }
        }
        // The whole list is redrawn because any number of rows may have been added or removed.
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox cb_view;


        public ViewHolder(View itemView) {
            super(itemView);
            cb_view =  (CheckBox)itemView.findViewById(R.id.cb_view);



        }

        public void bind(InsuranceCompany insuranceCompany, final OnItemClickListener listener) {

            cb_view.setText(insuranceCompany.getDisplayName());

// Stored selections are read from the database on every bind. The box is checked when the company
// id matches any stored entry, and unchecked otherwise, as a reused row may show another company.
ArrayList<AvailabilityCapabilityVO>  capabilityAvailabilityList = dh.getCapabilityAvailabilityList(orgBranchId,orgType,"insurances");
            // The listener is cleared before the state is set. Otherwise setting it would fire the
            // listener of the company this recycled row showed before, which would insert or
            // delete rows in the database.
            cb_view.setOnCheckedChangeListener(null);
            cb_view.setChecked(false);
            Log.d("@@@insurances size",capabilityAvailabilityList.size()+"");
            if(capabilityAvailabilityList.size()>0){
                for(AvailabilityCapabilityVO availabilitycapabilityVO:capabilityAvailabilityList) {
Log.d("111 ",insuranceCompany.getId()+"");
                    Log.d("222 ",availabilitycapabilityVO.getInsuranceCompanyId()+"");
                    if(insuranceCompany.getId()==availabilitycapabilityVO.getInsuranceCompanyId()){

                        cb_view.setOnCheckedChangeListener(null);
                        cb_view.setChecked(true);

                    }
                }


            }
            // The new listener is attached only after the box reflects the stored state, so only
            // user taps reach it.
            cb_view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {

                        DatabaseHandlerNew  dhn ;
                       dhn =  DatabaseHandlerNew.dbInit(context);
                        AvailabilityCapabilityVO  availabilityCapabilityVO = new AvailabilityCapabilityVO();
                        availabilityCapabilityVO.setInsuranceCompanyId(insuranceCompany.getId());

                        availabilityCapabilityVO.setOrgBranchId(orgBranchId);
                        availabilityCapabilityVO.setOrgId(Constants.ORG_ID);

                        availabilityCapabilityVO.setOrgType(orgType);

                        Log.e("### - ",dhn.getCheckStatus(availabilityCapabilityVO,"insurances")+"");

                        // A row is inserted only when no matching entry exists for this company,
                        // branch, org and type, which keeps repeated checks from adding
                        // duplicates.
                        if(dhn.getCheckStatus(availabilityCapabilityVO,"insurances").size() == 0){
                            dhn.insertAvailabilityCapabilityDetails(availabilityCapabilityVO,1);

                        }

                    } else {

                        DatabaseHandlerNew  dhn ;
                        dhn =  DatabaseHandlerNew.dbInit(context);
                        AvailabilityCapabilityVO  availabilityCapabilityVO = new AvailabilityCapabilityVO();
                        availabilityCapabilityVO.setInsuranceCompanyId(insuranceCompany.getId());
                        availabilityCapabilityVO.setOrgBranchId(orgBranchId);
                        availabilityCapabilityVO.setOrgId(Constants.ORG_ID);
                        availabilityCapabilityVO.setOrgType(orgType);

                        Log.e("vvr- ",""+dhn.getCheckStatus(availabilityCapabilityVO,"insurances").size());
                        ArrayList<AvailabilityCapabilityVO> aray =  dhn.getCheckStatus(availabilityCapabilityVO,"insurances");
                        if(aray.size()>0) {
                            // Only entries that carry a positive server id are deleted on the
                            // server. The request is issued first, and the local row is deleted
                            // right after.
                            if(aray.get(0).getServer_id() > 0){
                                long server_id = aray.get(0).getServer_id();
                                deleteCapabityAvialabilityItem(server_id);
                            }
                            dhn.deleteInsuranceCampanyByID(availabilityCapabilityVO);
                        }


                    }


                }
            });


            // Row clicks are handed to the caller's listener together with the company bound to
            // this row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(insuranceCompany);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(InsuranceCompany item);
    }


    /**
     * Sends a delete for one stored selection, passing its server id as the "id" parameter. The
     * context is cast to TaskListner, so it must implement that interface or this throws
     * ClassCastException; the reply goes to that listener.
     */
    public void deleteCapabityAvialabilityItem(long capabilityAvailabilityId){
        HashMap<String,String> params = new HashMap<>();
        params.put("id",String.valueOf(capabilityAvailabilityId));
        Display.Log.i("params---> : "+params.toString());
        new VolleyRequester((TaskListner) context).StringRequester("/rest/orgBranchCapabilityAvailability/delete",1,params,0);

    }
}
