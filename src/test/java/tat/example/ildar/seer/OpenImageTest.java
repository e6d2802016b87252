package tat.example.ildar.seer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import backend.Backend;

/** Open_Image_Activity: a full-size image from the backend, the close button and the image menu. */
@RunWith(RobolectricTestRunner.class)
public class OpenImageTest {
    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        Backend.files.put("images/messages/large/4242.jpg", jpg.toByteArray());
    }

    @Before
    public void picasso() {
        // What the merged manifest's PicassoProvider does on a device: hands Picasso the app context.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    static Open_Image_Activity open(String path) {
        return Robolectric.buildActivity(Open_Image_Activity.class,
                new Intent().putExtra("image_url", Backend.BASE + path)).setup().get();
    }

    /** Picasso hands its decoded images on in batches 200 ms apart (on the paused clock). */
    static void waitHidden(View progress) {
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return progress.getVisibility() == View.INVISIBLE;
        });
    }

    @Test
    public void showsTheImageFromTheBackend() {
        Open_Image_Activity a = open("images/messages/large/4242.jpg");
        View progress = a.findViewById(2131362585);
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitHidden(progress);
        Drawable shown = ((ImageView) a.findViewById(2131362300)).getDrawable();
        assertTrue(shown instanceof BitmapDrawable);
        assertEquals(7, ((BitmapDrawable) shown).getBitmap().getWidth());
    }

    @Test
    public void aMissingImageOnlyHidesTheProgress() {
        Open_Image_Activity a = open("images/messages/large/404.jpg");
        View progress = a.findViewById(2131362585);
        waitHidden(progress);
        Drawable shown = ((ImageView) a.findViewById(2131362300)).getDrawable();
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
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, menu.getListView().getAdapter().getCount());
        assertEquals(a.getString(R.string.delete_image), menu.getListView().getAdapter().getItem(0).toString());
        menu.getListView().performItemClick(null, 0, 0);
        assertEquals(a.getString(2131886793), ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.files.containsKey("images/messages/large/4242.jpg"));
    }
}
