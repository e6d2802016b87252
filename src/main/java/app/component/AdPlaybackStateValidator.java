package app.component;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import android.os.Bundle;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.impl.rz;

import java.lang.reflect.Constructor;

public final class AdPlaybackStateValidator implements ValueValidator, ListenerSet.Event, rz.a_2.a_3, Bundleable.Creator {
    public final int kind;

    public AdPlaybackStateValidator(int i) {
        this.kind = i;
    }

    /**
     * kind 3 marks event-built instances. The event time and details are not kept. (The details'
     * player type is not identifiable in the shrunk code.)
     */
    public AdPlaybackStateValidator(AnalyticsListener.EventTime eventTime, Object details) {
        this.kind = 3;
    }

    @Override
    public final Constructor a() throws ClassNotFoundException, NoSuchMethodException {
        return rz.e();
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // AdPlaybackState's constructor and bundle keys are private in the library, so its own
        // creator restores the state (ad groups in stored order, ads id null).
        return AdPlaybackState.CREATOR.fromBundle(bundle);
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
        ((AnalyticsListener) obj).getClass();
    }
}
