/*
 * Turns the ambulance-allocation layout into one holder of thirteen typed child views plus its
 * LinearLayout root. inflate builds the tree and passes it to bind, and bind can also be called
 * directly on an existing tree. bind looks up each child by id in a fixed order and either returns
 * the filled holder or throws naming the first view it could not find. The shared missingId
 * variable is what carries that name from the failed lookup to the throw.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

/**
 * Holds two RecyclerViews, two ImageViews, two LinearLayouts and seven TextViews, each final and
 * found once by bind.
 */
public final class ActivityAmbulanceAllocationBinding implements ViewBinding {
    /**
     * Private, so the root can be reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView emptyListView;

    @NonNull
    public final TextView emptyListViewMap;

    /**
     * Field names such as imageView2 and textView2 to textView4 match their resource ids exactly,
     * unlike most fields here, whose ids use underscores.
     */
    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView ivIncidentCall;

    @NonNull
    public final LinearLayout llInjuryTypeAndCall;

    @NonNull
    public final LinearLayout llParentAmbulanceAllocation;

    /**
     * Both RecyclerView fields hold only the views; bind attaches no adapter or layout manager to
     * them.
     */
    @NonNull
    public final RecyclerView rvAmbListMap;

    @NonNull
    public final RecyclerView rvListOfAmbulances;

    @NonNull
    public final TextView textSelState;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView tvEmergencyType;

    /**
     * Private and positional; bind passes the views in the order the parameters are declared, and
     * a new view has to be added in the same place in the field list, here and in the call in
     * bind.
     */
    private ActivityAmbulanceAllocationBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyListView,
            @NonNull TextView emptyListViewMap, @NonNull ImageView imageView2, @NonNull ImageView ivIncidentCall,
            @NonNull LinearLayout llInjuryTypeAndCall, @NonNull LinearLayout llParentAmbulanceAllocation,
            @NonNull RecyclerView rvAmbListMap, @NonNull RecyclerView rvListOfAmbulances,
            @NonNull TextView textSelState, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull TextView tvEmergencyType) {
        this.rootView = rootView;
        this.emptyListView = emptyListView;
        this.emptyListViewMap = emptyListViewMap;
        this.imageView2 = imageView2;
        this.ivIncidentCall = ivIncidentCall;
        this.llInjuryTypeAndCall = llInjuryTypeAndCall;
        this.llParentAmbulanceAllocation = llParentAmbulanceAllocation;
        this.rvAmbListMap = rvAmbListMap;
        this.rvListOfAmbulances = rvListOfAmbulances;
        this.textSelState = textSelState;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.tvEmergencyType = tvEmergencyType;
    }

    /**
     * Returns the instance bind cast to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root has no layout params from a container until a caller adds it
     * somewhere.
     */
    @NonNull
    public static ActivityAmbulanceAllocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives parent only to create layout params, because attachToRoot is false;
     * the root is added to parent only when attachToParent is true.
     */
    @NonNull
    public static ActivityAmbulanceAllocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ambulance_allocation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the inflated root, not parent, so its lookups never reach into views that
        // parent already held.
        return bind(root);
    }

    /**
     * Each typed local casts what findViewById returns, so an id placed on a view of a different
     * class throws ClassCastException instead of the missing-view exception below.
     */
    @NonNull
    public static ActivityAmbulanceAllocationBinding bind(@NonNull View rootView) {
        // Holds the field name of the view currently being looked up, reported if it is missing.
        String missingId;
        // The name is assigned just before each lookup, so the first null breaks out with the
        // right name. For example, if empty_list_view is present but empty_list_view_map is
        // absent, the exception names "emptyListViewMap" and checks no further.
        missingId: {
            missingId = "emptyListView";
            TextView emptyListView = rootView.findViewById(R.id.empty_list_view);
            if (emptyListView == null) {
                break missingId;
            }

            missingId = "emptyListViewMap";
            TextView emptyListViewMap = rootView.findViewById(R.id.empty_list_view_map);
            if (emptyListViewMap == null) {
                break missingId;
            }

            missingId = "imageView2";
            ImageView imageView2 = rootView.findViewById(R.id.imageView2);
            if (imageView2 == null) {
                break missingId;
            }

            missingId = "ivIncidentCall";
            ImageView ivIncidentCall = rootView.findViewById(R.id.iv_incident_call);
            if (ivIncidentCall == null) {
                break missingId;
            }

            missingId = "llInjuryTypeAndCall";
            LinearLayout llInjuryTypeAndCall = rootView.findViewById(R.id.ll_injury_type_and_call);
            if (llInjuryTypeAndCall == null) {
                break missingId;
            }

            missingId = "llParentAmbulanceAllocation";
            LinearLayout llParentAmbulanceAllocation = rootView.findViewById(R.id.ll_parent_ambulance_allocation);
            if (llParentAmbulanceAllocation == null) {
                break missingId;
            }

            missingId = "rvAmbListMap";
            RecyclerView rvAmbListMap = rootView.findViewById(R.id.rv_amb_list_map);
            if (rvAmbListMap == null) {
                break missingId;
            }

            missingId = "rvListOfAmbulances";
            // Both lists are required; a layout that keeps only one RecyclerView stops here or at
            // the previous lookup.
            RecyclerView rvListOfAmbulances = rootView.findViewById(R.id.rv_list_of_ambulances);
            if (rvListOfAmbulances == null) {
                break missingId;
            }

            missingId = "textSelState";
            TextView textSelState = rootView.findViewById(R.id.text_sel_state);
            if (textSelState == null) {
                break missingId;
            }

            missingId = "textView2";
            TextView textView2 = rootView.findViewById(R.id.textView2);
            if (textView2 == null) {
                break missingId;
            }

            missingId = "textView3";
            TextView textView3 = rootView.findViewById(R.id.textView3);
            if (textView3 == null) {
                break missingId;
            }

            missingId = "textView4";
            TextView textView4 = rootView.findViewById(R.id.textView4);
            if (textView4 == null) {
                break missingId;
            }

            missingId = "tvEmergencyType";
            TextView tvEmergencyType = rootView.findViewById(R.id.tv_emergency_type);
            if (tvEmergencyType == null) {
                break missingId;
            }

            // Cast without a check: a layout whose root is not a LinearLayout throws
            // ClassCastException here, even after all thirteen lookups succeeded.
            return new ActivityAmbulanceAllocationBinding((LinearLayout) rootView, emptyListView, emptyListViewMap,
                    imageView2, ivIncidentCall, llInjuryTypeAndCall, llParentAmbulanceAllocation, rvAmbListMap,
                    rvListOfAmbulances, textSelState, textView2, textView3, textView4, tvEmergencyType);
        }
        // The message gives the field name, not the resource id, so "llParentAmbulanceAllocation"
        // points to the id ll_parent_ambulance_allocation in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
