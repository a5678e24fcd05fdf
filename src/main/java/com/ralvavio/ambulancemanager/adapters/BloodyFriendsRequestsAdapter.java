/*
 * Lists public blood donor requests, showing each entry's name and phone number in a row. It holds
 * the caller's list and an ItemClicklistener supplied by the caller. A tap on a row's call icon
 * reports that row's position to the listener, which decides what to do with it. removeItem only
 * notifies the RecyclerView of a removal and leaves the list itself unchanged.
 */
package com.ralvavio.ambulancemanager.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.pojos.PublicBloodDonorRequest;

import java.util.ArrayList;

public class BloodyFriendsRequestsAdapter extends RecyclerView.Adapter<BloodyFriendsRequestsAdapter.DataObjectHolder> {

    private static String TAG = "BloodyFriendsRequestsAdapter";

    /**
     * The caller's list, read directly by onBindViewHolder and getItemCount.
     */
    ArrayList<PublicBloodDonorRequest> bloodRequests;
    private Activity applicationContext;
    /**
     * Receives call-icon taps; it must not be null, because onClick calls it without a check.
     */
    ItemClicklistener itemClicklistener;

    public BloodyFriendsRequestsAdapter(Activity applicationContext, ArrayList<PublicBloodDonorRequest> bloodRequests,
                                        ItemClicklistener itemClicklistener) {
        this.applicationContext = applicationContext;
        this.bloodRequests = bloodRequests;
        this.itemClicklistener=itemClicklistener;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bf_requests, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(v);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {
        final PublicBloodDonorRequest publicBloodDonorRequest = bloodRequests.get(position);

        holder.tv_contact_number.setText(publicBloodDonorRequest.getPhoneNumber());
        holder.tv_phone_name.setText(publicBloodDonorRequest.getName());
        holder.iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when the row was bound, not a value read at tap
                // time.
                itemClicklistener.phoneCall(position);

            }
        });
    }

    /**
     * Callback the host implements to act on a call tap for the request at the given list
     * position.
     */
    public interface ItemClicklistener{
         void phoneCall(int position);
    }


    @Override
    public int getItemCount() {
        return bloodRequests.size();
    }

    /**
     * The background and foreground layouts are public so code outside the adapter can reach them
     * through the holder; the other views stay package-private.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder {

        TextView tv_contact_number,tv_phone_name;
        ImageView iv_call,iv_contact_img;
        public RelativeLayout viewBackground;
        public RelativeLayout viewForeground;

        public DataObjectHolder(View itemView) {
            super(itemView);
            tv_contact_number = itemView.findViewById(R.id.tv_contact_number);
            tv_phone_name = itemView.findViewById(R.id.tv_phone_name);
            iv_contact_img = itemView.findViewById(R.id.iv_contact_img);
            iv_call = itemView.findViewById(R.id.iv_call);
            viewBackground = itemView.findViewById(R.id.view_background);
            viewForeground = itemView.findViewById(R.id.view_foreground);

        }
    }


    /**
     * Only notifies the RecyclerView. The caller must also remove that entry from the list,
     * because getItemCount reads the list's size and the two must agree.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
    }


}
