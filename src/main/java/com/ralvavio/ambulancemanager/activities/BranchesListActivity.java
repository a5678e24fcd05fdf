/*
 * Lists OrgBranchVO records read from a JSON array cached in the default SharedPreferences under
 * the key /orgBranch/myOrgBranches. When that cache is empty, onCreate sends a GET for the same
 * path, and onTaskFinished parses the reply, caches it and fills the recycler. Both paths show
 * empty_list_view for a sentinel reply or an empty array, and the network path also does so for a
 * reply that fails to parse.
 */
package com.ralvavio.ambulancemanager.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.BranchesAdapter;
import com.ralvavio.ambulancemanager.database.DatabaseHandlerNew;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.OrgBranchVO;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Arrays;
import java.util.List;

public class BranchesListActivity extends AppCompatActivity implements TaskListner {

    DatabaseHandlerNew dh;
    RecyclerView rv_branches;
    TextView empty_list_view;
    /**
     * Default preferences, also used as the cache that onTaskFinished writes; the key is the
     * request path itself.
     */
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display.Log.i("onCreate");
        setTitle("Hospital Branches Setup");
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_branches_list);


        empty_list_view = (TextView)findViewById(R.id.empty_list_view);
        rv_branches = (RecyclerView)findViewById(R.id.rv_branches);
        rv_branches.setHasFixedSize(true);
        rv_branches.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        dh=DatabaseHandlerNew.dbInit(getApplicationContext());


        sp = PreferenceManager.getDefaultSharedPreferences(BranchesListActivity.this);

        // Once any value is cached, this screen never queries the server again, and the cache
        // alone decides what is shown.
        if(sp.getString("/orgBranch/myOrgBranches","").length()>0) {
            // Here the two sentinel strings are compared ignoring case, while onTaskFinished
            // matches them exactly; both lead to the empty view.
            if (sp.getString("/orgBranch/myOrgBranches", "") != null && !sp.getString("/orgBranch/myOrgBranches", "").equalsIgnoreCase("No Nearby OrgBranches Found") && !sp.getString("/orgBranch/myOrgBranches", "").equalsIgnoreCase("No OrgBranches Found")) {
                // parse json and get other stuff
                sp.edit().putString("/orgBranch/myOrgBranches", sp.getString("/orgBranch/myOrgBranches", "")).apply();
                Gson gson = new Gson();

                // Gson returns an array, which is wrapped as a fixed-size list for the adapter.
                List<OrgBranchVO> orgBranchVOList = Arrays.asList(gson.fromJson(sp.getString("/orgBranch/myOrgBranches", ""), OrgBranchVO[].class));
                Display.Log.i("OrgBranchVOList : " + orgBranchVOList.size());

                if (orgBranchVOList.size() > 0) {


                    rv_branches.setAdapter(new BranchesAdapter(BranchesListActivity.this, orgBranchVOList,""));

                } else {
                    empty_list_view.setVisibility(View.VISIBLE);
                }
            } else {
                empty_list_view.setVisibility(View.VISIBLE);

            }
        }
        else{
            // onTaskFinished picks out the reply by matching this same path string, so the two
            // strings must stay identical.
            VolleyRequester vr = new VolleyRequester(this);
            String url = "/orgBranch/myOrgBranches";
            vr.StringRequester(url,Request.Method.GET,null,0);
        }
    }

    private void setUpActionBarCustom() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            TextView tv = new TextView(getApplicationContext());
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(layoutParams);
            tv.setText("Hospital Branches Setup");
            tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
            tv.setTextColor(Color.WHITE);

            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            bar.setCustomView(tv);

        }
    }



    @Override
    public void onTaskFinished(String methodName, String response, int requestCode) {

        Display.Log.i("getClass().getSimpleName() : " + getClass().getSimpleName());
        Display.Log.i("methodName : " + methodName);
        Display.Log.i("response : " + response);
        // The string switch maps known paths to small codes; any other methodName maps to -1,
        // which no case handles, so that reply is dropped.
        int switchValue = -1;

        switch (methodName) {

            case "/orgBranch/myOrgBranches": switchValue = 0; break;
            default: switchValue = -1; break;
        }
        switch (switchValue){
            case 0:
                Display.Log.i("response myOrgBranches --- : " + response);
                // The two sentinel strings show the empty view and are not cached. Any other
                // non-null response is cached only after it parses as a branch array.
                if (response != null && !response.equals("No Nearby OrgBranches Found") && !response.equals("No OrgBranches Found")) {
                    // parse json and get other stuff
                    Gson gson = new Gson();
                    // Gson returns null for an empty body and throws on malformed JSON. Both cases
                    // leave the cache unwritten, so the next visit asks the server again.
                    OrgBranchVO[] orgBranchVOArray;
                    try {
                        orgBranchVOArray = gson.fromJson(response, OrgBranchVO[].class);
                    } catch (JsonParseException e) {
                        orgBranchVOArray = null;
                    }
                    if (orgBranchVOArray == null) {
                        empty_list_view.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Stored before the size check, so a reply of [] is cached; later visits read
                    // it, find zero branches and show the empty view without asking the server.
                    sp.edit().putString("/orgBranch/myOrgBranches",response).apply();

                    List<OrgBranchVO> orgBranchVOList = Arrays.asList(orgBranchVOArray);
                    Display.Log.i("OrgBranchVOList : " + orgBranchVOList.size());

                    if (orgBranchVOList.size() > 0) {


                        rv_branches.setAdapter(new BranchesAdapter(BranchesListActivity.this, orgBranchVOList,""));

                    } else {
                        empty_list_view.setVisibility(View.VISIBLE);
                    }
                } else {
                    empty_list_view.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow enabled in onCreate only closes this screen, and returning true marks
            // the event as handled.
            case android.R.id.home:
                finish();
                return true;


            default:
                return super.onOptionsItemSelected(item);

        }
    }
}
