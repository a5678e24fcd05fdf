/*
 * Binds the dialog_fecities_list layout: two ListViews, an ImageView and two TextViews under a
 * LinearLayout root. The inflate methods load the layout and hand its root to bind. bind resolves
 * the five children in declaration order and throws a NullPointerException naming the first one
 * that is absent. Callers then read the public final fields, for instance to set an adapter on
 * listFecilities.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class DialogFecitiesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listFecilities;

  @NonNull
  public final ListView listInfo;

  @NonNull
  public final ImageView textClose;

  @NonNull
  public final TextView textFecilities;

  @NonNull
  public final TextView textInfo;

  private DialogFecitiesListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listFecilities, @NonNull ListView listInfo, @NonNull ImageView textClose,
      @NonNull TextView textFecilities, @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.listFecilities = listFecilities;
    this.listInfo = listInfo;
    this.textClose = textClose;
    this.textFecilities = textFecilities;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFecitiesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are derived and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFecitiesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is deferred so the returned view
    // stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_fecities_list, parent, false);
    // Calling this with attachToParent true and a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFecitiesListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // If list_fecilities and list_info resolve but text_close does not, the break leaves missingId
    // as "textClose", and text_fecilities and text_info are never searched.
    missingId: {
      missingId = "listFecilities";
      ListView listFecilities = rootView.findViewById(R.id.list_fecilities);
      if (listFecilities == null) {
        break missingId;
      }

      missingId = "listInfo";
      ListView listInfo = rootView.findViewById(R.id.list_info);
      if (listInfo == null) {
        break missingId;
      }

      missingId = "textClose";
      // The text_close id also appears in DialogAddIncidentBinding. Each bind searches only the
      // subtree of its own root, so the shared id does not mix the two layouts.
      ImageView textClose = rootView.findViewById(R.id.text_close);
      if (textClose == null) {
        break missingId;
      }

      missingId = "textFecilities";
      TextView textFecilities = rootView.findViewById(R.id.text_fecilities);
      if (textFecilities == null) {
        break missingId;
      }

      missingId = "textInfo";
      TextView textInfo = rootView.findViewById(R.id.text_info);
      if (textInfo == null) {
        break missingId;
      }

      // A non-LinearLayout root makes this cast throw ClassCastException.
      return new DialogFecitiesListBinding((LinearLayout) rootView, listFecilities, listInfo,
          textClose, textFecilities, textInfo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
