/*
 * Binds one cell layout with a LinearLayout root and exposes thirteen child views: a button,
 * address, title and distance labels, two quoted-amount value and title label pairs, and two
 * TableRows. The inflate overloads create the tree from the cell layout and pass it to bind, which
 * returns an instance only if every one of the thirteen views exists. Nothing here fills in text
 * or sets listeners; the fields are only references for calling code to use.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class BiddingLayoutCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnViewData;

  @NonNull
  public final TextView g1QuotedAmount;

  @NonNull
  public final TextView g1QuotedAmountTitle;

  @NonNull
  public final TextView managerQuotedAmount;

  @NonNull
  public final TextView managerQuotedAmountTitle;

  /**
   * Typed as TableRow, so the layout must declare this ID on a TableRow, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final TableRow rowManagerQuotedAmount;

  @NonNull
  public final TableRow rowg1QuotedAmount;

  @NonNull
  public final TextView tvDestinationAddress;

  @NonNull
  public final TextView tvDestinationTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEmergencyId;

  @NonNull
  public final TextView tvSourceAddress;

  @NonNull
  public final TextView tvSourceTitle;

  /**
   * Arguments arrive in the order bind finds them, and none is null because bind throws before
   * reaching this call if any view is missing.
   */
  private BiddingLayoutCellBinding(@NonNull LinearLayout rootView, @NonNull Button btnViewData,
      @NonNull TextView g1QuotedAmount, @NonNull TextView g1QuotedAmountTitle,
      @NonNull TextView managerQuotedAmount, @NonNull TextView managerQuotedAmountTitle,
      @NonNull TableRow rowManagerQuotedAmount, @NonNull TableRow rowg1QuotedAmount,
      @NonNull TextView tvDestinationAddress, @NonNull TextView tvDestinationTitle,
      @NonNull TextView tvDistance, @NonNull TextView tvEmergencyId,
      @NonNull TextView tvSourceAddress, @NonNull TextView tvSourceTitle) {
    this.rootView = rootView;
    this.btnViewData = btnViewData;
    this.g1QuotedAmount = g1QuotedAmount;
    this.g1QuotedAmountTitle = g1QuotedAmountTitle;
    this.managerQuotedAmount = managerQuotedAmount;
    this.managerQuotedAmountTitle = managerQuotedAmountTitle;
    this.rowManagerQuotedAmount = rowManagerQuotedAmount;
    this.rowg1QuotedAmount = rowg1QuotedAmount;
    this.tvDestinationAddress = tvDestinationAddress;
    this.tvDestinationTitle = tvDestinationTitle;
    this.tvDistance = tvDistance;
    this.tvEmergencyId = tvEmergencyId;
    this.tvSourceAddress = tvSourceAddress;
    this.tvSourceTitle = tvSourceTitle;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowed from the View type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiddingLayoutCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; callers add getRoot to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiddingLayoutCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the cell root. With true, the
    // inflater would return the parent instead, and bind would search and cast the parent.
    View root = inflater.inflate(R.layout.bidding_layout_cell, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiddingLayoutCellBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by name.
    String missingId;
    missingId: {
      // Lookups follow field declaration order, so when several views are missing only the first
      // in this order is reported.
      missingId = "btnViewData";
      Button btnViewData = (Button) rootView.findViewById(R.id.btnViewData);
      if (btnViewData == null) {
        break missingId;
      }

      missingId = "g1QuotedAmount";
      // IDs are searched only inside rootView, so the same ID used in another layout, such as the
      // bidding edit layout, does not interfere.
      TextView g1QuotedAmount = (TextView) rootView.findViewById(R.id.g1QuotedAmount);
      if (g1QuotedAmount == null) {
        break missingId;
      }

      missingId = "g1QuotedAmountTitle";
      TextView g1QuotedAmountTitle = (TextView) rootView.findViewById(R.id.g1QuotedAmountTitle);
      if (g1QuotedAmountTitle == null) {
        break missingId;
      }

      missingId = "managerQuotedAmount";
      TextView managerQuotedAmount = (TextView) rootView.findViewById(R.id.managerQuotedAmount);
      if (managerQuotedAmount == null) {
        break missingId;
      }

      missingId = "managerQuotedAmountTitle";
      TextView managerQuotedAmountTitle = (TextView) rootView.findViewById(R.id.managerQuotedAmountTitle);
      if (managerQuotedAmountTitle == null) {
        break missingId;
      }

      missingId = "rowManagerQuotedAmount";
      TableRow rowManagerQuotedAmount = (TableRow) rootView.findViewById(R.id.rowManagerQuotedAmount);
      if (rowManagerQuotedAmount == null) {
        break missingId;
      }

      missingId = "rowg1QuotedAmount";
      TableRow rowg1QuotedAmount = (TableRow) rootView.findViewById(R.id.rowg1QuotedAmount);
      if (rowg1QuotedAmount == null) {
        break missingId;
      }

      missingId = "tvDestinationAddress";
      TextView tvDestinationAddress = (TextView) rootView.findViewById(R.id.tvDestinationAddress);
      if (tvDestinationAddress == null) {
        break missingId;
      }

      missingId = "tvDestinationTitle";
      TextView tvDestinationTitle = (TextView) rootView.findViewById(R.id.tvDestinationTitle);
      if (tvDestinationTitle == null) {
        break missingId;
      }

      missingId = "tvDistance";
      TextView tvDistance = (TextView) rootView.findViewById(R.id.tvDistance);
      if (tvDistance == null) {
        break missingId;
      }

      missingId = "tvEmergencyId";
      TextView tvEmergencyId = (TextView) rootView.findViewById(R.id.tvEmergencyId);
      if (tvEmergencyId == null) {
        break missingId;
      }

      missingId = "tvSourceAddress";
      TextView tvSourceAddress = (TextView) rootView.findViewById(R.id.tvSourceAddress);
      if (tvSourceAddress == null) {
        break missingId;
      }

      missingId = "tvSourceTitle";
      TextView tvSourceTitle = (TextView) rootView.findViewById(R.id.tvSourceTitle);
      if (tvSourceTitle == null) {
        break missingId;
      }

      // The cast fixes the root type to LinearLayout, matching getRoot.
      return new BiddingLayoutCellBinding((LinearLayout) rootView, btnViewData, g1QuotedAmount,
          g1QuotedAmountTitle, managerQuotedAmount, managerQuotedAmountTitle,
          rowManagerQuotedAmount, rowg1QuotedAmount, tvDestinationAddress, tvDestinationTitle,
          tvDistance, tvEmergencyId, tvSourceAddress, tvSourceTitle);
    }
    // For example, with btnViewData and g1QuotedAmount found but g1QuotedAmountTitle missing, the
    // message reads "Missing required view with ID: g1QuotedAmountTitle". It gives the field name,
    // which in this file matches the resource ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
