/*
 * Fills each incident row of a RecyclerView from one EmergencyInfo and wires the row's controls to
 * navigation, calling, an info dialog, a price dialog and a browser link. onBindViewHolder does
 * all per-row work: it sets the text fields, starts a background thread that reverse-geocodes the
 * drop point and posts the pickup and drop text back through a Handler, and sums trip prices into
 * a total. The click listeners close over the bound EmergencyInfo. The address TextView is tagged
 * with that object before the thread starts, so a late result meant for a recycled row is dropped.
 * The lat and lon given at construction are only forwarded to AmbulanceAllocationActivity when a
 * row is tapped.
 */
package com.ralvavio.ambulancemanager.adapters;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.activities.AmbulanceAllocationActivity;
import com.ralvavio.ambulancemanager.activities.IncidentsListActivity;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CircleTransform;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.pojos.AmbulanceTripPriceVO;
import com.ralvavio.ambulancemanager.pojos.EmergencyInfo;
import com.ralvavio.ambulancemanager.pojos.InfoItemVo;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class LICAdapter extends RecyclerView.Adapter<LICAdapter.ViewHolder> {

    /**
     * Fetched once from the activity in the constructor and read only when the price dialog builds
     * its ambulance type and request type labels.
     */
    private Resources resources;

    private Point p;

    private String lat;

    private String lon;

    /**
     * Serves as the Geocoder context, the context for toasts, and the source of resources.
     */
    private IncidentsListActivity listOfIncidentsActivity;

    private String[] emergencyStatus = {"Offline", "Ready", "In-Use", "",
            "Ambulance on the way", "Picked-Up", "Dropped"};

    /**
     * Holds the caller's list by reference, so getItemCount and getItem see any change the caller
     * makes to it. The caller must still notify the adapter so rows rebind.
     */
    private final List<EmergencyInfo> emergenciesList;

    /**
     * Must be called with a non-null activity, because its resources are read here at once.
     */
    public LICAdapter(IncidentsListActivity listOfIncidentsActivity, List<EmergencyInfo> emergenciesList ,String lat,String lon){
        this.listOfIncidentsActivity = listOfIncidentsActivity;
        this.lat = lat;
        this.lon = lon;
        this.emergenciesList = emergenciesList;
        resources = listOfIncidentsActivity.getResources();
    }

    @Override
    public LICAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.li_rv_item, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final LICAdapter.ViewHolder holder, int position) {

        // Declared final so every listener and the geocoding Runnable below capture this same
        // object. The tag check in the handler compares against it by identity.
        final EmergencyInfo emergencyInfoVO =emergenciesList.get(position);

        // The time is formatted as 12-hour clock with an AM/PM marker in English, e.g. 14:05
        // becomes "02:05 PM".
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);

        final ArrayList<AmbulanceTripPriceVO> tripPriceVOArrayList;

        // Request type 2 gives "Ambulance Request  | 02:05 PM". Any other type gives "#: " plus
        // the token, or nothing when the token is null, e.g. "#: abc | 02:05 PM".
        String tokenizedUrl=emergencyInfoVO.getRequestType() == 2? "Ambulance Request " + " | " + sdf.format(emergencyInfoVO.getInitiatedDate()):
                "#: "+(emergencyInfoVO.getTokenizedUrl() != null? emergencyInfoVO.getTokenizedUrl():"") + " | " + sdf.format(emergencyInfoVO.getInitiatedDate());
        holder. tvTokenizedUrl.setText(CommonUtils.getUnderLinedText(tokenizedUrl));

        holder.tvName.setText(emergencyInfoVO.getPatient().getFirstName() + " "
                + emergencyInfoVO.getPatient().getLastName());

        // Gender 1 shows "Male" and every other value, including 0, shows "Female".
        holder.tvAgeGender.setText(CommonUtils.convertToAge(emergencyInfoVO.getPatient().getDateOfBirth()) + " | "+
                (emergencyInfoVO.getPatient().getGender() == 1? "Male": "Female"));
        // An empty or null ambulance number is passed as an empty string, so the field is blanked
        // on recycled rows and not left showing an older number.
        holder.tvAmbulanceVehicleNumber.setText(CommonUtils.getUnderLinedText(!TextUtils.isEmpty(emergencyInfoVO.getAmbulanceNo())?emergencyInfoVO.getAmbulanceNo():""));
        holder. ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseLogAnalyticsEvents.createCustomEvent("MAPS_NAVIGATION_CLICKED");
                // The patient coordinates are joined as "google.navigation:q=<lat>,<long>", so lat
                // 1.5 and long 2.5 give "google.navigation:q=1.5,2.5".
                CommonUtils.startMapIntentActivity(v.getContext(), Uri.parse ("google.navigation:q=" + emergencyInfoVO.getPatientLat() + "," + emergencyInfoVO.getPatientLong()));
            }
        });

        // Statuses 4, 5 and 6 each show their own sentence. Any other status hides the view, which
        // also clears what a recycled row showed before.
        if (emergencyInfoVO.getDriverStatus() == 4) {
            holder.tvIncidentStatus.setVisibility(View.VISIBLE);
            holder.tvIncidentStatus.setText("Ambulance is on the way to pick up");
        } else if (emergencyInfoVO.getDriverStatus() == 5) {
            holder.tvIncidentStatus.setVisibility(View.VISIBLE);
            holder.tvIncidentStatus.setText("Picked up by the ambulance");
        } else if (emergencyInfoVO.getDriverStatus() == 6) {
            holder.tvIncidentStatus.setVisibility(View.VISIBLE);
            holder.tvIncidentStatus.setText("Has been dropped at hospital");
        } else {
            holder.tvIncidentStatus.setVisibility(View.GONE);
        }
        // Geocoder.getFromLocation does blocking I/O, so the lookup runs on a new thread each time
        // a row is bound. After the pickup address set at bind, the TextView is only updated
        // through the handler below.
        final Runnable r = new Runnable() {
            public void run() {
                try {
                    // The drop address is looked up only when both destination coordinates are
                    // present. Otherwise only the pickup line is posted.
                    if (emergencyInfoVO.getDestinationLat() != null && emergencyInfoVO.getDestinationLon() != null) {

                        Geocoder geocoder = new Geocoder(listOfIncidentsActivity, Locale.getDefault());
                        List<Address> addresses = null;
                        try {
                            // Only the first match is requested and used. An empty result makes
                            // get(0) throw. A non-numeric coordinate makes parseDouble throw.
                            // Neither is an IOException, so both reach the outer Throwable catch,
                            // and tvAddress keeps the pickup address set at bind.
                            addresses = geocoder.getFromLocation(Double.parseDouble(emergencyInfoVO.getDestinationLat()),
                                    Double.parseDouble(emergencyInfoVO.getDestinationLon()), 1);
                            ArrayList<String> addressList = new ArrayList<>();

                            if (addresses.get(0).getAddressLine(0) != null) {
                                addressList.add(addresses.get(0).getAddressLine(0));
                            }

                            if (addresses.get(0).getLocality() != null) {
                                addressList.add(addresses.get(0).getLocality());
                            }

                            if (addresses.get(0).getAdminArea() != null) {
                                addressList.add(addresses.get(0).getAdminArea());
                            }

                            if (addresses.get(0).getCountryName() != null) {
                                addressList.add(addresses.get(0).getCountryName());
                            }
                            if (addresses.get(0).getPostalCode() != null) {
                                addressList.add(addresses.get(0).getPostalCode());
                            }
                            String doctorAddressNew = "";
                            // Non-null parts are joined with a bare comma and no trailing comma,
                            // e.g. parts "A", "B" and "C" become "A,B,C". A single part is used as
                            // is.
                            for (int i = 0; i < addressList.size(); i++) {
                                if (addressList.size() - 1 == i) {
                                    doctorAddressNew = doctorAddressNew + addressList.get(i);
                                } else {
                                    doctorAddressNew = doctorAddressNew + addressList.get(i) + ",";
                                }
                            }
                            Timber.tag("dest address->").e(doctorAddressNew);
                            // The posted text repeats the pickup line that bind already set and
                            // adds a blank line and the drop address below it.
                            String bThreadMsg = "Pickup at\n" + emergencyInfoVO.getInitiatedAddress() + "\n\n"
                                    + "Drop at\n" + doctorAddressNew;
                            threadMsg(bThreadMsg);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    } else {
                        String bThreadMsg = "Pickup at\n" + emergencyInfoVO.getInitiatedAddress();
                        threadMsg(bThreadMsg);
                    }
                } catch (Throwable t) {
                    // Every failure in the lookup ends here and is only logged, so the row keeps
                    // the pickup text set at bind.
                    Timber.tag("Animation").i("Thread  exception %s", t);
                }
            }

            // Handler is used to get message from the Runnable thread
            private final Handler handler = new Handler() {
                // The Handler is built when this Runnable is constructed inside onBindViewHolder,
                // so it uses the looper of the binding thread and this method runs there, not on
                // the lookup thread.
                public void handleMessage(Message msg) {
                    String aResponse = msg.getData().getString("message");
                    // The tag is compared by identity. If the holder was rebound to another
                    // incident before the lookup finished, the tag no longer matches and the stale
                    // address is discarded.
                    if ((aResponse != null) && holder.tvAddress.getTag() == emergencyInfoVO) {
                        holder.tvAddress.setText(aResponse);
                    }
                }
            };

            // A null or empty text is never sent. The value travels in a Bundle under "message",
            // the key handleMessage reads.
            private void threadMsg(String msg) {
                if (msg != null && !msg.equals("")) {

                    Message msgObj = handler.obtainMessage();
                    Bundle b = new Bundle();
                    b.putString("message", msg);
                    msgObj.setData(b);
                    handler.sendMessage(msgObj);

                }
            }

        };
        // The tag must be set before the thread starts, or a fast lookup could fail the identity
        // check in the handler. The pickup text is shown at once and replaced only if a drop
        // address arrives.
        holder.tvAddress.setTag(emergencyInfoVO);
        holder.tvAddress.setText("Pickup at\n" + emergencyInfoVO.getInitiatedAddress());
        // A new thread is started on every bind and none is cancelled. Results from older binds of
        // the same holder are rejected by the tag check.
        Thread addressThread = new Thread(r);
        addressThread.start();

        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseLogAnalyticsEvents.createCustomEvent("INCIDENT_CALL_BUTTON_CLICKED");
                // The call starts only when a mobile number is present. A null number does nothing
                // beyond logging the event.
                if(emergencyInfoVO.getInitiatorMobileNo()!= null) {
                    CommonUtils.startCallIntentActivity(view.getContext(), emergencyInfoVO.getInitiatorMobileNo());
                }
            }
        });

        holder.ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built afresh on each tap from the view's context, with no title
                // and full width, set after setContentView.
                final Dialog dialog= new Dialog(view.getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.incident_info_dialog);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                TextView cancel=(TextView) dialog.findViewById(R.id.tv_cancel_button);
                LinearLayout infoll = dialog.findViewById(R.id.infoll);
                TextView topHeader = dialog.findViewById(R.id.tv_top_header);
                final ArrayList<InfoItemVo> remarkTextList = new ArrayList<>();

                // Remarks and conversation address each add a row only when non-empty. With
                // neither, the dialog shows only its cancel button.
                if(emergencyInfoVO.getEmergencyRemarks()!=null && !TextUtils.isEmpty(emergencyInfoVO.getEmergencyRemarks())){
                    remarkTextList.add(new InfoItemVo("Remarks", emergencyInfoVO.getEmergencyRemarks()));
                }
                if(emergencyInfoVO.getConversationAddress()!=null && !TextUtils.isEmpty(emergencyInfoVO.getConversationAddress())){
                    remarkTextList.add(new InfoItemVo("Conversation Address", emergencyInfoVO.getConversationAddress()));
                }

                for(int i = 0; i < remarkTextList.size(); i++){
                    // Inflated with a null parent and added to the dialog's container in list
                    // order, so Remarks always comes before Conversation Address.
                    View view1 = LayoutInflater.from(view.getContext()).inflate(R.layout.info_item, null, false);
                    TextView header = view1.findViewById(R.id.tv_header);
                    TextView text = view1.findViewById(R.id.tv_text);
                    header.setText(remarkTextList.get(i).getHeader() + " - ");
                    text.setText(remarkTextList.get(i).getText());
                    infoll.addView(view1);
                }
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        holder. tvTokenizedUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseLogAnalyticsEvents.createCustomEvent("INCIDENT_TOKEN_URL_CLICKED");
                // The link is opened only for a non-empty token, as SERVER_URL + "/et/" + token
                // with ACTION_VIEW.
                if(!TextUtils.isEmpty(emergencyInfoVO.getTokenizedUrl()) ){
                    String url=BuildConfig.SERVER_URL + "/et/" + emergencyInfoVO.getTokenizedUrl();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    v.getContext().startActivity(i);
                }
            }
        });

        setProfilePic(holder.ivProfilePic, emergencyInfoVO);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // Status 6 rows do not open allocation and show a toast. All other statuses open
                // AmbulanceAllocationActivity.
                if(emergencyInfoVO.getDriverStatus() != 6) {

                    BaseLogAnalyticsEvents.createCustomEvent("NAVIGATE_TO_AMBULANCE_ALLOCATION");

                    Intent toLoadIncidentDetailsActivity = new Intent(v.getContext(), AmbulanceAllocationActivity.class);

                    // String.valueOf turns a null token into the text "null", so the extra is
                    // never null.
                    toLoadIncidentDetailsActivity.putExtra("token", String.valueOf(emergencyInfoVO.getTokenizedUrl()));
                    toLoadIncidentDetailsActivity.putExtra("lat", lat);
                    toLoadIncidentDetailsActivity.putExtra("lon", lon);

                    // NEW_TASK with CLEAR_TOP starts the activity and, if it is already in the
                    // task, clears the activities above it.
                    toLoadIncidentDetailsActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    v.getContext().startActivity(toLoadIncidentDetailsActivity);

                } else {

                    Display.DisplayToast(listOfIncidentsActivity, "This Incident has already been addressed");
                }

            }
        });

        // The row total sums every price and sets the text on the last item. For example, prices
        // 500.0 and 250.0 show "Total : Rs.750.0", because double concatenation keeps ".0". An
        // empty list makes the views visible with an empty total. A null list leaves
        // visibility unchanged.
        tripPriceVOArrayList = emergencyInfoVO.getTripPriceVOs();
        double grandTotal = 0;
        // Cleared first so a recycled row does not keep the previous incident's total.
        holder.tvTotal.setText("");

        if (tripPriceVOArrayList != null) {
        holder.tvTotal.setVisibility(View.VISIBLE);
            holder.ivTotal.setVisibility(View.VISIBLE);

            for (int i = 0; i < tripPriceVOArrayList.size(); i++) {
                grandTotal = grandTotal + tripPriceVOArrayList.get(i).getPrice();

                // The text is set only on the last pass, after all prices are summed.
                if ((i + 1) == tripPriceVOArrayList.size()) {

                    holder.tvTotal.setText("Total : Rs." + grandTotal);

                }
            }

        }

        holder.ivTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast shows only when the ambulance type text is empty and either the
                // request type text is empty or there is no price list. For example, a non-empty
                // ambulance type opens the dialog even with a null list, which then has no price
                // rows.
                if (CommonUtils.getAmbulanceType(emergencyInfoVO.getAmbulanceType()).isEmpty() &&
                        (CommonUtils.getAmbulanceType(emergencyInfoVO.getAmbulanceRequestType()).isEmpty() || tripPriceVOArrayList == null)) {
                    Toast.makeText(listOfIncidentsActivity, "Pricing Details Not Available ", Toast.LENGTH_LONG).show();
                } else{
                    final Dialog dialog = new Dialog(view.getContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.priceamublance_details);
                    TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel_button);
                    TextView dialogAmbulanceType = (TextView) dialog.findViewById(R.id.dialogAmbulanceType);
                    TextView dialogRequestType = (TextView) dialog.findViewById(R.id.dialogRequestType);
                    LinearLayout infoll = dialog.findViewById(R.id.price_infoll);

                    dialogAmbulanceType.setText(resources.getString(R.string.ambulacne_type) + " " + emergencyInfoVO.getCategoryName() + " - " +
                            CommonUtils.getVehicleType(emergencyInfoVO.getVehicleType()));
                    dialogRequestType.setText(resources.getString(R.string.request_type) + " " +
                            CommonUtils.getAmbulanceRequestType(emergencyInfoVO.getAmbulanceRequestType()));

                    // This total is local to the dialog and summed again from the same list. It
                    // does not reuse the row total.
                    double grandTotal = 0;

                    if (tripPriceVOArrayList != null) {


                        for (int i = 0; i < tripPriceVOArrayList.size(); i++) {

                            View view1 = LayoutInflater.from(view.getContext()).inflate(R.layout.priclist_details, null, false);

                            TextView tvSpclityName = (TextView) view1.findViewById(R.id.tvSpclityName);
                            TextView tvSpclityPrice = (TextView) view1.findViewById(R.id.tvSpclityPrice);

                            int facilityId = tripPriceVOArrayList.get(i).getFacilityId();
                            grandTotal = grandTotal + tripPriceVOArrayList.get(i).getPrice();

                            // A non-empty facility name from the price item wins. Otherwise the
                            // name comes from CommonUtils.getFacilityName of the facility id.
                            if (tripPriceVOArrayList.get(i).getFacilityName() != null && tripPriceVOArrayList.get(i).getFacilityName().length()> 0) {
                                tvSpclityName.setText(tripPriceVOArrayList.get(i).getFacilityName());
                            }
                            else{
                                tvSpclityName.setText(CommonUtils.getFacilityName(facilityId));
                            }
                            // Prices are shown as plain double text, e.g. 250.0 shows "250.0".
                            tvSpclityPrice.setText(""+tripPriceVOArrayList.get(i).getPrice());

                            // Only the last inflated row shows the total row, so the total appears
                            // once below all prices. For 500.0 and 250.0 it reads "750.0".
                            if ((i + 1) == tripPriceVOArrayList.size()) {

                                TextView tvTotalPrice = (TextView) view1.findViewById(R.id.tvTotalPrice);
                                TableRow rowTotal = (TableRow) view1.findViewById(R.id.tableRowTotal);
                                rowTotal.setVisibility(View.VISIBLE);
                                tvTotalPrice.setText(""+grandTotal);
                            }

                            infoll.addView(view1);

                        }
                    }

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                        }
                    });


                    dialog.show();
                }
            }
        });

    }


    /**
     * Loads the picture for the incident's token from the server into the view through Picasso,
     * applying CircleTransform and showing the default picture while loading.
     */
    private void setProfilePic(final ImageView imageView, EmergencyInfo value){

        String URL = BuildConfig.SERVER_URL + "/EMTWebservices/getEmergencyProfilePic?token=" + value.getTokenizedUrl();
        Picasso.get()
                .load(URL)
                .transform(new CircleTransform())
                .placeholder(R.drawable.default_profile_pic)
                .into(imageView);
    }



    @Override
    public int getItemCount() {
        // Reads the size of the shared list at each call, so the count follows that list.
        return emergenciesList.size();
    }

    /**
     * Returns the list element at that position. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    public EmergencyInfo getItem(int position){
        return emergenciesList.get(position);
    }


    /**
     * Looks up every child view once when a row is inflated, so binding does not search the layout
     * again on each recycle.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTokenizedUrl;
        private TextView tvAmbulanceVehicleNumber;
        private TextView tvName;
        private TextView tvAgeGender;
        private TextView tvAddress;
        private ImageView ivLocation;
        private TextView tvIncidentStatus;
        private ImageView ivInfo;
        private ImageView ivProfilePic;
        private ImageView ivCall;
        private TextView tvTotal;
        private ImageView ivTotal;

        public ViewHolder(View v){
            super(v);
            tvTokenizedUrl = (TextView) v.findViewById(R.id.tv_incident_id);
            tvAmbulanceVehicleNumber = (TextView) v.findViewById(R.id.tv_ambulance_vehicle_number);
            tvName = (TextView) v.findViewById(R.id.textView2);
            tvAgeGender = (TextView) v.findViewById(R.id.textView3);
            tvAddress = (TextView) v.findViewById(R.id.textView4);
            ivLocation = (ImageView) v.findViewById(R.id.imageView4);
            tvIncidentStatus = (TextView) v.findViewById(R.id.tvIncidentStatus);
            ivInfo = (ImageView) v.findViewById(R.id.ivInfo);
            ivProfilePic = (ImageView) v.findViewById(R.id.imageView2);
            ivCall = (ImageView) v.findViewById(R.id.imageView5);
            tvTotal = (TextView) v.findViewById(R.id.tvTotal);
            ivTotal = (ImageView) v.findViewById(R.id.imViewTotal);
        }
    }
}
