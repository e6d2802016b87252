/*
 * Robolectric tests that drive Feed_Posts_List_Activity against the backend at
 * backend.Backend.BASE. Each test first creates a group and its posts through the inherited
 * TestSupport helpers. It then launches the activity with intent extras, waits for the first page
 * and inspects or clicks rows of feedList. Loaded posts are read from the activity's static items
 * list, and screens the feed starts are checked through the activity's Robolectric shadow. The
 * @Before hook drains the server's paging so every test starts at page one, and the @After hook
 * waits for any page still loading.
 */
package tat.example.ildar.seer.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TestSupport;
import tat.example.ildar.seer.Wait;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Open_Content_Activity;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends TestSupport {
    /**
     * User id that creates every group and post in these tests; other ids such as 4000002 act as
     * other users who like, comment or report.
     */
    static final String OWNER = "4000001";
    /**
     * Twenty-eight characters repeated five times gives 140, longer than the 100 the feed shows
     * before cutting the body and adding "...".
     */
    static final String LONG_TEXT = "A long post about the city. ".repeat(5);
    /**
     * Activity under test, set by openWith; it stays null in a test that never opens the feed,
     * which is why settle checks it.
     */
    Feed_Posts_List_Activity a;

    /** The server continues after the last full page asked for within 60 s: read on until the feed starts afresh. */
    @Before
    public void freshFeed() throws Exception {
        while (post("feed/load_feed.php", "user_id", me(), "repost_id", "").length() == 60) ;
    }

    /** A page still on its way would land in the static list of the next test's feed. */
    @After
    public void settle() {
        // Waiting for loading to clear here keeps a late page from being added to the static items
        // list read by the next test.
        if (a != null) Wait.until(() -> !a.loading);
    }

    /**
     * Returns the new group's id, with OWNER as the owner.
     */
    static String group(String name) throws Exception {
        return group(OWNER, name);
    }

    /** A published post of the group's owner as the group, with the given theme, media count and video slots. */
    static String message(String g, String text, int theme, int media, String videos) throws Exception {
        return message(OWNER, true, g, text, theme, media, videos);
    }

    /** Opens the feed with the extras Main_Activity's screenIntent and showPostList put. */
    void open(String repostId) {
        // Extras are strings for lat and lon and ints for the servers; later tests check that
        // server 1 is passed on to the comments and group screens.
        Intent intent = new Intent().putExtra("server", 1).putExtra("rezervserver", 2).putExtra("lat", "55.79")
                .putExtra("lon", "49.12").putExtra("repostid", repostId);
        openWith(intent);
    }

    void openWith(Intent intent) {
        a = launch(Feed_Posts_List_Activity.class, intent);
        // Both conditions are needed: loading alone can be false before the adapter has laid out
        // any row.
        Wait.until(() -> !a.loading && a.feedList.getChildCount() > 0);
    }

    Feed_Posts_List_Activity.PostAdapter.PostViewHolder row(int position) {
        // Scrolling only asks for a layout, so the holder is null until RecyclerView binds that
        // position; the wait covers that gap.
        a.feedList.scrollToPosition(position);
        Wait.until(() -> a.feedList.findViewHolderForAdapterPosition(position) != null);
        return (Feed_Posts_List_Activity.PostAdapter.PostViewHolder) a.feedList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void loadsTheFeedNewestFirst() throws Exception {
        String g = group("Feed loads");
        message(g, "Short post", 0, 0, "");
        // Created second, so it is newest and must be row 0; theme 3 should show the motors label
        // and two media should show the main and second image.
        String m = message(g, LONG_TEXT, 3, 2, "");
        post("groups/messages/like_message.php", "user_id", "4000002", "message_id", m);
        post("groups/comments/create_comment.php", "user_id", "4000002", "message_id", m, "comment_text", "Hi");
        open("");
        Feed_Posts_List_Activity.PostAdapter.PostViewHolder row = row(0);
        assertEquals(m, Feed_Posts_List_Activity.items.get(0).messageId);
        assertEquals("Feed loads", row.authorText.getText().toString());
        assertTrue(row.titleText.getText().toString().startsWith(a.getString(R.string.date_today)));
        assertEquals(a.getString(R.string.message_type_motors), row.typeLabel.getText().toString());
        // Example: the 140-character text is cut to its first 100 characters and "..." is added,
        // which also makes the read-more link visible.
        assertEquals(LONG_TEXT.substring(0, 100) + "...", row.bodyText.getText().toString());
        assertEquals(View.VISIBLE, row.readMoreText.getVisibility());
        // The like and comment added by user 4000002 before opening give counts of "1".
        assertEquals("1", row.likeCount.getText().toString());
        assertEquals("1", row.commentCount.getText().toString());
        assertEquals(View.VISIBLE, row.mainImage.getVisibility());
        assertEquals(View.VISIBLE, row.secondImage.getVisibility());
        assertEquals("Short post", row(1).bodyText.getText().toString());
    }

    @Test
    public void showsAVideoPostInItsPlayer() throws Exception {
        // Media count 1 with video slot "1" makes slot 1 a video.
        String m = message(group("Feed video"), "Video post", 0, 1, "1");
        open("");
        Feed_Posts_List_Activity.PostAdapter.PostViewHolder row = row(0);
        assertEquals(View.VISIBLE, row.mediaFrame.getVisibility());
        // The URL has a folder named by the first three characters of the message id; for example,
        // id 123456 gives videos/groups/messages/123/123456_1.mp4 for slot 1.
        assertEquals(backend.Backend.BASE + "videos/groups/messages/" + m.substring(0, 3) + "/" + m + "_1.mp4",
                row.videoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(row.videoPlayer, row.videoPlayerView.getPlayer());
    }

    @Test
    public void hiddenPostShowsOnlyANotice() throws Exception {
        String m = message(group("Feed hidden"), "Reported post", 0, 0, "");
        // Three reports from different users hide the post; the row then shows only a notice and
        // no like icon.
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
        // Without a repostid extra the activity keeps an empty repostId and the feed starts with
        // the newest post.
        assertEquals("", a.repostId);
        assertEquals("Newer post", Feed_Posts_List_Activity.items.get(0).body);
        // The first activity is destroyed before reopening, and freshFeed runs again because the
        // first open used up a page on the server.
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
        // The view count is sent after binding and reaches the server later, so the test polls the
        // message's "vc" field.
        Wait.until(() -> groupMessage(m).getInt("vc") >= 1);
    }

    @Test
    public void loadsTheNextPageFurtherDown() throws Exception {
        String g = group("Feed paging");
        // Sixty-five posts overflow one page of 60. Newest first, index 0 is post 64 and index 59
        // is post 5, so the next page starts with post 4.
        for (int i = 0; i < 65; i++) message(g, "Paged post " + i, 0, 0, "");
        open("");
        assertEquals(60, Feed_Posts_List_Activity.items.size());
        // Scrolling to row 40 must trigger the next page while loading is false.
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
        // Gives the request to the closed port time to fail before the server URL is set back.
        Wait.pass(500);
        a.serverUrl = backend.Backend.BASE;
        // Resets the server's paging so the retry gets page one again.
        freshFeed();
        // This second click has to start a load even though the failed one left loading set.
        a.findViewById(R.id.btn_repeat).performClick();
        Wait.until(() -> !a.loading && !Feed_Posts_List_Activity.items.isEmpty());
        // The post created after the first open now comes first, which proves the retry reloaded
        // the feed.
        assertEquals(m, Feed_Posts_List_Activity.items.get(0).messageId);
        assertEquals("Before retry", Feed_Posts_List_Activity.items.get(1).body);
    }

    @Test
    public void likeAndUnlikeAPost() throws Exception {
        String m = message(group("Feed likes"), "Like me", 0, 0, "");
        open("");
        Feed_Posts_List_Activity.PostAdapter.PostViewHolder row = row(0);
        // The count changes at once on click, while the server and the "mesidlike" preference set
        // are updated later, so those are polled.
        row.likeIcon.performClick();
        assertEquals("1", row.likeCount.getText().toString());
        Wait.until(() -> a.prefs.getStringSet("mesidlike", Set.of()).contains(m) && likes(m) == 1);
        row.likeIcon.performClick();
        // A count of zero shows as an empty string, not "0".
        assertEquals("", row.likeCount.getText().toString());
        Wait.until(() -> !a.prefs.getStringSet("mesidlike", Set.of()).contains(m) && likes(m) == 0);
    }

    static int likes(String m) throws Exception {
        // "lc" is the like count of the server's record for the message.
        return groupMessage(m).getInt("lc");
    }

    @Test
    public void opensCommentsAndReloadsLikesOnUpdate() throws Exception {
        String m = message(group("Feed comments"), LONG_TEXT, 0, 0, "");
        open("");
        Feed_Posts_List_Activity.PostAdapter.PostViewHolder row = row(0);
        // Each of these four views must open the comments screen; adminid is put as an extra but
        // holds null.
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
        // Written before the result arrives, so the reread triggered by updatecomment finds the
        // liked id.
        a.prefs.edit().putStringSet("mesidlike", Set.of(m)).commit();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("updatecomment", "true"));
        // The liked set is kept as ints parsed from the stored strings.
        assertEquals(Integer.parseInt(m), a.likedMessageIds[0]);
    }

    @Test
    public void opensTheGroupAndRereadsBlocksOnReturn() throws Exception {
        String g = group("Feed group open");
        message(g, "Group post", 0, 0, "");
        open("");
        // Both the avatar and the author name open the group's message list with the group id.
        row(0).avatar.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Group_Messages_List_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(g, started.getStringExtra("groupid"));
        assertEquals(1, started.getIntExtra("server", 0));
        row(0).authorText.performClick();
        assertEquals(g, shadowOf(a).getNextStartedActivity().getStringExtra("groupid"));
        // On resume the activity rereads "blockuserid" from the preferences into longs, so 77
        // shows up without reopening.
        a.prefs.edit().putStringSet("blockuserid", Set.of("77")).commit();
        controller.pause().resume();
        assertEquals(77L, a.blockedUserIds[0]);
    }

    /** Each grid of 1-9 media, with and without a video in slot 1: every shown tile opens its own slot full screen. */
    @Test
    public void everyMediaTileOpensItsOwnSlot() throws Exception {
        String g = group("Feed grids");
        // Nine plain grids and eight with a video in slot 1 make 17 posts, which matches the loop
        // bound below.
        for (int n = 1; n <= 9; n++) message(g, "Grid " + n, 0, n, "");
        for (int n = 2; n <= 9; n++) message(g, "Video grid " + n, 0, n, "1");
        open("");
        for (int p = 0; p < 17; p++) {
            Feed_Posts_List_Activity.PostAdapter.PostViewHolder row = row(p);
            Feed_Posts_List_Activity.Post post = Feed_Posts_List_Activity.items.get(p);
            // A "1" in blurStatus marks a video in slot 1; that slot opens through buttonRight,
            // not through a tile.
            boolean video = post.blurStatus.contains("1");
            Set<Integer> slots = new java.util.TreeSet<>();
            if (video) slots.add(slotOf(row.buttonRight, post));
            // Set.add returns false for a slot seen before, so two visible tiles that open the
            // same slot fail the assertion.
            for (View v : new View[]{row.mainImage, row.secondImage, row.mediaView7, row.mediaView4, row.mediaView5,
                    row.mediaView6, row.mediaView8, row.mediaView9, row.mediaView10})
                if (v.getVisibility() == View.VISIBLE) assertTrue(post.body, slots.add(slotOf(v, post)));
            Set<Integer> all = new java.util.TreeSet<>();
            // layoutType equals the media count; the slots opened must be exactly 1 to that count,
            // none missing.
            for (int i = 1; i <= post.layoutType; i++) all.add(i);
            assertEquals(post.body, all, slots);
        }
        // The content screen opens with these extras.
        row(0).mainImage.performClick();
        // Building and setting up the content screen with the captured intent checks that it
        // starts with those extras.
        Robolectric.buildActivity(Group_Open_Content_Activity.class, shadowOf(a).getNextStartedActivity()).setup();
    }

    /** Opens the tile's slot of the post's media full screen; answers the slot. */
    int slotOf(View tile, Feed_Posts_List_Activity.Post post) {
        tile.performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is checked
        // only once.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Group_Open_Content_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(post.messageId, started.getStringExtra("messageid"));
        assertEquals(post.layoutType, started.getIntExtra("allcount", 0));
        assertEquals(backend.Backend.BASE, started.getStringExtra("mediaserver"));
        // Empty blur and video status extras are checked only for posts without a video.
        if (post.blurStatus.isEmpty()) {
            assertEquals("", started.getStringExtra("blurstatus"));
            assertEquals("", started.getStringExtra("videostatus"));
        }
        // nowpos is the slot shown first; 0 is returned if the extra is missing.
        return started.getIntExtra("nowpos", 0);
    }

    @Test
    public void mutesAndUnmutesVideos() throws Exception {
        message(group("Feed mute"), "Loud video", 0, 1, "1");
        open("");
        Feed_Posts_List_Activity.PostAdapter.PostViewHolder row = row(0);
        // Each click of buttonLeft flips volumeOn and sets the player's volume to 0 or 1 to match.
        row.buttonLeft.performClick();
        assertFalse(a.volumeOn);
        assertEquals(0f, row.videoPlayer.getVolume(), 0);
        row.buttonLeft.performClick();
        assertTrue(a.volumeOn);
        assertEquals(1f, row.videoPlayer.getVolume(), 0);
    }

    @Test
    public void sharesAPostByShortUrl() throws Exception {
        String m = message(group("Feed share"), "Share this post", 0, 0, "");
        open("");
        row(0).actionIcon2.performClick();
        // The started intent is a chooser; the actual send intent sits inside it as EXTRA_INTENT.
        Intent send = nextStarted(a).getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the post body, a space, then a short URL under the base's "s/" path.
        assertTrue(text, text.startsWith("Share this post " + backend.Backend.BASE + "s/"));
        // The loading bar stays visible while the short URL is being made, so the URL is used only
        // after it hides.
        Wait.until(() -> a.loadingBar.getVisibility() != View.VISIBLE);
        // the short URL carries the post's id as the shared feed message
        OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).build();
        // The short URL is the part of the text after its last space.
        try (Response r = client.newCall(new Request.Builder().url(text.substring(text.lastIndexOf(' ') + 1)).build()).execute()) {
            // "%26" is the percent-encoded ampersand that joins the two query parts.
            assertTrue(r.header("Location"), r.header("Location").endsWith("utm_source=share_feed_message%26contentid=" + m));
        }
    }

    @Test
    public void reportsAPost() throws Exception {
        String m = message(group("Feed report"), "Bad post", 0, 0, "");
        open("");
        row(0).moreButton.performClick();
        // The first item of the more menu is the complaint action.
        assertEquals(a.getString(R.string.complaine), item(0));
        choose(0);
        // untilToast waits for the toast because the report result comes back from the server.
        untilToast(R.string.unsubscribed);
        // A second report of the same user is refused by the server: no toast.
        ShadowToast.reset();
        row(0).moreButton.performClick();
        choose(0);
        Wait.pass(500);
        assertNull(ShadowToast.getTextOfLatestToast());
        // The reported post's id is kept in description.
        assertEquals(m, a.description);
    }

    @Test
    public void blocksAndUnblocks() throws Exception {
        String m = message(group("Feed block"), "Blocked post", 0, 0, "");
        open("");
        row(0).moreButton.performClick();
        // Before blocking, the second menu item reads blacklist; after blocking it reads dropout.
        assertEquals(a.getString(R.string.blacklist), item(1));
        // Blocking reloads the feed, so the server's paging is reset first.
        freshFeed();
        choose(1);
        // The stored set holds the same id string that message() returned for this post.
        assertEquals(Set.of(m), a.prefs.getStringSet("blockuserid", null));
        Wait.until(() -> !a.loading && !Feed_Posts_List_Activity.items.isEmpty());
        row(0).moreButton.performClick();
        assertEquals(a.getString(R.string.dropout), item(1));
        choose(1);
        assertEquals(Set.of(), a.prefs.getStringSet("blockuserid", null));
    }

    @Test
    public void bannerClicksAreReportedAndTheSecondRemovesIt() throws Exception {
        open("");
        // adClicks is the count of banner clicks the backend holds for the current user.
        int before = backend.Backend.user(me()).adClicks;
        a.bannerAd.performClick();
        Wait.until(() -> backend.Backend.user(me()).adClicks == before + 1);
        // The first click is reported but leaves the banner in place.
        assertEquals(View.VISIBLE, a.findViewById(R.id.feedBannerLayout).getVisibility());
        a.bannerAd.performClick();
        // The second click hides the banner layout at once, while its report reaches the server
        // later.
        assertEquals(View.GONE, a.findViewById(R.id.feedBannerLayout).getVisibility());
        Wait.until(() -> backend.Backend.user(me()).adClicks == before + 2);
    }
}
