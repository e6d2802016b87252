/*
 * Holds a range check chosen by kind, a JSON merge that delegates to Do.a, and a histogram report
 * filter that delegates to HistogramFilter.Companion.a.
 */
package app.component;

import com.yandex.div.histogram.HistogramFilter;
import com.yandex.div.internal.parser.ValueValidator;

import io.appmetrica.analytics.impl.Do;
import io.appmetrica.analytics.impl.Fo;

import org.json.JSONObject;

public final class HistogramReportValidator implements ValueValidator, Fo, HistogramFilter {
    public final int kind;

    public HistogramReportValidator(int i) {
        this.kind = i;
    }

    @Override
    public final JSONObject a(JSONObject first, JSONObject second) {
        return Do.a(first, second);
    }

    @Override
    public final boolean isValid(Object obj) {
        int i = this.kind;
        // Kind 1 expects a Double in [0, 1]; every other kind expects a Long of zero or more, so
        // 0.5 passes kind 1 but throws ClassCastException under kind 0.
        switch (i) {
            case 0:
                Long it = (Long) obj;
                return 0 <= it.longValue();
            case 1:
                double doubleValue = ((Double) obj).doubleValue();
                return 0.0d <= doubleValue && doubleValue <= 1.0d;
            default:
                Long it2 = (Long) obj;
                return it2.longValue() >= 0;
        }
    }

    @Override
    public final boolean report(String report) {
        return HistogramFilter.Companion.a(report);
    }
}
