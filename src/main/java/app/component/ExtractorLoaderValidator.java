/*
 * Implements several unrelated callbacks in one class: a nonnegative Long check, a decoder-info
 * query that delegates to MediaCodecUtil, a bundle restore that delegates to w4.a_2.b, an
 * analytics-listener event, and a reflective lookup of the FLAC extractor's constructor. The kind
 * field only selects an isValid branch, and all branches give the same answer.
 */
package app.component;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import android.os.Bundle;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.impl.w4;
import com.yandex.mobile.ads.impl.wl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class ExtractorLoaderValidator implements ValueValidator, ListenerSet.Event,
        wl.a_2, MediaCodecSelector {
    public final int kind;

    public ExtractorLoaderValidator(int i) {
        this.kind = i;
    }

    /**
     * The event time and commands are not kept; kind 3 reaches the default branch of isValid.
     */
    public ExtractorLoaderValidator(AnalyticsListener.EventTime eventTime, Player.Commands value) {
        this.kind = 3;
    }

    @Override
    public final wl fromBundle_2(Bundle bundle) {
        return w4.a_2.b(bundle);
    }

    @Override
    public final List getDecoderInfos(String str, boolean first, boolean second) throws MediaCodecUtil.DecoderQueryException {
        // Arguments pass through in order: MIME type, whether a secure decoder is needed, whether
        // a tunneling decoder is needed.
        return MediaCodecUtil.getDecoderInfos(str, first, second);
    }

    // Yields the FLAC extractor's constructor only when the FLAC extension is available. (The
    // library's ConstructorSupplier interface this served is private to DefaultExtractorsFactory.)
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // Calls the static isAvailable with a null receiver; Boolean.TRUE.equals treats a null or
        // non-Boolean result as unavailable. If FlacLibrary cannot be loaded, Class.forName throws
        // ClassNotFoundException to the caller instead of returning null.
        if (!Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
            return null;
        }
        // Looks up the constructor taking one int. asSubclass throws ClassCastException if the
        // class is not an Extractor.
        return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
    }

    @Override
    public final boolean isValid(Object obj) {
        // Every branch tests the same range, so kind does not change the result: 0 passes and -1
        // fails.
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
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
