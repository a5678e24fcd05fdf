/*
 * Lists organisation branches as cards showing each branch's display name and an address built
 * from its street, additional address and city. Tapping a card logs an analytics event and opens
 * AddFacilitiesActivity with the org type set to "Hospital" and that branch's branch id and org
 * id. The constructor also opens a DatabaseHandlerNew, the private "statusdetails" preferences and
 * an editor for them, and stores a tokenized URL. onBindViewHolder and onCreateViewHolder do not
 * read any of these.
 */
package com.ralvavio.ambulancemanager.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.AddFacilitiesActivity;
import com.ralvavio.ambulancemanager.database.DatabaseHandlerNew;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.pojos.OrgBranchVO;

import java.util.List;

public class BranchesAdapter extends RecyclerView.Adapter<BranchesAdapter.ViewHolder> {

    DatabaseHandlerNew dhnew;
    /**
     * Stored by reference; getItemCount, getItem and binding all read the caller's list as it is
     * at each call.
     */
    private final List<OrgBranchVO> orgBranchList;
    SharedPreferences statusdetails;
    SharedPreferences.Editor statused;
    private Context context;
    private String tokenizedUrl;

    public BranchesAdapter(Context context, List<OrgBranchVO> orgBranchList,
                           String tokenizedUrl) {
        this.orgBranchList = orgBranchList;
        this.tokenizedUrl = tokenizedUrl;
        this.context = context;
        dhnew = DatabaseHandlerNew.dbInit(context);

        statusdetails = this.context.getSharedPreferences("statusdetails",
                Context.MODE_PRIVATE);
        statused = statusdetails.edit();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nbh_rv_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final OrgBranchVO orgBranchVO = orgBranchList.get(position);

        holder.tv_hospital_name.setText(orgBranchVO.getDisplayName());

        String address = "";
        // getAddress() must return non-null for every branch. Each part is added only when it is
        // not null; street and additional address are followed by a space. For example, street "12
        // Main St", additional null and city "Pune" give "12 Main St Pune".
        if (orgBranchVO.getAddress().getStreetAddress() != null) {
            address = orgBranchVO.getAddress().getStreetAddress() + " ";
        }
        if (orgBranchVO.getAddress().getAdditionalAddress() != null) {
            address = address + orgBranchVO.getAddress().getAdditionalAddress() + " ";
        }
        if (orgBranchVO.getAddress().getCity() != null) {
            address = address + orgBranchVO.getAddress().getCity();
        }
        Display.Log.e("address-->" + address);

        holder.tv_hospital_location.setText(address);

        holder.ll_nbh_rv_item_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseLogAnalyticsEvents.createCustomEvent("ADD_FECILITIES_CLCKED");
                // The org type extra is always "Hospital", whatever the branch; the two id extras
                // come from the branch bound to this row.
                Intent intent = new Intent(context, AddFacilitiesActivity.class);
                intent.putExtra("orgType", "Hospital");
                intent.putExtra("orgBranchId",orgBranchVO.getOrgBranchId());
                intent.putExtra("orgId", orgBranchVO.getOrgId());
                context.startActivity(intent);

               CommonUtils.convertToJsonString(orgBranchVO);
            }
        });

    }

    @Override
    public int getItemCount() {
        return orgBranchList.size();
    }

    /**
     * No bounds check: id must be in the range 0 to size minus 1, or List.get throws.
     */
    public OrgBranchVO getItem(int id) {
        return orgBranchList.get(id);
    }

    /**
     * Static holder that caches the name label, the location label and the clickable card for one
     * row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_hospital_name;
        private final TextView tv_hospital_location;
        private final CardView ll_nbh_rv_item_new;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_hospital_name = (TextView) itemView.findViewById(R.id.tv_hospital_name);
            tv_hospital_location = (TextView) itemView.findViewById(R.id.tv_hospital_location);
            ll_nbh_rv_item_new = itemView.findViewById(R.id.ll_nbh_rv_item_new);
        }
    }
}
