/*
 * Robolectric tests of the group messages screen. It is a RecyclerView whose position 0 is the
 * group header and whose later positions are message rows. group() seeds two profiles and a group
 * owned by OWNER and followed by AUTHOR, and message() posts published messages. open() launches
 * the screen and waitForList blocks until loading ends and the static previewItems and
 * messageItems lists hold the header and the expected number of messages. Tests click header and
 * row views, then check started intents through the shadow activity, dialogs, preferences and the
 * backend's stored records. The tall screen qualifier lets several rows be laid out at once.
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

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tat.example.ildar.seer.Open_Image_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TestSupport;
import tat.example.ildar.seer.Wait;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.Other_Profile_Activity;

/** Group_Messages_List_Activity: the group header and the message feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class GroupMessagesTest extends TestSupport {
    /**
     * Owner of the group built by group(); the profile created for it is named "Olga".
     */
    static final String OWNER = "6000001";
    /**
     * Follower who writes most messages; the profile created for it is named "Anton".
     */
    static final String AUTHOR = "6000002";
    /**
     * Screen under test, replaced by each open().
     */
    Group_Messages_List_Activity a;

    /** A group of OWNER (description longer than 100 characters) that AUTHOR follows. */
    static String group() throws Exception {
        // Profiles are created so the header and rows can show these names.
        post("users/profiles/create_my_profile.php", "user_id", OWNER, "user_name", "Olga");
        post("users/profiles/create_my_profile.php", "user_id", AUTHOR, "user_name", "Anton");
        // The description exceeds 100 characters, so the header truncates it.
        String g = group(OWNER, "Kazan drivers",
                "Road news of Kazan: jams, closed streets, works and everything drivers of the city should know about today.");
        // With AUTHOR following, the members count reads 2, owner included.
        follow(AUTHOR, g);
        return g;
    }

    /** A published message in theme 3 with the given number of uploaded media; videos lists the video slots. */
    static String message(String user, String g, String text, int media, String videos) throws Exception {
        // Passes false for the group-authored flag, so the row shows AUTHOR's name and the theme 3
        // label.
        return message(user, false, g, text, 3, media, videos);
    }

    /** Opens the group as Groups_List does (server, groupid, lat, lon) and waits for the header and the messages. */
    void open(String g, int count) {
        // lat and lon are passed on by the owner's hashtag menu.
        open(new Intent().putExtra("server", 1).putExtra("groupid", g).putExtra("lat", "55.79").putExtra("lon", "49.12"), count);
    }

    void open(Intent intent, int count) {
        a = launch(Group_Messages_List_Activity.class, intent);
        waitForList(count);
    }

    void waitForList(int count) {
        // Also requires enough laid-out children for rows to be looked up: min(count + 1, 3), so
        // count 0 waits for the header alone, count 1 for 2 children and count 17 for 3. The item
        // lists are static, shared across activity instances.
        Wait.until(() -> !a.isLoadingMessages && Group_Messages_List_Activity.previewItems.size() == 1
                && Group_Messages_List_Activity.messageItems.size() == count && a.recyclerView.getChildCount() >= Math.min(count + 1, 3));
    }

    Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder header() {
        // Adapter position 0 is always the header.
        return (Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder) a.recyclerView.findViewHolderForAdapterPosition(0);
    }

    /** The row of the i-th message (0 = newest). */
    Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder row(int i) {
        // Rows start at adapter position 1, after the header.
        return (Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder) a.recyclerView.findViewHolderForAdapterPosition(i + 1);
    }

    @Test
    public void showsTheHeaderTheFollowersAndTheMessages() throws Exception {
        String g = group();
        message(AUTHOR, g, "Jam on Kremlin street", 0, "");
        message(AUTHOR, g, "All clear now", 0, "");
        open(g, 2);
        Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder h = header();
        assertEquals("Kazan drivers", h.groupNameView.getText().toString());
        // Two members: the owner and AUTHOR.
        assertEquals(a.getString(R.string.group_members_label) + " 2", h.membersView.getText().toString());
        assertEquals(a.getString(R.string.group_posts_label) + " 2", h.postsView.getText().toString());
        assertEquals("Olga", h.adminNameView.getText().toString());
        // The description is cut at 100 characters; "read more" shows the whole text and back.
        assertTrue(h.descriptionView.getText().toString().endsWith("should know about..."));
        // Read more toggles between the full and the cut description on each click.
        h.readMoreView.performClick();
        assertTrue(h.descriptionView.getText().toString().endsWith("about today."));
        h.readMoreView.performClick();
        assertTrue(h.descriptionView.getText().toString().endsWith("..."));
        // Follower names fill in after the header, so the test waits for the second one.
        Wait.until(() -> header().followerName2.getText().length() > 0);
        assertEquals("Olga", header().followerName1.getText().toString());
        assertEquals("Anton", header().followerName2.getText().toString());
        // Newest message first, with its author and theme label.
        assertEquals("All clear now", row(0).dateView.getText().toString());
        assertEquals("Anton", row(0).authorLabel.getText().toString());
        assertEquals(a.getString(R.string.warning_3), row(0).countView.getText().toString());
        assertEquals("Jam on Kremlin street", row(1).dateView.getText().toString());
    }

    @Test
    public void loadsOlderMessagesBeyondThirty() throws Exception {
        String g = group();
        // Posts 45 messages. The first load holds 40, newest first, so index i holds "Message " +
        // (45 − i): index 39 is "Message 6".
        for (int i = 1; i <= 45; i++) message(AUTHOR, g, "Message " + i, 0, "");
        open(g, 40);
        assertEquals("Message 6", Group_Messages_List_Activity.messageItems.get(39).text);
        // Scrolling to the last loaded row fetches the remaining 5, ending with "Message 1" at
        // index 44.
        a.recyclerView.scrollToPosition(40);
        Wait.until(() -> !a.isLoadingMessages && Group_Messages_List_Activity.messageItems.size() == 45);
        assertEquals("Message 1", Group_Messages_List_Activity.messageItems.get(44).text);
    }

    @Test
    public void countsAViewOfEveryShownMessage() throws Exception {
        String g = group();
        String m = message(AUTHOR, g, "Seen", 0, "");
        open(g, 1);
        // Showing the row must raise the message's stored view count.
        Wait.until(() -> (int) stored(m, "views") > 0);
    }

    @Test
    public void likesAndUnlikesAMessage() throws Exception {
        String g = group();
        String m = message(AUTHOR, g, "Like me", 0, "");
        open(g, 1);
        // The count updates at once; the backend like count, likedMessageIds and the "mesidlike"
        // preference set follow.
        row(0).likeIcon.performClick();
        assertEquals("1", row(0).likeCount.getText().toString());
        Wait.until(() -> groupMessages(g).getJSONObject(0).getInt("lc") == 1 && a.likedMessageIds != null && a.likedMessageIds.length == 1
                && a.prefs.getStringSet("mesidlike", null).contains(m));
        row(0).likeIcon.performClick();
        // Zero likes show as an empty label, not "0".
        assertEquals("", row(0).likeCount.getText().toString());
        Wait.until(() -> groupMessages(g).getJSONObject(0).getInt("lc") == 0 && !a.prefs.getStringSet("mesidlike", null).contains(m));
    }

    @Test
    public void followsAndUnfollowsTheGroup() throws Exception {
        // Following needs a signed-in account.
        signIn();
        String g = group();
        open(g, 0);
        header().followButton.performClick();
        assertEquals(a.getString(R.string.btn_unfollow), header().followButton.getText().toString());
        // Following adds me() to the two members and switches the label to str_subcription.
        assertEquals(a.getString(R.string.str_subcription) + " 3", header().membersView.getText().toString());
        untilToast(R.string.str_undescription);
        Wait.until(() -> groupInfo(g).getInt("uc") == 3 && a.isFollowedGroup(g));
        header().followButton.performClick();
        assertEquals(a.getString(R.string.btn_follow), header().followButton.getText().toString());
        assertEquals(a.getString(R.string.str_subcription) + " 2", header().membersView.getText().toString());
        Wait.until(() -> groupInfo(g).getInt("uc") == 2 && !a.isFollowedGroup(g));
    }

    @Test
    public void followingAndWritingNeedAnAccount() throws Exception {
        // Not signed in: follow leaves the button unchanged and shows a dialog.
        open(group(), 0);
        header().followButton.performClick();
        assertEquals(a.getString(R.string.btn_follow), header().followButton.getText().toString());
        assertEquals(a.getString(2131886124), message(dialog()));
        dialog().dismiss();
        // The write button shows the same dialog and starts nothing.
        a.loadButton.performClick();
        assertEquals(a.getString(2131886124), message(dialog()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void writesAMessageOnceTheTermsAreAcceptedAndTheGroupFollowed() throws Exception {
        signIn();
        String g = group();
        open(g, 0);
        // Terms not accepted yet: the terms dialog; its OK without the box ticked only reminds.
        a.loadButton.performClick();
        AlertDialog terms = dialog();
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        untilToast(R.string.check_agree_terms);
        ((CheckBox) terms.findViewById(2131362016)).setChecked(true);
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting stores "termsofuse" 1 and starts the composer.
        assertEquals(1, a.prefs.getInt("termsofuse", 0));
        assertEquals(Group_Create_Message_Activity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Not following: only a request to follow first.
        a.loadButton.performClick();
        assertEquals(a.getString(R.string.group_send_message_request),
                message(dialog()));
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        header().followButton.performClick();
        Wait.until(() -> a.isFollowedGroup(g));
        a.loadButton.performClick();
        // Once following, the composer receives the group's id, name, admin and server.
        Intent composer = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(g, composer.getStringExtra("groupid"));
        assertEquals("Kazan drivers", composer.getStringExtra("groupname"));
        assertEquals(OWNER, composer.getStringExtra("adminid"));
        assertEquals(1, composer.getIntExtra("server", 0));
        // The composer's "updatemessage"="true" reloads the list with the new message.
        message(AUTHOR, g, "Posted", 0, "");
        shadowOf(a).receiveResult(composer, Activity.RESULT_OK, new Intent().putExtra("updatemessage", "true"));
        waitForList(1);
        assertEquals("Posted", row(0).dateView.getText().toString());
    }

    @Test
    public void opensTheCommentsOfAMessage() throws Exception {
        String g = group();
        String m = message(AUTHOR, g, "Discuss", 0, "");
        open(g, 1);
        // The comment icon, comment count and text each open the comments of the same message.
        for (View v : new View[]{row(0).commentIcon, row(0).commentCount, row(0).dateView}) {
            v.performClick();
            Intent comments = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(Group_Comments_List_Activity.class.getName(), comments.getComponent().getClassName());
            assertEquals(m, comments.getStringExtra("messageid"));
            assertEquals(OWNER, comments.getStringExtra("adminid"));
        }
        // Liked on the comments screen: its "updatecomment"="true" rereads the liked set and reloads the list.
        row(0).commentIcon.performClick();
        Intent comments = shadowOf(a).getNextStartedActivityForResult().intent;
        // Mimics a like on the comments screen: the backend like and the "mesidlike" preference.
        post("groups/messages/like_message.php", "user_id", me(), "message_id", m);
        a.prefs.edit().putStringSet("mesidlike", java.util.Collections.singleton(m)).commit();
        shadowOf(a).receiveResult(comments, Activity.RESULT_OK, new Intent().putExtra("updatecomment", "true"));
        waitForList(1);
        assertEquals("1", row(0).likeCount.getText().toString());
        // The list rereads the liked ids from preferences, so the message's id is now liked.
        assertEquals(Integer.parseInt(m), a.likedMessageIds[0]);
        // The first instance is torn down before the repost launch.
        controller.pause().stop().destroy();
        // A repost link opens the comments of its message right away.
        a = launch(Group_Messages_List_Activity.class, new Intent().putExtra("server", 1)
                .putExtra("groupid", g).putExtra("repost", 1).putExtra("messageid", m));
        // The repost launch starts the comments screen before the list loads.
        assertEquals(m, shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("messageid"));
        waitForList(1);
    }

    /** Each grid of 1-9 media, with and without a video in slot 1 (playing in the row): every shown tile opens its own slot. */
    @Test
    public void everyMediaTileOpensItsOwnSlot() throws Exception {
        String g = group();
        // Indexed by grid number 1 to 17; index 0 is unused.
        String[] ids = new String[18];
        // Posted from 17 down to 1, so "Grid 1" is newest, at row 0. Grids 1–9 hold n photos;
        // grids 10–17 hold n − 8 media (2 to 9) with a video in slot 1, e.g. n = 12 gives 4 media.
        for (int n = 17; n >= 1; n--) ids[n] = message(AUTHOR, g, "Grid " + n, n <= 9 ? n : n - 8, n <= 9 ? "" : "1");
        open(g, 17);
        for (int n = 1; n <= 17; n++) {
            // Row n − 1 sits at adapter position n.
            int count = n <= 9 ? n : n - 8, position = n;
            String m = ids[n], videos = n <= 9 ? "" : "1";
            a.recyclerView.scrollToPosition(position);
            Wait.until(() -> row(position - 1) != null);
            Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder r = row(n - 1);
            assertEquals("Grid " + n, r.dateView.getText().toString());
            // slots gathers the slot each tile opened; all is the expected set 1..count.
            java.util.Set<Integer> slots = new java.util.TreeSet<>(), all = new java.util.TreeSet<>();
            if (n > 9) {
                // A video row's player is loaded with slot 1's video from the media server.
                assertEquals(backend.Backend.BASE + "videos/groups/messages/" + m.substring(0, 3) + "/" + m + "_1.mp4",
                        r.player.getCurrentMediaItem().localConfiguration.uri.toString());
                // In a video row the options button opens slot 1.
                r.optionsButton.performClick();
                slots.add(opened(m, count, videos));
            }
            // Every visible tile must open a slot not opened before; a duplicate makes add return
            // false.
            for (View v : new View[]{r.avatarImage, r.thumbA2, r.thumbB2, r.thumbC2, r.thumbD2, r.thumbE2, r.thumbF2, r.thumbG2, r.thumbH2})
                if (v.getVisibility() == View.VISIBLE) {
                    v.performClick();
                    assertTrue(n + " " + slots, slots.add(opened(m, count, videos)));
                }
            for (int i = 1; i <= count; i++) all.add(i);
            // Together the tiles must cover each slot exactly once.
            assertEquals("grid " + n, all, slots);
        }
    }

    /** The media screen a row started, with the row's message, media count and video slots; answers its slot. */
    int opened(String m, int count, String videos) {
        // nextStarted returns the next activity the row started.
        Intent content = nextStarted(a);
        assertEquals(Group_Open_Content_Activity.class.getName(), content.getComponent().getClassName());
        assertEquals(m, content.getStringExtra("messageid"));
        assertEquals(count, content.getIntExtra("allcount", 0));
        assertEquals(videos, content.getStringExtra("videostatus"));
        assertEquals(backend.Backend.BASE, content.getStringExtra("mediaserver"));
        // nowpos is the slot opened; 0 when absent.
        return content.getIntExtra("nowpos", 0);
    }

    @Test
    public void mutesAndUnmutesTheVideos() throws Exception {
        String g = group();
        message(AUTHOR, g, "Video", 1, "1");
        open(g, 1);
        // The menu button toggles mute; the first click mutes, setting the player volume to 0.
        row(0).menuButton.performClick();
        assertFalse(a.volumeOn);
        assertEquals(0f, row(0).player.getVolume(), 0);
        row(0).menuButton.performClick();
        assertTrue(a.volumeOn);
        assertEquals(1f, row(0).player.getVolume(), 0);
    }

    @Test
    public void deletesMyMessageWithItsMedia() throws Exception {
        signIn();
        String g = group();
        follow(me(), g);
        message(AUTHOR, g, "Stays", 0, "");
        String mine = message(me(), g, "Mine", 1, "");
        // Small image path of the message's first slot, bucketed by the id's first three
        // characters.
        String photo = "images/groups/messages/small/" + mine.substring(0, 3) + "/" + mine + "_1.jpg";
        assertTrue(backend.Backend.files.containsKey(photo));
        open(g, 2);
        row(0).replyButton.performClick();
        // On one's own message the menu holds only delete.
        assertEquals(1, dialog().getListView().getAdapter().getCount());
        assertEquals(a.getString(R.string.delete_string), item(0));
        choose(0);
        untilToast(R.string.action_completed);
        waitForList(1);
        assertEquals("Stays", row(0).dateView.getText().toString());
        assertEquals(1, groupMessages(g).length());
        // Deleting also removes the message's stored image.
        assertFalse(backend.Backend.files.containsKey(photo));
    }

    @Test
    public void reportsAMessage() throws Exception {
        String g = group();
        String m = message(AUTHOR, g, "Spam", 0, "");
        open(g, 1);
        // On another member's message the menu offers report and block.
        row(0).replyButton.performClick();
        assertEquals(a.getString(R.string.report_message), item(0));
        assertEquals(a.getString(R.string.block_message_author), item(1));
        choose(0);
        untilToast(R.string.toast_report_sent);
        // The stored report set records me() as reporter.
        assertTrue(((java.util.Set<?>) stored(m, "reports")).contains(me()));
    }

    @Test
    public void blocksAndUnblocksAnAuthor() throws Exception {
        String g = group();
        message(AUTHOR, g, "Noise", 0, "");
        open(g, 1);
        row(0).replyButton.performClick();
        // Blocking relabels the row, hides the like icon and stores AUTHOR in "blockuserid".
        choose(1);
        waitForList(1);
        assertEquals(a.getString(R.string.blocked_user), row(0).authorLabel.getText().toString());
        assertEquals(View.GONE, row(0).likeIcon.getVisibility());
        assertTrue(a.prefs.getStringSet("blockuserid", null).contains(AUTHOR));
        row(0).replyButton.performClick();
        assertEquals(a.getString(R.string.unblock_message_author), item(1));
        // The same item now unblocks, restoring the name and the preference set.
        choose(1);
        waitForList(1);
        assertEquals("Anton", row(0).authorLabel.getText().toString());
        assertFalse(a.prefs.getStringSet("blockuserid", null).contains(AUTHOR));
    }

    @Test
    public void sharesAMessageAndTheGroupByShortUrl() throws Exception {
        String g = group();
        message(AUTHOR, g, "Share me", 0, "");
        open(g, 1);
        // Sharing opens a chooser whose text is the message text followed by a short link under
        // BASE + "s/", and bumps the stored share count "rc".
        row(0).shareIcon.performClick();
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Share me " + backend.Backend.BASE + "s/"));
        Wait.until(() -> groupMessages(g).getJSONObject(0).getInt("rc") == 1);
        // The header action shares the group with its prefix and name.
        header().headerActionButton.performClick();
        send = nextStarted(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(a.getString(R.string.share_group_prefix) + " Kazan drivers " + backend.Backend.BASE + "s/"));
    }

    @Test
    public void theOwnerEditsTheGroupAndItsHashtagsAndRemovesMessages() throws Exception {
        // me() owns this group, so the header menu shows owner items.
        String g = group(me(), "My group");
        follow(AUTHOR, g);
        message(AUTHOR, g, "Off topic", 0, "");
        open(g, 1);
        header().groupOptionsButton.performClick();
        assertEquals(a.getString(R.string.edit_group), item(0));
        assertEquals(a.getString(R.string.hashtags), item(1));
        choose(0);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(Group_Change_Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals(g, edit.getStringExtra("groupid"));
        // After opening the edit screen the list reloads on resume.
        assertTrue(a.needsReloadOnResume);
        header().groupOptionsButton.performClick();
        choose(1);
        Intent tags = shadowOf(a).getNextStartedActivity();
        assertEquals(Group_HashTags_List_Activity.class.getName(), tags.getComponent().getClassName());
        // The owner's hashtag list gets control 1 and the coordinates passed in at open.
        assertEquals(1, tags.getIntExtra("control", 0));
        assertEquals("55.79", tags.getStringExtra("lat"));
        // The owner may delete another member's message.
        row(0).replyButton.performClick();
        assertEquals(a.getString(R.string.delete_string), item(0));
        assertEquals(a.getString(R.string.block_message_author), item(1));
        choose(0);
        untilToast(R.string.action_completed);
        waitForList(0);
        assertEquals(0, groupMessages(g).length());
    }

    @Test
    public void aMemberReportsAndBlocksTheGroup() throws Exception {
        String g = group();
        message(AUTHOR, g, "Hello", 0, "");
        open(g, 1);
        // For a member the group menu offers report and block.
        header().groupOptionsButton.performClick();
        assertEquals(a.getString(R.string.cm_report_group), item(0));
        choose(0);
        untilToast(R.string.toast_request_sent);
        header().groupOptionsButton.performClick();
        assertEquals(a.getString(R.string.cm_block_group), item(1));
        // Blocking leaves only the header, shows the blocked notice and blanks the group name.
        choose(1);
        Wait.until(() -> a.recyclerView.getChildCount() == 1);
        assertTrue(Group_Messages_List_Activity.messageItems.isEmpty());
        assertEquals(View.VISIBLE, header().blockedNoticeView.getVisibility());
        assertEquals("", header().groupNameView.getText().toString());
        header().groupOptionsButton.performClick();
        assertEquals(a.getString(R.string.cm_unblock_group), item(1));
        // Unblocking reloads the group and its message.
        choose(1);
        waitForList(1);
        assertEquals("Kazan drivers", header().groupNameView.getText().toString());
        assertFalse(a.isBlockedGroup(g));
    }

    @Test
    public void theHeaderOpensHashtagsFollowersAvatarAndAdmin() throws Exception {
        String g = group();
        open(g, 0);
        // For a member the hashtag list gets control 0; the default 1 in getIntExtra proves it was
        // set.
        header().followersTitleView.performClick();
        Intent tags = shadowOf(a).getNextStartedActivity();
        assertEquals(Group_HashTags_List_Activity.class.getName(), tags.getComponent().getClassName());
        assertEquals(g, tags.getStringExtra("groupid"));
        assertEquals(0, tags.getIntExtra("control", 1));
        header().followersLayout.performClick();
        Intent followers = shadowOf(a).getNextStartedActivity();
        assertEquals(Group_Followers_List_Activity.class.getName(), followers.getComponent().getClassName());
        assertEquals(g, followers.getStringExtra("groupid"));
        header().groupAvatarView.performClick();
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(Open_Image_Activity.class.getName(), image.getComponent().getClassName());
        assertEquals(backend.Backend.BASE + "images/groups/avatars/large/" + g + ".jpg", image.getStringExtra("image_url"));
        header().adminNameView.performClick();
        Intent admin = shadowOf(a).getNextStartedActivity();
        assertEquals(Other_Profile_Activity.class.getName(), admin.getComponent().getClassName());
        assertEquals(OWNER, admin.getStringExtra("user_id"));
    }

    @Test
    public void anAuthorOpensTheirProfileButTheGroupDoesNot() throws Exception {
        String g = group(me(), "My group");
        follow(AUTHOR, g);
        message(AUTHOR, g, "By a member", 0, "");
        // true marks a message posted as the group, with theme 0 and no media; it shows the
        // group's name as author.
        message(me(), true, g, "From the group", 0, 0, "");
        open(g, 2);
        assertEquals("My group", row(0).authorLabel.getText().toString());
        // The avatar of a group-authored message starts nothing.
        row(0).avatarView2.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        row(1).authorName.performClick();
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(Other_Profile_Activity.class.getName(), profile.getComponent().getClassName());
        assertEquals(AUTHOR, profile.getStringExtra("user_id"));
        // me() is the admin, so the admin avatar opens my own profile.
        header().adminAvatarView.performClick();
        assertEquals(My_Profile_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
