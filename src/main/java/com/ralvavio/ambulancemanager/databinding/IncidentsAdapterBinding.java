/*
 * Binds the incidents_adapter layout, whose root is a CardView, to typed fields for two text
 * buttons, a directions image and an address line. The inflate overloads create the tree and
 * delegate to bind, which checks each child in a fixed order and builds the holder only when all
 * four are found. The root must be a CardView for bind's cast to succeed.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class IncidentsAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btCall;

  @NonNull
  public final TextView btDate;

  @NonNull
  public final ImageView btDirections;

  @NonNull
  public final TextView tvAddress;

  /**
   * Arguments follow the lookup order in bind, and three of them share the TextView type, so
   * swapping them would still compile.
   */
  private IncidentsAdapterBinding(@NonNull CardView rootView, @NonNull TextView btCall,
      @NonNull TextView btDate, @NonNull ImageView btDirections, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.btCall = btCall;
    this.btDate = btDate;
    this.btDirections = btDirections;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncidentsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncidentsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root can be bound directly; the optional parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.incidents_adapter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncidentsAdapterBinding bind(@NonNull View rootView) {
    // Holds the binding field name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run btCall, btDate, btDirections, tvAddress, and the first null breaks out with
    // missingId naming it.
    missingView: {
      missingId = "btCall";
      TextView btCall = rootView.findViewById(R.id.bt_call);
      if (btCall == null) {
        break missingView;
      }

      missingId = "btDate";
      TextView btDate = rootView.findViewById(R.id.bt_date);
      if (btDate == null) {
        break missingView;
      }

      missingId = "btDirections";
      ImageView btDirections = rootView.findViewById(R.id.bt_directions);
      if (btDirections == null) {
        break missingView;
      }

      missingId = "tvAddress";
      TextView tvAddress = rootView.findViewById(R.id.tv_address);
      if (tvAddress == null) {
        break missingView;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new IncidentsAdapterBinding((CardView) rootView, btCall, btDate, btDirections,
          tvAddress);
    }
    // If bt_directions is absent, the message ends with btDirections.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
