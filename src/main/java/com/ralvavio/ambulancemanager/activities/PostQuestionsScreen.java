/*
 * Lets the user either post a new question or answer an existing one, and picks the mode from the
 * "is_post_comment" preference that PostQuestionListScreen writes before starting it. In comment
 * mode, the question header and the answer's target come from the Feed serialized under
 * "feed_fata". In question mode, the title, description and link fields are validated and sent in
 * a multipart request, from the same map that holds any picked image's path. Both requests go
 * through AppVolley with this activity as the ApiCallBack, tagged 108 for answers and 109 for
 * questions. After a successful post, or on back, the list screen is started again and this one
 * finishes.
 */
package com.ralvavio.ambulancemanager.activities;

import com.ralvavio.ambulancemanager.BuildConfig;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ralvavio.ambulancemanager.R;
import com.ralvavio.ambulancemanager.application.EMT;
import com.ralvavio.ambulancemanager.helpers.ApiCallBack;
import com.ralvavio.ambulancemanager.helpers.AppHelper;
import com.ralvavio.ambulancemanager.helpers.AppUtil;
import com.ralvavio.ambulancemanager.helpers.AppVolley;
import com.ralvavio.ambulancemanager.helpers.CommonUtils;
import com.ralvavio.ambulancemanager.helpers.VolleyMultipartRequest;
import com.ralvavio.ambulancemanager.pojos.Feed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PostQuestionsScreen extends AppCompatActivity implements ApiCallBack {

    private static final String TAG = PostQuestionsScreen.class.getSimpleName();
    /**
     * Request codes for pickImage: 1 for the pre-API-19 content chooser and 2 for
     * ACTION_OPEN_DOCUMENT. onActivityResult tells the two paths apart by them.
     */
    public static final int GALLERY_INTENT_CALLED = 1;
    public static final int GALLERY_KITKAT_INTENT_CALLED = 2;
    EditText post_title_ET, post_description_ET, post_article_ET;
    LinearLayout post_comment_layout,post_question_layout;
    TextView question_title;
    TextView question_description;
    TextView question_profile_description;
    TextView switchUserName;
    EditText question_comment;
    ProgressBar question_progressbar;
    TextView add_attachment_tv;
    TextView post_anonymous_tv;
    ImageView post_image_view;
    private ImageView comment_back;
    /**
     * Kept as a field so that a picked image's "path" entry is still here when
     * sendNewQuestionToServer adds the text fields and passes the whole map on. The answer request
     * builds its own map and never carries it.
     */
    Map<String, String> params = new HashMap<>();
    private RequestQueue mRequestQueue;
    private SharedPreferences pref;
    private TextView page_title_tv;
    private Button write_answer_tv;
    private Dialog progressDialog = null;
    /**
     * Read once, at the end of onCreate; the submit button checks it on each tap to choose between
     * answering and posting.
     */
    boolean isComment = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_questions_layout);

        pref = this.getSharedPreferences("amPref", MODE_PRIVATE);
        mRequestQueue = EMT.getInstance().getRequestQueue();
        page_title_tv = findViewById(R.id.page_title_tv);
        post_title_ET = findViewById(R.id.post_title_ET);
        post_description_ET = findViewById(R.id.post_description_ET);
        post_article_ET = findViewById(R.id.post_extrnalarticle_link);

        post_comment_layout = findViewById(R.id.post_comment_layout);
        question_title = findViewById(R.id.question_title);
        question_description = findViewById(R.id.question_description);
        question_profile_description = findViewById(R.id.question_profile_description);
        question_comment = findViewById(R.id.question_comment);
        question_progressbar = findViewById(R.id.question_progressbar);
        post_question_layout = findViewById(R.id.post_question_layout);

        add_attachment_tv = findViewById(R.id.add_attachment_tv);
        AppUtil.setVectorForPreLollipop(add_attachment_tv, R.drawable.ic_pin, PostQuestionsScreen.this, 0);
        post_anonymous_tv = findViewById(R.id.post_anonymous_tv);
        AppUtil.setVectorForPreLollipop(post_anonymous_tv, R.drawable.ic_circle_community, PostQuestionsScreen.this, 0);

        post_image_view = findViewById(R.id.post_image_view);
        write_answer_tv = findViewById(R.id.write_answer_tv);


        add_attachment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23, the storage read permission is checked at tap time. If it is
                // missing, a request is made with code 111, and only a later tap with the
                // permission granted opens the picker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("IN IF:::: ", ":::::");
                    if (ActivityCompat.checkSelfPermission(PostQuestionsScreen.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 111);
                    } else
                        pickImage();
                } else {
                    pickImage();
                }
            }
        });

        write_answer_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline taps only show a toast; nothing is validated or queued.
                if (AppUtil.isOnline(PostQuestionsScreen.this)) {
                    if(isComment){
                        sendCommentForQuestion();
                    }else {
                        sendNewQuestionToServer();
                    }
                } else {
                    AppUtil.showToast(PostQuestionsScreen.this,getString(R.string.offlineMode));
                }

            }
        });

        comment_back = findViewById(R.id.comment_back);
        comment_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Read after all views and listeners are set up, since changeLayoutView uses the views
        // found above.
        isComment = pref.getBoolean("is_post_comment",false);
        changeLayoutView(isComment);
    }

    private void sendCommentForQuestion() {
        // With no saved feed nothing happens, not even validation; the comment text is checked
        // only once a feed exists.
        Feed feed = Feed.create(pref.getString("feed_fata", null));
        if(feed != null){
            String comment = question_comment.getText().toString().trim();
            if(comment.isEmpty()){
                question_comment.setError("Please Enter Comment");
                return;
            }
            AppUtil.hideSoftKeyboard(PostQuestionsScreen.this,question_comment);
            Map<String, String> params = new HashMap<>();
            // postId comes from the saved feed's id; the message is trimmed and then passed
            // through convertStringToUTF8.
            params.put("postId",feed.getId()+"");
            params.put("message",AppUtil.convertStringToUTF8(comment));

            // Unlike a new question, no progress dialog is shown for this request;
            // dismissProgressDialog in the callbacks does nothing when there is none.
            StringRequest smr = AppVolley.RequestAPICall(PostQuestionsScreen.this, BuildConfig.SERVER_URL + "/rest/post/addAnswer", 1, this
                    , 108, params);
            mRequestQueue.add(smr);
        }

    }

    private void changeLayoutView(boolean isComment){

        if(isComment){
            post_comment_layout.setVisibility(View.VISIBLE);
            post_question_layout.setVisibility(View.GONE);
            page_title_tv.setText(getString(R.string.question));
            write_answer_tv.setText(getString(R.string.submit));
            // The question header is filled only in comment mode, from the saved feed.
            updateViews();
        }else{
            post_question_layout.setVisibility(View.VISIBLE);
            post_comment_layout.setVisibility(View.GONE);
            page_title_tv.setText(getString(R.string.ask_a_question));
            write_answer_tv.setText(getString(R.string.title_post));
        }

    }

    private void updateViews() {

        Feed feed = Feed.create(pref.getString("feed_fata", null));
        if(feed != null){
            question_title.setText(feed.getSubject()+"");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                question_description.setText(feed.getMessage());
            }
            else {
                question_description.setText(feed.getMessage());
            }
            // The author line is the asked_by string, a space, and the author's display name.
            question_profile_description.setText(getString(R.string.asked_by)+" "+feed.getAuthorDisplayName());
        }

    }

    private void sendNewQuestionToServer() {

        String title = post_title_ET.getText().toString().trim();
        String description = post_description_ET.getText().toString().trim();
        String extrnalArticle = post_article_ET.getText().toString().trim();
        // Checks stop at the first empty field, title before description, and that field gets the
        // message as both error and hint. The link field may be empty.
        if (title.isEmpty()) {
            post_title_ET.setError("Please Enter Title");
            post_title_ET.setHint("Please Enter Title");
            return;
        }
        if (description.isEmpty()) {
            post_description_ET.setError("Please Enter Description");
            post_description_ET.setHint("Please Enter Description");
            return;
        }

        // The text values go into the shared params map, so an image "path" put there by
        // onActivityResult goes with them. On a later tap the same keys are simply overwritten.
        params.put("sponsorType", "1");
        params.put("subject", ""+AppUtil.convertStringToUTF8(title));
        params.put("message", ""+AppUtil.convertStringToUTF8(description));
        params.put("learnMore", ""+AppUtil.convertStringToUTF8(extrnalArticle));
        AppUtil.hideSoftKeyboard(this, post_description_ET);
        if (progressDialog == null) {
            progressDialog = CommonUtils.showProgressDialog(PostQuestionsScreen.this);
        }
        VolleyMultipartRequest smr = AppVolley.RequestMultiPartAPICall(this, BuildConfig.SERVER_URL + "/rest/post/save",
                1, this, 109, params);
        mRequestQueue.add(smr);
    }

    private void pickImage() {
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);

            startActivityForResult(Intent.createChooser(intent, "choose File to Upload"),
                    GALLERY_INTENT_CALLED);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, GALLERY_KITKAT_INTENT_CALLED);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or a result without an Intent, leaves params and the preview
        // untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == GALLERY_INTENT_CALLED) {
            String path = AppHelper.getPath(this, data.getData());
            params.put("path", path);
            setImage(data);
        } else if (requestCode == GALLERY_KITKAT_INTENT_CALLED) {

            Uri uri = data.getData();
            // Only the read and write grant bits from the result are kept, and they are taken as
            // persistable so the URI stays readable after this activity ends.
            final int takeFlags = data.getFlags()
                    & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (Build.VERSION.SDK_INT >= 19) {
                getContentResolver().takePersistableUriPermission(uri, takeFlags);
            }
            // The resolved path replaces any earlier "path", so only the last picked image is
            // kept.
            String path = AppHelper.getPath(this, uri);
            params.put("path", path);
            setImage(data);
        }
    }

    private void setImage(Intent data) {
        Uri uri = data.getData();
        Bitmap bitmap = null;
        try {
            // Decodes the full image for the preview. If reading fails, the view keeps its earlier
            // state, and the path already stored in params stays.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            post_image_view.setVisibility(View.VISIBLE);
            post_image_view.setImageBitmap(bitmap);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the field only while the dialog is showing.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onSuccessResponse(String response, int apiRequestType) {
        dismissProgressDialog();

        // 109 and 108 are the tags passed to AppVolley in sendNewQuestionToServer and
        // sendCommentForQuestion; any other tag only dismisses the dialog. A null response shows
        // nothing and stays on this screen.
        if (109 == apiRequestType) {
            if (response != null) {
                try {
                    Toast.makeText(PostQuestionsScreen.this, "Question Posted successfully..!", Toast.LENGTH_LONG).show();
                    // This calls the overridden onBackPressed below, so a success lands on a newly
                    // started PostQuestionListScreen.
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if (108 == apiRequestType) {
            if (response != null) {
                try {

                    Toast.makeText(PostQuestionsScreen.this, "Comment Posted successfully..!", Toast.LENGTH_LONG).show();
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }

    @Override
    public void onFailureResponse(VolleyError error, int req_currRetryType) {
        dismissProgressDialog();

        // A 403 status shows the not-authorized toast. Any other failure only dismisses the
        // dialog, so the entered text remains for another try.
        if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
            AppUtil.showToast(this, "You are not authorized for this action! ");
        } else if (error.networkResponse != null) {
            int code = error.networkResponse.statusCode;
        }
    }

    @Override
    public void onBackPressed() {

        // Starting the list screen anew, rather than only finishing, makes it load the list again
        // in its onCreate.
        startActivity(new Intent(this, PostQuestionListScreen.class));
        finish();
    }

}
