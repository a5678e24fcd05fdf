/*
 * Turns the completed-trip-details layout into one holder of thirty typed child views plus its
 * LinearLayout root. inflate builds the tree and always hands it to bind, and bind can also be
 * given a tree that already exists. bind looks up every child by resource id in a fixed order and
 * stops at the first one it cannot find, throwing with that view's field name. When every lookup
 * succeeds, the found views go to the private constructor in that same order, so each public field
 * is set exactly once and holds a real view for the life of the holder.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

/**
 * Exposes twenty-two TextViews, three LinearLayouts, four TableRows and a Toolbar as final public
 * fields, so a screen can read or update them without searching the tree again.
 */
public final class ActivityAmbCompleteTripdetailsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the same instance bind
     * received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ambType;

    @NonNull
    public final TextView ccDiscount;

    @NonNull
    public final TextView ccmanageDiscount;

    @NonNull
    public final TextView distance;

    @NonNull
    public final TextView fromLoc;

    /**
     * The three LinearLayout fields are typed as LinearLayout, so the views with those ids must be
     * LinearLayouts, or the typed lookup in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout llAddCharge;

    @NonNull
    public final LinearLayout llDiscounts;

    @NonNull
    public final LinearLayout llPrices;

    /**
     * The four row fields are TableRow references, separate from the TextView fields such as
     * ccDiscount and venDiscount; each is found by its own id.
     */
    @NonNull
    public final TableRow rowCcDiscount;

    @NonNull
    public final TableRow rowCcmanageDiscount;

    @NonNull
    public final TableRow rowGrandTotal;

    @NonNull
    public final TableRow rowVenDiscount;

    @NonNull
    public final TextView toLocation;

    /**
     * Looked up by R.id.toolbar, the same id the other bindings here use for their toolbars.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tripDate;

    @NonNull
    public final TextView tripTime;

    @NonNull
    public final TextView tvAddReason;

    @NonNull
    public final TextView tvAdditionalCharge;

    @NonNull
    public final TextView tvAgreeToPay;

    @NonNull
    public final TextView tvDiscountAmount;

    @NonNull
    public final TextView tvDriverCollected;

    @NonNull
    public final TextView tvFacCol;

    @NonNull
    public final TextView tvG1Collected;

    @NonNull
    public final TextView tvG1Comission;

    @NonNull
    public final TextView tvG1Due;

    @NonNull
    public final TextView tvGrandTotal;

    @NonNull
    public final TextView tvNetPayable;

    @NonNull
    public final TextView tvPriceCol;

    @NonNull
    public final TextView tvTotDiscount;

    @NonNull
    public final TextView venDiscount;

    /**
     * Arguments are positional and many share the type TextView, so swapping two of them in bind
     * still compiles but points fields at the wrong views. Adding a view means changing the field,
     * this parameter list, the assignment and both the lookup and the argument in bind, all in the
     * same position.
     */
    private ActivityAmbCompleteTripdetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView ambType,
            @NonNull TextView ccDiscount, @NonNull TextView ccmanageDiscount, @NonNull TextView distance,
            @NonNull TextView fromLoc, @NonNull LinearLayout llAddCharge, @NonNull LinearLayout llDiscounts,
            @NonNull LinearLayout llPrices, @NonNull TableRow rowCcDiscount, @NonNull TableRow rowCcmanageDiscount,
            @NonNull TableRow rowGrandTotal, @NonNull TableRow rowVenDiscount, @NonNull TextView toLocation,
            @NonNull Toolbar toolbar, @NonNull TextView tripDate, @NonNull TextView tripTime,
            @NonNull TextView tvAddReason, @NonNull TextView tvAdditionalCharge, @NonNull TextView tvAgreeToPay,
            @NonNull TextView tvDiscountAmount, @NonNull TextView tvDriverCollected, @NonNull TextView tvFacCol,
            @NonNull TextView tvG1Collected, @NonNull TextView tvG1Comission, @NonNull TextView tvG1Due,
            @NonNull TextView tvGrandTotal, @NonNull TextView tvNetPayable, @NonNull TextView tvPriceCol,
            @NonNull TextView tvTotDiscount, @NonNull TextView venDiscount) {
        // Stores the references exactly as bind found them, with no checks of its own; bind has
        // already rejected every null.
        this.rootView = rootView;
        this.ambType = ambType;
        this.ccDiscount = ccDiscount;
        this.ccmanageDiscount = ccmanageDiscount;
        this.distance = distance;
        this.fromLoc = fromLoc;
        this.llAddCharge = llAddCharge;
        this.llDiscounts = llDiscounts;
        this.llPrices = llPrices;
        this.rowCcDiscount = rowCcDiscount;
        this.rowCcmanageDiscount = rowCcmanageDiscount;
        this.rowGrandTotal = rowGrandTotal;
        this.rowVenDiscount = rowVenDiscount;
        this.toLocation = toLocation;
        this.toolbar = toolbar;
        this.tripDate = tripDate;
        this.tripTime = tripTime;
        this.tvAddReason = tvAddReason;
        this.tvAdditionalCharge = tvAdditionalCharge;
        this.tvAgreeToPay = tvAgreeToPay;
        this.tvDiscountAmount = tvDiscountAmount;
        this.tvDriverCollected = tvDriverCollected;
        this.tvFacCol = tvFacCol;
        this.tvG1Collected = tvG1Collected;
        this.tvG1Comission = tvG1Comission;
        this.tvG1Due = tvG1Due;
        this.tvGrandTotal = tvGrandTotal;
        this.tvNetPayable = tvNetPayable;
        this.tvPriceCol = tvPriceCol;
        this.tvTotDiscount = tvTotDiscount;
        this.venDiscount = venDiscount;
    }

    /**
     * Returns the LinearLayout that bind cast from its argument, which is what a screen passes to
     * setContentView or attaches itself.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a detached root with no parent layout params.
     */
    @NonNull
    public static ActivityAmbCompleteTripdetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false, so the inflater only reads layout params from parent;
     * adding to parent happens below and only when attachToParent is true.
     */
    @NonNull
    public static ActivityAmbCompleteTripdetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_amb_complete_tripdetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the lookups on the inflated root itself, so the result is the same whether or not
        // the root was attached to parent.
        return bind(root);
    }

    /**
     * findViewById searches the root and all its descendants. The typed locals make each found
     * view be cast to the declared class, so an id attached to the wrong kind of view fails with
     * ClassCastException rather than with the missing-view message.
     */
    @NonNull
    public static ActivityAmbCompleteTripdetailsBinding bind(@NonNull View rootView) {
        // Holds the field name of the view currently being looked up, reported if it is missing.
        String missingId;
        // Each lookup sets missingId before it runs, so a break always leaves the name of the view
        // that failed. Only the first absent view is reported: if both trip_date and ven_discount
        // are absent, the message names "tripDate", because that lookup comes sixteenth and
        // venDiscount comes last.
        missingId: {
            missingId = "ambType";
            TextView ambType = rootView.findViewById(R.id.ambType);
            if (ambType == null) {
                break missingId;
            }

            missingId = "ccDiscount";
            TextView ccDiscount = rootView.findViewById(R.id.cc_discount);
            if (ccDiscount == null) {
                break missingId;
            }

            missingId = "ccmanageDiscount";
            TextView ccmanageDiscount = rootView.findViewById(R.id.ccmanage_discount);
            if (ccmanageDiscount == null) {
                break missingId;
            }

            missingId = "distance";
            TextView distance = rootView.findViewById(R.id.distance);
            if (distance == null) {
                break missingId;
            }

            missingId = "fromLoc";
            TextView fromLoc = rootView.findViewById(R.id.from_loc);
            if (fromLoc == null) {
                break missingId;
            }

            missingId = "llAddCharge";
            LinearLayout llAddCharge = rootView.findViewById(R.id.ll_add_charge);
            if (llAddCharge == null) {
                break missingId;
            }

            missingId = "llDiscounts";
            LinearLayout llDiscounts = rootView.findViewById(R.id.ll_discounts);
            if (llDiscounts == null) {
                break missingId;
            }

            missingId = "llPrices";
            LinearLayout llPrices = rootView.findViewById(R.id.ll_prices);
            if (llPrices == null) {
                break missingId;
            }

            missingId = "rowCcDiscount";
            TableRow rowCcDiscount = rootView.findViewById(R.id.row_cc_discount);
            if (rowCcDiscount == null) {
                break missingId;
            }

            missingId = "rowCcmanageDiscount";
            TableRow rowCcmanageDiscount = rootView.findViewById(R.id.row_ccmanage_discount);
            if (rowCcmanageDiscount == null) {
                break missingId;
            }

            missingId = "rowGrandTotal";
            TableRow rowGrandTotal = rootView.findViewById(R.id.row_grand_total);
            if (rowGrandTotal == null) {
                break missingId;
            }

            missingId = "rowVenDiscount";
            TableRow rowVenDiscount = rootView.findViewById(R.id.row_ven_discount);
            if (rowVenDiscount == null) {
                break missingId;
            }

            missingId = "toLocation";
            TextView toLocation = rootView.findViewById(R.id.to_location);
            if (toLocation == null) {
                break missingId;
            }

            missingId = "toolbar";
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            missingId = "tripDate";
            TextView tripDate = rootView.findViewById(R.id.trip_date);
            if (tripDate == null) {
                break missingId;
            }

            missingId = "tripTime";
            TextView tripTime = rootView.findViewById(R.id.trip_time);
            if (tripTime == null) {
                break missingId;
            }

            missingId = "tvAddReason";
            TextView tvAddReason = rootView.findViewById(R.id.tv_add_reason);
            if (tvAddReason == null) {
                break missingId;
            }

            missingId = "tvAdditionalCharge";
            TextView tvAdditionalCharge = rootView.findViewById(R.id.tv_additional_charge);
            if (tvAdditionalCharge == null) {
                break missingId;
            }

            missingId = "tvAgreeToPay";
            // The resource id here mixes case (tv_agreeToPay) while the field name does not, so
            // when the message names "tvAgreeToPay", the layout has to be searched for this id
            // rather than for the field name.
            TextView tvAgreeToPay = rootView.findViewById(R.id.tv_agreeToPay);
            if (tvAgreeToPay == null) {
                break missingId;
            }

            missingId = "tvDiscountAmount";
            TextView tvDiscountAmount = rootView.findViewById(R.id.tv_discount_amount);
            if (tvDiscountAmount == null) {
                break missingId;
            }

            missingId = "tvDriverCollected";
            TextView tvDriverCollected = rootView.findViewById(R.id.tv_driver_collected);
            if (tvDriverCollected == null) {
                break missingId;
            }

            missingId = "tvFacCol";
            TextView tvFacCol = rootView.findViewById(R.id.tv_fac_col);
            if (tvFacCol == null) {
                break missingId;
            }

            missingId = "tvG1Collected";
            TextView tvG1Collected = rootView.findViewById(R.id.tv_g1_collected);
            if (tvG1Collected == null) {
                break missingId;
            }

            missingId = "tvG1Comission";
            TextView tvG1Comission = rootView.findViewById(R.id.tv_g1_comission);
            if (tvG1Comission == null) {
                break missingId;
            }

            missingId = "tvG1Due";
            TextView tvG1Due = rootView.findViewById(R.id.tv_g1_due);
            if (tvG1Due == null) {
                break missingId;
            }

            missingId = "tvGrandTotal";
            TextView tvGrandTotal = rootView.findViewById(R.id.tv_grand_total);
            if (tvGrandTotal == null) {
                break missingId;
            }

            missingId = "tvNetPayable";
            TextView tvNetPayable = rootView.findViewById(R.id.tv_net_payable);
            if (tvNetPayable == null) {
                break missingId;
            }

            missingId = "tvPriceCol";
            TextView tvPriceCol = rootView.findViewById(R.id.tv_price_col);
            if (tvPriceCol == null) {
                break missingId;
            }

            missingId = "tvTotDiscount";
            TextView tvTotDiscount = rootView.findViewById(R.id.tv_tot_discount);
            if (tvTotDiscount == null) {
                break missingId;
            }

            // Last check; getting past it means all thirty views were found.
            missingId = "venDiscount";
            TextView venDiscount = rootView.findViewById(R.id.ven_discount);
            if (venDiscount == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check, so a layout whose top view is
            // another type fails here with ClassCastException after every child was found.
            return new ActivityAmbCompleteTripdetailsBinding((LinearLayout) rootView, ambType, ccDiscount,
                    ccmanageDiscount, distance, fromLoc, llAddCharge, llDiscounts, llPrices, rowCcDiscount,
                    rowCcmanageDiscount, rowGrandTotal, rowVenDiscount, toLocation, toolbar, tripDate, tripTime,
                    tvAddReason, tvAdditionalCharge, tvAgreeToPay, tvDiscountAmount, tvDriverCollected, tvFacCol,
                    tvG1Collected, tvG1Comission, tvG1Due, tvGrandTotal, tvNetPayable, tvPriceCol, tvTotDiscount,
                    venDiscount);
        }
        // Reached only through a break, so missingId always holds the name of the first failed
        // lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
