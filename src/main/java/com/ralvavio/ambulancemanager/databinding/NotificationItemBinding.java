/*
 * Gives typed access to the four text views of the notification_item layout beneath a LinearLayout
 * root. inflate builds the tree and forwards its root to bind. bind checks the views in order and
 * throws on the first that is absent.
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

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView patientnameText;

  @NonNull
  public final TextView reportissueText;

  private NotificationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView addressText,
      @NonNull TextView dateText, @NonNull TextView patientnameText,
      @NonNull TextView reportissueText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.dateText = dateText;
    this.patientnameText = patientnameText;
    this.reportissueText = reportissueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is decided on the next line.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    // The parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so a missing view can be reported by name.
    String missingId;
    // A null from any lookup jumps to the throw after this block and skips construction.
    missingId: {
      missingId = "addressText";
      TextView addressText = rootView.findViewById(R.id.address_text);
      if (addressText == null) {
        break missingId;
      }

      missingId = "dateText";
      TextView dateText = rootView.findViewById(R.id.date_text);
      if (dateText == null) {
        break missingId;
      }

      missingId = "patientnameText";
      TextView patientnameText = rootView.findViewById(R.id.patientname_text);
      if (patientnameText == null) {
        break missingId;
      }

      missingId = "reportissueText";
      TextView reportissueText = rootView.findViewById(R.id.reportissue_text);
      if (reportissueText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views.
      return new NotificationItemBinding((LinearLayout) rootView, addressText, dateText,
          patientnameText, reportissueText);
    }
    // Example: a layout without date_text gives a message ending in "dateText", and the later
    // lookups are never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
