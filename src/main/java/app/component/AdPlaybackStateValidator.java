package app.component;

import analytics.PlaybackListener;
import common.Listeners;
import playback.PlaybackDetails;

import android.os.Bundle;

import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.impl.rz;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public final class AdPlaybackStateValidator implements ValueValidator, Listeners.Event, rz.a_2.a_3, f_2.a_2 {
    public final int kind;

    public AdPlaybackStateValidator(int i) {
        this.kind = i;
    }

    /**
     * kind 3 marks event-built instances. The event time and details are not kept.
     */
    public AdPlaybackStateValidator(PlaybackListener.EventTime eventTime, PlaybackDetails details) {
        this.kind = 3;
    }

    @Override
    public final Constructor a() throws ClassNotFoundException, NoSuchMethodException {
        return rz.e();
    }

    @Override
    public final f_2 fromBundle(Bundle bundle) {
        AdPlaybackState.a_2[] adGroups;
        // A missing group list yields zero ad groups rather than null.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackState.j);
        if (parcelableArrayList == null) {
            adGroups = new AdPlaybackState.a_2[0];
        } else {
            AdPlaybackState.a_2[] groupArray = new AdPlaybackState.a_2[parcelableArrayList.size()];
            // Groups keep their stored order. Each element must be a Bundle, or the cast throws.
            for (int i = 0; i < parcelableArrayList.size(); i++) {
                groupArray[i] = (AdPlaybackState.a_2) AdPlaybackState.a_2.r.fromBundle((Bundle) parcelableArrayList.get(i));
            }
            adGroups = groupArray;
        }
        // The ads id is always null. Content duration defaults to -9223372036854775807, and the
        // other two fields default to zero.
        return new AdPlaybackState(null, adGroups, bundle.getLong(AdPlaybackState.k, 0L), bundle.getLong(AdPlaybackState.l, -9223372036854775807L), bundle.getInt(AdPlaybackState.m, 0));
    }

    @Override
    public final boolean isValid(Object obj) {
        switch (this.kind) {
            case 0:
                Long it = (Long) obj;
                return 0 <= it.longValue();
            case 1:
                // kind 1 needs a Double strictly above zero. Zero and NaN are rejected.
                Double it2 = (Double) obj;
                return it2.doubleValue() > 0.0d;
            default:
                Long it3 = (Long) obj;
                // Other kinds need a strictly positive Long.
                return it3.longValue() > 0;
        }
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).getClass();
    }
}
