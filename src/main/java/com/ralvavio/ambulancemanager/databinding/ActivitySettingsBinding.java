/*
 * Gives typed access to the views of activity_settings: an EditText and two TextViews under a
 * LinearLayout root. The inflate overloads inflate the layout and pass its root to bind, which
 * resolves etRadiusNumber, tvMinus and tvPlus in that order. A missing view stops the lookups with
 * a NullPointerException naming its field; otherwise all three are stored in final fields.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRadiusNumber;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvPlus;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRadiusNumber, @NonNull TextView tvMinus, @NonNull TextView tvPlus) {
    this.rootView = rootView;
    this.etRadiusNumber = etRadiusNumber;
    this.tvMinus = tvMinus;
    this.tvPlus = tvPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here so that the returned View is the layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      EditText etRadiusNumber = rootView.findViewById(R.id.et_radius_number);
      if (etRadiusNumber == null) {
        missingId = "etRadiusNumber";
        break missingId;
      }

      TextView tvMinus = rootView.findViewById(R.id.tv_minus);
      if (tvMinus == null) {
        missingId = "tvMinus";
        break missingId;
      }

      TextView tvPlus = rootView.findViewById(R.id.tv_plus);
      if (tvPlus == null) {
        missingId = "tvPlus";
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, etRadiusNumber, tvMinus, tvPlus);
    }
    // A layout with et_radius_number but no tv_minus produces "Missing required view with ID:
    // tvMinus" without looking up tv_plus.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
