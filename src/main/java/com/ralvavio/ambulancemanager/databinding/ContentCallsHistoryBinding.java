/*
 * Binds the content_calls_history layout, whose root is a NestedScrollView, to typed fields.
 * inflate creates the tree and passes its root to bind, which looks up the two required children
 * by ID and builds the object through the private constructor.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class ContentCallsHistoryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView emptyListView;

  @NonNull
  public final RecyclerView rvCallHistory;

  private ContentCallsHistoryBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView emptyListView, @NonNull RecyclerView rvCallHistory) {
    this.rootView = rootView;
    this.emptyListView = emptyListView;
    this.rvCallHistory = rvCallHistory;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCallsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCallsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. The root is added to parent next when
    // attachToParent is true, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.content_calls_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCallsHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by field name.
    String missingId;
    missingId: {
      missingId = "emptyListView";
      TextView emptyListView = (TextView) rootView.findViewById(R.id.empty_list_view);
      if (emptyListView == null) {
        break missingId;
      }

      missingId = "rvCallHistory";
      RecyclerView rvCallHistory = (RecyclerView) rootView.findViewById(R.id.rv_call_history);
      if (rvCallHistory == null) {
        break missingId;
      }

      // The NestedScrollView cast happens last. A root of another type throws ClassCastException
      // only after both lookups succeed.
      return new ContentCallsHistoryBinding((NestedScrollView) rootView, emptyListView,
          rvCallHistory);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
