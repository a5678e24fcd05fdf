package com.ralvavio.ambulancemanager.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.CallsHistoryActivity;
import com.ralvavio.ambulancemanager.pojos.IncomingCallsVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Lists incoming calls. Tapping a row hands that row's call record to the ItemClicklistener.
 */
public class IncomingCallLogsAdapter extends RecyclerView.Adapter<IncomingCallLogsAdapter.ViewHolder> {
    private final ArrayList<IncomingCallsVO> incomingCalls;
    ItemClicklistener itemClicklistener;
    // Provide a suitable constructor (depends on the kind of dataset)
    public IncomingCallLogsAdapter(CallsHistoryActivity callsHistoryActivity, ArrayList<IncomingCallsVO> incomingCalls,
                                   ItemClicklistener itemClicklistener) {
        this.incomingCalls = incomingCalls;
        this.itemClicklistener = itemClicklistener;
    }
    public IncomingCallLogsAdapter() {
        this.incomingCalls = null;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_layout_incoming_calls_list, viewGroup, false);

        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        final IncomingCallsVO incomingCallsVO = incomingCalls.get(position);
        // A null phone number is shown as blank. Setting "" also clears text left over from the
        // item this recycled row showed before.
        if (incomingCallsVO.getPhoneNo() != null) {
            viewHolder.tvPhoneNumber.setText(incomingCallsVO.getPhoneNo());
        } else {
            viewHolder.tvPhoneNumber.setText("");
        }
        // Uses the default locale for the month name and the AM/PM marker. hh is the 12-hour
        // field, and a adds the marker after it.
        SimpleDateFormat dt = new SimpleDateFormat("MMM dd, yyyy | hh:mm a");
        // SimpleDateFormat throws on a null date, so every call record needs a date.
        viewHolder.tvDate.setText(dt.format(incomingCallsVO.getDate()));

        // The record is captured at bind time, so a tap always reports the item this row currently
        // shows.
        viewHolder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClicklistener.callLogSelect(incomingCallsVO);
            }
        });

    }



    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return incomingCalls.size();
    }

    public IncomingCallsVO getItem(int position) {
        return incomingCalls.get(position);
    }


    /**
     * Callback for row taps. It receives the tapped call record.
     */
    public interface ItemClicklistener {
        void callLogSelect(IncomingCallsVO incomingCallsVO);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvPhoneNumber;
        private final TextView tvDate;
        private ImageView ivLocation;
        private ImageView ivCall;
        private ImageView ivProfilePic;
        private LinearLayout llParent;


        public ViewHolder(View v) {
            super(v);
            tvName = (TextView) v.findViewById(R.id.tv_name);
            tvPhoneNumber = (TextView) v.findViewById(R.id.tv_phoneNumber);
            tvDate = (TextView) v.findViewById(R.id.tv_date);
            llParent = (LinearLayout) v.findViewById(R.id.ll_parent);


        }


    }
}
