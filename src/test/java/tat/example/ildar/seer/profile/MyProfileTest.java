package tat.example.ildar.seer.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.share.ShareUtils;
import backend.Backend;
import tat.example.ildar.seer.Open_Image_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.Wait;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;

@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {
    Application app;
    String me;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at app start; Robolectric only on first use.
        Robolectric.buildContentProvider(com.squareup.picasso.PicassoProvider.class).create("tat.example.ildar.seer.com.squareup.picasso");
        app.getSharedPreferences("mysettings", 0).edit().putInt("termsofuse", 1).commit();
        shadowOf(AccountManager.get(app)).addAccount(new Account("ildar@b.c", "com.google"));
        me = ShareUtils.buildTokenAlt(app.getContentResolver());
        synchronized (Backend.class) {
            Backend.users.remove(me);
            Backend.files.clear();
        }
    }

    /** The user signed in earlier (the sign-in screen kept the account) and has a profile on the server. */
    void signedInEarlier(boolean avatar) {
        Intent intent = GoogleSignIn.getClient(app, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()).getSignInIntent();
        Robolectric.buildActivity(SignInHubActivity.class, intent).setup();
        synchronized (Backend.class) {
            Backend.User u = Backend.user(me);
            u.profile = true;
            u.name = "Ildar";
            u.avatar = avatar;
            if (avatar) Backend.files.put("images/users/avatars/small/" + me.substring(0, 3) + "/" + me + ".jpg", jpeg());
        }
    }

    static byte[] jpeg() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    My_Profile_Activity open() {
        return Robolectric.buildActivity(My_Profile_Activity.class, new Intent().putExtra("server", 1)).setup().get();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void pick(AlertDialog chooser, int item) {
        chooser.getListView().performItemClick(null, item, item);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Wait.until that also lets the clock run: Picasso's dispatcher delivers its batches after a delay. */
    static void untilLoaded(BooleanSupplier condition) {
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void showsMyProfileWhenSignedIn() {
        signedInEarlier(false);
        My_Profile_Activity a = open();
        Wait.until(() -> a.nameView.getText().toString().equals("Ildar"));
        assertEquals(me, a.codeView.getText().toString());
        assertEquals(text(R.string.under_terms), a.termsStatusView.getText().toString());
        assertEquals(View.VISIBLE, a.continueButton.getVisibility());
        assertEquals(View.VISIBLE, a.signedInLabel.getVisibility());
    }

    @Test
    public void checksMyProfileWhenSignedOut() {
        synchronized (Backend.class) {
            Backend.user(me).name = "Ildar";
        }
        My_Profile_Activity a = open();
        Wait.until(() -> a.progressBar.getVisibility() == View.INVISIBLE && Backend.users.get(me).seen > 0);
        assertEquals(text(R.string.unknown_user), a.nameView.getText().toString());
        assertEquals(View.GONE, a.continueButton.getVisibility());
        assertFalse(a.signedIn);
    }

    @Test
    public void termsOfUseMustBeAccepted() {
        app.getSharedPreferences("mysettings", 0).edit().remove("termsofuse").commit();
        My_Profile_Activity a = open();
        AlertDialog terms = dialog();
        assertTrue(terms.isShowing());
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(text(R.string.toast_accept_terms), ShadowToast.getTextOfLatestToast());
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.link_tou_url).performClick();
        assertEquals(Terms_Of_Use_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(terms.isShowing());
        a.onResume();
        AlertDialog again = dialog();
        assertTrue(again != terms && again.isShowing());
        ((CheckBox) again.findViewById(R.id.cb_agree)).setChecked(true);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(again.isShowing());
        assertEquals(1, app.getSharedPreferences("mysettings", 0).getInt("termsofuse", 0));
    }

    void signInThroughScreen(My_Profile_Activity a) {
        ((ViewGroup) a.signInButton).getChildAt(0).performClick();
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
        shadowOf(AccountManager.get(app)).addAccount(new Account("ildar@b.c", "com.google"));
        signInThroughScreen(a);
        idle();
        assertEquals(text(R.string.signed_in), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.continueButton.getVisibility());
        Wait.until(() -> a.nameView.getText().toString().equals("ildar"));
        Backend.User u = Backend.users.get(me);
        assertTrue(u.profile);
        assertEquals("ildar@b.c", u.email);
        assertFalse(u.accId.isEmpty());
    }

    @Test
    public void signOut() {
        signedInEarlier(false);
        My_Profile_Activity a = open();
        Wait.until(() -> a.nameView.getText().toString().equals("Ildar"));
        a.continueButton.performClick();
        idle();
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertFalse(a.signedIn);
        assertEquals(View.VISIBLE, a.signInButton.getVisibility());
        assertEquals(View.GONE, a.continueButton.getVisibility());
        assertEquals("0", a.codeView.getText().toString());
        assertEquals(text(R.string.toast_signed_out), ShadowToast.getTextOfLatestToast());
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
        rename(a, "");
        rename(a, "0");
        long later = System.currentTimeMillis() + 1000;
        Wait.until(() -> System.currentTimeMillis() > later);
        assertEquals("Ildar", Backend.users.get(me).name);
        rename(a, "Ildar K");
        Wait.until(() -> a.nameView.getText().toString().equals("Ildar K"));
        assertEquals("Ildar K", Backend.users.get(me).name);
    }

    @Test
    public void changeMyNameNeedsSignIn() {
        My_Profile_Activity a = open();
        a.nameView.performClick();
        idle();
        assertEquals(text(R.string.not_registered_message), ShadowToast.getTextOfLatestToast());
    }

    /** The system picker's media provider: answers the picked item's file path in "_data". */
    public static final class Media extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the avatar and answers the picker with the given file, as the gallery would. */
    void pickPhoto(My_Profile_Activity a, File file) {
        a.avatarView.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        Media.path = file.getPath();
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
    }

    @Test
    public void uploadProfilePhoto() throws Exception {
        Robolectric.buildContentProvider(Media.class).create("media");
        signedInEarlier(false);
        My_Profile_Activity a = open();
        Wait.until(() -> a.nameView.getText().toString().equals("Ildar"));
        a.avatarView.performClick();
        assertEquals(808, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        File text = new File(app.getCacheDir(), "notes.txt");
        new FileOutputStream(text).close();
        pickPhoto(a, text);
        idle();
        assertEquals(text(R.string.wrong_format_message), ShadowToast.getTextOfLatestToast());
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg());
        }
        pickPhoto(a, photo);
        AlertDialog confirm = dialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String shard = me.substring(0, 3) + "/" + me + ".jpg";
        Wait.until(() -> Backend.files.containsKey("images/users/avatars/large/" + shard));
        assertTrue(Backend.files.containsKey("images/users/avatars/small/" + shard));
        untilLoaded(() -> a.counter == 1);
    }

    @Test
    public void viewMyPhotoLarge() {
        My_Profile_Activity signedOut = open();
        signedOut.avatarView.performClick();
        idle();
        assertEquals(text(R.string.not_registered_message), ShadowToast.getTextOfLatestToast());
        signedInEarlier(true);
        My_Profile_Activity a = open();
        untilLoaded(() -> a.counter == 1);
        a.avatarView.performClick();
        pick(dialog(), 0);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(Open_Image_Activity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Backend.BASE + "images/users/avatars/large/" + me.substring(0, 3) + "/" + me + ".jpg", viewer.getStringExtra("image_url"));
    }

    @Test
    public void removeMyPhoto() {
        signedInEarlier(true);
        My_Profile_Activity a = open();
        untilLoaded(() -> a.counter == 1);
        a.avatarView.performClick();
        pick(dialog(), 2);
        Wait.until(() -> a.counter == 0);
        assertFalse(Backend.users.get(me).avatar);
        assertTrue(Backend.files.isEmpty());
        assertEquals(text(R.string.profile_image_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteMyProfile() {
        signedInEarlier(true);
        My_Profile_Activity a = open();
        Wait.until(() -> a.nameView.getText().toString().equals("Ildar"));
        a.signedInLabel.performClick();
        Dialog first = dialog();
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(first.isShowing());
        assertTrue(Backend.users.get(me).profile);
        a.signedInLabel.performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> !Backend.users.get(me).profile);
        assertEquals("", Backend.users.get(me).name);
        assertFalse(Backend.users.get(me).avatar);
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertEquals(View.VISIBLE, a.signInButton.getVisibility());
        assertEquals(View.GONE, a.signedInLabel.getVisibility());
    }
}
