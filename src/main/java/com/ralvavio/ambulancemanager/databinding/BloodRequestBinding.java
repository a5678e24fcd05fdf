/*
 * Holds typed references to twenty child views of one form layout: six EditTexts, three
 * ImageViews, a RadioGroup, four RadioButtons, a Spinner, a CheckBox, two Buttons, a TextView and
 * an inner LinearLayout. inflate builds the tree and passes it to bind, which resolves the views
 * one by one. bind constructs the binding only after all twenty are found. No values, listeners or
 * adapters are set here; calling code does that through the public fields.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class BloodRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID under the root. findViewById also matches the root itself, so this may be the same
   * view as getRoot if the root carries that ID.
   */
  @NonNull
  public final LinearLayout bloodlayout;

  @NonNull
  public final EditText editLocation;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhno;

  @NonNull
  public final EditText editPurpose;

  @NonNull
  public final ImageView imageDate;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final ImageView locationImg;

  @NonNull
  public final RadioButton rbA;

  @NonNull
  public final RadioButton rbAb;

  @NonNull
  public final RadioButton rbB;

  @NonNull
  public final RadioButton rbO;

  @NonNull
  public final RadioGroup rgBg;

  /**
   * Only the reference is held here; any adapter or selection listener must be set by calling code
   * after bind.
   */
  @NonNull
  public final Spinner spinnerNoofunits;

  @NonNull
  public final EditText textDate;

  @NonNull
  public final EditText textTime;

  @NonNull
  public final CheckBox togglePosNeg;

  @NonNull
  public final Button tvAcceptButton;

  @NonNull
  public final TextView tvBloodGroup;

  @NonNull
  public final Button tvCancelButton;

  /**
   * Parameters match the fields one to one in declaration order, and bind passes the views it
   * found in that same order.
   */
  private BloodRequestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bloodlayout,
      @NonNull EditText editLocation, @NonNull EditText editName, @NonNull EditText editPhno,
      @NonNull EditText editPurpose, @NonNull ImageView imageDate, @NonNull ImageView imgTime,
      @NonNull ImageView locationImg, @NonNull RadioButton rbA, @NonNull RadioButton rbAb,
      @NonNull RadioButton rbB, @NonNull RadioButton rbO, @NonNull RadioGroup rgBg,
      @NonNull Spinner spinnerNoofunits, @NonNull EditText textDate, @NonNull EditText textTime,
      @NonNull CheckBox togglePosNeg, @NonNull Button tvAcceptButton,
      @NonNull TextView tvBloodGroup, @NonNull Button tvCancelButton) {
    this.rootView = rootView;
    this.bloodlayout = bloodlayout;
    this.editLocation = editLocation;
    this.editName = editName;
    this.editPhno = editPhno;
    this.editPurpose = editPurpose;
    this.imageDate = imageDate;
    this.imgTime = imgTime;
    this.locationImg = locationImg;
    this.rbA = rbA;
    this.rbAb = rbAb;
    this.rbB = rbB;
    this.rbO = rbO;
    this.rgBg = rgBg;
    this.spinnerNoofunits = spinnerNoofunits;
    this.textDate = textDate;
    this.textTime = textTime;
    this.togglePosNeg = togglePosNeg;
    this.tvAcceptButton = tvAcceptButton;
    this.tvBloodGroup = tvBloodGroup;
    this.tvCancelButton = tvCancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its XML layout params are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root; when requested,
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.blood_request, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "bloodlayout";
      LinearLayout bloodlayout = (LinearLayout) rootView.findViewById(R.id.bloodlayout);
      if (bloodlayout == null) {
        break missingId;
      }

      missingId = "editLocation";
      EditText editLocation = (EditText) rootView.findViewById(R.id.edit_location);
      if (editLocation == null) {
        break missingId;
      }

      missingId = "editName";
      EditText editName = (EditText) rootView.findViewById(R.id.edit_name);
      if (editName == null) {
        break missingId;
      }

      missingId = "editPhno";
      EditText editPhno = (EditText) rootView.findViewById(R.id.edit_phno);
      if (editPhno == null) {
        break missingId;
      }

      missingId = "editPurpose";
      EditText editPurpose = (EditText) rootView.findViewById(R.id.edit_purpose);
      if (editPurpose == null) {
        break missingId;
      }

      missingId = "imageDate";
      ImageView imageDate = (ImageView) rootView.findViewById(R.id.image_date);
      if (imageDate == null) {
        break missingId;
      }

      missingId = "imgTime";
      ImageView imgTime = (ImageView) rootView.findViewById(R.id.img_time);
      if (imgTime == null) {
        break missingId;
      }

      missingId = "locationImg";
      ImageView locationImg = (ImageView) rootView.findViewById(R.id.locationImg);
      if (locationImg == null) {
        break missingId;
      }

      missingId = "rbA";
      // The four RadioButtons and rgBg are each found by their own ID. bind does not check that
      // the buttons are children of the group, so whether checking one unchecks the others depends
      // on the layout XML.
      RadioButton rbA = (RadioButton) rootView.findViewById(R.id.rb_a);
      if (rbA == null) {
        break missingId;
      }

      missingId = "rbAb";
      RadioButton rbAb = (RadioButton) rootView.findViewById(R.id.rb_ab);
      if (rbAb == null) {
        break missingId;
      }

      missingId = "rbB";
      RadioButton rbB = (RadioButton) rootView.findViewById(R.id.rb_b);
      if (rbB == null) {
        break missingId;
      }

      missingId = "rbO";
      RadioButton rbO = (RadioButton) rootView.findViewById(R.id.rb_o);
      if (rbO == null) {
        break missingId;
      }

      missingId = "rgBg";
      // If every view up to rb_o is found and rg_bg is absent, control breaks here with missingId
      // equal to rgBg, and the remaining seven lookups never run.
      RadioGroup rgBg = (RadioGroup) rootView.findViewById(R.id.rg_bg);
      if (rgBg == null) {
        break missingId;
      }

      missingId = "spinnerNoofunits";
      Spinner spinnerNoofunits = (Spinner) rootView.findViewById(R.id.spinner_noofunits);
      if (spinnerNoofunits == null) {
        break missingId;
      }

      missingId = "textDate";
      // Declared as EditText like the edit_ fields; a different view class under text_date fails
      // the cast with ClassCastException rather than the missing-view error.
      EditText textDate = (EditText) rootView.findViewById(R.id.text_date);
      if (textDate == null) {
        break missingId;
      }

      missingId = "textTime";
      EditText textTime = (EditText) rootView.findViewById(R.id.text_time);
      if (textTime == null) {
        break missingId;
      }

      missingId = "togglePosNeg";
      CheckBox togglePosNeg = (CheckBox) rootView.findViewById(R.id.toggle_pos_neg);
      if (togglePosNeg == null) {
        break missingId;
      }

      missingId = "tvAcceptButton";
      Button tvAcceptButton = (Button) rootView.findViewById(R.id.tv_accept_button);
      if (tvAcceptButton == null) {
        break missingId;
      }

      missingId = "tvBloodGroup";
      TextView tvBloodGroup = (TextView) rootView.findViewById(R.id.tv_blood_group);
      if (tvBloodGroup == null) {
        break missingId;
      }

      missingId = "tvCancelButton";
      Button tvCancelButton = (Button) rootView.findViewById(R.id.tv_cancel_button);
      if (tvCancelButton == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, the type getRoot returns.
      return new BloodRequestBinding((LinearLayout) rootView, bloodlayout, editLocation, editName,
          editPhno, editPurpose, imageDate, imgTime, locationImg, rbA, rbAb, rbB, rbO, rgBg,
          spinnerNoofunits, textDate, textTime, togglePosNeg, tvAcceptButton, tvBloodGroup,
          tvCancelButton);
    }
    // Only the first missing view is reported; once it is added, the next bind may report another
    // missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
