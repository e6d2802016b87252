package tat.example.ildar.seer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.share.ShareUtils;
import backend.Backend;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;

/**
 * Base of the screen tests: the stand-in backend, Picasso as on a device, the screen under test (closed after each test),
 * and the data other users or earlier visits left on the backend.
 */
public abstract class TestSupport {
    /** The screen started by launch. */
    public ActivityController<?> controller;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** What the merged manifest's PicassoProvider does on a device: hands Picasso the app context. */
    @Before
    public void setUpPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Each test is an app start of its own, Picasso too: Robolectric clears every looper's queue between tests, so a load
     * still in flight in the old Picasso's dispatcher would stay there and hold the same image in a later test for good.
     * (Its receiver goes with the app: the unregister that shutdown posts is cleared with the main looper's queue.)
     */
    @After
    public void closeScreen() {
        // controller is null when no screen was launched. A screen that is already destroyed is
        // not taken through the lifecycle again.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
        Picasso picasso = ReflectionHelpers.getStaticField(Picasso.class, "singleton");
        if (picasso == null) return;
        // Cleared before shutdown: Picasso refuses to shut down the instance it holds as its
        // singleton. The next get() builds a new one.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        picasso.shutdown();
    }

    /** Starts the screen as the app's own intents do. */
    public <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume. The controller is kept so
        // closeScreen can end it.
        ActivityController<T> started = Robolectric.buildActivity(screen, intent).setup();
        controller = started;
        return started.get();
    }

    /** The next screen the activity started, once it is started. */
    public static Intent nextStarted(Activity activity) {
        // Peeks so the wait consumes nothing, then takes the intent, so the next call sees the one
        // after it.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The device's user id as the app sends it. */
    public static String me() {
        // Built from the content resolver, as the app builds it.
        return ShareUtils.buildTokenAlt(RuntimeEnvironment.getApplication().getContentResolver());
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    public static SharedPreferences settings() {
        // The private "mysettings" file that the app reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE);
    }

    public static void acceptTerms() {
        // A value of 1 counts as accepted; acceptTermsInDialog checks for the same value.
        settings().edit().putInt("termsofuse", 1).commit();
    }

    /** Signs in through the sign-in stand-in with a Google account on the device. */
    public static void signIn() {
        Context c = RuntimeEnvironment.getApplication();
        // The sign-in flow needs a device account of type com.google to pick.
        shadowOf(AccountManager.get(c)).addAccount(new Account("a@b.c", "com.google"));
        Robolectric.buildActivity(SignInHubActivity.class, GoogleSignIn.getClient(c,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()).getSignInIntent()).setup();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    /** The first text view (or button) under view that shows the text, or null. */
    public static TextView find(View view, String text) {
        // Depth-first, checking a view before its children, so the outermost match in child order
        // wins.
        if (view instanceof TextView && text(view).equals(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static void untilToast(int text) {
        Wait.until(() -> string(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    public static AlertDialog dialog() {
        // Null when no dialog has been shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The terms dialog a screen shows until they are accepted: OK alone only reminds, the link opens the terms (closing
     * the dialog), back on the screen the dialog shows again and OK with the box ticked accepts them.
     */
    public void acceptTermsInDialog(Activity a, int link, int box) {
        AlertDialog terms = dialog();
        assertTrue(terms.isShowing());
        // OK with the box unticked only shows a toast and leaves the dialog up.
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.idle();
        assertEquals(string(R.string.toast_accept_terms), ShadowToast.getTextOfLatestToast());
        assertTrue(terms.isShowing());
        terms.findViewById(link).performClick();
        assertEquals(Terms_Of_Use_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(terms.isShowing());
        // Coming back to the screen is what shows the terms dialog again.
        controller.pause().resume();
        AlertDialog again = dialog();
        // A new dialog, not the one closed by the link.
        assertTrue(again != terms && again.isShowing());
        ((CheckBox) again.findViewById(box)).setChecked(true);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(again.isShowing());
        assertEquals(1, settings().getInt("termsofuse", 0));
    }

    /** The message of a dialog. */
    public static String message(Dialog dialog) {
        // Uses the platform's message view id, which alert dialogs use for their message text.
        return text(dialog.findViewById(android.R.id.message));
    }

    /** An item of the latest list dialog. */
    public static String item(int item) {
        return dialog().getListView().getAdapter().getItem(item).toString();
    }

    /** Picks an item of the latest list dialog. */
    public static void choose(int item) {
        ListView list = dialog().getListView();
        // The item view comes from the adapter, because the list may not be laid out. Position and
        // id are both the index.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        Wait.idle();
    }

    /** The media store as the picker's answer names it: content://media/... with the picked file's path in "_data". */
    public static class Gallery extends ContentProvider {
        /**
         * Static because the provider instance is created by Robolectric. It must be set before
         * the result is delivered.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query answers one row with only _data, whatever URI or projection it gets.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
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

    /** Answers the gallery picker the screen started with the given file. */
    public static void answerPicker(Activity a, File file) {
        Robolectric.setupContentProvider(Gallery.class, "media");
        // The picker must have been started for a result. Its own intent is passed back, so the
        // request code matches.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        Gallery.path = file.getPath();
        // The URI's path is fixed; Gallery ignores it and always answers path.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    }

    /** A file on the device, as the picker would name it. */
    public static File file(String name, byte[] content) throws Exception {
        // In the app's cache dir; an existing file of that name is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content);
        return file;
    }

    public static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // An RGB image, because the JPEG writer has no alpha channel. Every pixel is black.
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        } catch (IOException e) {
            // Writing to memory does not fail in practice; the checked exception is only wrapped.
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A request to the stand-in backend made outside the app. */
    public static JSONArray post(String path, String... fields) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Fields come as name/value pairs. An odd count throws on the last name.
        for (int i = 0; i < fields.length; i += 2) body.addFormDataPart(fields[i], fields[i + 1]);
        return send(path, body);
    }

    /** A file upload as the app makes it. */
    public static JSONArray upload(String path, String field, String name, byte[] content) throws Exception {
        // The part has no media type.
        return send(path, new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(field, name, RequestBody.create(content, null)));
    }

    static JSONArray send(String path, MultipartBody.Builder body) throws Exception {
        Request request = new Request.Builder().url(Backend.BASE + path).post(body.build()).build();
        // The response is closed after reading. A body that is not a JSON array throws
        // JSONException.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONArray(response.body().string());
        }
    }

    public static String group(String owner, String name) throws Exception {
        return group(owner, name, "About " + name);
    }

    public static String group(String owner, String name, String about) throws Exception {
        // The new group's id comes back in mes_id.
        return post("groups/control/create_group.php", "user_id", owner, "text_title", name, "text_snippet", about,
                "show_admin", "1", "group_type", "0").getJSONObject(0).getString("mes_id");
    }

    public static void follow(String user, String g) throws Exception {
        post("groups/follow_group.php", "user_id", user, "group_id", g);
    }

    /** A published group message (as the group itself when admin) with the given number of uploaded media; videos lists the video slots. */
    public static String message(String user, boolean admin, String g, String text, int theme, int media, String videos) throws Exception {
        // Pre-creating gives the message id, media are then uploaded as m_1, m_2, and so on, and
        // create_message publishes it with the count.
        String m = post("groups/messages/pre_create_message.php", "user_id", user, "group_id", g, "group_name", "x",
                "admin_message", admin ? "1" : "0", "media_server", Backend.BASE).getJSONObject(0).getString("mes_id");
        for (int i = 1; i <= media; i++) {
            // A slot is a video when its number appears in videos, e.g. "13" marks slots 1 and 3.
            // Each upload is three bytes.
            if (videos.contains(String.valueOf(i))) upload("groups/messages/upload_message_video.php", "video", m + "_" + i + ".mp4", new byte[]{1, 2, 3});
            else upload("groups/messages/upload_small_message_image.php", "image", m + "_" + i + ".jpg", new byte[]{1, 2, 3});
        }
        post("groups/messages/create_message.php", "user_id", user, "message_id", m, "text_message", text,
                "theme_message", String.valueOf(theme), "image_count", String.valueOf(media), "video_status", videos);
        return m;
    }

    /** The group message as the backend shows it now (null when it is gone). */
    public static JSONObject groupMessage(String m) throws Exception {
        // optJSONObject gives null for an empty answer.
        return post("groups/messages/load_one_message.php", "user_id", "1", "message_id", m).optJSONObject(0);
    }

    public static JSONArray groupMessages(String g) throws Exception {
        return post("groups/messages/load_messages.php", "user_id", "1", "group_id", g, "up_or_down", "0", "end_message", "0");
    }

    public static JSONObject groupInfo(String g) throws Exception {
        return post("groups/load_group_info.php", "user_id", "1", "group_id", g).getJSONObject(0);
    }

    /** A field of the stand-in backend's record of a group message (views and reports are not sent to the app). */
    public static Object stored(String m, String field) throws Exception {
        // Reads the static messages map of backend.GroupApi, keyed by the int id. m must parse as
        // an int, and an unknown id throws.
        java.lang.reflect.Field messages = Class.forName("backend.GroupApi").getDeclaredField("messages");
        messages.setAccessible(true);
        Object record = ((java.util.Map<?, ?>) messages.get(null)).get(Integer.valueOf(m));
        java.lang.reflect.Field f = record.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(record);
    }
}
