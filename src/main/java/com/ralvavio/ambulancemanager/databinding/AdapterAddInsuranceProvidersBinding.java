/*
 * Binds one inflated list-row layout to a typed holder whose only child field is a CheckBox.
 * Callers either inflate the layout through inflate, which ends in bind, or hand an already
 * inflated view straight to bind. bind looks up the child, and the private constructor only stores
 * what bind found.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class AdapterAddInsuranceProvidersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbView;

  private AdapterAddInsuranceProvidersBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbView) {
    this.rootView = rootView;
    this.cbView = cbView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddInsuranceProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddInsuranceProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_add_insurance_providers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddInsuranceProvidersBinding bind(@NonNull View rootView) {
    // A missing view is reported by its field name.
    String missingId;
    missingId: {
      missingId = "cbView";
      CheckBox cbView = (CheckBox) rootView.findViewById(R.id.cb_view);
      if (cbView == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AdapterAddInsuranceProvidersBinding((LinearLayout) rootView, cbView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
