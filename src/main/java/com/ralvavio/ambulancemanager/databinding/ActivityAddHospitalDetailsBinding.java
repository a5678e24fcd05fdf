/*
 * Gives typed access to the many views of the activity_add_hospital_details form: text inputs, a
 * check box, a grid, a spinner, image views, a timing container and a toolbar. Both inflate
 * overloads inflate the layout detached and hand its root to bind. bind looks up each required id
 * in a fixed order and, only when every one is found, passes them all to the private constructor.
 * A single missing view aborts binding with a NullPointerException naming that view's field, so a
 * partly filled binding never exists. The fields are final and set once, and the class keeps no
 * other state.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

/**
 * Every view field is non-null for the life of the object, because the only construction path,
 * bind, throws before calling the constructor if any lookup returns null.
 */
public final class ActivityAddHospitalDetailsBinding implements ViewBinding {
    /**
     * Exposed through getRoot with its CoordinatorLayout type, so callers need no cast for
     * coordinator-specific calls.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView addTiming;

    @NonNull
    public final CheckBox checkbox24hrs;

    @NonNull
    public final EditText disteditDistrict;

    @NonNull
    public final EditText editAddress1;

    @NonNull
    public final EditText editAddress2;

    @NonNull
    public final EditText editCity;

    @NonNull
    public final EditText editEmail;

    @NonNull
    public final EditText editEmergencyPno;

    @NonNull
    public final EditText editLat;

    @NonNull
    public final EditText editLocality;

    @NonNull
    public final EditText editLong;

    @NonNull
    public final EditText editName;

    @NonNull
    public final EditText editOpdPno;

    @NonNull
    public final EditText editPincode;

    @NonNull
    public final EditText editReceptionNo;

    @NonNull
    public final EditText editState;

    @NonNull
    public final EditText editWebsite;

    /**
     * Only the GridView itself is found here; its cells come from whatever adapter the caller
     * sets, and it shows none until one is set.
     */
    @NonNull
    public final GridView gridViewEmergencyTypes;

    @NonNull
    public final ImageView imageEmergencyBedsMinus;

    @NonNull
    public final ImageView imageEmergencyBedsPlus;

    @NonNull
    public final ImageView imageHospBedsMinus;

    @NonNull
    public final ImageView imageHospBedsPlus;

    @NonNull
    public final LinearLayout llAddTimings;

    /**
     * Like the grid, the spinner's entries come from an adapter set outside this binding.
     */
    @NonNull
    public final Spinner spinnerWebsite;

    @NonNull
    public final TextView textEmergencyPaste;

    @NonNull
    public final TextView textHospBeds;

    @NonNull
    public final TextView textLocateMe;

    @NonNull
    public final TextView textOpdPaste;

    @NonNull
    public final TextView textReceptionCopy;

    @NonNull
    public final TextView textUploadImages;

    /**
     * Typed as the AndroidX appcompat Toolbar; a platform android.widget.Toolbar under the same id
     * would make bind throw ClassCastException, since the two classes are unrelated.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvEmergencyBeds;

    /**
     * Parameter order must match the call in bind exactly. Most parameters share the type EditText
     * or TextView, so a swapped pair still compiles but puts the wrong view in a field.
     */
    private ActivityAddHospitalDetailsBinding(@NonNull CoordinatorLayout rootView,
                                              @NonNull TextView addTiming, @NonNull CheckBox checkbox24hrs,
                                              @NonNull EditText disteditDistrict, @NonNull EditText editAddress1,
                                              @NonNull EditText editAddress2, @NonNull EditText editCity,
                                              @NonNull EditText editEmail, @NonNull EditText editEmergencyPno,
                                              @NonNull EditText editLat, @NonNull EditText editLocality,
                                              @NonNull EditText editLong, @NonNull EditText editName,
                                              @NonNull EditText editOpdPno, @NonNull EditText editPincode,
                                              @NonNull EditText editReceptionNo, @NonNull EditText editState,
                                              @NonNull EditText editWebsite, @NonNull GridView gridViewEmergencyTypes,
                                              @NonNull ImageView imageEmergencyBedsMinus,
                                              @NonNull ImageView imageEmergencyBedsPlus,
                                              @NonNull ImageView imageHospBedsMinus,
                                              @NonNull ImageView imageHospBedsPlus,
                                              @NonNull LinearLayout llAddTimings, @NonNull Spinner spinnerWebsite,
                                              @NonNull TextView textEmergencyPaste, @NonNull TextView textHospBeds,
                                              @NonNull TextView textLocateMe, @NonNull TextView textOpdPaste,
                                              @NonNull TextView textReceptionCopy, @NonNull TextView textUploadImages,
                                              @NonNull Toolbar toolbar, @NonNull TextView tvEmergencyBeds) {
        this.rootView = rootView;
        this.addTiming = addTiming;
        this.checkbox24hrs = checkbox24hrs;
        this.disteditDistrict = disteditDistrict;
        this.editAddress1 = editAddress1;
        this.editAddress2 = editAddress2;
        this.editCity = editCity;
        this.editEmail = editEmail;
        this.editEmergencyPno = editEmergencyPno;
        this.editLat = editLat;
        this.editLocality = editLocality;
        this.editLong = editLong;
        this.editName = editName;
        this.editOpdPno = editOpdPno;
        this.editPincode = editPincode;
        this.editReceptionNo = editReceptionNo;
        this.editState = editState;
        this.editWebsite = editWebsite;
        this.gridViewEmergencyTypes = gridViewEmergencyTypes;
        this.imageEmergencyBedsMinus = imageEmergencyBedsMinus;
        this.imageEmergencyBedsPlus = imageEmergencyBedsPlus;
        this.imageHospBedsMinus = imageHospBedsMinus;
        this.imageHospBedsPlus = imageHospBedsPlus;
        this.llAddTimings = llAddTimings;
        this.spinnerWebsite = spinnerWebsite;
        this.textEmergencyPaste = textEmergencyPaste;
        this.textHospBeds = textHospBeds;
        this.textLocateMe = textLocateMe;
        this.textOpdPaste = textOpdPaste;
        this.textReceptionCopy = textReceptionCopy;
        this.textUploadImages = textUploadImages;
        this.toolbar = toolbar;
        this.tvEmergencyBeds = tvEmergencyBeds;
    }

    /**
     * Returns the same root held since construction, so repeated calls create nothing new; this is
     * the view to pass to setContentView.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddHospitalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the layout_ attributes on the layout's root
        // element, since there is no parent to interpret them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddHospitalDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that inflate returns the layout's root rather than parent, which is
        // what bind and its root cast need; parent still supplies layout parameters. Passing
        // attachToParent true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.activity_add_hospital_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a view inflated elsewhere, such as one set through setContentView. rootView
     * must be the layout's CoordinatorLayout root itself, because the final cast applies to it and
     * not to a descendant.
     */
    @NonNull
    public static ActivityAddHospitalDetailsBinding bind(@NonNull View rootView) {
        // Each lookup first records the field name reported if that view is missing.
        String missingId;
        // Each failed lookup breaks out to the throw with missingId set; the success path returns
        // inside the block, so the throw runs only after a break.
        missingId: {
            missingId = "addTiming";
            // Casting null succeeds, so an absent view reaches the null check. A view that exists
            // under this id but is not a TextView throws ClassCastException here instead.
            TextView addTiming = (TextView) rootView.findViewById(R.id.add_timing);
            if (addTiming == null) {
                break missingId;
            }

            missingId = "checkbox24hrs";
            // Lookups run in field declaration order and stop at the first miss. If both
            // checkbox_24hrs and toolbar were absent, only checkbox24hrs would be reported and
            // toolbar would never be searched for.
            CheckBox checkbox24hrs = (CheckBox) rootView.findViewById(R.id.checkbox_24hrs);
            if (checkbox24hrs == null) {
                break missingId;
            }

            missingId = "disteditDistrict";
            EditText disteditDistrict = (EditText) rootView.findViewById(R.id.distedit_district);
            if (disteditDistrict == null) {
                break missingId;
            }

            missingId = "editAddress1";
            // The reported name is the camel-case field name: a missing edit_address_1 appears as
            // "editAddress1", so convert it back to underscores to find the view in the layout.
            EditText editAddress1 = (EditText) rootView.findViewById(R.id.edit_address_1);
            if (editAddress1 == null) {
                break missingId;
            }

            missingId = "editAddress2";
            EditText editAddress2 = (EditText) rootView.findViewById(R.id.edit_address_2);
            if (editAddress2 == null) {
                break missingId;
            }

            missingId = "editCity";
            EditText editCity = (EditText) rootView.findViewById(R.id.edit_city);
            if (editCity == null) {
                break missingId;
            }

            missingId = "editEmail";
            EditText editEmail = (EditText) rootView.findViewById(R.id.edit_email);
            if (editEmail == null) {
                break missingId;
            }

            missingId = "editEmergencyPno";
            EditText editEmergencyPno = (EditText) rootView.findViewById(R.id.edit_emergency_pno);
            if (editEmergencyPno == null) {
                break missingId;
            }

            missingId = "editLat";
            // editLat and editLong are plain EditText views; this binding applies no numeric
            // parsing or range check to their text.
            EditText editLat = (EditText) rootView.findViewById(R.id.edit_lat);
            if (editLat == null) {
                break missingId;
            }

            missingId = "editLocality";
            EditText editLocality = (EditText) rootView.findViewById(R.id.edit_locality);
            if (editLocality == null) {
                break missingId;
            }

            missingId = "editLong";
            EditText editLong = (EditText) rootView.findViewById(R.id.edit_long);
            if (editLong == null) {
                break missingId;
            }

            missingId = "editName";
            EditText editName = (EditText) rootView.findViewById(R.id.edit_name);
            if (editName == null) {
                break missingId;
            }

            missingId = "editOpdPno";
            EditText editOpdPno = (EditText) rootView.findViewById(R.id.edit_opd_pno);
            if (editOpdPno == null) {
                break missingId;
            }

            missingId = "editPincode";
            EditText editPincode = (EditText) rootView.findViewById(R.id.edit_pincode);
            if (editPincode == null) {
                break missingId;
            }

            missingId = "editReceptionNo";
            EditText editReceptionNo = (EditText) rootView.findViewById(R.id.edit_reception_no);
            if (editReceptionNo == null) {
                break missingId;
            }

            missingId = "editState";
            EditText editState = (EditText) rootView.findViewById(R.id.edit_state);
            if (editState == null) {
                break missingId;
            }

            missingId = "editWebsite";
            EditText editWebsite = (EditText) rootView.findViewById(R.id.edit_website);
            if (editWebsite == null) {
                break missingId;
            }

            missingId = "gridViewEmergencyTypes";
            // Requires a GridView specifically; changing the layout view to another list widget
            // breaks this cast even though the id still resolves.
            GridView gridViewEmergencyTypes = (GridView) rootView.findViewById(R.id.grid_view_emergency_types);
            if (gridViewEmergencyTypes == null) {
                break missingId;
            }

            missingId = "imageEmergencyBedsMinus";
            // Each of the four bed ImageViews is required; deleting any one from the layout makes
            // bind throw, even if no caller touches that field.
            ImageView imageEmergencyBedsMinus = (ImageView) rootView.findViewById(R.id.image_emergency_beds_minus);
            if (imageEmergencyBedsMinus == null) {
                break missingId;
            }

            missingId = "imageEmergencyBedsPlus";
            ImageView imageEmergencyBedsPlus = (ImageView) rootView.findViewById(R.id.image_emergency_beds_plus);
            if (imageEmergencyBedsPlus == null) {
                break missingId;
            }

            missingId = "imageHospBedsMinus";
            ImageView imageHospBedsMinus = (ImageView) rootView.findViewById(R.id.image_hosp_beds_minus);
            if (imageHospBedsMinus == null) {
                break missingId;
            }

            missingId = "imageHospBedsPlus";
            ImageView imageHospBedsPlus = (ImageView) rootView.findViewById(R.id.image_hosp_beds_plus);
            if (imageHospBedsPlus == null) {
                break missingId;
            }

            missingId = "llAddTimings";
            // Only the LinearLayout container is bound, not any children placed in it; those are
            // laid out in a single row or column by the container.
            LinearLayout llAddTimings = (LinearLayout) rootView.findViewById(R.id.ll_add_timings);
            if (llAddTimings == null) {
                break missingId;
            }

            missingId = "spinnerWebsite";
            Spinner spinnerWebsite = (Spinner) rootView.findViewById(R.id.spinner_website);
            if (spinnerWebsite == null) {
                break missingId;
            }

            missingId = "textEmergencyPaste";
            TextView textEmergencyPaste = (TextView) rootView.findViewById(R.id.text_emergency_paste);
            if (textEmergencyPaste == null) {
                break missingId;
            }

            missingId = "textHospBeds";
            TextView textHospBeds = (TextView) rootView.findViewById(R.id.text_hosp_beds);
            if (textHospBeds == null) {
                break missingId;
            }

            missingId = "textLocateMe";
            TextView textLocateMe = (TextView) rootView.findViewById(R.id.text_locate_me);
            if (textLocateMe == null) {
                break missingId;
            }

            missingId = "textOpdPaste";
            TextView textOpdPaste = (TextView) rootView.findViewById(R.id.text_opd_paste);
            if (textOpdPaste == null) {
                break missingId;
            }

            missingId = "textReceptionCopy";
            TextView textReceptionCopy = (TextView) rootView.findViewById(R.id.text_reception_copy);
            if (textReceptionCopy == null) {
                break missingId;
            }

            missingId = "textUploadImages";
            TextView textUploadImages = (TextView) rootView.findViewById(R.id.text_upload_images);
            if (textUploadImages == null) {
                break missingId;
            }

            missingId = "toolbar";
            // The id toolbar is resolved only within rootView's subtree, so the same id in other
            // layouts of the app does not interfere.
            Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            missingId = "tvEmergencyBeds";
            // Last of thirty-two lookups; passing it means every field can be filled.
            TextView tvEmergencyBeds = (TextView) rootView.findViewById(R.id.tv_emergency_beds);
            if (tvEmergencyBeds == null) {
                break missingId;
            }

            // The CoordinatorLayout cast runs only after all children are found, so a wrong root
            // type surfaces as ClassCastException, not as a missing-view message.
            return new ActivityAddHospitalDetailsBinding((CoordinatorLayout) rootView, addTiming,
                    checkbox24hrs, disteditDistrict, editAddress1, editAddress2, editCity, editEmail,
                    editEmergencyPno, editLat, editLocality, editLong, editName, editOpdPno, editPincode,
                    editReceptionNo, editState, editWebsite, gridViewEmergencyTypes,
                    imageEmergencyBedsMinus, imageEmergencyBedsPlus, imageHospBedsMinus, imageHospBedsPlus,
                    llAddTimings, spinnerWebsite, textEmergencyPaste, textHospBeds, textLocateMe,
                    textOpdPaste, textReceptionCopy, textUploadImages, toolbar, tvEmergencyBeds);
        }
        // For example, if tv_emergency_beds is missing but everything before it is found, the
        // message is "Missing required view with ID: tvEmergencyBeds".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
