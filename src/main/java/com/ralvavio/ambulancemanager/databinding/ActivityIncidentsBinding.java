/*
 * Wraps the views of the activity_incidents layout in one object whose typed, non-null fields
 * replace ad hoc lookups. Each inflate overload builds the view tree and passes its root to bind.
 * bind finds a Button, a nested LinearLayout, a RecyclerView and a CardView by ID and hands them,
 * with the root, to the private constructor. Because bind is the only way to construct the class
 * and it throws on the first view it cannot find, any instance has all four fields set.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class ActivityIncidentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonviewmore;

  @NonNull
  public final LinearLayout llPreferredHsptl;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CardView textNone;

  private ActivityIncidentsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonviewmore, @NonNull LinearLayout llPreferredHsptl,
      @NonNull RecyclerView rvList, @NonNull CardView textNone) {
    this.rootView = rootView;
    this.buttonviewmore = buttonviewmore;
    this.llPreferredHsptl = llPreferredHsptl;
    this.rvList = rvList;
    this.textNone = textNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncidentsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncidentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent only supplies layout params;
    // with true, inflate would return parent rather than the layout root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.activity_incidents, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncidentsBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup breaks out of this labeled block at the first null, so later IDs are never
    // searched; only when all four are found does control reach the return.
    missingId: {
      Button buttonviewmore = rootView.findViewById(R.id.buttonviewmore);
      if (buttonviewmore == null) {
        missingId = "buttonviewmore";
        break missingId;
      }

      LinearLayout llPreferredHsptl = rootView.findViewById(R.id.ll_preferred_hsptl);
      if (llPreferredHsptl == null) {
        missingId = "llPreferredHsptl";
        break missingId;
      }

      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        missingId = "rvList";
        break missingId;
      }

      CardView textNone = rootView.findViewById(R.id.text_none);
      if (textNone == null) {
        missingId = "textNone";
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityIncidentsBinding((LinearLayout) rootView, buttonviewmore,
          llPreferredHsptl, rvList, textNone);
    }
    // Reached only through a break. The message names the field, not the resource: a layout with
    // buttonviewmore and ll_preferred_hsptl but no rv_list yields "Missing required view with ID:
    // rvList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
