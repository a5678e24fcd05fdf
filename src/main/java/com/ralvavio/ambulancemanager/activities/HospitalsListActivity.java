/*
 * Lists the user's organisation branches and shows the preferred branch in a separate card with
 * call, directions and open actions. onCreate binds the views, sets up the RecyclerView and starts
 * the branches request. VolleyRequester reports each reply to onTaskFinished, which switches on
 * the request path. Handling the branches reply sends the preferred-branch request, so the two
 * calls always run one after the other. Tapping the preferred card stores that branch as JSON in
 * the "statusdetails" preferences and opens HospitalInfoManagement.
 */
package com.ralvavio.ambulancemanager.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.NBHCAdapterNew;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.EMTResponseVO;
import com.ralvavio.ambulancemanager.pojos.OrgBranchVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HospitalsListActivity extends AppCompatActivity implements TaskListner {
    /**
     * Gson type tokens: the first serialises an OrgBranchVO in saveOrgBranchVO, and the second
     * deserialises the EMTResponseVO in loadIncidentRecord. They are static, so each is built once
     * per class load.
     */
    private static Type entityType = new TypeToken<OrgBranchVO>() {
    }.getType();
    private static Type entityType1 = new TypeToken<EMTResponseVO>() {
    }.getType();
    TextView tv_hospital_name;
    TextView tv_distance_in_kms;
    TextView tv_time_to_reach,tv_hospital_location;
    ImageView bt_call,bt_directions;
    RecyclerView rv_my_org_branches;
    /**
     * Private preferences file (mode 0 is MODE_PRIVATE) holding the saved branch under "orgbranch"
     * and the record read by loadIncidentRecord under "KEY_1"; statused is its single editor.
     */
    SharedPreferences statusdetails;
    SharedPreferences.Editor statused;
    CardView ll_nbh_rv_item_new;
    CardView text_none_preffered,text_none_myorgbranches,text_none_detmined;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The up arrow enabled here is handled in onOptionsItemSelected, which just finishes the
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_my_org_hopitals);
        statusdetails = getSharedPreferences("statusdetails", 0);
        statused = statusdetails.edit();
        tv_hospital_name = (TextView) findViewById(R.id.tv_hospital_name);
        tv_distance_in_kms = (TextView) findViewById(R.id.tv_distance_in_kms);
        tv_time_to_reach = (TextView) findViewById(R.id.tv_time_to_reach);
        bt_call = (ImageView) findViewById(R.id.bt_call);
        bt_directions = (ImageView) findViewById(R.id.bt_directions);
        tv_hospital_location = (TextView) findViewById(R.id.tv_hospital_location);
        rv_my_org_branches = (RecyclerView) findViewById(R.id.rv_my_org_branches);
        ll_nbh_rv_item_new = (CardView) findViewById(R.id.ll_nbh_rv_item_new);
        text_none_myorgbranches = (CardView) findViewById(R.id.text_none_myorgbranches);
        text_none_preffered = (CardView) findViewById(R.id.text_none_preffered);
        text_none_detmined = (CardView) findViewById(R.id.text_none_detmined);

        // Fixed size lets the list skip relayout when adapter contents change; the anonymous
        // layout manager always reports vertical scrolling as allowed.
        rv_my_org_branches.setHasFixedSize(true);
        rv_my_org_branches.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // Starts the request chain; the preferred-branch request is sent only from the branches
        // reply handler.
        getmyOrgBranches();
    }

    public void getmyOrgBranches() {
        HashMap<String, String> params = new HashMap<>();
        Display.Log.i("params--->1 : " + params.toString());
        // The same path string is the case label onTaskFinished switches on, so both must stay
        // identical or the reply is silently ignored.
        new VolleyRequester(this).StringRequester("/orgBranch/myOrgBranches", 0, params, 0);

    }

    public void getPreferredOrgBranch() {
        HashMap<String, String> params = new HashMap<>();
        Display.Log.i("params--->4 : " + params.toString());
        // Sent only after the branches reply has been handled; its reply fills the
        // preferred-branch card.
        new VolleyRequester(this).StringRequester("/orgBranch/getPreferredOrgBranch", 0, params, 0);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                this.finish();
                return true;

            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTaskFinished(String urlCode, String response, int reqType) {
        Display.Log.i("methodName : " + urlCode);
        Display.Log.i("response--- : " + response);
        // The branches handler shows its result, then asks for the preferred branch.
        List<OrgBranchVO> OrgBranchVOList;
        switch (urlCode) {
            case "/orgBranch/myOrgBranches":
                Display.Log.i("myOrgBranches response ---------> : " + response);
                // Null or one of the exact server messages means no branches. Any other text is
                // parsed as a JSON array.
                if (response == null || response.equals("No Nearby OrgBranches Found") || response.equals("No OrgBranches Found")) {
                    text_none_myorgbranches.setVisibility(View.VISIBLE);
                } else {
                    // Gson parses the whole response as an array; Arrays.asList wraps it in a
                    // fixed-size list. A reply of "[]" gives size 0 and shows the empty-state
                    // card.
                    OrgBranchVOList = Arrays.asList(new Gson().fromJson(response, OrgBranchVO[].class));
                    Display.Log.i("OrgBranchVOList : " + OrgBranchVOList.size());
                    if (OrgBranchVOList.size() > 0) {
                        rv_my_org_branches.setAdapter(new NBHCAdapterNew(this, OrgBranchVOList, ""));
                    } else {
                        text_none_myorgbranches.setVisibility(View.VISIBLE);
                    }
                }
                // Reached on both the empty and the filled path, so the preferred-branch request
                // follows every branches reply that gets past parsing.
                getPreferredOrgBranch();
                break;


            case "/orgBranch/getPreferredOrgBranch":
                Display.Log.i("getPreferredOrgBranch response ---------> : " + response);
                // Unlike the branches case, this uses contains, so the message is recognised
                // anywhere in the reply text.
                if (response==null || response.contains("No Preferred OrgBranch Found")) {
                    ll_nbh_rv_item_new.setVisibility(View.GONE);
                    text_none_preffered.setVisibility(View.VISIBLE);
                } else {
                    // Declared final because the click listeners below capture it and use it after
                    // this method returns.
                    final OrgBranchVO orgBranchVO = new Gson().fromJson(response, OrgBranchVO.class);
                    Display.Log.i("getBranchName : " + orgBranchVO.getBranchName());
                    tv_hospital_name.setText(orgBranchVO.getDisplayName());
                    // Address is street, additional and city, each skipped when null; e.g. street
                    // "12 Main St", additional null and city "Central" give "12 Main St Central".
                    String address = "";
                    if (orgBranchVO.getAddress().getStreetAddress() != null)
                        address = address + orgBranchVO.getAddress().getStreetAddress() + " ";
                    if (orgBranchVO.getAddress().getAdditionalAddress() != null)
                        address = address + orgBranchVO.getAddress().getAdditionalAddress() + " ";
                    if (orgBranchVO.getAddress().getCity() != null)
                        address = address + orgBranchVO.getAddress().getCity();
                    Display.Log.e("address main -->" + address);
                    tv_hospital_location.setText(address);


                    // Distance is shown with a " KM " suffix and duration as " <duration> Away".
                    tv_distance_in_kms.setText(CommonUtils.getTwoDigitDecimalValue(orgBranchVO.getDistanceInKms()) + " KM ");
                    tv_time_to_reach.setText(" " + orgBranchVO.getDuration() + " Away");

                    bt_call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TextUtils.isEmpty(orgBranchVO.getTelephone()))
                                Display.DisplayToast(view.getContext(), "Number not available");
                            else {
                                // Splits the telephone field on commas with any surrounding
                                // whitespace and dials only the first entry; e.g. "111 , 222"
                                // gives ["111", "222"] and calls "111".
                                List<String> items = Arrays.asList(orgBranchVO.getTelephone().split("\\s*,\\s*"));
                                CommonUtils.startCallIntentActivity(view.getContext(), items.get(0));
                            }
                        }
                    });
                    bt_directions.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Builds a navigation URI from the branch coordinates; e.g. latitude
                            // 12.5 and longitude 77.1 give "google.navigation:q=12.5,77.1".
                            CommonUtils.startMapIntentActivity(view.getContext(), Uri.parse("google.navigation:q=" + orgBranchVO.getAddress().getLatitude() + "," + orgBranchVO.getAddress().getLongitude()));
                        }
                    });

                    ll_nbh_rv_item_new.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveOrgBranchVO(orgBranchVO);
                        }
                    });

                }

                break;

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing the menu and returning true leaves the options menu empty.
        menu.clear();
        return true;
    }

    /**
     * commit writes synchronously, so the JSON is stored before HospitalInfoManagement is started;
     * the analytics event is logged on every tap.
     */
    public void saveOrgBranchVO(OrgBranchVO orgBranchVO) {
        String json = new Gson().toJson(orgBranchVO, entityType);
        statused.putString("orgbranch", json).commit();
        BaseLogAnalyticsEvents.createCustomEvent("NAVIGATE_TO_HOSPITAL_INFO_MANAGEMENT");
        startActivity(new Intent(this, HospitalInfoManagement.class));
    }

    /**
     * Rebuilds the EMTResponseVO from JSON stored under "KEY_1" using entityType1.
     */
    public EMTResponseVO loadIncidentRecord() {
        EMTResponseVO emtresponseObj = null;
        String json = statusdetails.getString("KEY_1", "");
        if (json != null) {
            emtresponseObj = new Gson().fromJson(json, entityType1);
        }
        return emtresponseObj;
    }

}
