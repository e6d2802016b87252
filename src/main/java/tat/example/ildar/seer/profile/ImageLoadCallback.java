/*
 * Picasso callback that, once an image has loaded into the given ImageView, attaches a
 * PhotoViewAttacher with zooming switched off and refreshes it; load errors are ignored.
 */
package tat.example.ildar.seer.profile;

import android.widget.ImageView;
import com.squareup.picasso.Callback;
import uk.co.senab.photoview.PhotoViewAttacher;

public final class ImageLoadCallback implements Callback {

    public final ImageView view;

    public ImageLoadCallback(ImageView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess() {
        PhotoViewAttacher fader = new PhotoViewAttacher(view);
        fader.setZoomable(false);
        fader.update();
    }

    @Override
    public final void onError(Exception e) {
    }
}
