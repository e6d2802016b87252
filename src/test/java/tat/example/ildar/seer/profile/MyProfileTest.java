/*
 * Drives My_Profile_Activity through sign-in, sign-out, renaming, avatar upload, viewing and
 * removal, and profile deletion, against the in-memory Backend and Robolectric's shadows of
 * AccountManager, Google sign-in and toasts. Each test starts with the terms accepted and with
 * this device's user and all stored files removed from Backend; signedInEarlier can then sign in
 * and build a server-side profile. The screen works asynchronously, so the tests use Wait helpers
 * until a view or a Backend field changes before they assert. Avatar files sit under a folder
 * named after the first three characters of the user id.
 */
package tat.example.ildar.seer.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Backend;
import tat.example.ildar.seer.Open_Image_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TestSupport;
import tat.example.ildar.seer.Wait;

@RunWith(RobolectricTestRunner.class)
public class MyProfileTest extends TestSupport {
    Application app;
    /**
     * Id of this device's user as TestSupport's me() returns it; it is the key into Backend.users
     * and appears in avatar paths.
     */
    String me;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        acceptTerms();
        me = me();
        synchronized (Backend.class) {
            // Starting without this user or any files keeps profiles and avatars from earlier
            // tests out of the current one.
            Backend.users.remove(me);
            Backend.files.clear();
        }
    }

    /** The user signed in earlier (the sign-in screen kept the account) and has a profile on the server. */
    void signedInEarlier(boolean avatar) {
        signIn();
        synchronized (Backend.class) {
            Backend.User u = Backend.user(me);
            u.profile = true;
            u.name = "Ildar";
            u.avatar = avatar;
            // Only the small avatar is stored; for an id of 5551234 its key is
            // images/users/avatars/small/555/5551234.jpg.
            if (avatar) Backend.files.put("images/users/avatars/small/" + me.substring(0, 3) + "/" + me + ".jpg", jpeg(40, 40));
        }
    }

    My_Profile_Activity open() {
        return launch(My_Profile_Activity.class, new Intent().putExtra("server", 1));
    }

    @Test
    public void showsMyProfileWhenSignedIn() {
        signedInEarlier(false);
        My_Profile_Activity a = open();
        Wait.until(() -> a.nameView.getText().toString().equals("Ildar"));
        assertEquals(me, a.codeView.getText().toString());
        // A signed-in user is shown as being under the terms.
        assertEquals(string(R.string.under_terms), a.termsStatusView.getText().toString());
        assertEquals(View.VISIBLE, a.continueButton.getVisibility());
        assertEquals(View.VISIBLE, a.signedInLabel.getVisibility());
    }

    @Test
    public void checksMyProfileWhenSignedOut() {
        synchronized (Backend.class) {
            Backend.user(me).name = "Ildar";
        }
        My_Profile_Activity a = open();
        // Even when signed out, the screen still queries the server, so the wait ends when the
        // progress bar hides and the server has set the user's seen time above 0.
        Wait.until(() -> a.progressBar.getVisibility() == View.INVISIBLE && Backend.users.get(me).seen > 0);
        // The stored name Ildar is not shown: without sign-in the name reads as the unknown-user
        // text.
        assertEquals(string(R.string.unknown_user), a.nameView.getText().toString());
        assertEquals(View.GONE, a.continueButton.getVisibility());
        assertFalse(a.signedIn);
    }

    @Test
    public void termsOfUseMustBeAccepted() {
        settings().edit().remove("termsofuse").commit();
        My_Profile_Activity a = open();
        // The link and checkbox ids are passed so the shared helper can operate this screen's
        // terms dialog.
        acceptTermsInDialog(a, R.id.link_tou_url, R.id.cb_agree);
    }

    void signInThroughScreen(My_Profile_Activity a) {
        ((ViewGroup) a.signInButton).getChildAt(0).performClick();
        // Sign-in is started for a result; the test builds that hub activity from the same intent,
        // lets it run, and feeds its result code and data back to the screen.
        ShadowActivity.IntentForResult signIn = shadowOf(a).getNextStartedActivityForResult();
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn.intent).setup().get();
        shadowOf(a).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
    }

    @Test
    public void signInCreatesMyProfile() {
        shadowOf(AccountManager.get(app)).removeAllAccounts();
        My_Profile_Activity a = open();
        signInThroughScreen(a);
        // No Google account on the device: the sign-in is cancelled and nothing is created.
        assertFalse(a.signedIn);
        assertEquals(View.GONE, a.continueButton.getVisibility());
        // With a Google account present the same flow succeeds, and the shown name "ildar" matches
        // the part of the address before the @.
        shadowOf(AccountManager.get(app)).addAccount(new Account("ildar@b.c", "com.google"));
        signInThroughScreen(a);
        Wait.idle();
        assertEquals(string(R.string.signed_in), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.continueButton.getVisibility());
        Wait.until(() -> a.nameView.getText().toString().equals("ildar"));
        Backend.User u = Backend.users.get(me);
        assertTrue(u.profile);
        assertEquals("ildar@b.c", u.email);
        // The server profile records the email and a non-empty account id.
        assertFalse(u.accId.isEmpty());
    }

    @Test
    public void signOut() {
        signedInEarlier(false);
        My_Profile_Activity a = open();
        Wait.until(() -> a.nameView.getText().toString().equals("Ildar"));
        // On a signed-in screen the continue button signs the user out.
        a.continueButton.performClick();
        Wait.idle();
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertFalse(a.signedIn);
        assertEquals(View.VISIBLE, a.signInButton.getVisibility());
        assertEquals(View.GONE, a.continueButton.getVisibility());
        // After sign-out the code view shows "0" in place of the user id.
        assertEquals("0", a.codeView.getText().toString());
        assertEquals(string(R.string.toast_signed_out), ShadowToast.getTextOfLatestToast());
    }

    void rename(My_Profile_Activity a, String name) {
        a.nameView.performClick();
        AlertDialog d = dialog();
        ((EditText) d.findViewById(R.id.name_input)).setText(name);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void changeMyName() {
        signedInEarlier(false);
        My_Profile_Activity a = open();
        Wait.until(() -> a.nameView.getText().toString().equals("Ildar"));
        // An empty name and "0" must both be rejected; after the one-second pass the server still
        // has Ildar.
        rename(a, "");
        rename(a, "0");
        Wait.pass(1000);
        assertEquals("Ildar", Backend.users.get(me).name);
        rename(a, "Ildar K");
        Wait.until(() -> a.nameView.getText().toString().equals("Ildar K"));
        assertEquals("Ildar K", Backend.users.get(me).name);
    }

    @Test
    public void changeMyNameNeedsSignIn() {
        My_Profile_Activity a = open();
        a.nameView.performClick();
        Wait.idle();
        assertEquals(string(R.string.not_registered_message), ShadowToast.getTextOfLatestToast());
    }

    /** Taps the avatar and answers the picker with the given file, as the gallery would. */
    void pickPhoto(My_Profile_Activity a, File file) {
        a.avatarView.performClick();
        answerPicker(a, file);
    }

    @Test
    public void uploadProfilePhoto() throws Exception {
        signedInEarlier(false);
        My_Profile_Activity a = open();
        Wait.until(() -> a.nameView.getText().toString().equals("Ildar"));
        a.avatarView.performClick();
        // The first tap only requests permission, with request code 808; the picker can open once
        // the image permission is granted.
        assertEquals(808, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        pickPhoto(a, file("notes.txt", new byte[0]));
        Wait.idle();
        // An empty .txt file is refused with the wrong-format toast, and nothing is uploaded.
        assertEquals(string(R.string.wrong_format_message), ShadowToast.getTextOfLatestToast());
        pickPhoto(a, file("photo.jpg", jpeg(40, 40)));
        // A real JPEG brings up a confirm dialog, and confirming uploads both a large and a small
        // copy under the same folder and file name.
        AlertDialog confirm = dialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String shard = me.substring(0, 3) + "/" + me + ".jpg";
        Wait.until(() -> Backend.files.containsKey("images/users/avatars/large/" + shard));
        assertTrue(Backend.files.containsKey("images/users/avatars/small/" + shard));
        // The screen's counter reaches 1 once the avatar image has loaded into the view.
        Wait.untilLoaded(() -> a.counter == 1);
    }

    @Test
    public void viewMyPhotoLarge() {
        My_Profile_Activity signedOut = open();
        // When signed out, tapping the avatar only shows the not-registered toast.
        signedOut.avatarView.performClick();
        Wait.idle();
        assertEquals(string(R.string.not_registered_message), ShadowToast.getTextOfLatestToast());
        signedInEarlier(true);
        My_Profile_Activity a = open();
        Wait.untilLoaded(() -> a.counter == 1);
        a.avatarView.performClick();
        // Item 0 of the avatar menu opens Open_Image_Activity.
        choose(0);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(Open_Image_Activity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the large copy's URL, which is Backend.BASE followed by the large avatar
        // path.
        assertEquals(Backend.BASE + "images/users/avatars/large/" + me.substring(0, 3) + "/" + me + ".jpg", viewer.getStringExtra("image_url"));
    }

    @Test
    public void removeMyPhoto() {
        signedInEarlier(true);
        My_Profile_Activity a = open();
        Wait.untilLoaded(() -> a.counter == 1);
        a.avatarView.performClick();
        // Item 2 removes the photo: the counter falls back to 0, the server clears the avatar
        // flag, and the stored file is deleted.
        choose(2);
        Wait.until(() -> a.counter == 0);
        assertFalse(Backend.users.get(me).avatar);
        assertTrue(Backend.files.isEmpty());
        assertEquals(string(R.string.profile_image_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteMyProfile() {
        signedInEarlier(true);
        My_Profile_Activity a = open();
        Wait.until(() -> a.nameView.getText().toString().equals("Ildar"));
        a.signedInLabel.performClick();
        Dialog first = dialog();
        // Pressing the negative button must close the dialog and leave the profile in place.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Wait.idle();
        assertFalse(first.isShowing());
        assertTrue(Backend.users.get(me).profile);
        a.signedInLabel.performClick();
        // Confirming deletes the profile: the server clears the profile flag, the name and the
        // avatar, and the screen signs out and shows the sign-in button again.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> !Backend.users.get(me).profile);
        assertEquals("", Backend.users.get(me).name);
        assertFalse(Backend.users.get(me).avatar);
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertEquals(View.VISIBLE, a.signInButton.getVisibility());
        assertEquals(View.GONE, a.signedInLabel.getVisibility());
    }
}
