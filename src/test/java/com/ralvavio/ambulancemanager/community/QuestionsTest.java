/*
 * Covers the community question feed: the signed-in user's questions listed, liked and shared; a
 * new question asked with an image; and a question opened so its answers can be liked and a new
 * answer posted. Likes are checked on the backend through likedBy, which scans a post's voters
 * array. Shown counts are read at once, while the backend records are polled for up to five
 * seconds.
 */
package com.ralvavio.ambulancemanager.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvavio.ambulancemanager.activities.PostDetailsScreen;
import com.ralvavio.ambulancemanager.activities.PostQuestionListScreen;
import com.ralvavio.ambulancemanager.activities.PostQuestionsScreen;
import com.ralvavio.ambulancemanager.host.Device;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class QuestionsTest extends CommunityTest {

    private RecyclerView questions() {
        return (RecyclerView) device.view("myquestions_recyclerView");
    }

    /**
     * Returns true when the profile id appears in the voters array of the first post held under
     * that id. get(0) is taken unchecked, so an id with no held post throws instead of returning
     * false.
     */
    private boolean likedBy(long postId, long profileId) {
        for (JsonElement v : held("posts", "id", postId).get(0).getAsJsonArray("voters")) {
            if (v.getAsLong() == profileId) return true;
        }
        return false;
    }

    @Test
    public void myQuestionsAreListedNewestFirstLikedAndShared() {
        openFromDashboard("tile_post_qa");
        assertEquals(List.of("How long is a blood donor deferred after a tattoo?", "Which blood groups can donate to AB+?"),
                column(questions(), "feed_title_tv", 2));
        assertEquals("2", ((android.widget.TextView) cell(questions(), 1, "feed_comment_count")).getText().toString());

        // Liking question 202 raises its shown count to 1 straight away, and profile 502's vote
        // must then reach the backend.
        cell(questions(), 0, "feed_like_count").performClick();
        assertEquals("1", ((android.widget.TextView) cell(questions(), 0, "feed_like_count")).getText().toString());
        assertTrue(Device.pumpUntil(() -> likedBy(202, 502), 5000));

        // Sharing starts a chooser whose wrapped intent is a send action. Its text begins with the
        // question title followed by a newline.
        cell(questions(), 0, "feed_share_tv").performClick();
        Intent chooser = shadowOf(device.top()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("How long is a blood donor deferred after a tattoo?\n"));
    }

    @Test
    public void aQuestionIsAskedWithAnImageThatIsServedBack() throws Exception {
        openFromDashboard("tile_post_qa");
        device.click("post_question_fab");
        assertTrue(device.settle() instanceof PostQuestionsScreen);
        assertEquals("Ask a question", text("page_title_tv"));
        // Saving checks the title first and then the description. Each empty field blocks the post
        // with its own error.
        device.click("write_answer_tv");
        assertEquals("Please Enter Title", error("post_title_ET"));
        device.type("post_title_ET", "Can a diabetic donate blood?");
        device.click("write_answer_tv");
        assertEquals("Please Enter Description", error("post_description_ET"));
        device.type("post_description_ET", "Controlled with tablets.");
        attachImage("add_attachment_tv", new byte[]{9, 8, 7});
        assertEquals(View.VISIBLE, device.view("post_image_view").getVisibility());

        device.click("write_answer_tv");
        // After posting, the list returns with the new question first of three and its description
        // stored as the message. The image is kept as a backend file whose id the post's
        // attachment references.
        assertTrue(device.await(5000) instanceof PostQuestionListScreen);
        assertEquals("Question Posted successfully..!", ShadowToast.getTextOfLatestToast());
        assertEquals("Can a diabetic donate blood?", column(questions(), "feed_title_tv", 3).get(0));
        JsonObject asked = held("posts", "subject", "Can a diabetic donate blood?").get(0);
        assertEquals("Controlled with tablets.", asked.get("message").getAsString());
        String fileId = asked.getAsJsonObject("fileAttachmentVO").get("fileId").getAsString();
        assertArrayEquals(new byte[]{9, 8, 7}, backend.files.get(fileId).content);
        assertEquals(View.VISIBLE, cell(questions(), 0, "feed_image_view").getVisibility());
        // The feed image is downloaded into the cache directory under a name built from the file
        // id. The test therefore waits for that file to exist.
        File downloaded = new File(device.top().getCacheDir(), fileId + ".jpg&moduleType=0");
        assertTrue(Device.pumpUntil(downloaded::exists, 5000));
    }

    @Test
    public void aQuestionIsOpenedWithItsAnswersLikedAndAnswered() {
        openFromDashboard("tile_post_qa");
        // The second row is question 201, and its answers are listed by author. The second answer
        // is post 205.
        cell(questions(), 1, "feed_title_tv").performClick();
        assertTrue(device.settle() instanceof PostDetailsScreen);
        assertEquals("Which blood groups can donate to AB+?", text("page_title_tv"));
        RecyclerView answers = (RecyclerView) device.view("comment_recyclerView");
        assertEquals(List.of("Dr. Kiran Patil", "Dr. Sana Mirza"), column(answers, "comment_user_name_tv", 2));

        cell(answers, 1, "comment_likes_tv").performClick();
        assertTrue(Device.pumpUntil(() -> likedBy(205, 502), 5000));
        // Liking the question itself raises its shown count to 2 and records profile 502 as a
        // voter on post 201.
        device.click("feed_like_count");
        assertTrue(Device.pumpUntil(() -> text("feed_like_count").equals("2"), 5000));
        assertTrue(likedBy(201, 502));

        // The comment count opens the answer form titled with the question. An empty answer is
        // refused before the typed one is posted.
        device.click("feed_comment_count");
        assertTrue(device.settle() instanceof PostQuestionsScreen);
        assertEquals("Which blood groups can donate to AB+?", text("question_title"));
        device.click("write_answer_tv");
        assertEquals("Please Enter Comment", error("question_comment"));
        device.type("question_comment", "O negative red cells suit everyone in an emergency.");
        device.click("write_answer_tv");
        assertTrue(device.await(5000) instanceof PostQuestionListScreen);
        assertEquals("Comment Posted successfully..!", ShadowToast.getTextOfLatestToast());
        // The backend now holds three posts with parent 201. Once the list's two rows are read,
        // the second shows a comment count of 3.
        assertEquals(3, held("posts", "parentId", 201).size());
        column(questions(), "feed_title_tv", 2);
        assertEquals("3", ((android.widget.TextView) cell(questions(), 1, "feed_comment_count")).getText().toString());
    }
}
