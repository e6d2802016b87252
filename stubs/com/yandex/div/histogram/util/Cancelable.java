// Stand-in for DivKit (com.yandex.div, not served): something that can be cancelled (no member is called).
package com.yandex.div.histogram.util;

public interface Cancelable {
}
