/*
 * Restores an ExoPlayer AdsConfiguration from a bundle, logs when the ads SDK reports that
 * initialisation has finished, rejects every ID3 frame, and validates values by mode. fromBundle
 * needs only the ad tag uri. isValid's accepted range depends on the mode field. appendAndParse is
 * a static helper that changes the caller's builder.
 */
package app.component;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.common.InitializationListener;

import java.util.ArrayList;
import java.util.Objects;

import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;

final public class SdkInitListener implements
        ValueValidator,
        Bundleable.Creator,
        ListenerSet.Event,
        InitializationListener,
        Id3Decoder.FramePredicate {
    /**
     * Runs when the ads SDK reports that initialisation is complete. The debug log is its only
     * effect.
     */
    @Override
    public void onInitializationCompleted() {
        final ArrayList<Feed_Posts_List_Activity.Post> tempItems = Feed_Posts_List_Activity.items;
        Log.d("YandexMobileAds", "SDK initialized");
    }

    /**
     * Only casts the listener, so an argument of another type throws ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
    @Override
    public boolean evaluate(int currentVersion, int oldVersion, int consequent, int databaseVersion, int newVersion) {
        // Returning false for any input means this predicate selects no frame.
        return false;
    }

    // AdsConfiguration's bundle key (private in the library).
    private static final String FIELD_AD_TAG_URI = Util.intToStringMaxRadix(0);

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The ad tag uri is required. A missing one throws NullPointerException before the builder
        // is created, and no other field is restored.
        Uri uri = (Uri) bundle.getParcelable(FIELD_AD_TAG_URI);
        Objects.requireNonNull(uri);
        MediaItem.AdsConfiguration.Builder builder = new MediaItem.AdsConfiguration.Builder(uri);
        return builder.build();
    }

    public final int mode;

    public SdkInitListener(int mode){
        this.mode = mode;
    }

    /**
     * All three arguments are ignored. Mode 3 uses isValid's default branch, which accepts 1
     * through 100.
     */
    public SdkInitListener(int variant, long time, AnalyticsListener.EventTime eventInfo){
        this.mode = 3;
    }

    /**
     * Appends text to the caller's builder, which keeps the addition, then parses everything the
     * builder holds. For example, builder "1", text "2", factor 3 and offset 4 parse "12" and give
     * 12 * 3 + 4 = 40. Non-numeric contents throw NumberFormatException, and the multiplication
     * wraps on int overflow.
     */
    public static int appendAndParse(int factor, int offset, String text, StringBuilder builder) {
        builder.append(text);
        return Integer.parseInt(builder.toString()) * factor + offset;
    }

    @Override
    public boolean isValid(Object value) {
        // Mode 0 accepts any Long of zero or more. Every other mode accepts 1 through 100
        // inclusive, so 0L and 101L fail while 100L passes.
        switch(mode) {
            case 0:
                return (long)value >= 0;
            default:
                return (long)value > 0 && (long)value <= 100;
        }
    }
}
