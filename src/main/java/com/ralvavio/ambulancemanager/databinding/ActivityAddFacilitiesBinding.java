/*
 * Turns the activity_add_facilities layout into an object with typed references to its chip cloud,
 * header text and toolbar. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds each view by id and builds the binding only if all three are present; otherwise it
 * throws with the name of the first one missing. Callers show getRoot as the content view and use
 * the fields instead of making their own lookups.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.adroitandroid.chipcloud.ChipCloud;
import com.ralvavio.ambulancemanager.R;

public final class ActivityAddFacilitiesBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ChipCloud chipCloud;

    @NonNull
    public final TextView header;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so each instance comes from bind, which has already rejected any null view.
     */
    private ActivityAddFacilitiesBinding(@NonNull CoordinatorLayout rootView,
                                         @NonNull ChipCloud chipCloud, @NonNull TextView header,
                                         @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.chipCloud = chipCloud;
        this.header = header;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddFacilitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddFacilitiesBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout parameters while returning
        // the layout's own root, which bind needs; the root is then attached by hand. A true
        // attachToParent requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_add_facilities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddFacilitiesBinding bind(@NonNull View rootView) {
        // Each lookup first records the field name reported if that view is missing.
        String missingId;
        missingId: {
            missingId = "chipCloud";
            ChipCloud chipCloud = (ChipCloud) rootView.findViewById(R.id.chip_cloud);
            if (chipCloud == null) {
                break missingId;
            }

            missingId = "header";
            TextView header = (TextView) rootView.findViewById(R.id.header);
            if (header == null) {
                break missingId;
            }

            missingId = "toolbar";
            Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityAddFacilitiesBinding((CoordinatorLayout) rootView, chipCloud, header,
                    toolbar);
        }
        // Reached only through a break. For example, if chip_cloud is found but header is not,
        // missingId is "header" and the message reads "Missing required view with ID: header".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
