/*
 * Gives typed access to the toolbar and the WebView of the activity_gps_tracker layout under a
 * CoordinatorLayout root. inflate turns the resource into a view tree and passes its root to bind;
 * bind can also be called directly on a tree built elsewhere. Both views must be found by id, or
 * bind throws NullPointerException carrying the missing field's name.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class ActivityGpsTrackerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  private ActivityGpsTrackerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpsTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGpsTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached here so that bind sees the layout's own root rather than parent; it
    // is added afterwards only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_gps_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGpsTrackerBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "webview";
      WebView webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // The toolbar is checked before the webview, so if both are absent the message names
      // toolbar.
      return new ActivityGpsTrackerBinding((CoordinatorLayout) rootView, toolbar, webview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
