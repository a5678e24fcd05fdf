/*
 * Exposes the six child views of the post_details_layout layout, including a RecyclerView and a
 * ProgressBar, as typed final fields beneath a LinearLayout root. A caller gets a holder either
 * from inflate, which builds the tree and optionally attaches it, or from bind on an existing
 * tree. bind finds the children by ID in declaration order and throws a NullPointerException
 * naming the first one it cannot find. Setting up the list, such as its adapter, is left to
 * callers through the commentRecyclerView field.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class PostDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commentBack;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final ProgressBar pregressBarFd;

  @NonNull
  public final TextView reportIssueTv;

  @NonNull
  public final TextView writeAnswerTv;

  private PostDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commentBack, @NonNull RecyclerView commentRecyclerView,
      @NonNull TextView pageTitleTv, @NonNull ProgressBar pregressBarFd,
      @NonNull TextView reportIssueTv, @NonNull TextView writeAnswerTv) {
    this.rootView = rootView;
    this.commentBack = commentBack;
    this.commentRecyclerView = commentRecyclerView;
    this.pageTitleTv = pageTitleTv;
    this.pregressBarFd = pregressBarFd;
    this.reportIssueTv = reportIssueTv;
    this.writeAnswerTv = writeAnswerTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives layout params from the container without adding the view
    // to it.
    View root = inflater.inflate(R.layout.post_details_layout, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostDetailsLayoutBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so a missing view can be reported by name.
    String missingId;
    // A null result from any lookup breaks out of this labelled block straight to the throw.
    missingId: {
      missingId = "commentBack";
      ImageView commentBack = rootView.findViewById(R.id.comment_back);
      if (commentBack == null) {
        break missingId;
      }

      missingId = "commentRecyclerView";
      // The field name follows the ID comment_recyclerView, which mixes underscore and camel case.
      RecyclerView commentRecyclerView = rootView.findViewById(R.id.comment_recyclerView);
      if (commentRecyclerView == null) {
        break missingId;
      }

      missingId = "pageTitleTv";
      TextView pageTitleTv = rootView.findViewById(R.id.page_title_tv);
      if (pageTitleTv == null) {
        break missingId;
      }

      missingId = "pregressBarFd";
      ProgressBar pregressBarFd = rootView.findViewById(R.id.pregress_bar_fd);
      if (pregressBarFd == null) {
        break missingId;
      }

      missingId = "reportIssueTv";
      TextView reportIssueTv = rootView.findViewById(R.id.report_issue_tv);
      if (reportIssueTv == null) {
        break missingId;
      }

      missingId = "writeAnswerTv";
      TextView writeAnswerTv = rootView.findViewById(R.id.write_answer_tv);
      if (writeAnswerTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other types throw ClassCastException.
      return new PostDetailsLayoutBinding((LinearLayout) rootView, commentBack, commentRecyclerView,
          pageTitleTv, pregressBarFd, reportIssueTv, writeAnswerTv);
    }
    // Example: if report_issue_tv is absent, the message ends in "reportIssueTv" and
    // write_answer_tv is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
