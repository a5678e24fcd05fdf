/*
 * Holds typed references to the views with IDs that the promotional_add_layout resource must
 * contain, under a RelativeLayout root, so callers reach them as fields instead of repeating
 * lookups. An instance comes only from inflate or bind. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up each view by resource ID, throws on the first
 * one that is absent, and otherwise passes all of them to the private constructor. Every field is
 * final, so an instance points at the same views for as long as it lives.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

/**
 * ViewBinding asks only for getRoot. Everything else here is either a static factory or a public
 * final view field.
 */
public final class PromotionalAddLayoutBinding implements ViewBinding {
  /**
   * Root of the tree that bind searched. getRoot returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the view that bind found under the matching R.id constant, for
   * example addPromotionBtn under R.id.add_promotion_btn. None of them can be null, because bind
   * throws before it constructs an instance if any lookup fails.
   */
  @NonNull
  public final Button addPromotionBtn;

  @NonNull
  public final Button btn;

  @NonNull
  public final EditText compainEtEnddate;

  @NonNull
  public final EditText compainEtStartdate;

  @NonNull
  public final ImageView compainImageEnddate;

  @NonNull
  public final ImageView compainImageStartdate;

  @NonNull
  public final TextView discountPriceAffect;

  @NonNull
  public final TextView editBrnaches;

  @NonNull
  public final EditText editMrp;

  @NonNull
  public final EditText editPromotionDescription;

  @NonNull
  public final EditText editPromotionDicscount;

  @NonNull
  public final EditText editPromotionTitle;

  @NonNull
  public final EditText editSerach;

  /**
   * This binding sets no adapter on gv, so it holds whatever the layout gives it.
   */
  @NonNull
  public final GridView gv;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final ImageView promotionCommentBack;

  @NonNull
  public final ImageView promotionImageView;

  /**
   * This is the androidx RecyclerView. The binding attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView promotionRecyclerView;

  @NonNull
  public final EditText promotionalEtEnddate;

  @NonNull
  public final EditText promotionalEtStartdate;

  @NonNull
  public final ImageView promotionalImageEnddate;

  @NonNull
  public final ImageView promotionalImageStartdate;

  @NonNull
  public final TextView promtnAddAttachmentTv;

  @NonNull
  public final TextView switchUserName;

  /**
   * toolbarHead is checked last in bind, so it is reported as missing only when every other view
   * was found.
   */
  @NonNull
  public final LinearLayout toolbarHead;

  /**
   * The constructor is private, so only bind can create an instance, and only after every lookup
   * has returned a non-null view. It just stores the references and checks nothing further.
   */
  private PromotionalAddLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button addPromotionBtn,
      @NonNull Button btn, @NonNull EditText compainEtEnddate, @NonNull EditText compainEtStartdate,
      @NonNull ImageView compainImageEnddate, @NonNull ImageView compainImageStartdate,
      @NonNull TextView discountPriceAffect, @NonNull TextView editBrnaches, @NonNull EditText editMrp,
      @NonNull EditText editPromotionDescription, @NonNull EditText editPromotionDicscount,
      @NonNull EditText editPromotionTitle, @NonNull EditText editSerach, @NonNull GridView gv,
      @NonNull TextView pageTitleTv, @NonNull ImageView promotionCommentBack,
      @NonNull ImageView promotionImageView, @NonNull RecyclerView promotionRecyclerView,
      @NonNull EditText promotionalEtEnddate, @NonNull EditText promotionalEtStartdate,
      @NonNull ImageView promotionalImageEnddate, @NonNull ImageView promotionalImageStartdate,
      @NonNull TextView promtnAddAttachmentTv, @NonNull TextView switchUserName,
      @NonNull LinearLayout toolbarHead) {
    this.rootView = rootView;
    this.addPromotionBtn = addPromotionBtn;
    this.btn = btn;
    this.compainEtEnddate = compainEtEnddate;
    this.compainEtStartdate = compainEtStartdate;
    this.compainImageEnddate = compainImageEnddate;
    this.compainImageStartdate = compainImageStartdate;
    this.discountPriceAffect = discountPriceAffect;
    this.editBrnaches = editBrnaches;
    this.editMrp = editMrp;
    this.editPromotionDescription = editPromotionDescription;
    this.editPromotionDicscount = editPromotionDicscount;
    this.editPromotionTitle = editPromotionTitle;
    this.editSerach = editSerach;
    this.gv = gv;
    this.pageTitleTv = pageTitleTv;
    this.promotionCommentBack = promotionCommentBack;
    this.promotionImageView = promotionImageView;
    this.promotionRecyclerView = promotionRecyclerView;
    this.promotionalEtEnddate = promotionalEtEnddate;
    this.promotionalEtStartdate = promotionalEtStartdate;
    this.promotionalImageEnddate = promotionalImageEnddate;
    this.promotionalImageStartdate = promotionalImageStartdate;
    this.promtnAddAttachmentTv = promtnAddAttachmentTv;
    this.switchUserName = switchUserName;
    this.toolbarHead = toolbarHead;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind. This is the view to hand to
   * setContentView or to return from a fragment's onCreateView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater has nothing
   * to build layout params from, so the root's own layout attributes are not turned into layout
   * params here.
   */
  @NonNull
  public static PromotionalAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it only supplies layout params for the root, unless attachToParent is
   * true.
   */
  @NonNull
  public static PromotionalAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching. With true, LayoutInflater would return the parent instead
    // of the new root, and bind would then search and cast the wrong view. Passing parent still
    // lets the root get layout params suited to that parent.
    View root = inflater.inflate(R.layout.promotional_add_layout, parent, false);
    // Attaching is done by hand after inflation, so the root becomes the parent's last child. A
    // null parent with attachToParent set to true throws a NullPointerException here, before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout containing all 25 IDs below, whether the
   * tree came from inflate or is already on screen. findViewById searches the whole subtree, so
   * each view may sit at any depth under rootView.
   */
  @NonNull
  public static PromotionalAddLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is absent and reports its field name.
    int id;
    // missingId is set only when a lookup fails. It is read only after a break leaves the labeled
    // block, because the block's normal end is a return.
    String missingId;
    // The labeled block gives every failed lookup a single exit. break jumps past the return
    // straight to the throw, so a partly filled binding can never be built.
    missingId: {
      id = R.id.add_promotion_btn;
      // findViewById returns the first match in rootView's subtree, cast to the declared type. If
      // the ID belongs to a view of another class, a ClassCastException comes from this assignment
      // instead of the NullPointerException below.
      Button addPromotionBtn = rootView.findViewById(id);
      if (addPromotionBtn == null) {
        missingId = "addPromotionBtn";
        break missingId;
      }

      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        missingId = "btn";
        break missingId;
      }

      id = R.id.compain_et_enddate;
      EditText compainEtEnddate = rootView.findViewById(id);
      if (compainEtEnddate == null) {
        missingId = "compainEtEnddate";
        break missingId;
      }

      id = R.id.compain_et_startdate;
      EditText compainEtStartdate = rootView.findViewById(id);
      if (compainEtStartdate == null) {
        missingId = "compainEtStartdate";
        break missingId;
      }

      id = R.id.compain_image_enddate;
      ImageView compainImageEnddate = rootView.findViewById(id);
      if (compainImageEnddate == null) {
        missingId = "compainImageEnddate";
        break missingId;
      }

      id = R.id.compain_image_startdate;
      ImageView compainImageStartdate = rootView.findViewById(id);
      if (compainImageStartdate == null) {
        missingId = "compainImageStartdate";
        break missingId;
      }

      id = R.id.discount_price_affect;
      TextView discountPriceAffect = rootView.findViewById(id);
      if (discountPriceAffect == null) {
        missingId = "discountPriceAffect";
        break missingId;
      }

      id = R.id.edit_brnaches;
      TextView editBrnaches = rootView.findViewById(id);
      if (editBrnaches == null) {
        missingId = "editBrnaches";
        break missingId;
      }

      id = R.id.edit_mrp;
      EditText editMrp = rootView.findViewById(id);
      if (editMrp == null) {
        missingId = "editMrp";
        break missingId;
      }

      id = R.id.edit_promotion_description;
      EditText editPromotionDescription = rootView.findViewById(id);
      if (editPromotionDescription == null) {
        missingId = "editPromotionDescription";
        break missingId;
      }

      id = R.id.edit_promotion_dicscount;
      EditText editPromotionDicscount = rootView.findViewById(id);
      if (editPromotionDicscount == null) {
        missingId = "editPromotionDicscount";
        break missingId;
      }

      id = R.id.edit_promotion_title;
      EditText editPromotionTitle = rootView.findViewById(id);
      if (editPromotionTitle == null) {
        missingId = "editPromotionTitle";
        break missingId;
      }

      id = R.id.edit_serach;
      EditText editSerach = rootView.findViewById(id);
      if (editSerach == null) {
        missingId = "editSerach";
        break missingId;
      }

      id = R.id.gv;
      GridView gv = rootView.findViewById(id);
      if (gv == null) {
        missingId = "gv";
        break missingId;
      }

      id = R.id.page_title_tv;
      TextView pageTitleTv = rootView.findViewById(id);
      if (pageTitleTv == null) {
        missingId = "pageTitleTv";
        break missingId;
      }

      id = R.id.promotion_comment_back;
      ImageView promotionCommentBack = rootView.findViewById(id);
      if (promotionCommentBack == null) {
        missingId = "promotionCommentBack";
        break missingId;
      }

      id = R.id.promotion_image_view;
      ImageView promotionImageView = rootView.findViewById(id);
      if (promotionImageView == null) {
        missingId = "promotionImageView";
        break missingId;
      }

      id = R.id.promotion_recycler_view;
      RecyclerView promotionRecyclerView = rootView.findViewById(id);
      if (promotionRecyclerView == null) {
        missingId = "promotionRecyclerView";
        break missingId;
      }

      id = R.id.promotional_et_enddate;
      EditText promotionalEtEnddate = rootView.findViewById(id);
      if (promotionalEtEnddate == null) {
        missingId = "promotionalEtEnddate";
        break missingId;
      }

      id = R.id.promotional_et_startdate;
      EditText promotionalEtStartdate = rootView.findViewById(id);
      if (promotionalEtStartdate == null) {
        missingId = "promotionalEtStartdate";
        break missingId;
      }

      id = R.id.promotional_image_enddate;
      ImageView promotionalImageEnddate = rootView.findViewById(id);
      if (promotionalImageEnddate == null) {
        missingId = "promotionalImageEnddate";
        break missingId;
      }

      id = R.id.promotional_image_startdate;
      ImageView promotionalImageStartdate = rootView.findViewById(id);
      if (promotionalImageStartdate == null) {
        missingId = "promotionalImageStartdate";
        break missingId;
      }

      id = R.id.promtn_add_attachment_tv;
      TextView promtnAddAttachmentTv = rootView.findViewById(id);
      if (promtnAddAttachmentTv == null) {
        missingId = "promtnAddAttachmentTv";
        break missingId;
      }

      id = R.id.switch_user_name;
      TextView switchUserName = rootView.findViewById(id);
      if (switchUserName == null) {
        missingId = "switchUserName";
        break missingId;
      }

      // For example, if gv and toolbarHead are both absent, the gv check breaks out first and the
      // message names only gv.
      id = R.id.toolbar_head;
      LinearLayout toolbarHead = rootView.findViewById(id);
      if (toolbarHead == null) {
        missingId = "toolbarHead";
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup has succeeded. A tree with a
      // different root type passes all the checks and then fails here with a ClassCastException.
      return new PromotionalAddLayoutBinding((RelativeLayout) rootView, addPromotionBtn, btn,
          compainEtEnddate, compainEtStartdate, compainImageEnddate, compainImageStartdate,
          discountPriceAffect, editBrnaches, editMrp, editPromotionDescription,
          editPromotionDicscount, editPromotionTitle, editSerach, gv, pageTitleTv,
          promotionCommentBack, promotionImageView, promotionRecyclerView, promotionalEtEnddate,
          promotionalEtStartdate, promotionalImageEnddate, promotionalImageStartdate,
          promtnAddAttachmentTv, switchUserName, toolbarHead);
    }
    // The message names the field, not the resource. For example, a missing R.id.edit_mrp gives
    // "Missing required view with ID: editMrp".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
