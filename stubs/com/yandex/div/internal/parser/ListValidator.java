// Stand-in for DivKit (com.yandex.div, not served): checks a parsed list.
package com.yandex.div.internal.parser;

import java.util.List;

public interface ListValidator<T> {
    boolean isValid(List<T> value);
}
