// Stand-in for DivKit (com.yandex.div, not served): decides whether a histogram is reported; Companion.a reports every histogram, Companion.b none.
package com.yandex.div.histogram;

public interface HistogramFilter {
    boolean report(String histogramName);

    final class Companion {
        private Companion() {
        }

        public static boolean a(String histogramName) {
            return true;
        }

        public static boolean b(String histogramName) {
            return false;
        }
    }
}
