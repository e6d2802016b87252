/*
 * Robolectric tests of Main_Activity's menu side. Most tests start from ready(), which grants
 * location, launches the screen, feeds a fix at LAT/LON and waits until the markers are loaded and
 * the screen is not busy. A test then clicks a view and either reads the next started intent
 * through next or nextLink, or reads the newest dialog through dialogMessage and answers it with
 * press. The launch-count prompts are set up by writing "start" and related flags into settings()
 * before ready(). Tests that change the backend's state put it back in finally blocks, so later
 * tests start from the same data.
 */
package tat.example.ildar.seer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.listeners.BannerAdListener;
import app.listeners.UserTokenCompleteListener;
import backend.Backend;
import tat.example.ildar.seer.cities.Cities_List_Activity;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Groups_List_Activity;
import tat.example.ildar.seer.menu.Menu_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

/** The map screen's menu side: push token, menu, profile, medals, chat, sheet rows, share/rate/update prompts, ads. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends MainTestBase {
    /**
     * Takes the next started intent and checks that it targets the given class. The intent is
     * consumed, so a second call waits for a further start.
     */
    Intent next(Class<?> screen) {
        Intent intent = nextStarted(a);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Only the data URI is read, for example a market link; the target class is not checked.
     */
    String nextLink() {
        return nextStarted(a).getDataString();
    }

    /** The newest dialog's message, once it is shown. */
    String dialogMessage() {
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return message(dialog());
    }

    /**
     * Reads the count while holding the Backend.class monitor, the same lock this file uses
     * wherever it reads or resets a user record.
     */
    static int adClicks(String id) {
        synchronized (Backend.class) {
            return Backend.user(id).adClicks;
        }
    }

    @Test
    public void pushTokenIsRegistered() {
        ready();
        // The stand-in messaging service has no token to give.
        assertFalse(a.tokenReceived);
        // One token request was made during start-up.
        assertEquals(1, a.tokenAttempts);
        // Completes the listener by hand with a finished task; the token then reaches the backend
        // asynchronously, so the stored value is polled.
        new UserTokenCompleteListener(a).onComplete(Tasks.forResult("fcm-token-1"));
        assertTrue(a.tokenReceived);
        Wait.until(() -> {
            synchronized (Backend.class) {
                return Backend.user(me).token.equals("fcm-token-1");
            }
        });
    }

    @Test
    public void menuOpensAfterTheAdTry() {
        ready();
        // The first click comes only after interstitials are enabled, so it goes through the ad
        // attempt before the menu opens.
        Wait.until(() -> a.interstitialEnabled);
        a.actionButton.performClick();
        Intent menu = next(Menu_Activity.class);
        assertEquals(1, menu.getIntExtra("server", 0));
        // Both defaults differ from the expected values (0 for server, -1 for eea_user), so a pass
        // proves that each extra was actually put.
        assertEquals(0, menu.getIntExtra("eea_user", -1));
        a.actionButton.performClick();
        // This check does not wait, so the second click must start the menu straight away.
        assertEquals(Menu_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileAndMedals() {
        ready();
        Wait.until(() -> a.adsEnabled);
        a.profileButton.performClick();
        next(My_Profile_Activity.class);
        a.medalButton.performClick();
        assertTrue(a.showMedals);
        // The medal click alone starts nothing; the profile opens only once the main looper has
        // advanced by one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(My_Profile_Activity.class);
    }

    @Test
    public void chatOpensTheCityBoards() {
        ready();
        Wait.until(() -> a.chatAvailable);
        a.mainButton6.performClick();
        Intent chat = next(Cities_List_Activity.class);
        assertEquals(1, chat.getIntExtra("server", 0));
        assertEquals(2, chat.getIntExtra("rezervserver", 0));
        // Coordinates travel as strings made with String.valueOf(double), so LAT arrives as
        // "55.79".
        assertEquals(String.valueOf(LAT), chat.getStringExtra("lat"));
        assertEquals(String.valueOf(LON), chat.getStringExtra("lon"));
    }

    @Test
    public void sheetRowsOpenFeedAndGroups() {
        ready();
        a.rowButton7.performClick();
        Intent feed = next(Feed_Posts_List_Activity.class);
        assertEquals(String.valueOf(LAT), feed.getStringExtra("lat"));
        // Only the presence of repostid is checked, not its value.
        assertTrue(feed.hasExtra("repostid"));
        a.rowIcon1.performClick();
        Intent groups = next(Groups_List_Activity.class);
        assertEquals(1, groups.getIntExtra("server", 0));
        assertEquals(String.valueOf(LON), groups.getStringExtra("lon"));
    }

    @Test
    public void mainMenuRowsOpenTheirPages() {
        ready();
        a.rowIcon8.performClick();
        // rowIcon8 opens the main menu, and its first third-row entry is the settings page link,
        // opened as ACTION_VIEW.
        assertEquals(View.VISIBLE, a.mainMenu.getVisibility());
        assertEquals(a.getString(R.string.settings_page_label), a.thirdRowText1.getText().toString());
        a.thirdRowText1.performClick();
        Intent settingsPage = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, settingsPage.getAction());
        assertEquals(a.getString(R.string.settings_link), settingsPage.getDataString());
        a.rowButton2.performClick();
        assertEquals(a.getString(R.string.item_view2), nextLink());
    }

    @Test
    public void eighthLaunchAsksToTellFriends() {
        // Seeding the stored launch counter at 7 makes this ready() the launch that shows the
        // tell-friends prompt.
        settings().edit().putInt("start", 7).commit();
        ready();
        assertEquals(a.getString(R.string.tell_friends_message), dialogMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(settings().getBoolean("tellfriends", false));
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent in EXTRA_INTENT. Passing text as the message shows
        // the actual text if the check fails.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(Backend.BASE));
    }

    @Test
    public void likedOnTheFourthLaunchRateOnTheFifth() {
        settings().edit().putInt("start", 3).commit();
        ready();
        assertEquals(a.getString(R.string.enjoy_app_message), dialogMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(settings().getBoolean("likeapp", false));
        // A second launch in the same test, with likeapp now stored as true, shows the rate prompt
        // instead.
        ready();
        assertEquals(a.getString(R.string.like_app_rate_message), dialogMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=org.example.viewer", nextLink());
        assertTrue(settings().getBoolean("likeappsuccessful", false));
    }

    @Test
    public void rateWithNoStoreAppLeavesTheMapOpen() {
        // With activity checking on, Robolectric throws when no activity resolves an intent, so
        // the market link cannot open here. The test checks that the flag is still saved and that
        // the screen stays open 200 ms later.
        shadowOf(app).checkActivities(true);
        // Starting at 4 with likeapp already true leads straight to the rate prompt.
        settings().edit().putInt("start", 4).putBoolean("likeapp", true).commit();
        ready();
        assertEquals(a.getString(R.string.like_app_rate_message), dialogMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        Wait.until(() -> settings().getBoolean("likeappsuccessful", false));
        Wait.pass(200);
        assertFalse(a.isFinishing());
    }

    @Test
    public void newerBuildElsewhereAsksToUpdate() throws Exception {
        // Announces a build one above the app's own, so a build of 10 posts "11".
        String build = String.valueOf(Integer.parseInt(app.getString(R.string.app_build)) + 1);
        post("other/load_config.php", "user_id", "2000027", "app_build", build, "lang", "en");
        try {
            ready();
            assertEquals(a.getString(2131886134), dialogMessage());
            press(AlertDialog.BUTTON_POSITIVE);
            assertEquals("market://details?id=org.example.viewer", nextLink());
        } finally {
            // The finally block puts the config back to build "0", so later tests see no newer
            // build.
            post("other/load_config.php", "user_id", "2000027", "app_build", "0", "lang", "en");
        }
    }

    @Test
    public void adClicksAreCountedAndTooManyTurnAdsOff() {
        ready();
        Wait.until(() -> a.adsEnabled);
        int before = adClicks(me);
        try {
            // Eleven clicks are reported, and the wait is for the backend count to rise by exactly
            // 11.
            for (int i = 0; i < 11; i++) {
                new BannerAdListener(a).onAdClicked();
            }
            Wait.until(() -> adClicks(me) == before + 11);
            // Relaunches without a location fix; the config answer then marks the server failed
            // and turns ads off. In that state adsfrod is 0, the footer shows and the action
            // button opens the menu with no ad attempt.
            open(null);
            Wait.until(() -> a.serverFailed);
            assertFalse(a.adsEnabled);
            assertEquals(0, settings().getInt("adsfrod", -1));
            assertEquals(View.VISIBLE, a.footer.getVisibility());
            a.actionButton.performClick();
            assertEquals(Menu_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        } finally {
            synchronized (Backend.class) {
                // Clears the count even when an assertion fails, so ads are not left off for other
                // tests.
                Backend.user(me).adClicks = 0;
            }
        }
    }

    @Test
    public void rateButtonDialogCloses() {
        ready();
        a.rateAppButton.performClick();
        // Captured before dialogMessage waits, so the same dialog can be checked as closed after
        // the negative press.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.rate_app_message), dialogMessage());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }
}
