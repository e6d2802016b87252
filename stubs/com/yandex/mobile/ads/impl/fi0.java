// Stand-in for a Yandex Mobile Ads SDK internal (com.yandex.mobile.ads.impl, not served): the SDK's copy of an ID3 decoder; a_2 picks the frames to decode, and c(...) is the predicate that picks none.
package com.yandex.mobile.ads.impl;

public final class fi0 {
    private fi0() {
    }

    public interface a_2 {
        boolean a(int majorVersion, int id0, int id1, int id2, int id3);
    }

    public static boolean c(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
