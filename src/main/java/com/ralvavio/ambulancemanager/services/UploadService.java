/*
 * Runs a two-way sync between the local database and the server on a background thread, started by
 * each start request that carries a non-null intent. Pending availability records are posted one
 * after another, each success listener looking up and sending the next, while every image not yet
 * uploaded is queued at once as a multipart request. Two counters, guarded by the service's own
 * monitor, track requests still in flight. When both reach zero a sync-status broadcast goes out,
 * a completion flag is saved and the branch list is fetched. Each branch in that reply then
 * triggers a request whose rows replace the branch's local availability rows.
 */
package com.ralvavio.ambulancemanager.services;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.database.DatabaseHandlerNew;
import com.ralvavio.ambulancemanager.helpers.AppHelper;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.helpers.VolleyMultipartRequest;
import com.ralvavio.ambulancemanager.pojos.AvailabilityCapabilityVO;
import com.ralvavio.ambulancemanager.pojos.FileUploadImagesVO;
import com.ralvavio.ambulancemanager.pojos.OrgBranchCapabilityAvailabilityVO;
import com.ralvavio.ambulancemanager.pojos.OrgBranchVO;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadService extends Service {

    private static final String ACTION_UPLOAD = "upload_patient_data";
    private static final String ACTION_UPLOAD_SUCCESS = "S";


    private SharedPreferences sharedPreferences;
    /**
     * Obtained once in onCreate and used both by the upload thread and by the request listeners.
     */
    private DatabaseHandlerNew mDataBaseHandler;

    private String TAG = getClass().getSimpleName();
    private LocalBroadcastManager mLocalBroadcastManager;


    /**
     * Requests sent but not yet answered, one count per kind. Each is raised when a request is
     * built and lowered in both its success and error listeners. Every change locks the service
     * instance, the same monitor that the synchronized checkIfSyncExecutionCompleted holds,
     * because upload() runs on its own thread while the listeners run on the queue's delivery
     * thread.
     */
    private int saveImagesCount, saveAvailabilityCapabilityCount;

    @Override
    public void onCreate() {

        sharedPreferences = getSharedPreferences("data_upload_sh", Context.MODE_PRIVATE);
        mDataBaseHandler = DatabaseHandlerNew.dbInit(getApplicationContext());
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the system restarts a sticky service it may call this with a null intent, and then
        // no upload is started.
        if (intent != null) {

            // Each start spawns a new thread, so starts that overlap run upload() at the same time
            // against the same counters and pending rows.
            new Thread() {
                @Override
                public void run() {
                    upload();
                }
            }.start();

        }
        return Service.START_STICKY;
    }


    private void upload() {

        // Images are read once and those not yet uploaded are queued at the same time. Availability
        // records go one at a time, each one started from the previous request's listeners.
        ArrayList<FileUploadImagesVO> mUploadImagesVOS = mDataBaseHandler.getAllImages();
        sendAvailabilityCapabilityDetails();

        for (int i = 0; i < mUploadImagesVOS.size(); i++) {
            // The flag comes from the single read above; images marked uploaded by later callbacks
            // are not read again in this pass.
            if (!mUploadImagesVOS.get(i).isUploaded())
                sendImages(mUploadImagesVOS.get(i));

        }

    }


    // Notifies listeners once no image or availability upload is pending
    private synchronized void checkIfSyncExecutionCompleted() {
        // Both counts at zero means neither kind has a request outstanding. For example, with one
        // image and one record in flight, the first reply leaves the other count at 1 and does
        // nothing, and only the second reply gets past this check.
        if (saveImagesCount == 0 && saveAvailabilityCapabilityCount == 0) {

            Intent intent = new Intent("ACTION_SYNC_STATUS");
            // sendBroadcastSync runs the matching receivers before it returns, while this method
            // still holds the service lock.
            mLocalBroadcastManager.sendBroadcastSync(intent);

            // The flag goes to the default preferences, not to the data_upload_sh file opened in
            // onCreate.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("SYNC_EXECUTION_COMPLETED", true).apply();
            // The branches and their rows are then read back from the server.
            EMT.getInstance().addToRequestQueue(getmyOrgBranches(new HashMap<String, String>()));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    // Every organisation type currently maps to the same id
    private long getOrgTypeId(AvailabilityCapabilityVO mAvailabilityCapabilityVO) {

        if (mAvailabilityCapabilityVO.getOrgType().equalsIgnoreCase("Hospital")) {
        }
        return 1;
    }


    public StringRequest getCapabilityAvailabilitySaveStringRequest(final AvailabilityCapabilityVO mAvailabilityCapabilityVO) {
        // Counted when the request is built, before it is queued, so a reply that arrives quickly
        // can never lower a count that was not yet raised.
        synchronized (UploadService.this) { saveAvailabilityCapabilityCount++; }
        final String url = BuildConfig.SERVER_URL + "/rest/orgBranchCapabilityAvailability/save";
        Display.Log.d("url=", url);

        StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The count is lowered first, so that the completion check reached through
                // checkAvailabilityCapabilityDetails sees this request as finished.
                synchronized (UploadService.this) { saveAvailabilityCapabilityCount--; }
                Display.Log.d(TAG, "saveorgBranchCapabilityAvailability>>response:" + response);
                if (response != null) {

                    // A body that is not JSON ends this pass; the record stays pending for the next
                    // sync.
                    AvailabilityCapabilityVO mAvailabilityCapabilityVOFromServer;
                    try {
                        mAvailabilityCapabilityVOFromServer = new Gson().fromJson(response, AvailabilityCapabilityVO.class);
                    } catch (JsonSyntaxException e) {
                        Display.Log.d(TAG, "saveorgBranchCapabilityAvailability>>unparsed response");
                        return;
                    }


                    // Gson returns null instead of throwing for an empty body; in that case the
                    // record is not marked and stays pending.
                    if (mAvailabilityCapabilityVOFromServer != null) {

                        // The local row is found by its _id and given the id that the server
                        // returned.
                        mDataBaseHandler.updateCapabilityAvailabilityIsUploadedStatus(mAvailabilityCapabilityVO.get_id(), mAvailabilityCapabilityVOFromServer.getId(), 1);

                    }
                }


                // This runs even when the body is null or could not be mapped. It reads the
                // pending list again and either sends its first entry or checks for completion.
                checkAvailabilityCapabilityDetails();


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The record stays pending and is sent again at the next sync.
                synchronized (UploadService.this) { saveAvailabilityCapabilityCount--; }

            }
        }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = CommonUtils.getLoginHeader();
                return headers;
            }


            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> paramsSaveAvailabilityCapability = new HashMap<>();
                // Only a record with a positive server id sends orgBranchCapabilityAvailabilityId;
                // a record with 0 or less leaves the key out.
                if (mAvailabilityCapabilityVO.getServer_id() > 0)
                    paramsSaveAvailabilityCapability.put("orgBranchCapabilityAvailabilityId", String.valueOf(mAvailabilityCapabilityVO.getServer_id()));

                paramsSaveAvailabilityCapability.put("orgId", String.valueOf(mAvailabilityCapabilityVO.getOrgId()));
                paramsSaveAvailabilityCapability.put("orgTypeId", String.valueOf(getOrgTypeId(mAvailabilityCapabilityVO)));
                paramsSaveAvailabilityCapability.put("orgBranchId", String.valueOf(mAvailabilityCapabilityVO.getOrgBranchId()));
                paramsSaveAvailabilityCapability.put("specialityId", String.valueOf(mAvailabilityCapabilityVO.getSpecialityId()));
                paramsSaveAvailabilityCapability.put("facilityId", String.valueOf(mAvailabilityCapabilityVO.getFacilityId()));
                paramsSaveAvailabilityCapability.put("profileId", String.valueOf(mAvailabilityCapabilityVO.getProfileId()));
                paramsSaveAvailabilityCapability.put("diagnosticTestsId", String.valueOf(mAvailabilityCapabilityVO.getDiagnosticTestsId()));
                // Null text fields become empty strings here; checkParams then replaces any other
                // null value.
                paramsSaveAvailabilityCapability.put("dayOfWeek", mAvailabilityCapabilityVO.getDayOfWeek() != null ? mAvailabilityCapabilityVO.getDayOfWeek() : "");
                paramsSaveAvailabilityCapability.put("startTime", mAvailabilityCapabilityVO.getStartTime() != null ? mAvailabilityCapabilityVO.getStartTime() : "");
                paramsSaveAvailabilityCapability.put("endTime", mAvailabilityCapabilityVO.getEndTime() != null ? mAvailabilityCapabilityVO.getEndTime() : "");
                paramsSaveAvailabilityCapability.put("certificationId", String.valueOf(mAvailabilityCapabilityVO.getCertificationId()));
                paramsSaveAvailabilityCapability.put("insuranceCompanyId", String.valueOf(mAvailabilityCapabilityVO.getInsuranceCompanyId()));
                paramsSaveAvailabilityCapability.put("availabilityStatus", String.valueOf(mAvailabilityCapabilityVO.isAvailabilityStatus()));

                Display.Log.d("paramss>>", paramsSaveAvailabilityCapability.toString());

                // The cast holds because checkParams returns the same map it was given.
                paramsSaveAvailabilityCapability = (HashMap<String, String>) checkParams(paramsSaveAvailabilityCapability);
                return paramsSaveAvailabilityCapability;
            }

        };
        // 30 s initial timeout, 2 retries and a backoff multiplier of 2. Volley adds timeout ×
        // multiplier after each failure, so the three attempts wait 30 s, 90 s and 270 s.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 2.0f));


        return postRequest;
    }


    // Sends the next pending availability record, or finishes the sync when none is left
    private void checkAvailabilityCapabilityDetails() {
        // This read only decides whether to continue; sendAvailabilityCapabilityDetails reads the
        // list again and sends its first entry.
        final ArrayList<AvailabilityCapabilityVO> mUnUploadedAvailabilityCapabilityVO = mDataBaseHandler.getAllNotUploadedCapabilityAvailabilityDetails();
        if (mUnUploadedAvailabilityCapabilityVO.size() > 0) {
            sendAvailabilityCapabilityDetails();
        } else {

            checkIfSyncExecutionCompleted();
        }
    }

    private void sendImages(final FileUploadImagesVO mFileUploadImagesVO) {


        // Raised before the request is queued, for the same reason as the availability count.
        synchronized (UploadService.this) { saveImagesCount++; }


        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, BuildConfig.SERVER_URL + "/rest/orgBranchGallery/save?",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        synchronized (UploadService.this) { saveImagesCount--; }
                        // The bytes are decoded with the platform default charset. Only the exact
                        // success text, ignoring case, marks the image uploaded; any other body
                        // leaves it pending for the next sync.
                        String resultResponse = new String(response.data);

                        Display.Log.d("response", "" + resultResponse);
                        if (resultResponse.equalsIgnoreCase("Image Successfully uploaded")) {
                            mDataBaseHandler.updateFileUploadImageIsUploadedStatus(mFileUploadImagesVO.get_id(), true);
                        }
                        // Every finished image checks for completion, whether or not it was
                        // marked.
                        checkIfSyncExecutionCompleted();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        synchronized (UploadService.this) { saveImagesCount--; }
                        checkIfSyncExecutionCompleted();
                        NetworkResponse response = error.networkResponse;
                        // The error kinds are told apart but not reported to the user
                        if (response == null) {
                            if (error.getClass().equals(TimeoutError.class)) {
                            } else if (error.getClass().equals(NoConnectionError.class)) {
                            }
                        } else {
                            // The error body is read as JSON with status and message keys.
                            // getString throws JSONException when either key is missing, and that
                            // is caught below.
                            String jsonError = new String(response.data);
                            try {
                                JSONObject jsonError_ = new JSONObject(jsonError);
                                String status = jsonError_.getString("status");
                                String message = jsonError_.getString("message");
                                if (response.statusCode == 404) {
                                } else if (response.statusCode == 401) {
                                } else if (response.statusCode == 400) {
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                        error.printStackTrace();

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The branch id is the only form field; the image itself travels as the byte part
                // below.
                params.put("orgBranchId", String.valueOf(mFileUploadImagesVO.getOrgBranchId()));

                Display.Log.d("params=", String.valueOf(params));


                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = CommonUtils.getLoginHeader();

                return headers;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();

                Display.Log.d("IMAGE_PATH=", mFileUploadImagesVO.getImage_path());

                // createFromPath returns null when the file is missing or cannot be decoded as an
                // image.
                Drawable d = Drawable.createFromPath(mFileUploadImagesVO.getImage_path());


                // The part is named orgBranchGalleryPic and declared as image/jpeg.
                params.put("orgBranchGalleryPic", new VolleyMultipartRequest.DataPart("orgBranchGalleryPic", AppHelper.getFileDataFromDrawable(getBaseContext(), d), "image/jpeg"));
                return params;
            }

        };

        // Queued at once, so upload() has every pending image in flight without waiting for
        // replies.
        EMT.getInstance().addToRequestQueue(multipartRequest);

    }

    private void sendAvailabilityCapabilityDetails() {

        // Only the first entry is sent, and getCapabilityAvailabilitySaveStringRequest raises the
        // count as it builds the request.
        final ArrayList<AvailabilityCapabilityVO> mUnUploadedAvailabilityCapabilityVO = mDataBaseHandler.getAllNotUploadedCapabilityAvailabilityDetails();
        Display.Log.d("cals", "" + mUnUploadedAvailabilityCapabilityVO.size());
        // With no pending records the count is left alone. If no images are pending either,
        // upload() queues nothing and no completion broadcast is sent.
        if (mUnUploadedAvailabilityCapabilityVO.size() > 0) {
            EMT.getInstance().addToRequestQueue(
                    getCapabilityAvailabilitySaveStringRequest(mUnUploadedAvailabilityCapabilityVO.get(0)));
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    // Replaces null values with empty strings so the request can be sent
    private Map<String, String> checkParams(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = it.next();
            if (pairs.getValue() == null) {
                // Overwriting the value of a key that is already present does not structurally
                // change a HashMap, so iteration can continue.
                map.put(pairs.getKey(), "");
            }
        }

        Display.Log.d("params=" , map.toString());
        return map;
    }

    public StringRequest getmyOrgBranches(final HashMap<String, String> params) {

        final String url = BuildConfig.SERVER_URL + "/orgBranch/myOrgBranches";
        Display.Log.d("url=", url);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Display.Log.i("response myOrgBranches --- : " + response);
                // The raw response is stored before it is checked, so the "No ... Found" texts
                // are cached too.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("/orgBranch/myOrgBranches", response).apply();
                // Both texts must match exactly and with case; such replies skip parsing and stay
                // cached as stored above.
                if (response != null && !response.equals("No Nearby OrgBranches Found") && !response.equals("No OrgBranches Found")) {
                    OrgBranchVO[] orgBranchVOS = null;
                    try {
                        orgBranchVOS = new Gson().fromJson(response, OrgBranchVO[].class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // A reply that is not a branch array is not kept.
                    if (orgBranchVOS == null) {
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().remove("/orgBranch/myOrgBranches").apply();
                        orgBranchVOS = new OrgBranchVO[0];
                    }
                    List<OrgBranchVO> OrgBranchVOList = Arrays.asList(orgBranchVOS);
                    Display.Log.i("OrgBranchVOList : " + OrgBranchVOList.size());
                    if (OrgBranchVOList.size() > 0) {

                        for (OrgBranchVO mOrgBranchVO : OrgBranchVOList) {
                            Display.Log.i("OrgBranchVOList getOrgBranchId: " + mOrgBranchVO.getOrgBranchId());
                            Display.Log.i("OrgBranchVOList getOrgId: " + mOrgBranchVO.getOrgId());
                            Display.Log.i("OrgBranchVOList getOrgName: " + mOrgBranchVO.getOrgName());

                            final HashMap<String, String> PARAMS_ORG_BRANCH_CAPABILITY_AVAILABILITY = new HashMap<>();
                            // One list request per branch, each carrying only its id; the replies
                            // are handled independently and may arrive in any order.
                            PARAMS_ORG_BRANCH_CAPABILITY_AVAILABILITY.put("orgBranchId", String.valueOf(mOrgBranchVO.getOrgBranchId()));

                            Display.DisplayLogD("PARAMS=", PARAMS_ORG_BRANCH_CAPABILITY_AVAILABILITY.toString());

                            // These requests are not counted, so their replies never trigger
                            // another completion broadcast.
                            EMT.getInstance().addToRequestQueue(getorgBranchCapabilityAvailability(PARAMS_ORG_BRANCH_CAPABILITY_AVAILABILITY));

                        }
                    }
                }

            }
        }, new Response.ErrorListener() {
            // On error nothing is cached or removed, so the previous cached branch list remains.
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = CommonUtils.getLoginHeader();


                return headers;
            }


            @Override
            protected Map<String, String> getParams() {
                // Returns the map passed in, which is empty when called from
                // checkIfSyncExecutionCompleted.
                return params;
            }

        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 2.0f));

        return postRequest;
    }




    public StringRequest getorgBranchCapabilityAvailability(final HashMap<String, String> params) {

        final String url = BuildConfig.SERVER_URL + "/rest/orgBranchCapabilityAvailability/list";
        Display.Log.d("url=", url);
        StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                // This uses contains, not equals, so any body holding that text is treated as
                // having no list.
                if (response != null && !response.contains("No orgBranchCapabilityAvailabilityList")) {

                    OrgBranchCapabilityAvailabilityVO[] orgBranchCapabilityAvailabilityVOS = new Gson().fromJson(response, OrgBranchCapabilityAvailabilityVO[].class);
                    List<OrgBranchCapabilityAvailabilityVO> orgBranchCapabilityAvailabilityVOList = Arrays.asList(orgBranchCapabilityAvailabilityVOS);
                    Display.Log.i("orgBranchCapabilityAvailabilityVOS : " + orgBranchCapabilityAvailabilityVOList.size());
                    // The branch's rows are cleared whenever its list arrives, including an empty
                    // array, which leaves it without rows.
                    mDataBaseHandler.delete_availability_capability_by_orgbranchid(Long.parseLong(params.get("orgBranchId")));
                    if (orgBranchCapabilityAvailabilityVOList.size() > 0) {

                        // The insert comes after the delete, so the branch's local rows are those
                        // of this reply.
                        mDataBaseHandler.insertAvailabilityCapabilityVOListFromServer(orgBranchCapabilityAvailabilityVOList, 1);

                    }

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = CommonUtils.getLoginHeader();

                return headers;
            }


            @Override
            protected Map<String, String> getParams() {
                // This is the per-branch map built in getmyOrgBranches; its orgBranchId is parsed
                // as a long when the reply arrives, so it must hold a number.
                return params;
            }

        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 2.0f));

        return postRequest;
    }


}
