/*
 * Shows two paged lists of ambulances filtered by a status chosen in a spinner: one from the
 * owned-organisation endpoint and one from the mapping-organisation endpoint. Choosing a status
 * resets both offsets and both lists, then requests the first owned page. When that response
 * reaches onTaskFinished with offset 0, the first mapping page is requested, so the first two
 * loads run in that order. Each More button advances only its own offset by max, fetches the next
 * page, appends it and binds the whole list to a new LACAdapter, and both fetches write the shared
 * status field that every adapter receives.
 */
package com.ralvavio.ambulancemanager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.LACAdapter;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.AmbulanceDetailsVO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ListOfAmbulancesActivity extends AppCompatActivity implements TaskListner {

    private Spinner spinnerAmbulanceStatus;
    /**
     * Accumulated rows for the owned and mapping lists. Each response page is appended to them,
     * and they are replaced with empty lists only when a spinner item is selected.
     */
    List<AmbulanceDetailsVO> ambulanceList,ambulanceList_map;
    /**
     * Page size, sent as the max parameter and used as the threshold for hiding a More button.
     */
    int max = 10;
    /**
     * Paging offsets for the owned and mapping lists. Each is advanced by max on its own, so it
     * runs 0, 10, 20 and so on.
     */
    int offset = 0,offset_map = 0;
    private TextView empty_list_view,empty_list_view_map,text_sel_state;
    RecyclerView rv_amb_list,rv_amb_list_map;
    private Button btn_more,btn_more_map;
    /**
     * Numeric code of the current filter. Whichever fetch ran last sets it, and it is handed to
     * each new LACAdapter. It is -1 until the first fetch.
     */
    int status=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display.Log.i("onCreate");
        setTitle("List of Ambulances");
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_list_of_ambulances);
        spinnerAmbulanceStatus= findViewById(R.id.spnr_ambulance_status);
        empty_list_view = findViewById(R.id.empty_list_view);
        empty_list_view_map = findViewById(R.id.empty_list_view_map);
        text_sel_state = findViewById(R.id.text_sel_state);

        rv_amb_list = (RecyclerView) findViewById(R.id.rv_amb_list);
        btn_more = (Button)findViewById(R.id.btn_more);
        rv_amb_list_map = (RecyclerView) findViewById(R.id.rv_amb_list_map);
        btn_more_map = (Button)findViewById(R.id.btn_more_map);

        spinnerAmbulanceStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Both offsets are reset and both lists replaced before fetching, so a new filter
                // starts from page one instead of appending to rows of the previous status.
                text_sel_state.setText(spinnerAmbulanceStatus.getSelectedItem().toString() + " :");
                offset = 0;
                offset_map = 0;
                ambulanceList = new ArrayList<>();
                ambulanceList_map = new ArrayList<>();

                getAmbulancesList(spinnerAmbulanceStatus.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the next owned page, so offset 0 becomes 10, and re-fetches with the
                // current spinner status. The mapping list is left alone.
                offset = offset + max;
                getAmbulancesList(spinnerAmbulanceStatus.getSelectedItemPosition());
            }
        });
        btn_more_map .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offset_map = offset_map + max;
                getAmbulancesListMap(spinnerAmbulanceStatus.getSelectedItemPosition());
            }
        });

    }



    /**
     * Requests one owned page. It maps the spinner position to a status code, stores that code in
     * status, and sends status, max and offset. The reply arrives in onTaskFinished under the same
     * path string. More is shown here and hidden again later if the page turns out to be short.
     */
    public void getAmbulancesList(int spinnerPosition)
    {
        btn_more.setVisibility(View.VISIBLE);
        String status111 = "";
        // Spinner positions 0 to 4 map to codes 111, 2, 3, 1 and 9, and any other position falls
        // back to 111. For example, position 1 sends "2" and sets status to 2.
        switch (spinnerPosition)
        {
            case 0: status111 = String.valueOf(111); break;
            case 1: status111 = String.valueOf(2); break;
            case 2: status111 = String.valueOf(3); break;
            case 3: status111 = String.valueOf(1); break;
            case 4: status111 = String.valueOf(9); break;
            default: status111="111"; break;
        }
        status = Integer.parseInt(status111);

        new VolleyRequester(this).StringRequesterLoaderShow("/ambulanceDetails/getOwnedOrgAmbulancesList", 0, getParams(status111),
                0, true);

    }

    /**
     * Mirrors getAmbulancesList for the mapping endpoint, paging by offset_map and toggling
     * btn_more_map. It uses the same position-to-code table, so both lists share one filter.
     */
    public void getAmbulancesListMap(int spinnerPosition)
    {
        btn_more_map.setVisibility(View.VISIBLE);
        String status111 = "";
        switch (spinnerPosition)
        {
            case 0: status111 = String.valueOf(111); break;
            case 1: status111 = String.valueOf(2); break;
            case 2: status111 = String.valueOf(3); break;
            case 3: status111 = String.valueOf(1); break;
            case 4: status111 = String.valueOf(9); break;
            default: status111="111"; break;
        }
        status = Integer.parseInt(status111);

        new VolleyRequester(this).StringRequesterLoaderShow("/ambulanceDetails/getMappingOrgAmbulancesList", 0, getParamsMap(status111),
                0, true);

    }

    /**
     * Builds the owned query with every value as a string. The third page, for example, sends
     * status "111", max "10" and offset "20".
     */
    private HashMap<String, String> getParams(String status)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("max", "" + max);
        params.put("offset", "" + offset);

        return params;
    }

    /**
     * Same query as getParams but with offset_map, so the mapping list pages independently of the
     * owned list.
     */
    private HashMap<String, String> getParamsMap(String status)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("max", "" + max);
        params.put("offset", "" + offset_map);

        return params;
    }

    /**
     * Dispatches on methodName, which equals the endpoint path given to VolleyRequester, and
     * ignores any other name. resposneCode is not checked, so only a null response or an exception
     * leads to the error handling.
     */
    @Override
    public void onTaskFinished(String methodName, String response, int resposneCode) {
        Display.Log.i("getClass().getSimpleName() : " + getClass().getSimpleName());
        Display.Log.i("methodName : " + methodName);
        Display.Log.i("response : " + response);

        switch (methodName)
        {
            case "/ambulanceDetails/getOwnedOrgAmbulancesList":
                Display.Log.i("response getOwnedOrgAmbulancesList --- : " + response);

                try {
                    if (response!=null)
                    {
                        Gson gson = new Gson();
                        // The body is parsed as a JSON array. A JSON null body makes output null,
                        // Arrays.asList then throws, and the catch below handles it.
                        AmbulanceDetailsVO[] output = gson.fromJson(response, AmbulanceDetailsVO[].class);
                        List<AmbulanceDetailsVO> outputList = Arrays.asList((AmbulanceDetailsVO[]) output);

                        Display.Log.d("ambulanceList1 SIZE=", ambulanceList != null ? "" + ambulanceList.size()  : "0");
                        if(ambulanceList == null)
                        {
                            ambulanceList = new ArrayList<>();
                        }
                        ambulanceList.addAll(outputList);
                        if (ambulanceList != null && ambulanceList.size() != 0) {
                            // The whole accumulated list, not just the new page, goes into a new
                            // adapter, so the view shows every page loaded for this filter.
                            LACAdapter mAdapter = new LACAdapter(this, ambulanceList,status);
                            CommonUtils.setRecyclerViewData(this, rv_amb_list, mAdapter);
                        } else
                            {
                                rv_amb_list.setAdapter(null);
                            }
                        if(ambulanceList.size()>0)
                        {
                            empty_list_view.setVisibility(View.GONE);
                        }
                        else {
                            empty_list_view.setVisibility(View.VISIBLE);
                        }
                        // A short page ends paging: 7 rows against a max of 10 hides More. A full
                        // page of 10 leaves More visible even if the next page is empty.
                        if(outputList.size()<max)
                            btn_more.setVisibility(View.GONE);

                    }
                    else
                        {
                            btn_more.setVisibility(View.GONE);
                        }
                }catch (Exception e)
                {
                    // Any parse or binding failure hides More and shows a toast. The mapping load
                    // below still runs when offset is 0.
                    e.printStackTrace();
                    btn_more.setVisibility(View.GONE);
                    Display.DisplayToast(this, "Could not load the ambulance list");
                }

                // The first owned page also loads the first mapping page, even when parsing the owned
                // response throws; later owned pages leave the mapping list as it is.
                if (offset == 0) {
                    getAmbulancesListMap(spinnerAmbulanceStatus.getSelectedItemPosition());
                }
                break;

            case "/ambulanceDetails/getMappingOrgAmbulancesList":

                Display.Log.i("response getMappingOrgAmbulancesList --- : " + response);

                try {
                    if (response!=null)
                    {
                        Gson gson = new Gson();
                        AmbulanceDetailsVO[] output = gson.fromJson(response, AmbulanceDetailsVO[].class);
                        List<AmbulanceDetailsVO> outputList = Arrays.asList((AmbulanceDetailsVO[]) output);

                        Display.Log.d("ambulanceList_map1 SIZE=", ambulanceList_map != null ? "" + ambulanceList_map.size()  : "0");
                        // This list is not null-checked here. The code relies on onItemSelected
                        // having created it before any mapping fetch is made.
                        ambulanceList_map.addAll(outputList);
                        if (ambulanceList_map != null && ambulanceList_map.size() != 0) {
                            LACAdapter mAdapter = new LACAdapter(this, ambulanceList_map,status);
                            CommonUtils.setRecyclerViewData(this, rv_amb_list_map, mAdapter);
                        } else {
                            rv_amb_list_map.setAdapter(null);
                            }

                        if(ambulanceList_map.size()>0)
                        {
                            empty_list_view_map.setVisibility(View.GONE);
                        }
                        else {
                            empty_list_view_map.setVisibility(View.VISIBLE);
                        }

                        // Same rule as the owned list: fewer than max rows hides btn_more_map.
                        if(outputList.size()<max)
                            btn_more_map.setVisibility(View.GONE);
                    }
                    else
                    {
                        btn_more_map.setVisibility(View.GONE);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                    btn_more_map.setVisibility(View.GONE);
                    Display.DisplayToast(this, "Could not load the ambulance list");
                }

                break;
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id)
        {
            case android.R.id.home:
                // CLEAR_TASK with NEW_TASK makes the restarted RalvaVioActivity the only
                // activity in a new task.
                ListOfAmbulancesActivity.this.finish();
                Intent i = new Intent(ListOfAmbulancesActivity.this, RalvaVioActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
