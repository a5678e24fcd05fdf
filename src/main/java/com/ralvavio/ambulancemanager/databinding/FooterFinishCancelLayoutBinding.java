/*
 * Binds the footer_finish_cancel_layout layout, exposing two LinearLayouts (cancelView and
 * finishView) under a LinearLayout root. inflate loads the layout, optionally attaches it to a
 * parent and passes the root to bind. bind finds both children by id and throws a
 * NullPointerException naming the first one missing. Callers read the fields directly, for example
 * to attach click listeners.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class FooterFinishCancelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelView;

  @NonNull
  public final LinearLayout finishView;

  private FooterFinishCancelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelView, @NonNull LinearLayout finishView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.finishView = finishView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterFinishCancelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The footer is returned unattached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterFinishCancelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false yields parent-appropriate layout params
    // while still returning the footer's own root for bind.
    View root = inflater.inflate(R.layout.footer_finish_cancel_layout, parent, false);
    // A true flag needs a non-null parent; addView on a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterFinishCancelLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // If cancel_view is absent, missingId is "cancelView" and finish_view is not searched; if only
    // finish_view is absent, the message ends in "finishView".
    missingId: {
      missingId = "cancelView";
      // The id cancel_view is shared with the save/cancel footer. The search is limited to this
      // root's subtree, so only this layout's view is found.
      LinearLayout cancelView = rootView.findViewById(R.id.cancel_view);
      if (cancelView == null) {
        break missingId;
      }

      missingId = "finishView";
      LinearLayout finishView = rootView.findViewById(R.id.finish_view);
      if (finishView == null) {
        break missingId;
      }

      // The cast requires the footer's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new FooterFinishCancelLayoutBinding((LinearLayout) rootView, cancelView, finishView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
