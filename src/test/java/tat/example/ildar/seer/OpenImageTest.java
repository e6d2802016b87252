/*
 * Robolectric tests of Open_Image_Activity, each launched with an "image_url" extra made from
 * Backend.BASE plus a path. One 7×5 JPEG is stored for the whole class. The tests check the
 * progress and image views, the close button and the single-item image menu.
 */
package tat.example.ildar.seer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Open_Image_Activity: a full-size image from the backend, the close button and the image menu. */
@RunWith(RobolectricTestRunner.class)
public class OpenImageTest extends TestSupport {
    @BeforeClass
    public static void image() throws Exception {
        // Runs after TestSupport's @BeforeClass has started the backend. The width of 7 is what
        // later checks use to recognise this file.
        Backend.files.put("images/messages/large/4242.jpg", jpeg(7, 5));
    }

    Open_Image_Activity open(String path) {
        return launch(Open_Image_Activity.class, new Intent().putExtra("image_url", Backend.BASE + path));
    }

    @Test
    public void showsTheImageFromTheBackend() {
        Open_Image_Activity a = open("images/messages/large/4242.jpg");
        View progress = a.findViewById(2131362585);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The load counts as finished when progress turns INVISIBLE, for both a found and a
        // missing image.
        Wait.untilLoaded(() -> progress.getVisibility() == View.INVISIBLE);
        Drawable shown = ((ImageView) a.findViewById(2131362300)).getDrawable();
        assertTrue(shown instanceof BitmapDrawable);
        // A width of 7 shows that the stored file was decoded and shown.
        assertEquals(7, ((BitmapDrawable) shown).getBitmap().getWidth());
    }

    @Test
    public void aMissingImageOnlyHidesTheProgress() {
        Open_Image_Activity a = open("images/messages/large/404.jpg");
        View progress = a.findViewById(2131362585);
        Wait.untilLoaded(() -> progress.getVisibility() == View.INVISIBLE);
        Drawable shown = ((ImageView) a.findViewById(2131362300)).getDrawable();
        // No file is stored under 404.jpg, so whatever drawable is left must not be the 7-wide
        // bitmap; it may be null or something else.
        assertFalse(shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 7);
    }

    @Test
    public void closeButtonFinishes() {
        Open_Image_Activity a = open("images/messages/large/4242.jpg");
        a.findViewById(2131361969).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void menuOffersDeleteWhichOnlyToasts() {
        Open_Image_Activity a = open("images/messages/large/4242.jpg");
        a.findViewById(2131362611).performClick();
        assertEquals(1, dialog().getListView().getAdapter().getCount());
        assertEquals(a.getString(R.string.delete_image), item(0));
        choose(0);
        assertEquals(a.getString(2131886793), ShadowToast.getTextOfLatestToast());
        // Deleting only shows a toast; the file stays in Backend.files.
        assertTrue(Backend.files.containsKey("images/messages/large/4242.jpg"));
    }
}
