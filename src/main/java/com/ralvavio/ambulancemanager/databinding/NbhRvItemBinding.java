/*
 * Holds typed references to the views of the nbh_rv_item layout so callers avoid repeated lookups.
 * A caller either inflates and binds in one step or binds a view already inflated from that
 * layout. bind looks up each required child by ID and stops at the first one it cannot find,
 * naming it in the exception.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class NbhRvItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView llNbhRvItemNew;

  @NonNull
  public final TextView tvHospitalLocation;

  @NonNull
  public final TextView tvHospitalName;

  @NonNull
  public final View viewLine;

  private NbhRvItemBinding(@NonNull CardView rootView, @NonNull CardView llNbhRvItemNew,
      @NonNull TextView tvHospitalLocation, @NonNull TextView tvHospitalName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llNbhRvItemNew = llNbhRvItemNew;
    this.tvHospitalLocation = tvHospitalLocation;
    this.tvHospitalName = tvHospitalName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbhRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbhRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout params from it without
    // attaching; attaching happens below.
    View root = inflater.inflate(R.layout.nbh_rv_item, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbhRvItemBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so a missing view can be reported by name.
    String missingId;
    // A failed lookup breaks past the return to the throw below, with missingId naming that view.
    missingId: {
      missingId = "llNbhRvItemNew";
      CardView llNbhRvItemNew = rootView.findViewById(R.id.ll_nbh_rv_item_new);
      if (llNbhRvItemNew == null) {
        break missingId;
      }

      missingId = "tvHospitalLocation";
      TextView tvHospitalLocation = rootView.findViewById(R.id.tv_hospital_location);
      if (tvHospitalLocation == null) {
        break missingId;
      }

      missingId = "tvHospitalName";
      TextView tvHospitalName = rootView.findViewById(R.id.tv_hospital_name);
      if (tvHospitalName == null) {
        break missingId;
      }

      missingId = "viewLine";
      View viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      return new NbhRvItemBinding((CardView) rootView, llNbhRvItemNew, tvHospitalLocation,
          tvHospitalName, viewLine);
    }
    // Example: if tv_hospital_name is absent, the message ends in "tvHospitalName" and view_line
    // is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
