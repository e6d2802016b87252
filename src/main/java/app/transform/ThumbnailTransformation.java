package app.transform;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Cuts the centred square out of a picture, for message thumbnails and picked-image previews.
 */
public final class ThumbnailTransformation implements Transformation {

    @Override
    public final Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // A 300x500 source keeps rows 100 to 399, which is the middle 300x300.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // createBitmap hands back the source itself when it is already square.
        if (square != source) {
            source.recycle();
        }
        return square;
    }

    @Override
    public final String key() {
        // Fixed cache key; Picasso caches results under it, so a change to the cut needs a new
        // key.
        return "thumbnail";
    }
}
