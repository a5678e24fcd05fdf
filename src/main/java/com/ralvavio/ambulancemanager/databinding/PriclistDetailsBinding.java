/*
 * Exposes the LinearLayout root of R.layout.priclist_details together with a TableRow and three
 * TextViews as final fields. The inflate overloads inflate the layout, optionally attach it to a
 * parent, and hand the root to bind, which resolves the four IDs in order and constructs an
 * instance only when all are present.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class PriclistDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableRow tableRowTotal;

  @NonNull
  public final TextView tvSpclityName;

  @NonNull
  public final TextView tvSpclityPrice;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Only bind calls this private constructor, so all four view fields are non-null in any
   * instance.
   */
  private PriclistDetailsBinding(@NonNull LinearLayout rootView, @NonNull TableRow tableRowTotal,
      @NonNull TextView tvSpclityName, @NonNull TextView tvSpclityPrice,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.tableRowTotal = tableRowTotal;
    this.tvSpclityName = tvSpclityName;
    this.tvSpclityPrice = tvSpclityPrice;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriclistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriclistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, which
    // bind expects; parent, if given, only shapes that root's LayoutParams.
    View root = inflater.inflate(R.layout.priclist_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriclistDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "tableRowTotal";
      // tableRowTotal is typed as TableRow, so a view of another class under this ID fails with
      // ClassCastException at this assignment instead of reaching the null check.
      TableRow tableRowTotal = rootView.findViewById(R.id.tableRowTotal);
      if (tableRowTotal == null) {
        break missingId;
      }

      missingId = "tvSpclityName";
      TextView tvSpclityName = rootView.findViewById(R.id.tvSpclityName);
      if (tvSpclityName == null) {
        break missingId;
      }

      missingId = "tvSpclityPrice";
      TextView tvSpclityPrice = rootView.findViewById(R.id.tvSpclityPrice);
      if (tvSpclityPrice == null) {
        break missingId;
      }

      missingId = "tvTotalPrice";
      TextView tvTotalPrice = rootView.findViewById(R.id.tvTotalPrice);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached once all four lookups return non-null; e.g. if only R.id.tvTotalPrice is absent,
      // three checks pass and the throw below reports "tvTotalPrice" instead.
      return new PriclistDetailsBinding((LinearLayout) rootView, tableRowTotal, tvSpclityName,
          tvSpclityPrice, tvTotalPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
