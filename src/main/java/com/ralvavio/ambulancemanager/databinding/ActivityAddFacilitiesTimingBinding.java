/*
 * Binds the activity_add_facilities_timing layout to typed references to its header-list
 * LinearLayout and its toolbar. Inflation goes through bind, which requires both views and a
 * CoordinatorLayout root. bind either returns a binding whose fields are all set or throws, naming
 * the missing view.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class ActivityAddFacilitiesTimingBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout llHeaderList;

    @NonNull
    public final Toolbar toolbar;

    private ActivityAddFacilitiesTimingBinding(@NonNull CoordinatorLayout rootView,
                                               @NonNull LinearLayout llHeaderList, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.llHeaderList = llHeaderList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddFacilitiesTimingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddFacilitiesTimingBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is this layout's root rather than parent;
        // attaching afterwards gives the same tree as inflating attached, and bind still receives
        // the right view.
        View root = inflater.inflate(R.layout.activity_add_facilities_timing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddFacilitiesTimingBinding bind(@NonNull View rootView) {
        // Each lookup first records the field name reported if that view is missing.
        String missingId;
        missingId: {
            missingId = "llHeaderList";
            LinearLayout llHeaderList = (LinearLayout) rootView.findViewById(R.id.ll_header_list);
            if (llHeaderList == null) {
                break missingId;
            }

            missingId = "toolbar";
            Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if rootView is not itself the layout's
            // CoordinatorLayout root, for instance a child or a wrapper passed to bind directly.
            return new ActivityAddFacilitiesTimingBinding((CoordinatorLayout) rootView, llHeaderList,
                    toolbar);
        }
        // Names the field, not the id: a missing ll_header_list is reported as "llHeaderList".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
