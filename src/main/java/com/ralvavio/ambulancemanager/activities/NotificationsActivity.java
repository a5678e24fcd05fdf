/*
 * Shows the signed-in profile's notifications in a list and lets the user clear them. onCreate
 * queues a tagged Volley GET built by getAllNotifications; its listener parses the JSON array with
 * Gson, sorts it and binds a NotificationAdapter, or shows the empty label. The clear-all menu
 * action asks for confirmation, then posts through VolleyRequester. The reply to that post, and to
 * the list reload it can trigger, comes back through onTaskFinished, which parses the array by
 * hand. progressDialog and mRequestQueue are shared across these paths, and onDestroy cancels this
 * activity's tagged requests and dismisses the dialog.
 */
package com.ralvavio.ambulancemanager.activities;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.NotificationAdapter;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.helpers.DividerItemDecoration;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.EMTResponseVO;
import com.ralvavio.ambulancemanager.pojos.GCMEMTMessageVO;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationsActivity extends AppCompatActivity implements TaskListner {

    /**
     * App-wide queue fetched in onCreate; requests tagged with this activity are cancelled through
     * it in onDestroy.
     */
    private RequestQueue mRequestQueue;

    /**
     * Created on the first list load and never reset to null, so later calls reuse the same
     * instance; the list response, its error listener or onDestroy dismisses it.
     */
    ProgressDialog progressDialog = null;

    RecyclerView rv_notifications;

    TextView textView_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display.Log.i("onCreate");
        setTitle("Notifications");
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_notifications);

        textView_empty = (TextView) findViewById(R.id.textView_empty);
        rv_notifications = (RecyclerView) findViewById(R.id.rv_notifications);
        rv_notifications.setLayoutManager(new LinearLayoutManager(this));
        if (mRequestQueue == null) {
            mRequestQueue = EMT.getInstance().getRequestQueue();
        }
        // Starts the first load; getAllNotifications shows the progress dialog before the request
        // is returned and queued.
        mRequestQueue.add(getAllNotifications());
    }

    @Override
    protected void onDestroy() {
        // Cancels requests whose tag is this activity, such as the list request, so their
        // listeners are not delivered after the views are gone.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(this);
        }
        // A dialog still showing at destruction is dismissed here so its window does not outlive
        // the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates the clear-all menu; returning true lets it be displayed.
        inflater.inflate(R.menu.clearall, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes the screen.
            case android.R.id.home:
                finish();
                return true;
            // No return or break follows clearAll, so control reaches the superclass call below
            // and its result is returned.
            case R.id.mi_him:
                BaseLogAnalyticsEvents.createCustomEvent("NOTIFICIACTION_CLEAR_ALL_CLICKED");
                clearAll();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Query values for the list endpoint: the package name, the profile id read from the stored
     * loginData JSON, and paging with max 10 and offset 0, so only the first ten notifications are
     * requested. These match the URL built by hand in getAllNotifications.
     */
    private HashMap<String, String> getListParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appPackageName", getPackageName());
        SharedPreferences preferences = CommonUtils.getSP(this);
        EMTResponseVO emtResponseVO = CommonUtils.getEMTResponseVO(preferences.getString("loginData", null));
        params.put("profileId", "" + emtResponseVO.getProfile().getProfileId());
        params.put("max", "10");
        params.put("offset", "0");
        return params;
    }

    /**
     * The clear request identifies the app only by its package name.
     */
    private HashMap<String, String> getParamsToClear() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appPackageName", getPackageName());
        return params;
    }

    /**
     * Only the positive button sends the POST, with request id 0; its reply is handled in
     * onTaskFinished under the clearAll path. The negative button just closes the dialog.
     */
    private void clearAll() {
        new AlertDialog.Builder(this).setMessage(getString(R.string.label_delete_notifcations))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        new VolleyRequester(NotificationsActivity.this).StringRequester("/rest/GCMCommunication/clearAll", Request.Method.POST, getParamsToClear(), 0);
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onTaskFinished(String requestUrl, String response, int requestID) {
        Display.Log.i("getClass().getSimpleName() : " + getClass().getSimpleName());
        Display.Log.i("methodName : " + requestUrl);
        Display.Log.i("response : " + response);
        switch (requestUrl) {
            case "/rest/GCMCommunication/list":
                Display.Log.i("response NOTIFICATION_LIST_URL --- : " + response);
                try {
                    // A null body or the server's not-found message counts as an empty list: the
                    // adapter is removed and the empty label shown.
                    if (response == null || response.contains("No GCM Notifications Found")) {
                        rv_notifications.setAdapter(null);
                        textView_empty.setVisibility(View.VISIBLE);
                    } else {
                        textView_empty.setVisibility(View.GONE);
                        List<GCMEMTMessageVO> list = new ArrayList<>();
                        // Parsed field by field with AppUtil helpers instead of Gson; a
                        // JSONException from malformed input falls to the generic catch below and
                        // is only printed.
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            GCMEMTMessageVO vo = new GCMEMTMessageVO();
                            vo.setInitiatedDate(AppUtil.getJsonString(obj, "initiatedDate"));
                            vo.setPatientName(AppUtil.getJsonString(obj, "patientName"));
                            vo.setReportedIssue(AppUtil.getJsonString(obj, "reportedIssue"));
                            vo.setInitiatedAddress(AppUtil.getJsonString(obj, "initiatedAddress"));
                            vo.setTokenizedUrl(AppUtil.getJsonString(obj, "tokenizedUrl"));
                            vo.setMessage(AppUtil.getJsonString(obj, "message"));
                            vo.setRequestType(AppUtil.getJsonInt(obj, "requestType"));
                            // The id and distance default to 0 when the key is absent, because
                            // getLong throws for a missing key.
                            if (obj.has("gcId")) {
                                vo.setGcId(obj.getLong("gcId"));
                            } else {
                                vo.setGcId(0l);
                            }
                            if (obj.has("distanceInKms")) {
                                vo.setDistanceInKms(obj.getLong("distanceInKms"));
                            } else {
                                vo.setDistanceInKms(0);
                            }
                            // Entries with an empty initiatedDate are dropped, so they reach
                            // neither the sort nor the adapter.
                            if (!vo.getInitiatedDate().isEmpty()) {
                                list.add(vo);
                            }
                        }
                        // Comparing t1 to the first argument reverses natural order, so
                        // initiatedDate strings sort descending: "b" comes before "a", and the
                        // greatest string is first.
                        Collections.sort(list, new Comparator<GCMEMTMessageVO>() {
                            @Override
                            public int compare(GCMEMTMessageVO gcmemtMessageVO, GCMEMTMessageVO t1) {
                                return t1.getInitiatedDate().compareTo(gcmemtMessageVO.getInitiatedDate());
                            }
                        });
                        NotificationAdapter adapter = new NotificationAdapter(list);
                        // The divider is added only when no decoration exists yet, so repeated
                        // reloads after clear-all do not stack dividers.
                        if (rv_notifications.getItemDecorationCount() == 0) {
                            rv_notifications.addItemDecoration(new DividerItemDecoration(this, 1));
                        }
                        rv_notifications.setAdapter(adapter);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "/rest/GCMCommunication/clearAll":
                Display.Log.i("response clearAllNotifications --- : " + response);
                // After clearing, the server reports no notifications; reload the list to refresh the view
                if (response != null && response.equals("No GCM Notifications Found")) {
                    new VolleyRequester(this).StringRequester("/rest/GCMCommunication/list", Request.Method.GET, getListParams(), 0);
                }
                break;
        }
    }

    /**
     * Builds the initial GET without queueing it; the caller adds it to the queue. The query
     * string repeats the values of getListParams.
     */
    private StringRequest getAllNotifications() {
        if (progressDialog == null) {
            progressDialog = CommonUtils.showProgressDialog(this);
        }
        SharedPreferences preferences = CommonUtils.getSP(this);

        EMTResponseVO emtResponseVO = CommonUtils.getEMTResponseVO(preferences.getString("loginData", null));
        // Reads the profile id from the stored loginData, as getListParams does.
        String url = BuildConfig.SERVER_URL + "/rest/GCMCommunication/list" + "?appPackageName=" + getPackageName() + "&profileId=" + emtResponseVO.getProfile().getProfileId() + "&max=10&offset=0";

        StringRequest getRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response$$$", response);
                        try {
                            // Same empty-list rule as in onTaskFinished.
                            if (response == null || response.contains("No GCM Notifications Found")) {
                                rv_notifications.setAdapter(null);
                                textView_empty.setVisibility(View.VISIBLE);
                            } else {
                                textView_empty.setVisibility(View.GONE);

                                // Gson maps each array element onto GCMEMTMessageVO by field name.
                                // Arrays.asList returns a fixed-size list backed by the array, and
                                // Collections.sort can still reorder it because it only sets
                                // elements.
                                List<GCMEMTMessageVO> listOfNotifications = Arrays.asList(new Gson().fromJson(response, GCMEMTMessageVO[].class));
                                // Same descending initiatedDate order as in onTaskFinished.
                                Collections.sort(listOfNotifications, new Comparator<GCMEMTMessageVO>() {
                                    @Override
                                    public int compare(GCMEMTMessageVO gcmemtMessageVO, GCMEMTMessageVO t1) {
                                        return t1.getInitiatedDate().compareTo(gcmemtMessageVO.getInitiatedDate());
                                    }
                                });
                                NotificationAdapter adapter = new NotificationAdapter(listOfNotifications);
                                rv_notifications.addItemDecoration(new DividerItemDecoration(NotificationsActivity.this, 1));
                                rv_notifications.setAdapter(adapter);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();

                        }
                        // Runs after the empty case, the filled case and a caught syntax error, so
                        // the dialog closes on each of those outcomes.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // networkResponse is null when no HTTP response arrived, for example on a
                        // timeout or with no connection, so the status read is guarded.
                        NetworkResponse networkResponse = error.networkResponse;
                        int statusCode = 0;
                        try {
                            statusCode = networkResponse.statusCode;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (error instanceof AuthFailureError) {
                        }
                        // On error the dialog is closed and the list is left as it was.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = CommonUtils.getLoginHeader();
                if (params != null) {
                    return params;
                } else {
                    return super.getHeaders();
                }
            }
        };
        // 20-second timeout with Volley's default retry count and backoff multiplier.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag ties the request to this activity so cancelAll(this) in onDestroy can cancel it.
        getRequest.setTag(this);
        return getRequest;
    }
}
