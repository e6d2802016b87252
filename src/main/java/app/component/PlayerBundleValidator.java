package app.component;

import analytics.PlaybackListener;
import common.Listeners;

import android.os.Bundle;

import com.google.android.exoplayer2.E_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.q_2;
import com.yandex.div.core.DivPreloader;
import com.yandex.div.internal.parser.ValueValidator;

/**
 * Restores a player window from a bundle and also serves as a validator. kind only affects
 * isValid.
 */
public final class PlayerBundleValidator implements ValueValidator, DivPreloader.Callback, f_2.a_2, Listeners.Event {
    public final int kind;

    public PlayerBundleValidator(int i) {
        this.kind = i;
    }

    /**
     * kind 5 marks instances built for a playback event. The event time is not kept.
     */
    public PlayerBundleValidator(PlaybackListener.EventTime eventTime) {
        this.kind = 5;
    }

    @Override
    public f_2 fromBundle(Bundle bundle) {
        // A missing item bundle falls back to the default item rather than null.
        Bundle itemBundle = bundle.getBundle(E_2.c_2.v);
        q_2 item = itemBundle != null ? (q_2) q_2.o.fromBundle(itemBundle) : q_2.h;
        // Absent time values default to -9223372036854775807. Duration below uses the same
        // sentinel.
        long presentationStartTime = bundle.getLong(E_2.c_2.w, -9223372036854775807L);
        long windowStartTime = bundle.getLong(E_2.c_2.x, -9223372036854775807L);
        long realtimeOffset = bundle.getLong(E_2.c_2.y, -9223372036854775807L);
        boolean seekable = bundle.getBoolean(E_2.c_2.z, false);
        boolean dynamic = bundle.getBoolean(E_2.c_2.A, false);
        Bundle configurationBundle = bundle.getBundle(E_2.c_2.B);
        // An absent configuration stays null, unlike the item above.
        q_2.e_2 configuration = configurationBundle != null
                ? (q_2.e_2) q_2.e_2.m.fromBundle(configurationBundle) : null;
        boolean placeholder = bundle.getBoolean(E_2.c_2.C, false);
        // Default position, both period indexes and first period position default to zero when
        // absent.
        long defaultPosition = bundle.getLong(E_2.c_2.D, 0L);
        long duration = bundle.getLong(E_2.c_2.E, -9223372036854775807L);
        int firstPeriodIndex = bundle.getInt(E_2.c_2.F, 0);
        int lastPeriodIndex = bundle.getInt(E_2.c_2.G, 0);
        long firstPeriodPosition = bundle.getLong(E_2.c_2.H, 0L);
        E_2.c_2 window = new E_2.c_2();
        window.b(E_2.c_2.t, item, null, presentationStartTime, windowStartTime, realtimeOffset, seekable, dynamic,
                configuration, defaultPosition, duration, firstPeriodIndex, lastPeriodIndex, firstPeriodPosition);
        // The placeholder flag is set after b(...) rather than passed to it.
        window.m = placeholder;
        return window;
    }

    @Override
    public void finish(boolean z) {
        DivPreloader.a(z);
    }

    @Override
    public boolean isValid(Object obj) {
        // Every kind accepts a Long of zero or more.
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
        ((PlaybackListener) obj).getClass();
    }
}
