/*
 * Exercises the app menu screen. Each test launches it with server 2 and eea_user 1, finds a
 * button by its visible label, clicks it and checks the intent recorded for the activity. The
 * checks cover screens, web links and the share chooser. The share test also follows the short
 * link on the test backend without redirects, checks where it points and checks that the backend
 * stored a user under this device's token.
 */
package tat.example.ildar.seer.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.share.ShareUtils;
import backend.Backend;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TestSupport;
import tat.example.ildar.seer.Wait;
import tat.example.ildar.seer.profile.My_Profile_Activity;

/** Menu_Activity: every entry of activity_menu.xml (android:onClick) and sharing the app by short URL. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends TestSupport {
    Menu_Activity menu;

    @Before
    public void open() {
        menu = launch(Menu_Activity.class, new Intent().putExtra("server", 2).putExtra("eea_user", 1));
    }

    /** Clicks the menu button labelled with the given string and returns the screen it started. */
    Intent click(int label) {
        String text = menu.getString(label);
        // performClick returns true only when a click handler ran, so a label without a handler
        // fails here; the label text is the assert message.
        assertTrue(text, find(menu.findViewById(android.R.id.content), text).performClick());
        // Returns null when the click started nothing, which removeAdsOpensNothing and the share
        // test rely on.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void startButtonOpensMyProfileOnThisServer() {
        Button start = menu.findViewById(R.id.start_button);
        // The start label is to_profile, one space, then app_name.
        assertEquals(menu.getString(R.string.to_profile) + " " + menu.getString(R.string.app_name), start.getText().toString());
        start.performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(My_Profile_Activity.class.getName(), next.getComponent().getClassName());
        // The server extra given to the menu is passed on to the profile screen.
        assertEquals(2, next.getIntExtra("server", 0));
    }

    @Test
    public void entriesOpenTheirScreens() {
        assertEquals(Support_Activity.class.getName(), click(R.string.support_label).getComponent().getClassName());
        assertEquals(Preference_Activity.class.getName(), click(R.string.settings_label).getComponent().getClassName());
        assertEquals(About_Activity.class.getName(), click(R.string.about_label).getComponent().getClassName());
        assertEquals(Terms_Of_Use_Activity.class.getName(), click(R.string.terms_of_use).getComponent().getClassName());
    }

    @Test
    public void privacyOpensPrivacyWithEeaFlagOnlyWhenOne() {
        Intent next = click(R.string.privacy_label);
        assertEquals(Privacy_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("eea_user", 0));
        // With eea_user 2 the privacy intent carries no eea_user extra; only the value 1 is passed
        // on.
        menu = launch(Menu_Activity.class, new Intent().putExtra("eea_user", 2));
        assertFalse(click(R.string.privacy_label).hasExtra("eea_user"));
    }

    /** Our apps opens the app wall, community the Facebook page (outside ru-RU). */
    @Test
    public void linkEntriesOpenTheirPages() {
        Intent apps = click(R.string.our_apps_label);
        assertEquals(Intent.ACTION_VIEW, apps.getAction());
        assertEquals(menu.getString(R.string.our_app_wall), apps.getDataString());
        Intent community = click(R.string.community_label);
        assertEquals(Intent.ACTION_VIEW, community.getAction());
        // The community link is this fixed page address when the locale is not ru-RU.
        assertEquals("https://www.facebook.com/example.group", community.getDataString());
    }

    @Test
    public void removeAdsOpensNothing() {
        assertNull(click(R.string.remove_ads_label));
    }

    @Test
    public void tellFriendsSharesTheShortUrl() throws Exception {
        // Sharing starts nothing at once: it first shows the progress bar while the short URL is
        // requested.
        assertNull(click(R.string.tell_friends_label));
        View progress = menu.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // nextStarted waits for the chooser, which is started once the URL has arrived.
        Intent chooser = nextStarted(menu);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        String prefix = menu.getString(R.string.site_url_for_tell) + " " + Backend.BASE;
        // The text is site_url_for_tell, a space and a link on the backend base; the link is the
        // last space-separated word.
        assertTrue(text, text.startsWith(prefix));
        Wait.until(() -> progress.getVisibility() == View.INVISIBLE);
        // the short URL leads to the store page with the share_app referrer, made for this device
        OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).build();
        // Redirects are turned off so that the Location header of the short link can be read.
        try (Response r = client.newCall(new Request.Builder().url(text.substring(text.lastIndexOf(' ') + 1)).build()).execute()) {
            assertTrue(r.header("Location"), r.header("Location").endsWith("&referrer=utm_source=share_app"));
        }
        // The backend must hold a user entry keyed by the token built from this device's ids.
        assertTrue(Backend.users.containsKey(ShareUtils.buildTokenFromIds(menu.getContentResolver())));
    }
}
