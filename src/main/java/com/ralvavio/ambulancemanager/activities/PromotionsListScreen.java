/*
 * Lists the promotions of one of the user's organisation branches and lets the user switch branch,
 * delete a promotion by swiping it left and giving a reason, or open one by tapping it. It also
 * shows a remotely configured title that opens a link. onCreate queues getOrgLocations, whose
 * response fills orgLocationVOArrayList and, for the branch matching the locationId kept in shared
 * preferences, sets recylePos and calls getPromotionData to load that branch. Picking a branch in
 * the dialog goes through onRecyclerItemClick, which stores the new locationId and reloads. All
 * requests share one progressDialog, created only while the field is null and cleared by
 * progressDismiss.
 */
package com.ralvavio.ambulancemanager.activities;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.OrgBranhesAdapter;
import com.ralvavio.ambulancemanager.adapters.PromotionListAdapter;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.constants.SharedPreferencesManager;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.DividerItemDecoration;
import com.ralvavio.ambulancemanager.helpers.RecyclerItemTouchHelper;
import com.ralvavio.ambulancemanager.pojos.AddressVO;
import com.ralvavio.ambulancemanager.pojos.EMTResponseVO;
import com.ralvavio.ambulancemanager.pojos.OrgLocationVO;
import com.ralvavio.ambulancemanager.pojos.PromotionsVO;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements three callbacks: swipes on promotion rows arrive in onSwiped, taps in the branch
 * dialog in onRecyclerItemClick, and taps on a promotion in onClickCell.
 */
public class PromotionsListScreen extends AppCompatActivity implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener, OrgBranhesAdapter.itemClickListner,
        PromotionListAdapter.ItemClicklistener {
    private static final String TAG = PromotionsListScreen.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;

    private LinearLayout empty_view;

    private TextView edit_brnaches;
    private Dialog progressDialog = null;
    private RequestQueue mRequestQueue = null;
    private Dialog dialogpopup = null;

    /**
     * Index into orgLocationVOArrayList of the branch whose promotions are shown. It stays -1
     * until a loaded branch matches the stored locationId or the user picks one, and
     * getPromotionList reads it to build its URL.
     */
    private int recylePos = -1;
    private String branchName = "";
    /**
     * Replaced by a new empty list each time getOrgLocations builds a request, so the branch
     * dialog only offers branches from the latest response, or none while it is loading.
     */
    private ArrayList<OrgLocationVO> orgLocationVOArrayList = null;
    /**
     * Backs the promotion rows. It is replaced each time getPromotionList builds a request, and it
     * holds only promotions whose displayFlag is true, so the positions passed to onSwiped and
     * deletePromotion index this list.
     */
    private ArrayList<PromotionsVO> promotionsVOArrayList = null;
    private SharedPreferencesManager sharedPreferencesManager;
    private PromotionListAdapter promotionListAdapter;


    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private TextView textRomoteValue;
    /**
     * Link opened by tapping textRomoteValue. It stays empty until a remote config fetch
     * completes.
     */
    private String romoteUrl = "";
    private TextView tv_no_promotions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotional_list_layout);
        sharedPreferencesManager = SharedPreferencesManager.getInstance(this);
        // Uses the single request queue held by the application object, so requests from this
        // screen share it with the rest of the app.
        mRequestQueue = EMT.getInstance().getRequestQueue();
        empty_view = (LinearLayout) findViewById(R.id.empty_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        edit_brnaches = (TextView) findViewById(R.id.edit_brnaches);
        textRomoteValue = (TextView) findViewById(R.id.textRomoteValue);
        tv_no_promotions = findViewById(R.id.tv_no_promotions);

        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 0));

        // With this activity as the listener, completed swipes are reported to onSwiped, where
        // only promotion rows react.
        RecyclerItemTouchHelper itemTouchHelper = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelper).attachToRecyclerView(mRecyclerView);


        FloatingActionButton fab = findViewById(R.id.blood_request_add_fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // viewMode false tells NewPromotionsAdd to start a new promotion, whereas
                // onClickCell sets it to true together with PromotionData. finish() closes this
                // list, which is rebuilt when the screen is started again.
                sharedPreferencesManager.setBooleanTypeValue("viewMode", false);
                Intent intent = new Intent(PromotionsListScreen.this, NewPromotionsAdd.class);
                startActivity(intent);
                finish();

            }
        });

        // The saved login data gives the profile id that getOrgLocations sends as userProfileId.
        EMTResponseVO vo = CommonUtils.getEMTResponseVO(CommonUtils.getSP(this).getString("loginData", null));
        if (AppUtil.isOnline(PromotionsListScreen.this)) {
            mRequestQueue.add(getOrgLocations(vo.getProfile().getProfileId()));
        } else {
            AppUtil.showToast(PromotionsListScreen.this, getString(R.string.offlineMode));
        }


        edit_brnaches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBranchesDialog();
            }
        });

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);

        // These XML defaults are what getString returns until a fetched config has been activated.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        if (AppUtil.isOnline(PromotionsListScreen.this)) {
            Log.e("HelpScreen - ", "@@@@@@--111");
            // When offline, no fetch is made, so textRomoteValue is never filled in and romoteUrl
            // stays empty.
            fetchRemoteInfoHelp();
        }
        textRomoteValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri webpage = Uri.parse(romoteUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                // resolveActivity returns null when no installed app can handle the VIEW intent,
                // such as for an empty or unparsable romoteUrl. In that case the tap does nothing
                // instead of startActivity throwing ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

    }

    private void showBranchesDialog() {
        // Each call builds a fresh dialog and stores it in the field, because onRecyclerItemClick
        // dismisses it through that field.
        dialogpopup = new Dialog(PromotionsListScreen.this);
        dialogpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogpopup.setContentView(R.layout.branches_popup);
        dialogpopup.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rv = (RecyclerView) dialogpopup.findViewById(R.id.dialog_recycleView);

        rv.setHasFixedSize(true);
        // Overwrites the field with the dialog's manager. The main list is unaffected because its
        // RecyclerView keeps the manager set in onCreate.
        mLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(mLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.chip_horizontal_margin),
                getResources().getDimensionPixelOffset(R.dimen.chip_vertical_margin)));

        // The adapter gets the same list object that onRecyclerItemClick indexes, so the clicked
        // index maps straight to an OrgLocationVO.
        OrgBranhesAdapter orgBranhesAdapter = new OrgBranhesAdapter(PromotionsListScreen.this, orgLocationVOArrayList, this);
        rv.setAdapter(orgBranhesAdapter);

        dialogpopup.show();

    }

    /**
     * Builds, but does not queue, the request for the user's branches; the caller adds it to
     * mRequestQueue. The branch list is reset when the request is built, not when the response
     * arrives.
     */
    private StringRequest getOrgLocations(long profileId) {
        orgLocationVOArrayList = new ArrayList<OrgLocationVO>();
        if (progressDialog == null) {
            progressDialog = CommonUtils.showProgressDialog(PromotionsListScreen.this);
        }
        final String url = BuildConfig.SERVER_URL + "/patientWebservices/getUserOrgLocations" + "?userProfileId=" + profileId;
        Log.d(TAG, "getOpenBloodRequestedList url = " + url);
        StringRequest strReq = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d(TAG, "getOpenBloodRequestedList response = " + response);

                // progressDismiss clears the field, so the getPromotionList request that may
                // follow below opens a new progress dialog.
                progressDismiss();
                if (response != null && response.length() != 0) {
                    try {
                        JSONObject jsonReponse = new JSONObject(response);
                        if (jsonReponse.has("orgLocationsList")) {
                            JSONArray orgLocationsArray = jsonReponse.getJSONArray("orgLocationsList");
                            JSONObject orgLocationsJson;
                            for (int i = 0; i < orgLocationsArray.length(); i++) {
                                orgLocationsJson = orgLocationsArray.getJSONObject(i);
                                OrgLocationVO orgLocationVO = new OrgLocationVO();
                                orgLocationVO.setOrgId(AppUtil.getJsonLong(orgLocationsJson, "orgId"));
                                orgLocationVO.setOrgName(AppUtil.getJsonString(orgLocationsJson, "orgName"));
                                orgLocationVO.setBranchName(AppUtil.getJsonString(orgLocationsJson, "branchName"));
                                orgLocationVO.setLocationName(AppUtil.getJsonString(orgLocationsJson, "locationName"));
                                orgLocationVO.setLocationId(AppUtil.getJsonLong(orgLocationsJson, "locationId"));

                                // The address is optional. Without it the VO's address stays null,
                                // and the header shows only the organisation and branch names.
                                if (orgLocationsJson.has("locationAddress")) {
                                    JSONObject addressObj = orgLocationsJson.getJSONObject("locationAddress");
                                    AddressVO addressVO = new AddressVO();
                                    addressVO.setAdditionalAddress(AppUtil.getJsonString(addressObj, "additionalAddress"));
                                    addressVO.setCity(AppUtil.getJsonString(addressObj, "city"));
                                    addressVO.setStreetAddress(AppUtil.getJsonString(addressObj, "streetAddress"));
                                    addressVO.setPostalCode(AppUtil.getJsonString(addressObj, "postalCode"));
                                    addressVO.setLandmarks(AppUtil.getJsonString(addressObj, "landmarks"));
                                    orgLocationVO.setLocationAddress(addressVO);
                                }
                                orgLocationVOArrayList.add(orgLocationVO);

                                // the previously selected branch is shown and its promotions are loaded
                                if ((int) sharedPreferencesManager.getLongTypeValue("locationId") == orgLocationVO.getLocationId()) {
                                    // For example, org "A", branch "B", street "S", city "C" and
                                    // postal code "P" give the header "A , B" followed by a line
                                    // break and "S , C - P"; onRecyclerItemClick builds the same
                                    // format.
                                    String profileData = orgLocationVO.getOrgName()
                                            + " , " + orgLocationVO.getBranchName();
                                    if (orgLocationVO.getLocationAddress() != null) {
                                        profileData += "\n"
                                                + orgLocationVO.getLocationAddress().getStreetAddress() + " , "
                                                + orgLocationVO.getLocationAddress().getCity() + " - "
                                                + orgLocationVO.getLocationAddress().getPostalCode();
                                    }
                                    recylePos = i;
                                    edit_brnaches.setText(profileData);
                                    // The load is started inside the loop, so every entry that
                                    // matches queues its own request. If none matches, recylePos
                                    // stays -1 and no promotions are requested.
                                    getPromotionData();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure keeps the branches added before it, and those stay
                        // pickable in the dialog.
                        e.printStackTrace();
                    }
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error responsecode - " + error.getMessage());
                progressDismiss();
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return CommonUtils.getLoginHeader();
            }

        };

        // Volley times out the first attempt after 30000 ms and allows one retry. With a
        // multiplier of 1.0 the retry's timeout grows by 30000 ms to 60000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        return strReq;
    }

    private void getPromotionData() {
        // Offline, nothing is requested and the rows already shown stay unchanged.
        if (AppUtil.isOnline(getApplicationContext())) {
            mRequestQueue.add(getPromotionList());

        } else {
            AppUtil.showToast(getApplicationContext(), getString(R.string.network_error));
        }

    }

    private StringRequest getPromotionList() {
        // The field gets a new list at once, but the adapter is only given this list once the
        // response has been parsed.
        promotionsVOArrayList = new ArrayList<PromotionsVO>();
        if (progressDialog == null) {
            progressDialog = CommonUtils.showProgressDialog(PromotionsListScreen.this);
        }
        String url = null;
        try {
            // UTF-8 is a charset every Java runtime must support, so the catch is not expected to
            // run and url is built from the locationId at recylePos.
            url = BuildConfig.SERVER_URL + "/promotion/promotionsList" + "?orgBranchId=" + URLEncoder.encode(orgLocationVOArrayList.get(recylePos).getLocationId() + "", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "Promotion List url = " + url);
        StringRequest strReq = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d(TAG, "getOpenBloodRequestedList response = " + response);

                progressDismiss();
                if (response != null && response.length() != 0) {
                    // The server answers with this plain text instead of a JSON array when the
                    // branch has none; it is compared ignoring case.
                    if (response.equalsIgnoreCase("No Promotions Found")) {
                        tv_no_promotions.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        try {
                            // On a parse failure the catch below shows the promotions parsed so
                            // far, so the rows still match promotionsVOArrayList; view visibility
                            // is left as it was.
                            JSONArray promotionsArray = new JSONArray(response);
                            JSONObject promotionsJson;
                            for (int i = 0; i < promotionsArray.length(); i++) {
                                promotionsJson = promotionsArray.getJSONObject(i);
                                PromotionsVO promotionsVO = new PromotionsVO();
                                promotionsVO.setCouponPrice(AppUtil.getJsonInt(promotionsJson, "couponPrice"));
                                promotionsVO.setDescription(AppUtil.getJsonString(promotionsJson, "description"));
                                promotionsVO.setDiscount(AppUtil.getJsonInt(promotionsJson, "discount"));
                                promotionsVO.setDisplayFlag(AppUtil.getJsonBoolean(promotionsJson, "displayFlag"));
                                promotionsVO.setEndDate(AppUtil.getJsonString(promotionsJson, "endDate"));
                                promotionsVO.setId(AppUtil.getJsonInt(promotionsJson, "id"));
                                promotionsVO.setPrice(AppUtil.getJsonInt(promotionsJson, "price"));
                                promotionsVO.setTitle(AppUtil.getJsonString(promotionsJson, "title"));
                                promotionsVO.setPromoStartDate(AppUtil.getJsonString(promotionsJson, "promoStartDate"));
                                promotionsVO.setPromoEndDate(AppUtil.getJsonString(promotionsJson, "promoEndDate"));
                                promotionsVO.setStartDate(AppUtil.getJsonString(promotionsJson, "startDate"));
                                promotionsVO.setUpdatedById(AppUtil.getJsonLong(promotionsJson, "updatedById"));
                                promotionsVO.setTags(AppUtil.getJsonString(promotionsJson, "tags"));
                                // For example, three items flagged true, false and true produce
                                // two rows. A hidden promotion never gets a position, so deletes
                                // cannot target it.
                                if (promotionsVO.isDisplayFlag()) {
                                    promotionsVOArrayList.add(promotionsVO);
                                }
                            }
                            tv_no_promotions.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            promotionListAdapter = new PromotionListAdapter(PromotionsListScreen.this, promotionsVOArrayList, PromotionsListScreen.this);
                            mRecyclerView.setAdapter(promotionListAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                            promotionListAdapter = new PromotionListAdapter(PromotionsListScreen.this, promotionsVOArrayList, PromotionsListScreen.this);
                            mRecyclerView.setAdapter(promotionListAdapter);
                        }
                    }

                } else {
                    // An empty body is treated the same as the "No Promotions Found" reply.
                    tv_no_promotions.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error responsecode - " + error.getMessage());
                // On a network error only the progress dialog is closed, and the previous rows and
                // views stay as they were.
                progressDismiss();
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return CommonUtils.getLoginHeader();
            }

        };

        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        return strReq;
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing so it does not outlive the activity's window.
        progressDismiss();
        super.onDestroy();
    }

    private void progressDismiss() {
        // The field is cleared only when the dialog was showing. Clearing it lets the next request
        // open a fresh dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onBackPressed() {

        // Back always opens RalvaVioActivity and closes this screen, instead of returning to
        // whatever started it.
        startActivity(new Intent(PromotionsListScreen.this, RalvaVioActivity.class));
        finish();

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, final int position) {
        if (viewHolder instanceof PromotionListAdapter.DataObjectHolder) {
            // This local dialog shadows the field, so onRecyclerItemClick's dismiss never reaches
            // it.
            final Dialog dialogpopup = new Dialog(PromotionsListScreen.this);
            dialogpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogpopup.setContentView(R.layout.delete_dialog);
            // Neither an outside tap nor Back closes the dialog, so the user has to answer with
            // Yes or No.
            dialogpopup.setCanceledOnTouchOutside(false);
            dialogpopup.setCancelable(false);
            dialogpopup.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            final Spinner spinnerReason = (Spinner) dialogpopup.findViewById(R.id.spinner_noofunits);
            Button yes_button = (Button) dialogpopup.findViewById(R.id.dele_yes_button);
            Button no_button = (Button) dialogpopup.findViewById(R.id.dele_no_button);
            ArrayList<String> reasons = new ArrayList<>();
            reasons.add("Promotion information is incorrect");
            reasons.add("Promotion information is Invalid/Expired");
            reasons.add("Reason Not Listed");
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, reasons);
            spinnerReason.setAdapter(spinnerArrayAdapter);


            yes_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogpopup.dismiss();
                    if (AppUtil.isOnline(getApplicationContext())) {
                        // The promotion id is read when Yes is tapped, using the position captured
                        // at swipe time. The reason is the selected spinner text, trimmed.
                        mRequestQueue.add(deletePromotion(position, promotionsVOArrayList.get(position).getId(), spinnerReason.getSelectedItem().toString().trim()));
                    } else {
                        AppUtil.showToast(getApplicationContext(), getString(R.string.network_error));
                    }


                }
            });
            no_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogpopup.dismiss();
                    // restores the swiped row
                    promotionListAdapter.notifyDataSetChanged();
                }
            });
            dialogpopup.show();
        }
    }

    @Override
    public void onRecyclerItemClick(int i) {
        // Closes the branch dialog opened by showBranchesDialog. The index i comes from the
        // adapter built over orgLocationVOArrayList.
        dialogpopup.dismiss();
        // recylePos must be set before getPromotionData, because getPromotionList reads it to pick
        // the branch.
        recylePos = i;
        branchName = orgLocationVOArrayList.get(i).getBranchName();
        String profileData = orgLocationVOArrayList.get(i).getOrgName()
                + " , " + orgLocationVOArrayList.get(i).getBranchName();
        if (orgLocationVOArrayList.get(i).getLocationAddress() != null) {
            profileData += "\n"
                + orgLocationVOArrayList.get(i).getLocationAddress().getStreetAddress() + " , "
                + orgLocationVOArrayList.get(i).getLocationAddress().getCity() + " - "
                + orgLocationVOArrayList.get(i).getLocationAddress().getPostalCode();
        }
        edit_brnaches.setText(profileData);
        // Saving the locationId lets the next getOrgLocations response reselect this branch and
        // load its promotions automatically.
        sharedPreferencesManager.setLongTypeValue("locationId", orgLocationVOArrayList.get(i).getLocationId());
        getPromotionData();
    }

    /**
     * Builds a form POST that deletes one promotion. posi is the row index at swipe time and is
     * removed from promotionsVOArrayList only on a success reply.
     */
    private StringRequest deletePromotion(final int posi, final long promotionId, final String deleteReason) {
        if (progressDialog == null) {
            progressDialog = CommonUtils.showProgressDialog(PromotionsListScreen.this);
        }
        final String url = BuildConfig.SERVER_URL + "/rest/promotion/deletePromotion";
        Log.d(TAG, "getOpenBloodRequestedList url = " + url);
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d(TAG, "getOpenBloodRequestedList response = " + response);
                progressDismiss();
                if (response != null && response.length() != 0) {
                    // Only this exact text, ignoring case, counts as deleted. Any other reply
                    // leaves the row in the list.
                    if (response.equalsIgnoreCase("Promotion Deleted successfully")) {
                        AppUtil.showToast(PromotionsListScreen.this, response);
                        promotionsVOArrayList.remove(posi);

                    }

                }
                // Runs after every reply, and the error handler does the same, so a row that was
                // swiped but not removed is drawn back in place.
                promotionListAdapter.notifyDataSetChanged();

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error responsecode - " + error.getMessage());
                progressDismiss();
                promotionListAdapter.notifyDataSetChanged();
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return CommonUtils.getLoginHeader();
            }

            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Both form values go through AppUtil.convertStringToUTF8 before they are sent.
                params.put("id", "" + AppUtil.convertStringToUTF8(promotionId + ""));
                params.put("deleteReason", "" + AppUtil.convertStringToUTF8(deleteReason));
                return params;
            }
        };

        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        return strReq;


    }

    private void fetchRemoteInfoHelp() {
        Log.d("In", "fetchRemoteInfoHelp");
        // A cache expiration of 0 seconds makes every call fetch from the server instead of
        // reusing cached values. The listener is tied to this activity, so it is removed when the
        // activity stops.
        mFirebaseRemoteConfig.fetch(0)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d("fetch", "fetch:successful");
                            // Activation happens only on success. Either way the values read below
                            // are whatever config is active, falling back to the XML defaults.
                            mFirebaseRemoteConfig.activateFetched();
                        }
                        String helpInfo = mFirebaseRemoteConfig.getString("promotion_list_title");
                        romoteUrl = mFirebaseRemoteConfig.getString("promotion_info_link");
                        textRomoteValue.setText(helpInfo);

                    }
                });
    }

    /**
     * Returns the last path segment of a name with its query part removed, or "" for null or empty
     * input. For example, "docs/files/report.pdf?v=2" cuts at the '?' to "docs/files/report.pdf",
     * then after the last '/' (File.separatorChar on Android) gives "report.pdf".
     */
    public static String getName(String fwName) {

        if ((fwName == null) || fwName.length() == 0) {
            return "";
        }

        int lastIndexOfQuestionMark = fwName.lastIndexOf('?');
        // A '?' at index 0 is not cut, so "?a" is returned as "?a".
        if (lastIndexOfQuestionMark > 0) {
            fwName = fwName.substring(0, lastIndexOfQuestionMark);
        }

        int lastIndexOfSlash = fwName.lastIndexOf(File.separatorChar);

        if (lastIndexOfSlash >= 0) {
            fwName = fwName.substring(lastIndexOfSlash + 1);
        }
        return fwName;
    }

    @Override
    public void onClickCell(PromotionsVO promotion) {

        Intent intent = new Intent(PromotionsListScreen.this, NewPromotionsAdd.class);
        // A null promotion does nothing, and the screen stays open. Otherwise the promotion is
        // handed to NewPromotionsAdd through shared preferences as serialized text, with viewMode
        // true.
        if (promotion != null) {

            String promotionString = promotion.serialize();

            sharedPreferencesManager.setStringTypeValue("PromotionData", promotionString);
            sharedPreferencesManager.setBooleanTypeValue("viewMode", true);

            startActivity(intent);
            finish();
        }
    }

}
