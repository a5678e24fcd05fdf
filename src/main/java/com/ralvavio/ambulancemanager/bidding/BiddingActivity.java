/*
 * Lists ambulance trip bidding rows loaded from the server in pages of 10 and lets the user submit
 * a manager quoted amount for one row. Both requests go through VolleyRequester, and replies come
 * back to onTaskFinished, which tells them apart by endpoint path. A listing reply replaces or
 * extends tripBiddingVOArrayList, and a save reply updates a single row. Paging state is kept in
 * offset and totalItemSize: scrolling asks for the next page while fewer rows are held than the
 * server total, and swipe-to-refresh clears everything and starts again from offset 0. The
 * position field ties the row opened in itemSelection to the later save reply.
 */
package com.ralvavio.ambulancemanager.bidding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.bidding.adapter.BiddingAdapter;
import com.ralvavio.ambulancemanager.bidding.model.AmbulanceTripBiddingVO;
import com.ralvavio.ambulancemanager.bidding.model.BiddingResponse;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.DividerItemDecoration;
import com.ralvavio.ambulancemanager.helpers.EndlessRecyclerViewScrollListener;
import com.ralvavio.ambulancemanager.helpers.LineDividerDecor;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class BiddingActivity extends AppCompatActivity implements TaskListner, BiddingAdapter.itemClickListner {

    private RecyclerView mRecyclerView;
    private BiddingAdapter biddingAdapter;
    /**
     * The first row index asked for in the next listing request. It grows by 10 for each page and
     * goes back to 0 on refresh.
     */
    private int offset = 0;
    private SwipeRefreshLayout swipeContainer;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * The row total the server reports. It starts at 0, so no scroll loading happens before the
     * first listing reply arrives.
     */
    private int totalItemSize;
    /**
     * A listing reply replaces this reference instead of mutating the list, and the adapter gets
     * the new list through updateReceiptsList.
     */
    private ArrayList<AmbulanceTripBiddingVO> tripBiddingVOArrayList;
    private TextView tvNoData;
    /**
     * The index of the row whose bidding dialog was opened last; the save reply writes its amount
     * into this row.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bidding_layout);

        tripBiddingVOArrayList = new ArrayList<>();
        swipeContainer = findViewById(R.id.swipeContainer);
        mRecyclerView = findViewById(R.id.biddingRecycleView);
        tvNoData = findViewById(R.id.tvNoData);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        setRecylerView();
        // The first load runs with offset 0, so its reply replaces the empty list.
        getDataFromServer();

    }

    private void setRecylerView() {
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(BiddingActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new LineDividerDecor(this, LinearLayoutManager.VERTICAL, 14));

        biddingAdapter = new BiddingAdapter(this, tripBiddingVOArrayList, this);
        mRecyclerView.setAdapter(biddingAdapter);

        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {


                // Example: with totalItemSize 25, scrolling at 10 rows sets offset to 10, and
                // scrolling at 20 rows sets it to 20 and fetches rows 20 to 24. Once 25 rows are
                // held, no further request is made.
                if (tripBiddingVOArrayList.size() < totalItemSize) {
                    if (AppUtil.isOnline(BiddingActivity.this)) {
                        offset = offset + 10;
                        getDataFromServer();
                    } else {
                        AppUtil.showToast(BiddingActivity.this, getString(R.string.network_error));
                    }
                }
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);

    }

    /**
     * The adapter gets the list only when it has rows; an empty list hides the recycler and shows
     * the no-data text instead.
     */
    private void recycleViewShow() {
        if (tripBiddingVOArrayList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            biddingAdapter.updateReceiptsList(tripBiddingVOArrayList);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    private void getDataFromServer() {
        if (CommonUtils.isOnline(this)) {
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("userProfileId", URLEncoder.encode(CommonUtils.getLoginProfileIdFromSP() + "", "UTF-8"));
                params.put("emergencyId", URLEncoder.encode("", "UTF-8"));
                // The page size of 10 has to match the step of 10 that onLoadMore adds to offset.
                params.put("max", URLEncoder.encode(10 + "", "UTF-8"));
                params.put("offset", URLEncoder.encode(offset + "", "UTF-8"));
                // onTaskFinished identifies replies by this path string, so it must match the case
                // label there. A request type of 0 marks the listing call.
                new VolleyRequester(this).StringRequester("/v1.0/getAmbulanceTripBiddingDetails", 0, params, 0);

            } catch (Exception e) {
                // If building the parameters fails, the failure is only printed and no request is
                // sent.
                e.printStackTrace();
            }
        } else {
            AppUtil.showToast(BiddingActivity.this, getString(R.string.connection_error));
        }
    }

    @Override
    public void onTaskFinished(String tag_json_obj, String response, int requestTypes) {
        // The path is mapped to an int first; an unknown path leaves -1, and no case runs.
        int typeInt = -1;
        switch (tag_json_obj) {
            case "/v1.0/getAmbulanceTripBiddingDetails":
                typeInt = 0;
                break;
            case "/v1.0/saveTripBiddingAmount":
                typeInt = 1;
                break;

        }

        switch (typeInt) {
            case 0:
                // The refresh spinner is stopped on every listing reply, whether or not it
                // succeeds.
                swipeContainer.setRefreshing(false);
                try {
                    BiddingResponse bidResponse = new Gson().fromJson(response, BiddingResponse.class);
                    // A code of 0 means success; any other code shows the server's message and
                    // leaves the list as it was.
                    if (bidResponse.getCode() == 0) {
                        totalItemSize = bidResponse.getTotalCount();
                        // A null row list is treated as an empty page.
                        ArrayList<AmbulanceTripBiddingVO> page = (bidResponse.getAmbTripDetailsList() != null) ? bidResponse.getAmbTripDetailsList() : new ArrayList<>();
                        // A later page goes after the rows already loaded.
                        if (offset > 0) {
                            // Example: with 10 rows held and offset 10, a 10-row reply becomes a
                            // 20-row list with the old rows first. At offset 0 the reply replaces
                            // the list outright.
                            page.addAll(0, tripBiddingVOArrayList);
                        }
                        tripBiddingVOArrayList = page;
                        recycleViewShow();

                    } else {
                        AppUtil.showToast(this, bidResponse.getResponseMessage());
                    }

                } catch (Exception e) {
                    // Any failure while parsing or using the reply, including a null body, shows
                    // the generic server error.
                    AppUtil.showToast(this, getResources().getString(R.string.server_error));
                }
                break;
            case 1:

                try {

                    BiddingResponse bidResponse = new Gson().fromJson(response, BiddingResponse.class);
                    if (bidResponse.getCode() == 0) {
                        // The save reply's total count also overwrites totalItemSize, so it
                        // affects later paging.
                        totalItemSize = bidResponse.getTotalCount();
                        AmbulanceTripBiddingVO ambulanceTrip = bidResponse.getAmbulanceTripBidding();

                        if (ambulanceTrip != null) {
                            // Only managerQuotedAmount is copied into the row at position; the
                            // row's other fields are kept.
                            AmbulanceTripBiddingVO tripBiddingVO = tripBiddingVOArrayList.get(position);
                            tripBiddingVO.setManagerQuotedAmount(ambulanceTrip.getManagerQuotedAmount());
                            tripBiddingVOArrayList.set(position, tripBiddingVO);

                            biddingAdapter.updateReceiptsList(tripBiddingVOArrayList);
                        }


                    } else {
                        AppUtil.showToast(this, bidResponse.getResponseMessage());
                    }

                } catch (Exception e) {
                    AppUtil.showToast(this, getResources().getString(R.string.server_error));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh listener is set again on every resume, replacing the previous one.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AppUtil.isOnline(BiddingActivity.this)) {
                    // The list is cleared and the adapter notified so the rows disappear at once.
                    // resetState lets the scroll listener fire again from the top, and offset 0
                    // makes the next reply replace the list.
                    tripBiddingVOArrayList.clear();
                    biddingAdapter.notifyDataSetChanged();
                    scrollListener.resetState();
                    offset = 0;
                    getDataFromServer();
                } else {
                    AppUtil.showToast(BiddingActivity.this, getString(R.string.network_error));
                }
            }
        });
        swipeContainer.setColorSchemeResources(R.color.colorPrimary, R.color.yellow_green,
                R.color.colorPrimary, R.color.yellow_green);

    }

    @Override
    public void itemSelection(int index) {

        // The position is stored before the dialog opens because the save reply is matched to it
        // later.
        position = index;
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayoutView = inflater.inflate(R.layout.bidding_layout_edit, null);

        Button btnSubmit = (Button) dialogLayoutView.findViewById(R.id.btnBiddingSubmit);
        Button btnCancel = (Button) dialogLayoutView.findViewById(R.id.btnBiddingCancel);
        TextView g1Amount = (TextView) dialogLayoutView.findViewById(R.id.g1QuotedAmount);
        TextView emId = (TextView) dialogLayoutView.findViewById(R.id.tvEmergencyId);
        final EditText editAmount = (EditText) dialogLayoutView.findViewById(R.id.editBidding);
        // The G1 amount is shown rounded to two places after the rupee-symbol string, so 1234.567
        // shows as 1234.57.
        g1Amount.setText(String.format(": %s %s", getResources().getString(R.string.indian_rupee_symbol), round(tripBiddingVOArrayList.get(position).getG1QuotedAmount(), 2)));
        emId.setText(String.format(": %s", tripBiddingVOArrayList.get(position).getEmergencyId()));

        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog can only be closed with its buttons, not by back or by touching outside it.
        dialog1.setCancelable(false);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setContentView(dialogLayoutView);

        // The layout is set after setContentView so the dialog fills the width and fits its height
        // to the content.
        dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog1.show();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before input is checked, so after an empty entry or an offline
                // error the user has to open the row again.
                dialog1.dismiss();
                // The check is on the raw text length, while the value sent is trimmed.
                if (editAmount.getText().toString().length() > 0) {
                    if (CommonUtils.isOnline(BiddingActivity.this)) {
                        try {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("userProfileId", URLEncoder.encode(CommonUtils.getLoginProfileIdFromSP() + "", "UTF-8"));
                            params.put("emergencyId", URLEncoder.encode(tripBiddingVOArrayList.get(position).getEmergencyId() + "", "UTF-8"));
                            // The G1 amount is sent as the unrounded stored value, not the rounded
                            // one shown in the dialog.
                            params.put("g1QuotedAmount", URLEncoder.encode(tripBiddingVOArrayList.get(position).getG1QuotedAmount() + "", "UTF-8"));
                            params.put("managerQuotedAmount", URLEncoder.encode(editAmount.getText().toString().trim(), "UTF-8"));
                            // A request type of 1 marks the save call; its reply is handled by the
                            // saveTripBiddingAmount case.
                            new VolleyRequester(BiddingActivity.this).StringRequester("/v1.0/saveTripBiddingAmount", 1, params, 0);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        AppUtil.showToast(BiddingActivity.this, getString(R.string.connection_error));
                    }
                } else {
                    AppUtil.showToast(BiddingActivity.this, "Please Enter Bidding Amount");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

    }

    /**
     * The value is scaled by 10^places, rounded with Math.round, then scaled back; for example
     * 7.126 with 2 places becomes 712.6, then 713, then 7.13. A negative places value throws.
     */
    private double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }
}
