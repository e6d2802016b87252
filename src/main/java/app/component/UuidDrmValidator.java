/*
 * Holds a range check chosen by kind, a DRM factory lookup that passes a UUID to nc0.d, and a
 * Consumer that releases a DRM session reference.
 */
package app.component;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.util.Consumer;

import com.yandex.div.internal.parser.JsonParsers;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.impl.h60;
import com.yandex.mobile.ads.impl.nc0;

import java.util.UUID;

public final class UuidDrmValidator implements ValueValidator, Consumer, h60.c_2 {
    public final int kind;

    public UuidDrmValidator(int i) {
        this.kind = i;
    }

    @Override
    public final h60 a(UUID uuid) {
        // The UUID is passed unchanged, and nc0.d's result is returned as is.
        return nc0.d(uuid);
    }

    @Override
    public final void accept(Object obj) {
        ((DrmSessionManager.DrmSessionReference) obj).release();
    }

    @Override
    public final boolean isValid(Object obj) {
        // Kinds 0 to 2 accept a Long of zero or more; any other kind casts the object to String
        // and hands it to JsonParsers.a, so a Long there throws ClassCastException.
        switch (this.kind) {
            case 0:
                Long it = (Long) obj;
                return 0 <= it.longValue();
            case 1:
                Long it2 = (Long) obj;
                return 0 <= it2.longValue();
            case 2:
                Long it3 = (Long) obj;
                return 0 <= it3.longValue();
            default:
                return JsonParsers.a((String) obj);
        }
    }
}
