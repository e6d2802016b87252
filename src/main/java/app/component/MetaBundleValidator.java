/*
 * Holds a nonnegative Long check, an analytics-listener event, a bundle restore that delegates to
 * w4.b, and two static StringBuilder helpers for messages that mix text with numbers or booleans.
 */
package app.component;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

import android.os.Bundle;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.impl.w4;
import com.yandex.mobile.ads.impl.wl;

public final class MetaBundleValidator implements ValueValidator, ListenerSet.Event, wl.a_2 {
    public final int kind;

    public MetaBundleValidator(int i) {
        this.kind = i;
    }

    public MetaBundleValidator(AnalyticsListener.EventTime eventTime, DecoderCounters stats) {
        // The event time and decoder counters are not kept; kind 2 reaches the default branch.
        this.kind = 2;
    }

    public static StringBuilder buildPairMessage(String s, int i, String s1, int i1, String s2) {
        // buildPairMessage("w=", 3, ", h=", 4, ";") gives a builder holding "w=3, h=4;"; the
        // builder is returned so callers can keep appending.
        return new StringBuilder(s).append(i).append(s1).append(i1).append(s2);
    }

    public static void appendFlags(StringBuilder builder, String s, boolean first, String s1, boolean second) {
        // Booleans are written as "true" or "false", so appendFlags(b, "a=", true, " b=", false)
        // appends "a=true b=false".
        builder.append(s);
        builder.append(first);
        builder.append(s1);
        builder.append(second);
    }

    @Override
    public final wl fromBundle_2(Bundle bundle) {
        return w4.b(bundle);
    }

    @Override
    public boolean isValid(Object obj) {
        int i = this.kind;
        Long it = (Long) obj;
        switch (i) {
            case 0:
                return 0 <= it.longValue();
            default:
                return it.longValue() >= 0;
        }
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
