package app.component;

import android.net.Uri;
import android.os.Bundle;

import com.yandex.div.internal.parser.ValueValidator;

import java.util.ArrayList;
import java.util.Objects;

import analytics.PlayerEventListener;
import media.StreamKeyCreator;
import util.BundleLists;
import util.ListenerGroup;

final public class MediaItemParser implements
        ValueValidator,
        com.google.android.exoplayer2.f_2.a_2,
        ListenerGroup.Event {
    @Override
    public void invoke(Object obj) {
        ((PlayerEventListener) obj).getClass();
    }
    @Override
    public com.google.android.exoplayer2.f_2 fromBundle(Bundle bundle) {
        // The nested configurations are optional: a missing bundle leaves the field null instead
        // of failing.
        Bundle drmConfigBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.f_2.l);
        com.google.android.exoplayer2.q_2.d_2 drmConfiguration =
                drmConfigBundle == null
                        ? null
                        : (com.google.android.exoplayer2.q_2.d_2) com.google.android.exoplayer2.q_2.d_2.r.fromBundle(drmConfigBundle);
        Bundle adsConfigurationBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.f_2.m);
        com.google.android.exoplayer2.q_2.a_2 adsConfiguration =
                adsConfigurationBundle == null
                        ? null
                        : (com.google.android.exoplayer2.q_2.a_2) com.google.android.exoplayer2.q_2.a_2.d.fromBundle(adsConfigurationBundle);
        ArrayList subtitleConfigurationBundleList =
                bundle.getParcelableArrayList(com.google.android.exoplayer2.q_2.f_2.n);
        com.google.common.collect.j_2 subtitleConfigs;
        // A missing subtitle list yields the shared empty list constant; otherwise each entry is
        // converted by StreamKeyCreator.
        if (subtitleConfigurationBundleList == null) {
            com.google.common.collect.f_2.b_2 emptyIterator = com.google.common.collect.f_2.c;
            subtitleConfigs = com.google.common.collect.j_2.f;
        } else {
            subtitleConfigs = BundleLists.fromBundleList(new StreamKeyCreator(), subtitleConfigurationBundleList);
        }
        ArrayList highAdCuePointBundleList =
                bundle.getParcelableArrayList(com.google.android.exoplayer2.q_2.f_2.p);
        com.google.common.collect.j_2 extractedHighAdCuePoints;
        // The second list is handled the same way, with entries converted by the creator held in
        // i_2.p.
        if (highAdCuePointBundleList == null) {
            com.google.common.collect.f_2.b_2 emptyIterator = com.google.common.collect.f_2.c;
            extractedHighAdCuePoints = com.google.common.collect.j_2.f;
        } else {
            extractedHighAdCuePoints = BundleLists.fromBundleList(com.google.android.exoplayer2.q_2.i_2.p, highAdCuePointBundleList);
        }
        // Only the uri is required, and a missing one throws NullPointerException. Both strings
        // may be null, and the last argument is always null.
        return new com.google.android.exoplayer2.q_2.f_2(
                Objects.requireNonNull((Uri) bundle.getParcelable(com.google.android.exoplayer2.q_2.f_2.j)),
                bundle.getString(com.google.android.exoplayer2.q_2.f_2.k),
                drmConfiguration,
                adsConfiguration,
                subtitleConfigs,
                bundle.getString(com.google.android.exoplayer2.q_2.f_2.o),
                extractedHighAdCuePoints,
                null);
    }

    public final int mode;

    public MediaItemParser(int mode){
        this.mode = mode;
    }

    /**
     * All three arguments are ignored; mode 3 uses the default non-negative check.
     */
    public MediaItemParser(int variant, long time, PlayerEventListener.EventInfo eventInfo){
        this.mode = 3;
    }
    @Override
    public boolean isValid(Object value) {
        // All modes accept only non-negative boxed Long values.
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
