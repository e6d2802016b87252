/*
 * Serves as an ad-group restorer, a value validator and an analytics event in one class, and the
 * mode field selects the validator branch. fromBundle hands the bundle to the library's AdGroup
 * creator. invoke only casts its argument to AnalyticsListener. isValid accepts a boxed Long of
 * zero or more, and every mode applies that same test.
 */
package app.component;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import android.os.Bundle;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;

import com.yandex.div.internal.AssertionErrorHandler;
import com.yandex.div.internal.parser.ValueValidator;

final public class AdPlaybackStateParser implements
        ValueValidator,
        ListenerSet.Event,
        AssertionErrorHandler,
        Bundleable.Creator {

    /**
     * Set once at construction; isValid switches on it, but each of its branches gives the same
     * result.
     */
    public final int mode;

    public AdPlaybackStateParser(int mode) {
        this.mode = mode;
    }

    /**
     * Both arguments are ignored, and the instance always takes mode 2.
     */
    public AdPlaybackStateParser(AnalyticsListener.EventTime eventInfo, int variant) {
        this.mode = 2;
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // AdGroup's constructor and bundle keys are private in the library, so its own creator
        // restores the group.
        return AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle);
    }

    /**
     * The cast and the getClass call are the whole body: a non-AnalyticsListener argument throws
     * ClassCastException and a null one throws NullPointerException.
     */
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public boolean isValid(Object value) {
        // The value must be a boxed Long, or unboxing throws ClassCastException. For example, 0L
        // and 7L pass and -1L fails.
        switch(mode) {
            case 0:
                return (long)value >= 0;
            case 1:
                return (long)value >= 0;
            case 2:
            default:
                return (long)value >= 0;
        }
    }
}
