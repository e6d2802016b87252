// Stand-in for DivKit (com.yandex.div, not served): shows div variables. The app never creates one (only dead R8-merged cases reach it), so this entry point has nothing to act on.
package com.yandex.div.core.view2.errors;

public final class VariableMonitorView {
    private VariableMonitorView() {
    }

    public static void a(VariableMonitorView monitorView) {
    }
}
