/*
 * Gives typed access to a FrameLayout row holding two RelativeLayouts, three ImageViews and two
 * TextViews. bind resolves the seven children by ID in field order and throws on the first one it
 * cannot find. Both inflate forms produce the row view and hand it to bind, and getRoot returns
 * the FrameLayout that bind was given.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class AdapterBfRequestsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivContactImg;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final RelativeLayout viewBackground;

  @NonNull
  public final RelativeLayout viewForeground;

  private AdapterBfRequestsBinding(@NonNull FrameLayout rootView, @NonNull ImageView deleteIcon,
      @NonNull ImageView ivCall, @NonNull ImageView ivContactImg,
      @NonNull TextView tvContactNumber, @NonNull TextView tvPhoneName,
      @NonNull RelativeLayout viewBackground, @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.ivCall = ivCall;
    this.ivContactImg = ivContactImg;
    this.tvContactNumber = tvContactNumber;
    this.tvPhoneName = tvPhoneName;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBfRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated standalone and never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBfRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater while keeping attach false gives the root layout params from
    // parent. addView then attaches it only when asked, and needs parent to be non-null at that
    // point.
    View root = inflater.inflate(R.layout.adapter_bf_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBfRequestsBinding bind(@NonNull View rootView) {
    // A missing view is reported by its field name.
    String missingId;
    missingId: {
      // Each field name is stored before its lookup, so a break out of the labeled block leaves
      // missingId naming the view that was not found. With ivCall absent, deleteIcon is found,
      // ivCall returns null, and the exception message ends in "ivCall".
      missingId = "deleteIcon";
      ImageView deleteIcon = (ImageView) rootView.findViewById(R.id.delete_icon);
      if (deleteIcon == null) {
        break missingId;
      }

      missingId = "ivCall";
      ImageView ivCall = (ImageView) rootView.findViewById(R.id.iv_call);
      if (ivCall == null) {
        break missingId;
      }

      missingId = "ivContactImg";
      ImageView ivContactImg = (ImageView) rootView.findViewById(R.id.iv_contact_img);
      if (ivContactImg == null) {
        break missingId;
      }

      missingId = "tvContactNumber";
      TextView tvContactNumber = (TextView) rootView.findViewById(R.id.tv_contact_number);
      if (tvContactNumber == null) {
        break missingId;
      }

      missingId = "tvPhoneName";
      TextView tvPhoneName = (TextView) rootView.findViewById(R.id.tv_phone_name);
      if (tvPhoneName == null) {
        break missingId;
      }

      missingId = "viewBackground";
      RelativeLayout viewBackground = (RelativeLayout) rootView.findViewById(R.id.view_background);
      if (viewBackground == null) {
        break missingId;
      }

      missingId = "viewForeground";
      RelativeLayout viewForeground = (RelativeLayout) rootView.findViewById(R.id.view_foreground);
      if (viewForeground == null) {
        break missingId;
      }

      // All seven children are non-null here; the cast needs the root to be a FrameLayout and
      // throws ClassCastException otherwise.
      return new AdapterBfRequestsBinding((FrameLayout) rootView, deleteIcon, ivCall, ivContactImg,
          tvContactNumber, tvPhoneName, viewBackground, viewForeground);
    }
    // Only a break reaches this line, since the success path returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
