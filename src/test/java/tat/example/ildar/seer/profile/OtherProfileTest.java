package tat.example.ildar.seer.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.share.ShareUtils;
import backend.Backend;
import tat.example.ildar.seer.Open_Image_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.Wait;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;

@RunWith(RobolectricTestRunner.class)
public class OtherProfileTest {
    static final String BOB = "5551234", ANN = "5559876";
    Application app;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(com.squareup.picasso.PicassoProvider.class).create("tat.example.ildar.seer.com.squareup.picasso");
        app.getSharedPreferences("mysettings", 0).edit().putInt("termsofuse", 1).commit();
        synchronized (Backend.class) {
            Backend.User bob = Backend.user(BOB);
            bob.name = "Bob";
            bob.avatar = true;
            bob.seen = System.currentTimeMillis() / 1000;
            bob.reportedBy.clear();
            Backend.files.put("images/users/avatars/small/555/" + BOB + ".jpg", MyProfileTest.jpeg());
            Backend.User ann = Backend.user(ANN);
            ann.name = "";
            ann.avatar = false;
            ann.seen = 0;
        }
    }

    Other_Profile_Activity open(String userId) {
        return Robolectric.buildActivity(Other_Profile_Activity.class, new Intent().putExtra("user_id", userId).putExtra("server", 1)).setup().get();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void showsAnotherUsersProfile() {
        Other_Profile_Activity a = open(BOB);
        Wait.until(() -> a.name_text_view.getText().toString().equals("Bob"));
        assertEquals(text(R.string.status_online), a.status_text_view.getText().toString());
        assertEquals(BOB, a.tv_int.getText().toString());
        assertEquals(1, a.retryCount);
        assertEquals(View.INVISIBLE, a.mainProgressBar.getVisibility());
        Other_Profile_Activity b = open(ANN);
        Wait.until(() -> b.status_text_view.getText().toString().equals(text(R.string.status_offline)));
        assertEquals(text(R.string.anonim), b.name_text_view.getText().toString());
        assertEquals(0, b.retryCount);
    }

    @Test
    public void blockedUserIsHidden() {
        app.getSharedPreferences("mysettings", 0).edit().putStringSet("blockuserid", Collections.singleton(BOB)).commit();
        Other_Profile_Activity a = open(BOB);
        assertEquals(text(R.string.blockeduser), a.data_t.getText().toString());
        assertEquals(View.GONE, a.name_text_view.getVisibility());
        assertEquals(View.GONE, a.image.getVisibility());
    }

    @Test
    public void viewAvatarLarge() {
        Other_Profile_Activity b = open(ANN);
        Wait.until(() -> b.mainProgressBar.getVisibility() == View.INVISIBLE);
        b.image.performClick();
        assertNull(shadowOf(b).getNextStartedActivity());
        Other_Profile_Activity a = open(BOB);
        Wait.until(() -> a.retryCount == 1);
        a.image.performClick();
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(Open_Image_Activity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Backend.BASE + "images/users/avatars/large/555/" + BOB + ".jpg", viewer.getStringExtra("image_url"));
    }

    void chooseAction(Other_Profile_Activity a, int item) {
        a.myProfileBtn.performClick();
        dialog().getListView().performItemClick(null, item, item);
        idle();
    }

    @Test
    public void reportUser() {
        Other_Profile_Activity a = open(BOB);
        Wait.until(() -> a.name_text_view.getText().toString().equals("Bob"));
        String me = ShareUtils.buildTokenAlt(app.getContentResolver());
        chooseAction(a, 0);
        Wait.until(() -> text(R.string.no_users).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Backend.users.get(BOB).reportedBy.contains(me));
        // A second report of the same user is refused by the server: no toast this time.
        ShadowToast.reset();
        chooseAction(a, 0);
        Wait.until(() -> Backend.users.get(BOB).reportedBy.size() == 1 && a.pendingMessage.equals(BOB));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockAndUnblockUser() {
        Other_Profile_Activity a = open(BOB);
        Wait.until(() -> a.name_text_view.getText().toString().equals("Bob"));
        chooseAction(a, 1);
        assertTrue(a.preferences.getStringSet("blockuserid", null).contains(BOB));
        assertTrue(a.flag_blocked);
        assertEquals(View.GONE, a.name_text_view.getVisibility());
        assertEquals(text(R.string.blockeduser), a.data_t.getText().toString());
        a.myProfileBtn.performClick();
        assertEquals(text(R.string.unblock_user), dialog().getListView().getAdapter().getItem(1));
        dialog().getListView().performItemClick(null, 1, 1);
        assertFalse(a.preferences.getStringSet("blockuserid", null).contains(BOB));
        assertEquals(View.VISIBLE, a.name_text_view.getVisibility());
        assertEquals("", a.data_t.getText().toString());
        Wait.until(() -> a.name_text_view.getText().toString().equals("Bob"));
    }

    @Test
    public void termsOfUseMustBeAccepted() {
        app.getSharedPreferences("mysettings", 0).edit().remove("termsofuse").commit();
        Other_Profile_Activity a = open(BOB);
        AlertDialog terms = dialog();
        assertTrue(terms.isShowing());
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(text(R.string.toast_accept_terms), ShadowToast.getTextOfLatestToast());
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.termstv).performClick();
        assertEquals(Terms_Of_Use_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.onResume();
        AlertDialog again = dialog();
        assertTrue(again != terms && again.isShowing());
        ((CheckBox) again.findViewById(R.id.termscb)).setChecked(true);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(again.isShowing());
        assertEquals(1, a.preferences.getInt("termsofuse", 0));
    }
}
