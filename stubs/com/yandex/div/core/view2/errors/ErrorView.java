// Stand-in for DivKit (com.yandex.div, not served): shows div errors. The app never creates one (only dead R8-merged cases reach it), so this entry point has nothing to act on.
package com.yandex.div.core.view2.errors;

import android.view.View;

public final class ErrorView {
    private ErrorView() {
    }

    public static void a(ErrorView errorView, View view) {
    }
}
