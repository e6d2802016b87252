/*
 * Drives City_Messages_List_Activity, a place's message board, with messages seeded on
 * backend.Backend at a fresh Board place. Each test opens the screen with paystatus 0 and waits
 * until the load has finished and the preferences are set. It then works through rows built as
 * fresh adapter views, the tabs, the radius seek bar and the row menus. Paid and VIP time are
 * granted by writing timestamps into settings before launch. Server-side effects are confirmed by
 * polling the backend, and local ones by reading the activity's preferences.
 */
package tat.example.ildar.seer.cities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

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

/** City_Messages_List_Activity: a city's message board and everything its rows and buttons do. */
@RunWith(RobolectricTestRunner.class)
public class CityMessagesTest extends TestSupport {
    City_Messages_List_Activity a;
    String[] at;

    @Before
    public void board() {
        at = Board.place();
        // Board.OTHER is named so that row titles show Alsu.
        backend.Backend.user(Board.OTHER).name = "Alsu";
    }

    /** Opened the way a tap on a city row opens it (the city's lat/lon, paystatus of the unpaid list). */
    void open() {
        a = launch(City_Messages_List_Activity.class, new Intent().putExtra("server", 1)
                .putExtra("lat", at[0]).putExtra("lon", at[1]).putExtra("paystatus", 0));
        loaded();
    }

    void loaded() {
        // All three conditions must hold: the spinner hidden, no load in flight and preferences
        // set. This way reloads after tab, radius or menu actions have finished too.
        Wait.until(() -> a.progressBar.getVisibility() != View.VISIBLE && !a.loadStarted && a.preferences != null);
    }

    View row(int position) {
        return a.adapter.getView(position, null, a.listView);
    }

    /** Paid time as the app stores it on reward ("expiredMilliseconds"), and VIP time under its own key. */
    static void paid(String key) {
        // Writes the current time under the key with commit, so it is stored before the screen is
        // launched; tests then wait on isPaid or isVip.
        settings().edit().putLong(key, System.currentTimeMillis()).commit();
    }

    static int likes(String mid) throws Exception {
        // Reads "lc", the like count, of the single message.
        return Board.likes("cities/messages/load_one_message.php", "message_id", mid, "lc");
    }

    @Test
    public void standardMessagesOfThePlaceAreListedNewestFirst() throws Exception {
        Board.message(Board.OTHER, at, "First", "0");
        Board.message(Board.OTHER, at, "Second", "0");
        Board.message(Board.OTHER, at, "Only for VIP", "1");
        open();
        // The VIP message stays out of the standard list, which leaves 2 rows, newest first.
        assertEquals(2, a.adapter.getCount());
        View top = row(0);
        assertEquals("Second", text(top, R.id.message_city_body_text_view));
        assertEquals("Alsu", text(top, R.id.message_city_title_text_view));
        assertTrue(text(top, R.id.message_city_author_text_view).startsWith(a.getString(R.string.day_today)));
        assertEquals("First", text(row(1), R.id.message_city_body_text_view));
    }

    @Test
    public void olderMessagesLoadOnScroll() throws Exception {
        for (int i = 1; i <= 35; i++) Board.message(Board.OTHER, at, "Message " + i, "0");
        open();
        // The first page shows 30 of the 35, newest first, so index 29 is Message 6.
        assertEquals(30, a.adapter.getCount());
        assertEquals("Message 6", City_Messages_List_Activity.cachedMessages.get(29).body);
        // Selecting row 25 nears the end of the list and loads the last 5.
        a.listView.setSelection(25);
        Wait.until(() -> a.adapter.getCount() == 35 && !a.loadStarted);
        assertEquals("Message 1", City_Messages_List_Activity.cachedMessages.get(34).body);
    }

    @Test
    public void vipTabStaysLockedForAnUnpaidUser() throws Exception {
        Board.message(Board.OTHER, at, "Only for VIP", "1");
        open();
        // Without VIP time, selecting the VIP tab shows a notice; its positive button puts the
        // first tab back and keeps vipStatus at "0".
        a.tabLayout.getTabAt(1).select();
        AlertDialog notice = dialog();
        assertEquals(a.getString(R.string.str_attention_getvip), message(notice));
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.idle();
        assertEquals(0, a.tabLayout.getSelectedTabPosition());
        assertEquals("0", a.vipStatus);
        // The only message is VIP, so the standard list is empty.
        assertEquals(0, a.adapter.getCount());
    }

    @Test
    public void vipTabShowsVipMessagesWithVipTime() throws Exception {
        Board.message(Board.OTHER, at, "Standard", "0");
        Board.message(Board.OTHER, at, "Only for VIP", "1");
        paid("expiredVIPMilliseconds");
        open();
        // isVip is set some time after launch, so the test waits for it before switching tabs.
        Wait.until(() -> a.isVip);
        a.tabLayout.getTabAt(1).select();
        loaded();
        // Each switch toasts which list is now shown and reloads it.
        assertEquals(a.getString(R.string.str_vip_substatus_on), ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.adapter.getCount());
        assertEquals("Only for VIP", City_Messages_List_Activity.cachedMessages.get(0).body);
        a.tabLayout.getTabAt(0).select();
        loaded();
        assertEquals(a.getString(R.string.str_reverse_status_standart), ShadowToast.getTextOfLatestToast());
        assertEquals("Standard", City_Messages_List_Activity.cachedMessages.get(0).body);
    }

    @Test
    public void radiusSnapsBackForAnUnpaidUser() throws Exception {
        open();
        a.seekBar.setProgress(10);
        // Progress 10 is more than an unpaid user gets: the bar snaps back to 2 and a dialog
        // explains the radius.
        assertEquals(2, a.seekBar.getProgress());
        assertEquals(2, a.radius);
        assertEquals(a.getString(R.string.str_title_radius), message(dialog()));
    }

    @Test
    public void radiusWidensWithPaidTime() throws Exception {
        // 0.05 degrees of latitude is about 5.6 km north. The board starts empty at the default
        // radius 2, and the message only appears once progress 10 is allowed.
        String[] near = {String.valueOf(Double.parseDouble(at[0]) + 0.05), at[1]};
        Board.message(Board.OTHER, near, "Five km away", "0");
        paid("expiredMilliseconds");
        open();
        // isPaid comes from the expiredMilliseconds timestamp.
        Wait.until(() -> a.isPaid);
        assertEquals(0, a.adapter.getCount());
        a.seekBar.setProgress(10);
        Wait.until(() -> a.adapter.getCount() == 1 && !a.loadStarted);
        assertEquals("Five km away", City_Messages_List_Activity.cachedMessages.get(0).body);
    }

    @Test
    public void likeAndUnlikeAMessage() throws Exception {
        String mid = Board.message(Board.OTHER, at, "Like me", "0");
        open();
        View row = row(0);
        row.findViewById(R.id.message_city_like_image_view).performClick();
        // The count text changes on the tap itself; likedMessageIds, the backend count and the
        // mesidlike preference set catch up after the request answers.
        assertEquals("1", text(row, R.id.message_city_likes_count_text_view));
        Wait.until(() -> a.likedMessageIds != null && a.likedMessageIds.length == 1);
        Wait.until(() -> likes(mid) == 1);
        assertTrue(a.preferences.getStringSet("mesidlike", null).contains(mid));
        row.findViewById(R.id.message_city_like_image_view).performClick();
        // Unliking shows an empty count rather than 0, and drops the id from mesidlike once the
        // backend agrees.
        assertEquals("", text(row, R.id.message_city_likes_count_text_view));
        Wait.until(() -> likes(mid) == 0);
        Wait.until(() -> !a.preferences.getStringSet("mesidlike", null).contains(mid));
    }

    @Test
    public void commentIconAndTextOpenTheComments() throws Exception {
        String mid = Board.message(Board.OTHER, at, "Talk to me", "0");
        open();
        // The comment icon and the body text both open City_Comments_List_Activity for the row's
        // message.
        row(0).findViewById(R.id.message_city_show_replies_image_view).performClick();
        Intent comments = shadowOf(a).getNextStartedActivity();
        assertEquals(City_Comments_List_Activity.class.getName(), comments.getComponent().getClassName());
        assertEquals(mid, comments.getStringExtra("messageid"));
        assertEquals("0", comments.getStringExtra("vipstatus"));
        assertEquals(1, comments.getIntExtra("server", 0));
        row(0).findViewById(R.id.message_city_body_text_view).performClick();
        assertEquals(mid, shadowOf(a).getNextStartedActivity().getStringExtra("messageid"));
    }

    @Test
    public void avatarAndNameOpenTheAuthorsProfile() throws Exception {
        // Mine is posted first, so with newest first Board.OTHER's message is row 0 and mine is
        // row 1.
        Board.message(me(), at, "Mine", "0");
        Board.message(Board.OTHER, at, "Theirs", "0");
        open();
        // Another user's avatar opens Other_Profile_Activity, while my own title opens
        // My_Profile_Activity.
        row(0).findViewById(R.id.message_city_author_image_view).performClick();
        Intent profile = shadowOf(a).getNextStartedActivity();
        assertEquals(Other_Profile_Activity.class.getName(), profile.getComponent().getClassName());
        assertEquals(Board.OTHER, profile.getStringExtra("user_id"));
        row(1).findViewById(R.id.message_city_title_text_view).performClick();
        assertEquals(My_Profile_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thumbnailOpensTheLargePhoto() throws Exception {
        String mid = Board.message(Board.OTHER, at, "With a photo", "0");
        Board.photo(Board.OTHER, mid);
        open();
        // Board.photo gives the row a visible thumbnail, and tapping it opens the large image by
        // its URL.
        View photo = row(0).findViewById(R.id.message_city_have_image_view);
        assertEquals(View.VISIBLE, photo.getVisibility());
        photo.performClick();
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(Open_Image_Activity.class.getName(), image.getComponent().getClassName());
        assertEquals(backend.Backend.BASE + "images/messages/large/" + mid + ".jpg", image.getStringExtra("image_url"));
    }

    @Test
    public void deleteMyMessage() throws Exception {
        String mid = Board.message(me(), at, "Mine", "0");
        open();
        // On my own message, menu item 0 deletes it; the list reloads empty and the backend no
        // longer returns the message.
        row(0).findViewById(R.id.message_menu_button).performClick();
        choose(0);
        untilToast(R.string.messages_deleted);
        loaded();
        assertEquals(0, a.adapter.getCount());
        assertEquals(0, Board.one(mid).length());
    }

    @Test
    public void reportBlockAndUnblockSomeoneElsesMessage() throws Exception {
        String mid = Board.message(Board.OTHER, at, "Rude", "0");
        open();
        row(0).findViewById(R.id.message_menu_button).performClick();
        // On someone else's message item 0 reports it, with the unsubscribed toast; an empty
        // answer to my second report shows the first one reached the backend.
        choose(0);
        untilToast(R.string.unsubscribed);
        assertEquals("my report is already there", 0,
                post("cities/messages/report_message.php", "user_id", me(), "message_id", mid, "vip_status", "0").length());

        row(0).findViewById(R.id.message_menu_button).performClick();
        // Item 1 blocks the author: the title shows message_deleted_text and the author's id is
        // stored in blockuserid.
        choose(1);
        loaded();
        assertEquals(a.getString(R.string.message_deleted_text), text(row(0), R.id.message_city_title_text_view));
        assertTrue(a.preferences.getStringSet("blockuserid", null).contains(Board.OTHER));

        row(0).findViewById(R.id.message_menu_button).performClick();
        // While the author is blocked, item 1 reads str_unblock, and choosing it restores the
        // name.
        assertEquals(a.getString(R.string.str_unblock), item(1));
        choose(1);
        loaded();
        assertEquals("Alsu", text(row(0), R.id.message_city_title_text_view));
    }

    @Test
    public void writingNeedsAnAccountThenTheTerms() {
        open();
        // When not signed in, the write button leads to My_Profile_Activity through a dialog.
        a.actionButton.performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.idle();
        assertEquals(My_Profile_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        signIn();
        controller.pause().resume();
        a.actionButton.performClick();
        AlertDialog terms = dialog();
        // Accepting while the box is unchecked shows a warning toast, found by raw id, and starts
        // nothing.
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.idle();
        assertEquals(a.getString(2131886794), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        ((CheckBox) terms.findViewById(R.id.terms_of_use_chekbox)).setChecked(true);
        // Once checked, accepting opens the create screen with this place and standard status, and
        // stores termsofuse as 1.
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent create = shadowOf(a).getNextStartedActivity();
        assertEquals(City_Create_Message_Activity.class.getName(), create.getComponent().getClassName());
        assertEquals(at[0], create.getStringExtra("lat"));
        assertEquals("0", create.getStringExtra("vipstatus"));
        assertEquals(1, a.preferences.getInt("termsofuse", 0));
        assertFalse(terms.isShowing());

        // With termsofuse stored, the next tap opens the create screen directly.
        a.actionButton.performClick();
        assertEquals(City_Create_Message_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
