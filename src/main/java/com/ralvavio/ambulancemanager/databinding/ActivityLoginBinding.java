/*
 * Gives typed access to the views of activity_login: a Button, two EditTexts and two TextViews
 * under a LinearLayout root. Either inflate overload inflates the layout and passes its root to
 * bind. bind finds each child by ID in a fixed order and either builds the binding or throws on
 * the first child it cannot find. Its fields are final and non-null for the life of the object.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSignup;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserId;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView textView;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btSignup,
      @NonNull EditText etPassword, @NonNull EditText etUserId, @NonNull TextView forgotPassword,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btSignup = btSignup;
    this.etPassword = etPassword;
    this.etUserId = etUserId;
    this.forgotPassword = forgotPassword;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned View is the layout root itself, which is
    // what bind needs to receive.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Lookups run btSignup, etPassword, etUserId, forgotPassword, textView; a miss stops the
      // search there.
      Button btSignup = rootView.findViewById(R.id.bt_signup);
      if (btSignup == null) {
        missingId = "btSignup";
        break missingId;
      }

      EditText etPassword = rootView.findViewById(R.id.et_password);
      if (etPassword == null) {
        missingId = "etPassword";
        break missingId;
      }

      EditText etUserId = rootView.findViewById(R.id.et_user_id);
      if (etUserId == null) {
        missingId = "etUserId";
        break missingId;
      }

      // forgotPassword is held as a TextView; a view under forgotPassword of any other type would
      // fail the assignment with ClassCastException rather than return null.
      TextView forgotPassword = rootView.findViewById(R.id.forgotPassword);
      if (forgotPassword == null) {
        missingId = "forgotPassword";
        break missingId;
      }

      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        missingId = "textView";
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new ActivityLoginBinding((LinearLayout) rootView, btSignup, etPassword, etUserId,
          forgotPassword, textView);
    }
    // If et_password is the only ID missing, the message ends in "etPassword" and etUserId,
    // forgotPassword and textView are not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
