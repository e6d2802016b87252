// Stand-in for DivKit (com.yandex.div, not served): the path of a div state; Companion.a orders two paths alphabetically.
package com.yandex.div.core.state;

public final class DivStatePath {
    public final String path;

    public DivStatePath(String path) {
        this.path = path;
    }

    public static final class Companion {
        public static int a(DivStatePath first, DivStatePath second) {
            return first.path.compareTo(second.path);
        }
    }
}
