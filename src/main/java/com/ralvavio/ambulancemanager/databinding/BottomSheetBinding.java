/*
 * Binds the bottom_sheet layout to typed fields. inflate creates the view tree and passes its root
 * to bind, which finds the three required children by ID and builds the object through the private
 * constructor.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appUpdateBottomSheet;

  @NonNull
  public final Button updateG1;

  @NonNull
  public final Button updateNot;

  private BottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appUpdateBottomSheet, @NonNull Button updateG1,
      @NonNull Button updateNot) {
    this.rootView = rootView;
    this.appUpdateBottomSheet = appUpdateBottomSheet;
    this.updateG1 = updateG1;
    this.updateNot = updateNot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from parent.
    // Attaching, when requested, happens on the next lines and then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by field name.
    String missingId;
    missingId: {
      missingId = "appUpdateBottomSheet";
      LinearLayout appUpdateBottomSheet = (LinearLayout) rootView.findViewById(R.id.app_update_bottom_sheet);
      if (appUpdateBottomSheet == null) {
        break missingId;
      }

      missingId = "updateG1";
      Button updateG1 = (Button) rootView.findViewById(R.id.updateG1);
      if (updateG1 == null) {
        break missingId;
      }

      missingId = "updateNot";
      Button updateNot = (Button) rootView.findViewById(R.id.updateNot);
      if (updateNot == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup has passed. A root of
      // another type throws ClassCastException.
      return new BottomSheetBinding((LinearLayout) rootView, appUpdateBottomSheet, updateG1,
          updateNot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
