/*
 * Binds the delete_dialog layout: two Buttons, an EditText, a Spinner and a TextView inside a
 * LinearLayout root. inflate loads the layout, attaches it if asked and delegates to bind. bind
 * looks up the five children in a fixed order and throws for the first one that is absent. A
 * caller therefore gets either a fully populated binding or an exception, never a partial one.
 * Fields are public and final, so callers read the views directly, for example
 * binding.deleYesButton.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class DeleteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleNoButton;

  @NonNull
  public final Button deleYesButton;

  @NonNull
  public final EditText editPurpose;

  @NonNull
  public final Spinner spinnerNoofunits;

  @NonNull
  public final TextView tvBloodGroup;

  private DeleteDialogBinding(@NonNull LinearLayout rootView, @NonNull Button deleNoButton,
      @NonNull Button deleYesButton, @NonNull EditText editPurpose,
      @NonNull Spinner spinnerNoofunits, @NonNull TextView tvBloodGroup) {
    this.rootView = rootView;
    this.deleNoButton = deleNoButton;
    this.deleYesButton = deleYesButton;
    this.editPurpose = editPurpose;
    this.spinnerNoofunits = spinnerNoofunits;
    this.tvBloodGroup = tvBloodGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params but not attached by the
    // inflater. That keeps root pointing at the layout's top view, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.delete_dialog, parent, false);
    // With the flag set, the parent must not be null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // For example, if dele_no_button is found but dele_yes_button is not, missingId still holds
    // "deleYesButton" at the break. The message then ends in that name, and the later three
    // lookups never run.
    missingId: {
      missingId = "deleNoButton";
      Button deleNoButton = rootView.findViewById(R.id.dele_no_button);
      if (deleNoButton == null) {
        break missingId;
      }

      missingId = "deleYesButton";
      Button deleYesButton = rootView.findViewById(R.id.dele_yes_button);
      if (deleYesButton == null) {
        break missingId;
      }

      missingId = "editPurpose";
      EditText editPurpose = rootView.findViewById(R.id.edit_purpose);
      if (editPurpose == null) {
        break missingId;
      }

      missingId = "spinnerNoofunits";
      Spinner spinnerNoofunits = rootView.findViewById(R.id.spinner_noofunits);
      if (spinnerNoofunits == null) {
        break missingId;
      }

      missingId = "tvBloodGroup";
      TextView tvBloodGroup = rootView.findViewById(R.id.tv_blood_group);
      if (tvBloodGroup == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DeleteDialogBinding((LinearLayout) rootView, deleNoButton, deleYesButton,
          editPurpose, spinnerNoofunits, tvBloodGroup);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
