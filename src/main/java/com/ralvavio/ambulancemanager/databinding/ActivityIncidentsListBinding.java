/*
 * Holds the CoordinatorLayout root of activity_incidents_list together with a
 * FloatingActionButton, a Button and a Toolbar. The inflate overloads inflate the layout and
 * delegate to bind, which resolves the three children in a fixed order and fails fast on the first
 * one absent. Fields are final and set once through the private constructor.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityIncidentsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Button showCalendar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityIncidentsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull Button showCalendar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.showCalendar = showCalendar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncidentsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root carries no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncidentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own root; attaching here would make inflate
    // return parent instead.
    View root = inflater.inflate(R.layout.activity_incidents_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncidentsListBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The lookup order fab, showCalendar, toolbar decides which name the error reports when
      // several IDs are absent.
      FloatingActionButton fab = rootView.findViewById(R.id.fab);
      if (fab == null) {
        missingId = "fab";
        break missingId;
      }

      Button showCalendar = rootView.findViewById(R.id.showCalendar);
      if (showCalendar == null) {
        missingId = "showCalendar";
        break missingId;
      }

      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        missingId = "toolbar";
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityIncidentsListBinding((CoordinatorLayout) rootView, fab, showCalendar,
          toolbar);
    }
    // For example, when fab is found but showCalendar is not, the message ends in "showCalendar"
    // and toolbar is never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
