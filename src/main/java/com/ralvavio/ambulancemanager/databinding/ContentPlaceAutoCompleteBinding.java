/*
 * Wraps the content_place_auto_complete layout and exposes only its root, which must be a
 * RelativeLayout, because no child view is looked up. Both inflate methods end in bind, and a
 * caller that already holds the inflated view can call bind directly.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class ContentPlaceAutoCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ContentPlaceAutoCompleteBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPlaceAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root comes back detached and without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPlaceAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here even when a parent is given, so the inflater returns the
    // layout's own root rather than the parent; bind needs that root.
    View root = inflater.inflate(R.layout.content_place_auto_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPlaceAutoCompleteBinding bind(@NonNull View rootView) {
    // This explicit check makes a null argument fail with a NullPointerException named "rootView",
    // even from callers that ignore the non-null annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentPlaceAutoCompleteBinding((RelativeLayout) rootView);
  }
}
