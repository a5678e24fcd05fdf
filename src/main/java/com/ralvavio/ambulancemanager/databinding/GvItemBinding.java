/*
 * Binds the gv_item layout, exposing a single ImageView, ivGallery, under a LinearLayout root.
 * inflate loads the layout and calls bind, which fails with a NullPointerException if the image
 * view is missing.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class GvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGallery;

  private GvItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGallery) {
    this.rootView = rootView;
    this.ivGallery = ivGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is left detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false gives layout params for the parent while still
    // returning the item root that bind casts.
    View root = inflater.inflate(R.layout.gv_item, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GvItemBinding bind(@NonNull View rootView) {
    // With only one child there is no labelled block; a null result throws at once with the
    // message "Missing required view with ID: ivGallery".
    ImageView ivGallery = rootView.findViewById(R.id.ivGallery);
    if (ivGallery == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivGallery"));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new GvItemBinding((LinearLayout) rootView, ivGallery);
  }
}
