/*
 * Tests the full-screen media pager for one message with three items. The @Before step creates a
 * message in a new group and uploads large photos for slots 1 and 3 and a video for slot 2. open()
 * passes the extras the messages list uses: nowpos is one-based, blurstatus names slot 3 and
 * videostatus names slot 2. page() waits until the pager's inner RecyclerView has bound a holder,
 * so tests can inspect its image, play button and progress views, while the activity's player is
 * checked for the current video and its volume.
 */
package tat.example.ildar.seer.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TestSupport;
import tat.example.ildar.seer.Wait;

/** Group_Open_Content_Activity: a message's photos and videos full screen. */
@RunWith(RobolectricTestRunner.class)
public class OpenContentTest extends TestSupport {
    Group_Open_Content_Activity a;
    String m;

    /** A message with a photo in slot 1, a video in slot 2 and a blurred photo in slot 3, its large files uploaded. */
    @Before
    public void message() throws Exception {
        String g = group("8000001", "Media");
        // pre_create_message returns the new id under mes_id; media_server makes the media URLs
        // point at the test backend.
        m = post("groups/messages/pre_create_message.php", "user_id", "8000001", "group_id", g, "group_name", "Media",
                "admin_message", "0", "media_server", backend.Backend.BASE).getJSONObject(0).getString("mes_id");
        // Files are named after the message id and their slot number, the same names the URLs
        // checked later end with.
        for (String name : new String[]{m + "_1.jpg", m + "_3.jpg"})
            upload("groups/messages/upload_large_message_image.php", "image", name, jpeg(40, 30));
        // The video body is 100 zero bytes; only its URL and the player's media item are checked.
        upload("groups/messages/upload_message_video.php", "video", m + "_2.mp4", new byte[100]);
    }

    /** Opens the pager as the messages list does (openMessageContent). */
    void open(int nowPos) {
        Intent intent = new Intent().putExtra("messageid", m).putExtra("nowpos", nowPos).putExtra("allcount", 3)
                .putExtra("blurstatus", "3").putExtra("videostatus", "2").putExtra("mediaserver", backend.Backend.BASE);
        a = launch(Group_Open_Content_Activity.class, intent);
    }

    Group_Open_Content_Activity.ContentAdapter.PageViewHolder page(int position) {
        // Child 0 of the pager is its RecyclerView, and a holder exists only once its page is
        // bound, hence the wait.
        Wait.until(() -> ((RecyclerView) a.pager.getChildAt(0)).findViewHolderForAdapterPosition(position) != null);
        return (Group_Open_Content_Activity.ContentAdapter.PageViewHolder) ((RecyclerView) a.pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void swipesThroughPhotosAndTheVideo() throws Exception {
        open(2);
        // nowpos 2 is one-based: it selects item index 1, and the counter reads "2", the
        // txt_all_amount_of text, then "3".
        assertEquals(1, a.pager.getCurrentItem());
        assertEquals("2 " + a.getString(R.string.txt_all_amount_of) + " 3", a.counterText.getText().toString());
        String[] urls = ((Group_Open_Content_Activity.ContentAdapter) a.pager.getAdapter()).urls;
        // Media sit in a folder named by the first three characters of the message id, then the
        // id; for id 12345 the first photo path ends in 123/12345_1.jpg.
        String folder = m.substring(0, 3) + "/" + m;
        assertEquals(backend.Backend.BASE + "images/groups/messages/large/" + folder + "_1.jpg", urls[0]);
        assertEquals(backend.Backend.BASE + "videos/groups/messages/" + folder + "_2.mp4", urls[1]);
        assertEquals(backend.Backend.BASE + "images/groups/messages/large/" + folder + "_3.jpg", urls[2]);
        // The video page plays the video; the photo pages show their pictures once loaded.
        assertEquals(View.GONE, page(1).image.getVisibility());
        assertEquals(View.VISIBLE, page(1).playButton.getVisibility());
        // The player holds the video URL of the current page.
        assertEquals(urls[1], a.player.getCurrentMediaItem().localConfiguration.uri.toString());
        a.pager.setCurrentItem(2, false);
        assertEquals("3 " + a.getString(R.string.txt_all_amount_of) + " 3", a.counterText.getText().toString());
        // Photo pages hide their progress bar once the picture has loaded, which untilLoaded waits
        // for.
        Wait.untilLoaded(() -> page(2).progressBar.getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, page(2).image.getVisibility());
        a.pager.setCurrentItem(0, false);
        assertTrue(a.counterText.getText().toString().startsWith("1 "));
        Wait.untilLoaded(() -> page(0).progressBar.getVisibility() == View.INVISIBLE);
        assertEquals(View.GONE, page(0).playButton.getVisibility());
    }

    @Test
    public void mutesAndUnmutesTheVideo() throws Exception {
        open(2);
        // The play button on the video page toggles sound: the first click mutes to volume 0, the
        // second restores volume 1.
        page(1).playButton.performClick();
        assertFalse(a.volumeOn);
        assertEquals(0f, a.player.getVolume(), 0);
        page(1).playButton.performClick();
        assertTrue(a.volumeOn);
        assertEquals(1f, a.player.getVolume(), 0);
    }

    @Test
    public void reportsTheContentLocally() throws Exception {
        open(1);
        ((Button) a.findViewById(R.id.group_open_content_activity_button_next)).performClick();
        // The next button opens a menu with one entry, the report action; choosing it only shows
        // the request-sent toast.
        assertEquals(1, dialog().getListView().getAdapter().getCount());
        assertEquals(a.getString(R.string.report_content), item(0));
        choose(0);
        assertEquals(a.getString(R.string.toast_request_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closesAndStopsTheVideo() throws Exception {
        open(2);
        a.player.play();
        ((Button) a.findViewById(R.id.group_open_content_activity_button_back)).performClick();
        assertTrue(a.isFinishing());
        // Closing also stops the player, so playWhenReady is false afterwards.
        assertFalse(a.player.getPlayWhenReady());
        // Back does the same.
        controller.destroy();
        open(1);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
