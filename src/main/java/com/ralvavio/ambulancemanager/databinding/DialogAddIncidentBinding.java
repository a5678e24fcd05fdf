/*
 * Binds the dialog_add_incident layout: two Buttons, an EditText and an ImageView under a
 * LinearLayout root. Inflation goes through bind, which finds the four children by id in order and
 * stops at the first one missing with a NullPointerException naming it. Only bind constructs
 * instances, so every public field of a returned binding refers to a view inside getRoot().
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class DialogAddIncidentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final Button buttonCalLog;

  @NonNull
  public final EditText etPhno;

  @NonNull
  public final ImageView textClose;

  private DialogAddIncidentBinding(@NonNull LinearLayout rootView, @NonNull Button btSend,
      @NonNull Button buttonCalLog, @NonNull EditText etPhno, @NonNull ImageView textClose) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.buttonCalLog = buttonCalLog;
    this.etPhno = etPhno;
    this.textClose = textClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is left detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call, so the inflater returns the layout root even when
    // a parent is given.
    View root = inflater.inflate(R.layout.dialog_add_incident, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddIncidentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Example: a layout that has bt_send, button_cal_log and et_phno but lacks text_close reaches
    // the break with missingId set to "textClose". The exception then reads "Missing required view
    // with ID: textClose".
    missingId: {
      missingId = "btSend";
      Button btSend = rootView.findViewById(R.id.bt_send);
      if (btSend == null) {
        break missingId;
      }

      missingId = "buttonCalLog";
      Button buttonCalLog = rootView.findViewById(R.id.button_cal_log);
      if (buttonCalLog == null) {
        break missingId;
      }

      missingId = "etPhno";
      EditText etPhno = rootView.findViewById(R.id.et_phno);
      if (etPhno == null) {
        break missingId;
      }

      missingId = "textClose";
      ImageView textClose = rootView.findViewById(R.id.text_close);
      if (textClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose top element has another type throws
      // ClassCastException here.
      return new DialogAddIncidentBinding((LinearLayout) rootView, btSend, buttonCalLog, etPhno,
          textClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
