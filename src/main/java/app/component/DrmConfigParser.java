package app.component;

import android.net.Uri;
import android.os.Bundle;

import com.yandex.div.internal.parser.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import analytics.PlayerEventListener;
import util.ListenerGroup;

final public class DrmConfigParser implements
        ValueValidator,
        com.google.android.exoplayer2.f_2.a_2,
        ListenerGroup.Event {
    @Override
    public void invoke(Object obj) {
        ((PlayerEventListener) obj).getClass();
    }

    public final int mode;

    public DrmConfigParser(int mode) { this.mode = mode; }

    /**
     * Both arguments are ignored; mode 4 uses the default non-negative check.
     */
    public DrmConfigParser(PlayerEventListener.EventInfo eventInfo, int variant) { this.mode = 4; }

    @Override
    public com.google.android.exoplayer2.f_2 fromBundle(Bundle bundle) {
        String schemeUuid = bundle.getString(com.google.android.exoplayer2.q_2.d_2.j);
        // The scheme UUID is mandatory. A missing value throws NullPointerException, and a
        // malformed one throws IllegalArgumentException from UUID.fromString.
        Objects.requireNonNull(schemeUuid);
        UUID uuid = UUID.fromString(schemeUuid);
        Uri licenseUri = (Uri) bundle.getParcelable(com.google.android.exoplayer2.q_2.d_2.k);
        Bundle emptyBundle = Bundle.EMPTY;
        Bundle headersBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.d_2.l);
        // A missing headers bundle is replaced by the shared empty bundle, so the identity check
        // below can pick the empty-map constant.
        if (headersBundle == null) {
            headersBundle = emptyBundle;
        }
        com.google.common.collect.g_2 headers;
        // Reference comparison: only the substituted Bundle.EMPTY takes this branch. A stored but
        // empty bundle goes through the copy path and yields an empty map.
        if (headersBundle == emptyBundle) {
            headers = com.google.common.collect.k_2.h;
        } else {
            HashMap<String, String> headerMap = new HashMap<>();
            if (headersBundle != emptyBundle) {
                for (String key : headersBundle.keySet()) {
                    String value = headersBundle.getString(key);
                    // Keys whose value is null or not a String are left out of the map.
                    if (value != null) {
                        headerMap.put(key, value);
                    }
                }
            }
            headers = com.google.common.collect.g_2.a(headerMap);
        }
        boolean multiSession = bundle.getBoolean(com.google.android.exoplayer2.q_2.d_2.m, /* defaultValue= */ false);
        boolean playClearContentWithoutKey =
                bundle.getBoolean(com.google.android.exoplayer2.q_2.d_2.n, /* defaultValue= */ false);
        boolean forceDefaultLicenseUri =
                bundle.getBoolean(com.google.android.exoplayer2.q_2.d_2.o, /* defaultValue= */ false);
        ArrayList<Integer> keySetIdIntegerList = bundle.getIntegerArrayList(com.google.android.exoplayer2.q_2.d_2.p);
        // Missing key-set ids become an empty list instead of null.
        com.google.common.collect.f_2 keySetId =
                com.google.common.collect.f_2.l(
                        keySetIdIntegerList == null ? new ArrayList<>() : keySetIdIntegerList);
        byte[] initData = bundle.getByteArray(com.google.android.exoplayer2.q_2.d_2.q);

        // The later assignments to c and g replace the values set just below, so the final headers
        // and key-set ids come from the bundle.
        com.google.android.exoplayer2.q_2.d_2.a_2 builder = new com.google.android.exoplayer2.q_2.d_2.a_2(0);
        builder.a = uuid;
        builder.c = com.google.common.collect.k_2.h;
        builder.g = com.google.common.collect.j_2.f;
        builder.b = licenseUri;
        builder.c = com.google.common.collect.g_2.a(headers);
        builder.d = multiSession;
        builder.f = forceDefaultLicenseUri;
        builder.e = playClearContentWithoutKey;
        builder.g = com.google.common.collect.f_2.l(keySetId);
        // Init data is copied so the result does not share the array held by the bundle; absent
        // data stays null.
        builder.h = initData != null ? Arrays.copyOf(initData, initData.length) : null;
        return new com.google.android.exoplayer2.q_2.d_2(builder);
    }
    @Override
    public boolean isValid(Object value) {
        // Mode 0 expects a boxed Double from 0 to 1 inclusive; the other modes expect a
        // non-negative Long.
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
