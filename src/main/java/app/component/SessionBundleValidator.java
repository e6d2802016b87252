package app.component;

import analytics.PlaybackListener;
import common.Listeners;

import android.os.Bundle;

import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.q_2;
import com.google.android.exoplayer2.r_2;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.impl.fi0;
import com.yandex.mobile.ads.impl.sw1;
import com.yandex.mobile.ads.impl.ts;

public final class SessionBundleValidator implements ValueValidator, f_2.a_2, Listeners.Event, fi0.a_2, ts {
    public final int kind;

    public SessionBundleValidator(int i) {
        this.kind = i;
    }

    /**
     * kind 4 marks event-built instances. The event time and state are not kept.
     */
    public SessionBundleValidator(PlaybackListener.EventTime eventTime, com.google.android.exoplayer2.F_2 state) {
        this.kind = 4;
    }

    /**
     * A builder holding "x", called with 5 and '%', returns "x5%".
     */
    public static String appendNumberAndChar(StringBuilder builder, int i, char c) {
        builder.append(i);
        builder.append(c);
        return builder.toString();
    }

    @Override
    public final boolean a(int i, int i2, int i3, int i4, int i5) {
        return fi0.c(i, i2, i3, i4, i5);
    }

    @Override
    public final f_2 fromBundle(Bundle bundle) {
        // A missing id becomes the empty string rather than null.
        String string = bundle.getString(q_2.i, "");
        Bundle bundle2 = bundle.getBundle(q_2.j);
        // Each absent sub-bundle falls back to a shared default instance.
        q_2.e_2 clippingProperties = bundle2 == null ? q_2.e_2.g : (q_2.e_2) q_2.e_2.m.fromBundle(bundle2);
        Bundle bundle3 = bundle.getBundle(q_2.k);
        r_2 mediaMetadata = bundle3 == null ? r_2.J : (r_2) r_2.r0.fromBundle(bundle3);
        Bundle bundle4 = bundle.getBundle(q_2.l);
        q_2.c_2 drmConfiguration = bundle4 == null ? q_2.c_2.n : (q_2.c_2) q_2.b_2.m.fromBundle(bundle4);
        Bundle bundle5 = bundle.getBundle(q_2.m);
        q_2.g_2 requestMetadata = bundle5 == null ? q_2.g_2.d : (q_2.g_2) q_2.g_2.h.fromBundle(bundle5);
        Bundle bundle6 = bundle.getBundle(q_2.n);
        // Local configuration is the exception: when absent it stays null.
        q_2.f_2 localConfiguration = bundle6 == null ? null : (q_2.f_2) q_2.f_2.q.fromBundle(bundle6);
        return new q_2(string, drmConfiguration, localConfiguration, clippingProperties, mediaMetadata, requestMetadata);
    }

    @Override
    public final boolean isValid(Object obj) {
        int i = this.kind;
        // The value is cast before the switch. All kinds accept a Long of zero or more.
        Long it = (Long) obj;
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
        ((PlaybackListener) obj).getClass();
    }

    @Override
    public final void onInitializationCompleted() {
        sw1.b();
    }
}
