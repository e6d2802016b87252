// Stand-in for DivKit (com.yandex.div, not served): the overflow menu of a div. The app never creates one (only dead R8-merged cases reach it), so this entry point has nothing to act on.
package com.yandex.div.internal.widget.menu;

import android.view.View;

public final class OverflowMenuWrapper {
    private OverflowMenuWrapper() {
    }

    public static void a(OverflowMenuWrapper wrapper, View view) {
    }
}
