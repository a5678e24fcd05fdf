/*
 * Binds Feed posts to feed_item rows: subject, author, HTML message, a local-time timestamp,
 * answer and vote counts, a sponsor label, an optional learn-more link, an optional attached image
 * and a thumbs-up icon chosen by the voted flag. Each tap goes to the itemClickListner with the
 * bound position, or with the Feed itself for sharing, and chip taps pass on the chip text. The
 * tab index given at construction only decides whether the load-more button is hidden. Attached
 * images are fetched asynchronously by DownloadImageAsync into the holder's ImageView.
 */
package com.ralvavio.ambulancemanager.adapters;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.DownloadImageAsync;
import com.ralvavio.ambulancemanager.pojos.Feed;
import com.ralvavio.ambulancemanager.pojos.FilePojo;
import com.facebook.FacebookSdk;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;
import com.plumillonforge.android.chipview.OnChipClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.MyViewHolder> {

    /**
     * Rows in display order; when null, getItemCount reports zero.
     */
    List<Feed> data;
    private itemClickListner listner;
    /**
     * Only the value 2 changes behaviour: it hides load_more on every bind.
     */
    int tabPos;

    public interface itemClickListner {
        void onRecyclerItemClick(int position);

        void onBookMarkClick(int position);

        void onShareClick(Feed feed);

        void onLikeClick(int pos);

        void onCommentClick(int pos);

        void onLoadMoreClick(int pos);

        void onTagClick(String tag);
    }

    public FeedAdapter(List<Feed> moviesList, itemClickListner itemClickListner, int tabPos) {
        this.data = moviesList;
        this.listner = itemClickListner;
        this.tabPos = tabPos;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView feed_title_tv, feed_description_tv, feed_people_description_tv,
                feed_comment_count, feed_like_count, feed_share_tv, feed_bookmark_tv,
                feed_sponsered_tv, feed_learn_more_tv, feed_last_updated_time;
        /**
         * Looked up from the same feed_share_tv id as feed_share_tv, so both fields refer to one
         * view.
         */
        private final TextView feed_ic_share;
        ImageView feed_image_view;
        Button load_more;
        LinearLayout feed_view_layout;
        ChipView chipsInput;

        public MyViewHolder(View view) {
            super(view);
            chipsInput = view.findViewById(R.id.chipview);
            feed_title_tv = view.findViewById(R.id.feed_title_tv);
            feed_ic_share = view.findViewById(R.id.feed_share_tv);
            feed_sponsered_tv = view.findViewById(R.id.feed_sponsered_tv);
            feed_learn_more_tv = view.findViewById(R.id.feed_learn_more_tv);
            feed_last_updated_time = view.findViewById(R.id.feed_last_updated_time);

            feed_description_tv = view.findViewById(R.id.feed_description_tv);

            feed_comment_count = view.findViewById(R.id.feed_comment_count);

            feed_like_count = view.findViewById(R.id.feed_like_count);

            feed_bookmark_tv = view.findViewById(R.id.feed_bookmark_tv);

            feed_share_tv = view.findViewById(R.id.feed_share_tv);

            feed_people_description_tv = view.findViewById(R.id.feed_people_description_tv);

            load_more = view.findViewById(R.id.load_more);
            feed_image_view = view.findViewById(R.id.feed_image_view);
            feed_view_layout = view.findViewById(R.id.feed_view_layout);

            // The comment and share icons are set once per holder at creation, so binding never
            // has to reset them.
            AppUtil.setVectorForPreLollipop(feed_comment_count, R.drawable.ic_message, view.getContext(), 0);
            AppUtil.setVectorForPreLollipop(feed_share_tv, R.drawable.ic_share, view.getContext(), 0);
        }
    }

    @Override
    public FeedAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FeedAdapter.MyViewHolder holder, final int position) {
        final Feed feed = data.get(position);
        // A null entry skips all binding, so the recycled holder keeps its previous content, but
        // the tabPos check below still runs.
        if (feed != null) {
            holder.feed_title_tv.setText("" + feed.getSubject());
            holder.feed_last_updated_time.setText(getFormattedDate(feed.getLastUpdateTime()));

            // From API 24 the message is rendered through Html.fromHtml in legacy mode; older
            // versions use the single-argument Html.fromHtml.
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                holder.feed_description_tv.setText(Html.fromHtml("" + feed.getMessage(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.feed_description_tv.setText(Html.fromHtml("" + feed.getMessage()));
            }
            holder.feed_people_description_tv.setText("" + feed.getAuthorDisplayName());

            // Zero or fewer answers shows an empty label rather than 0.
            if (feed.getAnswerCount() > 0) {
                holder.feed_comment_count.setText("" + feed.getAnswerCount());
            } else {
                holder.feed_comment_count.setText("");
            }

            // Any sponsor type other than 1, including 0, is labelled Q&A.
            if (feed.getSponsorType() == 1) {
                holder.feed_sponsered_tv.setText("Sponsored");
                Log.e("getSponsorType", "Sponsored");
            } else {
                holder.feed_sponsered_tv.setText("Q&A");
                Log.e("getSponsorType", "Q&A");
            }

            Log.e("getLearnMore", "" + feed.getLearnMore());
            // A null or empty link hides the label. Otherwise a tap opens the URL with an
            // ACTION_VIEW intent when AppUtil.isAvailable returns true for that intent, and shows
            // a toast through the Facebook SDK's application context when it returns false.
            if (feed.getLearnMore() != null && feed.getLearnMore().length() > 0) {
                holder.feed_learn_more_tv.setVisibility(View.VISIBLE);
                holder.feed_learn_more_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(feed.getLearnMore()));
                        if (AppUtil.isAvailable(v.getContext(), intent)) {
                            v.getContext().startActivity(intent);
                        } else {
                            AppUtil.showToast(FacebookSdk.getApplicationContext(), v.getContext().getString(R.string.toast_app_found_open_url));
                        }
                    }
                });
            } else {
                holder.feed_learn_more_tv.setVisibility(View.GONE);
            }

            // The vote count is blank when zero or negative, the same rule the answer count
            // follows.
            if (feed.getVotes() > 0) {
                holder.feed_like_count.setText("" + feed.getVotes());
            } else {
                holder.feed_like_count.setText("");
            }

            // The unvoted icon gets a blueColor tint through setTextViewDrawableColor; the voted
            // icon is set without a tint call.
            if (feed.getVoted()) {
                holder.feed_like_count.setCompoundDrawablesWithIntrinsicBounds(holder.feed_like_count.getContext().getResources().getDrawable(R.drawable.ic_thumbsup_selected), null, null, null);
            } else {
                holder.feed_like_count.setCompoundDrawablesWithIntrinsicBounds(holder.feed_like_count.getContext().getResources().getDrawable(R.drawable.thumbsup), null, null, null);
                setTextViewDrawableColor(holder.feed_like_count, R.color.blueColor);
            }

            // A post with an attached file always shows the image view, and one without hides it.
            FilePojo filePojo = feed.getPatientFileVO();
            if (filePojo != null) {
                holder.feed_image_view.setVisibility(View.VISIBLE);
                // Clearing the drawable and tag first stops a recycled row from showing the
                // previous post's image while the new download runs.
                holder.feed_image_view.setImageDrawable(null);
                holder.feed_image_view.setTag(null);
                // Substring checks accept any content type that contains one of the three image
                // types. Any other type leaves the view visible but empty.
                if (filePojo.getContentType().contains("image/jpeg")
                        || filePojo.getContentType().contains("image/png")
                        || filePojo.getContentType().contains("image/jpg")) {
                    // The request URL is BuildConfig.SERVER_URL plus the getUploadedImage path and
                    // the file id; the second argument appends .jpg and a moduleType parameter to
                    // the id.
                    new DownloadImageAsync(holder.feed_image_view).execute(BuildConfig.SERVER_URL + "/webservices/getUploadedImage?id=" + filePojo.getFileId(), filePojo.getFileId() + ".jpg&moduleType=0");
                } else {
                    filePojo.getContentType().contains("application/pdf");
                }
            } else {
                holder.feed_image_view.setVisibility(View.GONE);
            }

            // A chip tap shows its text in a short toast and then passes that text to onTagClick.
            holder.chipsInput.setOnChipClickListener(new OnChipClickListener() {
                @Override
                public void onChipClick(Chip chip) {
                    Toast.makeText(holder.chipsInput.getContext(), "" + chip.getText(), Toast.LENGTH_SHORT).show();
                    listner.onTagClick(chip.getText());
                }
            });

            // Title, description, author line and the whole layout all report onRecyclerItemClick
            // for this position.
            holder.feed_description_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onRecyclerItemClick(position);
                }
            });

            holder.feed_people_description_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onRecyclerItemClick(position);
                }
            });

            holder.feed_title_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onRecyclerItemClick(position);
                }
            });

            holder.feed_view_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onRecyclerItemClick(position);
                }
            });

            holder.feed_bookmark_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onBookMarkClick(position);
                }
            });

            // Share hands over the Feed captured at bind time rather than a position.
            holder.feed_share_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onShareClick(feed);
                }
            });

            holder.feed_like_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onLikeClick(position);
                }
            });

            holder.feed_comment_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onCommentClick(position);
                }
            });

            holder.load_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onLoadMoreClick(position);
                }
            });
        }

        // This check sits outside the null check, so tab 2 hides load_more even for a null entry.
        // Other tabs leave its visibility as the layout or a previous bind left it.
        if (tabPos == 2) {
            holder.load_more.setVisibility(View.GONE);
        }
    }

    /**
     * Applies one SRC_IN colour filter, resolved from the colour resource id, to each non-null
     * compound drawable, so the icon's own colours are replaced by a flat tint.
     */
    private void setTextViewDrawableColor(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Parses the timestamp as UTC, with the trailing Z read as a literal, and renders it in the
     * device's default zone as day, month abbreviation, year and 12-hour time. Example: 13:05 UTC
     * on a device at UTC+2 renders as 03:05 PM. A ParseException returns the raw input.
     */
    private String getFormattedDate(String dateTime) {

        String getLastUpdatedTime = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
        Log.d("TimeZone:::", "" + TimeZone.getDefault());
        targetFormat.setTimeZone(TimeZone.getDefault());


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
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }
}
