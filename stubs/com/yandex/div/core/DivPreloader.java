// Stand-in for DivKit (com.yandex.div, not served): preloading of a div's resources; a(boolean) is the do-nothing completion callback.
package com.yandex.div.core;

public final class DivPreloader {
    private DivPreloader() {
    }

    public static void a(boolean hasErrors) {
    }

    public interface Callback {
        void finish(boolean hasErrors);
    }
}
