package tat.example.ildar.seer.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.share.ShareUtils;
import tat.example.ildar.seer.Open_Image_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.Wait;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.Other_Profile_Activity;

/** Group_Messages_List_Activity: the group header and the message feed (JOBS.md Part C §2). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class GroupMessagesTest {
    static final String OWNER = "6000001";
    static final String AUTHOR = "6000002";
    ActivityController<Group_Messages_List_Activity> controller;
    Group_Messages_List_Activity a;
    String me;

    @BeforeClass
    public static void backend() {
        backend.Backend.start();
    }

    @Before
    public void user() {
        // What the merged manifest's PicassoProvider does on a device: hands Picasso the app context.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        me = ShareUtils.buildTokenAlt(RuntimeEnvironment.getApplication().getContentResolver());
    }

    @After
    public void close() {
        if (controller != null && !a.isDestroyed()) controller.pause().stop().destroy();
    }

    static JSONArray post(String path, String... fields) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fields.length; i += 2) body.addFormDataPart(fields[i], fields[i + 1]);
        return send(path, body);
    }

    static JSONArray send(String path, MultipartBody.Builder body) throws Exception {
        Request request = new Request.Builder().url(backend.Backend.BASE + path).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONArray(response.body().string());
        }
    }

    /** A group of OWNER (description longer than 100 characters) that AUTHOR follows. */
    static String group() throws Exception {
        post("users/profiles/create_my_profile.php", "user_id", OWNER, "user_name", "Olga");
        post("users/profiles/create_my_profile.php", "user_id", AUTHOR, "user_name", "Anton");
        String g = post("groups/control/create_group.php", "user_id", OWNER, "text_title", "Kazan drivers", "text_snippet",
                "Road news of Kazan: jams, closed streets, works and everything drivers of the city should know about today.",
                "show_admin", "1", "group_type", "0").getJSONObject(0).getString("mes_id");
        post("groups/follow_group.php", "user_id", AUTHOR, "group_id", g);
        return g;
    }

    /** A published message with the given number of uploaded images; videos lists the video slots. */
    static String message(String user, String g, String text, int images, String videos) throws Exception {
        String m = post("groups/messages/pre_create_message.php", "user_id", user, "group_id", g, "group_name", "x",
                "admin_message", "0", "media_server", backend.Backend.BASE).getJSONObject(0).getString("mes_id");
        for (int i = 1; i <= images; i++) {
            String ext = videos.contains(String.valueOf(i)) ? ".mp4" : ".jpg";
            send(ext.equals(".mp4") ? "groups/messages/upload_message_video.php" : "groups/messages/upload_small_message_image.php",
                    new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(ext.equals(".mp4") ? "video" : "image",
                            m + "_" + i + ext, RequestBody.create(new byte[]{1, 2, 3}, MediaType.parse("image/jpeg"))));
        }
        post("groups/messages/create_message.php", "user_id", user, "message_id", m, "text_message", text,
                "theme_message", "3", "image_count", String.valueOf(images), "video_status", videos);
        return m;
    }

    static JSONArray messages(String g) throws Exception {
        return post("groups/messages/load_messages.php", "user_id", OWNER, "group_id", g, "up_or_down", "0", "end_message", "0");
    }

    static JSONObject info(String g) throws Exception {
        return post("groups/load_group_info.php", "user_id", OWNER, "group_id", g).getJSONObject(0);
    }

    /** A field of the stand-in backend's record of a message (views and reports are not sent to the app). */
    static Object stored(String m, String field) throws Exception {
        java.lang.reflect.Field messages = Class.forName("backend.GroupApi").getDeclaredField("messages");
        messages.setAccessible(true);
        Object record = ((java.util.Map<?, ?>) messages.get(null)).get(Integer.valueOf(m));
        java.lang.reflect.Field f = record.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(record);
    }

    /** Signs in through the sign-in stand-in with a Google account on the device. */
    static void signIn() {
        Context c = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(c)).addAccount(new Account("reader@b.c", "com.google"));
        Robolectric.buildActivity(SignInHubActivity.class, GoogleSignIn.getClient(c,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()).getSignInIntent()).setup();
    }

    static void acceptTerms() {
        RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit().putInt("termsofuse", 1).commit();
    }

    /** Opens the group as Groups_List does (server, groupid, lat, lon) and waits for the header and the messages. */
    void open(String g, int count) {
        open(new Intent().putExtra("server", 1).putExtra("groupid", g).putExtra("lat", "55.79").putExtra("lon", "49.12"), count);
    }

    void open(Intent intent, int count) {
        controller = Robolectric.buildActivity(Group_Messages_List_Activity.class, intent).setup();
        a = controller.get();
        waitForList(count);
    }

    void waitForList(int count) {
        Wait.until(() -> !a.isLoadingMessages && Group_Messages_List_Activity.previewItems.size() == 1
                && Group_Messages_List_Activity.messageItems.size() == count && a.recyclerView.getChildCount() >= Math.min(count + 1, 3));
    }

    Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder header() {
        return (Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder) a.recyclerView.findViewHolderForAdapterPosition(0);
    }

    /** The row of the i-th message (0 = newest). */
    Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder row(int i) {
        return (Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder) a.recyclerView.findViewHolderForAdapterPosition(i + 1);
    }

    static ListView menu() {
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    static String item(int i) {
        return menu().getAdapter().getItem(i).toString();
    }

    static void choose(int i) {
        menu().performItemClick(null, i, i);
    }

    Intent started() {
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsTheHeaderTheFollowersAndTheMessages() throws Exception {
        String g = group();
        message(AUTHOR, g, "Jam on Kremlin street", 0, "");
        message(AUTHOR, g, "All clear now", 0, "");
        open(g, 2);
        Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder h = header();
        assertEquals("Kazan drivers", h.groupNameView.getText().toString());
        assertEquals(a.getString(R.string.group_members_label) + " 2", h.membersView.getText().toString());
        assertEquals(a.getString(R.string.group_posts_label) + " 2", h.postsView.getText().toString());
        assertEquals("Olga", h.adminNameView.getText().toString());
        // The description is cut at 100 characters; "read more" shows the whole text and back.
        assertTrue(h.descriptionView.getText().toString().endsWith("should know about..."));
        h.readMoreView.performClick();
        assertTrue(h.descriptionView.getText().toString().endsWith("about today."));
        h.readMoreView.performClick();
        assertTrue(h.descriptionView.getText().toString().endsWith("..."));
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
        for (int i = 1; i <= 45; i++) message(AUTHOR, g, "Message " + i, 0, "");
        open(g, 40);
        assertEquals("Message 6", Group_Messages_List_Activity.messageItems.get(39).text);
        a.recyclerView.scrollToPosition(40);
        Wait.until(() -> !a.isLoadingMessages && Group_Messages_List_Activity.messageItems.size() == 45);
        assertEquals("Message 1", Group_Messages_List_Activity.messageItems.get(44).text);
    }

    @Test
    public void countsAViewOfEveryShownMessage() throws Exception {
        String g = group();
        String m = message(AUTHOR, g, "Seen", 0, "");
        open(g, 1);
        Wait.until(() -> {
            try {
                return (int) stored(m, "views") > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void likesAndUnlikesAMessage() throws Exception {
        String g = group();
        String m = message(AUTHOR, g, "Like me", 0, "");
        open(g, 1);
        row(0).likeIcon.performClick();
        assertEquals("1", row(0).likeCount.getText().toString());
        Wait.until(() -> {
            try {
                return messages(g).getJSONObject(0).getInt("lc") == 1 && a.likedMessageIds != null && a.likedMessageIds.length == 1
                        && a.prefs.getStringSet("mesidlike", null).contains(m);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        row(0).likeIcon.performClick();
        assertEquals("", row(0).likeCount.getText().toString());
        Wait.until(() -> {
            try {
                return messages(g).getJSONObject(0).getInt("lc") == 0 && !a.prefs.getStringSet("mesidlike", null).contains(m);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void followsAndUnfollowsTheGroup() throws Exception {
        signIn();
        String g = group();
        open(g, 0);
        header().followButton.performClick();
        assertEquals(a.getString(R.string.btn_unfollow), header().followButton.getText().toString());
        assertEquals(a.getString(R.string.str_subcription) + " 3", header().membersView.getText().toString());
        Wait.until(() -> a.getString(R.string.str_undescription).equals(ShadowToast.getTextOfLatestToast()));
        Wait.until(() -> {
            try {
                return info(g).getInt("uc") == 3 && a.isFollowedGroup(g);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        header().followButton.performClick();
        assertEquals(a.getString(R.string.btn_follow), header().followButton.getText().toString());
        assertEquals(a.getString(R.string.str_subcription) + " 2", header().membersView.getText().toString());
        Wait.until(() -> {
            try {
                return info(g).getInt("uc") == 2 && !a.isFollowedGroup(g);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void followingAndWritingNeedAnAccount() throws Exception {
        open(group(), 0);
        header().followButton.performClick();
        assertEquals(a.getString(R.string.btn_follow), header().followButton.getText().toString());
        assertEquals(a.getString(2131886124), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        a.loadButton.performClick();
        assertEquals(a.getString(2131886124), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void writesAMessageOnceTheTermsAreAcceptedAndTheGroupFollowed() throws Exception {
        signIn();
        String g = group();
        open(g, 0);
        // Terms not accepted yet: the terms dialog; its OK without the box ticked only reminds.
        a.loadButton.performClick();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> a.getString(R.string.check_agree_terms).equals(ShadowToast.getTextOfLatestToast()));
        ((CheckBox) terms.findViewById(2131362016)).setChecked(true);
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(1, a.prefs.getInt("termsofuse", 0));
        assertEquals(Group_Create_Message_Activity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Not following: only a request to follow first.
        a.loadButton.performClick();
        assertEquals(a.getString(R.string.group_send_message_request),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        header().followButton.performClick();
        Wait.until(() -> a.isFollowedGroup(g));
        a.loadButton.performClick();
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
        post("groups/messages/like_message.php", "user_id", me, "message_id", m);
        a.prefs.edit().putStringSet("mesidlike", java.util.Collections.singleton(m)).commit();
        shadowOf(a).receiveResult(comments, Activity.RESULT_OK, new Intent().putExtra("updatecomment", "true"));
        waitForList(1);
        assertEquals("1", row(0).likeCount.getText().toString());
        assertEquals(Integer.parseInt(m), a.likedMessageIds[0]);
        controller.pause().stop().destroy();
        // A repost link opens the comments of its message right away.
        controller = Robolectric.buildActivity(Group_Messages_List_Activity.class, new Intent().putExtra("server", 1)
                .putExtra("groupid", g).putExtra("repost", 1).putExtra("messageid", m)).setup();
        a = controller.get();
        assertEquals(m, shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("messageid"));
        waitForList(1);
    }

    @Test
    public void opensTheMediaOfAMessage() throws Exception {
        String g = group();
        String photos = message(AUTHOR, g, "Photos", 3, "");
        String video = message(AUTHOR, g, "Video", 2, "1");
        open(g, 2);
        // Video in slot 1 plays in the row; its image tile is slot 2.
        assertEquals(backend.Backend.BASE + "videos/groups/messages/" + video.substring(0, 3) + "/" + video + "_1.mp4",
                row(0).player.getCurrentMediaItem().localConfiguration.uri.toString());
        row(0).optionsButton.performClick();
        Intent content = started();
        assertEquals(Group_Open_Content_Activity.class.getName(), content.getComponent().getClassName());
        assertEquals(video, content.getStringExtra("messageid"));
        assertEquals(1, content.getIntExtra("nowpos", 0));
        assertEquals(2, content.getIntExtra("allcount", 0));
        assertEquals("1", content.getStringExtra("videostatus"));
        assertEquals(backend.Backend.BASE, content.getStringExtra("mediaserver"));
        row(0).avatarImage.performClick();
        assertEquals(2, started().getIntExtra("nowpos", 0));
        row(1).avatarImage.performClick();
        content = started();
        assertEquals(photos, content.getStringExtra("messageid"));
        assertEquals(1, content.getIntExtra("nowpos", 0));
        assertEquals(3, content.getIntExtra("allcount", 0));
        assertEquals("", content.getStringExtra("videostatus"));
    }

    /** Each grid of 1-9 media, with and without a video in slot 1: every shown tile opens its own slot. */
    @Test
    public void everyMediaTileOpensItsOwnSlot() throws Exception {
        String g = group();
        for (int n = 17; n >= 1; n--) message(AUTHOR, g, "Grid " + n, n <= 9 ? n : n - 8, n <= 9 ? "" : "1");
        open(g, 17);
        for (int n = 1; n <= 17; n++) {
            int count = n <= 9 ? n : n - 8, position = n;
            a.recyclerView.scrollToPosition(position);
            Wait.until(() -> row(position - 1) != null);
            Group_Messages_List_Activity.MessagesAdapter.MessageViewHolder r = row(n - 1);
            assertEquals("Grid " + n, r.dateView.getText().toString());
            java.util.Set<Integer> slots = new java.util.TreeSet<>(), all = new java.util.TreeSet<>();
            for (View v : new View[]{r.avatarImage, r.thumbA2, r.thumbB2, r.thumbC2, r.thumbD2, r.thumbE2, r.thumbF2, r.thumbG2, r.thumbH2})
                if (v.getVisibility() == View.VISIBLE) {
                    v.performClick();
                    assertTrue(n + " " + slots, slots.add(started().getIntExtra("nowpos", 0)));
                }
            for (int i = n <= 9 ? 1 : 2; i <= count; i++) all.add(i);
            assertEquals("grid " + n, all, slots);
        }
    }

    @Test
    public void mutesAndUnmutesTheVideos() throws Exception {
        String g = group();
        message(AUTHOR, g, "Video", 1, "1");
        open(g, 1);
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
        post("groups/follow_group.php", "user_id", me, "group_id", g);
        message(AUTHOR, g, "Stays", 0, "");
        String mine = message(me, g, "Mine", 1, "");
        String photo = "images/groups/messages/small/" + mine.substring(0, 3) + "/" + mine + "_1.jpg";
        assertTrue(backend.Backend.files.containsKey(photo));
        open(g, 2);
        row(0).replyButton.performClick();
        assertEquals(1, menu().getAdapter().getCount());
        assertEquals(a.getString(R.string.delete_string), item(0));
        choose(0);
        Wait.until(() -> a.getString(R.string.action_completed).equals(ShadowToast.getTextOfLatestToast()));
        waitForList(1);
        assertEquals("Stays", row(0).dateView.getText().toString());
        assertEquals(1, messages(g).length());
        assertFalse(backend.Backend.files.containsKey(photo));
    }

    @Test
    public void reportsAMessage() throws Exception {
        String g = group();
        String m = message(AUTHOR, g, "Spam", 0, "");
        open(g, 1);
        row(0).replyButton.performClick();
        assertEquals(a.getString(R.string.report_message), item(0));
        assertEquals(a.getString(R.string.block_message_author), item(1));
        choose(0);
        Wait.until(() -> a.getString(R.string.toast_report_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((java.util.Set<?>) stored(m, "reports")).contains(me));
    }

    @Test
    public void blocksAndUnblocksAnAuthor() throws Exception {
        String g = group();
        message(AUTHOR, g, "Noise", 0, "");
        open(g, 1);
        row(0).replyButton.performClick();
        choose(1);
        waitForList(1);
        assertEquals(a.getString(R.string.blocked_user), row(0).authorLabel.getText().toString());
        assertEquals(View.GONE, row(0).likeIcon.getVisibility());
        assertTrue(a.prefs.getStringSet("blockuserid", null).contains(AUTHOR));
        row(0).replyButton.performClick();
        assertEquals(a.getString(R.string.unblock_message_author), item(1));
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
        row(0).shareIcon.performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Share me " + backend.Backend.BASE + "s/"));
        Wait.until(() -> {
            try {
                return messages(g).getJSONObject(0).getInt("rc") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        header().headerActionButton.performClick();
        send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(a.getString(R.string.share_group_prefix) + " Kazan drivers " + backend.Backend.BASE + "s/"));
    }

    @Test
    public void theOwnerEditsTheGroupAndItsHashtagsAndRemovesMessages() throws Exception {
        String g = post("groups/control/create_group.php", "user_id", me, "text_title", "My group", "text_snippet", "Mine",
                "show_admin", "1", "group_type", "0").getJSONObject(0).getString("mes_id");
        post("groups/follow_group.php", "user_id", AUTHOR, "group_id", g);
        message(AUTHOR, g, "Off topic", 0, "");
        open(g, 1);
        header().groupOptionsButton.performClick();
        assertEquals(a.getString(R.string.edit_group), item(0));
        assertEquals(a.getString(R.string.hashtags), item(1));
        choose(0);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(Group_Change_Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals(g, edit.getStringExtra("groupid"));
        assertTrue(a.needsReloadOnResume);
        header().groupOptionsButton.performClick();
        choose(1);
        Intent tags = shadowOf(a).getNextStartedActivity();
        assertEquals(Group_HashTags_List_Activity.class.getName(), tags.getComponent().getClassName());
        assertEquals(1, tags.getIntExtra("control", 0));
        assertEquals("55.79", tags.getStringExtra("lat"));
        // The owner may delete another member's message.
        row(0).replyButton.performClick();
        assertEquals(a.getString(R.string.delete_string), item(0));
        assertEquals(a.getString(R.string.block_message_author), item(1));
        choose(0);
        Wait.until(() -> a.getString(R.string.action_completed).equals(ShadowToast.getTextOfLatestToast()));
        waitForList(0);
        assertEquals(0, messages(g).length());
    }

    @Test
    public void aMemberReportsAndBlocksTheGroup() throws Exception {
        String g = group();
        message(AUTHOR, g, "Hello", 0, "");
        open(g, 1);
        header().groupOptionsButton.performClick();
        assertEquals(a.getString(R.string.cm_report_group), item(0));
        choose(0);
        Wait.until(() -> a.getString(R.string.toast_request_sent).equals(ShadowToast.getTextOfLatestToast()));
        header().groupOptionsButton.performClick();
        assertEquals(a.getString(R.string.cm_block_group), item(1));
        choose(1);
        Wait.until(() -> a.recyclerView.getChildCount() == 1);
        assertTrue(Group_Messages_List_Activity.messageItems.isEmpty());
        assertEquals(View.VISIBLE, header().blockedNoticeView.getVisibility());
        assertEquals("", header().groupNameView.getText().toString());
        header().groupOptionsButton.performClick();
        assertEquals(a.getString(R.string.cm_unblock_group), item(1));
        choose(1);
        waitForList(1);
        assertEquals("Kazan drivers", header().groupNameView.getText().toString());
        assertFalse(a.isBlockedGroup(g));
    }

    @Test
    public void theHeaderOpensHashtagsFollowersAvatarAndAdmin() throws Exception {
        String g = group();
        open(g, 0);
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
        String g = post("groups/control/create_group.php", "user_id", me, "text_title", "My group", "text_snippet", "Mine",
                "show_admin", "1", "group_type", "0").getJSONObject(0).getString("mes_id");
        post("groups/follow_group.php", "user_id", AUTHOR, "group_id", g);
        message(AUTHOR, g, "By a member", 0, "");
        String m = post("groups/messages/pre_create_message.php", "user_id", me, "group_id", g, "group_name", "x",
                "admin_message", "1", "media_server", backend.Backend.BASE).getJSONObject(0).getString("mes_id");
        post("groups/messages/create_message.php", "user_id", me, "message_id", m, "text_message", "From the group",
                "theme_message", "0", "image_count", "0", "video_status", "");
        open(g, 2);
        assertEquals("My group", row(0).authorLabel.getText().toString());
        row(0).avatarView2.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        row(1).authorName.performClick();
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(Other_Profile_Activity.class.getName(), profile.getComponent().getClassName());
        assertEquals(AUTHOR, profile.getStringExtra("user_id"));
        header().adminAvatarView.performClick();
        assertEquals(My_Profile_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
