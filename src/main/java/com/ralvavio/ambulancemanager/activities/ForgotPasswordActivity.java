/*
 * Runs the forgot-password screen: the user enters an e-mail address or a mobile number and a
 * reset request is posted to /webservices/processForgotPassword. The field suggests e-mail-shaped
 * account names found on the device. signUp validates the entry, adds the "+91-" prefix to mobile
 * numbers and sends the request. onTaskFinished parses the reply and passes it to responseHandler,
 * which maps the response code to a message. A successful mobile reset, a back press and the Up
 * button all finish with result code 5 and the entered text under "userName".
 */
package com.ralvavio.ambulancemanager.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.ResponseVO;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.regex.Pattern;

public class ForgotPasswordActivity extends AppCompatActivity implements TaskListner {
    private final String TAG = "RegistrationActivity";
    private AutoCompleteTextView etEmailMobile;
    private static final Pattern EMAIL_PATTERN = Pattern
            .compile( "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
    private String userName,mobileNumber;
    private LinearLayout mStatusView;
    private View mFormView;
    private Button btSignUp;
    /**
     * Set in onCreate and used by signUp to hide the keyboard before validating.
     */
    InputMethodManager imm ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Forgot Password");

        setContentView(com.ralvavio.ambulancemanager.R.layout.activity_forgotpassword);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        etEmailMobile = (AutoCompleteTextView) findViewById(com.ralvavio.ambulancemanager.R.id.et_email_mobile);
        populateAutoComplete();

        mStatusView = (LinearLayout) findViewById(com.ralvavio.ambulancemanager.R.id.progress);
        mFormView = findViewById(com.ralvavio.ambulancemanager.R.id.formView);

        TextView tvTitleEnterEmail = (TextView) findViewById(com.ralvavio.ambulancemanager.R.id.tv_title_enter_email);

        btSignUp = (Button) findViewById(com.ralvavio.ambulancemanager.R.id.bt_signup);


        btSignUp.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // set to pressed color
                        ((Button) v).getBackground().setColorFilter(Color.parseColor("#A51400"), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        // set back to normal color
                        ((Button) v).getBackground().clearColorFilter();
                        v.invalidate();
                        signUp();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        ((Button) v).getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return true;
            }
        });

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Offers every device account whose name matches EMAIL_PATTERN as a dropdown suggestion. Names
     * that do not look like e-mail addresses are left out.
     */
    private void populateAutoComplete() {
        android.accounts.AccountManager am = android.accounts.AccountManager.get(this);
        android.accounts.Account[] accounts = am.getAccounts();

        java.util.List<String> emailList = new java.util.ArrayList<String>();
        for (android.accounts.Account account : accounts) {
            if (EMAIL_PATTERN.matcher(account.name).matches())
                emailList.add(account.name);
        }
        // log the collected email ids
        for (int i = 0; i < emailList.size(); i++) {
            Log.e("mail--->", emailList.get(i));
        }

        // add autocomplete email ids
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line,
                new java.util.ArrayList<String>(emailList));
        etEmailMobile.setAdapter(adapter);
    }


    /**
     * Validates the entered e-mail or mobile number and requests a password reset.
     */
    public void signUp(){

    // Hides the keyboard first so a toast or field error is not covered by it.
    imm.hideSoftInputFromWindow(btSignUp.getWindowToken(), 0);
        etEmailMobile.setError(null);

        // Order of checks: not empty, then device online, then valid e-mail, then valid mobile. An
        // offline device gets a toast and nothing is sent.
        if(!TextUtils.isEmpty(etEmailMobile.getText().toString())) {
            if(AppUtil.isOnline(getApplicationContext())) {
                userName = etEmailMobile.getText().toString();
                if(AppUtil.isValidEmail(userName)) {
                    callEmailRegisterWebService(userName);
                } else {
                    if(AppUtil.isValidMobileNumber(userName)) {
                        mobileNumber = userName;
                        Log.d(TAG, "MOBILE NUMBER="+mobileNumber);
                        // An accepted number such as 9876543210 is sent as "+91-9876543210".
                        // mobileNumber keeps the unprefixed form.
                        userName = "+91"+"-"+userName;
                        callMobileRegistrationWebservice(userName);
                    } else {
                        etEmailMobile.setError(getString(com.ralvavio.ambulancemanager.R.string.error_enter_email_mobile));
                    }

                }
            }else{
                AppUtil.showToast(getApplicationContext(), getString(com.ralvavio.ambulancemanager.R.string.offlineMode));
            }
        }else {
            etEmailMobile.setError(getString(R.string.enter_email_mobile));
        }

    }

    /**
     * Shows the spinner and posts the prefixed number under the same "emailOrMobile" key used for
     * e-mail addresses.
     */
    private void callMobileRegistrationWebservice(String userName) {
        showProgress(true);

        HashMap<String, String> params = new HashMap<>();
        params.put("emailOrMobile", userName);
        new VolleyRequester(this).StringRequester("/webservices/processForgotPassword", Request.Method.POST, params, 0);
    }


    /**
     * Sends the same request as the mobile path, only with the e-mail address unchanged.
     */
    private void callEmailRegisterWebService(String userName) {
        showProgress(true);

        HashMap<String, String> params = new HashMap<>();
        params.put("emailOrMobile", userName);
        new VolleyRequester(this).StringRequester("/webservices/processForgotPassword", Request.Method.POST, params, 0);

    }





    /**
     * This method will be called when the requested Response comes
     */
    @Override
    public void onTaskFinished(String methodName, String response, int statusCode) {
        Display.Log.i("methodName : " + methodName);
        Display.Log.i("response : " + response);

        int id = -1;
        // Only the forgot-password path is recognised, so replies to any other path are ignored.
        switch (methodName) {
            case "/webservices/processForgotPassword":
                id = 0;
                break;
        }

        switch (id) {
            case 0:
                Log.d(TAG, "Response : " + response);
                ResponseVO responseVO = null;
                if(response != null){
                    Gson gson = new Gson();
                    Type groupListType = new TypeToken<ResponseVO>(){}.getType();
                    try{
                        responseVO = gson.fromJson(response, groupListType);
                    }catch (JsonParseException e){
                        Log.e(TAG, "Exception Parsing Response VO : "+ e.getMessage());
                    }
                }
                // A null or unparseable reply shows the network error toast. In either case the
                // spinner is hidden afterwards.
                if(responseVO != null) {
                    responseHandler(responseVO);
                }else{
                    AppUtil.showToast(getApplicationContext(), getString(com.ralvavio.ambulancemanager.R.string.network_error));
                }
                showProgress(false);
                break;
        }
    }

    /**
     * Known codes get fixed messages, while 101 and any unlisted code show the server's own
     * response text.
     */
    private void responseHandler(ResponseVO responseVO) {

        int code = (int)responseVO.getCode();
        Log.d(TAG, "code = "+code);
        switch (code){
            case -1:
                AppUtil.showToast(getApplicationContext(), getString(com.ralvavio.ambulancemanager.R.string.ioException));
                break;
            case 400:
                AppUtil.showToast(getApplicationContext(), getString(com.ralvavio.ambulancemanager.R.string.accessDenied));
                break;
            case 0:
                Log.d(TAG, "userName = "+userName);
                Log.d(TAG, "userName === " + etEmailMobile.getText().toString());
                // Decides on the current field text containing "@", not on which request was sent.
                // An e-mail reset keeps the screen open.
                if (etEmailMobile.getText().toString().contains("@")) {
                    AppUtil.showToast(this, "The link to reset your password has been sent to the E-mail address provided, please follow the instructions on the page to update your password.");
                } else {
                    AppUtil.showToast(this, "The password has been sent to the mobile number provided, please login with that password.");

                    // For a mobile reset, the caller receives result 5 with the raw entered text,
                    // without the "+91-" prefix, so it can fill in its own username field.
                    Intent intent = new Intent();
                    intent.putExtra("userName", etEmailMobile.getText().toString());
                    setResult(5,intent);
                    finish();
                }

                break;
            case 101:
                AppUtil.showToast(this, responseVO.getResponse());
                break;
            case 1234:
                AppUtil.showToast(getApplicationContext(), getApplicationContext().getString(R.string.responseNull));
                break;
            case 2003:
                AppUtil.showToast(getApplicationContext(), getString(com.ralvavio.ambulancemanager.R.string.ioException));
                break;
            case 501:
                AppUtil.showToast(getApplicationContext(), getString(com.ralvavio.ambulancemanager.R.string.server_error_msg));
                break;

            default:
                AppUtil.showToast(getApplicationContext(),responseVO.getResponse());
                break;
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
        // Replaces the default back handling so that the caller always receives result 5 and the
        // current field text, even if no reset was requested.
        Intent intent = new Intent();
        intent.putExtra("userName", etEmailMobile.getText().toString());
        setResult(5,intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Routes Up through onBackPressed so both exits return the same result.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
