/*
 * Binds a LinearLayout row to its two TextViews. inflate produces the row and passes it to bind,
 * which finds both children by ID or throws naming the first missing one. The constructor only
 * stores them.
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

public final class AdapterTripPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFacility;

  @NonNull
  public final TextView tvFacilityPrice;

  private AdapterTripPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFacility,
      @NonNull TextView tvFacilityPrice) {
    this.rootView = rootView;
    this.tvFacility = tvFacility;
    this.tvFacilityPrice = tvFacilityPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTripPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTripPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the explicit addView attaches the row and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_trip_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTripPriceBinding bind(@NonNull View rootView) {
    // A missing view is reported by its field name.
    String missingId;
    // Setting missingId before each lookup means a break leaves the failing field's name. If
    // tv_facility is present but tv_facility_price is not, the message ends in "tvFacilityPrice".
    missingId: {
      missingId = "tvFacility";
      TextView tvFacility = (TextView) rootView.findViewById(R.id.tv_facility);
      if (tvFacility == null) {
        break missingId;
      }

      missingId = "tvFacilityPrice";
      TextView tvFacilityPrice = (TextView) rootView.findViewById(R.id.tv_facility_price);
      if (tvFacilityPrice == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new AdapterTripPriceBinding((LinearLayout) rootView, tvFacility, tvFacilityPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
