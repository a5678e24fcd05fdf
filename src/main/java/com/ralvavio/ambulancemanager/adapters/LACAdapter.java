/*
 * Binds a list of ambulance records into RecyclerView rows, each inflated from la_rv_item and held
 * by ViewHolder so view lookups run once per row view rather than on every bind. onBindViewHolder
 * reads one AmbulanceDetailsVO and fills the text fields. It also switches icons and facility
 * badges by visibility and attaches click listeners that open a tracking page or a map, dial the
 * driver, or show a facilities dialog. The list and context come from the caller by reference and
 * the adapter does not change the list, so callers must notify the adapter after changing it. A
 * status of 111 passed to the three-argument constructor adds an ambulance status line to each
 * row.
 */
package com.ralvavio.ambulancemanager.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.pojos.AmbulanceDetailsVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LACAdapter extends RecyclerView.Adapter<LACAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount and getItem read it directly, so its size must match what
     * the RecyclerView was last told.
     */
    private final List<AmbulanceDetailsVO> ambulanceList;
    private Context activity;
    /**
     * Defaults to -1, which is not 111, so rows built through the two-argument constructor hide
     * the ambulance status text.
     */
    private int status = -1;

    public LACAdapter(Context activity, List<AmbulanceDetailsVO> ambulanceList) {
        this.ambulanceList = ambulanceList;
        this.activity = activity;
    }

    /**
     * Same as the two-argument form but keeps a status value; only 111 changes binding, by
     * revealing tv_ambulance_status in every row.
     */
    public LACAdapter(Context activity, List<AmbulanceDetailsVO> ambulanceList, int status) {
        this.ambulanceList = ambulanceList;
        this.activity = activity;
        this.status = status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the XML layout params apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.la_rv_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry returns before any view is touched, so the holder keeps whatever an earlier
        // bind put in it.
        final AmbulanceDetailsVO ambulanceDetailsVO = ambulanceList.get(position);
        if (null == ambulanceDetailsVO) {
            return;
        }

        // Example: plate KA01 with an empty driver name gives "KA01 - No Driver"; with no plate,
        // only the driver part or "No Driver" is shown.
        if (null != ambulanceDetailsVO.getLicensePlateNo()) {
            holder.tvAmbulanceNoAndDriverName.setText(
                    ambulanceDetailsVO.getLicensePlateNo() + " - "
                            + (TextUtils.isEmpty(ambulanceDetailsVO.getDriverName()) ? "No Driver" : ambulanceDetailsVO.getDriverName()));
        } else {
            holder.tvAmbulanceNoAndDriverName.setText(
                    (TextUtils.isEmpty(ambulanceDetailsVO.getDriverName()) ? "No Driver" : ambulanceDetailsVO.getDriverName()));
        }

        holder.tvIncidentId.setText(ambulanceDetailsVO.getEmergencyToken());

        // The branch is appended after a comma only when non-empty; a null org name is
        // concatenated as the text "null".
        holder.tvOrgName.setText(
                ambulanceDetailsVO.getOrgName() +
                        (TextUtils.isEmpty(ambulanceDetailsVO.getOrgBranch()) ? "" : ", " + ambulanceDetailsVO.getOrgBranch()));

        // Visibility depends on latitude alone, so a row with a latitude but no longitude still
        // shows the location icon.
        if (TextUtils.isEmpty(ambulanceDetailsVO.getLatitude())) {
            holder.ivLocation.setVisibility(View.GONE);
        } else {
            holder.ivLocation.setVisibility(View.VISIBLE);
        }

        // The listener is reattached on each bind so it captures this row's record rather than the
        // one the recycled holder showed before.
        holder.ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("location type - ", ambulanceDetailsVO.getLocationType() + "");
                // Location type 2 opens an external tracking page in a browser, built from the
                // lower-cased plate number; any other type opens a map query at the stored
                // coordinates.
                if (ambulanceDetailsVO.getLocationType() == 2) {
                    BaseLogAnalyticsEvents.createCustomEvent("GPS_TRACKER_CLICKED");
                    String url = "https://tracking.example/VTS/LiveTrack/?accountID=ACCOUNT_ID&vehicleID=" + ambulanceDetailsVO.getLicensePlateNo().toLowerCase();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                } else {
                    BaseLogAnalyticsEvents.createCustomEvent("MAPS_NAVIGATION_CLICKED");

                    // The geo URI centres on 0,0 but the q parameter carries the real point, e.g.
                    // geo:0,0?q=12.9,77.6, so map apps search for and pin that point.
                    String uri = "geo:0,0?q=" + ambulanceDetailsVO.getLatitude() + "," + ambulanceDetailsVO.getLongitude();
                    CommonUtils.startMapIntentActivity(v.getContext(), Uri.parse(uri));
                }
            }
        });
        ambulanceDetailsVO.getFullAddress();

        Display.Log.d("####", "Making google call to get the address");
        // Both coordinates must be non-null and non-empty before parsing, and a non-numeric string
        // makes parseDouble throw NumberFormatException, which nothing here catches; otherwise the
        // lookup is called with 0.0, 0.0 and its result still replaces tvAddress.
        if (null != ambulanceDetailsVO.getLatitude() && !ambulanceDetailsVO.getLatitude().isEmpty() && null != ambulanceDetailsVO.getLongitude() && !ambulanceDetailsVO.getLongitude().isEmpty()) {
            double latitude = Double.parseDouble(ambulanceDetailsVO.getLatitude());
            double longitude = Double.parseDouble(ambulanceDetailsVO.getLongitude());
            String sourceAddress = AppUtil.getAddressFromLatLang(latitude, longitude, activity);
            holder.tvAddress.setText(sourceAddress);
        } else {
            String sourceAddress = AppUtil.getAddressFromLatLang(0.0, 0.0, activity);
            holder.tvAddress.setText(sourceAddress);
        }


        // TextUtils.isEmpty treats null and "" alike, so either hides the call icon.
        if (TextUtils.isEmpty(ambulanceDetailsVO.getDriverPhoneNo())) {
            holder.ivCall.setVisibility(View.GONE);
        } else {
            holder.ivCall.setVisibility(View.VISIBLE);
        }

        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.startCallIntentActivity(v.getContext(), ambulanceDetailsVO.getDriverPhoneNo());

            }
        });
        // When getVehicleType yields null or empty, only the category is shown; otherwise the
        // category, " - " and the vehicle type text are joined.
        if (TextUtils.isEmpty(CommonUtils.getVehicleType(ambulanceDetailsVO.getVehicleType()))) {
            holder.tvAmbulanceType.setText(ambulanceDetailsVO.getCategoryName());
        } else {
            holder.tvAmbulanceType.setText(ambulanceDetailsVO.getCategoryName() + " - " + CommonUtils.getVehicleType(ambulanceDetailsVO.getVehicleType()));
        }

        // Driver statuses 4 and 5 each show a fixed sentence; any other value hides the line so a
        // recycled row does not keep an earlier status.
        if (ambulanceDetailsVO.getDriverStatus() == 4) {
            holder.tvDriverStatus.setVisibility(View.VISIBLE);
            holder.tvDriverStatus.setText("On the way to attend the incident");
        } else if (ambulanceDetailsVO.getDriverStatus() == 5) {
            holder.tvDriverStatus.setVisibility(View.VISIBLE);
            holder.tvDriverStatus.setText("Incident picked up");

        } else {
            holder.tvDriverStatus.setVisibility(View.GONE);
        }

        // Each badge is set to VISIBLE or GONE on every bind so a recycled row never keeps a badge
        // from another ambulance.
        holder.oxygen_ll.setVisibility(ambulanceDetailsVO.isOxygen() ? View.VISIBLE : View.GONE);
        holder.wheelchair_ll.setVisibility(ambulanceDetailsVO.isWheelChair() ? View.VISIBLE : View.GONE);
        holder.ventilator_ll.setVisibility(ambulanceDetailsVO.isVentilator() ? View.VISIBLE : View.GONE);
        holder.ac_ll.setVisibility(ambulanceDetailsVO.isAirConditioner() ? View.VISIBLE : View.GONE);
        // Both lists are rebuilt on each bind and captured by the more_ll listener below; they
        // decide whether the more control appears and what the dialog lists.
        ArrayList<String> fecilities_list = new ArrayList<String>();
        ArrayList<String> info_list = new ArrayList<String>();
        // Empty strings are skipped the same as null, so a blank model never yields a bare "Model
        // - " entry.
        if (ambulanceDetailsVO.getMakeAndModel() != null && ambulanceDetailsVO.getMakeAndModel().length()!=0) {
            info_list.add("Model - " + ambulanceDetailsVO.getMakeAndModel());
        }
        if (ambulanceDetailsVO.getYearOfManufacture() != null && ambulanceDetailsVO.getYearOfManufacture().length()!=0) {
            info_list.add("Manufacture of Year - " + ambulanceDetailsVO.getYearOfManufacture());
        }


        if (ambulanceDetailsVO.isEMTAvailability()) {
            fecilities_list.add("EMT Availability");
        }
        if (ambulanceDetailsVO.isFreezerBox()) {
            fecilities_list.add("Freezer Box");
        }
        if (ambulanceDetailsVO.isStretcher()) {
            fecilities_list.add("Stretcher");
        }
        if (ambulanceDetailsVO.isAED()) {
            fecilities_list.add("AED");
        }
        // Zero or negative capacity is left out of the list.
        if (ambulanceDetailsVO.getSeatingCapacityNumber() > 0) {
            fecilities_list.add("Seating Capacity Number - " + ambulanceDetailsVO.getSeatingCapacityNumber());
        }
        // Example: a vehicle with only a stretcher gives one facility entry and no info entries,
        // so more_ll shows and the dialog later hides the info heading.
        holder.more_ll.setVisibility(fecilities_list.size() > 0 || info_list.size() > 0 ? View.VISIBLE : View.GONE);
        holder.more_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new Dialog is built on each click from the clicked view's context;
                // FEATURE_NO_TITLE has to be requested before setContentView, or Android throws.
                final Dialog dialog = new Dialog(v.getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_fecities_list);

                ImageView text_close = dialog.findViewById(R.id.text_close);
                TextView text_fecilities = dialog.findViewById(R.id.text_fecilities);
                TextView text_info = dialog.findViewById(R.id.text_info);
                ListView list_fecilities = dialog.findViewById(R.id.list_fecilities);
                ListView list_info = dialog.findViewById(R.id.list_info);

                // An empty list hides its heading and leaves its ListView without an adapter, so
                // that section shows nothing.
                if (fecilities_list.size() > 0) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(v.getContext(), R.layout.item, fecilities_list);
                    list_fecilities.setAdapter(adapter);
                } else {
                    text_fecilities.setVisibility(View.GONE);
                }
                if (info_list.size() > 0) {
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(v.getContext(), R.layout.item, info_list);
                    list_info.setAdapter(adapter);
                } else {
                    text_info.setVisibility(View.GONE);
                }

                // Here v is the close icon rather than the row; dismissal goes through the final
                // dialog reference captured above.
                text_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // Each record's status is mapped to text by CommonUtils.getAmbulancesStatus and shown only
        // for status 111; otherwise the view is hidden.
        if (status == 111) {
            holder.tv_ambulance_status.setVisibility(View.VISIBLE);
            holder.tv_ambulance_status.setText(CommonUtils.getAmbulancesStatus(ambulanceDetailsVO.getStatus()));
        } else {
            holder.tv_ambulance_status.setVisibility(View.GONE);
        }
    }


    /**
     * Builds but does not enqueue a Volley GET for the given URL, so the caller must add it to a
     * request queue. On success the body is parsed as JSON and the formatted_address of the first
     * element of results is written into tv. An empty results array leaves tv unchanged, and parse
     * errors are printed and swallowed.
     */
    private StringRequest getAddressRequest(String locationAddress, final TextView tv) {
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, locationAddress,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Display.DisplayLogD("getAddressRequest", response);
                        try {
                            JSONObject jsonRoot = new JSONObject(response);
                            JSONArray jsonArray = jsonRoot.getJSONArray("results");
                            JSONObject jsonObject = null;
                            if (jsonArray.length() > 0) {
                                jsonObject = jsonArray.getJSONObject(0);
                                String address = jsonObject.getString("formatted_address");
                                tv.setText(address);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network errors do nothing, so tv keeps its earlier text.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            // Returns an empty map, so no headers beyond Volley's defaults are added.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        // 20-second timeout, one retry, and backoff multiplier 1.0, so the retry also waits 20
        // seconds.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        return mStringRequest;
    }

    @Override
    public int getItemCount() {
        // Null entries are counted too; onBindViewHolder returns early for them.
        return ambulanceList.size();
    }


    /**
     * Returns the element straight from the backing list; an out-of-range position throws
     * IndexOutOfBoundsException from the list.
     */
    public AmbulanceDetailsVO getItem(int position) {
        return ambulanceList.get(position);
    }


    /**
     * Caches view lookups once per inflated row; the private fields are read directly by
     * onBindViewHolder in the enclosing class, which Java permits for nested classes.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvAmbulanceNoAndDriverName;
        private final TextView tvIncidentId;
        private final TextView tvOrgName;
        private final TextView tvBranch;
        private final TextView tvAmbulanceType;
        private final TextView tvDriverStatus;
        private final TextView tvAddress;
        private final TextView tv_ambulance_status;
        private ImageView ivLocation;
        private ImageView ivCall;

        private final LinearLayout oxygen_ll;
        private final LinearLayout wheelchair_ll;
        private final LinearLayout ventilator_ll;
        private final LinearLayout ac_ll;
        private final LinearLayout more_ll;


        public ViewHolder(View itemView) {
            super(itemView);
            // The generic ids map as follows: textView2 to plate and driver, textView3 to branch,
            // imageView4 to the location icon, imageView5 to the call icon, and textView4 to the
            // address.
            tvAmbulanceNoAndDriverName = itemView.findViewById(R.id.textView2);
            tvIncidentId = itemView.findViewById(R.id.tv_incident_id);
            tvAmbulanceType = itemView.findViewById(R.id.tv_ambulance_type);
            tvDriverStatus = itemView.findViewById(R.id.tv_driver_status);
            tvOrgName = itemView.findViewById(R.id.tv_org_name);
            tv_ambulance_status = itemView.findViewById(R.id.tv_ambulance_status);
            tvBranch = itemView.findViewById(R.id.textView3);
            ivLocation = itemView.findViewById(R.id.imageView4);
            ivCall = itemView.findViewById(R.id.imageView5);
            tvAddress = itemView.findViewById(R.id.textView4);

            oxygen_ll = itemView.findViewById(R.id.oxygen_ll);
            wheelchair_ll = itemView.findViewById(R.id.wheelchair_ll);
            ventilator_ll = itemView.findViewById(R.id.ventilator_ll);
            ac_ll = itemView.findViewById(R.id.ac_ll);
            more_ll = itemView.findViewById(R.id.more_ll);

        }

    }
}
