/*
 * Binds the footer_save_cancel_layout layout, giving typed access to two LinearLayouts, cancelView
 * and saveView, beneath a LinearLayout root. Both inflate paths end in bind. bind looks up the two
 * children in order and fails with a NullPointerException naming the first one absent, so a
 * returned binding has both fields set.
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

public final class FooterSaveCancelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelView;

  @NonNull
  public final LinearLayout saveView;

  private FooterSaveCancelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelView, @NonNull LinearLayout saveView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.saveView = saveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSaveCancelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterSaveCancelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the footer root; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.footer_save_cancel_layout, parent, false);
    // When attaching, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSaveCancelLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Example: a layout with cancel_view but without save_view breaks with missingId "saveView",
    // giving "Missing required view with ID: saveView".
    missingId: {
      missingId = "cancelView";
      // The same cancel_view id is used in the finish/cancel footer. Lookup is confined to this
      // root, so the two layouts do not interfere.
      LinearLayout cancelView = rootView.findViewById(R.id.cancel_view);
      if (cancelView == null) {
        break missingId;
      }

      missingId = "saveView";
      LinearLayout saveView = rootView.findViewById(R.id.save_view);
      if (saveView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FooterSaveCancelLayoutBinding((LinearLayout) rootView, cancelView, saveView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
