package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops an avatar to the centred square of the picture and cuts it into a circle, like the
 * letter avatars drawn when no picture can be loaded.
 */
public final class AvatarTransformation implements Transformation {

    @Override
    public final Bitmap transform(Bitmap source) {
        // The shorter side sets the size, e.g. a 400x300 source gives a 300x300 result.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Moves the middle of the source under the middle of the circle.
        Matrix matrix = new Matrix();
        // For 400x300 this shifts by -50 across and 0 down, trimming 50 px from each side.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        // Picasso requires the source to be recycled when a different bitmap is returned.
        source.recycle();
        return circle;
    }

    @Override
    public final String key() {
        // Fixed cache key; Picasso caches results under it, so a change to the drawing needs a new
        // key.
        return "avatar";
    }
}
