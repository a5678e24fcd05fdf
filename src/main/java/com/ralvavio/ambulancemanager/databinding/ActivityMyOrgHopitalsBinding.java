/*
 * Holds the LinearLayout root of activity_my_org_hopitals together with one RecyclerView and three
 * CardViews. The inflate overloads inflate the layout and hand the root to bind, which searches
 * for the four children in declaration order. A missing child ends the search with a
 * NullPointerException naming its field. Otherwise bind passes all four to the private
 * constructor, so every field of a returned binding is non-null.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class ActivityMyOrgHopitalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMyOrgBranches;

  @NonNull
  public final CardView textNoneDetmined;

  @NonNull
  public final CardView textNoneMyorgbranches;

  @NonNull
  public final CardView textNonePreffered;

  private ActivityMyOrgHopitalsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMyOrgBranches, @NonNull CardView textNoneDetmined,
      @NonNull CardView textNoneMyorgbranches, @NonNull CardView textNonePreffered) {
    this.rootView = rootView;
    this.rvMyOrgBranches = rvMyOrgBranches;
    this.textNoneDetmined = textNoneDetmined;
    this.textNoneMyorgbranches = textNoneMyorgbranches;
    this.textNonePreffered = textNonePreffered;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrgHopitalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrgHopitalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent, which
    // keeps bind searching the right tree.
    View root = inflater.inflate(R.layout.activity_my_org_hopitals, parent, false);
    if (attachToParent) {
      // parent has to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrgHopitalsBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // A labeled-block break on any null skips the remaining lookups and the return below.
      RecyclerView rvMyOrgBranches = rootView.findViewById(R.id.rv_my_org_branches);
      if (rvMyOrgBranches == null) {
        missingId = "rvMyOrgBranches";
        break missingId;
      }

      // Each of the three CardViews is a separate required ID; none of them stands in for another.
      CardView textNoneDetmined = rootView.findViewById(R.id.text_none_detmined);
      if (textNoneDetmined == null) {
        missingId = "textNoneDetmined";
        break missingId;
      }

      CardView textNoneMyorgbranches = rootView.findViewById(R.id.text_none_myorgbranches);
      if (textNoneMyorgbranches == null) {
        missingId = "textNoneMyorgbranches";
        break missingId;
      }

      CardView textNonePreffered = rootView.findViewById(R.id.text_none_preffered);
      if (textNonePreffered == null) {
        missingId = "textNonePreffered";
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMyOrgHopitalsBinding((LinearLayout) rootView, rvMyOrgBranches,
          textNoneDetmined, textNoneMyorgbranches, textNonePreffered);
    }
    // If rv_my_org_branches and text_none_detmined are found but text_none_myorgbranches is not,
    // the message reads "Missing required view with ID: textNoneMyorgbranches".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
