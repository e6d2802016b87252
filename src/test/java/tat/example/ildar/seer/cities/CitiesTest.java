/*
 * Drives Cities_List_Activity under Robolectric against backend.Backend. Each test first launches
 * the screen with a Kazan location and servers 1 and 2, then waits for the progress bar to hide,
 * so the first page is already in the adapter. Tests read rows by asking the adapter for fresh
 * views and push paging and search through the list view and the search field. They poll with
 * Wait.until while the app's network answers post back to the main looper, and read started
 * screens from the shadow activity's queue of started intents.
 */
package tat.example.ildar.seer.cities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TestSupport;
import tat.example.ildar.seer.Wait;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Groups_List_Activity;

/** Cities_List_Activity: the list of cities near me, paging, search, and the buttons to a city, the groups and the feed. */
@RunWith(RobolectricTestRunner.class)
public class CitiesTest extends TestSupport {
    Cities_List_Activity a;

    /** Opened the way Main_Activity.openChat opens it, in Kazan. */
    @Before
    public void open() {
        a = launch(Cities_List_Activity.class, new Intent().putExtra("server", 1).putExtra("rezervserver", 2)
                .putExtra("lat", "55.79").putExtra("lon", "49.12"));
        // The list is only known to be filled once the progress bar leaves VISIBLE, and every test
        // relies on this first page being in place.
        Wait.until(() -> a.progressBar.getVisibility() != View.VISIBLE);
    }

    String title(int position) {
        // Builds a new row view for the position, with no recycled view, so the title is what the
        // adapter would draw from its data right now.
        return text(a.adapter.getView(position, null, a.listView), R.id.cityTitle);
    }

    /** The request goes out through the app's own OkHttp code and its answer fills the list. */
    @Test
    public void firstPageStartsWithMyOwnLocation() {
        // Row 0 is the caller's own location rather than a listed city: id 0, the latitude passed
        // in the intent, and a title of n_a.
        Cities_List_Activity.City own = Cities_List_Activity.cities.get(0);
        assertEquals(0, own.id);
        assertEquals(55.79, own.latitude, 0);
        assertEquals(a.getString(R.string.n_a), title(0));
        assertEquals("Kazan", title(1));
        // 31 rows are the own-location row plus 30 cities from the first page.
        assertEquals(31, a.adapter.getCount());
    }

    @Test
    public void aCityWithAShortIdIsShown() {
        // Replaces the data behind row 1 directly in the static cities list; title(1) rebuilds the
        // view from it, so no reload is involved.
        Cities_List_Activity.cities.set(1, new Cities_List_Activity.City(1234, 55.79, 49.12, "Kazan"));
        assertEquals("Kazan", title(1));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilThereIsNoMore() {
        // Selecting row 25 of 31 brings the end of the list into view, which fetches the next
        // page; a count of 41 means 10 more cities arrived and loading has cleared.
        a.listView.setSelection(25);
        Wait.until(() -> a.adapter.getCount() == 41 && !a.loading);
        assertEquals("Vladivostok", Cities_List_Activity.cities.get(40).title);
        // At the new end a further fetch brings no cities: the toast shows and the count stays at
        // 41.
        a.listView.setSelection(40);
        untilToast(R.string.you_dont_have_more_cities);
        assertEquals(41, a.adapter.getCount());
    }

    @Test
    public void searchStartsAtThreeLetters() {
        // Two letters start no search, so after idling the list is still the first page of 31.
        a.searchField.setText("Ka");
        Wait.idle();
        assertEquals(31, a.adapter.getCount());
        a.searchField.setText("Tom");
        // With three letters the search runs; the 2 rows are the own-location row and the one
        // match.
        Wait.until(() -> a.adapter.getCount() == 2 && !a.loading);
        assertEquals("Tomsk", title(1));
        a.searchField.setText("");
        // Clearing the field brings back the unfiltered first page of 31.
        Wait.until(() -> a.adapter.getCount() == 31 && !a.loading);
    }

    @Test
    public void tappingACityOpensItsMessageBoard() {
        a.adapter.getView(1, null, a.listView).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(City_Messages_List_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("server", 0));
        // The coordinates come from the city row itself and are more precise than the 55.79/49.12
        // the screen was opened with.
        assertEquals("55.7963", next.getStringExtra("lat"));
        assertEquals("49.1088", next.getStringExtra("lon"));
        assertEquals(0, next.getIntExtra("paystatus", -1));
    }

    @Test
    public void groupsAndFeedButtonsOpenTheirScreensHere() {
        // Both buttons are found by raw ids and pass on the screen's own lat/lon and server, not
        // those of a city.
        a.findViewById(2131362255).performClick();
        Intent groups = shadowOf(a).getNextStartedActivity();
        assertEquals(Groups_List_Activity.class.getName(), groups.getComponent().getClassName());
        assertEquals("55.79", groups.getStringExtra("lat"));
        assertEquals("49.12", groups.getStringExtra("lon"));
        assertEquals(1, groups.getIntExtra("server", 0));
        a.findViewById(2131362219).performClick();
        Intent feed = shadowOf(a).getNextStartedActivity();
        assertEquals(Feed_Posts_List_Activity.class.getName(), feed.getComponent().getClassName());
        assertEquals("55.79", feed.getStringExtra("lat"));
        assertEquals("49.12", feed.getStringExtra("lon"));
        assertEquals(1, feed.getIntExtra("server", 0));
    }

    @Test
    public void deniedNotificationsOfferTheSettings() {
        // The screen asks for POST_NOTIFICATIONS when launched, under request code 2.
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions[0]);
        // Cleared so that the only intent started afterwards is the one from the dialog.
        shadowOf(a).clearNextStartedActivities();
        // -1 is PackageManager.PERMISSION_DENIED, which makes the screen show a dialog that offers
        // the settings.
        a.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{-1});
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the click run before the started intent is read.
        Wait.idle();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(a.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
