/*
 * Binds a row from the row_layout_incoming_calls_list resource. The row is a LinearLayout root
 * that must contain ivPic, llParent, tvDate, tvName and tvPhoneNumber. inflate creates the row and
 * calls bind, which finds the five views, throws naming the first one missing, and otherwise
 * stores them in final fields.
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

public final class RowLayoutIncomingCallsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  /**
   * llParent is found by ID beneath the root. findViewById also checks the view it is called on,
   * so llParent is the root itself only if the root carries R.id.ll_parent.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNumber;

  private RowLayoutIncomingCallsListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPic, @NonNull LinearLayout llParent, @NonNull TextView tvDate,
      @NonNull TextView tvName, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.llParent = llParent;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLayoutIncomingCallsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLayoutIncomingCallsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the row root, not the parent, reaches bind. Attaching
    // happens just below, and only when asked.
    View root = inflater.inflate(R.layout.row_layout_incoming_calls_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLayoutIncomingCallsListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is absent and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        missingId = "ivPic";
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        missingId = "llParent";
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        missingId = "tvDate";
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      // The ID tv_phoneNumber mixes snake case and camel case. On failure, the reported name is
      // still the field name tvPhoneNumber.
      id = R.id.tv_phoneNumber;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        missingId = "tvPhoneNumber";
        break missingId;
      }

      // Runs only after all five lookups succeed. The cast throws a ClassCastException if the root
      // is not a LinearLayout.
      return new RowLayoutIncomingCallsListBinding((LinearLayout) rootView, ivPic, llParent, tvDate,
          tvName, tvPhoneNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
