/*
 * Binds the activity_add_insurance_providers layout to typed fields for a ChipCloud, a
 * RecyclerView, a text field and a toolbar under a CoordinatorLayout root. bind looks up the four
 * views in order and builds the object only if all exist; otherwise it throws with the first
 * missing field's name. Both inflate overloads end in bind.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.adroitandroid.chipcloud.ChipCloud;
import com.ralvavio.ambulancemanager.R;

public final class ActivityAddInsuranceProvidersBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ChipCloud chipCloud;

    /**
     * The binding sets neither a LayoutManager nor an adapter; the RecyclerView lays out and shows
     * no items until callers set both.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound as an EditText despite its name, so the layout's search_view must be an EditText or
     * subclass, not a SearchView widget.
     */
    @NonNull
    public final EditText searchView;

    @NonNull
    public final Toolbar toolbar;

    private ActivityAddInsuranceProvidersBinding(@NonNull CoordinatorLayout rootView,
                                                 @NonNull ChipCloud chipCloud, @NonNull RecyclerView recyclerView,
                                                 @NonNull EditText searchView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.chipCloud = chipCloud;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddInsuranceProvidersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddInsuranceProvidersBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind gets the layout's own root; attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_add_insurance_providers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddInsuranceProvidersBinding bind(@NonNull View rootView) {
        // Each lookup first records the field name reported if that view is missing.
        String missingId;
        missingId: {
            missingId = "chipCloud";
            ChipCloud chipCloud = (ChipCloud) rootView.findViewById(R.id.chip_cloud);
            if (chipCloud == null) {
                break missingId;
            }

            missingId = "recyclerView";
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            missingId = "searchView";
            EditText searchView = (EditText) rootView.findViewById(R.id.search_view);
            if (searchView == null) {
                break missingId;
            }

            missingId = "toolbar";
            Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast comes after the child lookups, so calling bind on a wrapper that
            // merely contains these ids fails with ClassCastException rather than a missing-view
            // message.
            return new ActivityAddInsuranceProvidersBinding((CoordinatorLayout) rootView, chipCloud,
                    recyclerView, searchView, toolbar);
        }
        // For example, a layout lacking recycler_view yields "Missing required view with ID:
        // recyclerView", and search_view and toolbar are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
