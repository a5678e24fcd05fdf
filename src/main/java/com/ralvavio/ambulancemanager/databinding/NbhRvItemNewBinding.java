/*
 * Gives typed access to the seven child views of the nbh_rv_item_new layout: two image buttons, a
 * nested card and four text views. inflate builds the hierarchy from the layout resource,
 * optionally attaches it, and hands the root to bind. bind finds the children in a fixed order and
 * either returns a holder with every field non-null or throws on the first child that is absent.
 * The fields are final and set once in the private constructor, so a holder always refers to the
 * same views.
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

public final class NbhRvItemNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btCall;

  @NonNull
  public final ImageView btDirections;

  @NonNull
  public final CardView llNbhRvItemNew;

  @NonNull
  public final TextView tvDistanceInKms;

  @NonNull
  public final TextView tvHospitalLocation;

  @NonNull
  public final TextView tvHospitalName;

  @NonNull
  public final TextView tvTimeToReach;

  private NbhRvItemNewBinding(@NonNull CardView rootView, @NonNull ImageView btCall,
      @NonNull ImageView btDirections, @NonNull CardView llNbhRvItemNew,
      @NonNull TextView tvDistanceInKms, @NonNull TextView tvHospitalLocation,
      @NonNull TextView tvHospitalName, @NonNull TextView tvTimeToReach) {
    this.rootView = rootView;
    this.btCall = btCall;
    this.btDirections = btDirections;
    this.llNbhRvItemNew = llNbhRvItemNew;
    this.tvDistanceInKms = tvDistanceInKms;
    this.tvHospitalLocation = tvHospitalLocation;
    this.tvHospitalName = tvHospitalName;
    this.tvTimeToReach = tvTimeToReach;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbhRvItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbhRvItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.nbh_rv_item_new, parent, false);
    // Adds the root by hand when requested; a null parent here raises NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbhRvItemNewBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so a missing view can be reported by name.
    String missingId;
    // The lookups run in declaration order; the first null breaks out of this block so the return
    // is skipped.
    missingId: {
      missingId = "btCall";
      ImageView btCall = rootView.findViewById(R.id.bt_call);
      if (btCall == null) {
        break missingId;
      }

      missingId = "btDirections";
      ImageView btDirections = rootView.findViewById(R.id.bt_directions);
      if (btDirections == null) {
        break missingId;
      }

      missingId = "llNbhRvItemNew";
      CardView llNbhRvItemNew = rootView.findViewById(R.id.ll_nbh_rv_item_new);
      if (llNbhRvItemNew == null) {
        break missingId;
      }

      missingId = "tvDistanceInKms";
      TextView tvDistanceInKms = rootView.findViewById(R.id.tv_distance_in_kms);
      if (tvDistanceInKms == null) {
        break missingId;
      }

      missingId = "tvHospitalLocation";
      TextView tvHospitalLocation = rootView.findViewById(R.id.tv_hospital_location);
      if (tvHospitalLocation == null) {
        break missingId;
      }

      missingId = "tvHospitalName";
      TextView tvHospitalName = rootView.findViewById(R.id.tv_hospital_name);
      if (tvHospitalName == null) {
        break missingId;
      }

      missingId = "tvTimeToReach";
      TextView tvTimeToReach = rootView.findViewById(R.id.tv_time_to_reach);
      if (tvTimeToReach == null) {
        break missingId;
      }

      // The root is cast to CardView, so bind accepts only a view whose top-level type is
      // CardView.
      return new NbhRvItemNewBinding((CardView) rootView, btCall, btDirections, llNbhRvItemNew,
          tvDistanceInKms, tvHospitalLocation, tvHospitalName, tvTimeToReach);
    }
    // Reached only through a break; missingId then holds the field name of the view that was not
    // found, for example "btDirections".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
