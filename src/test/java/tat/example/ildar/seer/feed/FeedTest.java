package tat.example.ildar.seer.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.share.ShareUtils;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.Wait;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Open_Content_Activity;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    static final String OWNER = "4000001";
    static final String LONG_TEXT = "A long post about the city. ".repeat(5);
    ActivityController<Feed_Posts_List_Activity> controller;
    Feed_Posts_List_Activity a;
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

    /** The server continues after the last full page asked for within 60 s: read on until the feed starts afresh. */
    @Before
    public void freshFeed() throws Exception {
        while (post("feed/load_feed.php", "user_id", me, "repost_id", "").length() == 60) ;
    }

    @After
    public void close() {
        // A page still on its way would land in the static list of the next test's feed.
        if (controller != null) {
            Wait.until(() -> !a.loading);
            controller.pause().stop().destroy();
        }
    }

    static JSONArray post(String path, String... fields) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fields.length; i += 2) body.addFormDataPart(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(backend.Backend.BASE + path).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONArray(response.body().string());
        }
    }

    static String group(String name) throws Exception {
        return post("groups/control/create_group.php", "user_id", OWNER, "text_title", name, "text_snippet", "About",
                "show_admin", "1", "group_type", "0").getJSONObject(0).getString("mes_id");
    }

    /** A published post of the group's owner with the given theme, media count and video slots. */
    static String message(String g, String text, int theme, int images, String videos) throws Exception {
        String m = post("groups/messages/pre_create_message.php", "user_id", OWNER, "group_id", g, "group_name", "x",
                "admin_message", "1", "media_server", backend.Backend.BASE).getJSONObject(0).getString("mes_id");
        post("groups/messages/create_message.php", "user_id", OWNER, "message_id", m, "text_message", text,
                "theme_message", String.valueOf(theme), "image_count", String.valueOf(images), "video_status", videos);
        return m;
    }

    static JSONObject one(String m) throws Exception {
        return post("groups/messages/load_one_message.php", "user_id", OWNER, "message_id", m).getJSONObject(0);
    }

    /** Opens the feed with the extras Main_Activity's screenIntent and showPostList put. */
    void open(String repostId) {
        Intent intent = new Intent().putExtra("server", 1).putExtra("rezervserver", 2).putExtra("lat", "55.79")
                .putExtra("lon", "49.12").putExtra("repostid", repostId);
        openWith(intent);
    }

    void openWith(Intent intent) {
        controller = Robolectric.buildActivity(Feed_Posts_List_Activity.class, intent).setup();
        a = controller.get();
        Wait.until(() -> !a.loading && a.feedList.getChildCount() > 0);
    }

    Feed_Posts_List_Activity.PostAdapter.PostViewHolder row(int position) {
        a.feedList.scrollToPosition(position);
        Wait.until(() -> a.feedList.findViewHolderForAdapterPosition(position) != null);
        return (Feed_Posts_List_Activity.PostAdapter.PostViewHolder) a.feedList.findViewHolderForAdapterPosition(position);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void choose(AlertDialog dialog, int item) {
        ListView list = dialog.getListView();
        list.performItemClick(list.getChildAt(item), item, list.getAdapter().getItemId(item));
    }

    @Test
    public void loadsTheFeedNewestFirst() throws Exception {
        String g = group("Feed loads");
        message(g, "Short post", 0, 0, "");
        String m = message(g, LONG_TEXT, 3, 2, "");
        post("groups/messages/like_message.php", "user_id", "4000002", "message_id", m);
        post("groups/comments/create_comment.php", "user_id", "4000002", "message_id", m, "comment_text", "Hi");
        open("");
        Feed_Posts_List_Activity.PostAdapter.PostViewHolder row = row(0);
        assertEquals(m, Feed_Posts_List_Activity.items.get(0).messageId);
        assertEquals("Feed loads", row.authorText.getText().toString());
        assertTrue(row.titleText.getText().toString().startsWith(a.getString(R.string.date_today)));
        assertEquals(a.getString(R.string.message_type_motors), row.typeLabel.getText().toString());
        assertEquals(LONG_TEXT.substring(0, 100) + "...", row.bodyText.getText().toString());
        assertEquals(View.VISIBLE, row.readMoreText.getVisibility());
        assertEquals("1", row.likeCount.getText().toString());
        assertEquals("1", row.commentCount.getText().toString());
        assertEquals(View.VISIBLE, row.mainImage.getVisibility());
        assertEquals(View.VISIBLE, row.secondImage.getVisibility());
        assertEquals("Short post", row(1).bodyText.getText().toString());
    }

    @Test
    public void showsAVideoPostInItsPlayer() throws Exception {
        String m = message(group("Feed video"), "Video post", 0, 1, "1");
        open("");
        Feed_Posts_List_Activity.PostAdapter.PostViewHolder row = row(0);
        assertEquals(View.VISIBLE, row.mediaFrame.getVisibility());
        assertEquals(backend.Backend.BASE + "videos/groups/messages/" + m.substring(0, 3) + "/" + m + "_1.mp4",
                row.videoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(row.videoPlayer, row.videoPlayerView.getPlayer());
    }

    @Test
    public void hiddenPostShowsOnlyANotice() throws Exception {
        String m = message(group("Feed hidden"), "Reported post", 0, 0, "");
        for (String u : new String[]{"4000011", "4000012", "4000013"})
            post("groups/messages/report_message.php", "user_id", u, "message_id", m);
        open("");
        assertEquals(a.getString(2131886713), row(0).bodyText.getText().toString());
        assertEquals(View.GONE, row(0).likeIcon.getVisibility());
    }

    @Test
    public void startersWithAndWithoutRepostId() throws Exception {
        String g = group("Feed repost");
        String shared = message(g, "Shared post", 0, 0, "");
        message(g, "Newer post", 0, 0, "");
        // Cities_List_Activity starts the feed with server, lat and lon only.
        openWith(new Intent().putExtra("server", 1).putExtra("lat", "55.79").putExtra("lon", "49.12"));
        assertEquals("", a.repostId);
        assertEquals("Newer post", Feed_Posts_List_Activity.items.get(0).body);
        controller.pause().stop().destroy();
        freshFeed();
        // Main_Activity hands on the shared post's id; the feed shows that post first.
        open(shared);
        assertEquals(shared, a.repostId);
        assertEquals(shared, Feed_Posts_List_Activity.items.get(0).messageId);
    }

    @Test
    public void bindingAPostCountsAView() throws Exception {
        String m = message(group("Feed views"), "Viewed post", 0, 0, "");
        open("");
        row(0);
        Wait.until(() -> {
            try {
                return one(m).getInt("vc") >= 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void loadsTheNextPageFurtherDown() throws Exception {
        String g = group("Feed paging");
        for (int i = 0; i < 65; i++) message(g, "Paged post " + i, 0, 0, "");
        open("");
        assertEquals(60, Feed_Posts_List_Activity.items.size());
        row(40);
        Wait.until(() -> Feed_Posts_List_Activity.items.size() > 60 && !a.loading);
        assertEquals("Paged post 4", Feed_Posts_List_Activity.items.get(60).body);
    }

    @Test
    public void retryLoadsTheFeedAgainAlsoAfterAFailedLoad() throws Exception {
        String g = group("Feed retry");
        message(g, "Before retry", 0, 0, "");
        open("");
        String m = message(g, "After retry", 0, 0, "");
        // This load meets a closed port and never clears the loading flag.
        a.serverUrl = "https://127.0.0.1:1/";
        a.findViewById(R.id.btn_repeat).performClick();
        Thread.sleep(500);
        a.serverUrl = backend.Backend.BASE;
        freshFeed();
        a.findViewById(R.id.btn_repeat).performClick();
        Wait.until(() -> !a.loading && !Feed_Posts_List_Activity.items.isEmpty());
        assertEquals(m, Feed_Posts_List_Activity.items.get(0).messageId);
        assertEquals("Before retry", Feed_Posts_List_Activity.items.get(1).body);
    }

    @Test
    public void likeAndUnlikeAPost() throws Exception {
        String m = message(group("Feed likes"), "Like me", 0, 0, "");
        open("");
        Feed_Posts_List_Activity.PostAdapter.PostViewHolder row = row(0);
        row.likeIcon.performClick();
        assertEquals("1", row.likeCount.getText().toString());
        Wait.until(() -> a.prefs.getStringSet("mesidlike", Set.of()).contains(m) && likes(m) == 1);
        row.likeIcon.performClick();
        assertEquals("", row.likeCount.getText().toString());
        Wait.until(() -> !a.prefs.getStringSet("mesidlike", Set.of()).contains(m) && likes(m) == 0);
    }

    static int likes(String m) {
        try {
            return one(m).getInt("lc");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void opensCommentsAndReloadsLikesOnUpdate() throws Exception {
        String m = message(group("Feed comments"), LONG_TEXT, 0, 0, "");
        open("");
        Feed_Posts_List_Activity.PostAdapter.PostViewHolder row = row(0);
        for (View v : new View[]{row.readMoreText, row.commentCount, row.actionIcon1, row.bodyText}) {
            v.performClick();
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(Group_Comments_List_Activity.class.getName(), started.getComponent().getClassName());
            assertEquals(1, started.getIntExtra("server", 0));
            assertEquals(m, started.getStringExtra("messageid"));
            assertTrue(started.hasExtra("adminid"));
            assertNull(started.getStringExtra("adminid"));
        }
        // The comments screen liked the post and returns updatecomment=true: the feed rereads its liked set.
        row.readMoreText.performClick();
        a.prefs.edit().putStringSet("mesidlike", Set.of(m)).commit();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("updatecomment", "true"));
        assertEquals(Integer.parseInt(m), a.likedMessageIds[0]);
    }

    @Test
    public void opensTheGroupAndRereadsBlocksOnReturn() throws Exception {
        String g = group("Feed group open");
        message(g, "Group post", 0, 0, "");
        open("");
        row(0).avatar.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Group_Messages_List_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(g, started.getStringExtra("groupid"));
        assertEquals(1, started.getIntExtra("server", 0));
        row(0).authorText.performClick();
        assertEquals(g, shadowOf(a).getNextStartedActivity().getStringExtra("groupid"));
        a.prefs.edit().putStringSet("blockuserid", Set.of("77")).commit();
        controller.pause().resume();
        assertEquals(77L, a.blockedUserIds[0]);
    }

    @Test
    public void opensMediaFullScreen() throws Exception {
        String m = message(group("Feed media"), "Three photos", 0, 3, "");
        open("");
        Feed_Posts_List_Activity.PostAdapter.PostViewHolder row = row(0);
        row.mediaView5.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Group_Open_Content_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(m, started.getStringExtra("messageid"));
        assertEquals(3, started.getIntExtra("nowpos", 0));
        assertEquals(3, started.getIntExtra("allcount", 0));
        assertEquals("", started.getStringExtra("blurstatus"));
        assertEquals("", started.getStringExtra("videostatus"));
        assertEquals(backend.Backend.BASE, started.getStringExtra("mediaserver"));
        // The content screen opens with these extras.
        Robolectric.buildActivity(Group_Open_Content_Activity.class, started).setup();
    }

    /** Each grid of 1-9 media, with and without a video in slot 1: every shown tile opens its own slot. */
    @Test
    public void everyMediaTileOpensItsOwnSlot() throws Exception {
        String g = group("Feed grids");
        for (int n = 1; n <= 9; n++) message(g, "Grid " + n, 0, n, "");
        for (int n = 2; n <= 9; n++) message(g, "Video grid " + n, 0, n, "1");
        open("");
        for (int p = 0; p < 17; p++) {
            Feed_Posts_List_Activity.PostAdapter.PostViewHolder row = row(p);
            Feed_Posts_List_Activity.Post post = Feed_Posts_List_Activity.items.get(p);
            boolean video = post.blurStatus.contains("1");
            Set<Integer> slots = new java.util.TreeSet<>();
            if (video) slots.add(slotOf(row.buttonRight));
            for (View v : new View[]{row.mainImage, row.secondImage, row.mediaView7, row.mediaView4, row.mediaView5,
                    row.mediaView6, row.mediaView8, row.mediaView9, row.mediaView10})
                if (v.getVisibility() == View.VISIBLE) assertTrue(post.body, slots.add(slotOf(v)));
            Set<Integer> all = new java.util.TreeSet<>();
            for (int i = 1; i <= post.layoutType; i++) all.add(i);
            assertEquals(post.body, all, slots);
        }
    }

    int slotOf(View tile) {
        tile.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        return started.getIntExtra("nowpos", 0);
    }

    @Test
    public void mutesAndUnmutesVideos() throws Exception {
        message(group("Feed mute"), "Loud video", 0, 1, "1");
        open("");
        Feed_Posts_List_Activity.PostAdapter.PostViewHolder row = row(0);
        row.buttonLeft.performClick();
        assertFalse(a.volumeOn);
        assertEquals(0f, row.videoPlayer.getVolume(), 0);
        row.buttonLeft.performClick();
        assertTrue(a.volumeOn);
        assertEquals(1f, row.videoPlayer.getVolume(), 0);
    }

    @Test
    public void reportsAPost() throws Exception {
        String m = message(group("Feed report"), "Bad post", 0, 0, "");
        open("");
        row(0).moreButton.performClick();
        AlertDialog dialog = dialog();
        assertEquals(a.getString(R.string.complaine), dialog.getListView().getAdapter().getItem(0));
        choose(dialog, 0);
        Wait.until(() -> a.getString(R.string.unsubscribed).equals(ShadowToast.getTextOfLatestToast()));
        // A second report of the same user is refused by the server: no toast.
        ShadowToast.reset();
        row(0).moreButton.performClick();
        choose(dialog(), 0);
        Thread.sleep(500);
        Wait.until(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(m, a.description);
    }

    @Test
    public void blocksAndUnblocks() throws Exception {
        String m = message(group("Feed block"), "Blocked post", 0, 0, "");
        open("");
        row(0).moreButton.performClick();
        assertEquals(a.getString(R.string.blacklist), dialog().getListView().getAdapter().getItem(1));
        freshFeed();
        choose(dialog(), 1);
        assertEquals(Set.of(m), a.prefs.getStringSet("blockuserid", null));
        Wait.until(() -> !a.loading && !Feed_Posts_List_Activity.items.isEmpty());
        row(0).moreButton.performClick();
        assertEquals(a.getString(R.string.dropout), dialog().getListView().getAdapter().getItem(1));
        choose(dialog(), 1);
        assertEquals(Set.of(), a.prefs.getStringSet("blockuserid", null));
    }

    @Test
    public void bannerClicksAreReportedAndTheSecondRemovesIt() throws Exception {
        open("");
        int before = backend.Backend.user(me).adClicks;
        a.bannerAd.performClick();
        Wait.until(() -> backend.Backend.user(me).adClicks == before + 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.feedBannerLayout).getVisibility());
        a.bannerAd.performClick();
        assertEquals(View.GONE, a.findViewById(R.id.feedBannerLayout).getVisibility());
        Wait.until(() -> backend.Backend.user(me).adClicks == before + 2);
    }
}
