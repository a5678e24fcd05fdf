/*
 * Shows the list returned by the post list endpoint with isMyQuestions=true, newest first, and
 * routes taps on it to other screens. onCreate sets up the RecyclerView and queues getMyQuestions.
 * Its response is parsed with Gson into Feed objects, sorted by updateDataForFeeds and shown;
 * otherwise the empty-state text is shown instead. Adapter callbacks use their position directly
 * as an index into the data field, so data must stay in the adapter's order. Screens opened from
 * here get the chosen Feed through the "amPref" SharedPreferences rather than Intent extras, and
 * this activity finishes itself each time it navigates away.
 */
package com.ralvavio.ambulancemanager.activities;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.adapters.FeedAdapter;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.pojos.Feed;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PostQuestionListScreen extends AppCompatActivity implements FeedAdapter.itemClickListner {

    private static final String TAG = BloodRequestListScreen.class.getSimpleName();
    /**
     * Backing list for the click, like and comment callbacks; positions passed in by FeedAdapter
     * are used directly as indexes into it.
     */
    List<Feed> data;
    FeedAdapter feedAdapter;
    private RecyclerView mRecyclerView;
    private RequestQueue mRequestQueue;
    private SharedPreferences pref;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Shared by getMyQuestions and sendLikePost. A dialog is only created while this is null, and
     * progressDismiss sets it back to null, so one dialog at most is tracked at a time.
     */
    private Dialog progressDialog = null;
    private TextView tv_no_posts;
    private FloatingActionButton post_question_fab;
    /**
     * Never changed on this screen; it is handed as is to every FeedAdapter created here.
     */
    int position=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_questions_list);
        data = new ArrayList<Feed>();
        pref = this.getSharedPreferences("amPref", MODE_PRIVATE);
        mRequestQueue = EMT.getInstance().getRequestQueue();

        mRecyclerView = findViewById(R.id.myquestions_recyclerView);
        tv_no_posts = findViewById(R.id.tv_no_posts);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        int spacing =
                getResources().getDimensionPixelOffset(R.dimen.chip_horizontal_margin);
        int spacingVertical =
                getResources().getDimensionPixelOffset(R.dimen.chip_vertical_margin);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(spacing, spacingVertical));
        // The adapter starts on the empty data list; updateDataForFeeds installs a new adapter
        // once the server responds.
        feedAdapter = new FeedAdapter(data, PostQuestionListScreen.this, position);
        mRecyclerView.setAdapter(feedAdapter);
        feedAdapter.notifyDataSetChanged();

        // Offline, nothing is requested, so the list stays empty and the empty-state view keeps
        // whatever visibility the layout gives it.
        if (AppUtil.isOnline(getApplicationContext())) {
            mRequestQueue.add(getMyQuestions());
        } else {
            AppUtil.showToast(getApplicationContext(), getString(R.string.network_error));
        }

        post_question_fab = findViewById(R.id.post_question_fab);
        post_question_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false selects the new-question mode of PostQuestionsScreen; no feed is saved, so
                // any earlier "feed_fata" value stays in the preferences.
                loadPostFragment(false,null);
            }
        });
    }

    private StringRequest getMyQuestions() {
        // Replaces the data field with a new list, so the adapter from onCreate keeps the old one;
        // updateDataForFeeds later fills this new list and installs a matching adapter.
        data = new ArrayList<>();
        if (progressDialog == null) {
            progressDialog = CommonUtils.showProgressDialog(PostQuestionListScreen.this);
        }

        String requestListUrl = BuildConfig.SERVER_URL + "/rest/post/list?forumId=" + getResources().getString(R.string.forumId) + "&isMyQuestions=true";
        Log.d(TAG, "getOpenBloodRequestedList url = " + requestListUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, requestListUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.d(TAG, "getOpenBloodRequestedList response = " + response);

                        List<Feed> feedsList = new ArrayList<>();
                        progressDismiss();
                        // A null or empty body, or the literal text "No Posts Found" in any letter
                        // case, counts as no posts and goes straight to the empty state.
                        if (response != null && response.length() != 0 && !response.equalsIgnoreCase("No Posts Found")) {
                            try {

                                final Gson gson = new Gson();
                                // If parsing throws, the empty-state text is shown instead of
                                // the list.
                                Feed[] feeds = gson.fromJson(response, Feed[].class);
                                feedsList = Arrays.asList(feeds);
                                Log.e(TAG, "" + feedsList.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                                tv_no_posts.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                return;
                            }
                            tv_no_posts.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            updateRecylerView(feedsList);

                        }else{
                            tv_no_posts.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Error responsecode - " + error.getMessage());
                        progressDismiss();
                        tv_no_posts.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return CommonUtils.getLoginHeader();
            }
        };
        // A 30000 ms initial timeout with one retry, so a request is sent at most twice before
        // onErrorResponse runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        return stringRequest;
    }

    @Override
    protected void onDestroy() {
        progressDismiss();
        super.onDestroy();
    }

    /**
     * Called from both response paths and from onDestroy; it does nothing when no dialog is
     * showing.
     */
    private void progressDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void updateRecylerView(List<Feed> feedData) {
        Log.d(TAG, "got Feed Data from server" + feedData.size());
        updateDataForFeeds(feedData);
    }

    /**
     * Sorting by id descending turns ids 7, 12 and 3 into 12, 7, 3. The same sorted list both
     * refills data and backs the new adapter, which keeps click positions aligned.
     */
    private void updateDataForFeeds(List<Feed> feedData){
        // newest first; clicks index into data, so it must follow the adapter's order
        Collections.sort(feedData, new Comparator<Feed>() {
            @Override
            public int compare(Feed feed, Feed t1) {
                return Double.compare(t1.getId(),feed.getId());
            }
        });
        // clear and addAll copy the sorted elements into data; the adapter below receives feedData
        // itself, not data.
        this.data.clear();
        this.data.addAll(feedData);
        if(feedAdapter != null){
            feedAdapter = new FeedAdapter(feedData,this,position);
            mRecyclerView.setAdapter(feedAdapter);
            feedAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onBackPressed() {
        // Back always opens RalvaVioActivity and finishes, so this screen is not left on the
        // stack.
        startActivity(new Intent(this, RalvaVioActivity.class));
        finish();
    }

    @Override
    public void onRecyclerItemClick(int position) {
        loadFragmentDetails(data.get(position));
    }

    @Override
    public void onLikeClick(int position) {
        // The vote is toggled locally before any request. Votes 3 with voted true becomes 2 with
        // voted false, and votes 0 with voted false becomes 1 with voted true. The count never
        // drops below 0.
        Feed feed = data.get(position);
        if(feed.getVoted()){
            feed.setVotes(feed.getVotes()>0 ?feed.getVotes()-1:0);
        }else{
            feed.setVotes(feed.getVotes()>0?feed.getVotes()+1:1);
        }
        feed.setVoted(!feed.getVoted());
        this.data.set(position,feed);
        // The same like URL is requested in both directions, with the post id as its only
        // parameter.
        String url = BuildConfig.SERVER_URL + "/rest/post/like?id="+feed.getId();
        if (AppUtil.isOnline(PostQuestionListScreen.this)) {
            mRequestQueue.add(sendLikePost(url));
        } else {
            AppUtil.showToast(this,getString(R.string.network_error));
        }
        // The row is redrawn with the new count even when offline and no request was sent.
        feedAdapter.notifyItemChanged(position);
    }

    @Override
    public void onShareClick(Feed feed) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "G1 - Manager");
            // The shared text is the post subject, then a fixed recommendation line, then the
            // store listing link.
            String shareBody = feed.getSubject() + "\nLet me recommend you this application\n\n";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody+"https://play.google.com/store/apps/details?id=com.ralvavio.ambulancemanager&hl=en\n\n");
            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } catch (Exception e) {

        }
    }

    @Override
    public void onBookMarkClick(int position) {

    }

    @Override
    public void onCommentClick(int position) {
        Feed feed = data.get(position);
        feed.setAnswerCount(feed.getAnswerCount());
        this.data.set(position,feed);
        // Opens PostQuestionsScreen in comment mode, with this feed saved for it to read back.
        loadPostFragment(true,feed);
        feedAdapter.notifyItemChanged(position);
    }

    @Override
    public void onLoadMoreClick(int position) {

    }

    /**
     * Hands the feed to PostDetailsScreen by serializing it into the "feed_fata" preference; with
     * a null feed the earlier value is left in place. The screen then finishes, so it is rebuilt
     * and reloaded when it is next started.
     */
    private void loadFragmentDetails(Feed feed) {
        Intent PostDetailsScreen = new Intent(this,PostDetailsScreen.class);
        SharedPreferences.Editor editor = pref.edit();
        if(feed != null) {
            editor.putString("feed_fata", feed.serialize());
        }
        editor.apply();
        startActivity(PostDetailsScreen);
        finish();
    }

    /**
     * Writes is_post_comment and, when present, the serialized feed before starting
     * PostQuestionsScreen, which reads both in its onCreate. apply() runs before startActivity, so
     * the new values are already in the in-memory preferences.
     */
    private void loadPostFragment(boolean isComment,Feed feed) {
        List<Feed> data = new ArrayList<>();
        data.add(feed);
        Intent PostDetailsScreen = new Intent(this,PostQuestionsScreen.class);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("is_post_comment",isComment);
        if(feed != null) {
            editor.putString("feed_fata", feed.serialize());
        }
        editor.apply();
        startActivity(PostDetailsScreen);
        finish();
    }

    /**
     * Shows the shared progress dialog and builds an authenticated GET. The response body is only
     * logged, and both outcomes just dismiss the dialog.
     */
    private StringRequest sendLikePost(String requestListUrl) {

        if (progressDialog == null) {
            progressDialog = CommonUtils.showProgressDialog(this);
        }

        Log.d(TAG, "getOpenBloodRequestedList url = " + requestListUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, requestListUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "getOpenBloodRequestedList response = " + response);

                        progressDismiss();

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Error responsecode - " + error.getMessage());
                        progressDismiss();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return CommonUtils.getLoginHeader();
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        return stringRequest;
    }

    @Override
    public void onTagClick(String tag) {

    }
}
