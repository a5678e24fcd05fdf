/*
 * Binds the laa_rv_item layout, a LinearLayout root with thirteen children including a nested
 * CardView, three ImageViews and eight TextViews, to typed fields. The inflate overloads build the
 * tree and delegate to bind, which searches for each child in a fixed order and builds the holder
 * only when every one is found. A missing child ends binding with a NullPointerException naming
 * it.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class LaaRvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout llAllocateAmbulance;

  /**
   * A CardView found inside the tree; it is a child and not the root, which stays a LinearLayout.
   */
  @NonNull
  public final CardView parentLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvAmbulanceType;

  @NonNull
  public final TextView tvIncidentId;

  @NonNull
  public final TextView tvOrgName;

  /**
   * Parameter order must match the argument list at the end of bind; eight of these are TextViews,
   * so a swapped pair would compile and bind wrong views.
   */
  private LaaRvItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull LinearLayout llAllocateAmbulance, @NonNull CardView parentLayout,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView tvAmbulanceType,
      @NonNull TextView tvIncidentId, @NonNull TextView tvOrgName) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.llAllocateAmbulance = llAllocateAmbulance;
    this.parentLayout = parentLayout;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.tvAmbulanceType = tvAmbulanceType;
    this.tvIncidentId = tvIncidentId;
    this.tvOrgName = tvOrgName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, not parentLayout, even though parentLayout is a card.
    return rootView;
  }

  @NonNull
  public static LaaRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaaRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is what bind receives.
    View root = inflater.inflate(R.layout.laa_rv_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaaRvItemBinding bind(@NonNull View rootView) {
    // Holds the binding field name of the view being looked up, reported if it is missing.
    String missingId;
    // Checks run from imageView2 through tvOrgName; the first null breaks out and leaves missingId
    // naming that field.
    missingView: {
      missingId = "imageView2";
      ImageView imageView2 = rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingView;
      }

      missingId = "imageView4";
      ImageView imageView4 = rootView.findViewById(R.id.imageView4);
      if (imageView4 == null) {
        break missingView;
      }

      missingId = "imageView5";
      ImageView imageView5 = rootView.findViewById(R.id.imageView5);
      if (imageView5 == null) {
        break missingView;
      }

      missingId = "llAllocateAmbulance";
      // Ids written in snake_case, such as ll_allocate_ambulance and parent_layout, map to
      // camelCase fields, while imageView and textView ids keep the field's spelling.
      LinearLayout llAllocateAmbulance = rootView.findViewById(R.id.ll_allocate_ambulance);
      if (llAllocateAmbulance == null) {
        break missingView;
      }

      missingId = "parentLayout";
      CardView parentLayout = rootView.findViewById(R.id.parent_layout);
      if (parentLayout == null) {
        break missingView;
      }

      missingId = "textView2";
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingView;
      }

      missingId = "textView3";
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingView;
      }

      missingId = "textView4";
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingView;
      }

      missingId = "textView5";
      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingView;
      }

      missingId = "textView6";
      TextView textView6 = rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        break missingView;
      }

      missingId = "tvAmbulanceType";
      TextView tvAmbulanceType = rootView.findViewById(R.id.tv_ambulance_type);
      if (tvAmbulanceType == null) {
        break missingView;
      }

      missingId = "tvIncidentId";
      // Ids of the same name share one R.id constant across layouts, but this lookup searches only
      // the tree under rootView.
      TextView tvIncidentId = rootView.findViewById(R.id.tv_incident_id);
      if (tvIncidentId == null) {
        break missingView;
      }

      missingId = "tvOrgName";
      TextView tvOrgName = rootView.findViewById(R.id.tv_org_name);
      if (tvOrgName == null) {
        break missingView;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when all thirteen
      // children were found.
      return new LaaRvItemBinding((LinearLayout) rootView, imageView2, imageView4, imageView5,
          llAllocateAmbulance, parentLayout, textView2, textView3, textView4, textView5, textView6,
          tvAmbulanceType, tvIncidentId, tvOrgName);
    }
    // For example, if textView5 is absent, missingId holds textView5 when the break fires, and
    // that name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
