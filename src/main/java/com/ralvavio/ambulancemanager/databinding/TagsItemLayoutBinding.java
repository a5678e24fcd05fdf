/*
 * Holds typed references to one tag item layout: its root LinearLayout, an inner layout, a name
 * text and a remove image. The inflate overloads inflate the layout, optionally add it to a
 * parent, then hand the root to bind, which finds each view by ID and builds the binding.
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

public final class TagsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final ImageView tagRemove;

  private TagsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tagLayout, @NonNull TextView tagName, @NonNull ImageView tagRemove) {
    this.rootView = rootView;
    this.tagLayout = tagLayout;
    this.tagName = tagName;
    this.tagRemove = tagRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the item root rather than the
    // parent, so bind searches the item's own views.
    View root = inflater.inflate(R.layout.tags_item_layout, parent, false);
    // Parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsItemLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String id;
    // Each failed lookup records its name and breaks out, so only the first missing view is
    // reported.
    missingId: {
      LinearLayout tagLayout = rootView.findViewById(R.id.tag_layout);
      if (tagLayout == null) {
        id = "tagLayout";
        break missingId;
      }

      TextView tagName = rootView.findViewById(R.id.tag_name);
      if (tagName == null) {
        id = "tagName";
        break missingId;
      }

      ImageView tagRemove = rootView.findViewById(R.id.tag_remove);
      if (tagRemove == null) {
        id = "tagRemove";
        break missingId;
      }

      // Casting assumes the root view itself is a LinearLayout.
      return new TagsItemLayoutBinding((LinearLayout) rootView, tagLayout, tagName, tagRemove);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
