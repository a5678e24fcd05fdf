/*
 * Binds a CardView item to a nested CardView and two ImageViews. inflate builds the item and
 * defers to bind, which looks up the three children by ID, stops at the first one missing and
 * throws with its field name. The private constructor only stores what bind found.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class AdapterUploadReportImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivImage;

  private AdapterUploadReportImageBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCancel = ivCancel;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterUploadReportImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterUploadReportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens in the addView step, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_upload_report_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterUploadReportImageBinding bind(@NonNull View rootView) {
    // A missing view is reported by its field name.
    String missingId;
    missingId: {
      missingId = "cardView";
      // findViewById also checks the view it is called on, so if the root itself carries this ID,
      // cardView and rootView are the same object.
      CardView cardView = (CardView) rootView.findViewById(R.id.card_view);
      if (cardView == null) {
        break missingId;
      }

      missingId = "ivCancel";
      ImageView ivCancel = (ImageView) rootView.findViewById(R.id.iv_cancel);
      if (ivCancel == null) {
        break missingId;
      }

      missingId = "ivImage";
      ImageView ivImage = (ImageView) rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new AdapterUploadReportImageBinding((CardView) rootView, cardView, ivCancel, ivImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
