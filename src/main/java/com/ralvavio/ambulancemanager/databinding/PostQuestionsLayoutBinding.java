/*
 * Wraps the view tree inflated from R.layout.post_questions_layout, exposing its RelativeLayout
 * root and nineteen child views as final typed fields. The one-argument inflate delegates to the
 * three-argument form, which inflates the layout, attaches it to a parent if asked, and then hands
 * the root to bind. bind resolves each child by resource ID and calls the private constructor only
 * after every lookup has succeeded, so a returned instance never holds a null view. Instances keep
 * no state beyond these references, which are fixed at construction.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;

public final class PostQuestionsLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; bind fills it by casting the view it was given, and getRoot
   * hands it back.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field below, this is assigned once from bind's lookup of the matching
   * ID and never reassigned, so it stays non-null for the binding's lifetime.
   */
  @NonNull
  public final TextView addAttachmentTv;

  @NonNull
  public final ImageView commentBack;

  @NonNull
  public final TextView pageTitleTv;

  @NonNull
  public final TextView postAnonymousTv;

  @NonNull
  public final LinearLayout postCommentLayout;

  @NonNull
  public final EditText postDescriptionET;

  @NonNull
  public final EditText postExtrnalarticleLink;

  @NonNull
  public final ImageView postImageView;

  @NonNull
  public final LinearLayout postQuestionLayout;

  @NonNull
  public final EditText postTitleET;

  @NonNull
  public final RecyclerView profileReculerView;

  @NonNull
  public final EditText questionComment;

  @NonNull
  public final TextView questionDescription;

  @NonNull
  public final TextView questionProfileDescription;

  @NonNull
  public final ProgressBar questionProgressbar;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView switchUserName;

  @NonNull
  public final LinearLayout toolbarHead;

  @NonNull
  public final Button writeAnswerTv;

  /**
   * Private, so bind is the only path to an instance; the arguments arrive in the same order bind
   * checks them and are stored without further checks.
   */
  private PostQuestionsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addAttachmentTv, @NonNull ImageView commentBack,
      @NonNull TextView pageTitleTv, @NonNull TextView postAnonymousTv,
      @NonNull LinearLayout postCommentLayout, @NonNull EditText postDescriptionET,
      @NonNull EditText postExtrnalarticleLink, @NonNull ImageView postImageView,
      @NonNull LinearLayout postQuestionLayout, @NonNull EditText postTitleET,
      @NonNull RecyclerView profileReculerView, @NonNull EditText questionComment,
      @NonNull TextView questionDescription, @NonNull TextView questionProfileDescription,
      @NonNull ProgressBar questionProgressbar, @NonNull TextView questionTitle,
      @NonNull TextView switchUserName, @NonNull LinearLayout toolbarHead,
      @NonNull Button writeAnswerTv) {
    this.rootView = rootView;
    this.addAttachmentTv = addAttachmentTv;
    this.commentBack = commentBack;
    this.pageTitleTv = pageTitleTv;
    this.postAnonymousTv = postAnonymousTv;
    this.postCommentLayout = postCommentLayout;
    this.postDescriptionET = postDescriptionET;
    this.postExtrnalarticleLink = postExtrnalarticleLink;
    this.postImageView = postImageView;
    this.postQuestionLayout = postQuestionLayout;
    this.postTitleET = postTitleET;
    this.profileReculerView = profileReculerView;
    this.questionComment = questionComment;
    this.questionDescription = questionDescription;
    this.questionProfileDescription = questionProfileDescription;
    this.questionProgressbar = questionProgressbar;
    this.questionTitle = questionTitle;
    this.switchUserName = switchUserName;
    this.toolbarHead = toolbarHead;
    this.writeAnswerTv = writeAnswerTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view passed to bind, so on the inflate paths this is the freshly inflated
    // layout root and never the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static PostQuestionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for the root, so
    // layout attributes on the layout's root element are not applied until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostQuestionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets the inflater build the root's LayoutParams
    // from the parent, yet return the inflated root itself rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.post_questions_layout, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostQuestionsLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    // Labeled block: any failed lookup breaks out past the return to the throw below, while the
    // success path returns from inside the block.
    missingId: {
      // missingId is set before each lookup so that on a break it already names the view just
      // checked; e.g. if R.id.comment_back is absent, the first check passes, missingId becomes
      // "commentBack", and the exception reads "Missing required view with ID: commentBack".
      missingId = "addAttachmentTv";
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the ID; because the result lands in a typed local, a view of another class under this ID
      // fails with ClassCastException instead of reaching the null check.
      TextView addAttachmentTv = rootView.findViewById(R.id.add_attachment_tv);
      if (addAttachmentTv == null) {
        break missingId;
      }

      missingId = "commentBack";
      ImageView commentBack = rootView.findViewById(R.id.comment_back);
      if (commentBack == null) {
        break missingId;
      }

      missingId = "pageTitleTv";
      TextView pageTitleTv = rootView.findViewById(R.id.page_title_tv);
      if (pageTitleTv == null) {
        break missingId;
      }

      missingId = "postAnonymousTv";
      TextView postAnonymousTv = rootView.findViewById(R.id.post_anonymous_tv);
      if (postAnonymousTv == null) {
        break missingId;
      }

      missingId = "postCommentLayout";
      LinearLayout postCommentLayout = rootView.findViewById(R.id.post_comment_layout);
      if (postCommentLayout == null) {
        break missingId;
      }

      missingId = "postDescriptionET";
      EditText postDescriptionET = rootView.findViewById(R.id.post_description_ET);
      if (postDescriptionET == null) {
        break missingId;
      }

      missingId = "postExtrnalarticleLink";
      EditText postExtrnalarticleLink = rootView.findViewById(R.id.post_extrnalarticle_link);
      if (postExtrnalarticleLink == null) {
        break missingId;
      }

      missingId = "postImageView";
      ImageView postImageView = rootView.findViewById(R.id.post_image_view);
      if (postImageView == null) {
        break missingId;
      }

      missingId = "postQuestionLayout";
      LinearLayout postQuestionLayout = rootView.findViewById(R.id.post_question_layout);
      if (postQuestionLayout == null) {
        break missingId;
      }

      missingId = "postTitleET";
      EditText postTitleET = rootView.findViewById(R.id.post_title_ET);
      if (postTitleET == null) {
        break missingId;
      }

      missingId = "profileReculerView";
      RecyclerView profileReculerView = rootView.findViewById(R.id.profile_reculerView);
      if (profileReculerView == null) {
        break missingId;
      }

      missingId = "questionComment";
      EditText questionComment = rootView.findViewById(R.id.question_comment);
      if (questionComment == null) {
        break missingId;
      }

      missingId = "questionDescription";
      TextView questionDescription = rootView.findViewById(R.id.question_description);
      if (questionDescription == null) {
        break missingId;
      }

      missingId = "questionProfileDescription";
      TextView questionProfileDescription = rootView.findViewById(R.id.question_profile_description);
      if (questionProfileDescription == null) {
        break missingId;
      }

      missingId = "questionProgressbar";
      ProgressBar questionProgressbar = rootView.findViewById(R.id.question_progressbar);
      if (questionProgressbar == null) {
        break missingId;
      }

      missingId = "questionTitle";
      TextView questionTitle = rootView.findViewById(R.id.question_title);
      if (questionTitle == null) {
        break missingId;
      }

      missingId = "switchUserName";
      TextView switchUserName = rootView.findViewById(R.id.switch_user_name);
      if (switchUserName == null) {
        break missingId;
      }

      missingId = "toolbarHead";
      LinearLayout toolbarHead = rootView.findViewById(R.id.toolbar_head);
      if (toolbarHead == null) {
        break missingId;
      }

      missingId = "writeAnswerTv";
      Button writeAnswerTv = rootView.findViewById(R.id.write_answer_tv);
      if (writeAnswerTv == null) {
        break missingId;
      }

      // Reached only after all nineteen checks pass; the cast requires rootView itself to be a
      // RelativeLayout, otherwise a ClassCastException is thrown here instead of the named-ID
      // error.
      return new PostQuestionsLayoutBinding((RelativeLayout) rootView, addAttachmentTv, commentBack,
          pageTitleTv, postAnonymousTv, postCommentLayout, postDescriptionET,
          postExtrnalarticleLink, postImageView, postQuestionLayout, postTitleET,
          profileReculerView, questionComment, questionDescription, questionProfileDescription,
          questionProgressbar, questionTitle, switchUserName, toolbarHead, writeAnswerTv);
    }
    // Reachable only through a break, so missingId always holds the field name of the first absent
    // view at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
