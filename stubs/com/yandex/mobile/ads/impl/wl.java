// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the SDK's own copy of a bundle-storable object; a_2 restores one from a Bundle.
package com.yandex.mobile.ads.impl;

import android.os.Bundle;

public interface wl {
    interface a_2 {
        wl fromBundle_2(Bundle bundle);
    }
}
