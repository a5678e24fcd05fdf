/*
 * Binds the info_item layout, a LinearLayout holding a header TextView and a text TextView, to
 * typed fields. Both inflate overloads create the tree and hand it to bind, which finds the two
 * children and fails with the name of the first one that is missing.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class InfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvText;

  private InfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeader,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is this layout; the parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.info_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoItemBinding bind(@NonNull View rootView) {
    // Holds the binding field name of the view being looked up, reported if it is missing.
    String missingId;
    // tvHeader is looked up before tvText, so if both are absent only tvHeader is reported.
    missingView: {
      missingId = "tvHeader";
      TextView tvHeader = rootView.findViewById(R.id.tv_header);
      if (tvHeader == null) {
        break missingView;
      }

      missingId = "tvText";
      TextView tvText = rootView.findViewById(R.id.tv_text);
      if (tvText == null) {
        break missingView;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new InfoItemBinding((LinearLayout) rootView, tvHeader, tvText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
