// Stand-in for DivKit (com.yandex.div, not served): runs div transitions. The app never creates one (only dead R8-merged cases reach it), so this entry point has nothing to act on.
package com.yandex.div.core.view2.animations;

public final class DivTransitionHandler {
    private DivTransitionHandler() {
    }

    public static void a(DivTransitionHandler handler) {
    }
}
