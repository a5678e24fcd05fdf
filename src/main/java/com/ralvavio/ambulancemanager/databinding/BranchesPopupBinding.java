/*
 * Binds the branches_popup layout to typed fields. inflate creates the view tree and passes its
 * root to bind, which looks up the two required children by ID and builds the object through the
 * private constructor. If a child is absent, bind fails with a NullPointerException that names the
 * first missing field.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class BranchesPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialogRecycleView;

  @NonNull
  public final TextView tvBloodGroup;

  private BranchesPopupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogRecycleView, @NonNull TextView tvBloodGroup) {
    this.rootView = rootView;
    this.dialogRecycleView = dialogRecycleView;
    this.tvBloodGroup = tvBloodGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BranchesPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BranchesPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The root is added to parent on the next
    // lines when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.branches_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BranchesPopupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by field name.
    String missingId;
    missingId: {
      missingId = "dialogRecycleView";
      // The message uses the field name, so a missing R.id.dialog_recycleView is reported as
      // dialogRecycleView.
      RecyclerView dialogRecycleView = (RecyclerView) rootView.findViewById(R.id.dialog_recycleView);
      if (dialogRecycleView == null) {
        break missingId;
      }

      missingId = "tvBloodGroup";
      TextView tvBloodGroup = (TextView) rootView.findViewById(R.id.tv_blood_group);
      if (tvBloodGroup == null) {
        break missingId;
      }

      // The root must be a LinearLayout. If it is not, this cast throws ClassCastException, after
      // both lookups have succeeded.
      return new BranchesPopupBinding((LinearLayout) rootView, dialogRecycleView, tvBloodGroup);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
