/*
 * Collects the nine views of the activity_hosp_info_management layout, whose root is a ScrollView:
 * three EditTexts, two TextViews, two ImageViews and two RecyclerViews. A caller gets an instance
 * from inflate, which inflates the resource and passes its root to bind, or by calling bind on an
 * existing tree. bind resolves each view by id in the declared order and builds the holder only
 * after all nine are found; the first failure ends the search with a NullPointerException naming
 * that field. getRoot returns the ScrollView the root was cast to.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class ActivityHospInfoManagementBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText editBeds;

  @NonNull
  public final EditText editFrom;

  @NonNull
  public final EditText editTo;

  @NonNull
  public final TextView emptyFacilities;

  @NonNull
  public final TextView emptySpecialities;

  @NonNull
  public final ImageView imageFrom;

  @NonNull
  public final ImageView imageTo;

  @NonNull
  public final RecyclerView recycleFacilities;

  @NonNull
  public final RecyclerView recycleSpecialities;

  private ActivityHospInfoManagementBinding(@NonNull ScrollView rootView, @NonNull EditText editBeds,
      @NonNull EditText editFrom, @NonNull EditText editTo, @NonNull TextView emptyFacilities,
      @NonNull TextView emptySpecialities, @NonNull ImageView imageFrom,
      @NonNull ImageView imageTo, @NonNull RecyclerView recycleFacilities,
      @NonNull RecyclerView recycleSpecialities) {
    this.rootView = rootView;
    this.editBeds = editBeds;
    this.editFrom = editFrom;
    this.editTo = editTo;
    this.emptyFacilities = emptyFacilities;
    this.emptySpecialities = emptySpecialities;
    this.imageFrom = imageFrom;
    this.imageTo = imageTo;
    this.recycleFacilities = recycleFacilities;
    this.recycleSpecialities = recycleSpecialities;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHospInfoManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no layout params from a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHospInfoManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so the returned root is the layout's own; with
    // attachToParent true the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_hosp_info_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHospInfoManagementBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "editBeds";
      EditText editBeds = rootView.findViewById(R.id.edit_beds);
      if (editBeds == null) {
        break missingId;
      }

      missingId = "editFrom";
      EditText editFrom = rootView.findViewById(R.id.edit_from);
      if (editFrom == null) {
        break missingId;
      }

      missingId = "editTo";
      EditText editTo = rootView.findViewById(R.id.edit_to);
      if (editTo == null) {
        break missingId;
      }

      missingId = "emptyFacilities";
      TextView emptyFacilities = rootView.findViewById(R.id.empty_facilities);
      if (emptyFacilities == null) {
        break missingId;
      }

      missingId = "emptySpecialities";
      TextView emptySpecialities = rootView.findViewById(R.id.empty_specialities);
      if (emptySpecialities == null) {
        break missingId;
      }

      missingId = "imageFrom";
      ImageView imageFrom = rootView.findViewById(R.id.image_from);
      if (imageFrom == null) {
        break missingId;
      }

      missingId = "imageTo";
      ImageView imageTo = rootView.findViewById(R.id.image_to);
      if (imageTo == null) {
        break missingId;
      }

      missingId = "recycleFacilities";
      RecyclerView recycleFacilities = rootView.findViewById(R.id.recycle_facilities);
      if (recycleFacilities == null) {
        break missingId;
      }

      missingId = "recycleSpecialities";
      RecyclerView recycleSpecialities = rootView.findViewById(R.id.recycle_specialities);
      if (recycleSpecialities == null) {
        break missingId;
      }

      // Example: if the three edit fields are found but empty_facilities is not, the block exits
      // with missingId equal to emptyFacilities, and the later views are never searched. The cast
      // throws ClassCastException if the root is not a ScrollView.
      return new ActivityHospInfoManagementBinding((ScrollView) rootView, editBeds, editFrom,
          editTo, emptyFacilities, emptySpecialities, imageFrom, imageTo, recycleFacilities,
          recycleSpecialities);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
