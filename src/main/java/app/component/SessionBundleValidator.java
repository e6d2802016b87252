/*
 * Rebuilds a MediaItem from a bundle whose parts are stored under keys 0 to 5, and also holds a
 * nonnegative Long check, an analytics-listener event, a five-int check that delegates to fi0.c,
 * an initialization callback, and a string helper. fromBundle decodes each part with its own
 * CREATOR or a default when absent. It then assembles the item through MediaItem.Builder.
 */
package app.component;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

import android.os.Bundle;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Tracks;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.impl.fi0;
import com.yandex.mobile.ads.impl.sw1;
import com.yandex.mobile.ads.impl.ts;

public final class SessionBundleValidator implements ValueValidator, Bundleable.Creator, ListenerSet.Event, fi0.a_2, ts {
    public final int kind;

    public SessionBundleValidator(int i) {
        this.kind = i;
    }

    public SessionBundleValidator(AnalyticsListener.EventTime eventTime, Tracks state) {
        // The event time and tracks are not kept; kind 4 reaches the default branch.
        this.kind = 4;
    }

    public static String appendNumberAndChar(StringBuilder builder, int i, char c) {
        // appendNumberAndChar on a builder holding "x" with 5 and ';' returns "x5;".
        builder.append(i);
        builder.append(c);
        return builder.toString();
    }

    @Override
    public final boolean a(int i, int i2, int i3, int i4, int i5) {
        // The five ints are forwarded in the same order, and fi0.c's answer is returned unchanged.
        return fi0.c(i, i2, i3, i4, i5);
    }

    // MediaItem's bundle keys (private in the library).
    private static final String FIELD_MEDIA_ID = Util.intToStringMaxRadix(0);
    /**
     * Keys run 0 to 5, one per part, and must match the keys the item was written under.
     */
    private static final String FIELD_LIVE_CONFIGURATION = Util.intToStringMaxRadix(1);
    private static final String FIELD_MEDIA_METADATA = Util.intToStringMaxRadix(2);
    private static final String FIELD_CLIPPING_PROPERTIES = Util.intToStringMaxRadix(3);
    private static final String FIELD_REQUEST_METADATA = Util.intToStringMaxRadix(4);
    private static final String FIELD_LOCAL_CONFIGURATION = Util.intToStringMaxRadix(5);

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // A missing media id becomes the empty string.
        String string = bundle.getString(FIELD_MEDIA_ID, "");
        Bundle bundle2 = bundle.getBundle(FIELD_LIVE_CONFIGURATION);
        // Despite its name, this variable holds the live configuration, which becomes
        // LiveConfiguration.UNSET when absent.
        MediaItem.LiveConfiguration clippingProperties = bundle2 == null ? MediaItem.LiveConfiguration.UNSET : MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle2);
        Bundle bundle3 = bundle.getBundle(FIELD_MEDIA_METADATA);
        MediaMetadata mediaMetadata = bundle3 == null ? MediaMetadata.EMPTY : MediaMetadata.CREATOR.fromBundle(bundle3);
        Bundle bundle4 = bundle.getBundle(FIELD_CLIPPING_PROPERTIES);
        // Despite its name, this variable holds the clipping part, read through
        // ClippingConfiguration.CREATOR and defaulting to ClippingProperties.UNSET when absent.
        MediaItem.ClippingProperties drmConfiguration = bundle4 == null ? MediaItem.ClippingProperties.UNSET : MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle4);
        Bundle bundle5 = bundle.getBundle(FIELD_REQUEST_METADATA);
        MediaItem.RequestMetadata requestMetadata = bundle5 == null ? MediaItem.RequestMetadata.EMPTY : MediaItem.RequestMetadata.CREATOR.fromBundle(bundle5);
        Bundle bundle6 = bundle.getBundle(FIELD_LOCAL_CONFIGURATION);
        // The local configuration has no default; it stays null when its bundle is absent.
        MediaItem.LocalConfiguration localConfiguration = bundle6 == null ? null : MediaItem.LocalConfiguration.CREATOR.fromBundle(bundle6);
        // MediaItem's constructor is private, so the parts are handed to its builder.
        MediaItem.Builder builder = new MediaItem.Builder().setMediaId(string).setClippingConfiguration(drmConfiguration)
                .setLiveConfiguration(clippingProperties).setMediaMetadata(mediaMetadata).setRequestMetadata(requestMetadata);
        // Without a local configuration no URI is set, and the builder then gives the built item
        // no local configuration.
        if (localConfiguration != null) {
            // Copies every local-configuration field into the builder, since the builder rebuilds
            // that part from these setters rather than taking the object whole.
            builder.setUri(localConfiguration.uri).setMimeType(localConfiguration.mimeType)
                    .setDrmConfiguration(localConfiguration.drmConfiguration)
                    .setAdsConfiguration(localConfiguration.adsConfiguration)
                    .setStreamKeys(localConfiguration.streamKeys).setCustomCacheKey(localConfiguration.customCacheKey)
                    .setSubtitleConfigurations(localConfiguration.subtitleConfigurations).setTag(localConfiguration.tag);
        }
        return builder.build();
    }

    @Override
    public final boolean isValid(Object obj) {
        int i = this.kind;
        Long it = (Long) obj;
        // The cast comes before the switch, and all branches run the same test, so kind never
        // changes the result.
        switch (i) {
            case 0:
                return 0 <= it.longValue();
            case 1:
                return 0 <= it.longValue();
            default:
                return it.longValue() >= 0;
        }
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public final void onInitializationCompleted() {
        // Delegates to sw1.b with no arguments.
        sw1.b();
    }
}
