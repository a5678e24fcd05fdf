/*
 * Shows one feed post, rebuilt from a serialized Feed kept in the "amPref" preferences, together
 * with its answers fetched from the server. onCreate binds the views and fills them through
 * updateViews. When a feed exists, it also queues the answers request, whose response fills the
 * shared data list behind a CommentAdapter. A like on the post or on an answer flips the vote
 * locally and sends a GET to the like endpoint, and the post's own like redraws the header on
 * success. Answering writes the chosen feed back to preferences and opens PostQuestionsScreen, and
 * back navigation opens PostQuestionListScreen; both finish this screen.
 */
package com.ralvavio.ambulancemanager.activities;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.CommentAdapter;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.pojos.Feed;
import com.google.gson.Gson;
import com.plumillonforge.android.chipview.ChipView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PostDetailsScreen extends AppCompatActivity implements CommentAdapter.itemClickListner{

    private static final String TAG = PostDetailsScreen.class.getSimpleName();
    private RequestQueue mRequestQueue;
    ChipView chipsInput;
    TextView write_answer_tv,feed_last_updated_time,feed_comment_count;
    TextView report_issue_tv,feed_like_count,feed_bookmark_tv,feed_share_tv;
    TextView feed_title_tv,page_title_tv,feed_description_tv,feed_people_description_tv;
    /**
     * Answers from the last answers response; adapter positions passed to askQuestionClick and
     * onLikeClick(int) index into this list.
     */
    List<Feed> data;
    /**
     * Post shown in the header, rebuilt from preferences in onCreate; null when nothing could be
     * rebuilt.
     */
    Feed feed;
    RecyclerView recyclerView;
    /**
     * Shared by both requests; progressDismiss sets it back to null so the next request can create
     * a new one.
     */
    private Dialog progressDialog = null;
    private SharedPreferences pref;
    ProgressBar pregress_bar_fd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.post_details_layout);
        // Mode 0 is private mode; loadPostFragment stores the feed in this same file for the next
        // screen.
        pref = getSharedPreferences("amPref", 0);
         mRequestQueue = EMT.getInstance().getRequestQueue();

        report_issue_tv = findViewById(R.id.report_issue_tv);
        page_title_tv = findViewById(R.id.page_title_tv);
        write_answer_tv = findViewById(R.id.write_answer_tv);
        feed_last_updated_time = findViewById(R.id.feed_last_updated_time);
        feed_title_tv = findViewById(R.id.feed_title_tv);
        feed_description_tv = findViewById(R.id.feed_description_tv);
        feed_people_description_tv = findViewById(R.id.feed_people_description_tv);
        feed_comment_count = findViewById(R.id.feed_comment_count);
        feed_like_count = findViewById(R.id.feed_like_count);
        feed_bookmark_tv = findViewById(R.id.feed_bookmark_tv);
        feed_bookmark_tv.setVisibility(View.INVISIBLE);
        feed_share_tv = findViewById(R.id.feed_share_tv);
        AppUtil.setVectorForPreLollipop(feed_share_tv,R.drawable.ic_share, PostDetailsScreen.this,0);
        chipsInput = findViewById(R.id.chipview);
        recyclerView = findViewById(R.id.comment_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

       
        pregress_bar_fd = findViewById(R.id.pregress_bar_fd);

        feed_share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              shareClick();
            }
        });

        feed_comment_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentClick();
            }
        });

        feed_like_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLikeClick();
            }
        });

        // The view filling and the answers load below both depend on this feed and are skipped
        // when it is null.
        feed = Feed.create(pref.getString("feed_fata",null));
        if(feed!=null)
            updateViews(feed);

        ImageView com_back = findViewById(R.id.comment_back);
        com_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // updateRecycleView reads feed.getId(), so it is called only when a feed exists.
        if(feed!=null)
            updateRecycleView();
     }

    private void updateViews(Feed feed) {
        if(feed!=null){

            // Concatenating with an empty string turns a null subject into the text null instead
            // of throwing.
            page_title_tv.setText(""+feed.getSubject());
            write_answer_tv.setText("");
            feed_last_updated_time.setText(AppUtil.getFormattedDate(feed.getLastUpdateTime()));
            feed_title_tv.setText(""+feed.getSubject());
            // On N and later the message is rendered through Html.fromHtml in legacy mode; older
            // versions use the single-argument Html.fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                feed_description_tv.setText(Html.fromHtml(""+feed.getMessage(), Html.FROM_HTML_MODE_LEGACY));
            }else {
                feed_description_tv.setText(Html.fromHtml(""+feed.getMessage()));
            }

            feed_people_description_tv.setText(getString(R.string.asked_by)+" "+feed.getAuthorDisplayName());

            // Zero counts show as blank text: 0 answers leaves the label empty, while 3 shows 3.
            if(feed.getAnswerCount()>0)
                feed_comment_count.setText(""+feed.getAnswerCount());
            else feed_comment_count.setText("");

            if(feed.getVotes()>0)
                feed_like_count.setText(""+feed.getVotes());
            else feed_like_count.setText("");

            // The thumbs-up icon shows whether the current user has voted.
            if (feed.getVoted()) {
                feed_like_count.setCompoundDrawablesWithIntrinsicBounds(feed_like_count.getContext().getResources().getDrawable(R.drawable.ic_thumbsup_selected), null, null, null);
            } else {
                feed_like_count.setCompoundDrawablesWithIntrinsicBounds(feed_like_count.getContext().getResources().getDrawable(R.drawable.thumbsup), null, null, null);
            }
           report_issue_tv.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
               }
           });
        }
    }

    /**
     * Shares a plain-text recommendation of the app through the system chooser; any exception from
     * starting it is ignored.
     */
    public  void shareClick(){
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "G1 - Manager");

            String shareMessage= "\nLet me recommend you this application\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.ralvavio.ambulancemanager&hl=en"+"\n\n";

            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(sendIntent, "choose one"));

        } catch(Exception e) {
        }
    }

    /**
     * Both branches open the answer screen in comment mode with the current feed.
     */
    private void commentClick(){
        if(feed!=null){
            if(feed.getAnswerCount()>0){
                feed.setAnswerCount(feed.getAnswerCount());
                loadPostFragment(true,feed);
            }
            else  loadPostFragment(true,feed);
        }
    }

    private void updateRecycleView(){
        // Requests the answers for this post by its id; when offline, only a toast is shown.
        String url = BuildConfig.SERVER_URL + "/rest/post/answers"+"?postId="+feed.getId();
        if (AppUtil.isOnline(this)) {
            mRequestQueue.add(getAnsList(url, feed));
        } else {
            AppUtil.showToast(this, getString(R.string.network_error));
        }
    }

    /**
     * Flips the header post's vote locally, then reports it to the like endpoint; the views redraw
     * only when the server answers, in sendLikePost. For example, 3 votes not voted becomes 4
     * voted, and 0 votes voted stays 0 and becomes not voted.
     */
    private  void  onLikeClick(){
        if(feed==null){
            return;
        }
        if (feed.getVoted()) {
            feed.setVotes(feed.getVotes() > 0 ? feed.getVotes() - 1 : 0);
        } else {
            feed.setVotes(feed.getVotes() > 0 ? feed.getVotes() + 1 : 1);
        }
        feed.setVoted(!feed.getVoted());
        String url = BuildConfig.SERVER_URL + "/rest/post/like" + "?id=" + feed.getId();
        if (AppUtil.isOnline(this)) {
            mRequestQueue.add(sendLikePost(url, feed, true));
        } else {
            AppUtil.showToast(this, getString(R.string.network_error));
        }
    }

    /**
     * Stores the comment-mode flag and the serialized feed, then starts PostQuestionsScreen, which
     * reads them from the same preferences. apply updates the in-memory values at once, so the new
     * screen sees them even before the disk write finishes; this screen then finishes.
     */
    private void loadPostFragment(boolean fromFeeedDetails, Feed feed){
        List<Feed> data = new ArrayList<>();
        data.add(feed);

        Intent intent = new Intent(this,PostQuestionsScreen.class);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("is_post_comment",fromFeeedDetails);
        if(feed!=null)
            editor.putString("feed_fata",feed.serialize());
        editor.apply();
        startActivity(intent);
        finish();
    }

    /**
     * Replaces data with an empty list before the request, so the list holds only this response's
     * items; the request is returned for the caller to queue.
     */
    private StringRequest getAnsList(String url, Feed feed) {
        data = new ArrayList<>();
        if (progressDialog == null) {
            progressDialog = CommonUtils.showProgressDialog(this);
        }
        Log.d(TAG, "getOpenBloodRequestedList url = " + url);
        StringRequest getCount = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                Log.d(TAG, "getOpenBloodRequestedList response = " + res);
                progressDismiss();
                try {

                    // Gson maps each element onto Feed; any parse failure is caught and printed,
                    // and the adapter is left as it was.
                    List<Feed> items = Arrays.asList(new Gson().fromJson(res, Feed[].class));
                    Log.e(TAG, ""+items.size());
                    data.addAll(items);

                    // A new adapter is set on each response, with this activity as its click
                    // listener.
                    recyclerView.setAdapter(new CommentAdapter(PostDetailsScreen.this,data,false, PostDetailsScreen.this));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error responsecode - " + error.getMessage());
                progressDismiss();
                // An error closes the progress dialog and shows a dialog built from the
                // VolleyError.
                AppUtil.showErrorDialog(PostDetailsScreen.this,error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Login headers are sent with every request on this screen.
                return CommonUtils.getLoginHeader();
            }
        };
        // 30-second timeout with Volley's default retry count and backoff multiplier.
        getCount.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return getCount;
    }

    /**
     * showProgress is true for the post's own like: it shows the dialog and redraws the header on
     * success. Answer likes pass false, so no dialog is created and no views are redrawn here.
     */
    private StringRequest sendLikePost(String url, final Feed feed, final boolean showProgress) {
        if (progressDialog == null && showProgress) {
            progressDialog = CommonUtils.showProgressDialog(this);
        }
        Log.d(TAG, "getOpenBloodRequestedList url = " + url);
        StringRequest getCount = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                Log.d(TAG, "getOpenBloodRequestedList response = " + res);
                progressDismiss();
                if (showProgress)
                    updateViews(feed);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error responsecode - " + error.getMessage());
                // On failure only the dialog is closed; the local vote change made before sending
                // stays in place.
                progressDismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return CommonUtils.getLoginHeader();
            }
        };
        getCount.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return getCount;
    }

    @Override
    protected void onDestroy() {
        // Dismisses any dialog still showing so its window does not outlive the activity.
        progressDismiss();
        super.onDestroy();
    }

    /**
     * The field is set to null only after a showing dialog has been dismissed.
     */
    private void progressDismiss() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void askQuestionClick(int resID) {
        // resID is the adapter position, used to pick the answer from data.
        Feed feed = data.get(resID);

        if(feed!=null)
            loadPostFragment(true,feed);
    }

    @Override
    public void onLikeClick(int resID) {
        // Applies the same local vote flip as the post's own like to the answer at this position;
        // the request is sent without the dialog or a redraw.
        final Feed feed = data.get(resID);
        if (feed.getVoted()) {
            feed.setVotes(feed.getVotes() > 0 ? feed.getVotes() - 1 : 0);
        } else {
            feed.setVotes(feed.getVotes() > 0 ? feed.getVotes() + 1 : 1);
        }
        feed.setVoted(!feed.getVoted());
        String url = BuildConfig.SERVER_URL + "/rest/post/like" + "?id=" + feed.getId();
        if (AppUtil.isOnline(this)) {
            mRequestQueue.add(sendLikePost(url, feed, false));
        } else {
            AppUtil.showToast(this, getString(R.string.network_error));
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens the question list screen and finishes this one, instead of returning
        // to the previous screen.
        Intent intent = new Intent(this,PostQuestionListScreen.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClickResult(int position) {

    }
}
