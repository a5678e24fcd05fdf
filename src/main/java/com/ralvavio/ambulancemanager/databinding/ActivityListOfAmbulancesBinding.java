/*
 * Binds the LinearLayout root of activity_list_of_ambulances to eight child views: two Buttons,
 * three TextViews, two RecyclerViews and a Spinner. The inflate overloads build the tree and pass
 * its root to bind, which resolves the children one by one in declaration order. The first lookup
 * that returns null stops the sequence and becomes a NullPointerException naming that field. bind
 * is the only route to the private constructor, so a returned binding never holds a null view. The
 * paired views with and without a Map suffix each need their own ID in the layout; one being
 * present does not satisfy the other.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class ActivityListOfAmbulancesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final Button btnMoreMap;

  @NonNull
  public final TextView emptyListView;

  @NonNull
  public final TextView emptyListViewMap;

  @NonNull
  public final RecyclerView rvAmbList;

  @NonNull
  public final RecyclerView rvAmbListMap;

  @NonNull
  public final Spinner spnrAmbulanceStatus;

  @NonNull
  public final TextView textSelState;

  private ActivityListOfAmbulancesBinding(@NonNull LinearLayout rootView, @NonNull Button btnMore,
      @NonNull Button btnMoreMap, @NonNull TextView emptyListView,
      @NonNull TextView emptyListViewMap, @NonNull RecyclerView rvAmbList,
      @NonNull RecyclerView rvAmbListMap, @NonNull Spinner spnrAmbulanceStatus,
      @NonNull TextView textSelState) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnMoreMap = btnMoreMap;
    this.emptyListView = emptyListView;
    this.emptyListViewMap = emptyListViewMap;
    this.rvAmbList = rvAmbList;
    this.rvAmbListMap = rvAmbListMap;
    this.spnrAmbulanceStatus = spnrAmbulanceStatus;
    this.textSelState = textSelState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListOfAmbulancesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout params come only from
    // the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListOfAmbulancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that inflate returns the layout root; with true it would
    // return parent, and bind would look for the IDs under the wrong view.
    View root = inflater.inflate(R.layout.activity_list_of_ambulances, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws a
      // NullPointerException at this point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListOfAmbulancesBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled block used as an early exit: every failed check records the field name and breaks
    // out, skipping the remaining lookups and the return.
    missingId: {
      Button btnMore = rootView.findViewById(R.id.btn_more);
      if (btnMore == null) {
        missingId = "btnMore";
        break missingId;
      }

      Button btnMoreMap = rootView.findViewById(R.id.btn_more_map);
      if (btnMoreMap == null) {
        missingId = "btnMoreMap";
        break missingId;
      }

      TextView emptyListView = rootView.findViewById(R.id.empty_list_view);
      if (emptyListView == null) {
        missingId = "emptyListView";
        break missingId;
      }

      TextView emptyListViewMap = rootView.findViewById(R.id.empty_list_view_map);
      if (emptyListViewMap == null) {
        missingId = "emptyListViewMap";
        break missingId;
      }

      RecyclerView rvAmbList = rootView.findViewById(R.id.rv_amb_list);
      if (rvAmbList == null) {
        missingId = "rvAmbList";
        break missingId;
      }

      // rvAmbListMap is resolved separately from rvAmbList; both RecyclerViews must be present in
      // the layout.
      RecyclerView rvAmbListMap = rootView.findViewById(R.id.rv_amb_list_map);
      if (rvAmbListMap == null) {
        missingId = "rvAmbListMap";
        break missingId;
      }

      Spinner spnrAmbulanceStatus = rootView.findViewById(R.id.spnr_ambulance_status);
      if (spnrAmbulanceStatus == null) {
        missingId = "spnrAmbulanceStatus";
        break missingId;
      }

      TextView textSelState = rootView.findViewById(R.id.text_sel_state);
      if (textSelState == null) {
        missingId = "textSelState";
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityListOfAmbulancesBinding((LinearLayout) rootView, btnMore, btnMoreMap,
          emptyListView, emptyListViewMap, rvAmbList, rvAmbListMap, spnrAmbulanceStatus,
          textSelState);
    }
    // With btn_more and btn_more_map present but empty_list_view absent, only three lookups run
    // and the message ends in "emptyListView", the field name rather than the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
