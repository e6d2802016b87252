// Stand-in for DivKit (com.yandex.div, not served): tracks visibility actions of divs. The app never creates one (only dead R8-merged cases reach it), so this entry point has nothing to act on.
package com.yandex.div.core.view2;

public final class DivVisibilityActionTracker {
    private DivVisibilityActionTracker() {
    }

    public static void a(DivVisibilityActionTracker tracker) {
    }
}
