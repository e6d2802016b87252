/*
 * Drives the group list screen against the test backend. Each test seeds data through
 * TestSupport's post and group helpers (groups, follows, bans, profiles), launches the activity
 * with open() and waits until its loading progress is no longer visible. It then compares the
 * static groupItems list, or rows built by the adapter, with the server's own answer or with the
 * intent the screen started. Selecting a tab and changing the search text each start a reload, so
 * the tests follow them with another waitLoaded() before reading groupItems.
 */
package tat.example.ildar.seer.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TestSupport;
import tat.example.ildar.seer.Wait;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

/** Groups_List_Activity: the three tabs, search, paging, opening a group and the create/info/close buttons. */
@RunWith(RobolectricTestRunner.class)
public class GroupsListTest extends TestSupport {
    /**
     * The activity under test; open() replaces it, so helpers and lambdas always read the latest
     * launch.
     */
    Groups_List_Activity a;

    /**
     * Server 1 and these coordinates are the extras that tappingAGroupOpensItsMessages expects to
     * see forwarded to the messages screen.
     */
    Groups_List_Activity open() {
        a = launch(Groups_List_Activity.class, new Intent().putExtra("server", 1).putExtra("lat", "55.79").putExtra("lon", "49.12"));
        waitLoaded();
        return a;
    }

    /**
     * Loading counts as finished once the progress view is INVISIBLE or GONE, so this also returns
     * when the screen hides the progress with GONE.
     */
    void waitLoaded() {
        Wait.until(() -> a.loadingProgress.getVisibility() != View.VISIBLE);
    }

    /**
     * Copies the names from the static groupItems in list order, so a comparison with a List, as
     * in the search test, also checks that order.
     */
    static List<String> names() {
        List<String> names = new ArrayList<>();
        for (Groups_List_Activity.GroupItem g : Groups_List_Activity.groupItems) names.add(g.groupName);
        return names;
    }

    @Test
    public void allGroupsTabShowsTheFirstPageWithMemberCounts() throws Exception {
        open();
        // Requests the same first page with an empty search as the activity does, so its list can
        // be matched with the screen item by item.
        JSONArray page = post("groups/load_all_groups_list.php", "user_id", me(), "search", "");
        assertEquals(page.length(), names().size());
        // Ids are compared position by position, so the screen must keep the server's order, not
        // just the same set.
        for (int i = 0; i < page.length(); i++) assertEquals(page.getJSONObject(i).getString("gi"), Groups_List_Activity.groupItems.get(i).groupId);
        View view = a.adapter.getView(0, null, a.listView);
        assertEquals(page.getJSONObject(0).getString("gn"), ((TextView) view.findViewById(R.id.label)).getText().toString());
        // The description is the count_member string, one space, then uc; a uc of 12 gives the
        // label followed by " 12".
        assertEquals(a.getString(R.string.count_member) + " " + page.getJSONObject(0).getInt("uc"),
                ((TextView) view.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void followedAndOwnTabsListTheirGroups() throws Exception {
        // The nanoTime suffixes keep these names unique across tests that share one backend, so
        // contains() cannot match a group left by an earlier test.
        String mine = "Own group " + System.nanoTime(), followed = "Followed group " + System.nanoTime();
        group(me(), mine);
        // The followed group belongs to another user id, so it is expected in tab 1 (followed) but
        // not in tab 2, which lists only the user's own groups.
        follow(me(), group("3000001", followed));
        open();
        a.tabLayout.getTabAt(1).select();
        waitLoaded();
        assertTrue(names().contains(mine) && names().contains(followed));
        assertFalse(names().contains("Seer news"));
        a.tabLayout.getTabAt(2).select();
        waitLoaded();
        assertTrue(names().contains(mine));
        assertFalse(names().contains(followed));
    }

    @Test
    public void searchStartsAtThreeLettersAndSaysWhenNothingIsFound() throws Exception {
        String name = "Searchable " + System.nanoTime();
        group("3000002", name);
        open();
        EditText search = a.findViewById(R.id.search_text);
        List<String> before = names();
        // Two letters are below the three-letter threshold, so no load starts: the progress stays
        // INVISIBLE and the list keeps its previous contents.
        search.setText("zq");
        Wait.idle();
        assertEquals(View.INVISIBLE, a.loadingProgress.getVisibility());
        assertEquals(before, names());
        // substring(5) drops the first five characters, so "Searchable 123" becomes "hable 123"
        // and the match has to be on an inner part of the name.
        search.setText(name.substring(5));
        waitLoaded();
        // The nanoTime part makes the name unique, so exactly one result is expected.
        assertEquals(List.of(name), names());
        search.setText("no such group at all");
        waitLoaded();
        assertTrue(names().isEmpty());
        // An empty result also shows a toast whose text must equal this string resource.
        assertEquals(a.getString(2131886558), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingNearTheEndLoadsTheNextPage() throws Exception {
        // 35 groups is more than one page; the first load returns 30 of them.
        for (int i = 0; i < 35; i++) group("3000003", "Paged group " + i);
        open();
        assertEquals(30, names().size());
        // Row 25 of 30 is close to the end of the list, and the screen loads the next page from
        // there.
        a.listView.setSelection(25);
        Wait.until(() -> names().size() > 30);
        waitLoaded();
        // Each groupId may be added only once, so the second page must not repeat rows from the
        // first.
        HashSet<String> ids = new HashSet<>();
        for (Groups_List_Activity.GroupItem g : Groups_List_Activity.groupItems) assertTrue(ids.add(g.groupId));
    }

    @Test
    public void tappingAGroupOpensItsMessages() {
        open();
        int row = 1;
        a.adapter.getView(row, null, a.listView).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Group_Messages_List_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(Groups_List_Activity.groupItems.get(row).groupId, next.getStringExtra("groupid"));
        assertEquals(1, next.getIntExtra("server", 0));
        assertEquals("55.79", next.getStringExtra("lat"));
        assertEquals("49.12", next.getStringExtra("lon"));
        assertTrue(a.needsRefresh);
    }

    @Test
    public void createButtonNeedsAnAccountThenAcceptedTerms() throws Exception {
        open();
        // Before signIn the user has no account: the create button shows the notice dialog, and
        // its OK opens My_Profile_Activity.
        a.findViewById(R.id.btn_menu).performClick();
        AlertDialog notice = dialog();
        assertEquals(a.getString(R.string.notice_dialog), message(notice));
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.idle();
        assertEquals(My_Profile_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        signIn();
        // The profile on the server gives the user an account; the screen reports this by setting
        // createEnabled to 1, which the test waits for.
        post("users/profiles/create_my_profile.php", "user_id", me(), "user_name", "Owner", "user_email", "a@b.c", "user_acc_id", "1");
        open();
        Wait.until(() -> a.createEnabled == 1);
        a.findViewById(R.id.btn_menu).performClick();
        AlertDialog terms = dialog();
        // OK with not_show unchecked only shows a toast and starts nothing; the box must be
        // checked before OK continues.
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(a.getString(2131886794), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        ((CheckBox) terms.findViewById(R.id.not_show)).setChecked(true);
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting stores termsofuse=1 in settings and then starts the create screen with the
        // same server extra.
        assertEquals(1, a.settings.getInt("termsofuse", 0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Group_Create_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("server", 0));
    }

    @Test
    public void readingTheTermsReturnsToTheTermsDialog() {
        signIn();
        open();
        a.findViewById(R.id.btn_menu).performClick();
        AlertDialog terms = dialog();
        // read_all closes the terms dialog and opens the terms screen.
        terms.findViewById(R.id.read_all).performClick();
        assertFalse(terms.isShowing());
        assertEquals(Terms_Of_Use_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Pausing and resuming, as when returning from the terms screen, must show a new terms
        // dialog, not bring back the dismissed one.
        controller.pause().resume();
        AlertDialog again = dialog();
        assertTrue(again != terms && again.isShowing());
    }

    @Test
    public void aBanInAnyListedGroupHidesTheOwnGroupsTab() throws Exception {
        String g = group("3000004", "Banning " + System.nanoTime());
        post("groups/control/ban_user.php", "user_id", me(), "group_id", g);
        open();
        ((EditText) a.findViewById(R.id.search_text)).setText("Banning");
        waitLoaded();
        // A ban of the current user in a group shown in the search results hides tab 2 but leaves
        // tab 1 visible.
        assertEquals(View.GONE, a.tabLayout.getTabAt(2).view.getVisibility());
        assertEquals(View.VISIBLE, a.tabLayout.getTabAt(1).view.getVisibility());
    }

    @Test
    public void infoButtonAsksForTheProfileUntilTermsAreAccepted() {
        signIn();
        open();
        // After signIn alone, with no profile and no accepted terms, the info button asks for the
        // terms; its OK goes to My_Profile_Activity.
        a.findViewById(R.id.btn_info).performClick();
        AlertDialog dialog = dialog();
        assertEquals(a.getString(R.string.toast_accept_terms), message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.idle();
        assertEquals(My_Profile_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeButtonAndBackFinish() {
        // add_group acts as the close button: a click finishes the activity, and onBackPressed on
        // a fresh launch does the same.
        open().findViewById(R.id.add_group).performClick();
        assertTrue(a.isFinishing());
        open().onBackPressed();
        assertTrue(a.isFinishing());
    }
}
