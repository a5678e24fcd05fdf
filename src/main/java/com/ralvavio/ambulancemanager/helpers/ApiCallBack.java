/*
 * Callback for a request's response text or Volley error, each with an int reason.
 */
package com.ralvavio.ambulancemanager.helpers;

import com.android.volley.VolleyError;

public interface ApiCallBack {

    void onSuccessResponse(String response,int reason);
    public void onFailureResponse(VolleyError error, int reason);

}
