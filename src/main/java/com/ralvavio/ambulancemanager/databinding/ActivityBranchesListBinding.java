/*
 * Keeps references to the two views of the activity_branches_list layout, a TextView and a
 * RecyclerView. inflate builds the layout from its resource and passes the root to bind, which
 * looks both views up by id and throws NullPointerException naming the first one absent. The root
 * is cast to LinearLayout and returned by getRoot.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class ActivityBranchesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyListView;

  @NonNull
  public final RecyclerView rvBranches;

  /**
   * Private; bind is its only caller and passes only views it has checked for null.
   */
  private ActivityBranchesListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyListView, @NonNull RecyclerView rvBranches) {
    this.rootView = rootView;
    this.emptyListView = emptyListView;
    this.rvBranches = rvBranches;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBranchesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBranchesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added to parent only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_branches_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBranchesListBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "emptyListView";
      TextView emptyListView = rootView.findViewById(R.id.empty_list_view);
      if (emptyListView == null) {
        break missingId;
      }

      missingId = "rvBranches";
      RecyclerView rvBranches = rootView.findViewById(R.id.rv_branches);
      if (rvBranches == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; if the root is not a LinearLayout, the cast throws
      // ClassCastException instead.
      return new ActivityBranchesListBinding((LinearLayout) rootView, emptyListView, rvBranches);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
