/*
 * Binds a row from the row_patients_list resource. inflate builds the row, and bind finds tvAge,
 * tvGender, tvName and tvSep under its RelativeLayout root and throws on the first one absent.
 * getRoot returns that root.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class RowPatientsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  /**
   * tvSep is required like the other three views. This class never sets its text.
   */
  @NonNull
  public final TextView tvSep;

  private RowPatientsListBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAge,
      @NonNull TextView tvGender, @NonNull TextView tvName, @NonNull TextView tvSep) {
    this.rootView = rootView;
    this.tvAge = tvAge;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvSep = tvSep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPatientsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPatientsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating. A null parent with attachToParent set to true throws a
    // NullPointerException here.
    View root = inflater.inflate(R.layout.row_patients_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four IDs in the order age, gender, name, sep. For example, if tv_name and tv_sep
   * are both absent, only tvName is reported.
   */
  @NonNull
  public static RowPatientsListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is absent and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        missingId = "tvAge";
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        missingId = "tvGender";
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        missingId = "tvName";
        break missingId;
      }

      id = R.id.tv_sep;
      TextView tvSep = rootView.findViewById(id);
      if (tvSep == null) {
        missingId = "tvSep";
        break missingId;
      }

      // Runs only once all four lookups have succeeded. The cast throws a ClassCastException if
      // the root is not a RelativeLayout.
      return new RowPatientsListBinding((RelativeLayout) rootView, tvAge, tvGender, tvName, tvSep);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
