package app.component;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.material.textfield.TextInputLayout;
import com.yandex.div.internal.AssertionErrorHandler;
import com.yandex.div.internal.parser.ValueValidator;

import java.util.ArrayList;

import analytics.PlayerEventListener;
import util.ListenerGroup;

final public class AdPlaybackStateParser implements
        ValueValidator,
        ListenerGroup.Event,
        TextInputLayout.f_2,
        AssertionErrorHandler,
        com.google.android.exoplayer2.f_2.a_2 {

    public final int mode;

    public AdPlaybackStateParser(int mode) {
        this.mode = mode;
    }

    /**
     * Both arguments are ignored; the instance always gets mode 2.
     */
    public AdPlaybackStateParser(PlayerEventListener.EventInfo eventInfo, int variant) {
        this.mode = 2;
    }

    @Override
    public com.google.android.exoplayer2.f_2 fromBundle(Bundle bundle) {
        // Missing scalar keys fall back to 0 or false, so a partial bundle still parses.
        long adResumePositionUs = bundle.getLong(
                AdPlaybackState.a_2.j, /* defaultValue= */ 0);
        int adGroupCount = bundle.getInt(AdPlaybackState.a_2.k, /* defaultValue= */ 0);
        int removedAdGroupCount = bundle.getInt(AdPlaybackState.a_2.q, /* defaultValue= */ 0);
        ArrayList<Uri> adGroupUris =
                bundle.getParcelableArrayList(AdPlaybackState.a_2.l);
        int[] adGroupTimesUs = bundle.getIntArray(AdPlaybackState.a_2.m);
        long[] adDurationsUs = bundle.getLongArray(AdPlaybackState.a_2.n);
        long contentDurationUs =
                bundle.getLong(AdPlaybackState.a_2.o, /* defaultValue= */ 0);
        boolean endsWithLiveAd = bundle.getBoolean(AdPlaybackState.a_2.p, /* defaultValue= */ false);

        // Absent arrays become empty ones, so no array argument is null. The argument order must
        // match the constructor's parameter order. Counts are not compared with array lengths.
        return new AdPlaybackState.a_2(
                adResumePositionUs,
                adGroupCount,
                removedAdGroupCount,
                adGroupTimesUs != null ? adGroupTimesUs : new int[0],
                adGroupUris != null ? adGroupUris.toArray(new Uri[0]) : new Uri[0],
                adDurationsUs != null ? adDurationsUs : new long[0],
                contentDurationUs,
                endsWithLiveAd);
    }

    @Override
    public void invoke(Object obj) {
        ((PlayerEventListener) obj).getClass();
    }

    @Override
    public boolean isValid(Object value) {
        // Every mode accepts only non-negative boxed Long values.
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
