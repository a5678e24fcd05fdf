/*
 * Binds the popup_layout layout, whose LinearLayout root holds a nested LinearLayout and a text
 * view, through inflate or bind. bind checks both children and throws on the first that is
 * missing, naming it.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class PopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child container found by ID parent_info_popup, kept as a field apart from the root.
   */
  @NonNull
  public final LinearLayout parentInfoPopup;

  @NonNull
  public final TextView tvInfo;

  private PopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentInfoPopup, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.parentInfoPopup = parentInfoPopup;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False means the inflater itself never attaches; any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.popup_layout, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLayoutBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so a missing view can be reported by name.
    String missingId;
    // Both lookups run inside this block; a break skips the construction.
    missingId: {
      missingId = "parentInfoPopup";
      LinearLayout parentInfoPopup = rootView.findViewById(R.id.parent_info_popup);
      if (parentInfoPopup == null) {
        break missingId;
      }

      missingId = "tvInfo";
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new PopupLayoutBinding((LinearLayout) rootView, parentInfoPopup, tvInfo);
    }
    // Example: if tv_info is missing, the message names "tvInfo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
