package app.component;

import android.net.Uri;
import android.os.Bundle;

import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.impl.k62;
import com.yandex.mobile.ads.impl.wl;

import java.util.Objects;

import analytics.PlayerEventListener;
import util.ListenerGroup;

final public class SubtitleConfigParser implements
        ValueValidator,
        com.google.android.exoplayer2.f_2.a_2,
        ListenerGroup.Event,
        wl.a_2 {
    @Override
    public void invoke(Object obj) {
        ((PlayerEventListener) obj).getClass();
    }
    @Override
    public boolean isValid(Object value) {
        // Both branches accept only non-negative boxed Long values.
        switch(mode) {
            case 0:
                return (long)value >= 0;
            default:
                return (long)value >= 0;
        }
    }
    /**
     * Conversion for the wl type is handed to k62.b.
     */
    @Override
    public wl fromBundle_2(Bundle bundle) {
        return k62.b(bundle);
    }

    public final int mode;

    public SubtitleConfigParser(int mode){
        this.mode = mode;
    }

    /**
     * Both arguments are ignored; mode 3 falls into the default branch.
     */
    public SubtitleConfigParser(PlayerEventListener.EventInfo eventInfo, int variant){
        this.mode = 3;
    }
    @Override
    public com.google.android.exoplayer2.f_2 fromBundle(Bundle bundle) {
        Uri uri = (Uri) bundle.getParcelable(com.google.android.exoplayer2.q_2.i_2.i);
        // The uri is mandatory and throws NullPointerException when missing; the string fields
        // below may be null.
        Objects.requireNonNull(uri);
        String mimeType = bundle.getString(com.google.android.exoplayer2.q_2.i_2.j);
        String language = bundle.getString(com.google.android.exoplayer2.q_2.i_2.k);
        // Missing flag keys default to 0.
        int selectionFlags = bundle.getInt(com.google.android.exoplayer2.q_2.i_2.l, /* defaultValue= */ 0);
        int roleFlags = bundle.getInt(com.google.android.exoplayer2.q_2.i_2.m, /* defaultValue= */ 0);
        String label = bundle.getString(com.google.android.exoplayer2.q_2.i_2.n);
        String id = bundle.getString(com.google.android.exoplayer2.q_2.i_2.o);
        com.google.android.exoplayer2.q_2.i_2.a_2 builder = new com.google.android.exoplayer2.q_2.i_2.a_2();
        builder.a = uri;
        builder.b = mimeType;
        builder.c = language;
        builder.d = selectionFlags;
        builder.e = roleFlags;
        builder.f = label;
        builder.g = id;
        return new com.google.android.exoplayer2.q_2.i_2(builder);
    }
}
