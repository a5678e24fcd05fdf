/*
 * Lets a user create a promotion, or view a stored one read-only. onCreate builds the screen and
 * asks the server for the user's organisation locations; the reply fills the branch list and may
 * preselect a location from preferences. Text fields, date pickers, tag chips and an optional
 * image from the camera or a picker all write into fields the activity shares. The add button
 * validates the form, fills the shared params map and posts it as a multipart request with request
 * code 110. onSuccessResponse and onFailureResponse then handle the reply.
 */
package com.ralvavio.ambulancemanager.activities;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.OrgBranhesAdapter;
import com.ralvavio.ambulancemanager.adapters.TagsAdapter;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.constants.SharedPreferencesManager;
import com.ralvavio.ambulancemanager.helpers.ApiCallBack;
import com.ralvavio.ambulancemanager.helpers.AppHelper;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.AppVolley;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.VolleyMultipartRequest;
import com.ralvavio.ambulancemanager.pojos.AddressVO;
import com.ralvavio.ambulancemanager.pojos.EMTResponseVO;
import com.ralvavio.ambulancemanager.pojos.OrgLocationVO;
import com.ralvavio.ambulancemanager.pojos.PromotionsVO;
import com.ralvavio.ambulancemanager.pojos.TagsVO;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class NewPromotionsAdd extends AppCompatActivity implements ApiCallBack,OrgBranhesAdapter.itemClickListner ,TagsAdapter.itemClickListner{
    private static final String TAG = NewPromotionsAdd.class.getSimpleName();
    private EditText edit_promotion_title;
    private EditText edit_promotion_description;
    private TextView edit_brnaches;
    private EditText promotional_et_startdate;
    private EditText promotional_et_enddate;
    private EditText compain_et_startdate;
    private EditText compain_et_enddate;
    private EditText edit_promotion_dicscount;
    private ImageView promotion_image_view;
    private Button add_promotion_btn;
    private Button btn;
    private SharedPreferencesManager sharedPreferencesManager;
    private RequestQueue mRequestQueue;
    /**
     * Request parameters shared by the image pick and the submit. onActivityResult puts "image"
     * here, and addPromotionData adds the text fields later. The map is never cleared, so a picked
     * image stays until another pick replaces it.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Holds a progress dialog only while one is showing. Callers create one only when this is
     * null, and dismissProgressDialog sets it back to null, so at most one is shown at a time.
     */
    private Dialog progressDialog = null;
    /**
     * Branch list that backs the branches dialog. getOrgLocations replaces it with an empty list
     * when the request is built and fills it when the response arrives, so the dialog is empty
     * until then.
     */
    private ArrayList<OrgLocationVO> orgLocationVOArrayList = null;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private TagsAdapter tagsAdapter;
    /**
     * Index into orgLocationVOArrayList of the chosen branch; -1 means none chosen yet. It is set
     * by the preselection in the location response or by a click in the branches dialog.
     * addPromotionData reads orgType and locationId from that entry.
     */
    private int recylePos = -1;
    /**
     * Holds the most recent branches dialog so onRecyclerItemClick can dismiss it after a pick.
     */
    private Dialog dialogpopup = null;
    private ImageView promotional_image_startdate, promotional_image_enddate;
    private ImageView compain_image_startdate, compain_image_enddate;
    private ImageView comment_back;
    private Uri mImageCaptureUri;
    private TextView discount_price_affect, add_attachment_tv;
    private EditText edit_mrp;
    /**
     * Tag chips shown by tagsAdapter. Each entry's selection flag is flipped in place by
     * tagSelection and tagRemove, and addPromotionData joins the selected names.
     */
    private ArrayList<TagsVO> tagsVOArrayList = null;
    /**
     * These request codes have the same values as PICK_FROM_CAMERA and PICK_FROM_FILE below, so
     * onActivityResult sees those results under these codes as well.
     */
    public static final int GALLERY_INTENT_CALLED = 1;
    public static final int GALLERY_KITKAT_INTENT_CALLED = 2;
    private TextView page_title_tv;
    private static final int PICK_FROM_CAMERA = 1, PICK_FROM_FILE = 2;
    /**
     * Set from the clicked branch and shown in the branches field.
     */
    private String branchName = "";
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 14;


    /**
     * Binds every view, sets up the tag chip list from the string array resource, and wires the
     * branches field to open the picker dialog. clickListeners uses these views, so onCreate calls
     * this method first.
     */
    private void initViews() {
        edit_promotion_title = findViewById(R.id.edit_promotion_title);
        edit_promotion_description = findViewById(R.id.edit_promotion_description);
        edit_brnaches = findViewById(R.id.edit_brnaches);
        promotional_et_startdate = findViewById(R.id.promotional_et_startdate);
        promotional_et_enddate = findViewById(R.id.promotional_et_enddate);
        compain_et_startdate = findViewById(R.id.compain_et_startdate);
        compain_et_enddate = findViewById(R.id.compain_et_enddate);
        edit_promotion_dicscount = findViewById(R.id.edit_promotion_dicscount);
        promotion_image_view = findViewById(R.id.promotion_image_view);
        add_promotion_btn = findViewById(R.id.add_promotion_btn);
        discount_price_affect = findViewById(R.id.discount_price_affect);
        edit_mrp = findViewById(R.id.edit_mrp);
        page_title_tv = findViewById(R.id.page_title_tv);
        promotional_image_startdate = findViewById(R.id.promotional_image_startdate);
        promotional_image_enddate = findViewById(R.id.promotional_image_enddate);

        compain_image_startdate = findViewById(R.id.compain_image_startdate);
        compain_image_enddate = findViewById(R.id.compain_image_enddate);
        add_attachment_tv = findViewById(R.id.promtn_add_attachment_tv);
        AppUtil.setVectorForPreLollipop(add_attachment_tv, R.drawable.ic_pin, NewPromotionsAdd.this, 0);

        mRecyclerView = findViewById(R.id.promotion_recycler_view);
        // Only the chip layout manager set below is used here; the LinearLayoutManager created
        // just above is not attached to this list.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        // tags are shown as chips
        mRecyclerView.setLayoutManager(getChipLayoutManager());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(
                new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.chip_horizontal_margin),
                        getResources().getDimensionPixelOffset(R.dimen.chip_vertical_margin)));
        // Builds one unselected TagsVO per entry in R.array.tagsnames, keeping the resource order.
        // Ids start at 1, so three names give ids 1, 2 and 3.
        tagsVOArrayList = new ArrayList<TagsVO>();
        String[] tags = getResources().getStringArray(R.array.tagsnames);

        for (int count = 0; count < tags.length; count++) {
            TagsVO tagsVO = new TagsVO();
            tagsVO.setTagId(count + 1);
            tagsVO.setTagName(tags[count]);
            tagsVOArrayList.add(tagsVO);
        }
        // The activity is passed as the listener, so chip taps come back to tagSelection and
        // tagRemove with an adapter position.
        tagsAdapter = new TagsAdapter(NewPromotionsAdd.this, tagsVOArrayList, NewPromotionsAdd.this);
        mRecyclerView.setAdapter(tagsAdapter);
        edit_brnaches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBranchesDialog();
            }
        });
        btn = findViewById(R.id.btn);
    }

    /**
     * Creates a new untitled dialog on each call and lists orgLocationVOArrayList in it. A row
     * click reaches onRecyclerItemClick, which dismisses the dialog held in dialogpopup.
     */
    private void showBranchesDialog() {
        dialogpopup = new Dialog(this);
        dialogpopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogpopup.setContentView(R.layout.branches_popup);
        dialogpopup.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView dialog_recycleView = dialogpopup.findViewById(R.id.dialog_recycleView);
        dialog_recycleView.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        dialog_recycleView.setLayoutManager(mLayoutManager);
        dialog_recycleView.setItemAnimator(new DefaultItemAnimator());
        dialog_recycleView.addItemDecoration(
                new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.chip_horizontal_margin),
                        getResources().getDimensionPixelOffset(R.dimen.chip_vertical_margin)));
        // The adapter gets this activity as its click listener and the list as it stands now.
        // Locations that arrive after the dialog opens are not shown until the dialog is opened
        // again.
        OrgBranhesAdapter orgBranhesAdapter = new OrgBranhesAdapter(this, orgLocationVOArrayList, this);
        dialog_recycleView.setAdapter(orgBranhesAdapter);

        dialogpopup.show();
    }

    /**
     * Returns a scrolling chip layout manager in which every item is aligned to the left.
     */
    private ChipsLayoutManager getChipLayoutManager() {
        return ChipsLayoutManager.newBuilder(getApplicationContext())
                .setScrollingEnabled(true)
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.LEFT;
                    }
                })
                .setOrientation(1)
                .build();
    }

    /**
     * Restores the camera Uri and sets the layout. It loads the login profile, binds views and
     * listeners, then requests the org locations when online. In view mode it fills and locks the
     * form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so a pending camera result in onActivityResult still
        // finds the target file.
        if (savedInstanceState != null) {
            mImageCaptureUri = savedInstanceState.getParcelable("mImageCaptureUri");
        }
        setContentView(R.layout.promotional_add_layout);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        sharedPreferencesManager = SharedPreferencesManager.getInstance(this);
        mRequestQueue = EMT.getInstance().getRequestQueue();
        // The stored login JSON is turned into an EMTResponseVO, and its profile id is used as the
        // userProfileId query parameter of the locations request.
        String loginData = CommonUtils.getSP(this).getString("loginData", null);
        final EMTResponseVO emtVO = CommonUtils.getEMTResponseVO(loginData);
        initViews();
        clickListeners();
        // When offline no request is sent, so orgLocationVOArrayList stays null and the branch
        // list stays empty.
        if (AppUtil.isOnline(NewPromotionsAdd.this)) {
            mRequestQueue.add(getOrgLocations(emtVO.getProfile().getProfileId()));
        } else {
            AppUtil.showToast(NewPromotionsAdd.this, getString(R.string.offlineMode));
        }
        // Runs after the locations request is queued. In view mode the location response can still
        // preselect a branch and set the branches field text.
        if (sharedPreferencesManager.getBooleanTypeValue("viewMode")) {
            setData();
        }
    }

    /**
     * Puts the form into read-only mode for the promotion stored under "PromotionData". It hides
     * the add and attachment controls, fills the fields, disables every input and date icon, and
     * rebuilds the chips from the saved tags with all of them selected.
     */
    private void setData() {
        page_title_tv.setText("Promotion Details");
        add_promotion_btn.setVisibility(View.GONE);
        add_attachment_tv.setVisibility(View.GONE);
        // If the stored JSON does not yield a promotion, only the title change and the hidden
        // buttons take effect and the form stays empty.
        PromotionsVO promotionsVO = PromotionsVO.create(sharedPreferencesManager.getStringTypeValue("PromotionData"));
        if (promotionsVO != null) {
            edit_promotion_title.setText(promotionsVO.getTitle());
            edit_promotion_description.setText(promotionsVO.getDescription());
            promotional_et_startdate.setText(AppUtil.dateFormttedisplay(promotionsVO.getPromoStartDate()));
            promotional_et_enddate.setText(AppUtil.dateFormttedisplay(promotionsVO.getPromoEndDate()));
            compain_et_startdate.setText(AppUtil.dateFormttedisplay(promotionsVO.getStartDate()));
            compain_et_enddate.setText(AppUtil.dateFormttedisplay(promotionsVO.getEndDate()));
            edit_promotion_dicscount.setText(promotionsVO.getDiscount() + "");
            edit_mrp.setText(promotionsVO.getPrice() + "");
            edit_promotion_title.setEnabled(false);
            edit_promotion_description.setEnabled(false);
            edit_promotion_dicscount.setEnabled(false);
            promotional_et_startdate.setEnabled(false);
            promotional_et_enddate.setEnabled(false);
            compain_et_startdate.setEnabled(false);
            compain_et_enddate.setEnabled(false);
            edit_brnaches.setEnabled(false);
            edit_mrp.setEnabled(false);
            promotional_image_startdate.setEnabled(false);
            promotional_image_enddate.setEnabled(false);
            compain_image_startdate.setEnabled(false);
            compain_image_enddate.setEnabled(false);
            String str = promotionsVO.getTags();
            // The regex also trims spaces around commas, so "Eye , Dental,Lab" gives ["Eye",
            // "Dental", "Lab"].
            List<String> elephantList = Arrays.asList(str.split("\\s*,\\s*"));
            Timber.d("tags list %s", elephantList.toString());
            // Replaces the list built in initViews, so a later addPromotionData would join these
            // saved tags instead of the resource tags.
            tagsVOArrayList = new ArrayList<TagsVO>();
            for (int count = 0; count < elephantList.size(); count++) {
                TagsVO tagsVO = new TagsVO();
                tagsVO.setTagId(count + 1);
                tagsVO.setTagName(elephantList.get(count));
                tagsVO.setTagSlection(true);
                tagsVOArrayList.add(tagsVO);
            }
            tagsAdapter = new TagsAdapter(NewPromotionsAdd.this, tagsVOArrayList, NewPromotionsAdd.this);
            mRecyclerView.setAdapter(tagsAdapter);
        }
    }

    /**
     * Builds, but does not enqueue, a GET request for the user's organisation locations; onCreate
     * adds it to the queue. On success each entry of "orgLocationsList" becomes an OrgLocationVO
     * with an optional address and is added to orgLocationVOArrayList. The entry whose location id
     * matches the stored "locationId" is preselected.
     */
    private StringRequest getOrgLocations(final long profileId) {
        String url = "";
        // Reset here and not in the callback, so any earlier list is dropped even if the request
        // fails.
        orgLocationVOArrayList = new ArrayList<OrgLocationVO>();
        if (progressDialog == null) {
            progressDialog = CommonUtils.showProgressDialog(this);
        }
        url = BuildConfig.SERVER_URL + "/patientWebservices/getUserOrgLocations?userProfileId=" + profileId;
        Log.d(TAG, "getOpenBloodRequestedList url = " + url);
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "getOpenBloodRequestedList response = " + response);
                        dismissProgressDialog();
                        // An empty or null body leaves the list empty and dismisses only the
                        // progress dialog.
                        if (response != null && response.length() != 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A response without "orgLocationsList" leaves the list empty and
                                // adds no error message.
                                if (jsonObject.has("orgLocationsList")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("orgLocationsList");
                                    for (int count = 0; count < jsonArray.length(); count++) {
                                        JSONObject orgJsonObject = jsonArray.getJSONObject(count);
                                        OrgLocationVO orgLocationVO = new OrgLocationVO();
                                        orgLocationVO.setOrgId(AppUtil.getJsonLong(orgJsonObject, "orgId"));
                                        orgLocationVO.setOrgType(AppUtil.getJsonString(orgJsonObject, "orgType"));
                                        orgLocationVO.setOrgName(AppUtil.getJsonString(orgJsonObject, "orgName"));
                                        orgLocationVO.setBranchName(AppUtil.getJsonString(orgJsonObject, "branchName"));
                                        orgLocationVO.setLocationName(AppUtil.getJsonString(orgJsonObject, "locationName"));
                                        orgLocationVO.setLocationId(AppUtil.getJsonLong(orgJsonObject, "locationId"));
                                        if (orgJsonObject.has("locationAddress")) {
                                            JSONObject addressObjects = orgJsonObject.getJSONObject("locationAddress");
                                            AddressVO addressVO = new AddressVO();
                                            addressVO.setAdditionalAddress(AppUtil.getJsonString(addressObjects, "additionalAddress"));
                                            addressVO.setCity(AppUtil.getJsonString(addressObjects, "city"));
                                            addressVO.setStreetAddress(AppUtil.getJsonString(addressObjects, "streetAddress"));
                                            addressVO.setPostalCode(AppUtil.getJsonString(addressObjects, "postalCode"));
                                            addressVO.setLandmarks(AppUtil.getJsonString(addressObjects, "landmarks"));
                                            orgLocationVO.setLocationAddress(addressVO);
                                        }
                                        // Preselects the location matching the stored
                                        // "locationId". Its position goes into recylePos and the
                                        // field shows the org and branch, and the address when
                                        // there is one.
                                        if ((int) sharedPreferencesManager.getLongTypeValue("locationId") == orgLocationVO.getLocationId()) {
                                            String orgItemDetail = orgLocationVO.getOrgName() + " , " + orgLocationVO.getBranchName();
                                            if (orgLocationVO.getLocationAddress() != null) {
                                                orgItemDetail = orgItemDetail + "\n"
                                                        + orgLocationVO.getLocationAddress().getStreetAddress() + " , " + orgLocationVO.getLocationAddress().getCity() + " - "
                                                        + orgLocationVO.getLocationAddress().getPostalCode();
                                            }
                                            recylePos = count;
                                            edit_brnaches.setText(orgItemDetail);

                                        }
                                        // Each location is added after the preselection check, so
                                        // recylePos equals the index it ends up at.
                                        orgLocationVOArrayList.add(orgLocationVO);
                                    }
                                }
                            } catch (Exception e) {
                                // A parse error stops the loop. Locations added before it stay in
                                // the list, and a preselection made before it stays in place.
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Error responsecode - " + error.getMessage());
                        // On a network error the list stays empty and no message is shown.
                        dismissProgressDialog();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each call to getHeaders returns the login header map from CommonUtils, so every
                // attempt and retry carries it.
                Map<String, String> headers = CommonUtils.getLoginHeader();
                return headers;
            }
        };
        // 30-second timeout per attempt, with Volley's default retry count and backoff multiplier.
        int socketTimeout = 30000;// 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        return postRequest;
    }

    /**
     * Wires the live discounted-price preview, the four date icons, the back arrow, the attachment
     * and capture buttons, and the submit button. It must run after initViews because it reads the
     * bound views.
     */
    private void clickListeners() {

        edit_mrp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both watchers compute the same preview, so a change to either field updates it.
                // Each reads the new text from charSequence and the other field's current text,
                // and hides the preview when either is blank.
                if (!edit_promotion_dicscount.getText().toString().trim().isEmpty() && !charSequence.toString().trim().isEmpty()) {
                    discount_price_affect.setVisibility(View.VISIBLE);
                    long mrp = Long.parseLong(charSequence.toString().trim());
                    long discount = Long.parseLong(edit_promotion_dicscount.getText().toString().trim());
                    // Integer maths truncates. With mrp 999 and discount 15, 15*999 = 14985, /100
                    // = 149, so the total shown is 850.
                    long total = mrp - (discount * mrp) / 100;
                    discount_price_affect.setText("Consumer discount price is " + total);
                } else {
                    discount_price_affect.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edit_promotion_dicscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same as the price watcher, but here charSequence is the discount and the price
                // is read from edit_mrp.
                if (!edit_mrp.getText().toString().trim().isEmpty() && !charSequence.toString().trim().isEmpty()) {
                    discount_price_affect.setVisibility(View.VISIBLE);
                    long mrp = Long.parseLong(edit_mrp.getText().toString().trim());
                    long discount = Long.parseLong(charSequence.toString().trim());
                    long total = mrp - ((discount * mrp) / 100);
                    discount_price_affect.setText("Consumer discount price is " + total);
                } else {
                    discount_price_affect.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Each date icon opens the picker for its own field. The fields only take text from the
        // picker, in yyyy-MM-dd form.
        promotional_image_startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog(promotional_et_startdate);
            }
        });
        promotional_image_enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog(promotional_et_enddate);
            }
        });
        compain_image_startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog(compain_et_startdate);
            }
        });
        compain_image_enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog(compain_et_enddate);
            }
        });
        comment_back = findViewById(R.id.promotion_comment_back);
        comment_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // On API 23 and up it asks for storage read permission with request code 111 if the
        // permission is missing, and that tap does not open the picker. Otherwise, and on older
        // versions, it opens pickImage directly.
        add_attachment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("IN IF:::: ", ":::::");
                    if (ActivityCompat.checkSelfPermission(NewPromotionsAdd.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 111);
                    } else {
                        pickImage();
                    }
                } else {
                    pickImage();
                }

            }
        });

        // Same permission pattern for the camera. The capture choice dialog opens only when CAMERA
        // is already granted or on API below 23.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("IN IF:::: ", ":::::");
                    if (ActivityCompat.checkSelfPermission(NewPromotionsAdd.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
                    } else {
                        captureDialog();
                    }
                } else {
                    captureDialog();
                }

            }
        });

        // Submits only when online. Otherwise it shows the offline toast and nothing is validated
        // or sent.
        add_promotion_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtil.isOnline(NewPromotionsAdd.this)) {
                    addPromotionData();
                } else {
                    AppUtil.showToast(NewPromotionsAdd.this, getString(R.string.offlineMode));
                }
            }
        });
    }

    /**
     * Opens a date picker that starts on today and writes the chosen date into the given field as
     * yyyy-MM-dd. The soft keyboard is hidden first so it does not cover the dialog.
     */
    private void datePickerDialog(final EditText textView) {
        AppUtil.hideSoftKeyboard(NewPromotionsAdd.this, textView);
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(NewPromotionsAdd.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                Calendar myCalendar = Calendar.getInstance();
                // The picker's month is zero-based like Calendar's, so it is passed on unchanged.
                // Picking month 0, day 7 of some year gives "YYYY-01-07".
                myCalendar.set(selectedyear, selectedmonth, selectedday);
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale, so the text
                // can be parsed back by CommonUtils.stringToDate and AppUtil.dateFormtte.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String dateStr = format.format(myCalendar.getTime());
                textView.setText(dateStr);
            }
        }, mYear, mMonth, mDay);
        // no dates in the past
        mDatePicker.getDatePicker().setMinDate(mcurrentDate.getTimeInMillis());
        mDatePicker.show();
    }

    /**
     * Validates the form, fills params and posts a multipart createPromotion request under code
     * 110. The response goes to onSuccessResponse or onFailureResponse. Validation stops at the
     * first problem, sets an error on that field and returns without sending anything.
     */
    private void addPromotionData() {
        String name = edit_promotion_title.getText().toString().trim();
        String description = edit_promotion_description.getText().toString().trim();
        String promotional_et_fromdate = promotional_et_startdate.getText().toString();
        String promotional_et_todate = promotional_et_enddate.getText().toString();
        String compain_et_fromdate = compain_et_startdate.getText().toString();
        String compain_et_todate = compain_et_enddate.getText().toString();
        String discount = edit_promotion_dicscount.getText().toString();
        String location = edit_brnaches.getText().toString();
        // Errors from the previous attempt are cleared first, so only the first failing field is
        // marked now.
        edit_promotion_title.setError(null);
        edit_promotion_description.setError(null);
        edit_promotion_dicscount.setError(null);
        promotional_et_startdate.setError(null);
        promotional_et_enddate.setError(null);
        compain_et_startdate.setError(null);
        compain_et_enddate.setError(null);
        edit_brnaches.setError(null);
        // Fields are checked in this order: title, branch, description, promotion start and end,
        // campaign start and end, then discount. Title and description are trimmed, but the other
        // fields are checked as they are.
        if (name.isEmpty()) {
            edit_promotion_title.setError("Please Enter Name of Promotion");
            edit_promotion_title.setHint("Enter Name of Promotion");
            return;
        }
        if (location.isEmpty()) {
            edit_brnaches.setError("Please Select Organisation Location");
            edit_brnaches.setHint("Select Organisation Location");
            return;
        }
        if (description.isEmpty()) {
            edit_promotion_description.setError("Please Enter Description");
            edit_promotion_description.setHint("Enter Promotion Description Here(500 Characters)");
            return;
        }
        if (promotional_et_fromdate.isEmpty()) {
            promotional_et_startdate.setError("Please Select Promotion Start Date");
            promotional_et_startdate.setHint("Please Select Promotion Start Date");
            return;
        }
        if (promotional_et_todate.isEmpty()) {
            promotional_et_enddate.setError("Please Select Promotion End Date");
            promotional_et_enddate.setHint("Please Select Promotion End Date");
            return;
        }
        if (compain_et_fromdate.isEmpty()) {
            compain_et_startdate.setError("Please Select Campaign Start Date");
            compain_et_startdate.setHint("Please Select Campaign Start Date");
            return;
        }
        if (compain_et_todate.isEmpty()) {
            compain_et_enddate.setError("Please Select Campaign End Date");
            compain_et_enddate.setHint("Please Select Campaign End Date");
            return;
        }
        if (discount.isEmpty()) {
            edit_promotion_dicscount.setError("Please Enter Discount");
            edit_promotion_dicscount.setHint("Discount");
            return;
        }
        // Joins the selected tag names with commas, in list order and with no spaces. With "Eye"
        // and "Lab" selected it gives "Eye,Lab"; with none selected it gives "".
        String tags = "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int count = 0; count < tagsVOArrayList.size(); count++) {
            TagsVO tagsVO = tagsVOArrayList.get(count);
            if (tagsVO.isTagSlection()) {
                if (tags.isEmpty()) {
                    tags = tagsVO.getTagName();
                } else {
                    tags = tags + "," + tagsVO.getTagName();
                }
            }

        }
        // The picker fills these fields in yyyy-MM-dd form, and they are parsed here to compare
        // the two date ranges.
        Date PromotFromDate = CommonUtils.stringToDate(promotional_et_fromdate);
        Date PromotToDate = CommonUtils.stringToDate(promotional_et_todate);
        Date CompainFromDate = CommonUtils.stringToDate(compain_et_fromdate);
        Date CompainToDate = CommonUtils.stringToDate(compain_et_todate);
        // Date.before is strict, so equal dates pass every check. The rules are: promotion end not
        // before promotion start, campaign start not after promotion start, campaign end not
        // before campaign start, and campaign end not after promotion end. For example, promotion
        // days 10–20 with campaign days 8–15 passes, but campaign days 12–15 fails the second
        // check.
        if (PromotToDate.before(PromotFromDate)) {
            promotional_et_enddate.setError("Discount To date should not be greater than Discount From Date");
            Toast.makeText(this, "Discount To date should not be greater than Discount From Date", Toast.LENGTH_SHORT).show();
            return;
        } else if (PromotFromDate.before(CompainFromDate)) {
            compain_et_startdate.setError(" Adv Visible  From date should be equal or less than Discount From date");
            Toast.makeText(this, "Adv Visible From date should be equal or less than Discount From date", Toast.LENGTH_SHORT).show();
            return;
        } else if (CompainToDate.before(CompainFromDate)) {
            compain_et_enddate.setError("Adv Visible From date Should not be greater than Adv Visible To date");
            Toast.makeText(this, "Adv Visible From date Should not be greater than Adv Visible To date", Toast.LENGTH_SHORT).show();
            return;
        } else if (PromotToDate.before(CompainToDate)) {
            compain_et_enddate.setError(" Adv Visible To date should be equal or less than Discount To date");
            Toast.makeText(this, " Adv Visible To date should be equal or less than Discount To date", Toast.LENGTH_SHORT).show();
            return;
        }
        // The organisation type and branch id come from the entry at recylePos, chosen either by
        // preselection or by the dialog.
        params.put("orgType", "" + AppUtil.convertStringToUTF8("" + orgLocationVOArrayList.get(recylePos).getOrgType() + ""));
        params.put("orgBranchId", "" + AppUtil.convertStringToUTF8("" + orgLocationVOArrayList.get(recylePos).getLocationId() + ""));
        params.put("title", "" + AppUtil.convertStringToUTF8(name + ""));
        params.put("description", "" + AppUtil.convertStringToUTF8("" + description + ""));
        params.put("promoStartDate", "" + AppUtil.convertStringToUTF8("" + AppUtil.dateFormtte(promotional_et_fromdate) + ""));
        params.put("promoEndDate", "" + AppUtil.convertStringToUTF8("" + AppUtil.dateFormtte(promotional_et_todate) + ""));
        params.put("startDate", "" + AppUtil.convertStringToUTF8("" + AppUtil.dateFormtte(compain_et_fromdate) + ""));
        params.put("endDate", "" + AppUtil.convertStringToUTF8("" + AppUtil.dateFormtte(compain_et_todate) + ""));
        params.put("discount", "" + AppUtil.convertStringToUTF8("" + discount + ""));
        params.put("tags", "" + AppUtil.convertStringToUTF8("" + tags + ""));
        // The price is sent as typed and trimmed. It is not checked for being empty.
        params.put("price", "" + AppUtil.convertStringToUTF8("" + edit_mrp.getText().toString().trim() + ""));
        // Shown here and dismissed by the success or failure callback.
        if (progressDialog == null) {
            progressDialog = CommonUtils.showProgressDialog(this);
        }
        String apiURL = BuildConfig.SERVER_URL + "/promotion/createPromotion";
        // This activity is passed as the callback with request code 110. The params map, including
        // any "image" path, goes to AppVolley to build the multipart request.
        VolleyMultipartRequest multipartRequest = AppVolley.RequestMultiPartAPICall(NewPromotionsAdd.this, apiURL, Request.Method.POST, this, 110, params);
        mRequestQueue.add(multipartRequest);
    }

    /**
     * Back always opens the promotions list screen and finishes this one; it does not return to
     * whatever screen was below. onSuccessResponse also calls this to leave after a submit.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(NewPromotionsAdd.this, PromotionsListScreen.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens an image picker. Below API 19 it uses a GET_CONTENT chooser with code
     * GALLERY_INTENT_CALLED; from 19 on it uses the document picker with code
     * GALLERY_KITKAT_INTENT_CALLED.
     */
    private void pickImage() {

        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "choose File to Upload"), GALLERY_INTENT_CALLED);
        } else {
            // CATEGORY_OPENABLE limits results to documents that can be opened as streams.
            // onActivityResult may then take a persistable read grant on them.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, GALLERY_KITKAT_INTENT_CALLED);
        }
    }

    /**
     * Offers "From Camera" or "From Gallery". The camera path writes to a new timestamped PNG file
     * on external storage and remembers its Uri. The gallery path uses ACTION_PICK with code
     * PICK_FROM_FILE.
     */
    private void captureDialog() {
        final String[] items = {"From Camera", "From Gallery"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose an action");
        builder.setAdapter(adapter, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Item 0 is "From Camera"; any other index, which here means "From
                        // Gallery", takes the else branch.
                        if (item == 0) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The time in milliseconds makes each capture file name new, so an
                            // earlier photo is not overwritten.
                            File file = new File(Environment.getExternalStorageDirectory(),
                                    "image_" + System.currentTimeMillis() + ".png");
                            mImageCaptureUri = Uri.fromFile(file);
                            try {
                                if (mImageCaptureUri != null) {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                                    intent.putExtra("return-data", true);
                                    startActivityForResult(intent,
                                            PICK_FROM_CAMERA);
                                } else {
                                    AppUtil.showToast(NewPromotionsAdd.this, getString(R.string.capture_pic_failed));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.cancel();
                        } else {
                            // PICK_FROM_FILE has the value 2, so this result is handled by the
                            // GALLERY_KITKAT_INTENT_CALLED branch of onActivityResult.
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(Intent.createChooser(intent, "Complete action using"), PICK_FROM_FILE);
                        }
                    }
                }).show();
    }

    /**
     * Saves the pending camera Uri so it survives the activity being recreated while the camera
     * app is in front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mImageCaptureUri", mImageCaptureUri);
    }

    /**
     * Cancelled picks and results without data are ignored, except a camera capture, which is read
     * from mImageCaptureUri. Both picker branches store the file path under "image" for the next
     * submit and show a preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent Intent) {
        // A cancelled or failed result changes nothing, so any earlier "image" in params stays.
        if (resultCode != RESULT_OK) return;
        // A camera that wrote to EXTRA_OUTPUT often returns no data. The saved file Uri is then
        // used as the image, and a fresh Intent carries it into setImage.
        if (requestCode == PICK_FROM_CAMERA && (Intent == null || Intent.getData() == null) && mImageCaptureUri != null) {
            params.put("image", mImageCaptureUri.getPath());
            setImage(new Intent().setData(mImageCaptureUri));
            return;
        }
        if (Intent == null) {
            return;
        }
        try {
            // A camera result that does carry a data Uri has the same code 1, so it is handled
            // here like a GET_CONTENT pick.
            if (requestCode == GALLERY_INTENT_CALLED) {
                Uri resultUri = Intent.getData();
                String filePath = AppHelper.getPath(this, resultUri);

                params.put("image", filePath);
                setImage(Intent);
            } else if (requestCode == GALLERY_KITKAT_INTENT_CALLED) {
                Uri uri = Intent.getData();
                // Keeps only the read and write grant bits from the result, because
                // takePersistableUriPermission takes only those flags.
                final int takeFlags = Intent.getFlags()
                        & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                // The grant is made persistent only when the provider marked it persistable.
                // Without that flag the call would throw, and the catch below would show the error
                // toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        && (Intent.getFlags() & Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) != 0) {
                    getContentResolver().takePersistableUriPermission(uri, takeFlags);
                }
                String filePath = AppHelper.getPath(this, uri);

                params.put("image", filePath);
                setImage(Intent);
            }
            // Reached only by the gallery branches or an unknown code; the camera shortcut above
            // returns before it.
            super.onActivityResult(requestCode, resultCode, Intent);
        } catch (Exception e) {
            // Any failure here, including a path lookup or grant error, shows a generic toast and
            // leaves params as they were before the failing step.
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Decodes the full image behind the intent's Uri and shows it in the preview. The preview is
     * made visible only when decoding succeeds.
     */
    private void setImage(Intent Intent) {
        Uri selectedImageUri = Intent.getData();
        try {
            // Loads the whole bitmap without scaling, so memory use grows with the photo's
            // resolution.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
            promotion_image_view.setVisibility(View.VISIBLE);
            promotion_image_view.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Code 110 is the createPromotion request. Any success then returns to the list screen.
     */
    @Override
    public void onSuccessResponse(String result, int requestCode) {
        // Dismissed first because this callback then leaves the screen.
        dismissProgressDialog();
        if (110 == requestCode) {
            // The toast needs a non-null result. Leaving the screen below does not depend on it.
            if (result != null) {
                try {
                    AppUtil.showToast(NewPromotionsAdd.this, "Promotion Added Successfully..!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        onBackPressed();
    }

    /**
     * Dismisses the progress dialog. Only a 403 reply gets a message; other failures leave the
     * user on the form with no message.
     */
    @Override
    public void onFailureResponse(VolleyError error, int requestCode) {
        dismissProgressDialog();
        if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
            AppUtil.showToast(NewPromotionsAdd.this, "You are not authorized for this action! ");
        }
    }

    /**
     * Dismisses any progress dialog so it is not left attached to the window of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Only a showing dialog is dismissed and the field cleared; a dialog that exists but is not
     * showing stays in the field.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Called by the branches dialog adapter with the tapped row. It records the index used at
     * submit and shows only the branch name, while the preselection text also includes the org
     * name and address.
     */
    @Override
    public void onRecyclerItemClick(int pos) {
        dialogpopup.dismiss();
        recylePos = pos;
        // pos indexes orgLocationVOArrayList, the same list the dialog's adapter was built from.
        branchName = orgLocationVOArrayList.get(pos).getBranchName();
        edit_brnaches.setText(branchName);
    }

    /**
     * Marks the tapped chip selected and rebinds every chip. addPromotionData reads this flag when
     * it joins the tags.
     */
    @Override
    public void tagSelection(int pos) {
        TagsVO tagsVO = tagsVOArrayList.get(pos);
        tagsVO.setTagSlection(true);
        tagsVOArrayList.set(pos, tagsVO);
        tagsAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the tapped chip's selection flag and rebinds every chip, so that tag is left out of
     * the next submit.
     */
    @Override
    public void tagRemove(int pos) {
        TagsVO tagsVO = tagsVOArrayList.get(pos);
        tagsVO.setTagSlection(false);
        tagsVOArrayList.set(pos, tagsVO);
        tagsAdapter.notifyDataSetChanged();
    }
}
