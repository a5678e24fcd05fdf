/*
 * Wraps the incident_info_dialog layout so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind, or bind
 * can be called on a tree inflated elsewhere. bind resolves the four children once, and the object
 * then holds them with the root for as long as the caller keeps it.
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

public final class IncidentInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout infoll;

  @NonNull
  public final TextView tvCancelButton;

  @NonNull
  public final TextView tvTopHeader;

  @NonNull
  public final TextView tvtitle;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every
   * argument passed here.
   */
  private IncidentInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout infoll,
      @NonNull TextView tvCancelButton, @NonNull TextView tvTopHeader, @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.infoll = infoll;
    this.tvCancelButton = tvCancelButton;
    this.tvTopHeader = tvTopHeader;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncidentInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML layout params of the root are dropped by the inflater; use the
    // three-argument overload when the parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncidentInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root rather than the
    // parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.incident_info_dialog, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then a null parent makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncidentInfoDialogBinding bind(@NonNull View rootView) {
    // Holds the binding field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step sets missingId before its lookup and breaks out of this labelled block on null, so
    // the error names the first absent view in the order infoll, tvCancelButton, tvTopHeader,
    // tvtitle.
    missingView: {
      missingId = "infoll";
      LinearLayout infoll = rootView.findViewById(R.id.infoll);
      if (infoll == null) {
        break missingView;
      }

      missingId = "tvCancelButton";
      TextView tvCancelButton = rootView.findViewById(R.id.tv_cancel_button);
      if (tvCancelButton == null) {
        break missingView;
      }

      missingId = "tvTopHeader";
      TextView tvTopHeader = rootView.findViewById(R.id.tv_top_header);
      if (tvTopHeader == null) {
        break missingView;
      }

      missingId = "tvtitle";
      TextView tvtitle = rootView.findViewById(R.id.tvtitle);
      if (tvtitle == null) {
        break missingView;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new IncidentInfoDialogBinding((LinearLayout) rootView, infoll, tvCancelButton,
          tvTopHeader, tvtitle);
    }
    // Reached only through a break; if tv_top_header is absent, the message ends with tvTopHeader.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
