/*
 * Exposes the LinearLayout root and seven child views of the inflated layout as final fields.
 * inflate routes through the three-argument overload, which inflates, optionally attaches to a
 * parent, then calls bind. bind checks the seven IDs in order and constructs an instance only if
 * all resolve; otherwise it throws, naming the first absent one.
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

/**
 * Binding class for R.layout.priceamublance_details.
 */
public final class PriceamublanceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView dialogAmbulanceType;

  @NonNull
  public final TextView dialogRequestType;

  @NonNull
  public final LinearLayout priceInfoll;

  @NonNull
  public final TextView tvCancelButton;

  @NonNull
  public final TextView tvDetailsTitle;

  /**
   * Typed as plain View, so bind accepts any view class carrying R.id.view1, and callers get only
   * View methods without casting.
   */
  @NonNull
  public final View view1;

  /**
   * Private constructor, reached only from bind after all seven lookups have succeeded.
   */
  private PriceamublanceDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView dialogAmbulanceType,
      @NonNull TextView dialogRequestType, @NonNull LinearLayout priceInfoll,
      @NonNull TextView tvCancelButton, @NonNull TextView tvDetailsTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dialogAmbulanceType = dialogAmbulanceType;
    this.dialogRequestType = dialogRequestType;
    this.priceInfoll = priceInfoll;
    this.tvCancelButton = tvCancelButton;
    this.tvDetailsTitle = tvDetailsTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, not any parent it was attached to.
    return rootView;
  }

  @NonNull
  public static PriceamublanceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceamublanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for the root's LayoutParams; attachment is left to the next
    // step so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.priceamublance_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceamublanceDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "bottomLayout";
      // Some IDs here are camelCase (R.id.bottomLayout) and others snake_case (R.id.price_infoll),
      // but missingId always holds the field name; e.g. a missing price_infoll is reported as
      // "priceInfoll".
      LinearLayout bottomLayout = rootView.findViewById(R.id.bottomLayout);
      if (bottomLayout == null) {
        break missingId;
      }

      missingId = "dialogAmbulanceType";
      TextView dialogAmbulanceType = rootView.findViewById(R.id.dialogAmbulanceType);
      if (dialogAmbulanceType == null) {
        break missingId;
      }

      missingId = "dialogRequestType";
      TextView dialogRequestType = rootView.findViewById(R.id.dialogRequestType);
      if (dialogRequestType == null) {
        break missingId;
      }

      missingId = "priceInfoll";
      LinearLayout priceInfoll = rootView.findViewById(R.id.price_infoll);
      if (priceInfoll == null) {
        break missingId;
      }

      missingId = "tvCancelButton";
      TextView tvCancelButton = rootView.findViewById(R.id.tv_cancel_button);
      if (tvCancelButton == null) {
        break missingId;
      }

      missingId = "tvDetailsTitle";
      TextView tvDetailsTitle = rootView.findViewById(R.id.tvDetailsTitle);
      if (tvDetailsTitle == null) {
        break missingId;
      }

      missingId = "view1";
      // Looked up as a plain View, so unlike the typed lookups above this one cannot fail on a
      // type mismatch, only on absence.
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the bound view is not a LinearLayout.
      return new PriceamublanceDetailsBinding((LinearLayout) rootView, bottomLayout,
          dialogAmbulanceType, dialogRequestType, priceInfoll, tvCancelButton, tvDetailsTitle,
          view1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
