/*
 * Exposes the seventeen views of the pdfinvoicegenerate layout as typed final fields: a button, a
 * nested LinearLayout and fifteen text views under a LinearLayout root. The inflate overloads turn
 * the layout resource into a view tree, attach it only on request, and pass the root to bind. bind
 * looks up each child by ID in a fixed sequence, recording the field name before each lookup. If
 * every lookup succeeds it builds a holder whose fields are all non-null; otherwise it throws a
 * NullPointerException naming the first child it could not find.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class PdfinvoicegenerateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field name kept exactly as the view ID R.id.INVOICE.
   */
  @NonNull
  public final TextView INVOICE;

  /**
   * The only Button in the layout; bind fails with ClassCastException if the view with ID
   * btn_generate is not a Button.
   */
  @NonNull
  public final Button btnGenerate;

  /**
   * Nested container inside the root, distinct from rootView.
   */
  @NonNull
  public final LinearLayout llPdflayout;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewAmbulanceType;

  @NonNull
  public final TextView textViewDateInNumber;

  @NonNull
  public final TextView textViewDateTitle;

  @NonNull
  public final TextView textViewDateValue;

  @NonNull
  public final TextView textViewGSt;

  @NonNull
  public final TextView textViewInNumberValue;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewOrgName;

  @NonNull
  public final TextView textViewPHone;

  @NonNull
  public final TextView textViewTripDropAddress;

  @NonNull
  public final TextView textViewTripPickUpAddress;

  @NonNull
  public final TextView textViewTripUserMobile;

  private PdfinvoicegenerateBinding(@NonNull LinearLayout rootView, @NonNull TextView INVOICE,
      @NonNull Button btnGenerate, @NonNull LinearLayout llPdflayout,
      @NonNull TextView textViewAddress, @NonNull TextView textViewAmbulanceType,
      @NonNull TextView textViewDateInNumber, @NonNull TextView textViewDateTitle,
      @NonNull TextView textViewDateValue, @NonNull TextView textViewGSt,
      @NonNull TextView textViewInNumberValue, @NonNull TextView textViewName,
      @NonNull TextView textViewOrgName, @NonNull TextView textViewPHone,
      @NonNull TextView textViewTripDropAddress, @NonNull TextView textViewTripPickUpAddress,
      @NonNull TextView textViewTripUserMobile) {
    this.rootView = rootView;
    this.INVOICE = INVOICE;
    this.btnGenerate = btnGenerate;
    this.llPdflayout = llPdflayout;
    this.textViewAddress = textViewAddress;
    this.textViewAmbulanceType = textViewAmbulanceType;
    this.textViewDateInNumber = textViewDateInNumber;
    this.textViewDateTitle = textViewDateTitle;
    this.textViewDateValue = textViewDateValue;
    this.textViewGSt = textViewGSt;
    this.textViewInNumberValue = textViewInNumberValue;
    this.textViewName = textViewName;
    this.textViewOrgName = textViewOrgName;
    this.textViewPHone = textViewPHone;
    this.textViewTripDropAddress = textViewTripDropAddress;
    this.textViewTripPickUpAddress = textViewTripPickUpAddress;
    this.textViewTripUserMobile = textViewTripUserMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfinvoicegenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfinvoicegenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; with a non-null parent it uses the parent only to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.pdfinvoicegenerate, parent, false);
    // Attaching here requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfinvoicegenerateBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so a missing view can be reported by name.
    String missingId;
    // The sequence runs in the order of the fields, so the first absent ID in that order decides
    // the message even if later IDs are missing as well.
    missingId: {
      missingId = "INVOICE";
      // Each result is checked before the next lookup starts; nothing is built until all seventeen
      // checks pass.
      TextView INVOICE = rootView.findViewById(R.id.INVOICE);
      if (INVOICE == null) {
        break missingId;
      }

      missingId = "btnGenerate";
      // findViewById assigns to the declared local type, so a view of the wrong type under this ID
      // fails with ClassCastException instead of returning null.
      Button btnGenerate = rootView.findViewById(R.id.btn_generate);
      if (btnGenerate == null) {
        break missingId;
      }

      missingId = "llPdflayout";
      // A null here breaks out with missingId set to "llPdflayout", skipping the fourteen lookups
      // that follow.
      LinearLayout llPdflayout = rootView.findViewById(R.id.ll_pdflayout);
      if (llPdflayout == null) {
        break missingId;
      }

      missingId = "textViewAddress";
      TextView textViewAddress = rootView.findViewById(R.id.textViewAddress);
      if (textViewAddress == null) {
        break missingId;
      }

      missingId = "textViewAmbulanceType";
      TextView textViewAmbulanceType = rootView.findViewById(R.id.textViewAmbulanceType);
      if (textViewAmbulanceType == null) {
        break missingId;
      }

      missingId = "textViewDateInNumber";
      TextView textViewDateInNumber = rootView.findViewById(R.id.textViewDateInNumber);
      if (textViewDateInNumber == null) {
        break missingId;
      }

      missingId = "textViewDateTitle";
      TextView textViewDateTitle = rootView.findViewById(R.id.textViewDateTitle);
      if (textViewDateTitle == null) {
        break missingId;
      }

      missingId = "textViewDateValue";
      TextView textViewDateValue = rootView.findViewById(R.id.textViewDateValue);
      if (textViewDateValue == null) {
        break missingId;
      }

      missingId = "textViewGSt";
      TextView textViewGSt = rootView.findViewById(R.id.textViewGSt);
      if (textViewGSt == null) {
        break missingId;
      }

      missingId = "textViewInNumberValue";
      TextView textViewInNumberValue = rootView.findViewById(R.id.textViewInNumberValue);
      if (textViewInNumberValue == null) {
        break missingId;
      }

      missingId = "textViewName";
      TextView textViewName = rootView.findViewById(R.id.textViewName);
      if (textViewName == null) {
        break missingId;
      }

      missingId = "textViewOrgName";
      TextView textViewOrgName = rootView.findViewById(R.id.textViewOrgName);
      if (textViewOrgName == null) {
        break missingId;
      }

      missingId = "textViewPHone";
      TextView textViewPHone = rootView.findViewById(R.id.textViewPHone);
      if (textViewPHone == null) {
        break missingId;
      }

      missingId = "textViewTripDropAddress";
      TextView textViewTripDropAddress = rootView.findViewById(R.id.textViewTripDropAddress);
      if (textViewTripDropAddress == null) {
        break missingId;
      }

      missingId = "textViewTripPickUpAddress";
      TextView textViewTripPickUpAddress = rootView.findViewById(R.id.textViewTripPickUpAddress);
      if (textViewTripPickUpAddress == null) {
        break missingId;
      }

      missingId = "textViewTripUserMobile";
      TextView textViewTripUserMobile = rootView.findViewById(R.id.textViewTripUserMobile);
      if (textViewTripUserMobile == null) {
        break missingId;
      }

      // Argument order must match the private constructor; several parameters share the type
      // TextView, so a swap would still compile but store views in the wrong fields.
      return new PdfinvoicegenerateBinding((LinearLayout) rootView, INVOICE, btnGenerate,
          llPdflayout, textViewAddress, textViewAmbulanceType, textViewDateInNumber,
          textViewDateTitle, textViewDateValue, textViewGSt, textViewInNumberValue, textViewName,
          textViewOrgName, textViewPHone, textViewTripDropAddress, textViewTripPickUpAddress,
          textViewTripUserMobile);
    }
    // Example: if only textViewGSt and textViewPHone are missing, the message ends in
    // "textViewGSt" because that lookup runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
