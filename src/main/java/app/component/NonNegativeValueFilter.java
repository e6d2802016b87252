/*
 * Accepts non-negative numbers under a mode chosen at construction, and returns
 * HistogramFilter.Companion.b's reporting decision for each name.
 */
package app.component;

import com.yandex.div.histogram.HistogramFilter;
import com.yandex.div.internal.parser.ValueValidator;

final public class NonNegativeValueFilter implements
        ValueValidator,
        HistogramFilter {

    public final int mode;

    public NonNegativeValueFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean isValid(Object value) {
        // Mode 1 expects a boxed Double, so 0.0 passes and -0.5 fails. Mode 0, mode 2 and every
        // other mode expect a boxed Long.
        switch(mode) {
            case 0:
                return (long) value >= 0;
            case 1:
                return (double) value >= 0;
            case 2:
            default:
                return (long) value >= 0;
        }
    }

    @Override
    public boolean report(String name) {
        return HistogramFilter.Companion.b(name);
    }
}
