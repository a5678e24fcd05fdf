/*
 * Binds the CoordinatorLayout root of activity_main to a FloatingActionButton, a
 * FloatingActionsMenu and a Toolbar. The inflate overloads inflate the layout and pass its root to
 * bind, which looks up the three children in order and stops with a NullPointerException at the
 * first one missing. Successful binds yield final, non-null fields set through the private
 * constructor.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionsMenu fab1;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull FloatingActionsMenu fab1, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.fab1 = fab1;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here so that the result is the layout root; parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // fab and fab1 have different types, so each ID must resolve to a view of the type its field
      // declares.
      FloatingActionButton fab = rootView.findViewById(R.id.fab);
      if (fab == null) {
        missingId = "fab";
        break missingId;
      }

      // The ID is fab_1 while the error message uses the field name "fab1".
      FloatingActionsMenu fab1 = rootView.findViewById(R.id.fab_1);
      if (fab1 == null) {
        missingId = "fab1";
        break missingId;
      }

      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityMainBinding((CoordinatorLayout) rootView, fab, fab1, toolbar);
    }
    // With fab present but fab_1 absent, the message ends in "fab1" and toolbar is not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
