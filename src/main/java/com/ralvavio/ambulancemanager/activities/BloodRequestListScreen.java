/*
 * Shows open blood donor requests for one blood group and lets the user call a requester. The
 * group is built from the checked radio button's text plus a sign taken from the checkbox, and any
 * change to either rebuilds blood_group and calls setContactsData, which queues a Volley GET when
 * the device is online. The response fills bloodRequests and a new adapter, or shows empty_view
 * when nothing comes back. One progressDialog field is shared by all requests and cleared by
 * progressDismiss. phoneCall reads bloodRequests by adapter position and, on Android 6.0 and
 * later, checks the CALL_PHONE runtime permission first.
 */
package com.ralvavio.ambulancemanager.activities;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.BloodyFriendsRequestsAdapter;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.DividerItemDecoration;
import com.ralvavio.ambulancemanager.pojos.PublicBloodDonorRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class BloodRequestListScreen extends AppCompatActivity implements BloodyFriendsRequestsAdapter.ItemClicklistener {

    /**
     * Request code used both for the first CALL_PHONE request and for the repeat asked from the
     * explanation dialog, so both results reach the same branch of onRequestPermissionsResult.
     */
    public static final int ASK_PERMISSION_PHONE_REQUEST_CODE = 1111;
    private static final String TAG = BloodRequestListScreen.class.getSimpleName();
    private BloodyFriendsRequestsAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Holds the last parsed response; phoneCall indexes it with adapter positions, so it must be
     * the same list that was handed to the current adapter.
     */
    ArrayList<PublicBloodDonorRequest> bloodRequests;
    private RequestQueue mRequestQueue;
    private LinearLayout empty_view;
    private TextView empty_text_desc;
    private RadioGroup rGroup;
    private RadioButton rb_a,rb_b,rb_o,rb_ab,checkedRadioButton;
    private CheckBox toggle_pos_neg;
    /**
     * Sign appended to the radio button text; it starts as + and only the checkbox listener
     * changes it.
     */
    private String toggle_value="+";
    /**
     * Starts as A+, so on a fresh start the preset block at the end of onCreate always takes its
     * first branch.
     */
    private String blood_group = "A+";
    /**
     * Shared by every request: a new dialog is created only when this is null, and progressDismiss
     * sets it back to null only after dismissing a dialog that is showing.
     */
    private Dialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blood_request_list_screen);
        mRequestQueue = EMT.getInstance().getRequestQueue();
        empty_view = findViewById(R.id.empty_view);
        empty_text_desc = findViewById(R.id.empty_text_desc);


        rGroup = (RadioGroup)findViewById(R.id.rg_bg);
        rb_a = (RadioButton)findViewById(R.id.rb_a);
        rb_ab = (RadioButton)findViewById(R.id.rb_ab);
        rb_b = (RadioButton)findViewById(R.id.rb_b);
        rb_o = (RadioButton)findViewById(R.id.rb_o);
        toggle_pos_neg = findViewById(R.id.toggle_pos_neg);
        // get selected radio button from radioGroup
        int selectedId = rGroup.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        checkedRadioButton = (RadioButton) rGroup.findViewById(selectedId);

        mRecyclerView = findViewById(R.id.recycler_view);

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this );

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        FloatingActionButton ebrfl_fab = (FloatingActionButton) findViewById(R.id.blood_request_add_fab);
        ebrfl_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newIntent = new Intent(BloodRequestListScreen.this,BloodRequestAddScreen.class);
                startActivity(newIntent);
                // Finishing here takes the list off the back stack, so Back from the add screen
                // does not come back to this instance.
                finish();
            }
        });
        // Checked means positive. The sign is joined to the current radio text, so a button with
        // text A and the box unchecked gives A-, and each change queues a fresh load.
        toggle_pos_neg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    toggle_value = "+";
                    Log.e("value@@@","+");
                } else {
                    toggle_value = "-";
                    Log.e("value@@@","-");
                }
                // Relies on checkedRadioButton having been set, either by the lookup above or by
                // the group listener.
                blood_group = checkedRadioButton.getText() + toggle_value;
                Log.e("blood group ###",blood_group);
                setContactsData(blood_group);
            }
        });
        // Keeps checkedRadioButton in step with the group so that the checkbox listener reads the
        // right letter.
        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)// get selected radio button from radioGroup
            {
                // find the radiobutton by returned id
                checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                blood_group = checkedRadioButton.getText() + toggle_value;
                Log.e("blood group ###",blood_group);
                setContactsData(blood_group);
            }
        });


        // Both listeners are registered before this block, so rGroup.check and setChecked run them
        // whenever they change the current state, and each such run issues its own load in
        // addition to the call at the end.
        if(blood_group.length()>0){
            // Maps the eight group strings onto a letter button and the sign checkbox; a string
            // outside these eight leaves the widgets unchanged but is still loaded.
            if(blood_group.equals("A+")){
                rGroup.check(rb_a.getId());
                toggle_pos_neg.setChecked(true);
            }else if(blood_group.equals("B+")) {
                rGroup.check(rb_b.getId());
                toggle_pos_neg.setChecked(true);
            }else if(blood_group.equals("O+")) {
                rGroup.check(rb_o.getId());
                toggle_pos_neg.setChecked(true);
            }else if(blood_group.equals("AB+")) {
                rGroup.check(rb_ab.getId());
                toggle_pos_neg.setChecked(true);
            }else if(blood_group.equals("A-")) {
                rGroup.check(rb_a.getId());
                toggle_pos_neg.setChecked(false);
            }else if(blood_group.equals("B-")) {
                rGroup.check(rb_b.getId());
                toggle_pos_neg.setChecked(false);
            }else if(blood_group.equals("O-")) {
                rGroup.check(rb_o.getId());
                toggle_pos_neg.setChecked(false);
            }else if(blood_group.equals("AB-")) {
                rGroup.check(rb_ab.getId());
                toggle_pos_neg.setChecked(false);
            }
            setContactsData(blood_group);
        }
    }

    private void setContactsData(String blood_group) {

        // When offline, no request is queued and the list keeps whatever it showed before.
        if(AppUtil.isOnline(getApplicationContext())) {
            Log.e("bloodgroup ---> ",blood_group);
            mRequestQueue.add(getOpenBloodRequestedList(blood_group));

        }else{
            AppUtil.showToast(getApplicationContext(),getString(R.string.network_error));
        }
    }

    private StringRequest getOpenBloodRequestedList(String blood_group) {
        // A dialog left over from an earlier request is reused, so only one spinner shows even
        // when several loads overlap, and the first response to arrive dismisses it.
        if(progressDialog == null) {
            progressDialog = CommonUtils.showProgressDialog(this);
        }
        String strRequest = null;
        try {
            // The group is URL-encoded because a bare + in a query string reads as a space, so A+
            // is sent as A%2B. UTF-8 is a charset every Java platform must support, so the catch
            // is not reached in practice.
            strRequest = BuildConfig.SERVER_URL + "/rest/publicBloodDonorRequest/getOpenBloodRequestedList?bloodGroup="
                    +URLEncoder.encode(""+blood_group, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getOpenBloodRequestedList url = "+strRequest);
        StringRequest bloodRequest = new StringRequest(Request.Method.GET,strRequest,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "getOpenBloodRequestedList response = " + response);
                        progressDismiss();
                        // An empty body is handled like an empty list: the recycler is hidden, its
                        // adapter removed and empty_view shown.
                        if(response != null && response.length() != 0){
                            Type type = new TypeToken<Collection<PublicBloodDonorRequest>>(){}.getType();
                            // Gson builds an ArrayList for a Collection type, which is what lets
                            // the result be stored in the ArrayList field.
                            bloodRequests =  AppUtil.getGson().fromJson(response, type);
                            if(bloodRequests.size() != 0) {
                                Log.d(TAG, "bloodRequests size = " + bloodRequests.size());
                                // A new adapter is built for each response instead of updating the
                                // old one, so positions reported through phoneCall always refer to
                                // this list.
                                mAdapter = new BloodyFriendsRequestsAdapter(BloodRequestListScreen.this, bloodRequests,BloodRequestListScreen.this);
                                mRecyclerView.setAdapter(mAdapter);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                empty_view.setVisibility(View.GONE);
                            } else {
                                empty_view.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                mRecyclerView.setAdapter(null);
                            }
                        } else {
                            empty_view.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            mRecyclerView.setAdapter(null);
                        }
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the spinner is closed; the list and empty view stay as the
                // previous response left them.
                Log.d(TAG, "Error responsecode - " + error.getMessage());
                progressDismiss();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every attempt, including the retry, carries the login headers.
                return CommonUtils.getLoginHeader();
            }
        };
        //setting retry policy in case of timeoout and for multiple requests up to certain limit.
        bloodRequest.setRetryPolicy(new DefaultRetryPolicy(30*1000, 1, 1));
        // With the policy set above, Volley waits 30000 ms and then retries once; a multiplier of
        // 1 grows the timeout by its own size, so the retry waits 60000 ms.
        return bloodRequest;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that the dialog is not left attached to the window
        // of a destroyed activity.
        progressDismiss();
        super.onDestroy();
    }

    /**
     * Clears the field only when a dialog was showing; a dialog that exists but is not showing
     * stays referenced and is reused by the next request.
     */
    private void progressDismiss() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    public void onBackPressed() {
        // Back always opens RalvaVioActivity and finishes this screen instead of returning to
        // whatever screen came before.
        Intent intent = new Intent(this, RalvaVioActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * On Android 6.0 and later a missing CALL_PHONE permission only triggers the request and no
     * confirmation dialog appears, so the user taps again after granting. Below 6.0 the permission
     * is granted at install time and the dialog opens at once.
     */
    @Override
    public void phoneCall(int pos) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("IN IF:::: ", ":::::");
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, ASK_PERMISSION_PHONE_REQUEST_CODE);
            } else {
                AppUtil.callConfirmationDialog(this, bloodRequests.get(pos).getPhoneNumber());
            }
        } else {
            AppUtil.callConfirmationDialog(this, bloodRequests.get(pos).getPhoneNumber());
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a denial is acted on. A grant does nothing here, and an empty grantResults, as when
        // the request is interrupted, is ignored.
        if (requestCode == ASK_PERMISSION_PHONE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // No rationale after a denial means the user chose not to be asked again, so the
                // system prompt would not appear and the helper dialog is shown instead; otherwise
                // the explanation dialog offers to ask again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                    AppUtil.showDialogToAskExternalStatePermissionForNeverAllow(this, getString(R.string.grant_storage_permission));
                } else {
                    askForPermissions(getString(R.string.grant_storage_permission), new String[]{Manifest.permission.CALL_PHONE}, ASK_PERMISSION_PHONE_REQUEST_CODE);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    private void askForPermissions(String message, final String[] permissions, final int requestId) {
        // The dialog can't be cancelled, so the user must pick Grant or Deny. Grant repeats the
        // request with the same code, which sends the outcome back through
        // onRequestPermissionsResult; Deny just closes the dialog.
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
                .setPositiveButton(getString(R.string.grant), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        requestPermissions(permissions, requestId);

                    }
                }).setNegativeButton(getString(R.string.deny), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create().show();
    }
}
