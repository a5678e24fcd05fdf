/*
 * Gives typed access to the customtoast layout: an ImageView, a nested LinearLayout and a TextView
 * under a LinearLayout root. The inflate methods load the layout and pass its root to bind. bind
 * resolves the three children by id and throws a NullPointerException naming the first one that is
 * absent. Because the constructor is private and only bind calls it, any binding a caller holds
 * has every field set.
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

public final class CustomtoastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customToastImage;

  @NonNull
  public final LinearLayout customToastLayout;

  @NonNull
  public final TextView customToastMessage;

  private CustomtoastBinding(@NonNull LinearLayout rootView, @NonNull ImageView customToastImage,
      @NonNull LinearLayout customToastLayout, @NonNull TextView customToastMessage) {
    this.rootView = rootView;
    this.customToastImage = customToastImage;
    this.customToastLayout = customToastLayout;
    this.customToastMessage = customToastMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomtoastBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent, so the view is returned detached
    // and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomtoastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params suited to it, while attachToRoot
    // false keeps the returned view the layout root instead of the parent. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.customtoast, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomtoastBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Each lookup that succeeds falls through to the next one. The return inside the block is the
    // only exit that skips the throw, so reaching the throw means some lookup came back null.
    missingId: {
      missingId = "customToastImage";
      ImageView customToastImage = rootView.findViewById(R.id.custom_toast_image);
      if (customToastImage == null) {
        break missingId;
      }

      missingId = "customToastLayout";
      LinearLayout customToastLayout = rootView.findViewById(R.id.custom_toast_layout);
      if (customToastLayout == null) {
        break missingId;
      }

      missingId = "customToastMessage";
      TextView customToastMessage = rootView.findViewById(R.id.custom_toast_message);
      if (customToastMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new CustomtoastBinding((LinearLayout) rootView, customToastImage, customToastLayout,
          customToastMessage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
