/*
 * Binds the feed_item layout: a ChipView, eleven TextViews, two ImageViews, a nested LinearLayout
 * and a Button under a LinearLayout root. The inflate methods load the layout and call bind. bind
 * performs fifteen findViewById lookups in a fixed order, recording each field name before its
 * lookup. The first null lookup ends the search with a NullPointerException carrying that name.
 * Because the constructor is private and reached only from bind, a returned binding has all
 * sixteen view references, root included, non-null.
 */
package com.ralvavio.ambulancemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvavio.ambulancemanager.R;
import com.plumillonforge.android.chipview.ChipView;

/**
 * Instances hold direct references to the views, so repeated reads avoid further findViewById
 * searches over the item's tree.
 */
public final class FeedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipView chipview;

  @NonNull
  public final TextView feedBookmarkTv;

  @NonNull
  public final TextView feedCommentCount;

  @NonNull
  public final TextView feedDescriptionTv;

  @NonNull
  public final ImageView feedImageView;

  @NonNull
  public final TextView feedLastUpdatedTime;

  @NonNull
  public final TextView feedLearnMoreTv;

  @NonNull
  public final TextView feedLikeCount;

  @NonNull
  public final TextView feedPeopleDescriptionTv;

  @NonNull
  public final TextView feedShareTv;

  @NonNull
  public final TextView feedSponseredTv;

  @NonNull
  public final TextView feedTitleTv;

  @NonNull
  public final LinearLayout feedViewLayout;

  @NonNull
  public final ImageView ivContactImg;

  @NonNull
  public final Button loadMore;

  /**
   * Argument order must match the call in bind. Every argument has the same type as its field, so
   * a swap between views of the same type would compile and then misroute views.
   */
  private FeedItemBinding(@NonNull LinearLayout rootView, @NonNull ChipView chipview,
      @NonNull TextView feedBookmarkTv, @NonNull TextView feedCommentCount,
      @NonNull TextView feedDescriptionTv, @NonNull ImageView feedImageView,
      @NonNull TextView feedLastUpdatedTime, @NonNull TextView feedLearnMoreTv,
      @NonNull TextView feedLikeCount, @NonNull TextView feedPeopleDescriptionTv,
      @NonNull TextView feedShareTv, @NonNull TextView feedSponseredTv,
      @NonNull TextView feedTitleTv, @NonNull LinearLayout feedViewLayout,
      @NonNull ImageView ivContactImg, @NonNull Button loadMore) {
    this.rootView = rootView;
    this.chipview = chipview;
    this.feedBookmarkTv = feedBookmarkTv;
    this.feedCommentCount = feedCommentCount;
    this.feedDescriptionTv = feedDescriptionTv;
    this.feedImageView = feedImageView;
    this.feedLastUpdatedTime = feedLastUpdatedTime;
    this.feedLearnMoreTv = feedLearnMoreTv;
    this.feedLikeCount = feedLikeCount;
    this.feedPeopleDescriptionTv = feedPeopleDescriptionTv;
    this.feedShareTv = feedShareTv;
    this.feedSponseredTv = feedSponseredTv;
    this.feedTitleTv = feedTitleTv;
    this.feedViewLayout = feedViewLayout;
    this.ivContactImg = ivContactImg;
    this.loadMore = loadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The item view is returned detached; adapters that need correct sizing would use the
    // three-argument form with their parent instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the item layout params for that container. attachToRoot
    // false keeps the return value the item root rather than the parent.
    View root = inflater.inflate(R.layout.feed_item, parent, false);
    // When the flag is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Lookups run in the order of the fields. For example, when chipview through
    // feed_last_updated_time all resolve but feed_learn_more_tv is missing, the break leaves
    // missingId as "feedLearnMoreTv". The message names that field, and the remaining eight ids
    // are not searched.
    missingId: {
      missingId = "chipview";
      // The lookup result is assigned straight to ChipView, so the view with id chipview must be
      // that widget type or a subclass of it, or the assignment throws ClassCastException.
      ChipView chipview = rootView.findViewById(R.id.chipview);
      if (chipview == null) {
        break missingId;
      }

      missingId = "feedBookmarkTv";
      TextView feedBookmarkTv = rootView.findViewById(R.id.feed_bookmark_tv);
      if (feedBookmarkTv == null) {
        break missingId;
      }

      missingId = "feedCommentCount";
      TextView feedCommentCount = rootView.findViewById(R.id.feed_comment_count);
      if (feedCommentCount == null) {
        break missingId;
      }

      missingId = "feedDescriptionTv";
      TextView feedDescriptionTv = rootView.findViewById(R.id.feed_description_tv);
      if (feedDescriptionTv == null) {
        break missingId;
      }

      missingId = "feedImageView";
      ImageView feedImageView = rootView.findViewById(R.id.feed_image_view);
      if (feedImageView == null) {
        break missingId;
      }

      missingId = "feedLastUpdatedTime";
      TextView feedLastUpdatedTime = rootView.findViewById(R.id.feed_last_updated_time);
      if (feedLastUpdatedTime == null) {
        break missingId;
      }

      missingId = "feedLearnMoreTv";
      TextView feedLearnMoreTv = rootView.findViewById(R.id.feed_learn_more_tv);
      if (feedLearnMoreTv == null) {
        break missingId;
      }

      missingId = "feedLikeCount";
      TextView feedLikeCount = rootView.findViewById(R.id.feed_like_count);
      if (feedLikeCount == null) {
        break missingId;
      }

      missingId = "feedPeopleDescriptionTv";
      TextView feedPeopleDescriptionTv = rootView.findViewById(R.id.feed_people_description_tv);
      if (feedPeopleDescriptionTv == null) {
        break missingId;
      }

      missingId = "feedShareTv";
      TextView feedShareTv = rootView.findViewById(R.id.feed_share_tv);
      if (feedShareTv == null) {
        break missingId;
      }

      missingId = "feedSponseredTv";
      TextView feedSponseredTv = rootView.findViewById(R.id.feed_sponsered_tv);
      if (feedSponseredTv == null) {
        break missingId;
      }

      missingId = "feedTitleTv";
      TextView feedTitleTv = rootView.findViewById(R.id.feed_title_tv);
      if (feedTitleTv == null) {
        break missingId;
      }

      missingId = "feedViewLayout";
      // feedViewLayout is a LinearLayout nested inside the root; its id must resolve to a
      // LinearLayout for this assignment to succeed.
      LinearLayout feedViewLayout = rootView.findViewById(R.id.feed_view_layout);
      if (feedViewLayout == null) {
        break missingId;
      }

      missingId = "ivContactImg";
      ImageView ivContactImg = rootView.findViewById(R.id.iv_contact_img);
      if (ivContactImg == null) {
        break missingId;
      }

      missingId = "loadMore";
      // This is the last lookup. Once it succeeds, the labelled block ends with the return below,
      // so the throw is never reached on this path.
      Button loadMore = rootView.findViewById(R.id.load_more);
      if (loadMore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a feed_item layout whose top element is another type
      // fails here with ClassCastException.
      return new FeedItemBinding((LinearLayout) rootView, chipview, feedBookmarkTv,
          feedCommentCount, feedDescriptionTv, feedImageView, feedLastUpdatedTime, feedLearnMoreTv,
          feedLikeCount, feedPeopleDescriptionTv, feedShareTv, feedSponseredTv, feedTitleTv,
          feedViewLayout, ivContactImg, loadMore);
    }
    // Only a break from inside the block reaches this point, so missingId always holds the name of
    // the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
