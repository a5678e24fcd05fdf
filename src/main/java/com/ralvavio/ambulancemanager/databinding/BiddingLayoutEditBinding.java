/*
 * Binds a layout holding two buttons, an EditText, a TextInputLayout and two TextViews under a
 * LinearLayout root. Inflation forwards to bind, which checks that all six children exist before
 * constructing. If any one is missing, bind aborts with a NullPointerException naming its field.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;
import com.google.android.material.textfield.TextInputLayout;

public final class BiddingLayoutEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBiddingCancel;

  @NonNull
  public final Button btnBiddingSubmit;

  @NonNull
  public final EditText editBidding;

  @NonNull
  public final TextView g1QuotedAmount;

  /**
   * TextInputLayout comes from the Material Components library, so this class needs that
   * dependency to compile.
   */
  @NonNull
  public final TextInputLayout inputLayoutInstructions;

  @NonNull
  public final TextView tvEmergencyId;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private BiddingLayoutEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBiddingCancel, @NonNull Button btnBiddingSubmit,
      @NonNull EditText editBidding, @NonNull TextView g1QuotedAmount,
      @NonNull TextInputLayout inputLayoutInstructions, @NonNull TextView tvEmergencyId) {
    this.rootView = rootView;
    this.btnBiddingCancel = btnBiddingCancel;
    this.btnBiddingSubmit = btnBiddingSubmit;
    this.editBidding = editBidding;
    this.g1QuotedAmount = g1QuotedAmount;
    this.inputLayoutInstructions = inputLayoutInstructions;
    this.tvEmergencyId = tvEmergencyId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiddingLayoutEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a container, and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiddingLayoutEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root matching layout params. Passing false keeps
    // the return value as the root rather than the parent, which bind relies on.
    View root = inflater.inflate(R.layout.bidding_layout_edit, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes addView throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiddingLayoutEditBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "btnBiddingCancel";
      Button btnBiddingCancel = (Button) rootView.findViewById(R.id.btnBiddingCancel);
      if (btnBiddingCancel == null) {
        break missingId;
      }

      missingId = "btnBiddingSubmit";
      Button btnBiddingSubmit = (Button) rootView.findViewById(R.id.btnBiddingSubmit);
      if (btnBiddingSubmit == null) {
        break missingId;
      }

      missingId = "editBidding";
      // editBidding is looked up by its own ID, independent of inputLayoutInstructions;
      // findViewById finds it anywhere under rootView.
      EditText editBidding = (EditText) rootView.findViewById(R.id.editBidding);
      if (editBidding == null) {
        break missingId;
      }

      missingId = "g1QuotedAmount";
      TextView g1QuotedAmount = (TextView) rootView.findViewById(R.id.g1QuotedAmount);
      if (g1QuotedAmount == null) {
        break missingId;
      }

      missingId = "inputLayoutInstructions";
      // The field name and resource name differ here, so a missing view is reported as
      // inputLayoutInstructions, not input_layout_instructions.
      TextInputLayout inputLayoutInstructions = (TextInputLayout) rootView.findViewById(R.id.input_layout_instructions);
      if (inputLayoutInstructions == null) {
        break missingId;
      }

      missingId = "tvEmergencyId";
      TextView tvEmergencyId = (TextView) rootView.findViewById(R.id.tvEmergencyId);
      if (tvEmergencyId == null) {
        break missingId;
      }

      return new BiddingLayoutEditBinding((LinearLayout) rootView, btnBiddingCancel, btnBiddingSubmit,
          editBidding, g1QuotedAmount, inputLayoutInstructions, tvEmergencyId);
    }
    // Reachable only by a break, so missingId names the first absent view in the lookup order
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
