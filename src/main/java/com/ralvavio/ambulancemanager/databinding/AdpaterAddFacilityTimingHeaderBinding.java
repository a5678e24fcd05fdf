/*
 * Holds typed references to the views of one header layout, so callers can reach its checkbox,
 * labels and inner layouts without repeated lookups. Either inflate overload builds the view tree
 * from the layout resource and hands it to bind, and bind can also wrap a tree inflated elsewhere.
 * bind looks up the five children in a fixed order and builds an instance only when all of them
 * are present; otherwise it throws.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class AdpaterAddFacilityTimingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTiming;

  @NonNull
  public final CheckBox checkbox24hrs;

  @NonNull
  public final LinearLayout llAddTimings;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView textHeaderName;

  /**
   * Private, so every instance comes from bind and each field is a view that the lookup actually
   * found.
   */
  private AdpaterAddFacilityTimingHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addTiming, @NonNull CheckBox checkbox24hrs,
      @NonNull LinearLayout llAddTimings, @NonNull LinearLayout llHeader,
      @NonNull TextView textHeaderName) {
    this.rootView = rootView;
    this.addTiming = addTiming;
    this.checkbox24hrs = checkbox24hrs;
    this.llAddTimings = llAddTimings;
    this.llHeader = llHeader;
    this.textHeaderName = textHeaderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpaterAddFacilityTimingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpaterAddFacilityTimingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and is done separately below, so bind gets the inflated root
    // rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.adpater_add_facility_timing_header, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpaterAddFacilityTimingHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "addTiming";
      TextView addTiming = (TextView) rootView.findViewById(R.id.add_timing);
      if (addTiming == null) {
        break missingId;
      }

      missingId = "checkbox24hrs";
      CheckBox checkbox24hrs = (CheckBox) rootView.findViewById(R.id.checkbox_24hrs);
      if (checkbox24hrs == null) {
        break missingId;
      }

      missingId = "llAddTimings";
      LinearLayout llAddTimings = (LinearLayout) rootView.findViewById(R.id.ll_add_timings);
      if (llAddTimings == null) {
        break missingId;
      }

      missingId = "llHeader";
      LinearLayout llHeader = (LinearLayout) rootView.findViewById(R.id.ll_header);
      if (llHeader == null) {
        break missingId;
      }

      missingId = "textHeaderName";
      TextView textHeaderName = (TextView) rootView.findViewById(R.id.text_header_name);
      if (textHeaderName == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new AdpaterAddFacilityTimingHeaderBinding((LinearLayout) rootView, addTiming,
          checkbox24hrs, llAddTimings, llHeader, textHeaderName);
    }
    // Reached only by a break, so the message names the first view not found, using the field name
    // rather than the resource name. For example, if add_timing is found but checkbox_24hrs is
    // missing, the message ends with checkbox24hrs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
