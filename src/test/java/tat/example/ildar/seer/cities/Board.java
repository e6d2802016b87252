package tat.example.ildar.seer.cities;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.share.ShareUtils;

/** Test data on the stand-in backend (left by other users or earlier visits) and the device's own user. */
final class Board {
    static final String OTHER = "3000042";
    static int places;

    /** What the merged manifest's PicassoProvider does on a device: hands Picasso the app context. */
    static void picasso() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    static String me() {
        return ShareUtils.buildTokenAlt(RuntimeEnvironment.getApplication().getContentResolver());
    }

    /** A fresh spot, far from every other test's messages: {lat, lon}. */
    static String[] place() {
        return new String[]{String.valueOf(62.0 + 0.5 * places++), "35.0"};
    }

    static JSONArray post(String path, String... fields) throws Exception {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fields.length; i += 2) body.addFormDataPart(fields[i], fields[i + 1]);
        return send(path, body);
    }

    static JSONArray send(String path, MultipartBody.Builder body) throws Exception {
        Request request = new Request.Builder().url(backend.Backend.BASE + path).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONArray(response.body().string());
        }
    }

    static String message(String uid, String[] at, String text, String vip) throws Exception {
        return post("cities/messages/create_message.php", "user_id", uid, "lat", at[0], "lon", at[1], "radius", "2",
                "text_message", text, "vip_status", vip, "media_server", backend.Backend.BASE).getJSONObject(0).getString("mes_id");
    }

    /** Gives a message a photo the way the create screen does: small upload, then the image status. */
    static void photo(String uid, String mid) throws Exception {
        send("cities/messages/upload_small_message_image.php", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", mid + ".jpg", RequestBody.create(new byte[]{1, 2, 3}, MediaType.parse("image/*"))));
        post("cities/messages/set_image_status.php", "user_id", uid, "message_id", mid, "vip_status", "0");
    }

    /** The message as the backend shows it to me now (empty when it is gone). */
    static JSONArray one(String mid) throws Exception {
        return post("cities/messages/load_one_message.php", "user_id", me(), "message_id", mid, "vip_status", "0");
    }

    /** The likes of a message (or comment of it) as the backend counts them; for waiting on a request the app sent. */
    static int likes(String path, String idField, String id, String key) {
        try {
            return post(path, "user_id", me(), idField, id, "vip_status", "0").getJSONObject(0).getInt(key);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in through the sign-in stand-in with a Google account on the device. */
    static void signIn() {
        Context c = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(c)).addAccount(new Account("a@b.c", "com.google"));
        Robolectric.buildActivity(SignInHubActivity.class, GoogleSignIn.getClient(c,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()).getSignInIntent()).setup();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks an item of the latest list dialog. */
    static void pick(int item) {
        ListView list = dialog().getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
