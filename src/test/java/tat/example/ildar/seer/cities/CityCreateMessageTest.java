/*
 * Drives City_Create_Message_Activity at a fresh Board place. Tests type into the message field
 * and press the send button, found by raw id, then check the result both on the screen and by
 * loading the place's board from backend.Backend. The photo path goes through the camera button
 * and a picked file, then waits for the backend to record the image status and both image sizes.
 */
package tat.example.ildar.seer.cities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TestSupport;
import tat.example.ildar.seer.Wait;

/** City_Create_Message_Activity: a new city message, with or without a photo. */
@RunWith(RobolectricTestRunner.class)
public class CityCreateMessageTest extends TestSupport {
    City_Create_Message_Activity a;
    String[] at;

    /** Opened the way the message board's write button opens it. */
    @Before
    public void open() {
        at = Board.place();
        a = launch(City_Create_Message_Activity.class, new Intent().putExtra("server", 1)
                .putExtra("lat", at[0]).putExtra("lon", at[1]).putExtra("userName", "Ildar").putExtra("vipstatus", "0"));
    }

    void type(String text) {
        ((EditText) a.findViewById(R.id.messageField)).setText(text);
    }

    /** The messages now on the board at this place. */
    JSONArray board() throws Exception {
        // Loads the messages at this place with the same radius 2 that Board posts with, from the
        // standard (VIP 0) list.
        return post("cities/messages/load_messages.php", "id", me(), "lat", at[0], "lon", at[1], "radius", "2",
                "up_or_down", "0", "start_message", "0", "end_message", "0", "vip_status", "0");
    }

    /** Picks a file in the gallery through the screen's camera button. */
    void pick(File file) {
        // The permission is granted first, so the camera button goes straight to the picker that
        // answerPicker then answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        a.findViewById(R.id.cameraButton).performClick();
        answerPicker(a, file);
    }

    @Test
    public void showsMyNameAndAnEmptyMessageIsNotSent() {
        assertEquals("Ildar", text(a.findViewById(R.id.opponentName)));
        a.findViewById(2131361986).performClick();
        // With an empty field the screen only shows a toast: it stays open and no upload starts.
        untilToast(2131886596);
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
        assertEquals(me(), posted.getString("uid"));
        // An "is" of 0 means no image status, unlike the photo test, where it reaches 1.
        assertEquals(0, posted.getInt("is"));
    }

    @Test
    public void messageWithAPhotoUploadsBothSizesAndSetsTheImageStatus() throws Exception {
        // A JPEG under a .png name is still accepted as a picture.
        pick(file("river.png", jpeg(1200, 800)));
        assertTrue(a.imageChosen);
        type("Look at the river");
        a.findViewById(2131361986).performClick();
        Wait.until(() -> a.isFinishing());
        assertEquals(a.getString(R.string.oauth_login_getting_user_data), ShadowToast.getTextOfLatestToast());
        String mid = board().getJSONObject(0).getString("mid");
        // Board.likes can read any int key; here "is" turns 1 once the image status is set, which
        // can happen after the activity has already finished.
        Wait.until(() -> Board.likes("cities/messages/load_one_message.php", "message_id", mid, "is") == 1);
        assertTrue(backend.Backend.files.get("images/messages/small/" + mid + ".jpg").length > 0);
        assertTrue(backend.Backend.files.get("images/messages/large/" + mid + ".jpg").length > 0);
    }

    @Test
    public void aFileThatIsNoPictureIsRefused() throws Exception {
        // Ten zero bytes are not an image, so the screen shows a toast and chooses no image.
        pick(file("notes.txt", new byte[10]));
        untilToast(2131886341);
        assertFalse(a.imageChosen);
    }

    @Test
    public void cancelCloses() {
        a.findViewById(2131361971).performClick();
        assertTrue(a.isFinishing());
    }
}
