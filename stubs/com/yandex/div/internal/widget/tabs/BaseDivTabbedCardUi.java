// Stand-in for DivKit (com.yandex.div, not served): the tabbed card of div tabs; Input supplies its tabs.
package com.yandex.div.internal.widget.tabs;

import java.util.List;

public final class BaseDivTabbedCardUi {
    private BaseDivTabbedCardUi() {
    }

    public interface Input {
        List getTabs();
    }
}
