// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the SDK's copy of a media DRM; c_2 provides one for a DRM scheme UUID.
package com.yandex.mobile.ads.impl;

import java.util.UUID;

public interface h60 {
    interface c_2 {
        h60 a(UUID uuid);
    }
}
