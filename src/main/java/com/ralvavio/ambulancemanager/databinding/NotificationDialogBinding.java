/*
 * Binds the notification_dialog layout, whose root is a LinearLayout, to six typed child fields:
 * an image, a nested LinearLayout and four text views. The inflate overloads produce the view tree
 * and pass its root to bind; bind can also be called directly on an existing tree. Each child is
 * located by ID in a set order. A missing child ends the process with a NullPointerException
 * naming the first absent field, so a holder exists only when all six are present.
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

public final class NotificationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout llAcceptOnFirstResponder;

  @NonNull
  public final TextView ntAcceptEmergency;

  @NonNull
  public final TextView ntRejectEmergency;

  @NonNull
  public final TextView tvDistanceInKms;

  @NonNull
  public final TextView tvIncidentDetails;

  private NotificationDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView3,
      @NonNull LinearLayout llAcceptOnFirstResponder, @NonNull TextView ntAcceptEmergency,
      @NonNull TextView ntRejectEmergency, @NonNull TextView tvDistanceInKms,
      @NonNull TextView tvIncidentDetails) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.llAcceptOnFirstResponder = llAcceptOnFirstResponder;
    this.ntAcceptEmergency = ntAcceptEmergency;
    this.ntRejectEmergency = ntRejectEmergency;
    this.tvDistanceInKms = tvDistanceInKms;
    this.tvIncidentDetails = tvIncidentDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the same call serves both values of
    // attachToParent.
    View root = inflater.inflate(R.layout.notification_dialog, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDialogBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so a missing view can be reported by name.
    String missingId;
    // Each lookup sets missingId first, so a break leaves the name of the view that failed.
    missingId: {
      missingId = "imageView3";
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      missingId = "llAcceptOnFirstResponder";
      LinearLayout llAcceptOnFirstResponder = rootView.findViewById(R.id.ll_accept_on_first_responder);
      if (llAcceptOnFirstResponder == null) {
        break missingId;
      }

      missingId = "ntAcceptEmergency";
      TextView ntAcceptEmergency = rootView.findViewById(R.id.nt_accept_emergency);
      if (ntAcceptEmergency == null) {
        break missingId;
      }

      missingId = "ntRejectEmergency";
      TextView ntRejectEmergency = rootView.findViewById(R.id.nt_reject_emergency);
      if (ntRejectEmergency == null) {
        break missingId;
      }

      missingId = "tvDistanceInKms";
      TextView tvDistanceInKms = rootView.findViewById(R.id.tv_distance_in_kms);
      if (tvDistanceInKms == null) {
        break missingId;
      }

      missingId = "tvIncidentDetails";
      TextView tvIncidentDetails = rootView.findViewById(R.id.tv_incident_details);
      if (tvIncidentDetails == null) {
        break missingId;
      }

      // Casting requires the bound root to be a LinearLayout; another type throws
      // ClassCastException.
      return new NotificationDialogBinding((LinearLayout) rootView, imageView3,
          llAcceptOnFirstResponder, ntAcceptEmergency, ntRejectEmergency, tvDistanceInKms,
          tvIncidentDetails);
    }
    // Example: with nt_reject_emergency missing, the message names "ntRejectEmergency" after the
    // first three lookups succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
