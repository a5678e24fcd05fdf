/*
 * Lets the user mark which facilities a hospital branch offers, using a multi-select chip cloud
 * built from the master facility list for the org type. Each tap updates the local
 * availability/capability records at once. Selecting a chip inserts a record if none matches.
 * Deselecting sends a server delete for each matched record that has a server id, then deletes the
 * local rows. Chips for records already stored for the branch are preselected after the cloud is
 * built. Save passes the branch id, org id and org type on to AddFacilitiesTimingActivity.
 */
package com.ralvavio.ambulancemanager.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.database.DatabaseHandlerNew;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.AvailabilityCapabilityVO;
import com.ralvavio.ambulancemanager.pojos.Facility;

import java.util.ArrayList;
import java.util.HashMap;

public class AddFacilitiesActivity extends AppCompatActivity implements View.OnClickListener, TaskListner {
    TextView header;
    ChipCloud chipCloud;
    private LinearLayout saveView, cancelView;
    /**
     * Both stay 0 unless the intent carries a positive value. They are stamped onto every record
     * this screen writes or looks up, and they are forwarded on save.
     */
    long orgBranchId, orgId;
    DatabaseHandlerNew dh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_facilities);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        chipCloud = (ChipCloud) findViewById(R.id.chip_cloud);
        saveView = (LinearLayout) findViewById(R.id.save_view);
        header = (TextView) findViewById(R.id.header);
        header.setText("Select all facilities that are available in this hospital");
        cancelView = (LinearLayout) findViewById(R.id.cancel_view);

        saveView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // A getLongExtra default of 0 marks the extra as absent, so only values above 0 are taken.
        if (getIntent() != null && getIntent().getLongExtra("orgBranchId", 0) > 0) {
            orgBranchId = getIntent().getLongExtra("orgBranchId", 0);
            Log.e("orgBranchId", "" + orgBranchId);
        }

        if (getIntent() != null && getIntent().getLongExtra("orgId", 0) > 0) {
            orgId = getIntent().getLongExtra("orgId", 0);
            Log.e("orgId", "" + orgId);
        }

        dh = DatabaseHandlerNew.dbInit(this.getApplicationContext());
        // The list order fixes the chip indices: labels[i] comes from facilities.get(i), so the
        // listener maps an index back with facilities.get(index). The variable is final so the
        // anonymous listener can capture it.
        final ArrayList<Facility> facilities = dh.getMasterDataFacilitiesByOrgType();
        int size=facilities.size();
            String[] labels=new String[size];
        for (int i = 0; i < facilities.size(); i++) {
            Log.d("Facility is", facilities.get(i).getDisplayName());

            labels[i]=facilities.get(i).getDisplayName();
        }
        Log.d("labels are ",""+labels.length);
        // MULTI mode allows any number of chips to be on at once, and each toggle reports the
        // chip's index to chipSelected or chipDeselected.
        ChipCloud.Configure chipCloudConfigure = new ChipCloud.Configure()
                .chipCloud(chipCloud)
                .selectedColor(Color.parseColor("#009933"))
                .selectedFontColor(Color.parseColor("#ffffff"))
                .deselectedColor(Color.parseColor("#d9d9d9"))
                .deselectedFontColor(Color.parseColor("#333333"))
                .selectTransitionMS(500)
                .deselectTransitionMS(250)
                .labels(labels)
                .mode(ChipCloud.Mode.MULTI)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .textSize(getResources().getDimensionPixelSize(R.dimen.default_textsize))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.vertical_spacing))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.min_horizontal_spacing))
                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {

                        // The selection record is keyed by facility, branch, org and org type, and
                        // its start time, end time and day of week are left as empty strings.
                        AvailabilityCapabilityVO availability=new AvailabilityCapabilityVO();
                        availability.setFacilityId(facilities.get(index).getId());
                        availability.setOrgBranchId(orgBranchId);
                        availability.setOrgId(orgId);
                        availability.setStartTime("");
                        availability.setEndTime("");
                        availability.setDayOfWeek("");
                        availability.setOrgType(getIntent().getStringExtra("orgType"));
                            Log.e("### - ", ""+dh.getCheckStatus(availability,"facility"));
                            // A record is inserted only when getCheckStatus finds no matching
                            // "facility" record, so re-selecting the same chip adds no second row.
                            if (dh.getCheckStatus(availability,"facility").size()==0) {
                                dh.insertAvailabilityCapabilityDetails(availability,1);
                            }

                    }
                    @Override
                    public void chipDeselected(int index) {

                        // Only the identifying fields are set here, because the record is used
                        // just to look up and delete matches.
                        AvailabilityCapabilityVO availability=new AvailabilityCapabilityVO();
                        availability.setFacilityId(facilities.get(index).getId());
                        availability.setOrgBranchId(orgBranchId);
                        availability.setOrgId(orgId);
                        availability.setOrgType(getIntent().getStringExtra("orgType"));

                            Log.e("vvr - ", ""+dh.getCheckStatus(availability,"facility"));
                            ArrayList<AvailabilityCapabilityVO> availabilities=dh.getCheckStatus(availability,"facility");
                         // Records with a server id above 0 also get a server delete request; rows
                         // with 0 are removed only locally. The local delete runs right after the
                         // requests are issued and does not wait for onTaskFinished.
                         if (availabilities.size()>0){
                             for (AvailabilityCapabilityVO s : availabilities){
                                 if(s.getServer_id()>0){
                                     deleteCapabityAvialabilityItem(s.getServer_id());

                                 }
                             }
                             dh.deleteFecilityByID(availability);
                         }

                    }
                });
        chipCloudConfigure.build();

        // Runs after build(), so the indices passed to setSelectedChip refer to the labels just
        // configured. For example, a stored facilityId of 7 whose facility sits at index 2 of
        // facilities selects chip 2.
        ArrayList<AvailabilityCapabilityVO> availabilities=dh.getCapabilityAvailabilityList(orgBranchId,getIntent().getStringExtra("orgType"),"facility");
        Log.d("@@@facility size",""+availabilities.size());
        if (availabilities.size()>0){
            for (AvailabilityCapabilityVO a : availabilities){
                for (int i=0; i<facilities.size(); i++){
                    Log.d("111 ",""+facilities.get(i).getId());
                    Log.d("222 ",""+a.getFacilityId());
                    if(facilities.get(i).getId()==a.getFacilityId())
                    {chipCloud.setSelectedChip(i);}

                }

            }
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_view:
                finish();
                break;
            case R.id.save_view:
                // Save writes nothing itself, since each tap was already stored; it only forwards
                // the three identifiers to the timing screen and logs an analytics event.
                startActivity(new Intent(AddFacilitiesActivity.this, AddFacilitiesTimingActivity.class)
                        .putExtra("orgBranchId", orgBranchId)
                        .putExtra("orgId", orgId)
                        .putExtra("orgType", getIntent().getStringExtra("orgType")));
                BaseLogAnalyticsEvents.createCustomEvent("ADD_FECILITIES_TIMINGS_CLCKED");
                break;
        }
    }

    /**
     * Sends the server id as the "id" parameter to the delete endpoint. This activity is passed to
     * VolleyRequester, which is how onTaskFinished receives the reply.
     */
    public void deleteCapabityAvialabilityItem(long facilityID) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(facilityID));
        Display.Log.i("params---> : " + params.toString());
        VolleyRequester requester = new VolleyRequester(this);
        requester.StringRequester("/rest/orgBranchCapabilityAvailability/delete", 1, params, 0);
    }

    @Override
    public void onTaskFinished(String methodName, String response, int connectionStatusCode) {
        Display.Log.i("methodName : " + methodName);
        Display.Log.i("response : " + response);
    }

}
