// Stand-in for DivKit (com.yandex.div, not served): the view that shows a div.
package com.yandex.div.core.view2;

public final class Div2View {
    private Div2View() {
    }
}
