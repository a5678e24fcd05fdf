/*
 * Binds the activity_add_incident layout, whose root is a LinearLayout, to typed fields for its
 * buttons, text inputs, radio group, two spinners and an expandable container. Inflation and
 * binding follow one path: inflate creates the view tree detached and optionally attaches it. bind
 * then finds all fourteen views in declaration order and either builds the object or throws,
 * naming the first view it could not find. Fields never change after construction.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class ActivityAddIncidentBinding implements ViewBinding {
    /**
     * Typed LinearLayout, unlike the CoordinatorLayout roots of the other add-screen bindings, so
     * getRoot returns a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btMore;

    @NonNull
    public final Button btSave;

    /**
     * Bound as Button, as is etCity, while the other et fields are EditText; the views with ids
     * et_address and et_city must therefore be Buttons or subclasses.
     */
    @NonNull
    public final Button etAddress;

    @NonNull
    public final EditText etAge;

    @NonNull
    public final Button etCity;

    /**
     * etDistance, etFare and etAge are plain EditText; the binding applies no numeric parsing or
     * range check to what they hold.
     */
    @NonNull
    public final EditText etDistance;

    @NonNull
    public final EditText etFare;

    @NonNull
    public final EditText etFname;

    @NonNull
    public final EditText etLname;

    @NonNull
    public final EditText etPnp;

    /**
     * Only a reference to the container; showing or hiding it is left to callers, and the binding
     * does not track its visibility.
     */
    @NonNull
    public final LinearLayout llExpandableView;

    /**
     * A RadioGroup keeps at most one child checked; read the choice from the group, where
     * getCheckedRadioButtonId returns -1 when nothing is checked.
     */
    @NonNull
    public final RadioGroup radiogroupRequest;

    @NonNull
    public final Spinner spinnerEmergencyType;

    @NonNull
    public final Spinner spinnerGender;

    /**
     * Private and reached only from bind. Four parameters are Button and six are EditText, so
     * argument order must line up with the call in bind, or views land in the wrong fields without
     * a compile error.
     */
    private ActivityAddIncidentBinding(@NonNull LinearLayout rootView, @NonNull Button btMore,
                                       @NonNull Button btSave, @NonNull Button etAddress, @NonNull EditText etAge,
                                       @NonNull Button etCity, @NonNull EditText etDistance,
                                       @NonNull EditText etFare, @NonNull EditText etFname,
                                       @NonNull EditText etLname, @NonNull EditText etPnp,
                                       @NonNull LinearLayout llExpandableView,
                                       @NonNull RadioGroup radiogroupRequest,
                                       @NonNull Spinner spinnerEmergencyType, @NonNull Spinner spinnerGender) {
        this.rootView = rootView;
        this.btMore = btMore;
        this.btSave = btSave;
        this.etAddress = etAddress;
        this.etAge = etAge;
        this.etCity = etCity;
        this.etDistance = etDistance;
        this.etFare = etFare;
        this.etFname = etFname;
        this.etLname = etLname;
        this.etPnp = etPnp;
        this.llExpandableView = llExpandableView;
        this.radiogroupRequest = radiogroupRequest;
        this.spinnerEmergencyType = spinnerEmergencyType;
        this.spinnerGender = spinnerGender;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddIncidentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddIncidentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is this layout's LinearLayout root rather than
        // parent, which bind's root cast requires; attachToParent true needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.activity_add_incident, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's LinearLayout root itself; any other root type fails the cast
     * at construction, after all child lookups have passed.
     */
    @NonNull
    public static ActivityAddIncidentBinding bind(@NonNull View rootView) {
        // Each lookup first records the field name reported if that view is missing.
        String missingId;
        missingId: {
            missingId = "btMore";
            Button btMore = (Button) rootView.findViewById(R.id.bt_more);
            if (btMore == null) {
                break missingId;
            }

            missingId = "btSave";
            Button btSave = (Button) rootView.findViewById(R.id.bt_save);
            if (btSave == null) {
                break missingId;
            }

            missingId = "etAddress";
            // A null result is cast without error and caught below, while a view under et_address
            // that is not a Button throws ClassCastException here.
            Button etAddress = (Button) rootView.findViewById(R.id.et_address);
            if (etAddress == null) {
                break missingId;
            }

            missingId = "etAge";
            EditText etAge = (EditText) rootView.findViewById(R.id.et_age);
            if (etAge == null) {
                break missingId;
            }

            missingId = "etCity";
            Button etCity = (Button) rootView.findViewById(R.id.et_city);
            if (etCity == null) {
                break missingId;
            }

            missingId = "etDistance";
            EditText etDistance = (EditText) rootView.findViewById(R.id.et_distance);
            if (etDistance == null) {
                break missingId;
            }

            missingId = "etFare";
            EditText etFare = (EditText) rootView.findViewById(R.id.et_fare);
            if (etFare == null) {
                break missingId;
            }

            missingId = "etFname";
            EditText etFname = (EditText) rootView.findViewById(R.id.et_fname);
            if (etFname == null) {
                break missingId;
            }

            missingId = "etLname";
            EditText etLname = (EditText) rootView.findViewById(R.id.et_lname);
            if (etLname == null) {
                break missingId;
            }

            missingId = "etPnp";
            EditText etPnp = (EditText) rootView.findViewById(R.id.et_pnp);
            if (etPnp == null) {
                break missingId;
            }

            missingId = "llExpandableView";
            LinearLayout llExpandableView = (LinearLayout) rootView.findViewById(R.id.ll_expandable_view);
            if (llExpandableView == null) {
                break missingId;
            }

            missingId = "radiogroupRequest";
            RadioGroup radiogroupRequest = (RadioGroup) rootView.findViewById(R.id.radiogroup_request);
            if (radiogroupRequest == null) {
                break missingId;
            }

            missingId = "spinnerEmergencyType";
            // Both spinners get their entries from adapters set outside this binding.
            Spinner spinnerEmergencyType = (Spinner) rootView.findViewById(R.id.spinner_emergency_type);
            if (spinnerEmergencyType == null) {
                break missingId;
            }

            missingId = "spinnerGender";
            Spinner spinnerGender = (Spinner) rootView.findViewById(R.id.spinner_gender);
            if (spinnerGender == null) {
                break missingId;
            }

            return new ActivityAddIncidentBinding((LinearLayout) rootView, btMore, btSave, etAddress,
                    etAge, etCity, etDistance, etFare, etFname, etLname, etPnp, llExpandableView,
                    radiogroupRequest, spinnerEmergencyType, spinnerGender);
        }
        // For example, with every view present except spinner_gender, the message is "Missing
        // required view with ID: spinnerGender"; an earlier miss stops the search sooner.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
