/*
 * Offers recent incoming calls so the user can pick a number for an incident. onCreate reads the
 * device call log through getCallDetails and shows the calls in a recycler, or goes straight to
 * AddIncidentActivity when there are none. Picking an entry in callLogSelect returns the number as
 * an activity result and, when this screen was not started for a result, also opens
 * AddIncidentActivity with the chosen call.
 */
package com.ralvavio.ambulancemanager.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.IncomingCallLogsAdapter;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.helpers.DividerItemDecoration;
import com.ralvavio.ambulancemanager.pojos.IncomingCallsVO;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Date;

/**
 * Receives item taps from IncomingCallLogsAdapter through callLogSelect.
 */
public class CallsHistoryActivity extends AppCompatActivity implements IncomingCallLogsAdapter.ItemClicklistener {

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calls_history);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Select Number");
        setSupportActionBar(toolbar);
        toolbar.hideOverflowMenu();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_call_history);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this.getApplicationContext(), LinearLayoutManager.VERTICAL));

        ArrayList<IncomingCallsVO> calls =  getCallDetails();

        if(calls.size() >  0) {
            IncomingCallLogsAdapter incomingCallLogsAdapter = new IncomingCallLogsAdapter(this, calls, this);
            CommonUtils.setRecyclerViewData(this,mRecyclerView,incomingCallLogsAdapter);
        }else {
            // With no incoming calls, AddIncidentActivity opens on top; this screen is not
            // finished, so Back from there returns here.
            BaseLogAnalyticsEvents.createCustomEvent("ADD_INCIDENT_CLICKED_FROM_CALL_HISTORY");
            Display.DisplayToast(getApplicationContext(),"No calls to show");
            Intent i = new Intent(CallsHistoryActivity.this, AddIncidentActivity.class);
            startActivity(i);
        }
        // The button always leads to a blank new incident and logs the same analytics event as the
        // empty-log case.
        FloatingActionButton myFab = (FloatingActionButton)findViewById(R.id.fab);
        myFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseLogAnalyticsEvents.createCustomEvent("ADD_INCIDENT_CLICKED_FROM_CALL_HISTORY");
                Intent i = new Intent(CallsHistoryActivity.this, AddIncidentActivity.class);
                startActivity(i);
            }
        });
    }

    // Collects incoming calls from at most the 50 most recent call log entries
    private ArrayList<IncomingCallsVO> getCallDetails() {
        ArrayList<IncomingCallsVO> callDetails = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
        // Rows arrive newest first by date.
        Cursor managedCursor = managedQuery(CallLog.Calls.CONTENT_URI,null, null,null, CallLog.Calls.DATE + " DESC");
        int name = managedCursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
        int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
        int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
        int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
        // Counts the rows left to read: it starts at the smaller of 50 and the row count and drops
        // by one for each row read, whatever the call type. With 120 rows, 50 are read and the
        // loop breaks; with 10 rows the counter reaches 0 on the last row; with 0 rows the loop
        // never runs.
        int duration = 50;
        if ( duration > managedCursor.getCount()) {
            duration = managedCursor.getCount();
        }
        sb.append("Call Log :");
        while ( managedCursor.moveToNext() ) {
            duration--;
            String namecall = managedCursor.getString(name);
            String phNumber = managedCursor.getString( number );
            String callType = managedCursor.getString( type );
            String callDate = managedCursor.getString( date );
            // The DATE column holds milliseconds since the epoch, read here as a string and turned
            // back into a Date.
            Date callDayTime = new Date(Long.valueOf(callDate));

            int dircode = Integer.parseInt( callType );
            // Only INCOMING_TYPE rows are kept; outgoing, missed and other types still use up the
            // counter.
            switch( dircode ) {
                case CallLog.Calls.INCOMING_TYPE:
                    IncomingCallsVO incomingCallsVO = new IncomingCallsVO();
                    incomingCallsVO.setPhoneNo(phNumber);
                    incomingCallsVO.setDate(callDayTime);
                    incomingCallsVO.setName(namecall);
                    incomingCallsVO.setPhoneNo(phNumber);
                    callDetails.add(incomingCallsVO);
                    break;
            }
            if(duration==0)
                break;
        }
        return callDetails;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void callLogSelect(IncomingCallsVO missedCallsVO) {
        // Opened to record an incident (not for a result): the caller goes on to a new incident.
        if (getCallingActivity() == null) {
            startActivity(new Intent(this, AddIncidentActivity.class).putExtra("incomingCallVO", missedCallsVO));
        }
        // Runs in both cases: the number goes back under the key phonenumber and the screen
        // closes. With no calling activity, the result has no receiver.
        Intent intent = new Intent();
        intent.putExtra("phonenumber",missedCallsVO.getPhoneNo());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
