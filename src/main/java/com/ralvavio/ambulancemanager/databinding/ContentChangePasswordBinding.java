/*
 * Binds the content_change_password layout to typed fields. inflate creates the tree and passes
 * its root to bind, which looks up seven required children by ID in field order and builds the
 * object through the private constructor. All references are final and belong to the one tree
 * passed to bind. The first absent child ends the lookups with a NullPointerException that names
 * its field.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class ContentChangePasswordBinding implements ViewBinding {
  /**
   * FrameLayout root returned by getRoot. bind casts the supplied view to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout formLayout;

  @NonNull
  public final TextView loginStatusMessage;

  /**
   * The three password inputs are typed as EditText, so any EditText subclass under their IDs
   * passes the casts in bind.
   */
  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final EditText reEnterPassword;

  @NonNull
  public final Button updateButton;

  /**
   * Private, so only bind creates instances, after checking each reference for null.
   */
  private ContentChangePasswordBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout formLayout, @NonNull TextView loginStatusMessage,
      @NonNull EditText newPassword, @NonNull EditText oldPassword,
      @NonNull LinearLayout progressView, @NonNull EditText reEnterPassword,
      @NonNull Button updateButton) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.loginStatusMessage = loginStatusMessage;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.progressView = progressView;
    this.reEnterPassword = reEnterPassword;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root with layout parameters
    // derived from parent. Attaching is the separate step below and needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.content_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentChangePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by field name.
    String missingId;
    missingId: {
      missingId = "formLayout";
      RelativeLayout formLayout = (RelativeLayout) rootView.findViewById(R.id.form_layout);
      if (formLayout == null) {
        break missingId;
      }

      missingId = "loginStatusMessage";
      TextView loginStatusMessage = (TextView) rootView.findViewById(R.id.login_status_message);
      if (loginStatusMessage == null) {
        break missingId;
      }

      missingId = "newPassword";
      EditText newPassword = (EditText) rootView.findViewById(R.id.new_password);
      if (newPassword == null) {
        break missingId;
      }

      // Lookup order follows the field order, not the form order. newPassword is checked before
      // oldPassword, so with both absent the message names newPassword.
      missingId = "oldPassword";
      EditText oldPassword = (EditText) rootView.findViewById(R.id.old_password);
      if (oldPassword == null) {
        break missingId;
      }

      missingId = "progressView";
      LinearLayout progressView = (LinearLayout) rootView.findViewById(R.id.progress_view);
      if (progressView == null) {
        break missingId;
      }

      missingId = "reEnterPassword";
      EditText reEnterPassword = (EditText) rootView.findViewById(R.id.re_enter_password);
      if (reEnterPassword == null) {
        break missingId;
      }

      missingId = "updateButton";
      Button updateButton = (Button) rootView.findViewById(R.id.update_button);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new ContentChangePasswordBinding((FrameLayout) rootView, formLayout, loginStatusMessage,
          newPassword, oldPassword, progressView, reEnterPassword, updateButton);
    }
    // For example, with only R.id.update_button absent, the message reads "Missing required view
    // with ID: updateButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
