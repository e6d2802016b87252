/*
 * Drives the screen that shows one group message with its comments, through Robolectric against
 * the test backend. Each test makes a group, a message and comments through post-based helpers as
 * fixed users, opens the screen as the messages list would, and waits until the header is loaded
 * and the static pendingComments list holds the expected count. Tests then click the header, the
 * menus and comment rows, and check started intents, toasts, SharedPreferences sets and what the
 * server stored. The "updatecomment" result extra reports to the caller whether anything changed.
 */
package tat.example.ildar.seer.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TestSupport;
import tat.example.ildar.seer.Wait;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.Other_Profile_Activity;

@RunWith(RobolectricTestRunner.class)
public class GroupCommentsTest extends TestSupport {
    /**
     * Fixed user ids: OWNER owns the group in most tests, AUTHOR writes the message and OTHER
     * likes and comments.
     */
    static final String OWNER = "5000001";
    static final String AUTHOR = "5000002";
    static final String OTHER = "5000003";
    /**
     * The activity under test, replaced by each call to open.
     */
    Group_Comments_List_Activity a;

    /** A group of the owner that the author follows. */
    static String group(String owner) throws Exception {
        String g = group(owner, "Comments group");
        follow(AUTHOR, g);
        return g;
    }

    /**
     * Returns the new comment's comment_id from the first object of the reply.
     */
    static String comment(String user, String m, String text) throws Exception {
        return post("groups/comments/create_comment.php", "user_id", user, "message_id", m, "comment_text", text)
                .getJSONObject(0).getString("comment_id");
    }

    /**
     * Reads the stored comments as OWNER with up_or_down and end_comment_id both "0"; tests use
     * its first object and its length.
     */
    static JSONArray comments(String m) throws Exception {
        return post("groups/comments/load_comments.php", "user_id", OWNER, "message_id", m, "up_or_down", "0", "end_comment_id", "0");
    }

    /** Opens the screen as the messages list does (server, messageid, adminid) and waits for header and comments. */
    void open(String m, int comments) {
        // adminid is passed as OWNER here; the missing-message test launches without it.
        Intent intent = new Intent().putExtra("server", 1).putExtra("messageid", m).putExtra("adminid", OWNER);
        a = launch(Group_Comments_List_Activity.class, intent);
        // pendingComments is static and shared by all instances, so waiting on its size shows the
        // first comment page has arrived, such as 30 of 35.
        Wait.until(() -> a.userKind != null && a.loadingBar.getVisibility() != View.VISIBLE
                && Group_Comments_List_Activity.pendingComments.size() == comments);
    }

    View commentRow(int i) {
        // Asks the adapter for row i with no view to reuse.
        return a.commentAdapter.getView(i, null, a.commentList);
    }

    String result() {
        // "true" after a comment is written or the message deleted, "false" when the screen is
        // left unchanged.
        return shadowOf(a).getResultIntent().getStringExtra("updatecomment");
    }

    @Test
    public void showsTheMessageWithItsCounters() throws Exception {
        // OTHER likes the message once and comments once, so both counters show "1".
        String m = message(AUTHOR, false, group(OWNER), "Look at this", 2, 2, "");
        post("groups/messages/like_message.php", "user_id", OTHER, "message_id", m);
        comment(OTHER, m, "Nice");
        open(m, 1);
        assertEquals("Look at this", a.messageText.getText().toString());
        assertEquals(a.getString(R.string.anonim), a.nameText.getText().toString());
        // The message is created during the test, so its time starts with the day_today label.
        assertTrue(a.timeText.getText().toString().startsWith(a.getString(R.string.day_today)));
        assertEquals(a.getString(R.string.warning_2), a.statusText.getText().toString());
        assertEquals("1", a.likeCountText.getText().toString());
        assertEquals("1", a.commentCountText.getText().toString());
        assertEquals(View.VISIBLE, a.mediaImage1.getVisibility());
        assertEquals(View.VISIBLE, a.mediaImage2.getVisibility());
    }

    @Test
    public void showsTheHeaderVideoAndMutesIt() throws Exception {
        String m = message(AUTHOR, false, group(OWNER), "Video", 0, 1, "1");
        open(m, 0);
        // For a message id "123456" this URI is BASE + "videos/groups/messages/123/123456_1.mp4":
        // the first three characters of the id name the folder.
        assertEquals(backend.Backend.BASE + "videos/groups/messages/" + m.substring(0, 3) + "/" + m + "_1.mp4",
                a.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // reloadButton toggles the player volume to 0 and back to 1.
        a.reloadButton.performClick();
        assertEquals(0f, a.player.getVolume(), 0);
        a.reloadButton.performClick();
        assertEquals(1f, a.player.getVolume(), 0);
    }

    @Test
    public void aMissingMessageClosesTheScreen() throws Exception {
        // An id with no message and no adminid shows a toast and finishes the screen.
        Intent intent = new Intent().putExtra("server", 1).putExtra("messageid", "999999");
        a = launch(Group_Comments_List_Activity.class, intent);
        Wait.until(() -> a.isFinishing());
        assertEquals(a.getString(2131886453), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsCommentsAndLoadsMoreOnScroll() throws Exception {
        String m = message(AUTHOR, false, group(OWNER), "Many comments", 0, 0, "");
        // With 35 comments the first page holds 30, oldest first; selecting row 20 loads the other
        // 5, so index 34 is "Comment 35".
        for (int i = 1; i <= 35; i++) comment(OTHER, m, "Comment " + i);
        open(m, 30);
        TextView text = commentRow(0).findViewById(R.id.tv_group_comment_item_text);
        assertEquals("Comment 1", text.getText().toString());
        a.commentList.setSelection(20);
        Wait.until(() -> Group_Comments_List_Activity.pendingComments.size() == 35);
        assertEquals("Comment 35", Group_Comments_List_Activity.pendingComments.get(34).subtitle);
    }

    @Test
    public void writesACommentAndReturnsUpdated() throws Exception {
        // Writing needs a signed-in user who has accepted the terms; the terms test shows both
        // refusals.
        signIn();
        String m = message(AUTHOR, false, group(OWNER), "Comment me", 0, 0, "");
        acceptTerms();
        open(m, 0);
        a.toolbarButton.performClick();
        a.elem4a.setText("My comment");
        // The positive button of the input dialog sends the text of elem4a.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        untilToast(2131886826);
        Wait.until(() -> Group_Comments_List_Activity.pendingComments.size() == 1);
        assertEquals("My comment", comments(m).getJSONObject(0).getString("ct"));
        assertEquals(me(), comments(m).getJSONObject(0).getString("uid"));
        // Going back after a comment sets RESULT_OK with "true".
        a.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("true", result());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        signIn();
        String m = message(AUTHOR, false, group(OWNER), "Say nothing", 0, 0, "");
        acceptTerms();
        open(m, 0);
        a.toolbarButton.performClick();
        // Pressing send on an empty input closes the dialog with no toast and no stored comment.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The fixed pause gives any background step time to run before the test checks that
        // nothing happened.
        Wait.pass(300);
        assertFalse(dialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, comments(m).length());
        a.onBackPressed();
        assertEquals("false", result());
    }

    @Test
    public void termsMustBeAcceptedBeforeWriting() throws Exception {
        String m = message(AUTHOR, false, group(OWNER), "Terms first", 0, 0, "");
        open(m, 0);
        // Without a Google account the screen asks to sign in instead.
        a.toolbarButton.performClick();
        assertEquals(a.getString(2131886124), message(dialog()));
        // Tears down the first launch before the screen is opened again as a signed-in user.
        controller.pause().stop().destroy();
        signIn();
        open(m, 0);
        a.toolbarButton.performClick();
        AlertDialog terms = dialog();
        assertEquals(a.getString(R.string.important), message(terms));
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting without ticking the box shows a toast and keeps the terms dialog open.
        untilToast(2131886794);
        assertTrue(terms.isShowing());
        ((CheckBox) terms.findViewById(R.id.cb_layout_term_accept_use)).setChecked(true);
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(terms.isShowing());
        // Ticking the box and accepting closes the terms, opens a separate input dialog with
        // elem4a and stores termsofuse 1.
        assertTrue(dialog() != terms && dialog().isShowing() && a.elem4a != null);
        assertEquals(1, a.prefs.getInt("termsofuse", 0));
    }

    @Test
    public void likeAndUnlikeTheMessage() throws Exception {
        String m = message(AUTHOR, false, group(OWNER), "Like me", 0, 0, "");
        open(m, 0);
        // The count changes at once; the wait then checks that the server's lc and likedMessageIds
        // have caught up.
        a.likeIcon.performClick();
        assertEquals("1", a.likeCountText.getText().toString());
        Wait.until(() -> groupMessage(m).optInt("lc") == 1 && a.likedMessageIds != null);
        a.likeIcon.performClick();
        // Unliking removes the id from the "mesidlike" set, and a count of zero is shown as empty
        // text.
        Wait.until(() -> groupMessage(m).optInt("lc") == 0 && !a.prefs.getStringSet("mesidlike", Set.of()).contains(m));
        assertEquals("", a.likeCountText.getText().toString());
    }

    @Test
    public void likeAndUnlikeAComment() throws Exception {
        String m = message(AUTHOR, false, group(OWNER), "Comments to like", 0, 0, "");
        String c = comment(OTHER, m, "Like this comment");
        open(m, 1);
        View row = commentRow(0);
        TextView count = row.findViewById(R.id.tv_message_item_count_like);
        // Comment likes work the same way, tracking ids in the "commidlike" set.
        row.findViewById(R.id.iv_message_item_icon_like).performClick();
        assertEquals("1", count.getText().toString());
        Wait.until(() -> comments(m).optJSONObject(0).optInt("lc") == 1
                && a.prefs.getStringSet("commidlike", Set.of()).contains(c) && a.likedCommentIds != null);
        row.findViewById(R.id.iv_message_item_icon_like).performClick();
        assertEquals("", count.getText().toString());
        Wait.until(() -> comments(m).optJSONObject(0).optInt("lc") == 0);
    }

    @Test
    public void authorDeletesTheMessage() throws Exception {
        String g = group(OWNER);
        // The signed-in user follows the group and writes the message, so the menu offers one
        // item, which deletes it.
        follow(me(), g);
        String m = message(me(), false, g, "Mine", 0, 0, "");
        open(m, 0);
        a.moreButton.performClick();
        assertEquals(1, dialog().getListView().getAdapter().getCount());
        assertEquals(a.getString(2131886245), item(0));
        choose(0);
        Wait.until(() -> a.isFinishing());
        assertEquals(a.getString(2131886778), ShadowToast.getTextOfLatestToast());
        // Deleting reports "true" to the caller, and the server no longer returns the message.
        assertEquals("true", result());
        assertNull(groupMessage(m));
    }

    @Test
    public void groupAdminBansAndUnbansTheAuthor() throws Exception {
        // In a group owned by the signed-in user, menu item 1 bans the author, sets ubs to 1 and
        // switches to an unban label that sets it back to 0.
        String m = message(AUTHOR, false, group(me()), "Spam", 0, 0, "");
        open(m, 0);
        a.moreButton.performClick();
        assertEquals(a.getString(2131886231), item(1));
        choose(1);
        untilToast(2131886766);
        Wait.until(() -> groupMessage(m).optInt("ubs") == 1);
        a.moreButton.performClick();
        assertEquals(a.getString(2131886234), item(1));
        choose(1);
        untilToast(2131886795);
        Wait.until(() -> groupMessage(m).optInt("ubs") == 0);
    }

    @Test
    public void memberReportsAndBlocksTheAuthor() throws Exception {
        // As a member who is neither owner nor author, the menu offers a report item and a block
        // item.
        String m = message(AUTHOR, false, group(OWNER), "Rude", 0, 0, "");
        open(m, 0);
        a.moreButton.performClick();
        assertEquals(a.getString(2131886616), item(0));
        assertEquals(a.getString(2131886151), item(1));
        choose(0);
        untilToast(2131886792);
        a.moreButton.performClick();
        choose(1);
        // Blocking adds AUTHOR to the "blockuserid" set, hides the message text and replaces the
        // name; item 1 then unblocks, which empties the set and brings the text back.
        assertEquals(Set.of(AUTHOR), a.prefs.getStringSet("blockuserid", null));
        assertEquals(a.getString(R.string.blocked_message_comments), a.nameText.getText().toString());
        assertEquals("", a.messageText.getText().toString());
        a.moreButton.performClick();
        assertEquals(a.getString(2131886805), item(1));
        choose(1);
        assertEquals(Set.of(), a.prefs.getStringSet("blockuserid", null));
        assertEquals("Rude", a.messageText.getText().toString());
    }

    @Test
    public void deletesMyComment() throws Exception {
        String m = message(AUTHOR, false, group(OWNER), "Delete my comment", 0, 0, "");
        comment(me(), m, "Oops");
        open(m, 1);
        // The row's show_comments button opens that comment's menu; for the signed-in user's own
        // comment it has one item, which deletes it.
        commentRow(0).findViewById(R.id.btn_group_message_item_show_comments).performClick();
        assertEquals(1, dialog().getListView().getAdapter().getCount());
        choose(0);
        untilToast(2131886778);
        assertEquals(0, comments(m).length());
        Wait.until(() -> Group_Comments_List_Activity.pendingComments.isEmpty());
    }

    @Test
    public void reportsAndBlocksACommentAuthor() throws Exception {
        String m = message(AUTHOR, false, group(OWNER), "Other comments", 0, 0, "");
        comment(OTHER, m, "Rude comment");
        open(m, 1);
        // For someone else's comment item 0 reports it and item 1 blocks its author; the comment
        // stays in the list, shown under the blocked_user name.
        commentRow(0).findViewById(R.id.btn_group_message_item_show_comments).performClick();
        assertEquals(a.getString(R.string.complain_string), item(0));
        choose(0);
        untilToast(2131886792);
        commentRow(0).findViewById(R.id.btn_group_message_item_show_comments).performClick();
        assertEquals(a.getString(R.string.block_simple_string), item(1));
        choose(1);
        assertEquals(Set.of(OTHER), a.prefs.getStringSet("blockuserid", null));
        Wait.until(() -> Group_Comments_List_Activity.pendingComments.size() == 1);
        TextView name = commentRow(0).findViewById(R.id.tv_group_message_item_title_user);
        assertEquals(a.getString(R.string.blocked_user), name.getText().toString());
    }

    @Test
    public void opensProfiles() throws Exception {
        String m = message(AUTHOR, false, group(OWNER), "Profiles", 0, 0, "");
        // Comments come back in creation order, so row 0 is the signed-in user's own and row 1 is
        // OTHER's.
        comment(me(), m, "Mine");
        comment(OTHER, m, "Theirs");
        open(m, 2);
        // The avatar, the time and the reply button each open AUTHOR's profile with server 1.
        for (View v : new View[]{a.avatarImage, a.timeText, a.replyButton}) {
            v.performClick();
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(Other_Profile_Activity.class.getName(), started.getComponent().getClassName());
            assertEquals(AUTHOR, started.getStringExtra("user_id"));
            assertEquals(1, started.getIntExtra("server", 0));
        }
        commentRow(0).findViewById(R.id.iv_group_message_item_user_avatar).performClick();
        assertEquals(My_Profile_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        commentRow(1).findViewById(R.id.tv_group_message_item_title_user).performClick();
        assertEquals(OTHER, shadowOf(a).getNextStartedActivity().getStringExtra("user_id"));
    }

    @Test
    public void aGroupMessageOpensNoProfile() throws Exception {
        String g = group(OWNER);
        // With true the message shows the group's name, and a click on its avatar starts no
        // activity.
        String m = message(OWNER, true, g, "From the group", 0, 0, "");
        open(m, 0);
        assertEquals("Comments group", a.nameText.getText().toString());
        a.avatarImage.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void sharesTheMessageAndCountsTheRepost() throws Exception {
        String g = group(OWNER);
        String m = message(AUTHOR, false, g, "Share me", 0, 0, "");
        open(m, 0);
        // commentIcon starts a share chooser whose inner intent's text contains BASE, and the
        // server's repost count rc becomes 1.
        a.commentIcon.performClick();
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains(backend.Backend.BASE));
        Wait.until(() -> groupMessages(g).getJSONObject(0).getInt("rc") == 1);
    }

    /** Each grid of 1-9 media, with and without a video in slot 1: every shown tile opens its own slot full screen. */
    @Test
    public void everyMediaTileOpensItsOwnSlot() throws Exception {
        String g = group(OWNER);
        // n from 1 to 9 gives n media without video; n from 10 to 17 gives n - 8 media with video,
        // so n = 12 gives 4 media and video "1".
        for (int n = 1; n <= 17; n++) {
            int count = n <= 9 ? n : n - 8;
            String m = message(AUTHOR, false, g, "Grid", 0, count, n <= 9 ? "" : "1");
            open(m, 0);
            Set<Integer> slots = new java.util.TreeSet<>(), all = new java.util.TreeSet<>();
            for (View v : new View[]{a.mediaImage1, a.mediaImage2, a.mediaImage3, a.mediaImage4, a.mediaImage5,
                    a.mediaImage6, a.mediaImage7, a.mediaImage8, a.mediaImage9})
                if (v.getVisibility() == View.VISIBLE) {
                    v.performClick();
                    Intent started = shadowOf(a).getNextStartedActivity();
                    assertEquals(Group_Open_Content_Activity.class.getName(), started.getComponent().getClassName());
                    assertEquals(m, started.getStringExtra("messageid"));
                    assertEquals(count, started.getIntExtra("allcount", 0));
                    assertEquals("", started.getStringExtra("blurstatus"));
                    assertEquals(n <= 9 ? "" : "1", started.getStringExtra("videostatus"));
                    assertEquals(backend.Backend.BASE, started.getStringExtra("mediaserver"));
                    // add returns false for a slot seen before, so two tiles opening one slot fail
                    // with n and the slots so far.
                    assertTrue(n + " " + slots, slots.add(started.getIntExtra("nowpos", 0)));
                }
            // Expected slots run from 1 to count, or from 2 when slot 1 holds the video: for n =
            // 12 that is {2, 3, 4}.
            for (int i = n <= 9 ? 1 : 2; i <= count; i++) all.add(i);
            assertEquals("grid " + n, all, slots);
            // Each iteration's activity is destroyed before the next message is opened.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void leavesWithTheResultFromTheName() throws Exception {
        String m = message(AUTHOR, false, group(OWNER), "Leave", 0, 0, "");
        open(m, 0);
        // A click on the name finishes with RESULT_OK and "false", since nothing was changed.
        a.nameText.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("false", result());
    }
}
