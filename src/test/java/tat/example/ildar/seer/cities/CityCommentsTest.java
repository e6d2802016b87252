/*
 * Drives City_Comments_List_Activity, which shows one city message as a header above its comments.
 * Each test takes a fresh place from Board and seeds messages, comments, likes and photos by
 * posting to backend.Backend directly. It then opens the screen with the message id and waits for
 * the header to fill. Assertions read the header views off the activity and build comment rows
 * from the adapter. Changes that go over the network are confirmed by polling the backend until it
 * agrees.
 */
package tat.example.ildar.seer.cities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tat.example.ildar.seer.Open_Image_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TestSupport;
import tat.example.ildar.seer.Wait;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.Other_Profile_Activity;

/** City_Comments_List_Activity: one city message as the header and its comments. */
@RunWith(RobolectricTestRunner.class)
public class CityCommentsTest extends TestSupport {
    City_Comments_List_Activity a;
    String[] at;

    @Before
    public void board() {
        at = Board.place();
        // The names are used by the assertions: Alsu for Board.OTHER, who writes most messages,
        // and Ildar for the signed-in user.
        backend.Backend.user(Board.OTHER).name = "Alsu";
        backend.Backend.user(me()).name = "Ildar";
    }

    /** Opened the way the message board's comment icon opens it; back once the header shows the message. */
    void open(String mid) {
        start(mid);
        // A non-empty header name shows that the message request has answered, not only that
        // loading stopped.
        Wait.until(() -> a.progressBar.getVisibility() != View.VISIBLE && !text(a.nameText).isEmpty());
    }

    /**
     * Used alone where the screen is expected to close itself, since then the header never fills
     * and open would time out.
     */
    void start(String mid) {
        a = launch(City_Comments_List_Activity.class, new Intent().putExtra("server", 1).putExtra("messageid", mid).putExtra("vipstatus", "0"));
    }

    void comments(int count) {
        // Both the row count and loadingMessages must settle, so a next page or a reload has fully
        // landed before rows are read.
        Wait.until(() -> a.adapter.getCount() == count && !a.loadingMessages);
    }

    static String comment(String uid, String mid, String text) throws Exception {
        // Posts straight to the backend and returns the comment_id from the first object of the
        // answer.
        return post("cities/comments/create_comment.php", "user_id", uid, "message_id", mid, "answer_id", "",
                "comment_text", text, "vip_status", "0").getJSONObject(0).getString("comment_id");
    }

    View row(int position) {
        return a.adapter.getView(position, null, a.listView);
    }

    static int commentLikes(String mid) throws Exception {
        // Reads "lc" from the first comment that load_comments returns, so it fits only boards
        // that have a single comment.
        return Board.likes("cities/comments/load_comments.php", "message_id", mid, "lc");
    }

    @Test
    public void headerShowsTheMessageAndAMissingOneClosesTheScreen() throws Exception {
        String mid = Board.message(Board.OTHER, at, "Hello Kazan", "0");
        Board.photo(Board.OTHER, mid);
        comment(me(), mid, "Hi");
        // One comment and one like by me give a reply count and a like count of 1 in the header.
        post("cities/messages/like_message.php", "user_id", me(), "message_id", mid, "vip_status", "0");
        open(mid);
        assertEquals("Alsu", text(a.nameText));
        assertEquals("Hello Kazan", text(a.body));
        assertEquals("1", text(a.likeCountText));
        assertEquals("1", text(a.replyCountView));
        assertTrue(text(a.timeText).startsWith(a.getString(R.string.today)));
        assertEquals(View.VISIBLE, a.photo.getVisibility());
        // Ends this screen before a second one is launched in the same test.
        controller.pause().stop().destroy();

        // No message has this id, so the header never fills and the screen must close with the
        // not-found toast.
        start("999999");
        Wait.until(() -> a.isFinishing());
        assertEquals(a.getString(R.string.this_message_was_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replyButtonClosesTheScreen() throws Exception {
        open(Board.message(Board.OTHER, at, "Bye", "0"));
        // The reply button finishes the screen at once, with no request to wait for.
        a.reply.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void commentsNewestOnTopAndMorePagesOnScroll() throws Exception {
        String mid = Board.message(Board.OTHER, at, "Busy", "0");
        // 35 comments by Board.OTHER, numbered in the order they were created.
        for (int i = 1; i <= 35; i++) comment(Board.OTHER, mid, "Comment " + i);
        open(mid);
        // The first page holds 30 comments, newest first: row 0 is Comment 35, and index 29 is
        // Comment 35 - 29 = 6.
        comments(30);
        View top = row(0);
        assertEquals("Comment 35", text(top.findViewById(R.id.comment_text)));
        assertEquals("Alsu", text(top.findViewById(R.id.user_name_comment)));
        assertEquals("Comment 6", ((City_Comments_List_Activity.CommentItem) City_Comments_List_Activity.commentList.get(29)).text);
        // Selecting row 20 nears the end of the list and fetches the remaining 5, which ends with
        // Comment 1 at index 34.
        a.listView.setSelection(20);
        comments(35);
        assertEquals("Comment 1", ((City_Comments_List_Activity.CommentItem) City_Comments_List_Activity.commentList.get(34)).text);
    }

    @Test
    public void writeACommentAfterSignInAndTerms() throws Exception {
        String mid = Board.message(Board.OTHER, at, "Ask me", "0");
        open(mid);
        // Without an account, the write icon shows a dialog whose positive button leads to
        // My_Profile_Activity.
        a.imageClose.performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.idle();
        assertEquals(My_Profile_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        signIn();
        controller.pause().resume();
        a.imageClose.performClick();
        AlertDialog terms = dialog();
        // Accepting while the box is unchecked only shows the checkbox warning toast and leaves
        // the terms dialog up.
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.idle();
        assertEquals(a.getString(R.string.str_attention_checkbox), ShadowToast.getTextOfLatestToast());
        ((CheckBox) terms.findViewById(R.id.checkboxTermsOfUse)).setChecked(true);
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(terms.isShowing());

        // An empty comment is not sent.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.idle();
        // The write icon is tapped again to get a new dialog to fill in.
        a.imageClose.performClick();
        AlertDialog write = dialog();
        ((EditText) write.findViewById(R.id.writeComment)).setText("Nice place");
        write.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One row shows that the comment was sent and the list reloaded; as the newest comment it
        // sits at row 0.
        comments(1);
        assertEquals(a.getString(R.string.sent), ShadowToast.getTextOfLatestToast());
        assertEquals("Nice place", text(row(0).findViewById(R.id.comment_text)));
        assertEquals("Ildar", text(row(0).findViewById(R.id.user_name_comment)));
    }

    @Test
    public void likeAndUnlikeTheMessage() throws Exception {
        String mid = Board.message(Board.OTHER, at, "Like me", "0");
        open(mid);
        // The count changes on the tap itself; the backend catches up later, which the wait checks
        // along with mesIdLike holding one entry.
        a.likeImage.performClick();
        assertEquals("1", text(a.likeCountText));
        Wait.until(() -> CityMessagesTest.likes(mid) == 1 && a.mesIdLike != null && a.mesIdLike.length == 1);
        a.likeImage.performClick();
        // Unliking blanks the count text rather than showing 0.
        assertEquals("", text(a.likeCountText));
        Wait.until(() -> CityMessagesTest.likes(mid) == 0);
    }

    @Test
    public void likeAndUnlikeAComment() throws Exception {
        String mid = Board.message(Board.OTHER, at, "Talk", "0");
        comment(Board.OTHER, mid, "Like me");
        open(mid);
        comments(1);
        View row = row(0);
        // In this row layout, reply_to_comment_button is the like control: tapping it changes
        // like_coms.
        row.findViewById(R.id.reply_to_comment_button).performClick();
        assertEquals("1", text(row.findViewById(R.id.like_coms)));
        // commentLikes works here because this board has only the one comment.
        Wait.until(() -> commentLikes(mid) == 1 && a.comIdLike != null && a.comIdLike.length == 1);
        row.findViewById(R.id.reply_to_comment_button).performClick();
        assertEquals("", text(row.findViewById(R.id.like_coms)));
        Wait.until(() -> commentLikes(mid) == 0);
    }

    @Test
    public void messageOptionsDeleteMineOrReportAndBlockTheAuthor() throws Exception {
        String other = Board.message(Board.OTHER, at, "Rude", "0");
        open(other);
        // inReply opens the message's options menu; for someone else's message item 0 reports and
        // item 1 blocks or unblocks the author.
        a.inReply.performClick();
        choose(0);
        untilToast(R.string.user_is_in_black_list);
        // A second report from me gets an empty answer, which shows that the app's report reached
        // the backend.
        assertEquals("my report is already there", 0,
                post("cities/messages/report_message.php", "user_id", me(), "message_id", other, "vip_status", "0").length());
        a.inReply.performClick();
        choose(1);
        // Blocking replaces the author's name with message_black_list, and a second choose(1)
        // brings it back.
        assertEquals(a.getString(R.string.message_black_list), text(a.nameText));
        a.inReply.performClick();
        choose(1);
        assertEquals("Alsu", text(a.nameText));
        controller.pause().stop().destroy();

        String mine = Board.message(me(), at, "Oops", "0");
        open(mine);
        a.inReply.performClick();
        // For my own message item 0 deletes it: the screen closes and the backend no longer
        // returns the message.
        choose(0);
        Wait.until(() -> a.isFinishing());
        assertEquals(a.getString(R.string.your_comment_was_registered), ShadowToast.getTextOfLatestToast());
        assertEquals(0, Board.one(mine).length());
    }

    @Test
    public void commentOptionsDeleteMineOrReportAndBlockTheAuthor() throws Exception {
        String mid = Board.message(Board.OTHER, at, "Talk", "0");
        String theirs = comment(Board.OTHER, mid, "Rude");
        comment(me(), mid, "Oops");
        open(mid);
        comments(2);
        // Row 0 is my comment Oops, the newer of the two; deleting it leaves only Rude.
        row(0).findViewById(R.id.in_reply_to_button).performClick();
        choose(0);
        comments(1);
        assertEquals(a.getString(R.string.your_comment_was_registered), ShadowToast.getTextOfLatestToast());
        assertEquals("Rude", text(row(0).findViewById(R.id.comment_text)));

        row(0).findViewById(R.id.in_reply_to_button).performClick();
        choose(0);
        untilToast(R.string.user_is_in_black_list);
        assertEquals("my report is already there", 0,
                post("cities/comments/report_comment.php", "user_id", me(), "comment_id", theirs).length());
        row(0).findViewById(R.id.in_reply_to_button).performClick();
        choose(1);
        comments(1);
        // Blocking the comment's author also masks the header, since Board.OTHER wrote both.
        assertEquals(a.getString(R.string.comment_black_list), text(row(0).findViewById(R.id.user_name_comment)));
        assertEquals(a.getString(R.string.message_black_list), text(a.nameText));
        row(0).findViewById(R.id.in_reply_to_button).performClick();
        choose(1);
        comments(1);
        // Unblocking restores the comment in the reloaded row.
        assertEquals("Rude", text(row(0).findViewById(R.id.comment_text)));
    }

    @Test
    public void avatarsAndNamesOpenProfiles() throws Exception {
        String mid = Board.message(Board.OTHER, at, "Look", "0");
        comment(me(), mid, "Wow");
        open(mid);
        comments(1);
        // The header's status image and name open Other_Profile_Activity for the message's author.
        a.statusImage.performClick();
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(Other_Profile_Activity.class.getName(), profile.getComponent().getClassName());
        assertEquals(Board.OTHER, profile.getStringExtra("user_id"));
        assertEquals(1, profile.getIntExtra("server", 0));
        a.nameText.performClick();
        assertEquals(Board.OTHER, shadowOf(a).getNextStartedActivity().getStringExtra("user_id"));
        // The avatar and name on my own comment open My_Profile_Activity instead.
        row(0).findViewById(R.id.photo_of_user_avatar).performClick();
        assertEquals(My_Profile_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        row(0).findViewById(R.id.user_name_comment).performClick();
        assertEquals(My_Profile_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoOpensLarge() throws Exception {
        String mid = Board.message(Board.OTHER, at, "Look", "0");
        Board.photo(Board.OTHER, mid);
        open(mid);
        a.photo.performClick();
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(Open_Image_Activity.class.getName(), image.getComponent().getClassName());
        // The large URL is built from backend.Backend.BASE, the media_server that Board.message
        // posts, plus the message id.
        assertEquals(backend.Backend.BASE + "images/messages/large/" + mid + ".jpg", image.getStringExtra("image_url"));
    }
}
