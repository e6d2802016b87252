/*
 * Opens Other_Profile_Activity for other users held in the in-memory Backend and checks how their
 * name, online status and avatar are shown, and how the block and report actions behave. setUp
 * rebuilds two users before each test: BOB with a name, an avatar file and a current seen time,
 * and ANN with no name, no avatar and a seen time of 0. Blocking is kept on the device in the
 * preferences' "blockuserid" string set, while a report goes to Backend and is recorded in the
 * reported user's reportedBy.
 */
package tat.example.ildar.seer.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.Backend;
import tat.example.ildar.seer.Open_Image_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TestSupport;
import tat.example.ildar.seer.Wait;

@RunWith(RobolectricTestRunner.class)
public class OtherProfileTest extends TestSupport {
    /**
     * Both ids start with 555, which becomes the avatar folder in stored file paths.
     */
    static final String BOB = "5551234", ANN = "5559876";

    @Before
    public void setUp() {
        acceptTerms();
        synchronized (Backend.class) {
            Backend.User bob = Backend.user(BOB);
            bob.name = "Bob";
            bob.avatar = true;
            // A seen time of now, in seconds, makes Bob show as online, while Ann's 0 shows as
            // offline.
            bob.seen = System.currentTimeMillis() / 1000;
            // Clearing the reports lets reportUser expect exactly one reporter.
            bob.reportedBy.clear();
            Backend.files.put("images/users/avatars/small/555/" + BOB + ".jpg", jpeg(40, 40));
            Backend.User ann = Backend.user(ANN);
            ann.name = "";
            ann.avatar = false;
            ann.seen = 0;
        }
    }

    Other_Profile_Activity open(String userId) {
        return launch(Other_Profile_Activity.class, new Intent().putExtra("user_id", userId).putExtra("server", 1));
    }

    @Test
    public void showsAnotherUsersProfile() {
        Other_Profile_Activity a = open(BOB);
        Wait.until(() -> a.name_text_view.getText().toString().equals("Bob"));
        assertEquals(string(R.string.status_online), a.status_text_view.getText().toString());
        assertEquals(BOB, a.tv_int.getText().toString());
        // retryCount reaches 1 for a user whose avatar loaded and stays 0 for Ann, who has none.
        assertEquals(1, a.retryCount);
        assertEquals(View.INVISIBLE, a.mainProgressBar.getVisibility());
        Other_Profile_Activity b = open(ANN);
        Wait.until(() -> b.status_text_view.getText().toString().equals(string(R.string.status_offline)));
        // A user with an empty name is shown with the anonymous text.
        assertEquals(string(R.string.anonim), b.name_text_view.getText().toString());
        assertEquals(0, b.retryCount);
    }

    @Test
    public void blockedUserIsHidden() {
        settings().edit().putStringSet("blockuserid", Collections.singleton(BOB)).commit();
        Other_Profile_Activity a = open(BOB);
        // A blocked user is hidden as soon as the screen opens, with no wait: data_t shows the
        // blocked text, and the name and avatar are gone.
        assertEquals(string(R.string.blockeduser), a.data_t.getText().toString());
        assertEquals(View.GONE, a.name_text_view.getVisibility());
        assertEquals(View.GONE, a.image.getVisibility());
    }

    @Test
    public void viewAvatarLarge() {
        Other_Profile_Activity b = open(ANN);
        Wait.until(() -> b.mainProgressBar.getVisibility() == View.INVISIBLE);
        b.image.performClick();
        // Without an avatar, tapping the image starts no activity.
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
        choose(item);
    }

    @Test
    public void reportUser() {
        Other_Profile_Activity a = open(BOB);
        Wait.until(() -> a.name_text_view.getText().toString().equals("Bob"));
        String me = me();
        chooseAction(a, 0);
        // Item 0 of the action menu reports the user; the first report ends with the no_users
        // toast.
        untilToast(R.string.no_users);
        assertTrue(Backend.users.get(BOB).reportedBy.contains(me));
        // A second report of the same user is refused by the server: no toast this time.
        ShadowToast.reset();
        chooseAction(a, 0);
        // pendingMessage equal to BOB shows that the second report ran, yet reportedBy still holds
        // only one entry.
        Wait.until(() -> Backend.users.get(BOB).reportedBy.size() == 1 && a.pendingMessage.equals(BOB));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockAndUnblockUser() {
        Other_Profile_Activity a = open(BOB);
        Wait.until(() -> a.name_text_view.getText().toString().equals("Bob"));
        // Item 1 blocks the user: the id is added to the set and the profile is hidden at once.
        chooseAction(a, 1);
        assertTrue(a.preferences.getStringSet("blockuserid", null).contains(BOB));
        assertTrue(a.flag_blocked);
        assertEquals(View.GONE, a.name_text_view.getVisibility());
        assertEquals(string(R.string.blockeduser), a.data_t.getText().toString());
        a.myProfileBtn.performClick();
        // While the user is blocked, menu item 1 reads as unblock.
        assertEquals(string(R.string.unblock_user), item(1));
        // Cleared so that the wait below ends with the reload's answer, not with the first load's name.
        a.name_text_view.setText("");
        choose(1);
        // Unblocking removes the id, shows the name view again, clears the blocked text and
        // reloads the profile.
        assertFalse(a.preferences.getStringSet("blockuserid", null).contains(BOB));
        assertEquals(View.VISIBLE, a.name_text_view.getVisibility());
        assertEquals("", a.data_t.getText().toString());
        Wait.until(() -> a.name_text_view.getText().toString().equals("Bob"));
    }

    @Test
    public void termsOfUseMustBeAccepted() {
        settings().edit().remove("termsofuse").commit();
        Other_Profile_Activity a = open(BOB);
        // This screen's terms dialog uses its own link and checkbox ids.
        acceptTermsInDialog(a, R.id.termstv, R.id.termscb);
    }
}
