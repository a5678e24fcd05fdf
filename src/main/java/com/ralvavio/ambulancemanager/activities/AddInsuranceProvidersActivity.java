/*
 * Lets the user pick certifications for one organisation branch as chips and browse insurance
 * companies in a searchable list. onCreate reads the branch and organisation ids from the
 * launching intent and only then calls findViews. findViews loads the master certifications,
 * builds a chip cloud whose chip positions match the list positions, and reselects chips for rows
 * already stored for the branch. Each chip toggle builds an AvailabilityCapabilityVO from the
 * shared orgBranchId, orgId and the intent's orgType, and inserts or deletes the matching local
 * row. A deselect of a row that already has a server id also sends a server delete request.
 */
package com.ralvavio.ambulancemanager.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.InsuranceProvidesAdapter;
import com.ralvavio.ambulancemanager.database.DatabaseHandlerNew;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.AvailabilityCapabilityVO;
import com.ralvavio.ambulancemanager.pojos.Certifications;
import com.ralvavio.ambulancemanager.pojos.InsuranceCompany;
import com.ralvavio.ambulancemanager.services.UploadService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Certification and insurance step for one branch. Certification chips write to the local database
 * as soon as they are toggled. Finish confirms, starts the upload and returns to RalvaVioActivity.
 */
public class AddInsuranceProvidersActivity extends AppCompatActivity implements View.OnClickListener,TaskListner {

    private EditText searchView;
    private RecyclerView recycler_view;
    private LinearLayout finish_view;
    private LinearLayout cancelView;
    /**
     * Branch id taken from the intent extra, and the key of every row built on this screen. It
     * stays 0 when the extra is missing or not positive.
     */
    private long orgBranchId;
    DatabaseHandlerNew dh;
    InsuranceProvidesAdapter adapter;
    /**
     * Organisation id taken from the intent and copied into each row the chips write. It is 0 when
     * the extra is absent or not positive.
     */
    private long orgId;
    private ChipCloud chip_cloud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_insurance_providers);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        dh = DatabaseHandlerNew.dbInit(AddInsuranceProvidersActivity.this);

        // getLongExtra returns the default 0 for a missing extra, so the > 0 test leaves the field
        // at 0 rather than storing a zero or negative id.
        if (getIntent() != null && getIntent().getLongExtra("orgBranchId", 0) > 0) {
            orgBranchId = getIntent().getLongExtra("orgBranchId", 0);
            Log.e("orgBranchId",""+orgBranchId);
        }
        if (getIntent() != null && getIntent().getLongExtra("orgId", 0) > 0) {
            orgId = getIntent().getLongExtra("orgId", 0);
            Log.e("orgId",""+orgId);
        }

        // This call must follow the two reads above, because findViews queries saved rows and
        // builds the adapter with orgBranchId; calling it earlier would use 0.
        findViews();
    }

    private void findViews() {
        chip_cloud = (ChipCloud) findViewById(R.id.chip_cloud);
        searchView = (EditText) findViewById(R.id.search_view);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        finish_view = (LinearLayout) findViewById(R.id.finish_view);
        cancelView = (LinearLayout) findViewById(R.id.cancel_view);
        finish_view.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // The order of this list fixes the chip positions. labels[i] and certifications.get(i)
        // share index i, which both the listener and the restore loop rely on.
        final ArrayList<Certifications> certifications = dh.getMasterDataCertificationsByHospital();
        final int labelsCount = certifications.size();
        String[] labels = new String[labelsCount];

        for (int i = 0; i < labelsCount; i++) {
            Log.d("Certification is",certifications.get(i).getDisplayName());
            labels[i] = certifications.get(i).getDisplayName();
        }

        Log.d("labels are ",""+labelsCount);

        new ChipCloud.Configure()
                .chipCloud(chip_cloud)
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
                    // index is the chip position, so certifications.get(index) gives the
                    // certification behind the tapped label. The row is inserted only when
                    // getCheckStatus finds no match, so selecting the same certification again
                    // does not add a second row.
                    @Override
                    public void chipSelected(int index) {
                        AvailabilityCapabilityVO mAvailabilityCapabilityVO = new AvailabilityCapabilityVO();
                        mAvailabilityCapabilityVO.setCertificationId(certifications.get(index).getId());
                        mAvailabilityCapabilityVO.setOrgBranchId(orgBranchId);
                        mAvailabilityCapabilityVO.setOrgId(orgId);
                        mAvailabilityCapabilityVO.setOrgType(getIntent().getStringExtra("orgType"));
                        Log.e("### - ",""+dh.getCheckStatus(mAvailabilityCapabilityVO, "certifications"));
                        if (dh.getCheckStatus(mAvailabilityCapabilityVO, "certifications").size()==0) {
                            dh.insertAvailabilityCapabilityDetails(mAvailabilityCapabilityVO,1);
                        }
                    }

                    // Looks up stored rows that match this certification, branch and organisation.
                    // If the first match has a server id above 0, a server delete is sent for that
                    // id. The local row is then removed by deleteCertificationByID whether or not
                    // any match had a server id.
                    @Override
                    public void chipDeselected(int index) {
                        AvailabilityCapabilityVO mAvailabilityCapabilityVO = new AvailabilityCapabilityVO();
                        mAvailabilityCapabilityVO.setCertificationId(certifications.get(index).getId());
                        mAvailabilityCapabilityVO.setOrgBranchId(orgBranchId);
                        mAvailabilityCapabilityVO.setOrgId(orgId);
                        mAvailabilityCapabilityVO.setOrgType(getIntent().getStringExtra("orgType"));
                        Log.e("vvr- ",""+dh.getCheckStatus(mAvailabilityCapabilityVO, "certifications").size());
                        ArrayList<AvailabilityCapabilityVO>  mAvailabilityCapabilityVOS = dh.getCheckStatus(mAvailabilityCapabilityVO, "certifications");
                        if(mAvailabilityCapabilityVOS.size()>0  && mAvailabilityCapabilityVOS.get(0).getServer_id() >0){
                            deleteCapabityAvialabilityItem(mAvailabilityCapabilityVOS.get(0).getServer_id());
                        }
                        dh.deleteCertificationByID(mAvailabilityCapabilityVO);
                    }
                })
                .build();
        // Restores the earlier selection. For each stored certification row of this branch and
        // orgType, every master position whose id equals the row's certificationId is marked
        // selected. For example, master ids [5, 9] and a stored row with certificationId 9 select
        // chip 1.
        ArrayList<AvailabilityCapabilityVO> mAvailabilityCapabilityVOS = dh.getCapabilityAvailabilityList(orgBranchId,getIntent().getStringExtra("orgType"),"certifications");
        Log.d("@@@certifications size",""+mAvailabilityCapabilityVOS.size());
        if(mAvailabilityCapabilityVOS.size()>0){
            for (AvailabilityCapabilityVO mVO : mAvailabilityCapabilityVOS){
                for(int i=0; i < certifications.size(); i++){
                    Log.d("111 ",""+certifications.get(i).getId());
                    Log.d("222 ",""+mVO.getCertificationId());
                    if(certifications.get(i).getId() == mVO.getCertificationId()) {
                        chip_cloud.setSelectedChip(i);
                    }
                }
            }
        }


        recycler_view.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager;
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mLayoutManager);

        // The adapter receives orgBranchId and orgType along with the master insurance list. The
        // item click callback passed here is empty.
        ArrayList<InsuranceCompany> insuranceProviders = dh.getMasterDataInsuranceCompanies();
        adapter = new InsuranceProvidesAdapter(AddInsuranceProvidersActivity.this, insuranceProviders,orgBranchId,getIntent().getStringExtra("orgType"), new InsuranceProvidesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(InsuranceCompany item) {

            }
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence c, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence c, int i, int i1, int i2) {

            }

            // Filters on every edit using the whole field, lower-cased and trimmed. So "  Star "
            // and "star" produce the same filter text "star".
            @Override
            public void afterTextChanged(Editable editable) {
                String text = searchView.getText().toString().toLowerCase().trim();
                adapter.filter(text);
            }
        });

        recycler_view.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. Only finish_view and cancel_view have this listener
        // set in findViews.
        switch (v.getId()) {
            case R.id.finish_view:
                // Nothing is saved here, because chips already wrote their rows when toggled; the
                // upload sends them.
                // NEW_TASK with CLEAR_TOP removes the screens above an existing
                // RalvaVioActivity, so Back does not return into this flow.
                BaseLogAnalyticsEvents.createCustomEvent("BRANCH_DETAILS_ADDED");
                Toast.makeText(AddInsuranceProvidersActivity.this, "Data Saved Successfully", Toast.LENGTH_LONG).show();
                startService(new Intent(AddInsuranceProvidersActivity.this, UploadService.class));
                Intent intent = new Intent(AddInsuranceProvidersActivity.this, RalvaVioActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            // Cancel closes only this screen. Chip changes made here were already written to the
            // local database and stay there.
            case R.id.cancel_view:
                finish();
                break;
        }
    }

    /**
     * Asks the server to delete one uploaded row by sending its server id as the single "id"
     * parameter to the delete endpoint. It is called only from chipDeselected, and only for a
     * server id above 0.
     */
    public void deleteCapabityAvialabilityItem(long serverId){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(serverId));
        Display.Log.i("params---> : "+params.toString());
        VolleyRequester volleyRequester = new VolleyRequester(AddInsuranceProvidersActivity.this);
        volleyRequester.StringRequester("/rest/orgBranchCapabilityAvailability/delete",1,params, 0);
    }

    /**
     * Only logs the method name and the response body. Nothing on the screen or in the fields
     * changes on a reply.
     */
    @Override
    public void onTaskFinished(String methodName, String response, int responseCode) {

        Display.Log.i("methodName : "+ methodName);
        Display.Log.i("response : "+ response);
    }

    /**
     * The toolbar Up arrow closes this screen the same way Cancel does. Any other menu item falls
     * through to the default handling.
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
