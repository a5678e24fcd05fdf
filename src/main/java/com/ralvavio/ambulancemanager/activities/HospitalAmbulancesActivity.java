/*
 * Shows two paged lists of ambulances, one from the owned-organization endpoint and one from the
 * mapping-organization endpoint, each with its own recycler view, empty-state text and "more"
 * button. onCreate sends the first-page request for each list, and every response returns through
 * onTaskFinished, which picks the branch by endpoint path. That branch parses the JSON array,
 * appends it to the list built so far and rebuilds the adapter over the whole list. The offset
 * fields are shared by the click handlers, the parameter builders and the error paths, so an
 * offset must be updated before its parameters are built.
 */
package com.ralvavio.ambulancemanager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.LACAdapter;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.AmbulanceDetailsVO;
import com.ralvavio.ambulancemanager.pojos.EMTResponseVO;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HospitalAmbulancesActivity extends AppCompatActivity implements TaskListner {

    private TextView empty_list_view;
    private TextView empty_list_view_map;
    private TextView text_sel_state;
    /**
     * Each list's adapter is rebuilt from its full accumulated list on every response, so earlier
     * pages stay on screen.
     */
    RecyclerView rv_amb_list,rv_amb_list_map;
    List<AmbulanceDetailsVO> ambulanceList;
    List<AmbulanceDetailsVO> ambulanceList_map;
    private Button btn_more, btn_more_map;
    /**
     * max is both the page size sent to the server and the threshold for hiding a "more" button.
     * The two offsets move independently: after two clicks on btn_more, offset is 20 while
     * offset_map can still be 0.
     */
    int max = 10, offset = 0, offset_map = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display.Log.i("onCreate");
        setTitle("Ambulances");
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_ambulances);

        empty_list_view = (TextView) findViewById(R.id.empty_list_view);
        empty_list_view_map = (TextView) findViewById(R.id.empty_list_view_map);
        text_sel_state = (TextView) findViewById(R.id.text_sel_state);
        rv_amb_list = (RecyclerView) findViewById(R.id.rv_amb_list);
        btn_more = (Button) findViewById(R.id.btn_more);
        rv_amb_list_map = (RecyclerView) findViewById(R.id.rv_amb_list_map);
        btn_more_map = (Button) findViewById(R.id.btn_more_map);

        // The offsets go back to 0 and the lists start empty before the first requests, so the
        // first response appends to an empty list.
        offset = 0;
        offset_map = 0;
        ambulanceList = new ArrayList<>();
        ambulanceList_map = new ArrayList<>();
        // Loads the first page with status "2"; later pages from btn_more use the same status.
        new VolleyRequester(this).StringRequester("/ambulanceDetails/getOwnedOrgAmbulancesList", Request.Method.GET, getParams("2"), 0);
        // The mapping list is requested with status "0" and its own offset, and its response is
        // handled by its own case in onTaskFinished.
        new VolleyRequester(this).StringRequester("/ambulanceDetails/getMappingOrgAmbulancesList", Request.Method.GET, getParamsMap("0"), 0);

        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offset is advanced before getParams runs because getParams reads it at call
                // time. The first click sends offset 10 and the second sends 20; a parse failure
                // in onTaskFinished steps it back.
                offset = offset + max;
                new VolleyRequester(HospitalAmbulancesActivity.this).StringRequester("/ambulanceDetails/getOwnedOrgAmbulancesList", Request.Method.GET, getParams("2"), 0);
            }
        });
        btn_more_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                offset_map = offset_map + max;
                new VolleyRequester(HospitalAmbulancesActivity.this).StringRequester("/ambulanceDetails/getMappingOrgAmbulancesList", Request.Method.GET, getParamsMap("0"), 0);
            }
        });
    }

    /**
     * Builds a token taken from the "token" intent extra, status 2 and noDistance "true", with no
     * max or offset.
     */
    private HashMap<String, String> getParams_2() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", getIntent().getStringExtra("token"));
        params.put("status", String.valueOf(2));
        params.put("noDistance", String.valueOf(true));
        return params;
    }

    /**
     * Snapshots the current offset. With max 10 and offset 20 the result is status "2", max "10"
     * and offset "20".
     */
    private HashMap<String, String> getParams(String status) {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("max", "" + max);
        params.put("offset", "" + offset);
        return params;
    }

    /**
     * Same shape as getParams, but reads offset_map, so the mapping list pages independently of
     * the owned list.
     */
    private HashMap<String, String> getParamsMap(String status) {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("max", "" + max);
        params.put("offset", "" + offset_map);
        return params;
    }

    @Override
    public void onTaskFinished(String methodName, String response, int requestCode) {
        Display.Log.i("getClass().getSimpleName() : " + getClass().getSimpleName());
        Display.Log.i("methodName : " + methodName);
        Display.Log.i("response : " + response);

        switch (methodName) {
            case "/ambulanceDetails/getOwnedOrgAmbulancesList":
                Display.Log.i("response getOwnedOrgAmbulancesList --- : " + response);
                // Malformed JSON leaves the list and the more button as they were, moves the
                // offset back so the page can be fetched again, and shows a message.
                try {
                    if (response != null) {
                        // Gson reads a JSON array of ambulance objects, and Arrays.asList wraps it
                        // in a fixed-size view whose elements are then copied into the growing
                        // list by addAll.
                        List<AmbulanceDetailsVO> ambulanceList1 = Arrays.asList(new Gson().fromJson(response, AmbulanceDetailsVO[].class));
                        Display.Log.d("ambulanceList1 SIZE=", ambulanceList != null ? "" + ambulanceList.size() : "0");
                        if (ambulanceList == null) {
                            ambulanceList = new ArrayList<>();
                        }
                        ambulanceList.addAll(ambulanceList1);
                        if (ambulanceList != null && ambulanceList.size() != 0) {
                            LACAdapter mAdapter = new LACAdapter(this,ambulanceList);
                            CommonUtils.setRecyclerViewData(HospitalAmbulancesActivity.this,rv_amb_list,mAdapter);
                        } else {
                            rv_amb_list.setAdapter(null);
                        }
                        if (ambulanceList.size() > 0) {
                            empty_list_view.setVisibility(View.GONE);
                        } else {
                            empty_list_view.setVisibility(View.VISIBLE);
                        }
                        // A page shorter than max means the server has no more rows: 7 items with
                        // max 10 hides the button. A full page of exactly 10 keeps it visible, and
                        // the next click returns a short or empty page that hides it.
                        if (ambulanceList1.size() < max) {
                            btn_more.setVisibility(View.GONE);
                        }
                    } else {
                        // A null response hides the button and leaves the offset as it was.
                        btn_more.setVisibility(View.GONE);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Stepping back one page lets the next click request the same page again: 20
                    // becomes 10. Math.max keeps a failed first page at 0 instead of -10.
                    offset = Math.max(0, offset - max);
                    Display.DisplayToast(HospitalAmbulancesActivity.this, "Unable to load ambulances");
                }
                break;

            case "/EMTWebservices/getOrgAmbulances":
                // A nonzero code shows the server's message and stops. Code 0 logs an analytics
                // event and opens ListOfAmbulancesActivity with the parsed object under "KEY_1".
                EMTResponseVO emtresponseVO = CommonUtils.getEMTResponseVO(response);
                if (emtresponseVO.getCode() != 0) {
                    Display.DisplayToast(HospitalAmbulancesActivity.this, emtresponseVO.getResponse());
                    return;
                } else {
                    BaseLogAnalyticsEvents.createCustomEvent("DASHBOARD_AMBULANCES_CLICKED");
                    Intent intentamb = new Intent(HospitalAmbulancesActivity.this, ListOfAmbulancesActivity.class);
                    intentamb.putExtra("KEY_1", emtresponseVO);
                    startActivity(intentamb);
                }
                break;

            case "/ambulanceDetails/getMappingOrgAmbulancesList":
                Display.Log.i("response getMappingOrgAmbulancesList --- : " + response);
                // Unlike the owned case, the null check sits outside the try, and
                // ambulanceList_map is not re-created, so this relies on onCreate having created
                // it.
                if (response != null) {
                    try {
                        List<AmbulanceDetailsVO> ambulanceList_map1 = Arrays.asList(new Gson().fromJson(response, AmbulanceDetailsVO[].class));
                        Display.Log.d("ambulanceList_map1 SIZE=",ambulanceList_map!=null?""+ambulanceList_map.size():"0");
                        ambulanceList_map.addAll(ambulanceList_map1);

                        if (ambulanceList_map != null && ambulanceList_map.size() != 0) {
                            LACAdapter mAdapter = new LACAdapter(this,ambulanceList_map);
                            CommonUtils.setRecyclerViewData(HospitalAmbulancesActivity.this,rv_amb_list_map,mAdapter);
                        } else {
                            rv_amb_list_map.setAdapter(null);
                        }
                        if (ambulanceList_map.size() > 0) {
                            empty_list_view_map.setVisibility(View.GONE);
                        } else {
                            empty_list_view_map.setVisibility(View.VISIBLE);
                        }
                        // The same short-page rule as the owned list applies: fewer than max items
                        // hides btn_more_map.
                        if (ambulanceList_map1.size() < max) {
                            btn_more_map.setVisibility(View.GONE);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        // Moves the mapping offset back one page, never below 0, so the failed
                        // page can be requested again.
                        offset_map = Math.max(0, offset_map - max);
                        Display.DisplayToast(HospitalAmbulancesActivity.this, "Unable to load ambulances");
                    }
                } else {
                    btn_more_map.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Up closes this screen and starts RalvaVioActivity without a transition
                // animation.
                Intent mIntent = new Intent(HospitalAmbulancesActivity.this, RalvaVioActivity.class);
                // CLEAR_TOP brings an existing RalvaVioActivity in this task to the front,
                // finishing the activities above it.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
