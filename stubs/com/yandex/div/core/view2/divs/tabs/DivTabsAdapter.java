// Stand-in for DivKit (com.yandex.div, not served): adapter of div tabs; c(list) hands the tab list on as it is.
package com.yandex.div.core.view2.divs.tabs;

import java.util.ArrayList;
import java.util.List;

public final class DivTabsAdapter {
    private DivTabsAdapter() {
    }

    public static List c(ArrayList tabs) {
        return tabs;
    }
}
