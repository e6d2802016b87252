/*
 * Rebuilds a MediaItem's local configuration from a bundle keyed by the library's private field
 * strings. fromBundle first restores the nested DRM and ads configurations through their library
 * creators, then the stream-key and subtitle lists. It assembles all of them with
 * MediaItem.Builder and returns the built item's localConfiguration. The mode field only selects
 * isValid's branch, and every branch applies the same non-negative Long test. invoke only casts an
 * analytics listener.
 */
package app.component;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ImmutableList;

import android.net.Uri;
import android.os.Bundle;

import com.yandex.div.internal.parser.ValueValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

final public class MediaItemParser implements
        ValueValidator,
        Bundleable.Creator,
        ListenerSet.Event {
    /**
     * Only casts the listener, so an argument of another type throws ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    // LocalConfiguration's bundle keys (private in the library).
    private static final String FIELD_URI = Util.intToStringMaxRadix(0);
    private static final String FIELD_MIME_TYPE = Util.intToStringMaxRadix(1);
    private static final String FIELD_DRM_CONFIGURATION = Util.intToStringMaxRadix(2);
    private static final String FIELD_ADS_CONFIGURATION = Util.intToStringMaxRadix(3);
    private static final String FIELD_STREAM_KEYS = Util.intToStringMaxRadix(4);
    private static final String FIELD_CUSTOM_CACHE_KEY = Util.intToStringMaxRadix(5);
    private static final String FIELD_SUBTITLE_CONFIGURATION = Util.intToStringMaxRadix(6);

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // A nested DRM configuration is restored only when its bundle is present. Otherwise null
        // is passed to the builder and the item carries no DRM settings.
        Bundle drmConfigBundle = bundle.getBundle(FIELD_DRM_CONFIGURATION);
        MediaItem.DrmConfiguration drmConfiguration =
                drmConfigBundle == null
                        ? null
                        : MediaItem.DrmConfiguration.CREATOR.fromBundle(drmConfigBundle);
        // The ads configuration follows the same rule: an absent bundle leaves ads unset.
        Bundle adsConfigurationBundle = bundle.getBundle(FIELD_ADS_CONFIGURATION);
        MediaItem.AdsConfiguration adsConfiguration =
                adsConfigurationBundle == null
                        ? null
                        : MediaItem.AdsConfiguration.CREATOR.fromBundle(adsConfigurationBundle);
        ArrayList subtitleConfigurationBundleList =
                bundle.getParcelableArrayList(FIELD_STREAM_KEYS);
        List<StreamKey> subtitleConfigs;
        // A missing stream-key list yields the shared empty list constant; otherwise each entry is
        // converted by StreamKey.fromBundle.
        if (subtitleConfigurationBundleList == null) {
            subtitleConfigs = ImmutableList.of();
        } else {
            // fromBundleList converts the entries in list order and returns them as an immutable
            // list.
            subtitleConfigs = BundleableUtil.fromBundleList(StreamKey::fromBundle, subtitleConfigurationBundleList);
        }
        ArrayList highAdCuePointBundleList =
                bundle.getParcelableArrayList(FIELD_SUBTITLE_CONFIGURATION);
        ImmutableList<MediaItem.SubtitleConfiguration> extractedHighAdCuePoints;
        // The subtitle list is handled the same way, with entries converted by
        // SubtitleConfiguration.CREATOR.
        if (highAdCuePointBundleList == null) {
            extractedHighAdCuePoints = ImmutableList.of();
        } else {
            // A malformed subtitle entry fails inside the library creator, which aborts the whole
            // restore.
            extractedHighAdCuePoints = BundleableUtil.fromBundleList(MediaItem.SubtitleConfiguration.CREATOR, highAdCuePointBundleList);
        }
        // Only the uri is required, and a missing one throws NullPointerException. Both strings
        // may be null, and no tag is set. (The configuration's constructor is private, so a media
        // item is built around it.)
        return new MediaItem.Builder().setUri(
                Objects.requireNonNull((Uri) bundle.getParcelable(FIELD_URI)))
                .setMimeType(bundle.getString(FIELD_MIME_TYPE))
                .setDrmConfiguration(drmConfiguration)
                .setAdsConfiguration(adsConfiguration)
                .setStreamKeys(subtitleConfigs)
                .setCustomCacheKey(bundle.getString(FIELD_CUSTOM_CACHE_KEY))
                .setSubtitleConfigurations(extractedHighAdCuePoints)
                .build().localConfiguration;
    }

    public final int mode;

    public MediaItemParser(int mode){
        this.mode = mode;
    }

    /**
     * All three arguments are ignored. The instance always takes mode 3, which falls to isValid's
     * default branch.
     */
    public MediaItemParser(int variant, long time, AnalyticsListener.EventTime eventInfo){
        this.mode = 3;
    }
    @Override
    public boolean isValid(Object value) {
        // The value must be a boxed Long. For example, 5L passes and -5L fails in every mode.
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
