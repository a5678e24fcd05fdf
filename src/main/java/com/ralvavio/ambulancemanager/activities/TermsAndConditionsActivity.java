/*
 * Shows the terms screen and handles the two answers to it. Accepting records an analytics event,
 * stores a preference flag set to false, and opens RalvaVioActivity with the same EMT response
 * object this activity was started with. Rejecting sends a GET to the logout web service; because
 * the activity registers itself as the TaskListner, the reply comes back through onTaskFinished. A
 * reply whose code is 0 for the logout path wipes the shared preferences and opens LoginActivity.
 */
package com.ralvavio.ambulancemanager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.EMTResponseVO;

public class TermsAndConditionsActivity extends AppCompatActivity implements TaskListner {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Terms & Conditions");
        getSupportActionBar().setElevation(0);
        setContentView(R.layout.activity_terms_and_conditions);
    }

    /**
     * Click handler for the accept button. The activity is finished before the next one starts, so
     * Back from RalvaVioActivity does not return here.
     */
    public void acceptFunctionality(View view) {

        BaseLogAnalyticsEvents.createCustomEvent("TERMS_AND_CONDITIONS_ACCEPTED");
        CommonUtils.getSP(this).edit().putBoolean("showTermsAndConditions",false).apply();
        finish();
        Intent i=new Intent(this,RalvaVioActivity.class);
        // Passes on the EMT response object taken from this activity's own intent under "KEY_1",
        // so the caller must have put it there.
        i.putExtra("KEY_1",CommonUtils.getEMTResponseVOFromActivityIntent(this));
        startActivity(i);
    }

    /**
     * Click handler for the reject button. No local state changes until the server replies;
     * passing this activity makes onTaskFinished the receiver of the result.
     */
    public void rejectFunctionality(View view) {
        new VolleyRequester(this).StringRequester("/EMTWebservices/EMTAppLogout", Request.Method.GET, null, 0);
    }

    @Override
    public void onTaskFinished(String methodName, String response, int status) {
        Display.Log.i("getClass().getSimpleName() : " + getClass().getSimpleName());
        Display.Log.i("methodName : " + methodName);
        Display.Log.i("response : " + response);

        EMTResponseVO emtResponseVO = CommonUtils.getEMTResponseVO(response);
        // Any nonzero code is treated as a failure: the server's message is shown as a toast and
        // no path-specific handling runs.
        if (emtResponseVO.getCode() != 0) {
            Display.DisplayToast(this, emtResponseVO.getResponse());
            return;
        }

        switch (methodName) {
            case "/EMTWebservices/EMTAppLogout":
                Display.Log.i("Logout Called.");
                // Clears every entry in the preferences returned by CommonUtils.getSP, including
                // the terms flag, before leaving for the login screen.
                CommonUtils.getSP(TermsAndConditionsActivity.this).edit().clear().apply();
                finish();

                startActivity(new Intent(TermsAndConditionsActivity.this, LoginActivity.class));
                break;
        }
    }
}
