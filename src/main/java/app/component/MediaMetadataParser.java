package app.component;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.z_2;
import com.yandex.div.internal.parser.ValueValidator;

import analytics.PlayerEventListener;
import util.ListenerGroup;

final public class MediaMetadataParser implements
        ValueValidator,
        com.google.android.exoplayer2.f_2.a_2,
        ListenerGroup.Event,
        io.appmetrica.analytics.impl.H6 {
    @Override
    public void invoke(Object obj) {
        ((PlayerEventListener) obj).getClass();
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
    @Override
    public boolean a(Throwable throwable) {
        // The decision on the throwable is made by n2_2.a.
        return io.appmetrica.analytics.impl.n2_2.a(throwable);
    }
    @Override
    public com.google.android.exoplayer2.f_2 fromBundle(Bundle bundle) {
        // Every key is optional: absent char sequences, the uri and the extras bundle stay null.
        r_2.a_2 builder = new r_2.a_2();
        builder.a = bundle.getCharSequence(r_2.K);
        builder.b = bundle.getCharSequence(r_2.L);
        builder.c = bundle.getCharSequence(r_2.M);
        builder.d = bundle.getCharSequence(r_2.N);
        builder.e = bundle.getCharSequence(r_2.O);
        builder.f = bundle.getCharSequence(r_2.P);
        builder.g = bundle.getCharSequence(r_2.Q);
        // Artwork bytes are cloned so the result does not share the bundle's array.
        byte[] artworkData = bundle.getByteArray(r_2.T);
        // containsKey tells an absent type from 0, because getInt returns 0 for a missing key.
        Integer artworkDataType =
                bundle.containsKey(r_2.m0)
                        ? Integer.valueOf(bundle.getInt(r_2.m0))
                        : null;
        builder.j = artworkData != null ? artworkData.clone() : null;
        builder.k = artworkDataType;
        builder.l = (Uri) bundle.getParcelable(r_2.U);
        builder.x = bundle.getCharSequence(r_2.f0);
        builder.y = bundle.getCharSequence(r_2.g0);
        builder.z = bundle.getCharSequence(r_2.h0);
        builder.C = bundle.getCharSequence(r_2.k0);
        builder.D = bundle.getCharSequence(r_2.l0);
        builder.E = bundle.getCharSequence(r_2.n0);
        builder.G = bundle.getBundle(r_2.q0);
        // A rating is parsed only when its key is present and holds a bundle; a key mapped to null
        // is skipped.
        if (bundle.containsKey(r_2.R)) {
            Bundle userRatingBundle = bundle.getBundle(r_2.R);
            if (userRatingBundle != null) {
                builder.h = (z_2) z_2.c.fromBundle(userRatingBundle);
            }
        }
        if (bundle.containsKey(r_2.S)) {
            Bundle overallRatingBundle = bundle.getBundle(r_2.S);
            if (overallRatingBundle != null) {
                builder.i = (z_2) z_2.c.fromBundle(overallRatingBundle);
            }
        }
        // Int and boolean fields are set only when their key exists, so absent keys keep the
        // builder's own defaults instead of 0 or false.
        if (bundle.containsKey(r_2.V)) {
            builder.m = bundle.getInt(r_2.V);
        }
        if (bundle.containsKey(r_2.W)) {
            builder.n = bundle.getInt(r_2.W);
        }
        if (bundle.containsKey(r_2.X)) {
            builder.o = bundle.getInt(r_2.X);
        }
        if (bundle.containsKey(r_2.p0)) {
            builder.p = bundle.getBoolean(r_2.p0);
        }
        if (bundle.containsKey(r_2.Y)) {
            builder.q = bundle.getBoolean(r_2.Y);
        }
        if (bundle.containsKey(r_2.Z)) {
            builder.r = bundle.getInt(r_2.Z);
        }
        if (bundle.containsKey(r_2.a0)) {
            builder.s = bundle.getInt(r_2.a0);
        }
        if (bundle.containsKey(r_2.b0)) {
            builder.t = bundle.getInt(r_2.b0);
        }
        if (bundle.containsKey(r_2.c0)) {
            builder.u = bundle.getInt(r_2.c0);
        }
        if (bundle.containsKey(r_2.d0)) {
            builder.v = bundle.getInt(r_2.d0);
        }
        if (bundle.containsKey(r_2.e0)) {
            builder.w = bundle.getInt(r_2.e0);
        }
        if (bundle.containsKey(r_2.i0)) {
            builder.A = bundle.getInt(r_2.i0);
        }
        if (bundle.containsKey(r_2.j0)) {
            builder.B = bundle.getInt(r_2.j0);
        }
        if (bundle.containsKey(r_2.o0)) {
            builder.F = bundle.getInt(r_2.o0);
        }
        return new r_2(builder);
    }

    public final int mode;

    public MediaMetadataParser(int mode){
        this.mode = mode;
    }

    /**
     * Both arguments are ignored; mode 3 uses the default non-negative check.
     */
    public MediaMetadataParser(PlayerEventListener.EventInfo listener, float throwTime){
        this.mode = 3;
    }
}
