/*
 * Binds the content_incidents_list layout to typed fields. inflate creates the view tree and
 * passes its root to bind, which looks up the three required children by ID and builds the object
 * through the private constructor. bind requires a LinearLayout root and all three children
 * present. The first absent child is named in a NullPointerException.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class ContentIncidentsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyListView;

  @NonNull
  public final RecyclerView rvInServiceAmbulances;

  /**
   * Typed as Spinner, so the view under spnr_incident_status must be a Spinner or a subclass for
   * the cast in bind to pass.
   */
  @NonNull
  public final Spinner spnrIncidentStatus;

  private ContentIncidentsListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyListView, @NonNull RecyclerView rvInServiceAmbulances,
      @NonNull Spinner spnrIncidentStatus) {
    this.rootView = rootView;
    this.emptyListView = emptyListView;
    this.rvInServiceAmbulances = rvInServiceAmbulances;
    this.spnrIncidentStatus = spnrIncidentStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentIncidentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentIncidentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters derived from parent
    // without adding it. When attachToParent is true, the root is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_incidents_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentIncidentsListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by field name.
    String missingId;
    // This block exits normally only through the return, so the throw below runs only after a
    // break.
    missingId: {
      missingId = "emptyListView";
      TextView emptyListView = (TextView) rootView.findViewById(R.id.empty_list_view);
      if (emptyListView == null) {
        break missingId;
      }

      missingId = "rvInServiceAmbulances";
      RecyclerView rvInServiceAmbulances = (RecyclerView) rootView.findViewById(R.id.rv_in_service_ambulances);
      if (rvInServiceAmbulances == null) {
        break missingId;
      }

      missingId = "spnrIncidentStatus";
      Spinner spnrIncidentStatus = (Spinner) rootView.findViewById(R.id.spnr_incident_status);
      if (spnrIncidentStatus == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs after all three lookups. A root of another type
      // throws ClassCastException here.
      return new ContentIncidentsListBinding((LinearLayout) rootView, emptyListView,
          rvInServiceAmbulances, spnrIncidentStatus);
    }
    // For example, if empty_list_view exists but rv_in_service_ambulances is absent, the message
    // is "Missing required view with ID: rvInServiceAmbulances".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
