/*
 * Rebuilds a TrackGroupArray from a bundle that holds a list of track-group bundles, and holds a
 * nonnegative Long check.
 */
package app.component;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.Util;

import android.os.Bundle;

import com.yandex.div.internal.parser.ValueValidator;

import java.util.ArrayList;

public final class ParcelableArrayBundleValidator implements ValueValidator, Bundleable.Creator {
    public final int kind;

    public ParcelableArrayBundleValidator(int i) {
        this.kind = i;
    }

    // TrackGroupArray's bundle key (private in the library).
    private static final String FIELD_TRACK_GROUPS = Util.intToStringMaxRadix(0);

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // The key Util.intToStringMaxRadix(0) must match the key the track groups were stored
        // under, or the lookup finds nothing.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(FIELD_TRACK_GROUPS);
        // A missing list yields an empty TrackGroupArray, not null.
        if (parcelableArrayList == null) {
            return new TrackGroupArray();
        }
        // Each list entry is restored by TrackGroup.CREATOR, and the list order becomes the group
        // index order.
        return new TrackGroupArray((TrackGroup[]) BundleableUtil.fromBundleList(TrackGroup.CREATOR, parcelableArrayList)
                .toArray(new TrackGroup[0]));
    }

    @Override
    public final boolean isValid(Object obj) {
        int i = this.kind;
        Long it = (Long) obj;
        switch (i) {
            case 0:
                return 0 <= it.longValue();
            default:
                return it.longValue() >= 0;
        }
    }
}
