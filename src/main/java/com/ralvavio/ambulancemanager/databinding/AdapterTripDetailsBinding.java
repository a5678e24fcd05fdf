/*
 * Gives a row of trip figures typed access to its fourteen child views: three Buttons, one
 * LinearLayout and ten TextViews. inflate builds the row from its layout and passes it to bind.
 * bind looks up each child by ID in field order, and only when all fourteen are found does it call
 * the private constructor, which just stores them. getRoot hands back the LinearLayout the row was
 * built on.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class AdapterTripDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, so it refers to the same view
   * for the binding's whole life.
   */
  @NonNull
  public final Button btnInvoice;

  @NonNull
  public final Button btnPayg1;

  @NonNull
  public final Button btnViewMore;

  @NonNull
  public final LinearLayout llVehicle;

  @NonNull
  public final TextView tripDate;

  @NonNull
  public final TextView tvAmbType;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFromLoc;

  @NonNull
  public final TextView tvG1Collected;

  @NonNull
  public final TextView tvG1Comission;

  @NonNull
  public final TextView tvG1Due;

  @NonNull
  public final TextView tvToLoc;

  @NonNull
  public final TextView tvTripCount;

  @NonNull
  public final TextView tvVehicleNo;

  private AdapterTripDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btnInvoice,
      @NonNull Button btnPayg1, @NonNull Button btnViewMore, @NonNull LinearLayout llVehicle,
      @NonNull TextView tripDate, @NonNull TextView tvAmbType, @NonNull TextView tvDistance,
      @NonNull TextView tvFromLoc, @NonNull TextView tvG1Collected, @NonNull TextView tvG1Comission,
      @NonNull TextView tvG1Due, @NonNull TextView tvToLoc, @NonNull TextView tvTripCount,
      @NonNull TextView tvVehicleNo) {
    this.rootView = rootView;
    this.btnInvoice = btnInvoice;
    this.btnPayg1 = btnPayg1;
    this.btnViewMore = btnViewMore;
    this.llVehicle = llVehicle;
    this.tripDate = tripDate;
    this.tvAmbType = tvAmbType;
    this.tvDistance = tvDistance;
    this.tvFromLoc = tvFromLoc;
    this.tvG1Collected = tvG1Collected;
    this.tvG1Comission = tvG1Comission;
    this.tvG1Due = tvG1Due;
    this.tvToLoc = tvToLoc;
    this.tvTripCount = tvTripCount;
    this.tvVehicleNo = tvVehicleNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is inflated standalone, with no container layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params, since attach is false here. The
    // addView below does the attaching and needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.adapter_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTripDetailsBinding bind(@NonNull View rootView) {
    // A missing view is reported by its field name.
    String missingId;
    // missingId takes each field name just before that field's lookup, so whichever lookup fails
    // leaves its own name behind when break jumps past the return. If the layout had no
    // tv_distance, the six earlier lookups succeed, tvDistance is null, and the exception message
    // reads "Missing required view with ID: tvDistance".
    missingId: {
      missingId = "btnInvoice";
      Button btnInvoice = (Button) rootView.findViewById(R.id.btn_invoice);
      if (btnInvoice == null) {
        break missingId;
      }

      missingId = "btnPayg1";
      Button btnPayg1 = (Button) rootView.findViewById(R.id.btn_payg1);
      if (btnPayg1 == null) {
        break missingId;
      }

      missingId = "btnViewMore";
      // The field is btnViewMore while the ID is btn_ViewMore; a failure reports the field name,
      // not the ID.
      Button btnViewMore = (Button) rootView.findViewById(R.id.btn_ViewMore);
      if (btnViewMore == null) {
        break missingId;
      }

      missingId = "llVehicle";
      LinearLayout llVehicle = (LinearLayout) rootView.findViewById(R.id.ll_vehicle);
      if (llVehicle == null) {
        break missingId;
      }

      missingId = "tripDate";
      TextView tripDate = (TextView) rootView.findViewById(R.id.trip_date);
      if (tripDate == null) {
        break missingId;
      }

      missingId = "tvAmbType";
      TextView tvAmbType = (TextView) rootView.findViewById(R.id.tv_ambType);
      if (tvAmbType == null) {
        break missingId;
      }

      missingId = "tvDistance";
      TextView tvDistance = (TextView) rootView.findViewById(R.id.tv_distance);
      if (tvDistance == null) {
        break missingId;
      }

      missingId = "tvFromLoc";
      TextView tvFromLoc = (TextView) rootView.findViewById(R.id.tv_from_loc);
      if (tvFromLoc == null) {
        break missingId;
      }

      missingId = "tvG1Collected";
      TextView tvG1Collected = (TextView) rootView.findViewById(R.id.tv_g1_collected);
      if (tvG1Collected == null) {
        break missingId;
      }

      missingId = "tvG1Comission";
      TextView tvG1Comission = (TextView) rootView.findViewById(R.id.tv_g1_comission);
      if (tvG1Comission == null) {
        break missingId;
      }

      missingId = "tvG1Due";
      TextView tvG1Due = (TextView) rootView.findViewById(R.id.tv_g1_due);
      if (tvG1Due == null) {
        break missingId;
      }

      missingId = "tvToLoc";
      TextView tvToLoc = (TextView) rootView.findViewById(R.id.tv_to_loc);
      if (tvToLoc == null) {
        break missingId;
      }

      missingId = "tvTripCount";
      TextView tvTripCount = (TextView) rootView.findViewById(R.id.tv_trip_count);
      if (tvTripCount == null) {
        break missingId;
      }

      missingId = "tvVehicleNo";
      TextView tvVehicleNo = (TextView) rootView.findViewById(R.id.tv_vehicle_no);
      if (tvVehicleNo == null) {
        break missingId;
      }

      // Reached only with all fourteen lookups non-null; the root cast needs a LinearLayout and
      // throws ClassCastException for any other root.
      return new AdapterTripDetailsBinding((LinearLayout) rootView, btnInvoice, btnPayg1,
          btnViewMore, llVehicle, tripDate, tvAmbType, tvDistance, tvFromLoc, tvG1Collected,
          tvG1Comission, tvG1Due, tvToLoc, tvTripCount, tvVehicleNo);
    }
    // Only a break lands here. It reports just the first missing view even if later ones are also
    // absent, because lookup stops at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
