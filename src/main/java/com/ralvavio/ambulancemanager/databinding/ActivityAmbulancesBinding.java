/*
 * Holds direct references to the views of the activity_ambulances layout so callers need no
 * repeated lookups. A caller either uses inflate, which builds the layout from its resource and
 * hands the root to bind, or calls bind on a view tree it already has. bind checks seven child
 * views by id and builds the holder only if all are present; otherwise it throws
 * NullPointerException naming the first absent field. The root must be a LinearLayout, since bind
 * casts it, and getRoot returns that same view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class ActivityAmbulancesBinding implements ViewBinding {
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
  public final TextView textSelState;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAmbulancesBinding(@NonNull LinearLayout rootView, @NonNull Button btnMore,
      @NonNull Button btnMoreMap, @NonNull TextView emptyListView,
      @NonNull TextView emptyListViewMap, @NonNull RecyclerView rvAmbList,
      @NonNull RecyclerView rvAmbListMap, @NonNull TextView textSelState) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnMoreMap = btnMoreMap;
    this.emptyListView = emptyListView;
    this.emptyListViewMap = emptyListViewMap;
    this.rvAmbList = rvAmbList;
    this.rvAmbListMap = rvAmbListMap;
    this.textSelState = textSelState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmbulancesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmbulancesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from parent without
    // adding it, so bind always receives the layout's own root; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ambulances, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmbulancesBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "btnMore";
      Button btnMore = rootView.findViewById(R.id.btn_more);
      if (btnMore == null) {
        break missingId;
      }

      missingId = "btnMoreMap";
      Button btnMoreMap = rootView.findViewById(R.id.btn_more_map);
      if (btnMoreMap == null) {
        break missingId;
      }

      missingId = "emptyListView";
      TextView emptyListView = rootView.findViewById(R.id.empty_list_view);
      if (emptyListView == null) {
        break missingId;
      }

      missingId = "emptyListViewMap";
      TextView emptyListViewMap = rootView.findViewById(R.id.empty_list_view_map);
      if (emptyListViewMap == null) {
        break missingId;
      }

      missingId = "rvAmbList";
      RecyclerView rvAmbList = rootView.findViewById(R.id.rv_amb_list);
      if (rvAmbList == null) {
        break missingId;
      }

      missingId = "rvAmbListMap";
      RecyclerView rvAmbListMap = rootView.findViewById(R.id.rv_amb_list_map);
      if (rvAmbListMap == null) {
        break missingId;
      }

      missingId = "textSelState";
      TextView textSelState = rootView.findViewById(R.id.text_sel_state);
      if (textSelState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. Example: if btn_more
      // is found but btn_more_map is not, control leaves the block with missingId set to
      // btnMoreMap and the exception reads "Missing required view with ID: btnMoreMap".
      return new ActivityAmbulancesBinding((LinearLayout) rootView, btnMore, btnMoreMap,
          emptyListView, emptyListViewMap, rvAmbList, rvAmbListMap, textSelState);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
