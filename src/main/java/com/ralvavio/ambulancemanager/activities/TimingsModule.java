/*
 * Builds an editable weekly-timings screen inside a LinearLayout: one header view per entry in the
 * given list, each holding timing rows read from the local database through dh. Each row shows a
 * start time, an end time, seven day checkboxes and a delete icon. Every user action writes to the
 * database first and then calls setAndGetData again, which throws away all views and rebuilds them
 * from stored data, so the screen shows the database and keeps no edit state of its own. Deleting
 * a record that has a positive server id also sends its id to a delete endpoint through
 * VolleyRequester.
 */
package com.ralvavio.ambulancemanager.activities;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.database.DatabaseHandlerNew;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.Display;
import com.ralvavio.ambulancemanager.network.TaskListner;
import com.ralvavio.ambulancemanager.network.VolleyRequester;
import com.ralvavio.ambulancemanager.pojos.AvailabilityCapabilityVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds the container, the header list and the request type from construction. After that, every
 * public entry point rebuilds the container's children from the database. Callers create it with a
 * context that also implements TaskListner, then call setAndGetDataMain or setAndGetData to fill
 * the container.
 */
public class TimingsModule {
    /**
     * Database handle obtained once in the constructor. All lookups, inserts, updates and deletes
     * in the listeners below go through it.
     */
    final DatabaseHandlerNew dh;
    Context context;
    /**
     * One entry per header section, held by reference exactly as the caller passed it. Listeners
     * read it by index when they fire, so entry positions must stay stable while the views are on
     * screen.
     */
    ArrayList<AvailabilityCapabilityVO> availabilityCapabilityVOS;
    LinearLayout ll_header_list;
    /**
     * Compared against "facility" and "speciality" to choose which id field names a header and
     * scopes its records. Any other value leaves the header text unset and sets neither id on new
     * records.
     */
    String req_type;
    /**
     * Stores the arguments and opens the database handle. No views are built until setAndGetData
     * runs.
     */
    public TimingsModule(LinearLayout ll_header_list, Context context, ArrayList<AvailabilityCapabilityVO> availabilityCapabilityVOS, String req_type){
        this.ll_header_list=ll_header_list;
        this.req_type=req_type;
        this.context=context;
        this.availabilityCapabilityVOS=availabilityCapabilityVOS;
        dh = DatabaseHandlerNew.dbInit(context);
    }
/**
 * Public entry that does nothing beyond calling setAndGetData.
 */
public void setAndGetDataMain(){
    setAndGetData();
}
    /**
     * Clears the container and rebuilds every header and timing row from the list and the
     * database. Each insert, update and delete handler below calls this method again afterwards.
     * The rebuild makes the new state visible, because the views are never patched in place.
     */
    public void setAndGetData() {
        // Without this the rebuild would append a second copy of every section after the old one.
        ll_header_list.removeAllViews();
        Log.d("superRefVos -- ",""+availabilityCapabilityVOS.size());
        CommonUtils.convertToJsonString(availabilityCapabilityVOS);
       // One header view per list entry. If the list is empty, the container is left with no
       // children.
       for(int i=0;i<availabilityCapabilityVOS.size();i++){
           // Copy of the loop index that the anonymous listeners can capture, since Java only lets
           // them read effectively final locals.
           final int finalI_main = i;
           LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           // Inflated with attachToRoot false so the layout parameters come from the container,
           // while the view itself is added only after its timing rows are filled in.
           View convertView = inflater.inflate(R.layout.adpater_add_facility_timing_header, ll_header_list, false);
        TextView text_header_name=(TextView)convertView.findViewById(R.id.text_header_name);
           final LinearLayout ll_header = (LinearLayout)convertView.findViewById(R.id.ll_header);
           final LinearLayout ll_timings = (LinearLayout)convertView.findViewById(R.id.ll_add_timings);
           TextView add_timing = (TextView)convertView.findViewById(R.id.add_timing);
        // The display name comes from the facility or speciality record looked up by the id that
        // matches req_type. The empty-string prefix turns the result into text even if the name is
        // null.
        if(req_type.equals("facility")){
            text_header_name.setText(""+dh.getFacilityDetailsById(availabilityCapabilityVOS.get(i).getFacilityId()).getDisplayName());
        }else if (req_type.equals("speciality")){
            text_header_name.setText(""+dh.getSpecialityDetailsBYId(availabilityCapabilityVOS.get(i).getSpecialityId()).getDisplayName());
        }

        // Tapping the name collapses or expands that section's body. isShown is false when the
        // view or any ancestor is not visible, so a hidden body shows again on the next tap.
        text_header_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(ll_header.isShown()){
                   ll_header.setVisibility(View.GONE);
               }else{
                   ll_header.setVisibility(View.VISIBLE);

               }
            }
        });

       // Adds a new timing row for this header, scoped to the same org, branch, org type and
       // either facility or speciality id as the header entry.
       add_timing.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               final AvailabilityCapabilityVO availabilityCapabilityVO=new AvailabilityCapabilityVO();
               Log.e("req_type",req_type);
               if(req_type.equals("facility")){
                   availabilityCapabilityVO.setFacilityId(availabilityCapabilityVOS.get(finalI_main).getFacilityId());
               }else if (req_type.equals("speciality")){
                   availabilityCapabilityVO.setSpecialityId(availabilityCapabilityVOS.get(finalI_main).getSpecialityId());
               }

               availabilityCapabilityVO.setOrgBranchId(availabilityCapabilityVOS.get(finalI_main).getOrgBranchId());
               availabilityCapabilityVO.setOrgId(availabilityCapabilityVOS.get(finalI_main).getOrgId());
               availabilityCapabilityVO.setOrgType(availabilityCapabilityVOS.get(finalI_main).getOrgType());
               // The three "--" values mark a row whose times and day are not yet chosen. The day
               // checkboxes later test for "--" to refuse days until both times are set.
               availabilityCapabilityVO.setStartTime("--");
               availabilityCapabilityVO.setEndTime("--");
               availabilityCapabilityVO.setDayOfWeek("--");
               // Asks the database whether this placeholder may be added. The row is inserted only
               // when the check returns 0; for any other result the tap does nothing visible.
               int i = dh.getCheckStatusAddTime(availabilityCapabilityVO,req_type);
               if (i == 0) {
                   // The second argument 0 is passed unchanged to the insert. Right after the
                   // insert, the list is rebuilt so the new row appears with its "--" times.
                   dh.insertAvailabilityCapabilityDetails(availabilityCapabilityVO, 0);
                   setAndGetData();
               }
           }
       });
            // Timing rows stored for this header entry, fetched per header on every rebuild. If
            // the result is empty, the section shows only its name and add action.
            ArrayList<AvailabilityCapabilityVO> timingVOs = dh.getCapabilityAvailabilityTimingsList(availabilityCapabilityVOS.get(i),req_type);
            for(int j = 0;j<timingVOs.size();j++){
               // Captured index used by the delete dialog to reach this row's record after the
               // loop has moved on.
               final int finalI_sub = j;
                LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Row view added to this header's ll_timings at the end of the row setup, after
                // all its listeners are attached.
                final View convertView1 = inflater1.inflate(R.layout.adapter_add_timing_layout, ll_timings, false);

                TextView start_time = (TextView) convertView1.findViewById(R.id.start_time);
                final TextView end_time = (TextView) convertView1.findViewById(R.id.end_time);
                final ImageView action_view = (ImageView) convertView1.findViewById(R.id.action_view);
                action_view.requestFocus();
                // The times show as stored, so a freshly added row shows "--" in both fields until
                // a time is picked.
                start_time.setText(timingVOs.get(finalI_sub).getStartTime());
                end_time.setText(timingVOs.get(finalI_sub).getEndTime());
                // The tag keeps the server id as text so the delete confirmation can decide
                // whether the server must be told. The empty-string prefix makes the tag non-null.
                action_view.setTag("" + timingVOs.get(finalI_sub).getServer_id());
                // Delete icon: asks for confirmation with a yes/no dialog. On no, or if the dialog
                // is dismissed, nothing changes.
                action_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        new AlertDialog.Builder(context)
                                .setTitle("Confirmation")
                                .setMessage("Do you really want to delete ?")
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                          Log.e("_id",""+timingVOs.get(finalI_sub).get_id());
                                        // A server delete is sent only for a positive server id.
                                        // The local records for this row's timing are deleted in
                                        // every confirmed case, and then the list is rebuilt.
                                        if (action_view.getTag() != null) {
                                            if (Long.parseLong(action_view.getTag().toString()) > 0) {
                                                deleteCapabityAvialabilityItem(action_view.getTag().toString());
                                            }

                                                dh.delete_availability_capability_by_timing_days(timingVOs.get(finalI_sub));
                                              setAndGetData();
                                        }
                                    }
                                })
                                .setNegativeButton(android.R.string.no, null).show();

                    }
                });

                // Checkbox per weekday in this row. Each box records whether a stored record
                // exists for that day with this row's start and end time.
                final CheckBox mon = (CheckBox) convertView1.findViewById(R.id.mon);
                final CheckBox tue = (CheckBox) convertView1.findViewById(R.id.tue);
                final CheckBox wed = (CheckBox) convertView1.findViewById(R.id.wed);
                final CheckBox thu = (CheckBox) convertView1.findViewById(R.id.thu);
                final CheckBox fri = (CheckBox) convertView1.findViewById(R.id.fri);
                final CheckBox sat = (CheckBox) convertView1.findViewById(R.id.sat);
                final CheckBox sun = (CheckBox) convertView1.findViewById(R.id.sun);
                // Removing the listeners before the restore loop, and attaching new ones only
                // after it, keeps setChecked below from firing any insert or delete handler.
                mon.setOnCheckedChangeListener(null);
                tue.setOnCheckedChangeListener(null);
                wed.setOnCheckedChangeListener(null);
                thu.setOnCheckedChangeListener(null);
                fri.setOnCheckedChangeListener(null);
                sat.setOnCheckedChangeListener(null);
                sun.setOnCheckedChangeListener(null);
                // Day records stored for this row's timing. Each one checks the matching box.
                ArrayList<AvailabilityCapabilityVO> timingDaysVOs = dh.getCapabilityAvailabilityTimingsDaysList(timingVOs.get(finalI_sub),req_type);

                CommonUtils.convertToJsonString(timingDaysVOs);

                // Each day record checks the box whose name matches and tags it with that record's
                // server id. Later, an uncheck uses that tag both to decide on a server delete and
                // to allow the local delete at all.
                for (int k = 0; k < timingDaysVOs.size(); k++) {
                    Log.e("day-->", "" + timingDaysVOs.get(k).getDayOfWeek());
               Log.e("server_id-->", "" + timingDaysVOs.get(k).getServer_id());
                    // Records with a null day are skipped, and so is any day string other than the
                    // seven upper-case English names below. The placeholder "--" from the add
                    // action matches none of them, so its boxes stay unchecked.
                    if(timingDaysVOs.get(k).getDayOfWeek()!=null) {


                        if (timingDaysVOs.get(k).getDayOfWeek().equals("MONDAY")) {
                            mon.setChecked(true);
                            mon.setTag("" + timingDaysVOs.get(k).getServer_id());
                        }
                        if (timingDaysVOs.get(k).getDayOfWeek().equals("TUESDAY")) {
                            tue.setChecked(true);
                            tue.setTag("" + timingDaysVOs.get(k).getServer_id());
                        }
                        if (timingDaysVOs.get(k).getDayOfWeek().equals("WEDNESDAY")) {
                            wed.setChecked(true);
                            wed.setTag("" + timingDaysVOs.get(k).getServer_id());
                        }
                        if (timingDaysVOs.get(k).getDayOfWeek().equals("THURSDAY")) {
                            thu.setChecked(true);
                            thu.setTag("" + timingDaysVOs.get(k).getServer_id());
                        }
                        if (timingDaysVOs.get(k).getDayOfWeek().equals("FRIDAY")) {
                            fri.setChecked(true);
                            fri.setTag("" + timingDaysVOs.get(k).getServer_id());
                        }
                        if (timingDaysVOs.get(k).getDayOfWeek().equals("SATURDAY")) {
                            sat.setChecked(true);
                            sat.setTag("" + timingDaysVOs.get(k).getServer_id());
                        }
                        if (timingDaysVOs.get(k).getDayOfWeek().equals("SUNDAY")) {
                            sun.setChecked(true);
                            sun.setTag("" + timingDaysVOs.get(k).getServer_id());
                        }
                    }
                }

                // Index captured by all seven day listeners to reach this row's timing record.
                final int finalJ = j;
                // Monday handler; the six handlers after it repeat the same steps with their own
                // day name and checkbox. A change is acted on only if both shown times are real
                // values rather than "--".
                mon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (!start_time.getText().toString().equals("--") && !end_time.getText().toString().equals("--")) {
                            // Checked means a new day record is inserted. Unchecked means the
                            // day's existing record is deleted.
                            if (b) {
                                // The new day record copies the row's org, branch, org type,
                                // scoping id and both times, then names the day. That way it joins
                                // the same timing group that the row lookup returns.
                                AvailabilityCapabilityVO availabilityCapabilityVO = new AvailabilityCapabilityVO();
                                if(req_type.equals("facility")){
                                    availabilityCapabilityVO.setFacilityId(timingVOs.get(finalJ).getFacilityId());
                                }else if (req_type.equals("speciality")){
                                    availabilityCapabilityVO.setSpecialityId(timingVOs.get(finalJ).getSpecialityId());
                                }
                                availabilityCapabilityVO.setOrgBranchId(timingVOs.get(finalJ).getOrgBranchId());
                                availabilityCapabilityVO.setOrgId(timingVOs.get(finalJ).getOrgId());
                                availabilityCapabilityVO.setOrgType(timingVOs.get(finalJ).getOrgType());
                                availabilityCapabilityVO.setStartTime(timingVOs.get(finalJ).getStartTime());
                                availabilityCapabilityVO.setEndTime(timingVOs.get(finalJ).getEndTime());
                                availabilityCapabilityVO.setDayOfWeek("MONDAY");
                                CommonUtils.convertToJsonString(availabilityCapabilityVO);
                                // Inserted with the same 0 flag that the add action uses, then the
                                // list is rebuilt so the box comes back checked from stored data.
                                dh.insertAvailabilityCapabilityDetails(availabilityCapabilityVO, 0);
                                setAndGetData();

                            } else {
                                // Built with the same fields as an insert so the database delete
                                // can match the day record by its timing and day.
                                AvailabilityCapabilityVO availabilityCapabilityVO = new AvailabilityCapabilityVO();
                                if(req_type.equals("facility")){
                                    availabilityCapabilityVO.setFacilityId(timingVOs.get(finalJ).getFacilityId());
                                }else if (req_type.equals("speciality")){
                                    availabilityCapabilityVO.setSpecialityId(timingVOs.get(finalJ).getSpecialityId());
                                }
                               availabilityCapabilityVO.setOrgBranchId(timingVOs.get(finalJ).getOrgBranchId());
                                availabilityCapabilityVO.setOrgId(timingVOs.get(finalJ).getOrgId());
                                availabilityCapabilityVO.setOrgType(timingVOs.get(finalJ).getOrgType());
                                availabilityCapabilityVO.setStartTime(timingVOs.get(finalJ).getStartTime());
                                availabilityCapabilityVO.setEndTime(timingVOs.get(finalJ).getEndTime());
                                availabilityCapabilityVO.setDayOfWeek("MONDAY");
                                // A null tag means this box was never restored from a stored
                                // record, so there is nothing to delete. The box simply stays
                                // unchecked until the rebuild below resets it.
                                if (mon.getTag() != null) {
                                    // Only records that already have a positive server id are also
                                    // deleted on the server. Records that exist only locally are
                                    // removed locally.
                                    if (Long.parseLong(mon.getTag().toString()) > 0) {
                                        deleteCapabityAvialabilityItem(mon.getTag().toString());
                                    }
                                    dh.delete_availability_capability_by_day(availabilityCapabilityVO);
                                    setAndGetData();
                                }
                            }
                        } else {
                            // Any change before both times are picked disables this box and shows
                            // a toast. Nothing is written to the database.
                            mon.setEnabled(false);
                            AppUtil.showToast(context, "Enter start and end time");

                        }
                        // Runs after every branch, including the refused one, so the row is always
                        // redrawn from the database once the handler finishes.
                        setAndGetData();
                    }
                });
                // Same steps as the Monday handler, writing and deleting "TUESDAY" records and
                // using the Tuesday box's tag.
                tue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (!start_time.getText().toString().equals("--") && !end_time.getText().toString().equals("--")) {
                            if (b) {

                                AvailabilityCapabilityVO availabilityCapabilityVO = new AvailabilityCapabilityVO();
                                if(req_type.equals("facility")){
                                    availabilityCapabilityVO.setFacilityId(timingVOs.get(finalJ).getFacilityId());
                                }else if (req_type.equals("speciality")){
                                    availabilityCapabilityVO.setSpecialityId(timingVOs.get(finalJ).getSpecialityId());
                                }
                               availabilityCapabilityVO.setOrgBranchId(timingVOs.get(finalJ).getOrgBranchId());
                                availabilityCapabilityVO.setOrgId(timingVOs.get(finalJ).getOrgId());
                                availabilityCapabilityVO.setOrgType(timingVOs.get(finalJ).getOrgType());
                                availabilityCapabilityVO.setStartTime(timingVOs.get(finalJ).getStartTime());
                                availabilityCapabilityVO.setEndTime(timingVOs.get(finalJ).getEndTime());
                                availabilityCapabilityVO.setDayOfWeek("TUESDAY");

                                CommonUtils.convertToJsonString(availabilityCapabilityVO);
                                dh.insertAvailabilityCapabilityDetails(availabilityCapabilityVO, 0);
                                setAndGetData();

                            } else {
                                AvailabilityCapabilityVO availabilityCapabilityVO = new AvailabilityCapabilityVO();
                                if(req_type.equals("facility")){
                                    availabilityCapabilityVO.setFacilityId(timingVOs.get(finalJ).getFacilityId());
                                }else if (req_type.equals("speciality")){
                                    availabilityCapabilityVO.setSpecialityId(timingVOs.get(finalJ).getSpecialityId());
                                }
                                availabilityCapabilityVO.setOrgBranchId(timingVOs.get(finalJ).getOrgBranchId());
                                availabilityCapabilityVO.setOrgId(timingVOs.get(finalJ).getOrgId());
                                availabilityCapabilityVO.setOrgType(timingVOs.get(finalJ).getOrgType());
                                availabilityCapabilityVO.setStartTime(timingVOs.get(finalJ).getStartTime());
                                availabilityCapabilityVO.setEndTime(timingVOs.get(finalJ).getEndTime());
                                availabilityCapabilityVO.setDayOfWeek("TUESDAY");
                                if (tue.getTag() != null) {
                                    if (Long.parseLong(tue.getTag().toString()) > 0) {
                                        deleteCapabityAvialabilityItem(tue.getTag().toString());
                                    }
                                    dh.delete_availability_capability_by_day(availabilityCapabilityVO);
                                    setAndGetData();
                                }


                            }
                        } else {
                            tue.setEnabled(false);
                            AppUtil.showToast(context, "Enter start and end time");

                        }
                        setAndGetData();

                    }
                });
                // Same steps as the Monday handler, for "WEDNESDAY" and the Wednesday box.
                wed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (!start_time.getText().toString().equals("--") && !end_time.getText().toString().equals("--")) {
                            if (b) {
                                AvailabilityCapabilityVO availabilityCapabilityVO = new AvailabilityCapabilityVO();
                                if(req_type.equals("facility")){
                                    availabilityCapabilityVO.setFacilityId(timingVOs.get(finalJ).getFacilityId());
                                }else if (req_type.equals("speciality")){
                                    availabilityCapabilityVO.setSpecialityId(timingVOs.get(finalJ).getSpecialityId());
                                }
                                availabilityCapabilityVO.setOrgBranchId(timingVOs.get(finalJ).getOrgBranchId());
                                availabilityCapabilityVO.setOrgId(timingVOs.get(finalJ).getOrgId());
                                availabilityCapabilityVO.setOrgType(timingVOs.get(finalJ).getOrgType());
                                availabilityCapabilityVO.setStartTime(timingVOs.get(finalJ).getStartTime());
                                availabilityCapabilityVO.setEndTime(timingVOs.get(finalJ).getEndTime());
                                availabilityCapabilityVO.setDayOfWeek("WEDNESDAY");
                                CommonUtils.convertToJsonString(availabilityCapabilityVO);
                                dh.insertAvailabilityCapabilityDetails(availabilityCapabilityVO, 0);
                                setAndGetData();

                            } else {
                                AvailabilityCapabilityVO availabilityCapabilityVO = new AvailabilityCapabilityVO();
                                if(req_type.equals("facility")){
                                    availabilityCapabilityVO.setFacilityId(timingVOs.get(finalJ).getFacilityId());
                                }else if (req_type.equals("speciality")){
                                    availabilityCapabilityVO.setSpecialityId(timingVOs.get(finalJ).getSpecialityId());
                                }
                                availabilityCapabilityVO.setOrgBranchId(timingVOs.get(finalJ).getOrgBranchId());
                                availabilityCapabilityVO.setOrgId(timingVOs.get(finalJ).getOrgId());
                                availabilityCapabilityVO.setOrgType(timingVOs.get(finalJ).getOrgType());
                                availabilityCapabilityVO.setStartTime(timingVOs.get(finalJ).getStartTime());
                                availabilityCapabilityVO.setEndTime(timingVOs.get(finalJ).getEndTime());
                                availabilityCapabilityVO.setDayOfWeek("WEDNESDAY");

                                if (wed.getTag() != null) {
                                    if (Long.parseLong(wed.getTag().toString()) > 0) {
                                        deleteCapabityAvialabilityItem(wed.getTag().toString());
                                    }
                                    dh.delete_availability_capability_by_day(availabilityCapabilityVO);
                                    setAndGetData();
                                }

                            }
                        } else {
                            wed.setEnabled(false);
                            AppUtil.showToast(context, "Enter start and end time");
                        }
                        setAndGetData();
                    }
                });
                // Same steps as the Monday handler, for "THURSDAY" and the Thursday box.
                thu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (!start_time.getText().toString().equals("--") && !end_time.getText().toString().equals("--")) {
                            if (b) {
                                AvailabilityCapabilityVO availabilityCapabilityVO = new AvailabilityCapabilityVO();
                                if(req_type.equals("facility")){
                                    availabilityCapabilityVO.setFacilityId(timingVOs.get(finalJ).getFacilityId());
                                }else if (req_type.equals("speciality")){
                                    availabilityCapabilityVO.setSpecialityId(timingVOs.get(finalJ).getSpecialityId());
                                }
                                availabilityCapabilityVO.setOrgBranchId(timingVOs.get(finalJ).getOrgBranchId());
                                availabilityCapabilityVO.setOrgId(timingVOs.get(finalJ).getOrgId());
                                availabilityCapabilityVO.setOrgType(timingVOs.get(finalJ).getOrgType());
                                availabilityCapabilityVO.setStartTime(timingVOs.get(finalJ).getStartTime());
                                availabilityCapabilityVO.setEndTime(timingVOs.get(finalJ).getEndTime());
                                availabilityCapabilityVO.setDayOfWeek("THURSDAY");
                                CommonUtils.convertToJsonString(availabilityCapabilityVO);
                                dh.insertAvailabilityCapabilityDetails(availabilityCapabilityVO, 0);
                                setAndGetData();

                            } else {

                                AvailabilityCapabilityVO availabilityCapabilityVO = new AvailabilityCapabilityVO();
                                if(req_type.equals("facility")){
                                    availabilityCapabilityVO.setFacilityId(timingVOs.get(finalJ).getFacilityId());
                                }else if (req_type.equals("speciality")){
                                    availabilityCapabilityVO.setSpecialityId(timingVOs.get(finalJ).getSpecialityId());
                                }
                                availabilityCapabilityVO.setOrgBranchId(timingVOs.get(finalJ).getOrgBranchId());
                                availabilityCapabilityVO.setOrgId(timingVOs.get(finalJ).getOrgId());
                                availabilityCapabilityVO.setOrgType(timingVOs.get(finalJ).getOrgType());
                                availabilityCapabilityVO.setStartTime(timingVOs.get(finalJ).getStartTime());
                                availabilityCapabilityVO.setEndTime(timingVOs.get(finalJ).getEndTime());
                                availabilityCapabilityVO.setDayOfWeek("THURSDAY");
                                if (thu.getTag() != null) {
                                    if (Long.parseLong(thu.getTag().toString()) > 0) {
                                        deleteCapabityAvialabilityItem(thu.getTag().toString());
                                    }
                                    dh.delete_availability_capability_by_day(availabilityCapabilityVO);
                                    setAndGetData();
                                }

                            }
                        } else {
                            thu.setEnabled(false);
                            AppUtil.showToast(context, "Enter start and end time");

                        }

                        setAndGetData();
                    }
                });
                // Same steps as the Monday handler, for "FRIDAY" and the Friday box.
                fri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (!start_time.getText().toString().equals("--") && !end_time.getText().toString().equals("--")) {
                            if (b) {

                                AvailabilityCapabilityVO availabilityCapabilityVO = new AvailabilityCapabilityVO();
                                if(req_type.equals("facility")){
                                    availabilityCapabilityVO.setFacilityId(timingVOs.get(finalJ).getFacilityId());
                                }else if (req_type.equals("speciality")){
                                    availabilityCapabilityVO.setSpecialityId(timingVOs.get(finalJ).getSpecialityId());
                                }
                                availabilityCapabilityVO.setOrgBranchId(timingVOs.get(finalJ).getOrgBranchId());
                                availabilityCapabilityVO.setOrgId(timingVOs.get(finalJ).getOrgId());
                                availabilityCapabilityVO.setOrgType(timingVOs.get(finalJ).getOrgType());
                                availabilityCapabilityVO.setStartTime(timingVOs.get(finalJ).getStartTime());
                                availabilityCapabilityVO.setEndTime(timingVOs.get(finalJ).getEndTime());
                                availabilityCapabilityVO.setDayOfWeek("FRIDAY");

                                CommonUtils.convertToJsonString(availabilityCapabilityVO);
                                dh.insertAvailabilityCapabilityDetails(availabilityCapabilityVO, 0);
                                setAndGetData();


                            } else {
                                AvailabilityCapabilityVO availabilityCapabilityVO = new AvailabilityCapabilityVO();
                                if(req_type.equals("facility")){
                                    availabilityCapabilityVO.setFacilityId(timingVOs.get(finalJ).getFacilityId());
                                }else if (req_type.equals("speciality")){
                                    availabilityCapabilityVO.setSpecialityId(timingVOs.get(finalJ).getSpecialityId());
                                }
                                availabilityCapabilityVO.setOrgBranchId(timingVOs.get(finalJ).getOrgBranchId());
                                availabilityCapabilityVO.setOrgId(timingVOs.get(finalJ).getOrgId());
                                availabilityCapabilityVO.setOrgType(timingVOs.get(finalJ).getOrgType());
                                availabilityCapabilityVO.setStartTime(timingVOs.get(finalJ).getStartTime());
                                availabilityCapabilityVO.setEndTime(timingVOs.get(finalJ).getEndTime());
                                availabilityCapabilityVO.setDayOfWeek("FRIDAY");
                                if (fri.getTag() != null) {
                                    if (Long.parseLong(fri.getTag().toString()) > 0) {
                                        deleteCapabityAvialabilityItem(fri.getTag().toString());
                                    }
                                    dh.delete_availability_capability_by_day(availabilityCapabilityVO);
                                    setAndGetData();
                                }
                            }
                        } else {
                            fri.setEnabled(false);
                            AppUtil.showToast(context, "Enter start and end time");

                        }
                        setAndGetData();
                    }
                });
                // Same steps as the Monday handler, for "SATURDAY" and the Saturday box.
                sat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (!start_time.getText().toString().equals("--") && !end_time.getText().toString().equals("--")) {
                            if (b) {
                                AvailabilityCapabilityVO availabilityCapabilityVO = new AvailabilityCapabilityVO();
                                if(req_type.equals("facility")){
                                    availabilityCapabilityVO.setFacilityId(timingVOs.get(finalJ).getFacilityId());
                                }else if (req_type.equals("speciality")){
                                    availabilityCapabilityVO.setSpecialityId(timingVOs.get(finalJ).getSpecialityId());
                                }
                                availabilityCapabilityVO.setOrgBranchId(timingVOs.get(finalJ).getOrgBranchId());
                                availabilityCapabilityVO.setOrgId(timingVOs.get(finalJ).getOrgId());
                                availabilityCapabilityVO.setOrgType(timingVOs.get(finalJ).getOrgType());
                                availabilityCapabilityVO.setStartTime(timingVOs.get(finalJ).getStartTime());
                                availabilityCapabilityVO.setEndTime(timingVOs.get(finalJ).getEndTime());
                                availabilityCapabilityVO.setDayOfWeek("SATURDAY");
                                CommonUtils.convertToJsonString(availabilityCapabilityVO);
                                dh.insertAvailabilityCapabilityDetails(availabilityCapabilityVO, 0);
                                setAndGetData();
                            } else {
                                AvailabilityCapabilityVO availabilityCapabilityVO = new AvailabilityCapabilityVO();
                                if(req_type.equals("facility")){
                                    availabilityCapabilityVO.setFacilityId(timingVOs.get(finalJ).getFacilityId());
                                }else if (req_type.equals("speciality")){
                                    availabilityCapabilityVO.setSpecialityId(timingVOs.get(finalJ).getSpecialityId());
                                }
                                availabilityCapabilityVO.setOrgBranchId(timingVOs.get(finalJ).getOrgBranchId());
                                availabilityCapabilityVO.setOrgId(timingVOs.get(finalJ).getOrgId());
                                availabilityCapabilityVO.setOrgType(timingVOs.get(finalJ).getOrgType());
                                availabilityCapabilityVO.setStartTime(timingVOs.get(finalJ).getStartTime());
                                availabilityCapabilityVO.setEndTime(timingVOs.get(finalJ).getEndTime());
                                availabilityCapabilityVO.setDayOfWeek("SATURDAY");

                                if (sat.getTag() != null) {
                                    if (Long.parseLong(sat.getTag().toString()) > 0) {
                                        deleteCapabityAvialabilityItem(sat.getTag().toString());
                                    }
                                    dh.delete_availability_capability_by_day(availabilityCapabilityVO);
                                    setAndGetData();
                                }
                            }
                        } else {
                            sat.setEnabled(false);
                            AppUtil.showToast(context, "Enter start and end time");

                        }
                        setAndGetData();

                    }
                });
                // Same steps as the Monday handler, for "SUNDAY" and the Sunday box.
                sun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                        if (!start_time.getText().toString().equals("--") && !end_time.getText().toString().equals("--")) {
                            if (b) {
                                AvailabilityCapabilityVO availabilityCapabilityVO = new AvailabilityCapabilityVO();
                                if(req_type.equals("facility")){
                                    availabilityCapabilityVO.setFacilityId(timingVOs.get(finalJ).getFacilityId());
                                }else if (req_type.equals("speciality")){
                                    availabilityCapabilityVO.setSpecialityId(timingVOs.get(finalJ).getSpecialityId());
                                }
                                availabilityCapabilityVO.setOrgBranchId(timingVOs.get(finalJ).getOrgBranchId());
                                availabilityCapabilityVO.setOrgId(timingVOs.get(finalJ).getOrgId());
                                availabilityCapabilityVO.setOrgType(timingVOs.get(finalJ).getOrgType());
                                availabilityCapabilityVO.setStartTime(timingVOs.get(finalJ).getStartTime());
                                availabilityCapabilityVO.setEndTime(timingVOs.get(finalJ).getEndTime());
                                availabilityCapabilityVO.setDayOfWeek("SUNDAY");

                                CommonUtils.convertToJsonString(availabilityCapabilityVO);
                                dh.insertAvailabilityCapabilityDetails(availabilityCapabilityVO, 0);
                                setAndGetData();
                            } else {
                                AvailabilityCapabilityVO availabilityCapabilityVO = new AvailabilityCapabilityVO();
                                if(req_type.equals("facility")){
                                    availabilityCapabilityVO.setFacilityId(timingVOs.get(finalJ).getFacilityId());
                                }else if (req_type.equals("speciality")){
                                    availabilityCapabilityVO.setSpecialityId(timingVOs.get(finalJ).getSpecialityId());
                                }
                                availabilityCapabilityVO.setOrgBranchId(timingVOs.get(finalJ).getOrgBranchId());
                                availabilityCapabilityVO.setOrgId(timingVOs.get(finalJ).getOrgId());
                                availabilityCapabilityVO.setOrgType(timingVOs.get(finalJ).getOrgType());
                                availabilityCapabilityVO.setStartTime(timingVOs.get(finalJ).getStartTime());
                                availabilityCapabilityVO.setEndTime(timingVOs.get(finalJ).getEndTime());
                                availabilityCapabilityVO.setDayOfWeek("SUNDAY");
                                if (sun.getTag() != null) {
                                    if (Long.parseLong(sun.getTag().toString()) > 0) {
                                        deleteCapabityAvialabilityItem(sun.getTag().toString());
                                    }
                                    dh.delete_availability_capability_by_day(availabilityCapabilityVO);
                                    setAndGetData();
                                }
                            }
                        } else {
                            sun.setEnabled(false);
                            AppUtil.showToast(context, "Enter start and end time");

                        }
                        setAndGetData();

                    }
                });
               // Index captured by the two time pickers to find the stored row whose time they
               // update.
               final int finalJ1 = j;
                // Tapping the start time opens a picker. The chosen time is saved on this row's
                // record by its local _id and then redrawn.
                start_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {

                        // The picker opens at the current clock time, not at the row's stored
                        // time. Its 12- or 24-hour display follows the device setting.
                        new TimePickerDialog(context,
                                new TimePickerDialog.OnTimeSetListener() {

                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay,
                                                          int minute) {
                                        Display.Log.d("onTimeSet", "onTimeSet");
                                        // Only the hour and minute of today's calendar are
                                        // replaced. The date part is discarded by the format
                                        // below.
                                        Calendar datetime = Calendar.getInstance();
                                        datetime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                        datetime.set(Calendar.MINUTE, minute);
                                        // Always formats in 12-hour English form whatever the
                                        // device setting, for example hour 14 and minute 5 give
                                        // "02:05 PM", and hour 0 and minute 30 give "12:30 AM".
                                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                                        String strTime = sdf.format(datetime.getTime());
                                        // A record carrying only the _id and the new start time.
                                        // The "start_time" argument tells the update which column
                                        // to write.
                                        AvailabilityCapabilityVO availabilityCapabilityVO1 = new AvailabilityCapabilityVO();
                                        availabilityCapabilityVO1.set_id(timingVOs.get(finalJ1).get_id());
                                        availabilityCapabilityVO1.setStartTime(strTime);
                                        dh.updateTiminInAvailabilityCapability(availabilityCapabilityVO1, "start_time");
                                        CommonUtils.convertToJsonString(availabilityCapabilityVO1);

                                        // Set on the view before the rebuild, which replaces this
                                        // view anyway with one showing the stored value.
                                        start_time.setText(strTime);

                                        setAndGetData();
                                    }

                                }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                                Calendar.getInstance().get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show();
                    }
                });
                // Same flow as the start-time picker, but it writes the end time into the
                // "end_time" column of the same row.
                end_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        new TimePickerDialog(context,
                                new TimePickerDialog.OnTimeSetListener() {

                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay,
                                                          int minute) {
                                        Display.Log.d("onTimeSet", "onTimeSet");
                                        Calendar datetime = Calendar.getInstance();
                                        datetime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                        datetime.set(Calendar.MINUTE, minute);
                                        // Same 12-hour English format as the start time, so both
                                        // fields are stored and shown in matching form, for
                                        // example "09:00 AM".
                                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                                        String strTime = sdf.format(datetime.getTime());
                                        // Only _id and end time are set; the "end_time" argument
                                        // below picks the column that the update writes.
                                        AvailabilityCapabilityVO availabilityCapabilityVO2 = new AvailabilityCapabilityVO();
                                        availabilityCapabilityVO2.set_id(timingVOs.get(finalJ1).get_id());
                                        availabilityCapabilityVO2.setEndTime(strTime);
                                        dh.updateTiminInAvailabilityCapability(availabilityCapabilityVO2, "end_time");
                                        CommonUtils.convertToJsonString(availabilityCapabilityVO2);

                                        end_time.setText(strTime);

                                        setAndGetData();
                                    }

                                }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                                Calendar.getInstance().get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show();
                    }
                });
                // Each row is added only after all its listeners are attached, so a visible row is
                // always fully wired.
                ll_timings.addView(convertView1);
            }


            // The header view joins the container after all its rows, so each section appears
            // complete in one step.
            ll_header_list.addView(convertView);
        }



    }

    /**
     * Sends a delete for one record, identified by its server id, to the availability delete
     * endpoint. It does not touch the local database; the callers handle local rows themselves.
     */
    public void deleteCapabityAvialabilityItem(String id) {

        HashMap<String, String> params = new HashMap<String, String>();
        // The id arrives as the digits of a server id already read from a view tag; String.valueOf
        // leaves a non-null string unchanged.
        params.put("id", String.valueOf(id));

        Display.Log.i("params---> : " + params.toString());
        // The context given to the constructor is cast to TaskListner so the request can report
        // back to it. A context that does not implement TaskListner makes this cast throw
        // ClassCastException at delete time.
        VolleyRequester volleyRequester = new VolleyRequester((TaskListner) context);
        // The path, the params map and the two numeric arguments go to VolleyRequester unchanged.
        // The request runs there, and this method returns without waiting for the result.
        volleyRequester.StringRequester("/rest/orgBranchCapabilityAvailability/delete", 1, params, 0);

    }
}
