// Stand-in for DivKit (com.yandex.div, not served): receives DivKit assertion failures (no member is called).
package com.yandex.div.internal;

public interface AssertionErrorHandler {
}
