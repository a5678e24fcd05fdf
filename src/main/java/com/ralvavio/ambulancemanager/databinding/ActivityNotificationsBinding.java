/*
 * Binds the LinearLayout root of activity_notifications to a RecyclerView and a TextView. Both
 * inflate paths inflate the layout and call bind, which finds the two children in order and either
 * returns a binding with both set or throws on the first one missing.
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

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final TextView textViewEmpty;

  private ActivityNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvNotifications, @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.rvNotifications = rvNotifications;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      RecyclerView rvNotifications = rootView.findViewById(R.id.rv_notifications);
      if (rvNotifications == null) {
        missingId = "rvNotifications";
        break missingId;
      }

      // The resource ID is textView_empty while the reported field name is textViewEmpty.
      TextView textViewEmpty = rootView.findViewById(R.id.textView_empty);
      if (textViewEmpty == null) {
        missingId = "textViewEmpty";
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ActivityNotificationsBinding((LinearLayout) rootView, rvNotifications,
          textViewEmpty);
    }
    // With rv_notifications absent, the message ends in "rvNotifications" and textView_empty is
    // never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
