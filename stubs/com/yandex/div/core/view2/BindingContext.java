// Stand-in for DivKit (com.yandex.div, not served): the context a div is bound in.
package com.yandex.div.core.view2;

public final class BindingContext {
    private BindingContext() {
    }
}
