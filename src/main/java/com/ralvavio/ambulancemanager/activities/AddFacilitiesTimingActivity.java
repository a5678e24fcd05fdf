/*
 * Prepares the timing screen for the facilities stored for a branch. It loads the branch's
 * "facility" records and keeps those whose facility id appears in the master facility list. Every
 * stored record, matched or not, is also passed to getCheckStatusAddTimeAndDelete. The kept
 * records go to TimingsModule, which receives the ll_header_list container. Save moves on to
 * AddSpecialitiesActivity with the same branch id, org id and org type.
 */
package com.ralvavio.ambulancemanager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.database.DatabaseHandlerNew;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.pojos.AvailabilityCapabilityVO;
import com.ralvavio.ambulancemanager.pojos.Facility;

import java.util.ArrayList;

public class AddFacilitiesTimingActivity extends AppCompatActivity implements View.OnClickListener, TaskListner {
    private LinearLayout saveView, cancelView;
    /**
     * Each stays 0 unless the intent supplies a positive value, and each is forwarded unchanged on
     * save.
     */
    private long orgId, orgBranchId;
    LinearLayout ll_header_list;
    DatabaseHandlerNew mDatabaseHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_facilities_timing);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        saveView = (LinearLayout) findViewById(R.id.save_view);
        cancelView = (LinearLayout) findViewById(R.id.cancel_view);
        saveView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        ll_header_list = (LinearLayout) findViewById(R.id.ll_header_list);
        mDatabaseHandler = DatabaseHandlerNew.dbInit(this.getApplicationContext());

        if (getIntent() != null && getIntent().getLongExtra("orgBranchId", 0) > 0) {
            orgBranchId = getIntent().getLongExtra("orgBranchId", 0);
            Log.e("orgBranchId", "" + orgBranchId);
        }

        if (getIntent() != null && getIntent().getLongExtra("orgId", 0) > 0) {
            orgId = getIntent().getLongExtra("orgId", 0);
            Log.e("orgId", "" + orgId);
        }

        // Both lists come from the local database; the org type comes straight from the intent
        // extra.
        ArrayList<AvailabilityCapabilityVO> availabilities = mDatabaseHandler.getCapabilityAvailabilityList(orgBranchId, getIntent().getStringExtra("orgType"), "facility");
        ArrayList<Facility> facilities = mDatabaseHandler.getMasterDataFacilitiesByOrgType();
        ArrayList<AvailabilityCapabilityVO> mAvailabilityCapabilityVOS = new ArrayList<AvailabilityCapabilityVO>();

        // A stored record is added once for each master facility with the same id, and it is left
        // out if none matches. For example, facilityId 7 matching the facility at index 3 adds it
        // once.
        if (availabilities.size() > 0) {
            for (AvailabilityCapabilityVO a : availabilities) {
                for (int i = 0; i < facilities.size(); i++) {
                    Log.d("111 ", "" + facilities.get(i).getId());
                    Log.d("222 ", "" + a.getFacilityId());
                    if (facilities.get(i).getId() == a.getFacilityId()) {
                        mAvailabilityCapabilityVOS.add(a);
                    }

                }
                // Runs for every stored record after its match scan, whether or not it was added
                // to the list.
                mDatabaseHandler.getCheckStatusAddTimeAndDelete(a, "facility");

            }
        }
        Log.d("mAvailabilityCapabilityVOS.size", "" + mAvailabilityCapabilityVOS.size());
        // The "facility" tag is passed with the matched records, and setAndGetDataMain is called
        // once, right after construction.
        TimingsModule timingsModule = new TimingsModule(ll_header_list, this, mAvailabilityCapabilityVOS, "facility");
        timingsModule.setAndGetDataMain();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_view:
                finish();
                break;
            // This handler saves nothing itself; it logs an analytics event and opens the
            // specialities screen with the three identifiers.
            case R.id.save_view:
                BaseLogAnalyticsEvents.createCustomEvent("ADD_SPECIALITIES_CLCKED");

                startActivity(new Intent(AddFacilitiesTimingActivity.this, AddSpecialitiesActivity.class)
                        .putExtra("orgBranchId", orgBranchId)
                        .putExtra("orgId", orgId)
                        .putExtra("orgType", getIntent().getStringExtra("orgType")));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTaskFinished(String methodName, String response, int connectionStatusCode) {
        Display.Log.i("methodName : " + methodName);
        Display.Log.i("response : " + response);
    }


}
