package app.component;

import common.BundleLists;
import tracks.TrackGroupEntry;
import tracks.TrackGroupList;

import android.os.Bundle;

import com.google.android.exoplayer2.f_2;
import com.yandex.div.internal.parser.ValueValidator;

import java.util.ArrayList;

public final class ParcelableArrayBundleValidator implements ValueValidator, f_2.a_2 {
    public final int kind;

    public ParcelableArrayBundleValidator(int i) {
        this.kind = i;
    }

    @Override
    public final f_2 fromBundle(Bundle bundle) {
        // A missing list yields an empty group list rather than null.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(TrackGroupList.KEY_GROUPS);
        if (parcelableArrayList == null) {
            return new TrackGroupList();
        }
        // Each stored bundle is restored through the entry creator. Order is kept.
        return new TrackGroupList((TrackGroupEntry[]) BundleLists.fromBundles(TrackGroupEntry.CREATOR, parcelableArrayList)
                .toArray(new TrackGroupEntry[0]));
    }

    @Override
    public final boolean isValid(Object obj) {
        int i = this.kind;
        // The value is cast before the switch, so a non-Long throws whatever the kind.
        Long it = (Long) obj;
        switch (i) {
            case 0:
                return 0 <= it.longValue();
            default:
                return it.longValue() >= 0;
        }
    }
}
