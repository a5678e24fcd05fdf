/*
 * Binds the la_rv_item layout, a LinearLayout root with sixteen children: five LinearLayout rows,
 * three ImageViews and eight TextViews. The inflate overloads create the tree and pass it to bind,
 * which finds every child in a fixed order and builds the holder only when all are present. The
 * holder keeps these references for as long as the caller keeps it, so each lookup happens once
 * per inflated tree instead of once per use.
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

public final class LaRvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout acLl;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout moreLl;

  @NonNull
  public final LinearLayout oxygenLl;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvAmbulanceStatus;

  @NonNull
  public final TextView tvAmbulanceType;

  @NonNull
  public final TextView tvDriverStatus;

  @NonNull
  public final TextView tvIncidentId;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final LinearLayout ventilatorLl;

  @NonNull
  public final LinearLayout wheelchairLl;

  /**
   * Parameter order matches both the field order and the argument list at the end of bind; many
   * parameters share the TextView or LinearLayout type, so a swapped pair would compile and put
   * views in the wrong fields.
   */
  private LaRvItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout acLl,
      @NonNull ImageView imageView2, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull LinearLayout moreLl, @NonNull LinearLayout oxygenLl, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView tvAmbulanceStatus,
      @NonNull TextView tvAmbulanceType, @NonNull TextView tvDriverStatus,
      @NonNull TextView tvIncidentId, @NonNull TextView tvOrgName,
      @NonNull LinearLayout ventilatorLl, @NonNull LinearLayout wheelchairLl) {
    // Each argument is stored as received, so a field refers to the same view instance found in
    // the tree passed to bind.
    this.rootView = rootView;
    this.acLl = acLl;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.moreLl = moreLl;
    this.oxygenLl = oxygenLl;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvAmbulanceStatus = tvAmbulanceStatus;
    this.tvAmbulanceType = tvAmbulanceType;
    this.tvDriverStatus = tvDriverStatus;
    this.tvIncidentId = tvIncidentId;
    this.tvOrgName = tvOrgName;
    this.ventilatorLl = ventilatorLl;
    this.wheelchairLl = wheelchairLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, so a caller can attach it or read its layout
    // params.
    return rootView;
  }

  @NonNull
  public static LaRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout params declared in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so bind receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.la_rv_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaRvItemBinding bind(@NonNull View rootView) {
    // Holds the binding field name of the view being looked up, reported if it is missing.
    String missingId;
    // Sixteen checks run from acLl to wheelchairLl, and the first lookup that returns null stops
    // the rest and leaves missingId holding that field's name.
    missingView: {
      missingId = "acLl";
      LinearLayout acLl = rootView.findViewById(R.id.ac_ll);
      if (acLl == null) {
        break missingView;
      }

      missingId = "imageView2";
      // The ids imageView2, imageView4, imageView5 and textView2 to textView4 are spelled the same
      // as their fields, while the snake_case ids map to camelCase fields.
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

      missingId = "moreLl";
      LinearLayout moreLl = rootView.findViewById(R.id.more_ll);
      if (moreLl == null) {
        break missingView;
      }

      missingId = "oxygenLl";
      LinearLayout oxygenLl = rootView.findViewById(R.id.oxygen_ll);
      if (oxygenLl == null) {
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

      missingId = "tvAmbulanceStatus";
      TextView tvAmbulanceStatus = rootView.findViewById(R.id.tv_ambulance_status);
      if (tvAmbulanceStatus == null) {
        break missingView;
      }

      missingId = "tvAmbulanceType";
      TextView tvAmbulanceType = rootView.findViewById(R.id.tv_ambulance_type);
      if (tvAmbulanceType == null) {
        break missingView;
      }

      missingId = "tvDriverStatus";
      TextView tvDriverStatus = rootView.findViewById(R.id.tv_driver_status);
      if (tvDriverStatus == null) {
        break missingView;
      }

      missingId = "tvIncidentId";
      // Ids of the same name share one R.id constant across layouts, but this lookup searches only
      // the tree under rootView.
      TextView tvIncidentId = rootView.findViewById(R.id.tv_incident_id);
      if (tvIncidentId == null) {
        break missingView;
      }

      missingId = "tvOrgName";
      TextView tvOrgName = rootView.findViewById(R.id.tv_org_name);
      if (tvOrgName == null) {
        break missingView;
      }

      missingId = "ventilatorLl";
      LinearLayout ventilatorLl = rootView.findViewById(R.id.ventilator_ll);
      if (ventilatorLl == null) {
        break missingView;
      }

      missingId = "wheelchairLl";
      LinearLayout wheelchairLl = rootView.findViewById(R.id.wheelchair_ll);
      if (wheelchairLl == null) {
        break missingView;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when every child is
      // found.
      return new LaRvItemBinding((LinearLayout) rootView, acLl, imageView2, imageView4, imageView5,
          moreLl, oxygenLl, textView2, textView3, textView4, tvAmbulanceStatus, tvAmbulanceType,
          tvDriverStatus, tvIncidentId, tvOrgName, ventilatorLl, wheelchairLl);
    }
    // For example, if oxygen_ll is absent, the lookups for acLl through moreLl succeed, missingId
    // becomes oxygenLl, and that name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
