/*
 * Restores a StarRating from a bundle, supplies solid-colour drawables as image stubs, and
 * validates values by mode. fromBundle reads the rating type, maximum stars and star value under
 * the library's key strings. getImageStubDrawable wraps the requested colour in a ColorDrawable.
 * isValid takes its rule from the mode field fixed in the constructor.
 */
package app.component;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.yandex.div.core.Div2ImageStubProvider;
import com.yandex.div.internal.parser.ValueValidator;

final public class ColorStubDrawableProvider implements
        ValueValidator,
        Div2ImageStubProvider,
        Bundleable.Creator,
        ListenerSet.Event {
    /**
     * Only casts the listener, so an argument of another type throws ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    // Rating's and StarRating's bundle keys (private in the library).
    private static final String FIELD_RATING_TYPE = Util.intToStringMaxRadix(0);
    private static final String FIELD_MAX_STARS = Util.intToStringMaxRadix(1);
    private static final String FIELD_STAR_RATING = Util.intToStringMaxRadix(2);

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The type key must hold 2, the star-rating type. A missing key reads as -1 and fails
        // checkArgument with IllegalArgumentException.
        Assertions.checkArgument(
                bundle.getInt(FIELD_RATING_TYPE, /* defaultValue= */ -1)
                        == 2);
        // A missing maximum-stars key defaults to 5.
        int colorValue =
                bundle.getInt(FIELD_MAX_STARS, /* defaultValue= */ 5);
        float aspectRatio = bundle.getFloat(FIELD_STAR_RATING, /* defaultValue= */ -1.0F);
        // -1.0F marks an absent star value and selects the unrated constructor. For example, a
        // bundle with 5 maximum stars and no value gives new StarRating(5), while a value of 3.0F
        // gives new StarRating(5, 3.0F).
        return aspectRatio == -1.0F
                ? new StarRating(colorValue)
                : new StarRating(colorValue, aspectRatio);
    }
    @Override
    public boolean isValid(Object value) {
        // Mode 0 accepts a Long of zero or more. Mode 1 accepts a Double from 0 to 1 inclusive, so
        // 0.5 passes and 1.2 fails. Every other mode accepts only a Long above zero, so 0L fails
        // there.
        switch(mode) {
            case 0:
                return (long)value >= 0;
            case 1:
                double audioVolume = (double)value;
                return audioVolume >= 0 && audioVolume <= 1;
            default:
                return (long)value > 0;
        }
    }
    /**
     * Returns a new drawable on each call, filled with the given colour int.
     */
    @Override
    public Drawable getImageStubDrawable(int color) {
        return new ColorDrawable(color);
    }

    public final int mode;

    public ColorStubDrawableProvider(int mode){
        this.mode = mode;
    }

    public ColorStubDrawableProvider(AnalyticsListener.EventTime eventInfo, int variant){
        // Both arguments are ignored. Mode 5 falls to isValid's default branch, which accepts only
        // positive Long values.
        this.mode = 5;
    }

}
