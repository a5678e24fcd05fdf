/*
 * Runs the change-password screen: it checks the old, new and confirmation passwords, then posts
 * them to the update-password service through VolleyRequester. Replies come back in
 * onTaskFinished, which picks a branch from the request path. When the update succeeds and the
 * screen was opened with "from" set to "menu", it logs the user out. Otherwise it logs in again
 * with the new password through /api/login and then /EMTWebservices/verifyLogin, and opens the
 * next screen. The steps pass state through the userName field and the shared preferences from
 * CommonUtils.getSP, so the order is fixed: update, then login, then verify.
 */
package com.ralvavio.ambulancemanager.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.EMTResponseVO;
import com.ralvavio.ambulancemanager.pojos.ResponseVO;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets each server reply through the TaskListner callback onTaskFinished, since every
 * VolleyRequester here is built with this activity.
 */
public class ChangePasswordActivity extends AppCompatActivity implements TaskListner{

    private static final String TAG = "ChangePassWordActivity";
    private EditText old_password;
    private EditText newPassEditText, confirmPassEditText;
    private View mStatusView,mFormView;
    /**
     * Stays empty unless the launching intent supplies a non-empty old password, and is sent as
     * the "username" parameter and later stored as the login user.
     */
    private String userName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Change Password");
        setContentView(com.ralvavio.ambulancemanager.R.layout.activity_change_pass_word);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mFormView = findViewById(com.ralvavio.ambulancemanager.R.id.form_layout);
        mStatusView = findViewById(com.ralvavio.ambulancemanager.R.id.progress_view);
        old_password = (EditText)findViewById(com.ralvavio.ambulancemanager.R.id.old_password);
        newPassEditText = (EditText) findViewById(com.ralvavio.ambulancemanager.R.id.new_password);
        confirmPassEditText = (EditText) findViewById(com.ralvavio.ambulancemanager.R.id.re_enter_password);
        final Button updateButton = (Button) findViewById(com.ralvavio.ambulancemanager.R.id.update_button);

        // With a non-empty old password extra, the field is filled in and locked, so the user only
        // types the new password twice.
        if(getIntent().getStringExtra("old_password").length() > 0)
        {
            userName =  getIntent().getStringExtra("username");
            old_password.setText( getIntent().getStringExtra("old_password"));
            old_password.setEnabled(false);
            Log.e("username--->","--->"+ getIntent().getStringExtra("username"));
        }

        // The listener returns true for every event, so it consumes the whole gesture. The update
        // is therefore started on ACTION_UP, not through a click listener.
        updateButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // set to pressed color
                        ((Button) v).getBackground().setColorFilter(Color.parseColor("#A51400"), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        // set back to normal color
                        ((Button) v).getBackground().clearColorFilter();
                        v.invalidate();
                        launchUpdatePassword();
                        break;
                    // A cancelled gesture only clears the pressed filter and does not submit.
                    case MotionEvent.ACTION_CANCEL:
                        ((Button) v).getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Checks the fields in order (old, new, confirm), so focusView ends on the last field that
     * failed. Example: old "abc" fails the 4-character minimum and new "abcd" with confirm "abce"
     * mismatches, so both errors show and focus lands on the confirm field. The request is sent
     * only when every check passes, and its reply arrives in onTaskFinished case 2.
     */
    private void launchUpdatePassword() {
        // Reset errors.
        newPassEditText.setError(null);
        confirmPassEditText.setError(null);
        old_password.setError(null);

        // Read the entered values.
        String email = old_password.getText().toString().trim();
        String passwordString = newPassEditText.getText().toString();
        String confirmPasswordString = confirmPassEditText.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid old password.
        if (TextUtils.isEmpty(email)) {
            old_password.setError(getString(com.ralvavio.ambulancemanager.R.string.error_field_required));
            focusView = old_password;
            cancel = true;
        } else if(email.length() < 4){
            old_password.setError(getString(com.ralvavio.ambulancemanager.R.string.error_invalid_password));
            focusView = old_password;
            cancel = true;
        }

        // Check for a valid new password.
        if (TextUtils.isEmpty(passwordString)) {
            newPassEditText.setError(getString(com.ralvavio.ambulancemanager.R.string.error_field_required));
            focusView = newPassEditText;
            cancel = true;
        } else if(passwordString.length() < 4){
            newPassEditText.setError(getString(com.ralvavio.ambulancemanager.R.string.error_invalid_password));
            focusView = newPassEditText;
            cancel = true;
        }

        // Exact comparison with no trimming, so "abcd" and "abcd " count as a mismatch.
        if(!TextUtils.equals(passwordString, confirmPasswordString)){
            confirmPassEditText.setError(getString(com.ralvavio.ambulancemanager.R.string.error_mismatch_password));
            focusView = confirmPassEditText;
            cancel = true;
        }

        if(cancel){
            // There was an error; focus the last form field with an error.
            focusView.requestFocus();
        }else{
            // Show a progress spinner and send the password update request.
            showProgress(true);
            HashMap<String, String> params = new HashMap<>();
            params.put("oldPassword", email);
            params.put("password", passwordString);
            params.put("confirm", confirmPasswordString);
            params.put("username", userName);
            // Posts the four form fields. The reply is routed back by this path string.
            new VolleyRequester(this).StringRequester("/webservices/saveUpdatePassword", Request.Method.POST, params, null, 0, false);

            Log.d(TAG, "Email : "+ userName);
        }
    }


    /**
     * Reached only with a parsed reply to the update request. Codes 207 and 214 take the success
     * path and any other code shows the server's message.
     */
    private void responseHandler(ResponseVO responseVO) {

        int code = (int)responseVO.getCode();
        if(code == 207 || code == 214){
            showProgress(false);

            Intent intent = getIntent();
            // A missing "from" extra is handled the same way as any value other than "menu": log
            // in again automatically.
            if(intent!=null && intent.getStringExtra("from") !=null){

                if(intent.getStringExtra("from").equalsIgnoreCase("menu")){
                    Display.DisplayToast(getApplicationContext(),responseVO.getResponse());
                    // The logout reply is handled in onTaskFinished case 3, which clears
                    // preferences and returns to LoginActivity.
                    new VolleyRequester(this).StringRequester("/EMTWebservices/EMTAppLogout", Request.Method.GET, null, 0);
                }else{
                    Display.DisplayToast(this,"Password successfully updated");
                    JSONObject params = new JSONObject();
                    try {
                        params.put("username", userName);
                        params.put("password", newPassEditText.getText().toString());
                        // Saves the username and the trimmed new password so that later screens
                        // read the updated credentials.
                        CommonUtils.getSP(this).edit().putString("username", ""+userName).apply();
                        CommonUtils.getSP(this).edit().putString("old_password", ""+newPassEditText.getText().toString().trim()).apply();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Logs in with the new password. Its reply is handled in onTaskFinished case
                    // 1.
                    new VolleyRequester(this).JsonObjectRequester("/api/login", Request.Method.POST, params, null, 0, true);
                }
            }else{
                Display.DisplayToast(this,"Password successfully updated");
                JSONObject params = new JSONObject();
                try {
                    params.put("username", userName);
                    params.put("password", newPassEditText.getText().toString());
                    CommonUtils.getSP(this).edit().putString("username", ""+userName).apply();
                    CommonUtils.getSP(this).edit().putString("old_password", ""+newPassEditText.getText().toString().trim()).apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new VolleyRequester(this).JsonObjectRequester("/api/login", Request.Method.POST, params, null, 0, true);
            }
        }else{
            showProgress(false);
            Display.DisplayToast(getApplicationContext(), responseVO.getResponse());
        }
    }

    /**
     * Shows the progress UI and hides the formView.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.animate()
                    .setDuration(shortAnimTime)
                    .alpha(show ? 1 : 0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The progress view ends GONE when hidden, so it no longer takes up
                            // layout space.
                            mStatusView.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                    });

            mFormView.setVisibility(View.VISIBLE);
            mFormView.animate()
                    .setDuration(shortAnimTime)
                    .alpha(show ? 0 : 1)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mFormView.setVisibility(show ? View.GONE : View.VISIBLE);
                        }
                    });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            mStatusView.setVisibility(show ? View.VISIBLE : View.GONE);
            mFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * This method will be called when the requested Response comes
     */
    @Override
    public void onTaskFinished(String methodName, String response, int statusCode) {
        // Stays -1 for any path not listed, so the second switch ignores that reply.
        int id = -1;
        Display.Log.i("methodName : " + methodName);
        Display.Log.i("response length : " + (response != null ? response.length() : 0));

        switch (methodName){
            case "/EMTWebservices/verifyLogin":
                id = 0;
                break;
            case "/api/login":
                id = 1;
                break;
            case "/webservices/saveUpdatePassword":
                id = 2;
                break;
            case "/EMTWebservices/EMTAppLogout":
                id = 3;
                break;
        }

        switch (id){
            case 0:
                // Handles the verifyLogin reply, the last step of the automatic re-login.
                EMTResponseVO emtResponseVO = CommonUtils.getEMTResponseVO(response);
                Display.Log.i("emtResponseVO.toString() : " + emtResponseVO.toString());
                Display.Log.i("emtResponseVO.getCode() : " + emtResponseVO.getCode());

                // Code 0 means the login is confirmed. The role, profile and the whole reply as
                // JSON are stored before leaving this screen.
                if(emtResponseVO.getCode() == 0L){
                    CommonUtils.getSP(this).edit().putLong("roleId", emtResponseVO.getProfile().getRoleId()).putLong("profileId", emtResponseVO.getProfile().getProfileId()).putString("loginData", new Gson().toJson(emtResponseVO)).apply();

                    Class<?> destination = RalvaVioActivity.class;
                    // The preference defaults to true, so terms are shown unless they have been
                    // accepted before.
                    if(CommonUtils.getSP(this).getBoolean("showTermsAndConditions", true)){
                        destination = TermsAndConditionsActivity.class;
                    }

                    Intent intentRalvaVio = new Intent(this, destination);
                    intentRalvaVio.putExtra("KEY_1", emtResponseVO);
                    intentRalvaVio.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intentRalvaVio);
                    finish();
                }else{
                    // A rejected verification marks the user as logged out. The message then
                    // depends on how the screen was opened, and the screen stays open.
                    CommonUtils.getSP(this).edit().putBoolean("isUserLoggedIn", false).apply();
                    Intent intent = getIntent();
                    if(intent!=null && intent.getStringExtra("from") !=null){

                        if(intent.getStringExtra("from").equalsIgnoreCase("menu")){
                            Display.DisplayToast(this, emtResponseVO.getResponse());
                        }else{
                            Display.DisplayToast(this,"Password successfully updated");
                        }
                    }else{
                        Display.DisplayToast(this,"Password successfully updated");
                    }
                    return;
                }
                break;
            case 1:
                Display.Log.i("API login success");
                // A null reply is silently skipped and the progress view stays up.
                if(response != null) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        if(obj.has("username"))
                            Display.Log.i("Response key username : " + obj.get("username"));
                        if(obj.has("roles"))
                            Display.Log.i("Response key roles : " + obj.get("roles"));
                        if(obj.has("token_type"))
                            Display.Log.i("Response key token_type : " + obj.get("token_type"));
                        // Continues only when an access token is present. A missing "roles" key
                        // makes getString throw, which leads to the "Login failed" path below.
                        if(obj.has("access_token")) {
                            Display.Log.i("Response key access_token received");

                            // Only the two manager roles may continue. The stored token is then
                            // used by the verifyLogin request that follows.
                            if(obj.getString("roles").contains("ROLE_AMBULANCE_MANAGER") || obj.getString("roles").contains("ROLE_HOSPITAL_MANAGER")) {
                                storeCredentialsInSP(obj);
                                new VolleyRequester(this).StringRequester("/EMTWebservices/verifyLogin", Request.Method.POST, null, 0);
                                Log.d("Response 1 : ", obj.get("roles").toString());
                            }else{
                                Display.DisplayToast(getApplicationContext(), "You are not authorized to access this application.");
                                showProgress(false);
                            }
                        }if(obj.has("expires_in"))
                        Display.Log.i("Response key expires_in : " + obj.get("expires_in"));
                        if(obj.has("refresh_token"))
                            Display.Log.i("Response key refresh_token received");
                        if(obj.has("expires_in"))
                            Display.Log.i("Response key expires_in : " + obj.get("expires_in"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Display.DisplayToast(getApplicationContext(), "Login failed. Please try again.");
                        showProgress(false);
                    }
                }
                break;
            case 2:
                Log.d(TAG, "Response : "+response);
                ResponseVO responseVO = null;
                // A null, empty or unparseable reply leaves responseVO null and shows the network
                // error toast.
                if(response != null){
                    Gson gson = new Gson();
                    Type groupListType = new TypeToken<ResponseVO>(){}.getType();
                    try{
                        responseVO = gson.fromJson(response, groupListType);
                    }catch (JsonParseException e){
                        Log.e(TAG, "Exception Parsing Response VO : "+ e.getMessage());
                    }

                    if(responseVO != null) {
                        responseHandler(responseVO);
                    }else{
                        Display.DisplayToast(getApplicationContext(), getString(R.string.network_error));
                    }
                }else{
                    Display.DisplayToast(getApplicationContext(), getString(R.string.network_error));
                }
                break;
            case 3:
                BaseLogAnalyticsEvents.createCustomEvent("LOGOUT_CLICKED");
                Display.Log.i("Logout Called.");
                // commit writes synchronously, so every preference is cleared before LoginActivity
                // starts in a new task with the old stack removed.
                CommonUtils.getSP(this).edit().clear().commit();

                finish();
                Intent intent = new Intent(this , LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                break;

        }
    }

    /**
     * Builds the whole edit before apply, so if any key is missing or not a String the exception
     * is caught and nothing is saved, isUserLoggedIn included.
     */
    private void storeCredentialsInSP(JSONObject response) {
        try {
            CommonUtils.getSP(this).edit().putString("userId", userName).putString("roles", response.getString("roles")).putString("token_type", (String)response.get("token_type")).putString("access_token", (String)response.get("access_token")).putBoolean("isUserLoggedIn", true).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
