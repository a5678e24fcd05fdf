/*
 * Edits one hospital branch's emergency hours, available beds, and on/off state of its
 * specialities and facilities. A branch stored as JSON in shared preferences supplies the id for a
 * /orgBranch/get request. Its response fills the form, sorts both lists by id, shows them through
 * adapters and inserts one row per item into a local table tagged "spec" or "feci"; onCreate
 * empties that table first. The action-bar tick reads those rows back, turns them into
 * id-to-"true"/"false" JSON objects and posts them with the form fields to /orgBranch/update.
 * branchLoaded keeps the tick inert until a get response has been handled.
 */
package com.ralvavio.ambulancemanager.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.HIM_Adapter_Fac;
import com.ralvavio.ambulancemanager.adapters.HIM_Adapter_Spec;
import com.ralvavio.ambulancemanager.database.DatabaseHandler;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.helpers.TimePickerFragment;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.HIMVo;
import com.ralvavio.ambulancemanager.pojos.OrgBranch;
import com.ralvavio.ambulancemanager.pojos.OrgBranchFacility;
import com.ralvavio.ambulancemanager.pojos.OrgBranchSpeciality;
import com.ralvavio.ambulancemanager.pojos.OrgBranchVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalInfoManagement extends AppCompatActivity implements TaskListner {
    private static final String TAG = HospitalInfoManagement.class.getSimpleName();
    private EditText editFrom;
    private ImageView imageFrom;
    private EditText editTo;
    private ImageView imageTo;
    private EditText editBeds;
    private RecyclerView recycleSpecialities;
    private RecyclerView recycleFacilities;
    /**
     * Gson type token used by loadIncidentRecord to turn the stored JSON into an OrgBranchVO.
     */
    private static Type entityType = new TypeToken<OrgBranchVO>() {
    }.getType();
    TextView empty_facilities,empty_specialities;
    /**
     * Shared database handle: rows are written when the get response arrives and read back when
     * the tick is pressed.
     */
    DatabaseHandler dh;
    ImageView imageView;
    /**
     * Stays false until /orgBranch/get parses to a non-null branch, so a save cannot be sent
     * before the form and table are filled.
     */
    private boolean branchLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hosp_info_management);
        ActionBar actionbar = getSupportActionBar();
        // DISPLAY_SHOW_CUSTOM is ORed into the existing options so the title and Up arrow stay
        // visible next to the custom tick view.
        actionbar.setDisplayOptions(actionbar.getDisplayOptions()
                | ActionBar.DISPLAY_SHOW_CUSTOM);
        imageView = new ImageView(actionbar.getThemedContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(R.drawable.actionbar_tick);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        layoutParams.rightMargin = 2;
        imageView.setLayoutParams(layoutParams);
        actionbar.setCustomView(imageView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dh = DatabaseHandler.dbInit(HospitalInfoManagement.this);
        // Clears rows from an earlier visit so the save sends only this branch's items. This must
        // run before the get response inserts new rows, which holds because the request is sent
        // later, from findViews.
        dh.deleteHIMTable();

        findViews();
    }

    private void findViews() {
        editFrom = (EditText) findViewById(R.id.edit_from);
        imageFrom = (ImageView) findViewById(R.id.image_from);
        editTo = (EditText) findViewById(R.id.edit_to);
        imageTo = (ImageView) findViewById(R.id.image_to);
        editBeds = (EditText) findViewById(R.id.edit_beds);
        recycleSpecialities = (RecyclerView) findViewById(R.id.recycle_specialities);
        recycleFacilities = (RecyclerView) findViewById(R.id.recycle_facilities);
        empty_facilities = (TextView) findViewById(R.id.empty_facilities);
        empty_specialities = (TextView) findViewById(R.id.empty_specialities);

        imageFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each picker receives the EditText it belongs to, so the "from" and "to" icons
                // drive separate fields.
                TimePickerFragment newFragment = new TimePickerFragment(editFrom);
                newFragment.show(getFragmentManager(), "timePicker");
            }
        });
        imageTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerFragment newFragment = new TimePickerFragment(editTo);
                newFragment.show(getFragmentManager(), "timePicker");
            }
        });

        // When loadIncidentRecord yields null, no get request is sent and the tick never gets a
        // click listener. Each call parses the preferences again.
        if (HospitalInfoManagement.this.loadIncidentRecord() != null) {
            final OrgBranchVO orgBranchVO = HospitalInfoManagement.this.loadIncidentRecord();
            CommonUtils.convertToJsonString(orgBranchVO);
            Log.e("getDisplayName", "->" + orgBranchVO.getDisplayName());
            Log.e("getOrgBranchId", "->" + orgBranchVO.getOrgBranchId());
            setTitle(orgBranchVO.getDisplayName());
            Display.Log.i("response getEmergencyTimeTo --- : " + orgBranchVO.getEmergencyTimeTo());
            Display.Log.i("response getAvailableBeds --- : " + orgBranchVO.getAvailableBeds());
            Display.Log.i("response getEmergencyTimeFrom --- : " + orgBranchVO.getEmergencyTimeFrom());
            HashMap<String,String> params=new HashMap<>();
            params.put("orgBranchId",""+orgBranchVO.getOrgBranchId());
            Display.Log.i("params--->4 : " + params.toString());
            new VolleyRequester(HospitalInfoManagement.this).StringRequester("/orgBranch/get", Request.Method.GET, params, 0);

            // The tick acts as the save button, and orgBranchVO is captured so its id goes into
            // the update.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!branchLoaded){
                        return;
                    }
                    Log.e("getHIMDetails-spec-",""+dh.getHIMDetails("spec").size());
                    Log.e("getHIMDetails-feci-",""+dh.getHIMDetails("feci").size());
                    // Both lists are read at press time, so they carry whatever is in the table
                    // then.
                    ArrayList<HIMVo> specList=dh.getHIMDetails("spec");
                    ArrayList<HIMVo> feciList=dh.getHIMDetails("feci");
                    boolean status_spec;

                    JSONObject jsonObject_spec=new JSONObject();
                    for(int i=0;i<specList.size();i++){
                        Log.e("specList-spec-"+i,""+specList.get(i).getKey()+"->"+specList.get(i).isValue());
                        // A stored value above 0 becomes the string "true", and 0 becomes "false".
                        // The key is the item id as text, so a repeated id keeps the last value
                        // put.
                        status_spec=specList.get(i).isValue()>0;
                        try {
                            jsonObject_spec.put(specList.get(i).getKey(),""+status_spec);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    boolean status_feci;
                    JSONObject jsonObject_feci=new JSONObject();
                    for(int i=0;i<feciList.size();i++){
                        Log.e("feciList-feci-"+i,""+feciList.get(i).getKey()+"->"+feciList.get(i).isValue());
                        status_feci=feciList.get(i).isValue()>0;
                        try {
                            jsonObject_feci.put(feciList.get(i).getKey(),""+status_feci);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // facilities and specialities are sent as JSON text, for example
                    // {"3":"true","5":"false"}. The times and bed count are sent exactly as typed.
                    HashMap<String,String> params=new HashMap<>();
                    params.put("facilities",""+jsonObject_feci.toString());
                    params.put("specialities",""+jsonObject_spec.toString());
                    params.put("emergencyTimeFrom",editFrom.getText().toString());
                    params.put("emergencyTimeTo",editTo.getText().toString());
                    params.put("orgBranchId",""+orgBranchVO.getOrgBranchId());
                    params.put("availableBeds",editBeds.getText().toString());

                    Display.Log.i("params---> : " + params.toString());
                    // The reply is handled in the /orgBranch/update case of onTaskFinished.
                    new VolleyRequester(HospitalInfoManagement.this).StringRequester("/orgBranch/update", Request.Method.POST, params, 0);
                }
            });
        }
    }

    /**
     * Reads key "orgbranch" from the private "statusdetails" preferences and parses it with
     * entityType.
     */
    public OrgBranchVO loadIncidentRecord() {
        SharedPreferences sharedPreferences = HospitalInfoManagement.this.getSharedPreferences("statusdetails", MODE_PRIVATE);
        OrgBranchVO orgBranchVO = new Gson().fromJson(sharedPreferences.getString("orgbranch", ""), entityType);
        return orgBranchVO;
    }

    @Override
    public void onTaskFinished(String methodName, String response, int requestCode) {
        Display.Log.i("methodName : " + methodName);
        Display.Log.i("response : " + response);

        switch (methodName) {
            case "/orgBranch/update":
                Display.Log.i("response updateorgBranch --- : " + response);
                // Any reply that parses to a non-null OrgBranch counts as success and closes the
                // screen. A null parse keeps the screen open with the retry message.
                OrgBranch orgBranch=new Gson().fromJson(response,OrgBranch.class);
                if(orgBranch!=null){
                    Display.DisplayToast(HospitalInfoManagement.this,"Saved successfully");
                    finish();
                }
                else{
                    Display.DisplayToast(HospitalInfoManagement.this,"Please, Try Again");
                }
                break;
            case "/orgBranch/get":
                Display.Log.i("response orgBranchget --- : " + response);
                OrgBranch orgBranch1=new Gson().fromJson(response,OrgBranch.class);
                // A null parse leaves branchLoaded false, so the tick keeps doing nothing until a
                // later get succeeds.
                if(orgBranch1==null){
                    Display.DisplayToast(HospitalInfoManagement.this,"Please, Try Again");
                    break;
                }
                branchLoaded=true;
                Log.e("getBranchName",""+orgBranch1.getBranchName());
                editFrom.setText(orgBranch1.getEmergencyTimeFrom());
                editTo.setText(orgBranch1.getEmergencyTimeTo());
                // Concatenating with "" turns the numeric bed count into text for the EditText.
                editBeds.setText(""+orgBranch1.getAvailableBeds());

                if(orgBranch1.getSpecialities()!=null){
                    // An empty list shows the empty-state text but still gets an adapter. This
                    // text is only ever made visible, never hidden again.
                    if(orgBranch1.getSpecialities().size()==0){
                        empty_specialities.setVisibility(View.VISIBLE);
                    }
                    Log.e("getSpecialities",""+orgBranch1.getSpecialities().size());
                    // Sorted in place by id before the adapter is built, so ids 7, 2, 5 show as 2,
                    // 5, 7.
                    Collections.sort(orgBranch1.getSpecialities(),new CustomComparatorSpec());
                    HIM_Adapter_Spec hIMadapterSpec=new HIM_Adapter_Spec(HospitalInfoManagement.this,orgBranch1.getSpecialities());
                    CommonUtils.setRecyclerViewData(HospitalInfoManagement.this,recycleSpecialities,hIMadapterSpec);
                    for(int i=0;i<orgBranch1.getSpecialities().size();i++){
                        HIMVo himVo=new HIMVo();
                        // The id string is the key the save later uses in the JSON, and the status
                        // becomes 1 or 0.
                        himVo.setKey(""+orgBranch1.getSpecialities().get(i).getId());
                        if(orgBranch1.getSpecialities().get(i).isOrgSpecialityStatus()){
                            himVo.setValue(1);
                        }
                        else{
                            himVo.setValue(0);
                        }
                        himVo.setType("spec");
                        // A failed insert is logged and skipped so the other rows are still
                        // stored. That id is then absent from the saved JSON.
                        try {
                            dh.insertHIM(himVo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                // Facilities are processed whether or not the specialities list is present.
                if(orgBranch1.getFacilities()!=null){
                    // Facilities follow the same rules as specialities, but their rows are tagged
                    // "feci" so the save can read them back separately.
                    if(orgBranch1.getFacilities().size()==0){
                        empty_facilities.setVisibility(View.VISIBLE);
                    }
                    Log.e("getFacilities",""+orgBranch1.getFacilities().size());
                    Collections.sort(orgBranch1.getFacilities(),new CustomComparatorFaci());
                    HIM_Adapter_Fac hIM_adapter_fac=new HIM_Adapter_Fac(HospitalInfoManagement.this,orgBranch1.getFacilities());
                    CommonUtils.setRecyclerViewData(HospitalInfoManagement.this,recycleFacilities,hIM_adapter_fac);

                    for(int i=0;i<orgBranch1.getFacilities().size();i++){
                        HIMVo himVo=new HIMVo();
                        himVo.setKey(""+orgBranch1.getFacilities().get(i).getId());
                        if(orgBranch1.getFacilities().get(i).isOrgFacilityStatus()){
                            himVo.setValue(1);
                        }
                        else{
                            himVo.setValue(0);
                        }
                        himVo.setType("feci");
                        try {
                            dh.insertHIM(himVo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Orders specialities by ascending id using comparisons rather than subtraction, so large long
     * ids cannot overflow into a wrong sign.
     */
    public class CustomComparatorSpec implements Comparator<OrgBranchSpeciality> {
        @Override
        public int compare(OrgBranchSpeciality o1, OrgBranchSpeciality o2) {
            long v1 = o1.getId();
            long v2 = o2.getId();

            return (v1 > v2 ? 1 : (v1 == v2 ? 0 : -1));
        }
    }

    /**
     * Orders facilities by ascending id in the same way, returning -1, 0 or 1.
     */
    public class CustomComparatorFaci implements Comparator<OrgBranchFacility> {
        @Override
        public int compare(OrgBranchFacility o1, OrgBranchFacility o2) {
            long val1 = o1.getId();
            long val2 = o2.getId();

            return (val1 > val2 ? 1 : (val1 == val2 ? 0 : -1));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up closes the screen without sending an update, so unsaved edits are dropped.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
