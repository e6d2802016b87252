// Stand-in for DivKit (com.yandex.div, not served): checks a parsed value.
package com.yandex.div.internal.parser;

public interface ValueValidator<T> {
    boolean isValid(T value);
}
