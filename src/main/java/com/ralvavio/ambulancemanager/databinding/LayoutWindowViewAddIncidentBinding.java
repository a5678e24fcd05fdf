/*
 * Binds the layout_window_view_add_incident layout, a LinearLayout holding a single Button, to a
 * typed field. The inflate overloads create the tree and call bind, which fails with the field
 * name if bt_add_incident is absent.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class LayoutWindowViewAddIncidentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAddIncident;

  /**
   * Private, so every instance comes from bind after the button was found.
   */
  private LayoutWindowViewAddIncidentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btAddIncident) {
    this.rootView = rootView;
    this.btAddIncident = btAddIncident;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindowViewAddIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindowViewAddIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.layout_window_view_add_incident, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindowViewAddIncidentBinding bind(@NonNull View rootView) {
    // Holds the binding field name of the view being looked up, reported if it is missing.
    String missingId;
    missingView: {
      missingId = "btAddIncident";
      // Only this one child is checked, so only btAddIncident can appear in the error message.
      Button btAddIncident = rootView.findViewById(R.id.bt_add_incident);
      if (btAddIncident == null) {
        break missingView;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutWindowViewAddIncidentBinding((LinearLayout) rootView, btAddIncident);
    }
    // Reached only when the button lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
