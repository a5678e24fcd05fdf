/*
 * Binds the promtion_item_layout resource, whose FrameLayout root contains two RelativeLayouts,
 * viewBackground and viewForeground, together with the text, icon and layout views exposed here.
 * inflate inflates against a parent without attaching and then binds. bind looks up all fifteen
 * views in field order, throwing on the first missing one, before the private constructor stores
 * them. getRoot hands back the FrameLayout root.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class PromtionItemLayoutBinding implements ViewBinding {
  /**
   * The root is kept as a FrameLayout so getRoot can return that type and callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * actualPrice, discountPrice and discountValue are three separate TextViews. This class writes
   * no text into any of them.
   */
  @NonNull
  public final TextView actualPrice;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final LinearLayout layoutForDates;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView promtionDecs;

  @NonNull
  public final TextView promtionTitle;

  @NonNull
  public final TextView tcApplied;

  /**
   * Campaign and discount start and end dates each have their own TextView, four in all, and bind
   * looks them up one after another.
   */
  @NonNull
  public final TextView tvCampaignEnddate;

  @NonNull
  public final TextView tvCampaignStartdate;

  @NonNull
  public final TextView tvDiscountEnddate;

  @NonNull
  public final TextView tvDiscountStartdate;

  /**
   * viewBackground and viewForeground are both RelativeLayouts found by ID. The binding only
   * records them and does not set their position, translation or visibility.
   */
  @NonNull
  public final RelativeLayout viewBackground;

  @NonNull
  public final RelativeLayout viewForeground;

  /**
   * The constructor is private and called only by bind, so every argument it receives has already
   * been checked as non-null.
   */
  private PromtionItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView actualPrice,
      @NonNull ImageView deleteIcon, @NonNull TextView discountPrice,
      @NonNull TextView discountValue, @NonNull LinearLayout layoutForDates,
      @NonNull LinearLayout priceLayout, @NonNull TextView promtionDecs,
      @NonNull TextView promtionTitle, @NonNull TextView tcApplied,
      @NonNull TextView tvCampaignEnddate, @NonNull TextView tvCampaignStartdate,
      @NonNull TextView tvDiscountEnddate, @NonNull TextView tvDiscountStartdate,
      @NonNull RelativeLayout viewBackground, @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.actualPrice = actualPrice;
    this.deleteIcon = deleteIcon;
    this.discountPrice = discountPrice;
    this.discountValue = discountValue;
    this.layoutForDates = layoutForDates;
    this.priceLayout = priceLayout;
    this.promtionDecs = promtionDecs;
    this.promtionTitle = promtionTitle;
    this.tcApplied = tcApplied;
    this.tvCampaignEnddate = tvCampaignEnddate;
    this.tvCampaignStartdate = tvCampaignStartdate;
    this.tvDiscountEnddate = tvDiscountEnddate;
    this.tvDiscountStartdate = tvDiscountStartdate;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
  }

  /**
   * Returns the FrameLayout root. It is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root FrameLayout's own layout attributes into
   * layout params.
   */
  @NonNull
  public static PromtionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromtionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Passing true here would make the inflater return
    // parent, which is not the FrameLayout that bind expects.
    View root = inflater.inflate(R.layout.promtion_item_layout, parent, false);
    // Attaches by hand, after inflation. If attachToParent is true and parent is null, this throws
    // a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks fifteen IDs anywhere under rootView, in field order. The first one whose findViewById
   * returns null ends the search.
   */
  @NonNull
  public static PromtionItemLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is absent and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.actual_price;
      TextView actualPrice = rootView.findViewById(id);
      if (actualPrice == null) {
        missingId = "actualPrice";
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        missingId = "deleteIcon";
        break missingId;
      }

      id = R.id.discount_price;
      TextView discountPrice = rootView.findViewById(id);
      if (discountPrice == null) {
        missingId = "discountPrice";
        break missingId;
      }

      id = R.id.discount_value;
      TextView discountValue = rootView.findViewById(id);
      if (discountValue == null) {
        missingId = "discountValue";
        break missingId;
      }

      id = R.id.layout_for_dates;
      LinearLayout layoutForDates = rootView.findViewById(id);
      if (layoutForDates == null) {
        missingId = "layoutForDates";
        break missingId;
      }

      // priceLayout, promtionDecs, promtionTitle and tcApplied use camel-case IDs, so for these
      // four the field name reported on failure matches the ID text exactly.
      id = R.id.priceLayout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        missingId = "priceLayout";
        break missingId;
      }

      id = R.id.promtionDecs;
      TextView promtionDecs = rootView.findViewById(id);
      if (promtionDecs == null) {
        missingId = "promtionDecs";
        break missingId;
      }

      id = R.id.promtionTitle;
      TextView promtionTitle = rootView.findViewById(id);
      if (promtionTitle == null) {
        missingId = "promtionTitle";
        break missingId;
      }

      id = R.id.tcApplied;
      TextView tcApplied = rootView.findViewById(id);
      if (tcApplied == null) {
        missingId = "tcApplied";
        break missingId;
      }

      id = R.id.tv_campaign_enddate;
      TextView tvCampaignEnddate = rootView.findViewById(id);
      if (tvCampaignEnddate == null) {
        missingId = "tvCampaignEnddate";
        break missingId;
      }

      id = R.id.tv_campaign_startdate;
      TextView tvCampaignStartdate = rootView.findViewById(id);
      if (tvCampaignStartdate == null) {
        missingId = "tvCampaignStartdate";
        break missingId;
      }

      id = R.id.tv_discount_enddate;
      TextView tvDiscountEnddate = rootView.findViewById(id);
      if (tvDiscountEnddate == null) {
        missingId = "tvDiscountEnddate";
        break missingId;
      }

      id = R.id.tv_discount_startdate;
      TextView tvDiscountStartdate = rootView.findViewById(id);
      if (tvDiscountStartdate == null) {
        missingId = "tvDiscountStartdate";
        break missingId;
      }

      id = R.id.view_background;
      RelativeLayout viewBackground = rootView.findViewById(id);
      if (viewBackground == null) {
        missingId = "viewBackground";
        break missingId;
      }

      id = R.id.view_foreground;
      RelativeLayout viewForeground = rootView.findViewById(id);
      if (viewForeground == null) {
        missingId = "viewForeground";
        break missingId;
      }

      // Runs only after all fifteen lookups succeed. A root that is not a FrameLayout fails here
      // with a ClassCastException instead.
      return new PromtionItemLayoutBinding((FrameLayout) rootView, actualPrice, deleteIcon,
          discountPrice, discountValue, layoutForDates, priceLayout, promtionDecs, promtionTitle,
          tcApplied, tvCampaignEnddate, tvCampaignStartdate, tvDiscountEnddate, tvDiscountStartdate,
          viewBackground, viewForeground);
    }
    // For example, a missing R.id.delete_icon yields "Missing required view with ID: deleteIcon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
