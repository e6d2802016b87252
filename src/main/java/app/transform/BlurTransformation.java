/*
 * Copies the source into a mutable ARGB_8888 bitmap and runs RenderScript's intrinsic blur from an
 * input allocation into an output allocation. It then copies the result back into that copy,
 * recycles the source and returns the copy.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

/**
 * Blurs pictures that their author marked as blurred, with the strongest radius the platform
 * blur allows.
 */
public final class BlurTransformation implements Transformation {
    public final Context context;

    public BlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    public final Bitmap transform(Bitmap source) {
        // A mutable ARGB_8888 copy matches the U8_4 element of the blur and can receive the result
        // through copyTo.
        Bitmap blurred = source.copy(Bitmap.Config.ARGB_8888, true);
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, blurred);
        Allocation output = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 25 is the largest radius setRadius accepts.
        blur.setRadius(25f);
        blur.setInput(input);
        blur.forEach(output);
        output.copyTo(blurred);
        rs.destroy();
        source.recycle();
        return blurred;
    }

    @Override
    public final String key() {
        // Picasso uses this key in its cache key, keeping blurred results apart from unblurred
        // ones.
        return "blur";
    }
}
