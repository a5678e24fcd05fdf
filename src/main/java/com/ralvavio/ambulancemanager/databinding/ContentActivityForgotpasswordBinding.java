/*
 * Binds the content_activity_forgotpassword layout to typed fields. inflate creates the tree and
 * passes its root to bind, which looks up six required children by ID in field order and builds
 * the object through the private constructor. The first absent child stops the lookups and is
 * reported by field name in a NullPointerException.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class ContentActivityForgotpasswordBinding implements ViewBinding {
  /**
   * The root is a FrameLayout. bind casts the supplied view to that type after all lookups
   * succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btSignup;

  /**
   * Declared as AutoCompleteTextView, so the view under et_email_mobile must be that class or a
   * subclass for the cast in bind to pass.
   */
  @NonNull
  public final AutoCompleteTextView etEmailMobile;

  @NonNull
  public final LinearLayout formView;

  @NonNull
  public final TextView loginStatusMessage;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final TextView tvTitleEnterEmail;

  private ContentActivityForgotpasswordBinding(@NonNull FrameLayout rootView,
      @NonNull Button btSignup, @NonNull AutoCompleteTextView etEmailMobile,
      @NonNull LinearLayout formView, @NonNull TextView loginStatusMessage,
      @NonNull LinearLayout progress, @NonNull TextView tvTitleEnterEmail) {
    this.rootView = rootView;
    this.btSignup = btSignup;
    this.etEmailMobile = etEmailMobile;
    this.formView = formView;
    this.loginStatusMessage = loginStatusMessage;
    this.progress = progress;
    this.tvTitleEnterEmail = tvTitleEnterEmail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityForgotpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentActivityForgotpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout parameters derived from
    // parent. Attaching, when requested, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_activity_forgotpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityForgotpasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by field name.
    String missingId;
    // Only the return inside this block completes it normally; every break falls through to the
    // throw.
    missingId: {
      missingId = "btSignup";
      Button btSignup = (Button) rootView.findViewById(R.id.bt_signup);
      if (btSignup == null) {
        break missingId;
      }

      missingId = "etEmailMobile";
      AutoCompleteTextView etEmailMobile = (AutoCompleteTextView) rootView.findViewById(R.id.et_email_mobile);
      if (etEmailMobile == null) {
        break missingId;
      }

      missingId = "formView";
      LinearLayout formView = (LinearLayout) rootView.findViewById(R.id.formView);
      if (formView == null) {
        break missingId;
      }

      missingId = "loginStatusMessage";
      TextView loginStatusMessage = (TextView) rootView.findViewById(R.id.login_status_message);
      if (loginStatusMessage == null) {
        break missingId;
      }

      missingId = "progress";
      // The field name progress is used as the message text, so a missing R.id.progress is
      // reported as "progress".
      LinearLayout progress = (LinearLayout) rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "tvTitleEnterEmail";
      TextView tvTitleEnterEmail = (TextView) rootView.findViewById(R.id.tv_title_enter_email);
      if (tvTitleEnterEmail == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, not with the
      // missing-view message.
      return new ContentActivityForgotpasswordBinding((FrameLayout) rootView, btSignup,
          etEmailMobile, formView, loginStatusMessage, progress, tvTitleEnterEmail);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
