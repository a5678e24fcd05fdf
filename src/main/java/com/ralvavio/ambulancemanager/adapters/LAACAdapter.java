/*
 * Shows candidate ambulances for one emergency. Each row holds the ambulance's category and
 * vehicle type, plate, driver, branch, organisation and distance text, plus buttons to call the
 * driver, open navigation to the ambulance and allocate it. Allocation posts the token and
 * ambulance id to the server through VolleyRequester, with the allocation activity as the listener
 * for the reply. When the emergency already has a driver, the user must first confirm reallocation
 * in a dialog. The row whose ambulance id equals the emergency's current ambulance id gets a light
 * grey background.
 */
package com.ralvavio.ambulancemanager.adapters;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.AmbulanceAllocationActivity;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.AmbulanceDetailsVO;
import com.ralvavio.ambulancemanager.pojos.EmergencyInfoVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LAACAdapter extends RecyclerView.Adapter<LAACAdapter.ViewHolder> {

    private static final String TAG = "LAACAdapter";
    private final Context context;
    /**
     * Held by reference; getItemCount and getItem read it directly, so changes to the caller's
     * list show once the caller notifies the adapter.
     */
    private ArrayList<AmbulanceDetailsVO> ambulancesList;
    /**
     * The login token sent as the "token" parameter of each allocation request.
     */
    private String token;
    private boolean isDriverAssigned;
    /**
     * The emergency being served. Its driver-assigned flag picks the allocation path, and its
     * ambulance id picks the highlighted row.
     */
    private EmergencyInfoVO emergencyInfoVO;
    private TaskListner ambulanceAllocationActivity;


    /**
     * The activity is stored twice: as the Context used for the dialog and as the TaskListner that
     * receives the allocation reply, so it serves as both.
     */
    public LAACAdapter(AmbulanceAllocationActivity context, EmergencyInfoVO emergencyInfoVO, ArrayList<AmbulanceDetailsVO> ambulancesList, String token) {

        this.ambulancesList = ambulancesList;
        this.token = token;
        this.isDriverAssigned = isDriverAssigned;
        this.emergencyInfoVO = emergencyInfoVO;
        this.context = context;
        this.ambulanceAllocationActivity = context;

    }
    private String[] ambulanceCategories = {"ALSA", "BLSA", "PTA"};

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.laa_rv_item, viewGroup, false);

        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
         final AmbulanceDetailsVO ambulanceDetailsVO = ambulancesList.get(position);
        // The label joins the category name and the vehicle type text from CommonUtils with " - "
        // between them.
        viewHolder.tvAmbulanceCategory.setText(ambulanceDetailsVO.getCategoryName()+" - "+ CommonUtils.getVehicleType(ambulanceDetailsVO.getVehicleType()));
        viewHolder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read at tap time from the ambulance captured for this bind.
                CommonUtils.startCallIntentActivity(view.getContext(),ambulanceDetailsVO.getDriverPhoneNo());
            }
        });
        // Plate, driver, branch and organisation are shown as they are; a null value shows an
        // empty view, since TextView treats null text as empty.
        viewHolder.tvAmbulanceVehicleNumber.setText(ambulanceDetailsVO.getLicensePlateNo());
        viewHolder.tvDriverName.setText(ambulanceDetailsVO.getDriverName());
         viewHolder.tvBranch.setText(ambulanceDetailsVO.getOrgBranch());
         viewHolder.tvOrgName.setText(ambulanceDetailsVO.getOrgName());
         viewHolder.ivLocation.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Log event
                 BaseLogAnalyticsEvents.createCustomEvent("MAPS_NAVIGATION_CLICKED");

                // The URI has the form google.navigation:q=lat,long, built from the ambulance's
                // stored coordinate strings. For example, latitude 12.9 and longitude 77.6 give
                // q=12.9,77.6.
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+ambulanceDetailsVO.getLatitude()+","+ambulanceDetailsVO.getLongitude());
                 CommonUtils.startMapIntentActivity(view.getContext(),gmmIntentUri);
             }
         });
        // Distance and time come ready-made from the ambulance object; no request is made here.
        viewHolder.tvDistanceAndTimeFromLocation.setText(ambulanceDetailsVO.getDistanceTime());
        // Re-enabled on every bind because the direct-allocation path disables it. Without this, a
        // recycled holder would keep a disabled button while showing a different ambulance.
        viewHolder.llAllocateAmbulance.setEnabled(true);
        viewHolder.llAllocateAmbulance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The flag is read at tap time, so it reflects the emergency object as it is then,
                // not as it was when the row was bound.
                if(emergencyInfoVO.isDriverAssigned()) {
                    // The dialog uses the activity as its context; an Activity context is needed
                    // for the dialog window to show.
                    AlertDialog.Builder builder = new AlertDialog.Builder((Context) ambulanceAllocationActivity);
                    builder.setMessage("Ambulance has already been assigned to this incident,do you want to reallocate an ambulance to it?");

                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            BaseLogAnalyticsEvents.createCustomEvent("INCIDENT_ALLOCATED");
                            // On confirmation, allocation proceeds as in the direct path, but the
                            // row is left enabled.
                            allocateAmbulance(ambulanceDetailsVO);
                        }
                    });
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // Declining only closes the dialog; nothing is sent.
                            dialog.dismiss();
                        }
                    });
                    builder.create();
                    builder.show();
                } else {
                    // With no prior assignment, allocation happens at once and the row's item view
                    // and allocate button are disabled.
                    allocateAmbulance(ambulanceDetailsVO);
                    viewHolder.llAllocateAmbulance.setEnabled(false);
                    viewHolder.itemView.setEnabled(false);
                    viewHolder.itemView.setClickable(false);
                }
            }
        });

        // Checked on every bind, with both branches setting a colour, because a recycled card
        // would otherwise keep the grey of a previously highlighted row.
        if(emergencyInfoVO.getAmbulanceId()==ambulanceDetailsVO.getAmbulanceId()){
            viewHolder.parentLayout.setBackgroundColor(Color.LTGRAY);
        }else{
            viewHolder.parentLayout.setBackgroundColor(Color.WHITE);
        }

    }

    /**
     * Posts the allocation to /EMTWebservices/allocateEmergencyToAmbulance. The VolleyRequester is
     * built with the activity as its listener, so any handling of the reply happens there, not in
     * this adapter.
     */
    private void allocateAmbulance(AmbulanceDetailsVO ambulanceDetailsVO){

        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // Only the token and the ambulance id are sent; the emergency itself is not named in the
        // parameters.
        params.put("ambulanceId", String.valueOf(ambulanceDetailsVO.getAmbulanceId()));
        new VolleyRequester(ambulanceAllocationActivity).StringRequester("/EMTWebservices/allocateEmergencyToAmbulance", 0, params, 0);


    }
    private void getDistanceAndTime(AmbulanceDetailsVO ambulanceDetailsVO, TextView tvDistanceAndTimeFromLocation){
        if(!TextUtils.isEmpty(ambulanceDetailsVO.getLatitude())&&!TextUtils.isEmpty(ambulanceDetailsVO.getLongitude())&&!ambulanceDetailsVO.getLatitude().equalsIgnoreCase("0") && !ambulanceDetailsVO.getLongitude().equalsIgnoreCase("0")) {
            String distUrl = BuildConfig.MAPS_URL + "/maps/api/distancematrix/json?origins=" + emergencyInfoVO.getPatientLat() + "," + emergencyInfoVO.getPatientLong() + "&destinations=" + ambulanceDetailsVO.getLatitude() + "," + ambulanceDetailsVO.getLongitude() + "&key=" + context.getResources().getString(R.string.google_api_key);
            EMT.getInstance().addToRequestQueue(createDistanceRequest(distUrl, tvDistanceAndTimeFromLocation));
        }
    }



    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The size of the held list; an empty list gives an empty view.
        return ambulancesList.size();
    }

    /**
     * Returns the ambulance at a position; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public AmbulanceDetailsVO getItem(int position) {
        return ambulancesList.get(position);
    }


    private StringRequest createDistanceRequest(String url, final TextView tvDistanceAndTimeFromLocation) {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "createTimeCalRequestToDestination response " + response);
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("OK")) {
                        Log.d(TAG, "OK");

                        JSONArray jsonArray = jsonObject.getJSONArray("rows");
                        jsonObject = jsonArray.getJSONObject(0);
                        jsonArray = jsonObject.getJSONArray("elements");
                        jsonObject = jsonArray.getJSONObject(0);
                        JSONObject distanceObject = jsonObject.getJSONObject("distance");
                        JSONObject durationObject = jsonObject.getJSONObject("duration");
                        tvDistanceAndTimeFromLocation.setText("To Incident: "+distanceObject.get("text") + " , " + durationObject.get("text"));
                    }
                } catch (JSONException e) {
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = CommonUtils.getLoginHeader();
                return header;
            }
        };
        int timeout = 10000; //milliseconds
        RetryPolicy policy = new DefaultRetryPolicy(timeout, 0, 0);
        stringRequest.setRetryPolicy(policy);
        return stringRequest;
    }
    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDriverName;
        private final TextView tvIncidentId;
        private final TextView tvAmbulanceCategory;
        private final TextView tvBranch;
        private final TextView tvOrgName;
        private final TextView tvDistanceAndTimeFromLocation;
        private final TextView tvAmbulanceVehicleNumber;
        private CardView parentLayout;
        private ImageView ivLocation;
        private ImageView ivCall;
        private LinearLayout llAllocateAmbulance;

        public ViewHolder(View v) {
            super(v);
            // Views are looked up once per holder. The driver name, branch, distance, plate and
            // the location and call icons use generic textView and imageView ids from laa_rv_item.
            tvDriverName = (TextView) v.findViewById(R.id.textView2);
            tvIncidentId = (TextView) v.findViewById(R.id.tv_incident_id);
            tvAmbulanceCategory = (TextView) v.findViewById(R.id.tv_ambulance_type);
            tvBranch = (TextView) v.findViewById(R.id.textView3);
            tvOrgName = (TextView) v.findViewById(R.id.tv_org_name);
            ivLocation = (ImageView) v.findViewById(R.id.imageView4);
            ivCall = (ImageView) v.findViewById(R.id.imageView5);
            tvDistanceAndTimeFromLocation = (TextView) v.findViewById(R.id.textView4);
            tvAmbulanceVehicleNumber = (TextView) v.findViewById(R.id.textView5);
            llAllocateAmbulance = (LinearLayout) v.findViewById(R.id.ll_allocate_ambulance);
            parentLayout = (CardView) v.findViewById(R.id.parent_layout);
        }


    }
}
