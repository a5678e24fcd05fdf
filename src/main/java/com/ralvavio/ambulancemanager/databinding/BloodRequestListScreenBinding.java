/*
 * Holds typed references to the views of the blood_request_list_screen layout, so callers reach
 * them as fields instead of repeating lookups. Either inflate overload builds the view tree from
 * the layout resource and passes its root to bind. bind finds each required child by ID and
 * creates the object through the private constructor. bind can also be called on a view tree that
 * was inflated elsewhere. The root and all eleven child references are final, so each instance
 * stays tied to one view tree for its whole life.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BloodRequestListScreenBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot. bind casts the view it
   * receives to RelativeLayout, so the layout's root must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton bloodRequestAddFab;

  @NonNull
  public final LinearLayout bloodlayout;

  @NonNull
  public final TextView emptyTextDesc;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RadioButton rbA;

  @NonNull
  public final RadioButton rbAb;

  @NonNull
  public final RadioButton rbB;

  @NonNull
  public final RadioButton rbO;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgBg;

  @NonNull
  public final CheckBox togglePosNeg;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. It stores the
   * references without checking them again.
   */
  private BloodRequestListScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton bloodRequestAddFab, @NonNull LinearLayout bloodlayout,
      @NonNull TextView emptyTextDesc, @NonNull LinearLayout emptyView, @NonNull RadioButton rbA,
      @NonNull RadioButton rbAb, @NonNull RadioButton rbB, @NonNull RadioButton rbO,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgBg,
      @NonNull CheckBox togglePosNeg) {
    this.rootView = rootView;
    this.bloodRequestAddFab = bloodRequestAddFab;
    this.bloodlayout = bloodlayout;
    this.emptyTextDesc = emptyTextDesc;
    this.emptyView = emptyView;
    this.rbA = rbA;
    this.rbAb = rbAb;
    this.rbB = rbB;
    this.rbO = rbO;
    this.recyclerView = recyclerView;
    this.rgBg = rgBg;
    this.togglePosNeg = togglePosNeg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodRequestListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodRequestListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root take layout parameters
    // generated by parent. Adding it to parent is left to the explicit step below.
    View root = inflater.inflate(R.layout.blood_request_list_screen, parent, false);
    // When attachToParent is true, parent is used without a null check, so that combination needs
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws even though the root may already be
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static BloodRequestListScreenBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by field name.
    String missingId;
    // This labelled block completes normally only through the return inside it, so the throw after
    // it is reached only by a break.
    missingId: {
      missingId = "bloodRequestAddFab";
      FloatingActionButton bloodRequestAddFab = (FloatingActionButton) rootView.findViewById(R.id.blood_request_add_fab);
      if (bloodRequestAddFab == null) {
        break missingId;
      }

      missingId = "bloodlayout";
      LinearLayout bloodlayout = (LinearLayout) rootView.findViewById(R.id.bloodlayout);
      if (bloodlayout == null) {
        break missingId;
      }

      missingId = "emptyTextDesc";
      TextView emptyTextDesc = (TextView) rootView.findViewById(R.id.empty_text_desc);
      if (emptyTextDesc == null) {
        break missingId;
      }

      missingId = "emptyView";
      LinearLayout emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      missingId = "rbA";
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

      missingId = "recyclerView";
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rgBg";
      RadioGroup rgBg = (RadioGroup) rootView.findViewById(R.id.rg_bg);
      if (rgBg == null) {
        break missingId;
      }

      missingId = "togglePosNeg";
      CheckBox togglePosNeg = (CheckBox) rootView.findViewById(R.id.toggle_pos_neg);
      if (togglePosNeg == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root of the wrong type shows up here as
      // ClassCastException.
      return new BloodRequestListScreenBinding((RelativeLayout) rootView, bloodRequestAddFab,
          bloodlayout, emptyTextDesc, emptyView, rbA, rbAb, rbB, rbO, recyclerView, rgBg,
          togglePosNeg);
    }
    // missingId holds the name assigned just before the failing lookup. For example, if
    // R.id.empty_text_desc is absent, the message reads "Missing required view with ID:
    // emptyTextDesc", which is the field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
