/*
 * Rebuilds an ExoPlayer DrmConfiguration from a bundle written under the library's private key
 * strings, and also acts as a mode-selected validator and an analytics event. fromBundle reads the
 * scheme, licence uri, request headers, three flags, forced track types and key-set id. It turns
 * absent collections into empty immutable ones and then sets every value on
 * DrmConfiguration.Builder. isValid's rule depends on the mode field fixed in the constructor.
 */
package app.component;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import android.net.Uri;
import android.os.Bundle;

import com.yandex.div.internal.parser.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

final public class DrmConfigParser implements
        ValueValidator,
        Bundleable.Creator,
        ListenerSet.Event {
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    public final int mode;

    public DrmConfigParser(int mode) { this.mode = mode; }

    /**
     * Both arguments are ignored. Mode 4 uses isValid's default branch.
     */
    public DrmConfigParser(AnalyticsListener.EventTime eventInfo, int variant) { this.mode = 4; }

    // DrmConfiguration's bundle keys (private in the library).
    private static final String FIELD_SCHEME = Util.intToStringMaxRadix(0);
    private static final String FIELD_LICENSE_URI = Util.intToStringMaxRadix(1);
    private static final String FIELD_LICENSE_REQUEST_HEADERS = Util.intToStringMaxRadix(2);
    private static final String FIELD_MULTI_SESSION = Util.intToStringMaxRadix(3);
    private static final String FIELD_PLAY_CLEAR_CONTENT_WITHOUT_KEY = Util.intToStringMaxRadix(4);
    private static final String FIELD_FORCE_DEFAULT_LICENSE_URI = Util.intToStringMaxRadix(5);
    private static final String FIELD_FORCED_SESSION_TRACK_TYPES = Util.intToStringMaxRadix(6);
    private static final String FIELD_KEY_SET_ID = Util.intToStringMaxRadix(7);

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The scheme is the only required field. A missing string throws NullPointerException, and
        // a malformed one makes UUID.fromString throw IllegalArgumentException.
        String schemeUuid = bundle.getString(FIELD_SCHEME);
        Objects.requireNonNull(schemeUuid);
        UUID uuid = UUID.fromString(schemeUuid);
        // The licence uri may be absent, in which case null goes to the builder.
        Uri licenseUri = (Uri) bundle.getParcelable(FIELD_LICENSE_URI);
        Bundle emptyBundle = Bundle.EMPTY;
        // A missing header bundle is replaced by Bundle.EMPTY, so the identity check below can
        // pick the shared empty map without building a HashMap.
        Bundle headersBundle = bundle.getBundle(FIELD_LICENSE_REQUEST_HEADERS);
        if (headersBundle == null) {
            headersBundle = emptyBundle;
        }
        ImmutableMap<String, String> headers;
        if (headersBundle == emptyBundle) {
            headers = ImmutableMap.of();
        } else {
            HashMap<String, String> headerMap = new HashMap<>();
            if (headersBundle != emptyBundle) {
                // Only String values are kept. Bundle.getString returns null for a missing key or
                // a value of another type, so such entries are dropped.
                for (String key : headersBundle.keySet()) {
                    String value = headersBundle.getString(key);
                    if (value != null) {
                        headerMap.put(key, value);
                    }
                }
            }
            // copyOf takes an immutable snapshot, so headerMap is not shared with the
            // configuration.
            headers = ImmutableMap.copyOf(headerMap);
        }
        // Each flag defaults to false when its key is absent.
        boolean multiSession = bundle.getBoolean(FIELD_MULTI_SESSION, /* defaultValue= */ false);
        boolean playClearContentWithoutKey =
                bundle.getBoolean(FIELD_PLAY_CLEAR_CONTENT_WITHOUT_KEY, /* defaultValue= */ false);
        boolean forceDefaultLicenseUri =
                bundle.getBoolean(FIELD_FORCE_DEFAULT_LICENSE_URI, /* defaultValue= */ false);
        // The forced session track types become an empty immutable list when the key is absent.
        ArrayList<Integer> keySetIdIntegerList = bundle.getIntegerArrayList(FIELD_FORCED_SESSION_TRACK_TYPES);
        ImmutableList<Integer> keySetId =
                ImmutableList.copyOf(
                        keySetIdIntegerList == null ? new ArrayList<>() : keySetIdIntegerList);
        // The key-set id bytes may be null.
        byte[] initData = bundle.getByteArray(FIELD_KEY_SET_ID);

        // The headers and key-set ids from the bundle replace the builder's empty defaults.
        MediaItem.DrmConfiguration.Builder builder = new MediaItem.DrmConfiguration.Builder(uuid);
        builder.setLicenseUri(licenseUri);
        builder.setLicenseRequestHeaders(headers);
        builder.setMultiSession(multiSession);
        builder.setForceDefaultLicenseUri(forceDefaultLicenseUri);
        builder.setPlayClearContentWithoutKey(playClearContentWithoutKey);
        builder.setForcedSessionTrackTypes(keySetId);
        // Arrays.copyOf gives the configuration its own array instead of the bundle's, and a null
        // id stays null.
        builder.setKeySetId(initData != null ? Arrays.copyOf(initData, initData.length) : null);
        return builder.build();
    }
    @Override
    public boolean isValid(Object value) {
        // Mode 0 treats the value as a Double in 0 to 1 inclusive, so 1.0 passes and 1.01 fails.
        // Mode 1 and every other mode accept a Long of zero or more.
        switch(mode) {
            case 0:
                double audioVolume = (double)value;
                return audioVolume >= 0 && audioVolume <= 1;
            case 1:
                return (long)value >= 0;
            case 2:
            default:
                return (long)value >= 0;
        }
    }
}
