// Stand-in for DivKit (com.yandex.div, not served): an expression-valued div property.
package com.yandex.div.json.expressions;

public final class Expression {
    private Expression() {
    }
}
