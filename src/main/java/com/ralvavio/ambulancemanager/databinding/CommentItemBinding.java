/*
 * Binds the comment_item layout to typed fields, so the ten required child views of one inflated
 * tree are reached without repeated lookups. inflate creates the tree from the layout resource and
 * passes the root to bind. bind looks up each child by ID in a fixed order and builds the object
 * through the private constructor only when all of them are present. The references are final, so
 * an instance always matches the single tree it was bound from.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class CommentItemBinding implements ViewBinding {
  /**
   * Private root view returned by getRoot. bind casts the given view to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button askQuestionButton;

  @NonNull
  public final RelativeLayout askQuestionLayout;

  @NonNull
  public final TextView commentDateTv;

  @NonNull
  public final TextView commentDescriptionTv;

  /**
   * Typed as plain View, so bind assigns it without a cast and accepts any view class under that
   * ID.
   */
  @NonNull
  public final View commentDivider;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView commentLikesTv;

  @NonNull
  public final TextView commentUserNameTv;

  @NonNull
  public final ImageView commentUserPicIv;

  @NonNull
  public final TextView searchNotFoundTv;

  /**
   * Private, so bind is the only way to build an instance. Every reference the constructor
   * receives has already been checked for null.
   */
  private CommentItemBinding(@NonNull LinearLayout rootView, @NonNull Button askQuestionButton,
      @NonNull RelativeLayout askQuestionLayout, @NonNull TextView commentDateTv,
      @NonNull TextView commentDescriptionTv, @NonNull View commentDivider,
      @NonNull LinearLayout commentLayout, @NonNull TextView commentLikesTv,
      @NonNull TextView commentUserNameTv, @NonNull ImageView commentUserPicIv,
      @NonNull TextView searchNotFoundTv) {
    this.rootView = rootView;
    this.askQuestionButton = askQuestionButton;
    this.askQuestionLayout = askQuestionLayout;
    this.commentDateTv = commentDateTv;
    this.commentDescriptionTv = commentDescriptionTv;
    this.commentDivider = commentDivider;
    this.commentLayout = commentLayout;
    this.commentLikesTv = commentLikesTv;
    this.commentUserNameTv = commentUserNameTv;
    this.commentUserPicIv = commentUserPicIv;
    this.searchNotFoundTv = searchNotFoundTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root. When
    // attachToParent is true, the root is added to parent on the next line, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind handles a detached root and a freshly attached root the same way. If bind fails, a root
    // that was already attached stays in parent.
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by field name.
    String missingId;
    missingId: {
      missingId = "askQuestionButton";
      Button askQuestionButton = (Button) rootView.findViewById(R.id.ask_question_button);
      if (askQuestionButton == null) {
        break missingId;
      }

      missingId = "askQuestionLayout";
      RelativeLayout askQuestionLayout = (RelativeLayout) rootView.findViewById(R.id.ask_question_layout);
      if (askQuestionLayout == null) {
        break missingId;
      }

      missingId = "commentDateTv";
      TextView commentDateTv = (TextView) rootView.findViewById(R.id.comment_date_tv);
      if (commentDateTv == null) {
        break missingId;
      }

      missingId = "commentDescriptionTv";
      TextView commentDescriptionTv = (TextView) rootView.findViewById(R.id.comment_description_tv);
      if (commentDescriptionTv == null) {
        break missingId;
      }

      missingId = "commentDivider";
      // No cast is needed here because the field is declared as View.
      View commentDivider = rootView.findViewById(R.id.comment_divider);
      if (commentDivider == null) {
        break missingId;
      }

      missingId = "commentLayout";
      LinearLayout commentLayout = (LinearLayout) rootView.findViewById(R.id.comment_layout);
      if (commentLayout == null) {
        break missingId;
      }

      missingId = "commentLikesTv";
      TextView commentLikesTv = (TextView) rootView.findViewById(R.id.comment_likes_tv);
      if (commentLikesTv == null) {
        break missingId;
      }

      missingId = "commentUserNameTv";
      TextView commentUserNameTv = (TextView) rootView.findViewById(R.id.comment_user_name_tv);
      if (commentUserNameTv == null) {
        break missingId;
      }

      missingId = "commentUserPicIv";
      ImageView commentUserPicIv = (ImageView) rootView.findViewById(R.id.comment_user_pic_iv);
      if (commentUserPicIv == null) {
        break missingId;
      }

      missingId = "searchNotFoundTv";
      TextView searchNotFoundTv = (TextView) rootView.findViewById(R.id.search_not_found_tv);
      if (searchNotFoundTv == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups pass.
      return new CommentItemBinding((LinearLayout) rootView, askQuestionButton, askQuestionLayout,
          commentDateTv, commentDescriptionTv, commentDivider, commentLayout, commentLikesTv,
          commentUserNameTv, commentUserPicIv, searchNotFoundTv);
    }
    // Reached only through a break. For example, if the earlier views exist but comment_likes_tv
    // is absent, missingId was last set to commentLikesTv and the message is "Missing required
    // view with ID: commentLikesTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
