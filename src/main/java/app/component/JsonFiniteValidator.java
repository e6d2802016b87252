/*
 * Holds a range check chosen by kind, an analytics-listener event and a static finiteness test for
 * doubles.
 */
package app.component;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import com.yandex.div.internal.parser.JsonParsers;
import com.yandex.div.internal.parser.ValueValidator;

public final class JsonFiniteValidator implements ValueValidator, ListenerSet.Event {
    public final int kind;

    public JsonFiniteValidator(int i) {
        this.kind = i;
    }

    public JsonFiniteValidator(AnalyticsListener.EventTime eventTime, boolean flag) {
        // The event time and flag are not kept; kind 4 sends isValid to the JsonParsers.d branch.
        this.kind = 4;
    }

    public static boolean isFinite(double d) {
        // NaN and both infinities give false; any other value passes, such as 1e308 or -0.0.
        return (Double.isInfinite(d) || Double.isNaN(d)) ? false : true;
    }

    @Override
    public final boolean isValid(Object obj) {
        int i = this.kind;
        // Kinds 1 and 2 run the same inclusive [0, 1] Double check and kind 0 a nonnegative Long
        // check; any other kind hands the raw object to JsonParsers.d without a cast.
        switch (i) {
            case 0:
                Long it = (Long) obj;
                return 0 <= it.longValue();
            case 1:
                double doubleValue = ((Double) obj).doubleValue();
                return 0.0d <= doubleValue && doubleValue <= 1.0d;
            case 2:
                double doubleValue2 = ((Double) obj).doubleValue();
                return 0.0d <= doubleValue2 && doubleValue2 <= 1.0d;
            default:
                return JsonParsers.d(obj);
        }
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
