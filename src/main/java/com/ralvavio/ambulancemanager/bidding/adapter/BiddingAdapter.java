/*
 * Shows a list of AmbulanceTripBiddingVO items in a RecyclerView, one bidding_layout_cell row per
 * item, with source, destination, distance and emergency id. Each quoted-amount row appears only
 * when its amount is at least one whole unit. A tap on a row's button reports that row's position
 * to the itemClickListner. The adapter keeps the list reference it was given, and
 * updateReceiptsList refills that same list in place before asking the RecyclerView to redraw
 * every row.
 */
package com.ralvavio.ambulancemanager.bidding.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.bidding.model.AmbulanceTripBiddingVO;

import java.util.ArrayList;

public class BiddingAdapter extends RecyclerView.Adapter<BiddingAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The constructor stores the caller's reference, so changes the caller makes to this list show
     * here, and updateReceiptsList changes the caller's list too.
     */
    private ArrayList<AmbulanceTripBiddingVO> tripBiddingVOArrayList;
    private itemClickListner listner;

    public BiddingAdapter(Context context, ArrayList<AmbulanceTripBiddingVO> tripBiddingVOArrayList,itemClickListner listner) {
        this.mContext = context;
        this.tripBiddingVOArrayList = tripBiddingVOArrayList;
        this.listner = listner;
    }

    @Override
    public BiddingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bidding_layout_cell,parent,false);

        return new BiddingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BiddingAdapter.ViewHolder holder, final int position) {
        final AmbulanceTripBiddingVO tripBiddingVO = tripBiddingVOArrayList.get(position);
        holder.tvSourceAddress.setText(tripBiddingVO.getSource()!=null?tripBiddingVO.getSource():"");
        holder.tvDestinationAddress.setText(tripBiddingVO.getDestination()!=null?tripBiddingVO.getDestination():"");
        // Rounds to two places before formatting; for example 12.3456 becomes ": 12.35 Kms", while
        // 5.0 prints as ": 5.0 Kms" because %s of a double keeps the trailing zero.
        holder.tvDistance.setText(String.format(": %s Kms",round(tripBiddingVO.getDistanceInKms(),2)));
        holder.tvEmergencyId.setText(String.format(": %s",tripBiddingVO.getEmergencyId()));

        // Visibility depends on the amount truncated to int, so a quoted 0.5 counts as zero and
        // hides the row even though it is positive.
        int amount = (int) tripBiddingVO.getG1QuotedAmount();
        if (amount > 0){
            holder.rowg1QuotedAmount.setVisibility(View.VISIBLE);
            holder.tvG1QuotedAmount.setText(String.format(": %s %s",mContext.getResources().getString(R.string.indian_rupee_symbol),round(tripBiddingVO.getG1QuotedAmount(),2)));
        }else{
            holder.rowg1QuotedAmount.setVisibility(View.GONE);
        }

        amount = (int) tripBiddingVO.getManagerQuotedAmount();
        if (amount > 0){
            holder.rowManagerQuotedAmount.setVisibility(View.VISIBLE);
            holder.tvManagerQuotedAmount.setText(String.format(": %s %s",mContext.getResources().getString(R.string.indian_rupee_symbol),round(tripBiddingVO.getManagerQuotedAmount(),2)));
        }else{
            holder.rowManagerQuotedAmount.setVisibility(View.GONE);
        }

        // Captures the position at bind time; each rebind replaces the previous listener on the
        // reused button.
        holder.btnBididng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listner.itemSelection(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return Math.max(tripBiddingVOArrayList.size(),0);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSourceAddress;
        private TextView tvDestinationAddress;
        private Button btnBididng;
        private TextView tvManagerQuotedAmount;
        private TextView tvG1QuotedAmount;
        private TableRow rowg1QuotedAmount;
        private TableRow rowManagerQuotedAmount;
        private TextView tvDistance;
        private TextView tvEmergencyId;

        /**
         * Looks each child view up once per holder, so binding does not search the layout again;
         * the bidding button is the view with id btnViewData.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvSourceAddress = (TextView) itemView.findViewById(R.id.tvSourceAddress);
            tvDestinationAddress = (TextView) itemView.findViewById(R.id.tvDestinationAddress);
            btnBididng = (Button) itemView.findViewById(R.id.btnViewData);
            tvManagerQuotedAmount = (TextView) itemView.findViewById(R.id.managerQuotedAmount);
            tvG1QuotedAmount = (TextView) itemView.findViewById(R.id.g1QuotedAmount);
            rowg1QuotedAmount = (TableRow)itemView.findViewById(R.id.rowg1QuotedAmount);
            rowManagerQuotedAmount = (TableRow)itemView.findViewById(R.id.rowManagerQuotedAmount);
            tvDistance = (TextView)itemView.findViewById(R.id.tvDistance) ;
            tvEmergencyId = (TextView) itemView.findViewById(R.id.tvEmergencyId);
        }
    }

    /**
     * Scales by 10^places, rounds half up with Math.round, then scales back; for example 3.14159
     * with places 2 gives 314.159, then 314, then 3.14. Negative places throw
     * IllegalArgumentException.
     */
    private double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Callback given to the constructor; itemSelection receives the position captured when the row
     * was bound.
     */
    public interface itemClickListner{
        void itemSelection(int position);
    }

    /**
     * Clears first and then copies. If the argument is the adapter's own list, clear empties it
     * before addAll and the adapter ends up with no rows.
     */
    public void updateReceiptsList(ArrayList<AmbulanceTripBiddingVO> tripBiddingVOArrayList){
        this.tripBiddingVOArrayList.clear();
        this.tripBiddingVOArrayList.addAll(tripBiddingVOArrayList);
        notifyDataSetChanged();
    }

    }
