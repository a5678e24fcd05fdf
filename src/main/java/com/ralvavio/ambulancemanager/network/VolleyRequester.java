/*
 * Builds Volley string and JSON requests against BuildConfig.SERVER_URL, puts them on the app-wide
 * queue via EMT.getInstance(), and sends each success back to the one TaskListner given at
 * construction. The constructor derives a Context from that listener, and the context is used for
 * the progress dialog, toasts and opening the password screen. All requests from one instance
 * share a single progress dialog: the first request asking for a loader creates it, and the first
 * response or error to arrive dismisses it. Errors never reach the listener; they end in a toast
 * or, on HTTP status 461, in ChangePasswordActivity.
 */
package com.ralvavio.ambulancemanager.network;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.ChangePasswordActivity;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("LongLogTag")
public class VolleyRequester {

	/**
	 * Receives every successful response; the error listener does not call it.
	 */
	TaskListner listen = null;
	/**
	 * Stays null when the listener is not an Activity, a Fragment of either kind, or a Service.
	 */
	Context context;
	/**
	 * Non-null means a loader from this instance is on screen; each listener sets it back to null
	 * after dismissing, so the next loader request builds a new dialog.
	 */
	private Dialog pDialog=null;
	public static final String TAG=VolleyRequester.class.getSimpleName();

	public static StringRequest previousStringRequest,loginStringRequest;


	public VolleyRequester(TaskListner listenInterface) {
		this.listen=listenInterface;

		boolean	con1_isa_instance_of_activityClass = listen instanceof Activity;
		Display.Log.i("con1 instanceof Activity : "+con1_isa_instance_of_activityClass);

		boolean	con1_isa_instance_of_fragmentClass = listen instanceof Fragment;
		Display.Log.i("con1 instanceof Fragment : "+con1_isa_instance_of_fragmentClass);

		boolean	con1_isa_instance_of_serviceClass = listen instanceof Service;
		Display.Log.i("con1 instanceof Service : "+con1_isa_instance_of_serviceClass);

		if(con1_isa_instance_of_activityClass){
			context=((Activity)listen);
		}else if(listen instanceof androidx.fragment.app.Fragment){
			context=((androidx.fragment.app.Fragment)listen).getActivity();
		}else if(con1_isa_instance_of_fragmentClass){
			context=((Fragment)listen).getActivity();
		}else if(con1_isa_instance_of_serviceClass){
			context=((Service)listen);
		}

		Display.Log.i("context : "+context);
	}

	

	/**
	 * GET requests carry params in the query string, while other methods send them as the form
	 * body through getParams; headers default to Volley's own when headerParams is null.
	 */
	public void StringRequester(final String methodName, final int requestMethodType, final HashMap<String, String> params,final HashMap<String, String> headerParams,final int taskId,boolean showLoader) {
		if(showLoader){
			// A dialog already open from an earlier request is reused, so two loader requests in a
			// row show one dialog that closes on the first reply.
			if (pDialog == null)
				pDialog = CommonUtils.showProgressDialog(context);
		}

		@SuppressLint("LongLogTag") StringRequest stringRequestObj;
		String url;
		// Volley does not read getParams for GET, so the parameters are appended to the URL here
		// instead.
		if(requestMethodType==Request.Method.GET){
			url=BuildConfig.SERVER_URL + methodName +CommonUtils.getAppendUrlForGetMethod(params);
		}else {
			url = BuildConfig.SERVER_URL + methodName;
		}

		Display.Log.i("URL"+url);
		Display.Log.i("PARAMS="+(params!= null?params.toString():"no params"));
			stringRequestObj = new StringRequest(requestMethodType, url,new OnResponseStringlistner(methodName,taskId), new OnerrorListner(methodName)) {



				@Override
                protected Map<String, String> getParams() {

                    // For POST-style methods Volley form-encodes this map as the body; a null or
                    // empty map sends no body.
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return headerParams == null ? super.getHeaders() : headerParams;
				}
				
                
			};

		// 5000 ms first timeout, 2 retries, multiplier 1.0: Volley adds timeout times multiplier
		// after each failure, so attempts wait 5000, 10000 and 20000 ms before the error listener
		// runs.
		DefaultRetryPolicy policy = new DefaultRetryPolicy(5000, 2, 1.0f);
		stringRequestObj.setRetryPolicy(policy);

		EMT.getInstance().addToRequestQueue(stringRequestObj);
		}

		/**
		 * Uses the login header and always shows the loader.
		 */
		public void StringRequester(final String methodName, final int requestMethodType, final HashMap<String, String> params,final int taskId) {

		StringRequester(methodName,requestMethodType,params, CommonUtils.getLoginHeader(),taskId,true);
	}

	/**
	 * Same as the four-argument form, but the caller decides whether the loader appears.
	 */
	public void StringRequesterLoaderShow(final String methodName, final int requestMethodType, final HashMap<String, String> params,final int taskId,boolean showLoader) {

		StringRequester(methodName,requestMethodType,params, CommonUtils.getLoginHeader(),taskId,showLoader);
	}


	/**
	 * Runs with no loader, so it does not need a visible screen.
	 */
	public void StringRequesterGCM(final String methodName, final int requestMethodType, final HashMap<String, String> params,final int taskId) {

		StringRequester(methodName,requestMethodType,params, CommonUtils.getLoginHeader(),taskId,false);
	}

	/**
	 * Behaves exactly like StringRequesterGCM: login header, no loader.
	 */
	public void StringRequestFromService(final String methodName, final int requestMethodType, final HashMap<String, String> params,final int taskId) {

		StringRequester(methodName,requestMethodType,params, CommonUtils.getLoginHeader(),taskId,false);
	}

	/**
	 * Patient-record variant with the login header and the loader on.
	 */
	public void PatientCompleteStringRequester(String methodName,String userCanonicalUsername, final int requestMethodType, final HashMap<String, String> params,final int taskId) {

		StringPatientCompleteRequester(methodName,userCanonicalUsername,requestMethodType,params, CommonUtils.getLoginHeader(),taskId,true);
	}

	/**
	 * For GET the username is joined straight after methodName with no separator, so methodName
	 * "a/" and username "b" give SERVER_URL + "a/b"; params are not put in a GET URL here.
	 */
	public void StringPatientCompleteRequester(final String methodName,String userCanonicalUsername, final int requestMethodType, final HashMap<String, String> params, final HashMap<String, String> headerParams,final int taskId,boolean showLoader) {
			String url;
		@SuppressLint("LongLogTag") StringRequest stringRequestObj;

		if(showLoader){
			if (pDialog == null)
				pDialog = CommonUtils.showProgressDialog(context);
		}

		if(requestMethodType==Request.Method.GET){
			url=BuildConfig.SERVER_URL +methodName+ userCanonicalUsername ;
		}else {
			url = BuildConfig.SERVER_URL + methodName;
		}

		Display.Log.d("Test profile","profile request url : " + url);
		// Replies go to OnPatientCompleteRecordResponseListner, which also logs the method name
		// and the full response.
		stringRequestObj = new StringRequest(requestMethodType,url, new OnPatientCompleteRecordResponseListner(methodName,taskId), new OnerrorListner(methodName)) {

			@Override
			protected Map<String, String> getParams() {

				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return headerParams == null ? super.getHeaders() : headerParams;
			}


		};
		DefaultRetryPolicy policy = new DefaultRetryPolicy(5000, 2, 1.0f);
		stringRequestObj.setRetryPolicy(policy);

		EMT.getInstance().addToRequestQueue(stringRequestObj);
	}

	/**
	 * The URL never gets a query string and patientJson is the request body; no retry policy is
	 * set, so Volley's default applies.
	 */
	public void JsonObjectRequester(final String methodName, final int requestMethodType, final JSONObject patientJson, final HashMap<String, String> params,final int taskId,boolean showLoader) {

		if(showLoader){
			if (pDialog == null)
				pDialog = CommonUtils.showProgressDialog(context);
		}


		String url = BuildConfig.SERVER_URL + methodName;
		JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(requestMethodType, url, patientJson, new OnResponseObjectlistner(methodName,taskId), new OnerrorListner(methodName));
		
		EMT.getInstance().addToRequestQueue(jsonObjectRequest);
		
		}

	class OnResponseObjectlistner implements Response.Listener<JSONObject>{
		String methodName;
		private final int requestId;
		public OnResponseObjectlistner(String methodName, int requestId){
			this.methodName=methodName;
			this.requestId = requestId;
		}
		@Override
		public void onResponse(JSONObject obj) {
			// Dismissing and clearing the shared dialog here is what lets a later request show its
			// own loader.
			if(pDialog!=null&&pDialog.isShowing()){
			pDialog.dismiss();
			pDialog=null;
			}
			
			// The JSON is passed on as text, so listeners get the same String form as from string
			// requests.
			listen.onTaskFinished(methodName, obj.toString(),requestId);	
		}
		
	}
	class OnResponseStringlistner implements Response.Listener<String> {

		String methodName;
		private final int requestId;

		public OnResponseStringlistner(String methodName, int requestId) {
			this.methodName = methodName;
			this.requestId = requestId;
		}

		@Override
		public void onResponse(String response) {

			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
				pDialog = null;
			}
			listen.onTaskFinished(methodName, response, requestId);
		}


	}

	class OnPatientCompleteRecordResponseListner implements Response.Listener<String> {

		String methodName;
		private final int requestId;

		public OnPatientCompleteRecordResponseListner(String methodName, int requestId) {
			this.methodName = methodName;
			this.requestId = requestId;
		}

		@Override
		public void onResponse(String response) {

			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
				pDialog = null;
			}

			Display.Log.i("In VolleyRequester methodName : "+methodName);
			Display.Log.i("In VolleyRequester response : "+response);

			listen.onTaskFinished(methodName, response, requestId);
		}


	}
	
	
	/**
	 * Keeps no task id, so a failed request cannot be matched to its caller through
	 * onTaskFinished.
	 */
	class OnerrorListner implements Response.ErrorListener {
		String methodName;

		public OnerrorListner(String methodName) {

			this.methodName=methodName;
		}

		@Override
		public void onErrorResponse(VolleyError error) {

			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
				pDialog = null;
			}

			error.printStackTrace();

			Log.e("volleyError: - ",error.getMessage()+"");
			// -2 stays when there is no HTTP response, e.g. TimeoutError or NoConnectionError:
			// networkResponse is null, reading statusCode throws, and the catch below keeps the
			// default.
			int errorCode=-2;

			NetworkResponse networkResponse=error.networkResponse;

			try {
			  errorCode = networkResponse.statusCode;
				Log.e("statuscode: - ",networkResponse.data.toString()+"");

			} catch (Exception e) {
				e.printStackTrace();
			}

			Log.e("statuscode: - ",errorCode+"");

			if (errorCode == 461) {	// server status 461 asks the user to change the password
				BaseLogAnalyticsEvents.createCustomEvent("DASHBOARD_CHANGE_PASSWORD_CLICKED");
				// Both values come from shared preferences, defaulting to empty strings, and are
				// passed as extras to the password screen.
				String username = CommonUtils.getSP(context).getString("username", "");
				String password = CommonUtils.getSP(context).getString("old_password", "");
				Intent intent = new Intent(context, ChangePasswordActivity.class)
						.putExtra("username", username)
						.putExtra("old_password", password);
				// Starting an activity from a non-Activity context such as a Service needs
				// FLAG_ACTIVITY_NEW_TASK.
				if (!(context instanceof Activity))
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}else {
				Log.i("error3","error3");
				// This order matters: in Volley NoConnectionError is a subclass of NetworkError,
				// so testing NetworkError first would show network_error instead of
				// connection_error.
				if (error instanceof TimeoutError || error instanceof NoConnectionError) {
					AppUtil.showToast(context, context.getString(R.string.connection_error));
				} else if (error instanceof AuthFailureError) {
					// A substring check on the stored roles string, so users whose roles contain
					// ROLE_HOSPITAL_MANAGER get no toast for auth failures.
					if(!CommonUtils.getSP(context).getString("roles","").contains("ROLE_HOSPITAL_MANAGER"))
						AppUtil.showToast(context, context.getString(R.string.auth_error));
				} else if (error instanceof ServerError) {
					AppUtil.showToast(context, context.getString(R.string.server_error));

				} else if (error instanceof NetworkError) {
					AppUtil.showToast(context, context.getString(R.string.network_error));


				} else if (error instanceof ParseError) {

					AppUtil.showToast(context, context.getString(R.string.network_error));

				}
			}

		}
	}

}
