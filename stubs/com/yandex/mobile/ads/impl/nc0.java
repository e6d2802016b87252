// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the SDK's copy of the platform media DRM; d(uuid) makes one for that DRM scheme.
package com.yandex.mobile.ads.impl;

import java.util.UUID;

public final class nc0 implements h60 {
    public final UUID uuid;

    private nc0(UUID uuid) {
        this.uuid = uuid;
    }

    public static h60 d(UUID uuid) {
        return new nc0(uuid);
    }
}
