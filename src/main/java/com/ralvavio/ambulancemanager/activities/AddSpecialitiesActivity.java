/*
 * Lets the user mark which specialities one branch offers, as chips in a multi-select cloud, and
 * then moves on to the timing step. onCreate wires the buttons, reads the branch and organisation
 * ids from the intent, and loads the master specialities, whose order fixes the chip positions. It
 * then reselects chips for speciality rows already stored for the branch. Selecting a chip inserts
 * a local row with empty start time, end time and day of week unless a match exists. Deselecting
 * sends a server delete for each matching uploaded row and removes the local rows. Save opens
 * AddSpecialitiesTimingActivity with the same ids and orgType.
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
import com.ralvavio.ambulancemanager.pojos.Speciality;

import java.util.ArrayList;
import java.util.HashMap;

public class AddSpecialitiesActivity extends AppCompatActivity implements View.OnClickListener,TaskListner {

    private LinearLayout saveView;
    private LinearLayout cancelView;
    TextView header;
    private long orgBranchId;
    DatabaseHandlerNew dh;
    private long orgId;
    ChipCloud chipCloud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The facilities layout is reused here, and the header text set below replaces its prompt
        // with the speciality question.
        setContentView(R.layout.activity_add_facilities);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        saveView = (LinearLayout) findViewById(R.id.save_view);
        header = (TextView)findViewById(R.id.header);
        header.setText("Select all specialities that are being offered at this hospital");
        cancelView = (LinearLayout) findViewById(R.id.cancel_view);
        saveView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // A missing or non-positive extra leaves the id at 0, because getLongExtra falls back to
        // 0.
        if (getIntent() != null && getIntent().getLongExtra("orgBranchId", 0) > 0) {
            orgBranchId = getIntent().getLongExtra("orgBranchId", 0);
            Log.e("orgBranchId",""+orgBranchId);
        }
        if (getIntent() != null && getIntent().getLongExtra("orgId", 0) > 0) {
            orgId = getIntent().getLongExtra("orgId", 0);
            Log.e("orgId",""+orgId);
        }

        chipCloud = (ChipCloud) findViewById(R.id.chip_cloud);
        dh = DatabaseHandlerNew.dbInit(AddSpecialitiesActivity.this);
        // labels[i] comes from specialities.get(i), so chip index i maps back to this list
        // position in both the listener and the restore loop.
        final ArrayList<Speciality> specialities = dh.getMasterDataSpecialitiesByOrgType();

        final int labelsCount = specialities.size();
        String[] labels = new String[labelsCount];

        for (int i = 0; i < labelsCount; i++) {
            Log.d("Speciality is",specialities.get(i).getDisplayName());
            labels[i] = specialities.get(i).getDisplayName();
        }

        Log.d("labels are ",""+labelsCount);

        new ChipCloud.Configure()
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
                    // The timing fields are written as empty strings at this step. The
                    // getCheckStatus size test prevents a duplicate row when the same speciality
                    // is selected twice.
                    @Override
                    public void chipSelected(int index) {

                        AvailabilityCapabilityVO mAvailabilityCapabilityVO = new AvailabilityCapabilityVO();
                        mAvailabilityCapabilityVO.setSpecialityId(specialities.get(index).getId());
                        mAvailabilityCapabilityVO.setOrgBranchId(orgBranchId);
                        mAvailabilityCapabilityVO.setOrgId(orgId);
                        mAvailabilityCapabilityVO.setStartTime("");
                        mAvailabilityCapabilityVO.setEndTime("");
                        mAvailabilityCapabilityVO.setDayOfWeek("");
                        mAvailabilityCapabilityVO.setOrgType(getIntent().getStringExtra("orgType"));
                        Log.e("### - ",""+dh.getCheckStatus(mAvailabilityCapabilityVO, "speciality"));
                        if (dh.getCheckStatus(mAvailabilityCapabilityVO, "speciality").size()==0) {
                            dh.insertAvailabilityCapabilityDetails(mAvailabilityCapabilityVO,1);
                        }

                    }

                    // Each matching stored row is checked, and every row whose server id is above
                    // 0 gets its own server delete. Local rows are deleted only when at least one
                    // match was found, so deselecting a chip with no stored row changes nothing.
                    @Override
                    public void chipDeselected(int index) {
                        AvailabilityCapabilityVO mAvailabilityCapabilityVO = new AvailabilityCapabilityVO();
                        mAvailabilityCapabilityVO.setSpecialityId(specialities.get(index).getId());
                        mAvailabilityCapabilityVO.setOrgBranchId(orgBranchId);
                        mAvailabilityCapabilityVO.setOrgId(orgId);
                        mAvailabilityCapabilityVO.setOrgType(getIntent().getStringExtra("orgType"));
                        Log.e("vvr - ",""+dh.getCheckStatus(mAvailabilityCapabilityVO, "speciality"));
                        ArrayList<AvailabilityCapabilityVO>  mAvailabilityCapabilityVOS = dh.getCheckStatus(mAvailabilityCapabilityVO, "speciality");
                        if(mAvailabilityCapabilityVOS.size()>0){
                            for(AvailabilityCapabilityVO mVO : mAvailabilityCapabilityVOS) {
                                if (mVO.getServer_id() > 0) {
                                    deleteCapabityAvialabilityItem(mVO.getServer_id());
                                }
                            }
                            dh.deleteSpecialityByID(mAvailabilityCapabilityVO);
                        }
                    }
                })
                .build();

        // Restores chips from stored speciality rows of this branch and orgType by matching ids
        // against the master list. For example, with master ids [3, 7, 8], a stored specialityId
        // of 8 selects chip 2.
        ArrayList<AvailabilityCapabilityVO> mAvailabilityCapabilityVOS = dh.getCapabilityAvailabilityList(orgBranchId,getIntent().getStringExtra("orgType"),"speciality");
        Log.d("@@@speciality size",""+mAvailabilityCapabilityVOS.size());
        if(mAvailabilityCapabilityVOS.size()>0){
            for (AvailabilityCapabilityVO mVO : mAvailabilityCapabilityVOS){

                for(int i=0; i < specialities.size(); i++){

                    Log.d("111 ",""+specialities.get(i).getId());
                    Log.d("222 ",""+mVO.getSpecialityId());
                    if(specialities.get(i).getId() == mVO.getSpecialityId()) {
                        chipCloud.setSelectedChip(i);
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The ids and orgType are forwarded because the timing screen reads them from its own
            // intent. This screen is not finished, so Back from the timing screen returns here.
            case R.id.save_view:
                BaseLogAnalyticsEvents.createCustomEvent("ADD_SPECIALITIES_TIMINGS_CLCKED");
                Intent intent = new Intent(AddSpecialitiesActivity.this, AddSpecialitiesTimingActivity.class);
                intent.putExtra("orgBranchId", orgBranchId);
                intent.putExtra("orgId", orgId);
                intent.putExtra("orgType", getIntent().getStringExtra("orgType"));
                startActivity(intent);
                break;
            // Cancel closes the screen without undoing any toggles, since each one was already
            // written locally.
            case R.id.cancel_view:
                finish();
                break;
        }
    }

    /**
     * Sends the uploaded row's server id as the "id" parameter to the delete endpoint. It is
     * called once per matching row with a positive server id.
     */
    public void deleteCapabityAvialabilityItem(long serverId){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(serverId));
        Display.Log.i("params---> : "+params.toString());
        VolleyRequester volleyRequester = new VolleyRequester(AddSpecialitiesActivity.this);
        volleyRequester.StringRequester("/rest/orgBranchCapabilityAvailability/delete",1,params, 0);
    }

    /**
     * Only logs the method name and the response. No state on this screen depends on a server
     * reply.
     */
    @Override
    public void onTaskFinished(String methodName, String response, int responseCode) {

        Display.Log.i("methodName : "+ methodName);
        Display.Log.i("response : "+ response);
    }

    /**
     * The Up arrow closes the screen like Cancel. Other items go to the default handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
