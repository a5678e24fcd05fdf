/*
 * Binds the notification_normal_layout layout, whose LinearLayout root holds one required text
 * view, through inflate or bind.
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

public final class NotificationNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatusAmbulance;

  private NotificationNormalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStatusAmbulance) {
    this.rootView = rootView;
    this.tvStatusAmbulance = tvStatusAmbulance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationNormalLayoutBinding bind(@NonNull View rootView) {
    // With a single view there is no labelled block; the ID is looked up directly.
    int id = R.id.tv_status_ambulance;
    TextView tvStatusAmbulance = rootView.findViewById(id);
    // An absent view fails at once, naming the field in the message.
    if (tvStatusAmbulance == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvStatusAmbulance"));
    }
    // The cast requires the root to be a LinearLayout.
    return new NotificationNormalLayoutBinding((LinearLayout) rootView, tvStatusAmbulance);
  }
}
