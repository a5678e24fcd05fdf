/*
 * Wraps the activity_forgotpassword layout and exposes only its CoordinatorLayout root. inflate
 * inflates the resource unattached, adds it to parent on request, and hands the root to bind. bind
 * rejects a null root and casts it; a root of any other type makes the cast throw
 * ClassCastException.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class ActivityForgotpasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityForgotpasswordBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgotpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotpasswordBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen here, so any children the layout holds don't affect binding; only
    // the root's type matters.
    return new ActivityForgotpasswordBinding((CoordinatorLayout) rootView);
  }
}
