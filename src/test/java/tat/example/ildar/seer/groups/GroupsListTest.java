package tat.example.ildar.seer.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.share.ShareUtils;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.Wait;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

/** Groups_List_Activity: the three tabs, search, paging, opening a group and the create/info/close buttons. */
@RunWith(RobolectricTestRunner.class)
public class GroupsListTest {
    static String me;
    ActivityController<Groups_List_Activity> controller;
    Groups_List_Activity a;

    @BeforeClass
    public static void backend() {
        backend.Backend.start();
    }

    @Before
    public void user() {
        me = ShareUtils.buildTokenAlt(RuntimeEnvironment.getApplication().getContentResolver());
        // What the merged manifest's PicassoProvider does on a device: hands Picasso the app context.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /** A request to the stand-in backend made outside the app (data another user or an earlier visit left). */
    static JSONArray post(String path, String... fields) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fields.length; i += 2) body.addFormDataPart(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(backend.Backend.BASE + path).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONArray(response.body().string());
        }
    }

    static String group(String owner, String name) throws Exception {
        return post("groups/control/create_group.php", "user_id", owner, "text_title", name, "text_snippet",
                "About " + name, "show_admin", "1", "group_type", "0").getJSONObject(0).getString("mes_id");
    }

    /** Signs in through the sign-in stand-in with a Google account on the device. */
    static void signIn() {
        Context c = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(c)).addAccount(new Account("owner@b.c", "com.google"));
        Robolectric.buildActivity(SignInHubActivity.class, GoogleSignIn.getClient(c,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()).getSignInIntent()).setup();
    }

    Groups_List_Activity open() {
        controller = Robolectric.buildActivity(Groups_List_Activity.class,
                new Intent().putExtra("server", 1).putExtra("lat", "55.79").putExtra("lon", "49.12")).setup();
        a = controller.get();
        waitLoaded();
        return a;
    }

    void waitLoaded() {
        Wait.until(() -> a.loadingProgress.getVisibility() != View.VISIBLE);
    }

    static List<String> names() {
        List<String> names = new ArrayList<>();
        for (Groups_List_Activity.GroupItem g : Groups_List_Activity.groupItems) names.add(g.groupName);
        return names;
    }

    @Test
    public void allGroupsTabShowsTheFirstPageWithMemberCounts() throws Exception {
        open();
        JSONArray page = post("groups/load_all_groups_list.php", "user_id", me, "search", "");
        assertEquals(page.length(), names().size());
        for (int i = 0; i < page.length(); i++) assertEquals(page.getJSONObject(i).getString("gi"), Groups_List_Activity.groupItems.get(i).groupId);
        View view = a.adapter.getView(0, null, a.listView);
        assertEquals(page.getJSONObject(0).getString("gn"), ((TextView) view.findViewById(R.id.label)).getText().toString());
        assertEquals(a.getString(R.string.count_member) + " " + page.getJSONObject(0).getInt("uc"),
                ((TextView) view.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void followedAndOwnTabsListTheirGroups() throws Exception {
        String mine = "Own group " + System.nanoTime(), followed = "Followed group " + System.nanoTime();
        group(me, mine);
        post("groups/follow_group.php", "user_id", me, "group_id", group("3000001", followed));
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
        search.setText("zq");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, a.loadingProgress.getVisibility());
        assertEquals(before, names());
        search.setText(name.substring(5));
        waitLoaded();
        assertEquals(List.of(name), names());
        search.setText("no such group at all");
        waitLoaded();
        assertTrue(names().isEmpty());
        assertEquals(a.getString(2131886558), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingNearTheEndLoadsTheNextPage() throws Exception {
        for (int i = 0; i < 35; i++) group("3000003", "Paged group " + i);
        open();
        assertEquals(30, names().size());
        a.listView.setSelection(25);
        Wait.until(() -> names().size() > 30);
        waitLoaded();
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
        a.findViewById(R.id.btn_menu).performClick();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.notice_dialog), ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(My_Profile_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        signIn();
        post("users/profiles/create_my_profile.php", "user_id", me, "user_name", "Owner", "user_email", "owner@b.c", "user_acc_id", "1");
        open();
        Wait.until(() -> a.createEnabled == 1);
        a.findViewById(R.id.btn_menu).performClick();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(a.getString(2131886794), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        ((CheckBox) terms.findViewById(R.id.not_show)).setChecked(true);
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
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
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.read_all).performClick();
        assertFalse(terms.isShowing());
        assertEquals(Terms_Of_Use_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again != terms && again.isShowing());
    }

    @Test
    public void aBanInAnyListedGroupHidesTheOwnGroupsTab() throws Exception {
        String g = group("3000004", "Banning " + System.nanoTime());
        post("groups/control/ban_user.php", "user_id", me, "group_id", g);
        open();
        ((EditText) a.findViewById(R.id.search_text)).setText("Banning");
        waitLoaded();
        assertEquals(View.GONE, a.tabLayout.getTabAt(2).view.getVisibility());
        assertEquals(View.VISIBLE, a.tabLayout.getTabAt(1).view.getVisibility());
    }

    @Test
    public void infoButtonAsksForTheProfileUntilTermsAreAccepted() {
        signIn();
        open();
        a.findViewById(R.id.btn_info).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.toast_accept_terms), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(My_Profile_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeButtonAndBackFinish() {
        open().findViewById(R.id.add_group).performClick();
        assertTrue(a.isFinishing());
        open().onBackPressed();
        assertTrue(a.isFinishing());
    }
}
