/*
 * Turns the ambulance-trip-details layout into one holder of nine typed child views plus its
 * LinearLayout root. inflate builds the tree and hands it to bind, or a caller binds an existing
 * tree. bind looks up each child by id in a fixed order, throws naming the first one that is
 * missing, and otherwise passes all nine to the private constructor in that order.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

/**
 * Holds a Button, four TextViews, three LinearLayouts and a Toolbar as final fields that bind
 * guarantees are non-null.
 */
public final class ActivityAmbulanceTripDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;

    /**
     * Declared as TextView, so any view whose class extends TextView fits here; a view of another
     * class throws ClassCastException in bind.
     */
    @NonNull
    public final TextView editBranches;

    @NonNull
    public final TextView fromDate;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final LinearLayout llScrollable;

    @NonNull
    public final TextView textFound;

    @NonNull
    public final TextView toDate;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout tripNotFound;

    /**
     * Positional parameters in the same order as the lookups in bind; several share a type, so a
     * swap still compiles silently.
     */
    private ActivityAmbulanceTripDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
            @NonNull TextView editBranches, @NonNull TextView fromDate, @NonNull LinearLayout llDate,
            @NonNull LinearLayout llScrollable, @NonNull TextView textFound, @NonNull TextView toDate,
            @NonNull Toolbar toolbar, @NonNull LinearLayout tripNotFound) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.editBranches = editBranches;
        this.fromDate = fromDate;
        this.llDate = llDate;
        this.llScrollable = llScrollable;
        this.textFound = textFound;
        this.toDate = toDate;
        this.toolbar = toolbar;
        this.tripNotFound = tripNotFound;
    }

    /**
     * Returns the same LinearLayout that bind cast from its argument.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is detached and has no container layout params.
     */
    @NonNull
    public static ActivityAmbulanceTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot false makes the inflater use parent only for layout params; the root is added
     * only when attachToParent is true.
     */
    @NonNull
    public static ActivityAmbulanceTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ambulance_trip_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each typed local casts the result of findViewById, so a view of the wrong class throws
     * ClassCastException rather than the missing-view message.
     */
    @NonNull
    public static ActivityAmbulanceTripDetailsBinding bind(@NonNull View rootView) {
        // Holds the field name of the view currently being looked up, reported if it is missing.
        String missingId;
        // A null result breaks out with missingId already set. For example, if from_date is
        // absent, the lookups for btnSubmit and editBranches have passed, and the exception names
        // "fromDate".
        missingId: {
            missingId = "btnSubmit";
            // The id is spelled btn_Submit with mixed case, unlike the field name, which matters
            // when searching the layout for the view a failure names.
            Button btnSubmit = rootView.findViewById(R.id.btn_Submit);
            if (btnSubmit == null) {
                break missingId;
            }

            missingId = "editBranches";
            TextView editBranches = rootView.findViewById(R.id.edit_branches);
            if (editBranches == null) {
                break missingId;
            }

            missingId = "fromDate";
            TextView fromDate = rootView.findViewById(R.id.from_date);
            if (fromDate == null) {
                break missingId;
            }

            missingId = "llDate";
            LinearLayout llDate = rootView.findViewById(R.id.ll_date);
            if (llDate == null) {
                break missingId;
            }

            missingId = "llScrollable";
            LinearLayout llScrollable = rootView.findViewById(R.id.ll_scrollable);
            if (llScrollable == null) {
                break missingId;
            }

            missingId = "textFound";
            TextView textFound = rootView.findViewById(R.id.textFound);
            if (textFound == null) {
                break missingId;
            }

            missingId = "toDate";
            TextView toDate = rootView.findViewById(R.id.to_date);
            if (toDate == null) {
                break missingId;
            }

            missingId = "toolbar";
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            missingId = "tripNotFound";
            // The id trip_notFound also mixes case; getting past this check means all nine views
            // were found.
            LinearLayout tripNotFound = rootView.findViewById(R.id.trip_notFound);
            if (tripNotFound == null) {
                break missingId;
            }

            // The unchecked cast throws ClassCastException if the layout's root is not a
            // LinearLayout.
            return new ActivityAmbulanceTripDetailsBinding((LinearLayout) rootView, btnSubmit, editBranches, fromDate,
                    llDate, llScrollable, textFound, toDate, toolbar, tripNotFound);
        }
        // Reached only through a break, so the message always names the first view that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
