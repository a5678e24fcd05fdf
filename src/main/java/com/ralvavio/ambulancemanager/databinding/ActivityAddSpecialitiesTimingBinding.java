/*
 * Turns the add-specialities-timing layout into a holder of typed view references. inflate builds
 * the view tree and passes it to bind, or a caller passes an existing tree straight to bind. bind
 * finds each required child by id in a fixed order and builds the holder only when every lookup
 * succeeds; otherwise it throws and names the first view it could not find. The root has to be a
 * CoordinatorLayout, because bind casts it to that type.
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

/**
 * Keeps the root and two child views that are found once, at bind time, so callers read fields
 * instead of calling findViewById again.
 */
public final class ActivityAddSpecialitiesTimingBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout llHeaderList;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind, which has already rejected null for every
     * argument.
     */
    private ActivityAddSpecialitiesTimingBinding(@NonNull CoordinatorLayout rootView,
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

    /**
     * Passes no parent, so the root gets no layout params from a container and is not attached to
     * anything.
     */
    @NonNull
    public static ActivityAddSpecialitiesTimingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Gives parent to the inflater with attachToRoot false, so the root takes its layout params
     * from parent but is not added yet; it is added only when attachToParent is true, and bind
     * always runs on the inflated root, not on parent.
     */
    @NonNull
    public static ActivityAddSpecialitiesTimingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_specialities_timing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddSpecialitiesTimingBinding bind(@NonNull View rootView) {
        // Holds the field name of the view currently being looked up, reported if it is missing.
        String missingId;
        // A failed lookup breaks out of this block and skips the return. For example, if
        // ll_header_list is found but toolbar is not, missingId is left as "toolbar" and the throw
        // reports that name.
        missingId: {
            missingId = "llHeaderList";
            LinearLayout llHeaderList = rootView.findViewById(R.id.ll_header_list);
            if (llHeaderList == null) {
                break missingId;
            }

            missingId = "toolbar";
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root view is not a
            // CoordinatorLayout.
            return new ActivityAddSpecialitiesTimingBinding((CoordinatorLayout) rootView, llHeaderList, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
