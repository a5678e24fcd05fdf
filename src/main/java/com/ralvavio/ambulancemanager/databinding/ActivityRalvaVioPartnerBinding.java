/*
 * Binds the eighteen child views of the layout resource activity_call_ambulance_partner, which sit
 * under a LinearLayout root, to public fields so callers can reach them without searching the
 * tree. inflate inflates that resource, adds the root to a parent on request, and passes it to
 * bind; bind may also be called on a tree obtained elsewhere. bind looks up each view by id in
 * field order and builds the holder only when all eighteen are present; otherwise it throws
 * NullPointerException naming the first absent field. getRoot returns the root, which bind casts
 * to LinearLayout.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

/**
 * Instances are immutable: every field is final and is set once by the private constructor.
 */
public final class ActivityRalvaVioPartnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ambulancesIncidents;

  @NonNull
  public final LinearLayout ambulancesLl;

  /**
   * The two CardViews, like every field here, are non-null once bind has succeeded, so callers
   * need no null checks.
   */
  @NonNull
  public final CardView cardHospitalmanager;

  @NonNull
  public final CardView cardHospitalmanagerBlood;

  @NonNull
  public final ImageView ivAmbulanceButton;

  @NonNull
  public final ImageView ivDashboardCoverBg;

  @NonNull
  public final ImageView ivIncidentsList;

  @NonNull
  public final ImageView ivOfflineButton;

  @NonNull
  public final ImageView ivReadyButton;

  /**
   * Typed as the platform Switch, so the view with id switchbutton must be that class or a
   * subclass; any other widget type there fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final Switch switchbutton;

  @NonNull
  public final ImageView tileAmbulances;

  @NonNull
  public final ImageView tileBloodyfrds;

  @NonNull
  public final ImageView tileHopitalBranchesSetup;

  @NonNull
  public final ImageView tileNotifications;

  @NonNull
  public final ImageView tilePostQa;

  @NonNull
  public final ImageView tileProtions;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final TextView tvShare;

  /**
   * The argument order matches the field order and the lookup order in bind; adding a view means
   * changing all three together.
   */
  private ActivityRalvaVioPartnerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ambulancesIncidents, @NonNull LinearLayout ambulancesLl,
      @NonNull CardView cardHospitalmanager, @NonNull CardView cardHospitalmanagerBlood,
      @NonNull ImageView ivAmbulanceButton, @NonNull ImageView ivDashboardCoverBg,
      @NonNull ImageView ivIncidentsList, @NonNull ImageView ivOfflineButton,
      @NonNull ImageView ivReadyButton, @NonNull Switch switchbutton,
      @NonNull ImageView tileAmbulances, @NonNull ImageView tileBloodyfrds,
      @NonNull ImageView tileHopitalBranchesSetup, @NonNull ImageView tileNotifications,
      @NonNull ImageView tilePostQa, @NonNull ImageView tileProtions,
      @NonNull TextView tvDisplayName, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ambulancesIncidents = ambulancesIncidents;
    this.ambulancesLl = ambulancesLl;
    this.cardHospitalmanager = cardHospitalmanager;
    this.cardHospitalmanagerBlood = cardHospitalmanagerBlood;
    this.ivAmbulanceButton = ivAmbulanceButton;
    this.ivDashboardCoverBg = ivDashboardCoverBg;
    this.ivIncidentsList = ivIncidentsList;
    this.ivOfflineButton = ivOfflineButton;
    this.ivReadyButton = ivReadyButton;
    this.switchbutton = switchbutton;
    this.tileAmbulances = tileAmbulances;
    this.tileBloodyfrds = tileBloodyfrds;
    this.tileHopitalBranchesSetup = tileHopitalBranchesSetup;
    this.tileNotifications = tileNotifications;
    this.tilePostQa = tilePostQa;
    this.tileProtions = tileProtions;
    this.tvDisplayName = tvDisplayName;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRalvaVioPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRalvaVioPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is activity_call_ambulance_partner. The root is inflated unattached and
    // added to parent only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_call_ambulance_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root even after it has been added to parent, so the cast in
    // bind still sees the LinearLayout.
    return bind(root);
  }

  @NonNull
  public static ActivityRalvaVioPartnerBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "ambulancesIncidents";
      LinearLayout ambulancesIncidents = rootView.findViewById(R.id.ambulances_incidents);
      if (ambulancesIncidents == null) {
        break missingId;
      }

      missingId = "ambulancesLl";
      LinearLayout ambulancesLl = rootView.findViewById(R.id.ambulances_ll);
      if (ambulancesLl == null) {
        break missingId;
      }

      missingId = "cardHospitalmanager";
      CardView cardHospitalmanager = rootView.findViewById(R.id.card_hospitalmanager);
      if (cardHospitalmanager == null) {
        break missingId;
      }

      missingId = "cardHospitalmanagerBlood";
      CardView cardHospitalmanagerBlood = rootView.findViewById(R.id.card_hospitalmanager_blood);
      if (cardHospitalmanagerBlood == null) {
        break missingId;
      }

      missingId = "ivAmbulanceButton";
      ImageView ivAmbulanceButton = rootView.findViewById(R.id.iv_ambulance_button);
      if (ivAmbulanceButton == null) {
        break missingId;
      }

      missingId = "ivDashboardCoverBg";
      ImageView ivDashboardCoverBg = rootView.findViewById(R.id.iv_dashboard_cover_bg);
      if (ivDashboardCoverBg == null) {
        break missingId;
      }

      missingId = "ivIncidentsList";
      ImageView ivIncidentsList = rootView.findViewById(R.id.iv_incidents_list);
      if (ivIncidentsList == null) {
        break missingId;
      }

      missingId = "ivOfflineButton";
      ImageView ivOfflineButton = rootView.findViewById(R.id.iv_offline_button);
      if (ivOfflineButton == null) {
        break missingId;
      }

      missingId = "ivReadyButton";
      ImageView ivReadyButton = rootView.findViewById(R.id.iv_ready_button);
      if (ivReadyButton == null) {
        break missingId;
      }

      missingId = "switchbutton";
      // findViewById returns the first view found in the tree with this id, so if the layout
      // repeats an id, only the first such view is bound.
      Switch switchbutton = rootView.findViewById(R.id.switchbutton);
      if (switchbutton == null) {
        break missingId;
      }

      missingId = "tileAmbulances";
      ImageView tileAmbulances = rootView.findViewById(R.id.tile_ambulances);
      if (tileAmbulances == null) {
        break missingId;
      }

      missingId = "tileBloodyfrds";
      ImageView tileBloodyfrds = rootView.findViewById(R.id.tile_bloodyfrds);
      if (tileBloodyfrds == null) {
        break missingId;
      }

      missingId = "tileHopitalBranchesSetup";
      ImageView tileHopitalBranchesSetup = rootView.findViewById(R.id.tile_hopital_branches_setup);
      if (tileHopitalBranchesSetup == null) {
        break missingId;
      }

      missingId = "tileNotifications";
      ImageView tileNotifications = rootView.findViewById(R.id.tile_notifications);
      if (tileNotifications == null) {
        break missingId;
      }

      missingId = "tilePostQa";
      ImageView tilePostQa = rootView.findViewById(R.id.tile_post_qa);
      if (tilePostQa == null) {
        break missingId;
      }

      missingId = "tileProtions";
      ImageView tileProtions = rootView.findViewById(R.id.tile_protions);
      if (tileProtions == null) {
        break missingId;
      }

      // The two TextViews are checked last; a failure here means every layout, card and image view
      // above was found.
      missingId = "tvDisplayName";
      TextView tvDisplayName = rootView.findViewById(R.id.tv_display_name);
      if (tvDisplayName == null) {
        break missingId;
      }

      missingId = "tvShare";
      TextView tvShare = rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      // Example: if the tree lacks tile_notifications, the lookups stop there, missingId stays
      // tileNotifications, and the exception reads "Missing required view with ID:
      // tileNotifications"; tile_post_qa and the later ids are never searched. A root that is not
      // a LinearLayout makes this cast throw ClassCastException.
      return new ActivityRalvaVioPartnerBinding((LinearLayout) rootView, ambulancesIncidents,
          ambulancesLl, cardHospitalmanager, cardHospitalmanagerBlood, ivAmbulanceButton,
          ivDashboardCoverBg, ivIncidentsList, ivOfflineButton, ivReadyButton, switchbutton,
          tileAmbulances, tileBloodyfrds, tileHopitalBranchesSetup, tileNotifications, tilePostQa,
          tileProtions, tvDisplayName, tvShare);
    }
    // The message carries the camel-case field name, not the resource id, so
    // tileHopitalBranchesSetup is reported for the id tile_hopital_branches_setup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
