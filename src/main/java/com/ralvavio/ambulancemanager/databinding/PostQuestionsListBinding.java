/*
 * Binds R.layout.post_questions_list, whose FrameLayout root holds a RecyclerView, a
 * FloatingActionButton and a TextView exposed as final fields. inflate inflates the layout,
 * optionally attaches it to a parent, and passes the root to bind, which looks up the three views
 * in a fixed order and builds an instance only when none is missing.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PostQuestionsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView myquestionsRecyclerView;

  @NonNull
  public final FloatingActionButton postQuestionFab;

  @NonNull
  public final TextView tvNoPosts;

  /**
   * Private; bind is the only caller, so each field is non-null once an instance exists.
   */
  private PostQuestionsListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView myquestionsRecyclerView,
      @NonNull FloatingActionButton postQuestionFab, @NonNull TextView tvNoPosts) {
    this.rootView = rootView;
    this.myquestionsRecyclerView = myquestionsRecyclerView;
    this.postQuestionFab = postQuestionFab;
    this.tvNoPosts = tvNoPosts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostQuestionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostQuestionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here and attaching happens on the next line, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.post_questions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostQuestionsListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    // If only R.id.post_question_fab is missing, the RecyclerView check passes, missingId is
    // "postQuestionFab" when the break happens, and the exception message ends with that name.
    missingId: {
      missingId = "myquestionsRecyclerView";
      RecyclerView myquestionsRecyclerView = rootView.findViewById(R.id.myquestions_recyclerView);
      if (myquestionsRecyclerView == null) {
        break missingId;
      }

      missingId = "postQuestionFab";
      FloatingActionButton postQuestionFab = rootView.findViewById(R.id.post_question_fab);
      if (postQuestionFab == null) {
        break missingId;
      }

      missingId = "tvNoPosts";
      TextView tvNoPosts = rootView.findViewById(R.id.tv_no_posts);
      if (tvNoPosts == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new PostQuestionsListBinding((FrameLayout) rootView, myquestionsRecyclerView,
          postQuestionFab, tvNoPosts);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
