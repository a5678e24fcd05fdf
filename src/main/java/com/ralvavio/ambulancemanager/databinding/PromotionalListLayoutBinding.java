/*
 * Binds the promotional_list_layout resource. inflate builds the tree from that layout, and bind
 * resolves its eight views with IDs under a RelativeLayout root into final fields. bind checks the
 * views in field order and throws on the first absent one, so a returned instance always has every
 * field filled.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PromotionalListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as the Material FloatingActionButton, so callers get its Material methods
   * without a cast.
   */
  @NonNull
  public final FloatingActionButton bloodRequestAddFab;

  @NonNull
  public final TextView editBrnaches;

  @NonNull
  public final TextView emptyTextDesc;

  /**
   * emptyView and recyclerView are separate fields. This binding sets neither one's visibility.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout layouttop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textRomoteValue;

  @NonNull
  public final TextView tvNoPromotions;

  /**
   * The constructor is reachable only from bind, after all eight lookups have succeeded.
   */
  private PromotionalListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton bloodRequestAddFab, @NonNull TextView editBrnaches,
      @NonNull TextView emptyTextDesc, @NonNull LinearLayout emptyView,
      @NonNull LinearLayout layouttop, @NonNull RecyclerView recyclerView,
      @NonNull TextView textRomoteValue, @NonNull TextView tvNoPromotions) {
    this.rootView = rootView;
    this.bloodRequestAddFab = bloodRequestAddFab;
    this.editBrnaches = editBrnaches;
    this.emptyTextDesc = emptyTextDesc;
    this.emptyView = emptyView;
    this.layouttop = layouttop;
    this.recyclerView = recyclerView;
    this.textRomoteValue = textRomoteValue;
    this.tvNoPromotions = tvNoPromotions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionalListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionalListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the new root rather than the parent. If attaching is
    // requested, it is done on the next lines, which throw a NullPointerException when parent is
    // null.
    View root = inflater.inflate(R.layout.promotional_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree with a RelativeLayout root and these eight IDs anywhere beneath it.
   */
  @NonNull
  public static PromotionalListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is absent and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.blood_request_add_fab;
      FloatingActionButton bloodRequestAddFab = rootView.findViewById(id);
      if (bloodRequestAddFab == null) {
        missingId = "bloodRequestAddFab";
        break missingId;
      }

      id = R.id.edit_brnaches;
      TextView editBrnaches = rootView.findViewById(id);
      if (editBrnaches == null) {
        missingId = "editBrnaches";
        break missingId;
      }

      id = R.id.empty_text_desc;
      TextView emptyTextDesc = rootView.findViewById(id);
      if (emptyTextDesc == null) {
        missingId = "emptyTextDesc";
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        missingId = "emptyView";
        break missingId;
      }

      id = R.id.layouttop;
      LinearLayout layouttop = rootView.findViewById(id);
      if (layouttop == null) {
        missingId = "layouttop";
        break missingId;
      }

      // The lookup searches only rootView's subtree, so a view with R.id.recycler_view elsewhere
      // in the window is never picked up.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      id = R.id.textRomoteValue;
      TextView textRomoteValue = rootView.findViewById(id);
      if (textRomoteValue == null) {
        missingId = "textRomoteValue";
        break missingId;
      }

      id = R.id.tv_no_promotions;
      TextView tvNoPromotions = rootView.findViewById(id);
      if (tvNoPromotions == null) {
        missingId = "tvNoPromotions";
        break missingId;
      }

      // Reached only if no lookup broke out of the block. The RelativeLayout cast can still throw
      // a ClassCastException if the root is another kind of view.
      return new PromotionalListLayoutBinding((RelativeLayout) rootView, bloodRequestAddFab,
          editBrnaches, emptyTextDesc, emptyView, layouttop, recyclerView, textRomoteValue,
          tvNoPromotions);
    }
    // For example, with R.id.layouttop absent the message is "Missing required view with ID:
    // layouttop", and the views listed after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
