/*
 * Wraps one layout whose root is a ConstraintLayout and exposes its RecyclerView,
 * SwipeRefreshLayout and TextView as final fields. inflate builds the tree and forwards it to
 * bind. bind resolves the three views in declaration order and fails with the field name of the
 * first one missing.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class BiddingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView biddingRecycleView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNoData;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private BiddingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView biddingRecycleView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.biddingRecycleView = biddingRecycleView;
    this.swipeContainer = swipeContainer;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiddingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiddingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params to the inflated root. Attaching happens in
    // the next step, so bind always receives the root itself.
    View root = inflater.inflate(R.layout.bidding_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiddingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "biddingRecycleView";
      // findViewById searches rootView and its descendants; a view under this ID with a different
      // class throws ClassCastException instead of reaching the null check.
      RecyclerView biddingRecycleView = (RecyclerView) rootView.findViewById(R.id.biddingRecycleView);
      if (biddingRecycleView == null) {
        break missingId;
      }

      missingId = "swipeContainer";
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
      if (swipeContainer == null) {
        break missingId;
      }

      missingId = "tvNoData";
      TextView tvNoData = (TextView) rootView.findViewById(R.id.tvNoData);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout.
      return new BiddingLayoutBinding((ConstraintLayout) rootView, biddingRecycleView,
          swipeContainer, tvNoData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
