/*
 * Binds the him_adapter layout, exposing one SwitchCompat named swith under a LinearLayout root.
 * The inflate methods load the layout and pass its root to bind. bind resolves the switch by id
 * and throws a NullPointerException if it is absent.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class HimAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat swith;

  private HimAdapterBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat swith) {
    this.rootView = rootView;
    this.swith = swith;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HimAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the view without a parent, so it is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HimAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not the parent; the parent
    // only informs the layout params.
    View root = inflater.inflate(R.layout.him_adapter, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HimAdapterBinding bind(@NonNull View rootView) {
    // The id must resolve to a SwitchCompat or subclass; a null result throws with the message
    // ending in "swith".
    SwitchCompat swith = rootView.findViewById(R.id.swith);
    if (swith == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("swith"));
    }

    // The root is cast to LinearLayout and fails with ClassCastException for any other root type.
    return new HimAdapterBinding((LinearLayout) rootView, swith);
  }
}
