/*
 * Shows time settings for the specialities already chosen for one branch and leads on to the
 * certification and insurance step. onCreate reads the branch and organisation ids, loads the
 * stored speciality rows for that branch and orgType, and keeps those whose specialityId matches a
 * master speciality. It hands that list to TimingsModule, which fills ll_header_list. Save opens
 * AddInsuranceProvidersActivity with the same ids and orgType, and Cancel and the Up arrow close
 * the screen.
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
import com.ralvavio.ambulancemanager.pojos.Speciality;

import java.util.ArrayList;

public class AddSpecialitiesTimingActivity extends AppCompatActivity implements View.OnClickListener, TaskListner {

    private LinearLayout finishView;
    private LinearLayout cancelView;
    DatabaseHandlerNew mDatabaseHandler;
    private LinearLayout saveView;
    private long orgBranchId;
    private long orgId;
    LinearLayout ll_header_list;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display.Log.e("ORG_TYPE " + getIntent().getStringExtra("orgType"));
        setContentView(R.layout.activity_add_specialities_timing);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mDatabaseHandler = DatabaseHandlerNew.dbInit(getApplicationContext());
        ll_header_list = (LinearLayout) findViewById(R.id.ll_header_list);
        saveView = (LinearLayout) findViewById(R.id.save_view);
        finishView = (LinearLayout) findViewById(R.id.finish_view);
        cancelView = (LinearLayout) findViewById(R.id.cancel_view);
        saveView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // The ids must be read before the query below, which filters by orgBranchId. Missing or
        // non-positive extras leave them at 0.
        if (getIntent() != null && getIntent().getLongExtra("orgBranchId", 0) > 0) {
            orgBranchId = getIntent().getLongExtra("orgBranchId", 0);
            Log.e("orgBranchId",""+orgBranchId);
        }
        if (getIntent() != null && getIntent().getLongExtra("orgId", 0) > 0) {
            orgId = getIntent().getLongExtra("orgId", 0);
            Log.e("orgId",""+orgId);
        }
        ArrayList<Speciality> mSpecialitiesList = mDatabaseHandler.getMasterDataSpecialitiesByOrgType();
        ArrayList<AvailabilityCapabilityVO> mAvailabilityCapabilityVOS = mDatabaseHandler.getCapabilityAvailabilityList(orgBranchId,getIntent().getStringExtra("orgType"),"speciality");
        Log.d("mAvailabilityCapabilityVOS.size",""+mAvailabilityCapabilityVOS.size());

        ArrayList<AvailabilityCapabilityVO> mAvailabilityCapabilityVOSTotal = new ArrayList<>();
        // A stored row is added once for each master speciality with the same id, so rows whose
        // speciality is not in the master list are left out. For example, master ids [3, 7] keep a
        // row with specialityId 7 and drop one with 12.
        if(mAvailabilityCapabilityVOS.size()>0) {

            for (AvailabilityCapabilityVO mVO : mAvailabilityCapabilityVOS){
                for(int i=0; i < mSpecialitiesList.size(); i++){

                    Log.d("111 ",""+mSpecialitiesList.get(i).getId());
                    Log.d("222 ",""+mVO.getFacilityId());
                    if(mSpecialitiesList.get(i).getId() == mVO.getSpecialityId() ) {
                        mAvailabilityCapabilityVOSTotal.add(mVO);
                    }
                }
                // This call runs for each stored row, matched or not, before the timings view is
                // built.
                mDatabaseHandler.getCheckStatusAddTimeAndDelete(mVO, "speciality");
            }

        }

        // TimingsModule is built from the filtered list and the "speciality" kind, with
        // ll_header_list as the container it receives.
        new TimingsModule(ll_header_list,AddSpecialitiesTimingActivity.this,mAvailabilityCapabilityVOSTotal,"speciality").setAndGetDataMain();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The ids and orgType are forwarded because AddInsuranceProvidersActivity reads them
            // from its intent. This screen stays on the back stack.
            case R.id.save_view:
                BaseLogAnalyticsEvents.createCustomEvent("ADD_INSURANCES_AND_CERTIFICATIONS_CLCKED");
                startActivity(new Intent(AddSpecialitiesTimingActivity.this, AddInsuranceProvidersActivity.class).putExtra("orgBranchId", orgBranchId)
                        .putExtra("orgId", orgId)
                        .putExtra("orgType", getIntent().getStringExtra("orgType")));
                break;
            case R.id.finish_view:
                Intent intent = new Intent(this, RalvaVioActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            // Closes only this screen, so Back leads to the speciality chips, which were left
            // open.
            case R.id.cancel_view:
                finish();
                break;
        }
    }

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
