/*
 * Binds a list of Feed entries to rows inflated from comment_item in a RecyclerView. It runs in
 * one of two modes fixed at construction: a search list or a plain comment list. Each bind fills
 * the author name, answer count, a reformatted date and the HTML message, and picks the thumbs-up
 * icon from the voted flag. Clicks go back to the itemClickListner with the position given at bind
 * time. In search mode the date and count are hidden, taps on the row, text, name or picture
 * report onClickResult, and only the last row shows the ask-question panel.
 */
package com.ralvavio.ambulancemanager.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.pojos.Feed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {
    Context context;
    List<Feed> feedList;
    /**
     * Receives row positions; every callback passes the position that onBindViewHolder was given
     * when the row was bound.
     */
    private itemClickListner itemClickListner;
    /**
     * Set once in the constructor; it switches onBindViewHolder between the search-result layout
     * and the comment layout.
     */
    boolean isSearch;

    public interface itemClickListner {
        public void onClickResult(int pos);

        public void askQuestionClick(int pos);

        public void onLikeClick(int pos);
    }

    public CommentAdapter(Context context, List<Feed> feedList, boolean isSearch, itemClickListner itemClickListner) {
        this.context = context;
        this.feedList = feedList;
        this.isSearch = isSearch;
        this.itemClickListner = itemClickListner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CommentAdapter.MyViewHolder holder, final int position) {
        final Feed feed = feedList.get(position);
        // A null entry skips all binding, so a recycled holder keeps whatever its previous row put
        // in its views.
        if (feed != null) {
            holder.comment_user_name_tv.setText("" + feed.getAuthorDisplayName());
            // comment_likes_tv shows the answer count; zero or a negative count leaves it blank
            // rather than showing 0.
            if (feed.getAnswerCount() > 0) {
                holder.comment_likes_tv.setText("" + feed.getAnswerCount());
            } else {
                holder.comment_likes_tv.setText("");
            }
            holder.comment_date_tv.setText(getFormattedDate(feed.getLastUpdateTime()));

            // On API 24 and up, COMPACT mode separates block elements with single line breaks;
            // older devices fall back to the one-argument fromHtml. The "" + prefix turns a null
            // message into the text null instead of passing null.
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                holder.comment_description_tv.setText(Html.fromHtml("" + feed.getMessage(),
                        Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.comment_description_tv.setText(Html.fromHtml("" + feed.getMessage()));
            }

            // Both branches set the drawable explicitly, so a recycled row never keeps the
            // previous row's thumbs-up state.
            if (feed.getVoted()) {
                holder.comment_likes_tv.setCompoundDrawablesWithIntrinsicBounds(holder.comment_likes_tv.getContext().getResources().getDrawable(R.drawable.ic_thumbsup_selected), null, null, null);

            } else {
                holder.comment_likes_tv.setCompoundDrawablesWithIntrinsicBounds(holder.comment_likes_tv.getContext().getResources().getDrawable(R.drawable.thumbsup), null, null, null);

            }

            // Only the final row in search mode shows the ask-question panel, and every other row
            // hides it, which also resets recycled holders. Example: with 5 results, only position
            // 4 shows it.
            if (position == getItemCount() - 1 && isSearch) {
                holder.ask_question_layout.setVisibility(View.VISIBLE);

            } else {
                holder.ask_question_layout.setVisibility(View.GONE);
            }

            if (isSearch) {
                holder.comment_date_tv.setVisibility(View.GONE);
                holder.comment_likes_tv.setVisibility(View.GONE);

                // The row, description, name and picture all report the same onClickResult, so a
                // tap anywhere on a result opens it.
                holder.comment_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListner.onClickResult(position);
                    }
                });

                holder.comment_description_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListner.onClickResult(position);
                    }
                });

                holder.comment_user_name_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListner.onClickResult(position);
                    }
                });

                holder.comment_user_pic_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListner.onClickResult(position);
                    }
                });
            } else {
                // Restores the date and count that search mode hides.
                holder.comment_date_tv.setVisibility(View.VISIBLE);
                holder.comment_likes_tv.setVisibility(View.VISIBLE);
            }


            // Wired on every row, though the button sits in ask_question_layout, which is visible
            // only on the last search row.
            holder.ask_question_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListner.askQuestionClick(position);
                }
            });


            // The selected icon is drawn at once, before the listener runs. The Feed is not
            // changed here, so the next bind redraws the icon from getVoted().
            holder.comment_likes_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.comment_likes_tv.setCompoundDrawablesWithIntrinsicBounds(holder.comment_likes_tv.getContext().getResources().getDrawable(R.drawable.ic_thumbsup_selected), null, null, null);
                    itemClickListner.onLikeClick(position);
                }
            });

        }
    }

    /**
     * Looks up each view of comment_item once, so binding avoids repeated findViewById;
     * comment_divider and search_not_found_tv are found but not used by this adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView comment_user_name_tv, comment_date_tv, comment_description_tv, comment_likes_tv, search_not_found_tv;
        View comment_divider;
        ImageView comment_user_pic_iv;
        Button ask_question_button;
        RelativeLayout ask_question_layout;
        LinearLayout comment_layout;

        MyViewHolder(View itemView) {
            super(itemView);
            comment_divider = itemView.findViewById(R.id.comment_divider);
            comment_user_pic_iv = itemView.findViewById(R.id.comment_user_pic_iv);
            comment_user_name_tv = itemView.findViewById(R.id.comment_user_name_tv);
            comment_date_tv = itemView.findViewById(R.id.comment_date_tv);
            comment_description_tv = itemView.findViewById(R.id.comment_description_tv);
            comment_likes_tv = itemView.findViewById(R.id.comment_likes_tv);

            ask_question_layout = itemView.findViewById(R.id.ask_question_layout);
            search_not_found_tv = itemView.findViewById(R.id.search_not_found_tv);
            ask_question_button = itemView.findViewById(R.id.ask_question_button);
            comment_layout = itemView.findViewById(R.id.comment_layout);
        }
    }

    /**
     * Parses the server timestamp with Z matched as a literal letter and no time zone set, so it
     * is read in the device's default zone. It then renders the weekday, month abbreviation and
     * year, without the day of month or the time. On a ParseException the raw input string is
     * returned unchanged.
     */
    private String getFormattedDate(String dateTime) {

        String getLastUpdatedTime = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        SimpleDateFormat targetFormat = new SimpleDateFormat("EEE MMM, yyyy", Locale.ENGLISH);

        try {
            Date sourceServer = simpleDateFormat.parse(dateTime);
            getLastUpdatedTime = targetFormat.format(sourceServer);
        } catch (ParseException e) {
            Log.d("exception=", e.getMessage());
            e.printStackTrace();
            getLastUpdatedTime = dateTime;
        }
        return getLastUpdatedTime;

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        if (feedList != null) {
            return feedList.size();
        } else {
            return 0;
        }
    }
}
