/*
 * Binds a LinearLayout row to typed fields for two nested LinearLayouts and eight TextViews. bind
 * is the one place children are looked up: it checks them by ID in field order and throws naming
 * the first absent one, so holding an instance means all ten were present. inflate creates the row
 * from its layout and ends in bind, and the constructor only stores references.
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

public final class AdapterTripDeclineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmergecnyDetails;

  @NonNull
  public final LinearLayout lvOther;

  @NonNull
  public final TextView tvDeclineDate;

  @NonNull
  public final TextView tvEmrgId;

  @NonNull
  public final TextView tvFromLoc;

  @NonNull
  public final TextView tvOtherReason;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvToLoc;

  @NonNull
  public final TextView tvVehicleData;

  private AdapterTripDeclineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmergecnyDetails, @NonNull LinearLayout lvOther,
      @NonNull TextView tvDeclineDate, @NonNull TextView tvEmrgId, @NonNull TextView tvFromLoc,
      @NonNull TextView tvOtherReason, @NonNull TextView tvReason, @NonNull TextView tvRemarks,
      @NonNull TextView tvToLoc, @NonNull TextView tvVehicleData) {
    this.rootView = rootView;
    this.llEmergecnyDetails = llEmergecnyDetails;
    this.lvOther = lvOther;
    this.tvDeclineDate = tvDeclineDate;
    this.tvEmrgId = tvEmrgId;
    this.tvFromLoc = tvFromLoc;
    this.tvOtherReason = tvOtherReason;
    this.tvReason = tvReason;
    this.tvRemarks = tvRemarks;
    this.tvToLoc = tvToLoc;
    this.tvVehicleData = tvVehicleData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTripDeclineBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling this form inflates without any parent, so the root is neither sized by a container
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTripDeclineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater apply the parent's layout
    // params to the root. Attaching happens only in the addView step, which requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_trip_decline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTripDeclineBinding bind(@NonNull View rootView) {
    // A missing view is reported by its field name.
    String missingId;
    // The field name is set before each findViewById, so break leaves missingId naming the failing
    // view. For a row with no tv_reason ID, the first six lookups pass, tvReason is null, and the
    // thrown message ends in "tvReason".
    missingId: {
      missingId = "llEmergecnyDetails";
      LinearLayout llEmergecnyDetails = (LinearLayout) rootView.findViewById(R.id.ll_emergecnyDetails);
      if (llEmergecnyDetails == null) {
        break missingId;
      }

      missingId = "lvOther";
      LinearLayout lvOther = (LinearLayout) rootView.findViewById(R.id.lvOther);
      if (lvOther == null) {
        break missingId;
      }

      missingId = "tvDeclineDate";
      TextView tvDeclineDate = (TextView) rootView.findViewById(R.id.tv_declineDate);
      if (tvDeclineDate == null) {
        break missingId;
      }

      missingId = "tvEmrgId";
      TextView tvEmrgId = (TextView) rootView.findViewById(R.id.tv_emrgId);
      if (tvEmrgId == null) {
        break missingId;
      }

      missingId = "tvFromLoc";
      TextView tvFromLoc = (TextView) rootView.findViewById(R.id.tv_from_loc);
      if (tvFromLoc == null) {
        break missingId;
      }

      missingId = "tvOtherReason";
      TextView tvOtherReason = (TextView) rootView.findViewById(R.id.tv_other_reason);
      if (tvOtherReason == null) {
        break missingId;
      }

      missingId = "tvReason";
      TextView tvReason = (TextView) rootView.findViewById(R.id.tv_reason);
      if (tvReason == null) {
        break missingId;
      }

      missingId = "tvRemarks";
      TextView tvRemarks = (TextView) rootView.findViewById(R.id.tv_remarks);
      if (tvRemarks == null) {
        break missingId;
      }

      missingId = "tvToLoc";
      TextView tvToLoc = (TextView) rootView.findViewById(R.id.tv_to_loc);
      if (tvToLoc == null) {
        break missingId;
      }

      missingId = "tvVehicleData";
      TextView tvVehicleData = (TextView) rootView.findViewById(R.id.tv_vehicleData);
      if (tvVehicleData == null) {
        break missingId;
      }

      // Every lookup found a view; the cast assumes the root is a LinearLayout and would throw
      // ClassCastException for another root type.
      return new AdapterTripDeclineBinding((LinearLayout) rootView, llEmergecnyDetails, lvOther,
          tvDeclineDate, tvEmrgId, tvFromLoc, tvOtherReason, tvReason, tvRemarks, tvToLoc,
          tvVehicleData);
    }
    // The success path returns above, so only a break leads here. A missing view is reported as a
    // NullPointerException rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
