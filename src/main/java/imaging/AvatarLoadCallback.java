package imaging;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

/**
 * Feed avatar callback: when the avatar picture can't be loaded, a 200x200 circle coloured from
 * the user id with the first letter of the user name in white is drawn into the view instead.
 */
public final class AvatarLoadCallback implements Callback {
    public final ImageView imageView;
    public final String userId;
    public final String userName;

    public AvatarLoadCallback(ImageView imageView, String userId, String userName) {
        this.imageView = imageView;
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * Nothing to do when the picture loads.
     */
    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(Exception e) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Each channel stays within 50..177, so the white letter stays readable.
        int hash = userId.hashCode();
        // For hash 0x00123456 this gives red 50+0x56=136, green 50+0x34=102 and blue 50+0x12=68.
        paint.setColor(Color.rgb(50 + (hash & 0x7f), 50 + ((hash >> 8) & 0x7f), 50 + ((hash >> 16) & 0x7f)));
        // Radius 100 fills the 200x200 bitmap; the corners stay transparent.
        canvas.drawCircle(100, 100, 100, paint);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(110);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // ascent is negative, so subtracting the mean of descent and ascent puts the middle of the
        // glyphs at y=100.
        float y = 100 - ((textPaint.descent() + textPaint.ascent()) / 2);
        // An empty user name throws here, as in the other letter avatars.
        canvas.drawText(userName.substring(0, 1), 100, y, textPaint);
        imageView.setImageBitmap(bitmap);
    }
}
