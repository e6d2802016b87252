package tat.example.ildar.seer.cities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.Wait;

/** City_Create_Message_Activity: a new city message, with or without a photo. */
@RunWith(RobolectricTestRunner.class)
public class CityCreateMessageTest {
    City_Create_Message_Activity a;
    String[] at;

    /** The gallery's side of ACTION_PICK: a content URI whose "_data" column is the picked file. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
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

    @BeforeClass
    public static void backend() {
        backend.Backend.start();
    }

    /** Opened the way the message board's write button opens it. */
    @Before
    public void open() {
        Board.picasso();
        at = Board.place();
        a = Robolectric.buildActivity(City_Create_Message_Activity.class, new Intent().putExtra("server", 1)
                .putExtra("lat", at[0]).putExtra("lon", at[1]).putExtra("userName", "Ildar").putExtra("vipstatus", "0")).setup().get();
    }

    void type(String text) {
        ((EditText) a.findViewById(R.id.messageField)).setText(text);
    }

    /** The messages now on the board at this place. */
    JSONArray board() throws Exception {
        return Board.post("cities/messages/load_messages.php", "id", Board.me(), "lat", at[0], "lon", at[1], "radius", "2",
                "up_or_down", "0", "start_message", "0", "end_message", "0", "vip_status", "0");
    }

    /** Picks a picture in the gallery through the screen's camera button. */
    void pick(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.path = file.getPath();
        Robolectric.buildContentProvider(Gallery.class).create("gallery");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        a.findViewById(R.id.cameraButton).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
    }

    @Test
    public void showsMyNameAndAnEmptyMessageIsNotSent() {
        assertEquals("Ildar", ((TextView) a.findViewById(R.id.opponentName)).getText().toString());
        a.findViewById(2131361986).performClick();
        Wait.until(() -> a.getString(2131886596).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(a.uploading);
    }

    @Test
    public void textMessageIsPostedToThePlace() throws Exception {
        type("Traffic jam on Baumana");
        a.findViewById(2131361986).performClick();
        Wait.until(() -> a.isFinishing());
        assertEquals(a.getString(R.string.sent), ShadowToast.getTextOfLatestToast());
        JSONObject posted = board().getJSONObject(0);
        assertEquals("Traffic jam on Baumana", posted.getString("ms"));
        assertEquals(Board.me(), posted.getString("uid"));
        assertEquals(0, posted.getInt("is"));
    }

    @Test
    public void messageWithAPhotoUploadsBothSizesAndSetsTheImageStatus() throws Exception {
        pick("river.png");
        assertTrue(a.imageChosen);
        type("Look at the river");
        a.findViewById(2131361986).performClick();
        Wait.until(() -> a.isFinishing());
        assertEquals(a.getString(R.string.oauth_login_getting_user_data), ShadowToast.getTextOfLatestToast());
        String mid = board().getJSONObject(0).getString("mid");
        Wait.until(() -> Board.likes("cities/messages/load_one_message.php", "message_id", mid, "is") == 1);
        assertTrue(backend.Backend.files.get("images/messages/small/" + mid + ".jpg").length > 0);
        assertTrue(backend.Backend.files.get("images/messages/large/" + mid + ".jpg").length > 0);
    }

    @Test
    public void aFileThatIsNoPictureIsRefused() throws Exception {
        pick("notes.txt");
        Wait.until(() -> a.getString(2131886341).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.imageChosen);
    }

    @Test
    public void cancelCloses() {
        a.findViewById(2131361971).performClick();
        assertTrue(a.isFinishing());
    }
}
