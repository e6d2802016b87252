/*
 * Robolectric tests of the group post composer. Each test drives its views and then checks both
 * the activity's fields and what the backend stored under the draft id. Setup creates a group
 * owned by OWNER with one hashtag that has coordinates, and makes the user from me() follow it.
 * open() launches the composer with the extras the messages list passes and must run before a test
 * touches field a. Uploaded attachments are read back from backend.Backend.files under paths built
 * by file(folder, slot, ext).
 */
package tat.example.ildar.seer.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TestSupport;
import tat.example.ildar.seer.Wait;

/** Group_Create_Message_Activity: writing a group post with theme, hashtags, photos and videos. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateMessageTest extends TestSupport {
    /**
     * Owner of the setup group; passing it as adminid makes me() compose as a plain member, so the
     * draft's "admin" flag is false.
     */
    static final String OWNER = "7000001";
    /**
     * Composer under test, set by open() or by a direct launch.
     */
    Group_Create_Message_Activity a;
    /**
     * Id of the group under test; some tests replace it with a fresh group before opening.
     */
    String g;

    @Before
    public void group() throws Exception {
        // Both media read permissions are granted before any test launches the composer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        g = group(OWNER, "Kazan roads");
        // The first object of the returned JSON array carries the new hashtag's id in "hi", needed
        // next to place the tag.
        String tag = post("groups/hashtags/set_hashtag_name.php", "user_id", OWNER, "group_id", g,
                "hashtag_name", "#Bauman_street").getJSONObject(0).getString("hi");
        // These coordinates are where the publish test later searches for the hashtag's marker.
        post("groups/hashtags/set_hashtag_coor.php", "user_id", OWNER, "hashtag_id", tag,
                "hashtag_lat", "55.7887", "hashtag_lon", "49.1221");
        // Following makes me() a member before each test; the ban test removes that.
        follow(me(), g);
    }

    /** Opens the composer as the messages list does and waits for the draft id and the hashtags. */
    void open(String adminId) {
        Intent intent = new Intent().putExtra("server", 1).putExtra("groupid", g).putExtra("groupname", "Kazan roads")
                .putExtra("adminid", adminId).putExtra("username", "Ildar");
        a = launch(Group_Create_Message_Activity.class, intent);
        // The hashtag button only shows when the group has hashtags, so open() suits only such
        // groups; the no-hashtag test launches directly and waits for the draft id alone.
        Wait.until(() -> a.messageId != null && a.postButton.getVisibility() == View.VISIBLE);
    }

    /**
     * stored(m, field) reads one field of message m's backend record; here it is cast to a
     * boolean.
     */
    static boolean published(String m) throws Exception {
        return (boolean) stored(m, "published");
    }

    static boolean deleted(String m) throws Exception {
        return (boolean) stored(m, "deleted");
    }

    /**
     * Returns null while no toast has been shown yet, otherwise the latest toast's text.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** Clicks a picker button and answers the launched picker with the picked file, as the gallery does. */
    void pick(Button button, File f) {
        button.performClick();
        answerPicker(a, f);
    }

    String file(String folder, int slot, String ext) {
        // Media are bucketed by the first three characters of the draft id, so the id needs at
        // least three characters. For id "1234567", folder "images/groups/messages/large/", slot 2
        // and ".jpg", the result is "images/groups/messages/large/123/1234567_2.jpg".
        return folder + a.messageId.substring(0, 3) + "/" + a.messageId + "_" + slot + ext;
    }

    @Test
    public void reservesADraftAndOffersTheGroupHashtags() throws Exception {
        // My own group: the draft is the admin's (the group's) message.
        g = group(me(), "Mine");
        post("groups/hashtags/set_hashtag_name.php", "user_id", me(), "group_id", g, "hashtag_name", "#Bauman_street");
        open(me());
        // Opening only reserves a draft; it is not published until sent.
        assertFalse(published(a.messageId));
        assertTrue((boolean) stored(a.messageId, "admin"));
        assertEquals("Ildar", ((TextView) a.findViewById(R.id.username_view)).getText().toString());
        // The first suggestion offered by the input's adapter is the group's hashtag.
        assertEquals("#Bauman_street", a.messageInput.getAdapter().getItem(0).toString());
        // A picked hashtag replaces the whole word typed so far.
        assertEquals(5, new Group_Create_Message_Activity.MessageTokenizer().findTokenStart("Look #Bau", 9));
        // The "#" button appends a "#" to start a tag.
        a.messageInput.setText("Look");
        // In a hashtag group the post button appends "#" to the typed text.
        a.postButton.performClick();
        assertEquals("Look#", a.messageInput.getText().toString());
    }

    @Test
    public void publishesTextThemeAndHashtagsAndPutsTheMarker() throws Exception {
        open(OWNER);
        // adminid is OWNER, not me(), so the draft is a member's message.
        assertFalse((boolean) stored(a.messageId, "admin"));
        // An empty text is refused.
        a.backButton.performClick();
        // With empty input, send only toasts and leaves the draft unpublished.
        assertEquals(a.getString(R.string.please_enter_text), toast());
        assertFalse(published(a.messageId));
        // This template puts its prefix and the report string before the text, as the stored text
        // checked below shows.
        a.findViewById(R.id.tap_target_1).performClick();
        a.messageInput.append(" #Bauman_street");
        // Spinner position 4 becomes the stored theme 4.
        a.typeSpinner.setSelection(4);
        // Lets the spinner selection settle before sending.
        Wait.idle();
        a.backButton.performClick();
        Wait.until(() -> a.isFinishing());
        assertEquals(a.getString(R.string.message_saved_success), toast());
        // "true" tells the messages list to reload.
        assertEquals("true", shadowOf(a).getResultIntent().getStringExtra("updatemessage"));
        String m = a.messageId;
        assertTrue(published(m));
        assertEquals("\uD83D\uDE94" + a.getString(R.string.report) + " #Bauman_street", stored(m, "text"));
        assertEquals(4, stored(m, "theme"));
        // Destroying the activity after publishing must not delete the published message.
        controller.destroy();
        assertFalse(deleted(m));
        // Polls the markers within radius 5 of the hashtag's coordinates for one titled with the
        // tag and with type 40.
        Wait.until(() -> {
            JSONArray markers = post("markers/load_markers.php", "user_id", me(), "lat", "55.7887", "lon", "49.1221", "radius", "5", "excluded", "");
            for (int i = 0; i < markers.length(); i++)
                if (markers.getJSONObject(i).getString("tt").equals("#Bauman_street") && markers.getJSONObject(i).getInt("tp") == 40) return true;
            return false;
        });
    }

    @Test
    public void aHashtagThatHoldsAnotherIsPublished() throws Exception {
        // "#Bauman" is a prefix of "#Bauman_street"; the longer tag in the text must still be
        // published unchanged.
        post("groups/hashtags/set_hashtag_name.php", "user_id", OWNER, "group_id", g, "hashtag_name", "#Bauman");
        open(OWNER);
        a.messageInput.setText("Closed #Bauman_street");
        a.backButton.performClick();
        Wait.until(() -> a.isFinishing());
        assertEquals("Closed #Bauman_street", stored(a.messageId, "text"));
    }

    @Test
    public void aHashInAGroupWithoutHashtagsIsPlainText() throws Exception {
        // A fresh group without hashtags; open() cannot be used because the post button stays
        // hidden.
        g = group(OWNER, "No tags");
        follow(me(), g);
        a = launch(Group_Create_Message_Activity.class, new Intent().putExtra("server", 1)
                .putExtra("groupid", g).putExtra("groupname", "No tags").putExtra("adminid", OWNER).putExtra("username", "Ildar"));
        Wait.until(() -> a.messageId != null);
        assertEquals(View.GONE, a.postButton.getVisibility());
        // "#1" is no hashtag of the group and stays plain text.
        a.messageInput.setText("Number #1");
        a.backButton.performClick();
        Wait.until(() -> a.isFinishing());
        assertEquals("Number #1", stored(a.messageId, "text"));
    }

    @Test
    public void insertsTheTemplates() throws Exception {
        open(OWNER);
        a.findViewById(R.id.tap_target_2).performClick();
        a.findViewById(R.id.tap_target_3).performClick();
        a.findViewById(R.id.tap_target_4).performClick();
        String text = a.messageInput.getText().toString();
        // The three templates are appended in click order, so the text starts with the first one.
        assertTrue(text.startsWith("\uD83D\uDC6E" + a.getString(R.string.report)));
        assertTrue(text.contains("\uD83D\uDCF8"));
        assertTrue(text.contains("\uD83C\uDFA5"));
    }

    @Test
    public void uploadsPickedPhotosSmallAndLarge() throws Exception {
        open(OWNER);
        // Only images are taken.
        pick(a.findViewById(R.id.photo_button), file("notes.txt", new byte[10]));
        // A non-image pick is refused with a toast and takes no slot.
        assertEquals(a.getString(2131886341), toast());
        assertEquals(0, a.extraCounter);
        // A large and a small image each produce a small and a large upload.
        pick(a.findViewById(R.id.photo_button), file("street.jpg", jpeg(2400, 2400)));
        pick(a.findViewById(R.id.photo_button), file("square.jpg", jpeg(300, 300)));
        assertEquals(2, a.extraCounter);
        assertEquals(View.VISIBLE, a.mediaLayout.getVisibility());
        // Both progress bars hidden and slot 2's large file present mean both uploads finished.
        Wait.until(() -> a.progressBar1.getVisibility() == View.INVISIBLE && a.progressBar2.getVisibility() == View.INVISIBLE
                && backend.Backend.files.containsKey(file("images/groups/messages/large/", 2, ".jpg")));
        assertTrue(backend.Backend.files.containsKey(file("images/groups/messages/small/", 1, ".jpg")));
        assertTrue(backend.Backend.files.containsKey(file("images/groups/messages/large/", 1, ".jpg")));
        assertEquals(1f, a.mediaView1.getAlpha(), 0);
        a.messageInput.setText("Two photos");
        a.backButton.performClick();
        Wait.until(() -> a.isFinishing());
        // "count" is the number of attached media.
        assertEquals(2, stored(a.messageId, "count"));
    }

    @Test
    public void takesAtMostNineAttachments() throws Exception {
        open(OWNER);
        File photo = file("small.jpg", jpeg(20, 20));
        // Nine picks of the same file fill every slot; further photo or video clicks start no
        // picker.
        for (int i = 0; i < 9; i++) pick(a.findViewById(R.id.photo_button), photo);
        assertEquals(9, a.extraCounter);
        a.findViewById(R.id.photo_button).performClick();
        a.findViewById(R.id.video_button).performClick();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        Wait.until(() -> backend.Backend.files.containsKey(file("images/groups/messages/large/", 9, ".jpg")));
    }

    @Test
    public void uploadsAPickedVideoWithItsPreview() throws Exception {
        open(OWNER);
        File video = file("clip.mp4", new byte[2000]);
        // Registers a frame at time 5 for the video path so a preview image can be taken from it.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 5, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        pick(a.findViewById(R.id.video_button), video);
        // emptyString lists the video slots, here slot 1, the same value stored later as "videos".
        assertEquals("1", a.emptyString);
        Wait.until(() -> backend.Backend.files.containsKey(file("videos/groups/messages/", 1, ".mp4"))
                && a.progressBar1.getVisibility() == View.INVISIBLE && a.thumbnail1.getVisibility() == View.VISIBLE);
        assertTrue(backend.Backend.files.containsKey(file("images/groups/messages/small/", 1, ".jpg")));
        // The stored video has the picked file's 2000 bytes.
        assertEquals(2000, backend.Backend.files.get(file("videos/groups/messages/", 1, ".mp4")).length);
        a.messageInput.setText("A clip");
        a.backButton.performClick();
        Wait.until(() -> a.isFinishing());
        assertEquals("1", stored(a.messageId, "videos"));
        assertEquals(1, stored(a.messageId, "count"));
    }

    @Test
    public void removesAllAttachmentsAndStillSends() throws Exception {
        open(OWNER);
        pick(a.findViewById(R.id.photo_button), file("street.jpg", jpeg(200, 200)));
        Wait.until(() -> backend.Backend.files.containsKey(file("images/groups/messages/large/", 1, ".jpg")));
        Wait.until(() -> a.progressBar1.getVisibility() == View.INVISIBLE);
        File video = file("clip.mp4", new byte[2000]);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 5, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        pick(a.findViewById(R.id.video_button), video);
        Wait.until(() -> backend.Backend.files.containsKey(file("videos/groups/messages/", 2, ".mp4")));
        // The send button removes every attachment; the counter drops to 0, the media row hides
        // and uploaded files are deleted.
        a.sendButton.performClick();
        assertEquals(0, a.extraCounter);
        assertEquals(View.GONE, a.mediaLayout.getVisibility());
        Wait.until(() -> !backend.Backend.files.containsKey(file("images/groups/messages/small/", 1, ".jpg")));
        a.messageInput.setText("No photos after all");
        a.backButton.performClick();
        Wait.until(() -> a.isFinishing());
        assertTrue(published(a.messageId));
        assertEquals(0, stored(a.messageId, "count"));
        // With no video left the stored "videos" list is empty.
        assertEquals("", stored(a.messageId, "videos"));
    }

    @Test
    public void discardsTheDraft() throws Exception {
        open(OWNER);
        String m = a.messageId;
        // This click is expected to finish the activity, delete the draft and return
        // "updatemessage" "false".
        a.findViewById(2131361971).performClick();
        Wait.until(() -> a.isFinishing() && deleted(m));
        assertEquals("false", shadowOf(a).getResultIntent().getStringExtra("updatemessage"));
        // Back discards as well.
        open(OWNER);
        String m2 = a.messageId;
        a.onBackPressed();
        Wait.until(() -> a.isFinishing() && deleted(m2));
    }

    @Test
    public void aBannedMemberCannotPublish() throws Exception {
        // me() is banned before opening; the send then toasts, deletes the draft and leaves it
        // unpublished.
        post("groups/control/ban_user.php", "user_id", me(), "group_id", g);
        open(OWNER);
        a.messageInput.setText("Let me in");
        a.backButton.performClick();
        Wait.until(() -> a.isFinishing() && deleted(a.messageId));
        assertEquals(a.getString(R.string.group_members_not_val), toast());
        assertEquals("false", shadowOf(a).getResultIntent().getStringExtra("updatemessage"));
        assertFalse(published(a.messageId));
    }
}
