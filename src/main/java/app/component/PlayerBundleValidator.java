/*
 * Rebuilds a Timeline.Window from a bundle of fields stored under keys 1 to 13, and also holds a
 * nonnegative Long check, an analytics-listener event, and a DivPreloader callback. fromBundle
 * reads each field with a default so a partial bundle still gives a usable window. It then passes
 * the fields to Window.set and fixes the placeholder flag afterward.
 */
package app.component;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

import android.os.Bundle;

import com.yandex.div.core.DivPreloader;
import com.yandex.div.internal.parser.ValueValidator;

public final class PlayerBundleValidator implements ValueValidator, DivPreloader.Callback, Bundleable.Creator, ListenerSet.Event {
    public final int kind;

    public PlayerBundleValidator(int i) {
        this.kind = i;
    }

    public PlayerBundleValidator(AnalyticsListener.EventTime eventTime) {
        // The event time is not kept; kind 5 reaches the default branch.
        this.kind = 5;
    }

    // Timeline.Window's bundle keys (private in the library).
    private static final String FIELD_MEDIA_ITEM = Util.intToStringMaxRadix(1);
    /**
     * The keys run 1 to 13 with no gaps, in the order set() takes its arguments, and must match
     * the keys the window was written under.
     */
    private static final String FIELD_PRESENTATION_START_TIME_MS = Util.intToStringMaxRadix(2);
    private static final String FIELD_WINDOW_START_TIME_MS = Util.intToStringMaxRadix(3);
    private static final String FIELD_ELAPSED_REALTIME_EPOCH_OFFSET_MS = Util.intToStringMaxRadix(4);
    private static final String FIELD_IS_SEEKABLE = Util.intToStringMaxRadix(5);
    private static final String FIELD_IS_DYNAMIC = Util.intToStringMaxRadix(6);
    private static final String FIELD_LIVE_CONFIGURATION = Util.intToStringMaxRadix(7);
    private static final String FIELD_IS_PLACEHOLDER = Util.intToStringMaxRadix(8);
    private static final String FIELD_DEFAULT_POSITION_US = Util.intToStringMaxRadix(9);
    private static final String FIELD_DURATION_US = Util.intToStringMaxRadix(10);
    private static final String FIELD_FIRST_PERIOD_INDEX = Util.intToStringMaxRadix(11);
    private static final String FIELD_LAST_PERIOD_INDEX = Util.intToStringMaxRadix(12);
    private static final String FIELD_POSITION_IN_FIRST_PERIOD_US = Util.intToStringMaxRadix(13);

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        Bundle itemBundle = bundle.getBundle(FIELD_MEDIA_ITEM);
        // A missing item bundle gives MediaItem.EMPTY rather than null.
        MediaItem item = itemBundle != null ? MediaItem.CREATOR.fromBundle(itemBundle) : MediaItem.EMPTY;
        // Absent time fields default to Long.MIN_VALUE + 1, as does the duration below.
        long presentationStartTime = bundle.getLong(FIELD_PRESENTATION_START_TIME_MS, -9223372036854775807L);
        long windowStartTime = bundle.getLong(FIELD_WINDOW_START_TIME_MS, -9223372036854775807L);
        long realtimeOffset = bundle.getLong(FIELD_ELAPSED_REALTIME_EPOCH_OFFSET_MS, -9223372036854775807L);
        boolean seekable = bundle.getBoolean(FIELD_IS_SEEKABLE, false);
        boolean dynamic = bundle.getBoolean(FIELD_IS_DYNAMIC, false);
        Bundle configurationBundle = bundle.getBundle(FIELD_LIVE_CONFIGURATION);
        // A missing live configuration stays null and is passed to set() as null.
        MediaItem.LiveConfiguration configuration = configurationBundle != null
                ? MediaItem.LiveConfiguration.CREATOR.fromBundle(configurationBundle) : null;
        boolean placeholder = bundle.getBoolean(FIELD_IS_PLACEHOLDER, false);
        // The default position, both period indices and the first-period position default to 0.
        long defaultPosition = bundle.getLong(FIELD_DEFAULT_POSITION_US, 0L);
        long duration = bundle.getLong(FIELD_DURATION_US, -9223372036854775807L);
        int firstPeriodIndex = bundle.getInt(FIELD_FIRST_PERIOD_INDEX, 0);
        int lastPeriodIndex = bundle.getInt(FIELD_LAST_PERIOD_INDEX, 0);
        long firstPeriodPosition = bundle.getLong(FIELD_POSITION_IN_FIRST_PERIOD_US, 0L);
        Timeline.Window window = new Timeline.Window();
        // The uid is always SINGLE_WINDOW_UID and the manifest always null, since the bundle
        // carries neither.
        window.set(Timeline.Window.SINGLE_WINDOW_UID, item, null, presentationStartTime, windowStartTime, realtimeOffset, seekable, dynamic,
                configuration, defaultPosition, duration, firstPeriodIndex, lastPeriodIndex, firstPeriodPosition);
        // The placeholder flag is set after set(...) rather than passed to it.
        window.isPlaceholder = placeholder;
        return window;
    }

    @Override
    public void finish(boolean z) {
        // Forwards the flag unchanged to DivPreloader.a.
        DivPreloader.a(z);
    }

    @Override
    public boolean isValid(Object obj) {
        // All branches test the same range, so kind does not change the result.
        switch (this.kind) {
            case 0:
                Long it = (Long) obj;
                return 0 <= it.longValue();
            case 1:
                Long it2 = (Long) obj;
                return it2.longValue() >= 0;
            default:
                Long it3 = (Long) obj;
                return it3.longValue() >= 0;
        }
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
