/*
 * Shows one card per organisation branch, with the branch name and an address line built from the
 * branch's location fields. onBindViewHolder fills the card and sends taps to the caller's
 * itemClickListner by adapter position, and getItem reads the same list so the caller can map that
 * position back to its OrgLocationVO. The list is final, so the caller can change its contents but
 * the adapter never swaps it. A null list fails as soon as the count is asked.
 */
package com.ralvavio.ambulancemanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.pojos.OrgLocationVO;

import java.util.List;

public class OrgBranhesAdapter extends RecyclerView.Adapter<OrgBranhesAdapter.ViewHolder> {
    /**
     * The caller's list, held by reference and never replaced; getItemCount and getItem both index
     * it.
     */
    private final List<OrgLocationVO> orgLocationVOListList;
    private itemClickListner listner;
    private Context context;

    public OrgBranhesAdapter(Context context, List<OrgLocationVO> orgLocationVOListList, itemClickListner listner) {
        this.orgLocationVOListList = orgLocationVOListList;
        this.context = context;
        this.listner = listner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nbh_rv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The divider is hidden in every row, whatever its position.
        holder.view_line.setVisibility(View.GONE);
        OrgLocationVO orgLocationVO = orgLocationVOListList.get(position);
        holder.tv_hospital_name.setText(orgLocationVO.getBranchName());
        // Parts are joined with one space and null parts are skipped. Street "A", additional null,
        // city "C" gives "A C". A null city leaves a trailing space. An entry without an address
        // shows an empty line.
        String streetAddress = "";
        // The address object is read again for each part; an entry without one shows an empty
        // location line.
        if (orgLocationVO.getLocationAddress() != null) {
            if (orgLocationVO.getLocationAddress().getStreetAddress() != null)
                streetAddress = streetAddress + orgLocationVO.getLocationAddress().getStreetAddress() + " ";
            if (orgLocationVO.getLocationAddress().getAdditionalAddress() != null)
                streetAddress = streetAddress + orgLocationVO.getLocationAddress().getAdditionalAddress() + " ";
            if (orgLocationVO.getLocationAddress().getCity() != null)
                streetAddress = streetAddress + orgLocationVO.getLocationAddress().getCity();
        }
        // Logs the built line on each bind, including empty ones.
        Display.Log.e("address-->" + streetAddress);
        holder.tv_hospital_location.setText(streetAddress);
        holder.ll_nbh_rv_item_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; if the list changes without a rebind,
                // the callback receives the old index.
                listner.onRecyclerItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orgLocationVOListList.size();
    }

    /**
     * Same indexing as the bind; an index outside the list throws IndexOutOfBoundsException.
     */
    public OrgLocationVO getItem(int position) {
        return orgLocationVOListList.get(position);
    }

    /**
     * Callers get only the index and resolve it through getItem.
     */
    public interface itemClickListner {
        void onRecyclerItemClick(int position);
    }

    /**
     * Static holder that keeps its four views found once per inflated row; view_line is kept only
     * so bind can hide it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_hospital_name;
        private final TextView tv_hospital_location;
        private final CardView ll_nbh_rv_item_new;
        private final View view_line;

        public ViewHolder(View view) {
            super(view);
            tv_hospital_name = (TextView) view.findViewById(R.id.tv_hospital_name);
            tv_hospital_location = (TextView) view.findViewById(R.id.tv_hospital_location);
            ll_nbh_rv_item_new = (CardView) view.findViewById(R.id.ll_nbh_rv_item_new);
            view_line = (View) view.findViewById(R.id.view_line);
        }
    }
}
