/*
 * Runs a form for entering one hospital branch: name, address, phone numbers, bed counts, email,
 * website, opening-time rows and photos. Address fields can be filled from the device's last known
 * location, which is handed to IntentServiceFetchAddress1 and comes back through
 * AddressResultReceiver. Timing rows exist twice: as child views of llAddTimings and as entries in
 * timingsCustomVos at the same index. Each row listener looks up that index at the moment it
 * fires. Photos are stored in the local database under orgBranchId and shown in the grid on each
 * resume. Saving validates the form and posts the branch as JSON; when the reply arrives, the
 * photos move to the returned id, the flattened timings are written locally and
 * AddFacilitiesActivity opens.
 */
package com.ralvavio.ambulancemanager.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.AdapterImages;
import com.ralvavio.ambulancemanager.adapters.AddTimingsAdapter;
import com.ralvavio.ambulancemanager.constants.Constants;
import com.ralvavio.ambulancemanager.constants.ServiceURLs;
import com.ralvavio.ambulancemanager.database.DatabaseHandlerNew;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.BaseLogAnalyticsEvents;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.AddTimingsVO;
import com.ralvavio.ambulancemanager.pojos.AddressVO;
import com.ralvavio.ambulancemanager.pojos.AvailabilityCapabilityVO;
import com.ralvavio.ambulancemanager.pojos.FileUploadImagesVO;
import com.ralvavio.ambulancemanager.pojos.OrgBranchVO;
import com.ralvavio.ambulancemanager.pojos.TimingsCustomVo;
import com.ralvavio.ambulancemanager.services.IntentServiceFetchAddress1;
import com.android.volley.Request;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for the views registered in findViews, so onClick switches on view
 * ids. It is also the TaskListner whose onTaskFinished handles the branch-save reply.
 */
public class AddHospitalDetailsActivity extends AppCompatActivity implements View.OnClickListener, TaskListner {

    /**
     * Decoded from the latest picked or captured image in onActivityResult; the grid shows images
     * read from the database, not this field.
     */
    Bitmap bitmap = null;
    /**
     * Uri of the file the camera is told to write into, or of the chosen gallery item. It goes
     * into the saved state because the activity can be recreated while the camera app is in front,
     * and onActivityResult then needs it to find the photo.
     */
    private Uri mImageCaptureUri;
    private TextView textLocateMe, addTiming;
    private EditText editName, editLocality, editAddress1, editAddress2, editCity, disteditDistrict, editState, editPincode, editReceptionNo, editOpdPno, editEmergencyPno, editLat, editLong, editEmail, editWebsite;
    private Spinner spinnerWebsite;
    private GridView gridView;
    private ProgressDialog mProgressDialog;
    private TextView textOpdPaste, textEmergencyPaste, textReceptionCopy, textHospBeds, tvEmergencyBeds, textUploadImages;
    private ImageView imageHospBedsMinus, imageHospBedsPlus, imageEmergencyBedsMinus, imageEmergencyBedsPlus;
    /**
     * Both start at 0 and change only in steps of 10 through the plus and minus buttons. The saved
     * branch reads the counters' displayed text, not these fields.
     */
    private int noOfHospitalBeds, noOfEmergencyBeds;
    private CheckBox checkbox24hrs;
    private ClipboardManager clipboard;
    private AddTimingsAdapter addTimingsAdapter;
    private RecyclerView recyclerView;
    /**
     * Replaced in findViews by a list holding one default entry, which is handed to
     * addTimingsAdapter.
     */
    private ArrayList<AddTimingsVO> mAddTimingsVOS = new ArrayList<>();
    private LinearLayout saveView, cancelView, llAddTimings;
    /**
     * Shares the value 1 with PICK_FROM_CAMERA and with the literal request code that openGallery
     * passes.
     */
    private static final int PICK_IMAGE_ID = 1;
    // A place holder to hold path.
    String path = "";
    /**
     * Local database handle, set in onCreate before the first onResume reads photos from it.
     */
    private DatabaseHandlerNew mDatabaseHandler;
    /**
     * onActivityResult treats any successful result other than PICK_FROM_FILE or
     * REQUEST_CHECK_SETTINGS as a camera shot. A result under this code therefore reads
     * mImageCaptureUri instead of the returned Intent.
     */
    private static final int PICK_FROM_CAMERA = 1;
    /**
     * Request code for the gallery chooser started from captureDialog; its result carries the
     * picked image's Uri in the Intent data.
     */
    private static final int PICK_FROM_FILE = 2;
    /**
     * Zero until an orgBranchId extra above zero arrives or the server's save reply supplies the
     * stored id. Photos and timings are keyed by whatever value it holds at the time.
     */
    private long orgBranchId;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Created just before each address lookup starts and passed to the service inside the Intent.
     */
    private AddressResultReceiver mResultReceiver;
    /**
     * Built only in onCreate, and only when a location permission is already granted. Both
     * location-settings checks read it.
     */
    private LocationRequest mLocationRequest;
    /**
     * Same value as the literal passed to startResolutionForResult in both failure listeners, so
     * onActivityResult can recognise the location-settings dialog's result.
     */
    private static final int REQUEST_CHECK_SETTINGS = 110;
    /**
     * Reassigned to each new row's boxes while rows are rebuilt, so after a rebuild they point to
     * the last row's boxes. The day listeners never read these fields.
     */
    private CheckBox mon,tue,wed,thu,fri,sat,sun;
    private int noOfTimingsRow = 0;
    /**
     * One entry per timing row, kept in the same order as the child views of llAddTimings.
     * Deleting a row removes the view and the entry at the same index so the two stay aligned.
     */
    ArrayList<TimingsCustomVo> timingsCustomVos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target Uri saved in onSaveInstanceState, so a camera result
        // delivered after recreation can still find its file.
        if (savedInstanceState != null) {
            mImageCaptureUri = savedInstanceState.getParcelable("mImageCaptureUri");
        }
        setContentView(R.layout.activity_add_hospital_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Replaces the VM policy with one that detects nothing, which also turns off the file-Uri
        // exposure check. captureDialog hands a file Uri to the camera app, which on newer
        // platform levels would otherwise throw when the Intent is sent.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        findViews();
        // The extra is taken only when it is above zero. Otherwise orgBranchId stays 0, the value
        // a branch has before the server stores it.
        if (getIntent() != null && getIntent().getLongExtra("orgBranchId", 0) > 0) {
            orgBranchId = getIntent().getLongExtra("orgBranchId", 0);
            Log.e("orgBranchId", orgBranchId + "");
        }

        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mDatabaseHandler = DatabaseHandlerNew.dbInit(getApplicationContext());
        // A result of 0 is PackageManager.PERMISSION_GRANTED, so either the fine or the coarse
        // permission is enough. Without either, mLocationRequest stays null and the grid gets no
        // item listener.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 || ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            createLocationRequest();
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mImageCaptureUri", mImageCaptureUri);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onActivityResult inserts a photo. The grid
        // is rebuilt from the database rows of the current orgBranchId, so new photos appear
        // without any other refresh.
        ArrayList<FileUploadImagesVO> arrayList = mDatabaseHandler.getFileUploadImages(orgBranchId);
        Log.e("uploadimages - > ", "" + arrayList.size());
        gridView.setAdapter(new AdapterImages(this, R.layout.adapter_upload_report_image, arrayList));
    }

    protected void createLocationRequest() {
        // Describes the accuracy wanted when the settings client checks whether location is on: an
        // interval of 1000 ms and priority 100, which is LocationRequest.PRIORITY_HIGH_ACCURACY.
        // No updates are requested with it here; both lookups use getLastLocation.
        this.mLocationRequest = new LocationRequest();
        this.mLocationRequest.setInterval(1000);
        this.mLocationRequest.setFastestInterval(1000);
        this.mLocationRequest.setPriority(100);
    }

    /**
     * Binds every form view and registers this activity as click listener. It also seeds the
     * adapter's timing list with one entry that covers the next four hours of today.
     */
    private void findViews() {
        editName = (EditText) findViewById(R.id.edit_name);
        editLocality = (EditText) findViewById(R.id.edit_locality);
        editAddress1 = (EditText) findViewById(R.id.edit_address_1);
        textLocateMe = (TextView) findViewById(R.id.text_locate_me);
        textLocateMe.setOnClickListener(this);
        editAddress2 = (EditText) findViewById(R.id.edit_address_2);
        spinnerWebsite = (Spinner) findViewById(R.id.spinner_website);
        gridView = (GridView) findViewById(R.id.grid_view_emergency_types);
        editCity = (EditText) findViewById(R.id.edit_city);
        disteditDistrict = (EditText) findViewById(R.id.distedit_district);
        editState = (EditText) findViewById(R.id.edit_state);
        editPincode = (EditText) findViewById(R.id.edit_pincode);
        editLat = (EditText) findViewById(R.id.edit_lat);
        editLong = (EditText) findViewById(R.id.edit_long);
        editReceptionNo = (EditText) findViewById(R.id.edit_reception_no);
        textReceptionCopy = (TextView) findViewById(R.id.text_reception_copy);
        editOpdPno = (EditText) findViewById(R.id.edit_opd_pno);
        textOpdPaste = (TextView) findViewById(R.id.text_opd_paste);
        editEmergencyPno = (EditText) findViewById(R.id.edit_emergency_pno);
        textEmergencyPaste = (TextView) findViewById(R.id.text_emergency_paste);
        imageHospBedsMinus = (ImageView) findViewById(R.id.image_hosp_beds_minus);
        textHospBeds = (TextView) findViewById(R.id.text_hosp_beds);
        imageHospBedsPlus = (ImageView) findViewById(R.id.image_hosp_beds_plus);
        imageEmergencyBedsMinus = (ImageView) findViewById(R.id.image_emergency_beds_minus);
        tvEmergencyBeds = (TextView) findViewById(R.id.tv_emergency_beds);
        imageEmergencyBedsPlus = (ImageView) findViewById(R.id.image_emergency_beds_plus);
        llAddTimings = (LinearLayout) findViewById(R.id.ll_add_timings);
        addTiming = (TextView) findViewById(R.id.add_timing);
        checkbox24hrs = (CheckBox) findViewById(R.id.checkbox_24hrs);
        editEmail = (EditText) findViewById(R.id.edit_email);
        editWebsite = (EditText) findViewById(R.id.edit_website);
        textUploadImages = (TextView) findViewById(R.id.text_upload_images);
        saveView = (LinearLayout) findViewById(R.id.save_view);
        cancelView = (LinearLayout) findViewById(R.id.cancel_view);
        textUploadImages.setOnClickListener(this);
        saveView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        llAddTimings.setOnClickListener(this);
        imageEmergencyBedsMinus.setOnClickListener(this);
        imageEmergencyBedsPlus.setOnClickListener(this);
        imageHospBedsMinus.setOnClickListener(this);
        imageHospBedsPlus.setOnClickListener(this);
        textReceptionCopy.setOnClickListener(this);
        textEmergencyPaste.setOnClickListener(this);
        textOpdPaste.setOnClickListener(this);
        addTiming.setOnClickListener(this);

        // Times use a 12-hour clock with AM/PM in English, the same pattern the time pickers
        // store; for example, 21:15 becomes "09:15 PM".
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        String mCurrentTime = dateFormat.format(Calendar.getInstance().getTime());
        Calendar calendar = Calendar.getInstance();
        // Field 10 is Calendar.HOUR, so this adds four hours and rolls past midnight: a 21:15
        // start gives an end of "01:15 AM".
        calendar.add(10, 4);
        String endTime = dateFormat.format(calendar.getTime());
        this.mAddTimingsVOS = new ArrayList<>();
        AddTimingsVO addTimingsVO = new AddTimingsVO();
        addTimingsVO.setStartTime(mCurrentTime);
        addTimingsVO.setEndTime(endTime);
        // The day is today's English three-letter short name, such as "Fri", unlike the upper-case
        // full day names that the timing rows use.
        addTimingsVO.setDayOfWeek(new SimpleDateFormat("EEE", Locale.ENGLISH).format(Calendar.getInstance().getTime()));
        this.mAddTimingsVOS.add(addTimingsVO);
        this.addTimingsAdapter = new AddTimingsAdapter(this, this.mAddTimingsVOS);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Adds one blank timing row, then rebuilds every row's view from timingsCustomVos and
            // binds fresh listeners. The first tap always adds, because an empty list has nothing
            // to check.
            case R.id.add_timing:
                boolean addFlag = true;

                // for check last added details are complete or not
                for (int i = 0; i < timingsCustomVos.size(); i++) {
                    if (timingsCustomVos.get(i).getStarttime().equals("--")) {
                        Log.e("start time",timingsCustomVos.get(i).getStarttime());
                        addFlag = false;
                        break;
                    } else if (timingsCustomVos.get(i).getEndtime().equals("--")) {
                        Log.e("end time",timingsCustomVos.get(i).getEndtime());
                        addFlag = false;
                        break;
                    } else if ((timingsCustomVos.get(i).getmAvailabilityCapabilityVOS() == null) || (timingsCustomVos.get(i).getmAvailabilityCapabilityVOS().size() == 0)) {
                        addFlag = false;
                        break;
                    }
                }

                // next row add only if last row details is filled completely.
                if (addFlag) {
                    CommonUtils.convertToJsonString(timingsCustomVos);

                    // timings object add in list
                    TimingsCustomVo timingsCustomVo = new TimingsCustomVo();
                    // "--" marks an unset time. Both the completeness check above and the row's
                    // time labels rely on that exact text.
                    timingsCustomVo.setStarttime("--");
                    timingsCustomVo.setEndtime("--");
                    // Starts with a non-null empty list. The day listeners and saveTimings depend
                    // on this, because they read the list without a null check.
                    timingsCustomVo.setmAvailabilityCapabilityVOS(new ArrayList());
                    timingsCustomVos.add(timingsCustomVo);

                    // clear all views for adding fresh views
                    llAddTimings.removeAllViews();
                    for (int s1 = 0; s1 < timingsCustomVos.size(); s1++) {
                        // Captured per row for the day listeners, which add to this same list
                        // object. It stays the row's own list even after other rows are deleted
                        // and the row's index shifts.
                        ArrayList<AvailabilityCapabilityVO> availabilityCapabilityVOS = timingsCustomVos.get(s1).getmAvailabilityCapabilityVOS();

                        // add dynamic views
                        LayoutInflater inflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        // Inflated without attaching. The row is appended at the end of this pass,
                        // so child order matches list order and indexOfChild yields the list
                        // index.
                        final View convertView = inflator.inflate(R.layout.adapter_add_timing_layout, llAddTimings, false);


                        final TextView start_time = convertView.findViewById(R.id.start_time);
                        final TextView end_time = convertView.findViewById(R.id.end_time);
                        final ImageView mActionView = convertView.findViewById(R.id.action_view);
                        mActionView.requestFocus();
                        // p1, p and position hold this row's index when a listener runs, as a
                        // deleted row moves the rows after it up.
                        mActionView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new AlertDialog.Builder(AddHospitalDetailsActivity.this)
                                        .setTitle("Confirmation")
                                        .setMessage("Do you really want to delete ?")
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // Looked up when the user confirms, so rows deleted
                                                // earlier still leave the right index. The view and
                                                // the entry are removed at that same index.
                                                int p1 = llAddTimings.indexOfChild(convertView);
                                                llAddTimings.removeViewAt(p1);
                                                timingsCustomVos.remove(p1);
                                            }})
                                        .setNegativeButton(android.R.string.no, null).show();
                            }
                        });
                        // Shows the stored time, which is "--" for the row just added.
                        start_time.setText(timingsCustomVos.get(s1).getStarttime());
                        end_time.setText(timingsCustomVos.get(s1).getEndtime());

                        mon = convertView.findViewById(R.id.mon);
                        tue = convertView.findViewById(R.id.tue);
                        wed = convertView.findViewById(R.id.wed);
                        thu = convertView.findViewById(R.id.thu);
                        fri = convertView.findViewById(R.id.fri);
                        sat = convertView.findViewById(R.id.sat);
                        sun = convertView.findViewById(R.id.sun);

                        // clear listeners before restoring the checked state
                        mon.setOnCheckedChangeListener(null);
                        tue.setOnCheckedChangeListener(null);
                        wed.setOnCheckedChangeListener(null);
                        thu.setOnCheckedChangeListener(null);
                        fri.setOnCheckedChangeListener(null);
                        sat.setOnCheckedChangeListener(null);
                        sun.setOnCheckedChangeListener(null);


                        // get and set data in checkbox
                        if (timingsCustomVos.get(s1).getmAvailabilityCapabilityVOS() != null) {
                            for (int i = 0; i < timingsCustomVos.get(s1).getmAvailabilityCapabilityVOS().size(); i++) {
                                if ((timingsCustomVos.get(s1).getmAvailabilityCapabilityVOS().get(i).getDayOfWeek()).contains("MONDAY")){
                                    mon.setChecked(true);
                                }
                                if ((timingsCustomVos.get(s1).getmAvailabilityCapabilityVOS().get(i).getDayOfWeek()).contains("TUESDAY")){
                                    tue.setChecked(true);
                                }
                                if ((timingsCustomVos.get(s1).getmAvailabilityCapabilityVOS().get(i).getDayOfWeek()).contains("WEDNESDAY")){
                                    wed.setChecked(true);
                                }
                                if ((timingsCustomVos.get(s1).getmAvailabilityCapabilityVOS().get(i).getDayOfWeek()).contains("THURSDAY")){
                                    thu.setChecked(true);
                                }
                                if ((timingsCustomVos.get(s1).getmAvailabilityCapabilityVOS().get(i).getDayOfWeek()).contains("FRIDAY")){
                                    fri.setChecked(true);
                                }
                                if ((timingsCustomVos.get(s1).getmAvailabilityCapabilityVOS().get(i).getDayOfWeek()).contains("SATURDAY")){
                                    sat.setChecked(true);
                                }
                                if ((timingsCustomVos.get(s1).getmAvailabilityCapabilityVOS().get(i).getDayOfWeek()).contains("SUNDAY")){
                                    sun.setChecked(true);
                                }
                            }
                        }

                        mon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                // Finds this row's index now, since earlier rows may have been
                                // deleted after this row was built.
                                int p = llAddTimings.indexOfChild(convertView);
                                // Each tick adds one entry and each untick removes one, so
                                // removing only the first entry named MONDAY keeps the two paired.
                                if (!b) {
                                    for (int i = 0; i< timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().size(); i++) {
                                        if (timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().get(i).getDayOfWeek().equals("MONDAY")) {
                                            timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().remove(i);
                                            break;
                                        }
                                    }
                                } else {
                                    // The new day entry copies the row's times as they are at the
                                    // moment of checking; saveTimings sets them again from the row.
                                    AvailabilityCapabilityVO vo = new AvailabilityCapabilityVO();
                                    vo.setDayOfWeek("MONDAY");
                                    vo.setStartTime(timingsCustomVos.get(p).getStarttime());
                                    vo.setEndTime(timingsCustomVos.get(p).getEndtime());

                                    // Appends to the list captured for this row;
                                    // setmAvailabilityCapabilityVOS then stores the same list
                                    // object back.
                                    availabilityCapabilityVOS.add(vo);
                                    timingsCustomVos.get(p).setmAvailabilityCapabilityVOS(availabilityCapabilityVOS);
                                }
                                CommonUtils.convertToJsonString(timingsCustomVos);
                            }
                        });
                        // Tuesday through Sunday repeat the Monday listener with their own
                        // upper-case day name. That name must match what the restore step above
                        // searches for.
                        tue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                int p = llAddTimings.indexOfChild(convertView);
                                if (!b) {
                                    for (int i = 0; i < timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().size(); i++) {
                                        if ((timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().get(i).getDayOfWeek()).equals("TUESDAY")) {
                                            timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().remove(i);
                                            break;
                                        }
                                    }
                                } else {
                                    AvailabilityCapabilityVO vo = new AvailabilityCapabilityVO();
                                    vo.setDayOfWeek("TUESDAY");
                                    vo.setStartTime(timingsCustomVos.get(p).getStarttime());
                                    vo.setEndTime(timingsCustomVos.get(p).getEndtime());

                                    availabilityCapabilityVOS.add(vo);
                                    timingsCustomVos.get(p).setmAvailabilityCapabilityVOS(availabilityCapabilityVOS);
                                }
                                CommonUtils.convertToJsonString(timingsCustomVos);
                            }
                        });
                        wed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                int p = llAddTimings.indexOfChild(convertView);
                                if (!b) {
                                    for (int i = 0; i < timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().size(); i++) {
                                        if ((timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().get(i).getDayOfWeek()).equals("WEDNESDAY")) {
                                            timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().remove(i);
                                            break;
                                        }
                                    }
                                } else {
                                    AvailabilityCapabilityVO vo = new AvailabilityCapabilityVO();
                                    vo.setDayOfWeek("WEDNESDAY");
                                    vo.setStartTime(timingsCustomVos.get(p).getStarttime());
                                    vo.setEndTime(timingsCustomVos.get(p).getEndtime());

                                    availabilityCapabilityVOS.add(vo);
                                    timingsCustomVos.get(p).setmAvailabilityCapabilityVOS(availabilityCapabilityVOS);
                                }
                                CommonUtils.convertToJsonString(timingsCustomVos);
                            }
                        });
                        thu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                int p = llAddTimings.indexOfChild(convertView);
                                if (!b) {
                                    for (int i = 0; i < timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().size(); i++) {
                                        if ((timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().get(i).getDayOfWeek()).equals("THURSDAY")) {
                                            timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().remove(i);
                                            break;
                                        }
                                    }
                                } else {
                                    AvailabilityCapabilityVO vo = new AvailabilityCapabilityVO();
                                    vo.setDayOfWeek("THURSDAY");
                                    vo.setStartTime(timingsCustomVos.get(p).getStarttime());
                                    vo.setEndTime(timingsCustomVos.get(p).getEndtime());

                                    availabilityCapabilityVOS.add(vo);
                                    timingsCustomVos.get(p).setmAvailabilityCapabilityVOS(availabilityCapabilityVOS);
                                }
                                CommonUtils.convertToJsonString(timingsCustomVos);
                            }
                        });
                        fri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                int p = llAddTimings.indexOfChild(convertView);
                                if (!b) {
                                    for (int i = 0; i< timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().size(); i++) {
                                        if (timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().get(i).getDayOfWeek().equals("FRIDAY")) {
                                            timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().remove(i);
                                            break;
                                        }
                                    }
                                } else {
                                    AvailabilityCapabilityVO vo = new AvailabilityCapabilityVO();
                                    vo.setDayOfWeek("FRIDAY");
                                    vo.setStartTime(timingsCustomVos.get(p).getStarttime());
                                    vo.setEndTime(timingsCustomVos.get(p).getEndtime());

                                    availabilityCapabilityVOS.add(vo);
                                    timingsCustomVos.get(p).setmAvailabilityCapabilityVOS(availabilityCapabilityVOS);
                                }
                                CommonUtils.convertToJsonString(timingsCustomVos);
                            }
                        });
                        sat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                int p = llAddTimings.indexOfChild(convertView);
                                if (!b) {
                                    for (int i = 0; i < timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().size(); i++) {
                                        if ((timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().get(i).getDayOfWeek()).equals("SATURDAY")) {
                                            timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().remove(i);
                                            break;
                                        }
                                    }
                                } else {
                                    AvailabilityCapabilityVO vo = new AvailabilityCapabilityVO();
                                    vo.setDayOfWeek("SATURDAY");
                                    vo.setStartTime(timingsCustomVos.get(p).getStarttime());
                                    vo.setEndTime(timingsCustomVos.get(p).getEndtime());

                                    availabilityCapabilityVOS.add(vo);
                                    timingsCustomVos.get(p).setmAvailabilityCapabilityVOS(availabilityCapabilityVOS);
                                }
                                CommonUtils.convertToJsonString(timingsCustomVos);
                            }
                        });
                        sun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                int p = llAddTimings.indexOfChild(convertView);
                                if (!b) {
                                    for (int i = 0; i< timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().size(); i++) {
                                        if (timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().get(i).getDayOfWeek().equals("SUNDAY")) {
                                            timingsCustomVos.get(p).getmAvailabilityCapabilityVOS().remove(i);
                                            break;
                                        }
                                    }
                                } else {
                                    AvailabilityCapabilityVO vo = new AvailabilityCapabilityVO();
                                    vo.setDayOfWeek("SUNDAY");
                                    vo.setStartTime(timingsCustomVos.get(p).getStarttime());
                                    vo.setEndTime(timingsCustomVos.get(p).getEndtime());

                                    availabilityCapabilityVOS.add(vo);
                                    timingsCustomVos.get(p).setmAvailabilityCapabilityVOS(availabilityCapabilityVOS);
                                }
                                CommonUtils.convertToJsonString(timingsCustomVos);
                            }
                        });

                        // Opens a picker set to the current time, in 24-hour mode only if the
                        // device uses it. The chosen time replaces this row's start text,
                        // including the "--" marker.
                        start_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new TimePickerDialog(AddHospitalDetailsActivity.this, new TimePickerDialog.OnTimeSetListener() {
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        Display.Log.d("onTimeSet", "onTimeSet");
                                        int position = llAddTimings.indexOfChild(convertView);
                                        Calendar alaramDateTime = Calendar.getInstance();
                                        // Only hour and minute are set; the date is today's and
                                        // the seconds keep their current value.
                                        alaramDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                        alaramDateTime.set(Calendar.MINUTE, minute);
                                        SimpleDateFormat df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                                        // Hour 14 and minute 5 give "02:05 PM", and midnight gives
                                        // "12:00 AM".
                                        String formattedDate = df.format(alaramDateTime.getTime());
                                        timingsCustomVos.get(position).setStarttime(formattedDate);
                                        // A Date is kept beside the text on the row object only;
                                        // saveTimings copies the text fields, not these dates.
                                        timingsCustomVos.get(position).setStarttimelocal(alaramDateTime.getTime());
                                        start_time.setText(formattedDate);
                                    }
                                }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), DateFormat.is24HourFormat(AddHospitalDetailsActivity.this)).show();
                            }
                        });

                        // Mirrors the start picker, writing the row's end text and end Date.
                        end_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new TimePickerDialog(AddHospitalDetailsActivity.this, new TimePickerDialog.OnTimeSetListener() {
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        Display.Log.d("onTimeSet", "onTimeSet");
                                        int position = llAddTimings.indexOfChild(convertView);
                                        Calendar alaramDateTime = Calendar.getInstance();
                                        alaramDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                        alaramDateTime.set(Calendar.MINUTE, minute);
                                        SimpleDateFormat df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                                        String formattedDate = df.format(alaramDateTime.getTime());
                                        timingsCustomVos.get(position).setEndtime(formattedDate);
                                        timingsCustomVos.get(position).setEndtimelocal(alaramDateTime.getTime());
                                        end_time.setText(formattedDate);
                                    }
                                }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), DateFormat.is24HourFormat(AddHospitalDetailsActivity.this)).show();
                            }
                        });
                        // Appending in loop order keeps view index s1 equal to list index s1.
                        this.llAddTimings.addView(convertView);
                    }
                }
                break;
            // Closes the form without posting anything to the server.
            case R.id.cancel_view:
                finish();
                break;
            case R.id.image_emergency_beds_minus:
                Display.Log.d("image_emergency_beds_minus", "image_emergency_beds_minus");
                // Decreases only while the count is above 10, so once raised it never drops below
                // 10: 30 goes to 20, then 10, and 10 stays 10. From 0 the minus button does
                // nothing.
                if (this.noOfEmergencyBeds > 10) {
                    this.noOfEmergencyBeds -= 10;
                    this.tvEmergencyBeds.setText(this.noOfEmergencyBeds + "");
                    break;
                }
                break;
            case R.id.image_emergency_beds_plus:
                Display.Log.d("image_emergency_beds_plus", "image_emergency_beds_plus");
                // No upper bound; each tap adds 10.
                this.noOfEmergencyBeds += 10;
                this.tvEmergencyBeds.setText(this.noOfEmergencyBeds + "");
                break;
            case R.id.image_hosp_beds_minus:
                // Same rule as the emergency counter: 20 becomes 10, while 10 or 0 stay unchanged.
                if (this.noOfHospitalBeds > 10) {
                    this.noOfHospitalBeds -= 10;
                    this.textHospBeds.setText(this.noOfHospitalBeds + "");
                    break;
                }
                break;
            case R.id.image_hosp_beds_plus:
                this.noOfHospitalBeds += 10;
                this.textHospBeds.setText(this.noOfHospitalBeds + "");
                break;
            // Uses the typed latitude and longitude when both are filled. Otherwise it checks that
            // location is switched on and uses the last known device location, falling back to
            // empty coordinates when none is known.
            case R.id.save_view:
                if (!TextUtils.isEmpty(this.editLat.getText().toString()) && !TextUtils.isEmpty(this.editLong.getText().toString())) {
                    saveOrgBranchDetailsIntoLocalDB(this.editLat.getText().toString(), this.editLong.getText().toString());
                    break;
                } else {
                    // Dismissed once the settings check succeeds or fails, or when the activity
                    // stops.
                    this.mProgressDialog = CommonUtils.showProgressDialog(this);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(this.mLocationRequest);
                    Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
                    result.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                            Log.d("Location is enable", "true");
                            // The dialog closes as soon as location is confirmed on; the lookup
                            // and save that follow run without it.
                            AddHospitalDetailsActivity.this.dismissProgressDialog();
                            // If neither permission is granted, nothing more happens and nothing
                            // is saved on this tap.
                            if (ActivityCompat.checkSelfPermission(AddHospitalDetailsActivity.this, "android.permission.ACCESS_FINE_LOCATION") == 0 || ActivityCompat.checkSelfPermission(AddHospitalDetailsActivity.this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                                AddHospitalDetailsActivity.this.mFusedLocationClient.getLastLocation().addOnSuccessListener(AddHospitalDetailsActivity.this, new OnSuccessListener<Location>() {
                                    public void onSuccess(Location location) {
                                        // The device fix becomes the captured coordinates. The
                                        // address's own latitude and longitude still come from the
                                        // empty text fields.
                                        if (location != null) {
                                            Log.d("LAST_KNOWN_LOCATION=", "" + location);
                                            AddHospitalDetailsActivity.this.saveOrgBranchDetailsIntoLocalDB(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                                            return;
                                        }
                                        // Without a last known location, the save still goes ahead
                                        // with empty captured coordinates.
                                        AddHospitalDetailsActivity.this.dismissProgressDialog();
                                        AddHospitalDetailsActivity.this.saveOrgBranchDetailsIntoLocalDB("", "");
                                    }
                                });
                            }
                        }
                    });
                    result.addOnFailureListener(this, new OnFailureListener() {
                        public void onFailure(Exception e) {
                            // When location is off and the platform can prompt for it, the
                            // settings dialog opens under code 110. onActivityResult returns
                            // without resuming the save, so the next tap on save runs the check
                            // again.
                            if ((e instanceof ResolvableApiException)) {
                                try {
                                    Log.d("Location is disabled", "true");
                                    ((ResolvableApiException) e).startResolutionForResult(AddHospitalDetailsActivity.this, 110);
                                } catch (IntentSender.SendIntentException e2) {
                                }
                            }
                            AddHospitalDetailsActivity.this.dismissProgressDialog();
                        }
                    });
                    break;
                }
            case R.id.text_emergency_paste:
                // Takes the text of the first clipboard item. The paste buttons appear only after
                // the reception number has been copied, but the clipboard may have changed since
                // then.
                this.editEmergencyPno.setText(this.clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                break;
            case R.id.text_locate_me:
                this.mProgressDialog = CommonUtils.showProgressDialog(this);
                checkLocationPersmissionAndGetAddress();
                break;
            case R.id.text_opd_paste:
                // Same paste as for the emergency number, into the OPD field.
                this.editOpdPno.setText(this.clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                break;
            case R.id.text_reception_copy:
                // Copies the reception number under the label Constants.RECEPTION_PNO and reveals
                // both paste buttons, so the number can be reused for OPD and emergency.
                this.clipboard.setPrimaryClip(ClipData.newPlainText(Constants.RECEPTION_PNO, this.editReceptionNo.getText().toString()));
                this.textOpdPaste.setVisibility(View.VISIBLE);
                this.textEmergencyPaste.setVisibility(View.VISIBLE);
                break;
            case R.id.text_upload_images:
                captureDialog();
                break;
        }
    }

    /**
     * Fills latitude and longitude from the last known location, then hands that location to the
     * address service, which fills the address fields. The caller's progress dialog closes as soon
     * as the settings check answers, and AddressResultReceiver closes it again on arrival.
     */
    private void checkLocationPersmissionAndGetAddress() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(this.mLocationRequest);
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        result.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                Log.d("Location is enable", "true");
                AddHospitalDetailsActivity.this.dismissProgressDialog();
                if (ActivityCompat.checkSelfPermission(AddHospitalDetailsActivity.this, "android.permission.ACCESS_FINE_LOCATION") == 0 || ActivityCompat.checkSelfPermission(AddHospitalDetailsActivity.this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    AddHospitalDetailsActivity.this.mFusedLocationClient.getLastLocation().addOnSuccessListener(AddHospitalDetailsActivity.this, new OnSuccessListener<Location>() {
                        public void onSuccess(Location location) {
                            if (location != null) {
                                Log.d("LAST_KNOWN_LOCATION=", "" + location);
                                // Must exist before the service starts, since
                                // startIntentServiceFetchAddress puts this field into the Intent;
                                // a fresh receiver is made for each lookup.
                                AddHospitalDetailsActivity.this.mResultReceiver = new AddressResultReceiver(new Handler());
                                // Coordinates go straight into the fields, so a later save uses
                                // them instead of asking for location again.
                                AddHospitalDetailsActivity.this.editLat.setText(String.valueOf(location.getLatitude()));
                                AddHospitalDetailsActivity.this.editLong.setText(String.valueOf(location.getLongitude()));
                                AddHospitalDetailsActivity.this.startIntentServiceFetchAddress(location);
                                return;
                            }
                            // No last known location: the user is told, and the fields keep their
                            // current values.
                            AppUtil.showToast(AddHospitalDetailsActivity.this.getApplicationContext(), AddHospitalDetailsActivity.this.getString(R.string.no_loc_found));
                            AddHospitalDetailsActivity.this.dismissProgressDialog();
                        }
                    });
                }
            }
        });
        result.addOnFailureListener(this, new OnFailureListener() {
            public void onFailure(Exception e) {
                if ((e instanceof ResolvableApiException)) {
                    try {
                        Log.d("Location is disabled", "true");
                        ((ResolvableApiException) e).startResolutionForResult(AddHospitalDetailsActivity.this, 110);
                    } catch (IntentSender.SendIntentException e2) {
                    }
                }
                AddHospitalDetailsActivity.this.dismissProgressDialog();
            }
        });
    }

    /**
     * Builds an OrgBranchVO from the form once validation passes, serialises it with Gson under
     * the key "orgBranch" and posts it through VolleyRequester. onTaskFinished handles the reply.
     * lat and longi become the captured coordinates and may be empty strings.
     */
    public void saveOrgBranchDetailsIntoLocalDB(String lat, String longi) {
        // Does nothing when a mandatory field is empty or the email is rejected; the failing
        // fields then show their errors.
        if (!isValidationFailed()) {
            OrgBranchVO orgBranchVO = new OrgBranchVO();
            // orgBranchId is 0 for a branch the server has not stored yet.
            orgBranchVO.setOrgId(Constants.ORG_ID);
            orgBranchVO.setOrgBranchId(orgBranchId);
            orgBranchVO.setBranchName(this.editName.getText().toString());
            // orgType passes through from the launching Intent; getStringExtra yields null when
            // that extra is absent.
            orgBranchVO.setOrgType(getIntent().getStringExtra("orgType"));
            orgBranchVO.setCapturedLatitude(lat);
            orgBranchVO.setCapturedLongitude(longi);
            AddressVO addressVO = new AddressVO();
            // The locality field becomes the branch display name rather than part of the address.
            orgBranchVO.setDisplayName(this.editLocality.getText().toString());
            addressVO.setCity(this.editCity.getText().toString());
            addressVO.setState(this.editState.getText().toString());
            addressVO.setDistrict(this.disteditDistrict.getText().toString());
            addressVO.setPostalCode(this.editPincode.getText().toString());
            addressVO.setStreetAddress(this.editAddress1.getText().toString());
            addressVO.setAdditionalAddress(this.editAddress2.getText().toString());
            addressVO.setLatitude(this.editLat.getText().toString());
            addressVO.setLongitude(this.editLong.getText().toString());
            orgBranchVO.setAddress(addressVO);
            orgBranchVO.setTelephone(this.editReceptionNo.getText().toString());
            orgBranchVO.setOpdPhoneNo(this.editOpdPno.getText().toString());
            // Both counters are parsed from their displayed text, so that text must be a plain
            // integer or parseInt throws NumberFormatException.
            orgBranchVO.setAvailableBeds(Integer.parseInt(this.textHospBeds.getText().toString()));
            orgBranchVO.setEmergencyBeds(Integer.parseInt(this.tvEmergencyBeds.getText().toString()));
            orgBranchVO.setEmergencyPhoneNumber(this.editEmergencyPno.getText().toString());
            orgBranchVO.setEmail(this.editEmail.getText().toString());
            // The website is the spinner's selected prefix joined directly to the typed text, with
            // no separator; getSelectedItem needs the spinner to hold items.
            orgBranchVO.setWebsite(this.spinnerWebsite.getSelectedItem().toString() + this.editWebsite.getText().toString());
            Log.d("ORG_BRANCH_ID=", "" + orgBranchId);
            HashMap<String, String> params = new HashMap<>();
            params.put("orgBranch", new Gson().toJson(orgBranchVO));
            new VolleyRequester(this).StringRequester(ServiceURLs.Methods.org_branch_save, Request.Method.POST, params, 0);
        }
    }

    /**
     * The server answers the saved branch. A new branch gets its id there: the pictures picked for it move to that
     * id, and its timings and the facilities wizard use it.
     */
    @Override
    public void onTaskFinished(String methodName, String response, int taskId) {
        // Only the branch id is taken from the reply.
        long savedId = new Gson().fromJson(response, OrgBranchVO.class).getOrgBranchId();
        // Must run before orgBranchId is overwritten. The photos saved under the old id, 0 for a
        // new branch, are moved to the stored id.
        mDatabaseHandler.updateFileUploadImagesTbl(orgBranchId, savedId);
        orgBranchId = savedId;
        // saveTimings reads orgBranchId, so it has to follow the assignment above.
        saveTimings();
    }

    /**
     * Flattens every row's day entries into one list. The organisation id, this branch id, orgType
     * and the row's times are stamped onto the entries themselves, not onto copies. Row lists are
     * never null here, since each row starts with an empty list and is only ever given non-null
     * ones.
     */
    private void saveTimings() {
        // Example: a 09:00 AM to 01:00 PM row with MONDAY and TUESDAY ticked, plus a 02:00 PM to
        // 06:00 PM row with FRIDAY, gives three entries.
        ArrayList<AvailabilityCapabilityVO> timingsVOS = new ArrayList<>();
        for (int i = 0; i < timingsCustomVos.size(); i++) {
            for (int j = 0; j < timingsCustomVos.get(i).getmAvailabilityCapabilityVOS().size(); j++) {
                AvailabilityCapabilityVO vo = timingsCustomVos.get(i).getmAvailabilityCapabilityVOS().get(j);
                vo.setOrgId(Constants.ORG_ID);
                Log.d("OBID=", "" + this.orgBranchId);
                vo.setOrgBranchId(this.orgBranchId);
                vo.setOrgType(getIntent().getStringExtra("orgType"));
                // Times are set again from the row, because a day ticked before its row's times
                // were changed still holds the old times.
                vo.setStartTime(timingsCustomVos.get(i).getStarttime());
                vo.setEndTime(timingsCustomVos.get(i).getEndtime());
                timingsVOS.add(vo);
            }
        }

        Log.d("TIMINGS=", CommonUtils.convertToJsonString(timingsVOS));

        // A failed insert is only printed; the screen still moves on to the facilities step.
        try {
            mDatabaseHandler.insertAvailabilityCapabilityVOList(timingsVOS, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseLogAnalyticsEvents.createCustomEvent("ADD_FACILITIES_CLICKED");
        // The facilities screen receives the id returned by the server, not the one this screen
        // started with.
        startActivity(new Intent(this, AddFacilitiesActivity.class).putExtra("orgBranchId", this.orgBranchId).putExtra("orgId", Constants.ORG_ID).putExtra("orgType", getIntent().getStringExtra("orgType")));
    }

    /**
     * Returns true when validation fails. Every check runs, so all bad fields get their error at
     * once. Focus goes to the last failing field in check order; with name and city both empty,
     * city takes focus.
     */
    public boolean isValidationFailed() {
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(this.editName.getText().toString())) {
            this.editName.setError(getString(R.string.field_is_mandatory));
            focusView = this.editName;
            cancel = true;
        }
        if (TextUtils.isEmpty(this.editLocality.getText().toString())) {
            this.editLocality.setError(getString(R.string.field_is_mandatory));
            focusView = this.editLocality;
            cancel = true;
        }
        if (TextUtils.isEmpty(this.editAddress1.getText().toString())) {
            this.editAddress1.setError(getString(R.string.field_is_mandatory));
            focusView = this.editAddress1;
            cancel = true;
        }

        if (TextUtils.isEmpty(this.editCity.getText().toString())) {
            this.editCity.setError(getString(R.string.field_is_mandatory));
            focusView = this.editCity;
            cancel = true;
        }
        if (TextUtils.isEmpty(this.disteditDistrict.getText().toString())) {
            this.disteditDistrict.setError(getString(R.string.field_is_mandatory));
            focusView = this.disteditDistrict;
            cancel = true;
        }
        if (TextUtils.isEmpty(this.editState.getText().toString())) {
            this.editState.setError(getString(R.string.field_is_mandatory));
            focusView = this.editState;
            cancel = true;
        }
        if (TextUtils.isEmpty(this.editPincode.getText().toString())) {
            this.editPincode.setError(getString(R.string.field_is_mandatory));
            focusView = this.editPincode;
            cancel = true;
        }
        if (TextUtils.isEmpty(this.editReceptionNo.getText().toString())) {
            this.editReceptionNo.setError(getString(R.string.field_is_mandatory));
            focusView = this.editReceptionNo;
            cancel = true;
        }
        // CommonUtils.isValidEmail alone decides this check, including whether an empty email
        // passes.
        if (!CommonUtils.isValidEmail(this.editEmail.getText().toString())) {
            this.editEmail.setError(getString(R.string.enter_valid_email));
            focusView = this.editEmail;
            cancel = true;
        }
        // focusView is non-null whenever cancel is true, since every check that sets cancel also
        // sets it.
        if (cancel) {
            focusView.requestFocus();
        }
        return cancel;
    }

    public void openGallery() {
        startActivityForResult(getPickImageIntent(this), 1);
    }

    /**
     * Builds one copy of the PICK intent for each activity that can handle it, each tied to its
     * package. The last copy becomes the chooser's main target and the rest become initial
     * intents, so each app appears once. With no handler the method returns null.
     */
    public Intent getPickImageIntent(Context context) {
        Intent chooserIntent = null;
        List<Intent> intentList = new ArrayList<>();
        intentList = addIntentsToList(context, intentList, new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        if (intentList.size() > 0) {
            chooserIntent = Intent.createChooser((Intent) intentList.remove(intentList.size() - 1), "Choose Image From");
            chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) intentList.toArray(new Parcelable[0]));
        }
        return chooserIntent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("requestCode=", "" + requestCode);
        Log.d("resultCode=", "" + resultCode);
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored.
        if (resultCode == -1) {
            // The location-settings dialog needs no follow-up here; the user repeats the action.
            if (requestCode == REQUEST_CHECK_SETTINGS) {
                return;
            }
            this.gridView.setVisibility(View.VISIBLE);
            // Gallery result: the file path comes from the media store's _data column, falling
            // back to the Uri's own path when the query gives none.
            if (requestCode == PICK_FROM_FILE) {
                this.mImageCaptureUri = data.getData();
                this.path = getPath(this.mImageCaptureUri);
                if (this.path == null) {
                    this.path = this.mImageCaptureUri.getPath();
                }
                if (this.path != null) {
                    this.bitmap = BitmapFactory.decodeFile(this.path);
                }
            } else {
                // Camera result: the photo is in the file whose Uri was chosen before the camera
                // started, so the returned Intent is not read.
                this.path = this.mImageCaptureUri.getPath();
                this.bitmap = BitmapFactory.decodeFile(this.path);
            }
            // path becomes whatever CommonUtils.decodeFile returns for the 480 and 600 arguments,
            // and that value is what gets stored.
            this.path = CommonUtils.decodeFile(this.path, 480, 600);

            try {
                // The page number is the clock's last four digits, 0 to 9999; at 123456789 ms it
                // is 6789. Two photos exactly a multiple of ten seconds apart get the same number.
                int pageNo = (int) (System.currentTimeMillis() % 10000L);

                FileUploadImagesVO vo = new FileUploadImagesVO();
                vo.setUploaded(false);
                vo.setOrgBranchId(orgBranchId);
                vo.setPage_number(pageNo);
                vo.setImage_path(path);

                CommonUtils.convertToJsonString(vo);

                // Stored as not yet uploaded under the current orgBranchId. The onResume that
                // follows shows it in the grid, and onTaskFinished later moves it to the server's
                // id.
                mDatabaseHandler.insertFileUploadImage(vo);

            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("path->", this.path);
        }
    }

    /**
     * Queries the content resolver for the _data column. Returns null when the query fails, the
     * column is absent or there is no row; the caller then uses the Uri's path.
     */
    public String getPath(Uri uri) {
        Cursor cursor = managedQuery(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndex("_data");
        if (column_index == -1 || !cursor.moveToFirst()) {
            return null;
        }
        return cursor.getString(column_index);
    }

    /**
     * Same query as getPath, but getColumnIndexOrThrow throws IllegalArgumentException when the
     * _data column is absent.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = managedQuery(contentUri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return null;
        }
        int column_index = cursor.getColumnIndexOrThrow("_data");
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Appends to and returns the list it was given. Each copy keeps the original action and data
     * and adds only the package.
     */
    private static List<Intent> addIntentsToList(Context context, List<Intent> list, Intent intent) {
        for (ResolveInfo resInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
            String packageName = resInfo.activityInfo.packageName;
            Intent targetedIntent = new Intent(intent);
            targetedIntent.setPackage(packageName);
            list.add(targetedIntent);
        }
        return list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here, and it closes the screen the same way
        // cancel does.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    /**
     * Each extra key is the package_name string followed by two dots and a name, and the service
     * must read the same keys. mResultReceiver has to be set before this call.
     */
    protected void startIntentServiceFetchAddress(Location location) {
        Intent intent = new Intent(getApplicationContext(), IntentServiceFetchAddress1.class);
        intent.putExtra(getString(R.string.package_name) + "..RECEIVER", this.mResultReceiver);
        intent.putExtra(getString(R.string.package_name) + "..LOCATION_DATA_EXTRA", location);
        startService(intent);
    }

    /**
     * Offers a camera or gallery choice. A camera shot goes to a timestamped file under the
     * external storage root with request code 1; the gallery chooser uses PICK_FROM_FILE.
     */
    public void captureDialog() {
        final String[] item = {"From Camera", "From Gallery"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, item);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Choose an action");
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                Intent intent;
                if (item == 0) {
                    intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The millisecond timestamp gives each shot its own file name.
                    File file = new File(Environment.getExternalStorageDirectory(), "image_" + System.currentTimeMillis() + ".png");
                    AddHospitalDetailsActivity.this.mImageCaptureUri = Uri.fromFile(file);
                    try {
                        if (AddHospitalDetailsActivity.this.mImageCaptureUri != null) {
                            intent.putExtra("output", AddHospitalDetailsActivity.this.mImageCaptureUri);
                            // "output" is MediaStore.EXTRA_OUTPUT: the camera writes the full
                            // image into that file, and onActivityResult reads it from there.
                            intent.putExtra("return-data", true);
                            AddHospitalDetailsActivity.this.startActivityForResult(intent, 1);
                        } else {
                            AppUtil.showToast(AddHospitalDetailsActivity.this.getApplicationContext(), AddHospitalDetailsActivity.this.getString(R.string.capture_pic_failed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.cancel();
                } else {
                    // Request code 2 matches PICK_FROM_FILE, so the result is read from the
                    // returned Intent's data.
                    intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    AddHospitalDetailsActivity.this.startActivityForResult(Intent.createChooser(intent, "Complete action using"), 2);
                }
            }
        }).show();
    }

    @Override
    protected void onStop() {
        // Closes any open progress dialog when the screen is no longer visible; a location
        // callback that arrives later finds it already closed.
        super.onStop();
        dismissProgressDialog();
    }

    /**
     * Does nothing when no dialog exists or it is already closed, so any callback may call it.
     */
    private void dismissProgressDialog() {
        if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            this.mProgressDialog.dismiss();
        }
    }

    /**
     * Gets the address service's result on the Handler it was built with. That Handler is created
     * in a main-thread success callback, so the fields can be written directly.
     */
    class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            AddHospitalDetailsActivity.this.dismissProgressDialog();
            if (resultData != null) {
                // Each value is keyed by the package_name string plus one dot and a field name,
                // one dot fewer than the Intent extras use. A missing key yields an empty string.
                // The postal code is held in currentAddress and ends up in the pincode field.
                String currentAddress = resultData.getString(AddHospitalDetailsActivity.this.getString(R.string.package_name) + ".POSTAL_CODE", "");
                String state = resultData.getString(AddHospitalDetailsActivity.this.getString(R.string.package_name) + ".STATE", "");
                String district = resultData.getString(AddHospitalDetailsActivity.this.getString(R.string.package_name) + ".DISTRICT", "");
                String city = resultData.getString(AddHospitalDetailsActivity.this.getString(R.string.package_name) + ".CITY", "");
                String addrLine1 = resultData.getString(AddHospitalDetailsActivity.this.getString(R.string.package_name) + ".ADDRESS_LINE_1", "");
                String addrLine2 = resultData.getString(AddHospitalDetailsActivity.this.getString(R.string.package_name) + ".ADDRESS_LINE_2", "");
                String locality = resultData.getString(AddHospitalDetailsActivity.this.getString(R.string.package_name) + ".LOCALITY", "");
                AddHospitalDetailsActivity.this.editLocality.setText(locality);
                AddHospitalDetailsActivity.this.editAddress1.setText(addrLine1);
                AddHospitalDetailsActivity.this.editAddress2.setText(addrLine2);
                AddHospitalDetailsActivity.this.editCity.setText(city);
                AddHospitalDetailsActivity.this.disteditDistrict.setText(district);
                AddHospitalDetailsActivity.this.editState.setText(state);
                AddHospitalDetailsActivity.this.editPincode.setText(currentAddress);
            }
        }
    }
}
