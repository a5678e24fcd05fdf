/*
 * Holds typed references to ten child views of a row layout: one ImageView, two TextViews and
 * seven day CheckBoxes. bind resolves each child by ID in a fixed order and stops at the first
 * absent one. inflate builds the row and then defers to bind, so both entry points share the same
 * checks, and the constructor only stores the results.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class AdapterAddTimingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final CheckBox fri;

  @NonNull
  public final CheckBox mon;

  @NonNull
  public final CheckBox sat;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final CheckBox sun;

  @NonNull
  public final CheckBox thu;

  @NonNull
  public final CheckBox tue;

  @NonNull
  public final CheckBox wed;

  private AdapterAddTimingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionView, @NonNull TextView endTime, @NonNull CheckBox fri,
      @NonNull CheckBox mon, @NonNull CheckBox sat, @NonNull TextView startTime,
      @NonNull CheckBox sun, @NonNull CheckBox thu, @NonNull CheckBox tue, @NonNull CheckBox wed) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.endTime = endTime;
    this.fri = fri;
    this.mon = mon;
    this.sat = sat;
    this.startTime = startTime;
    this.sun = sun;
    this.thu = thu;
    this.tue = tue;
    this.wed = wed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddTimingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddTimingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from parent's layout
    // params, while leaving the add to the explicit addView step.
    View root = inflater.inflate(R.layout.adapter_add_timing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddTimingLayoutBinding bind(@NonNull View rootView) {
    // A missing view is reported by its field name.
    String missingId;
    // missingId is set to a field name before each lookup, so a break leaves it naming the view
    // that failed. If mon is absent, actionView, endTime and fri are found, then break exits with
    // missingId "mon" and the message ends with "mon".
    missingId: {
      missingId = "actionView";
      ImageView actionView = (ImageView) rootView.findViewById(R.id.action_view);
      if (actionView == null) {
        break missingId;
      }

      missingId = "endTime";
      TextView endTime = (TextView) rootView.findViewById(R.id.end_time);
      if (endTime == null) {
        break missingId;
      }

      missingId = "fri";
      CheckBox fri = (CheckBox) rootView.findViewById(R.id.fri);
      if (fri == null) {
        break missingId;
      }

      missingId = "mon";
      CheckBox mon = (CheckBox) rootView.findViewById(R.id.mon);
      if (mon == null) {
        break missingId;
      }

      missingId = "sat";
      CheckBox sat = (CheckBox) rootView.findViewById(R.id.sat);
      if (sat == null) {
        break missingId;
      }

      missingId = "startTime";
      TextView startTime = (TextView) rootView.findViewById(R.id.start_time);
      if (startTime == null) {
        break missingId;
      }

      missingId = "sun";
      CheckBox sun = (CheckBox) rootView.findViewById(R.id.sun);
      if (sun == null) {
        break missingId;
      }

      missingId = "thu";
      CheckBox thu = (CheckBox) rootView.findViewById(R.id.thu);
      if (thu == null) {
        break missingId;
      }

      missingId = "tue";
      CheckBox tue = (CheckBox) rootView.findViewById(R.id.tue);
      if (tue == null) {
        break missingId;
      }

      missingId = "wed";
      CheckBox wed = (CheckBox) rootView.findViewById(R.id.wed);
      if (wed == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the root view to be a
      // LinearLayout.
      return new AdapterAddTimingLayoutBinding((LinearLayout) rootView, actionView, endTime, fri,
          mon, sat, startTime, sun, thu, tue, wed);
    }
    // Runs only after a break, reporting the first missing view in lookup order even when several
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
