/*
 * Binds the li_rv_item layout, a LinearLayout root with twelve children: five ImageViews and seven
 * TextViews, each held in a typed field. The inflate overloads build the tree and pass it to bind,
 * which checks the children in a fixed order and builds the holder only when all are present. A
 * missing child ends binding with a NullPointerException that names the first field not found.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class LiRvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imViewTotal;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvAmbulanceVehicleNumber;

  @NonNull
  public final TextView tvIncidentId;

  @NonNull
  public final TextView tvIncidentStatus;

  @NonNull
  public final TextView tvTotal;

  /**
   * Parameter order matches the argument list at the end of bind; with five ImageViews and seven
   * TextViews, a swapped pair of the same type would compile and bind the wrong views.
   */
  private LiRvItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imViewTotal,
      @NonNull ImageView imageView2, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ImageView ivInfo, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView tvAmbulanceVehicleNumber,
      @NonNull TextView tvIncidentId, @NonNull TextView tvIncidentStatus,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.imViewTotal = imViewTotal;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.ivInfo = ivInfo;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvAmbulanceVehicleNumber = tvAmbulanceVehicleNumber;
    this.tvIncidentId = tvIncidentId;
    this.tvIncidentStatus = tvIncidentStatus;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root given to bind.
    return rootView;
  }

  @NonNull
  public static LiRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind always receives this layout's root.
    View root = inflater.inflate(R.layout.li_rv_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiRvItemBinding bind(@NonNull View rootView) {
    // Holds the binding field name of the view being looked up, reported if it is missing.
    String missingId;
    // Checks run from imViewTotal to tvTotal, and the first lookup that returns null breaks out
    // with missingId naming that field.
    missingView: {
      missingId = "imViewTotal";
      // Ids such as imViewTotal, ivInfo, tvIncidentStatus and tvTotal are spelled the same as
      // their fields, while tv_ambulance_vehicle_number and tv_incident_id are snake_case ids
      // mapped to camelCase fields.
      ImageView imViewTotal = rootView.findViewById(R.id.imViewTotal);
      if (imViewTotal == null) {
        break missingView;
      }

      missingId = "imageView2";
      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingView;
      }

      missingId = "imageView4";
      ImageView imageView4 = rootView.findViewById(R.id.imageView4);
      if (imageView4 == null) {
        break missingView;
      }

      missingId = "imageView5";
      ImageView imageView5 = rootView.findViewById(R.id.imageView5);
      if (imageView5 == null) {
        break missingView;
      }

      missingId = "ivInfo";
      ImageView ivInfo = rootView.findViewById(R.id.ivInfo);
      if (ivInfo == null) {
        break missingView;
      }

      missingId = "textView2";
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingView;
      }

      missingId = "textView3";
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingView;
      }

      missingId = "textView4";
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingView;
      }

      missingId = "tvAmbulanceVehicleNumber";
      TextView tvAmbulanceVehicleNumber = rootView.findViewById(R.id.tv_ambulance_vehicle_number);
      if (tvAmbulanceVehicleNumber == null) {
        break missingView;
      }

      missingId = "tvIncidentId";
      // Ids of the same name share one R.id constant across layouts, but this lookup searches only
      // the tree under rootView.
      TextView tvIncidentId = rootView.findViewById(R.id.tv_incident_id);
      if (tvIncidentId == null) {
        break missingView;
      }

      missingId = "tvIncidentStatus";
      TextView tvIncidentStatus = rootView.findViewById(R.id.tvIncidentStatus);
      if (tvIncidentStatus == null) {
        break missingView;
      }

      missingId = "tvTotal";
      TextView tvTotal = rootView.findViewById(R.id.tvTotal);
      if (tvTotal == null) {
        break missingView;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when all twelve children
      // were found.
      return new LiRvItemBinding((LinearLayout) rootView, imViewTotal, imageView2, imageView4,
          imageView5, ivInfo, textView2, textView3, textView4, tvAmbulanceVehicleNumber,
          tvIncidentId, tvIncidentStatus, tvTotal);
    }
    // For example, if ivInfo is absent, the first four lookups succeed, missingId becomes ivInfo,
    // and that name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
