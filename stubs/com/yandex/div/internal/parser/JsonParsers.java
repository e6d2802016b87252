// Stand-in for DivKit (com.yandex.div, not served): the parser's always-valid checks for a string (a), a list (c) and any value (d).
package com.yandex.div.internal.parser;

import java.util.List;

public final class JsonParsers {
    private JsonParsers() {
    }

    public static boolean a(String value) {
        return true;
    }

    public static boolean c(List value) {
        return true;
    }

    public static boolean d(Object value) {
        return true;
    }
}
