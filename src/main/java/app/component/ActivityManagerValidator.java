/*
 * Gathers several small callbacks in one class: a numeric check chosen by kind, an
 * analytics-listener event, a function that hands an ActivityManager to J2_2.b, and a static
 * helper that appends a RecyclerView description to a builder.
 */
package app.component;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import android.app.ActivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.div.internal.parser.ValueValidator;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.J2_2;

public final class ActivityManagerValidator implements ValueValidator, ListenerSet.Event, FunctionWithThrowable {
    public final int kind;

    public ActivityManagerValidator(int i) {
        this.kind = i;
    }

    public ActivityManagerValidator(AnalyticsListener.EventTime eventTime, MediaItem item, int i) {
        // The event time and media item are not kept; kind 3 sends isValid to its default branch.
        this.kind = 3;
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        // RecyclerView's own exceptionLabel() is package-private; this is the text it builds.
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        // Returns the builder's whole contents, including any text appended before this call.
        return builder.toString();
    }

    @Override
    public final boolean isValid(Object obj) {
        int i = this.kind;
        // The cast runs before the switch, so a non-Long throws ClassCastException and null throws
        // NullPointerException for every kind.
        Long it = (Long) obj;
        // Kind 0 accepts 0 to 99, so 99 passes and 100 fails; kind 1 and all other kinds accept
        // any value of zero or more.
        switch (i) {
            case 0:
                long longValue = it.longValue();
                return 0 <= longValue && longValue < 100;
            case 1:
                Long it2 = (Long) obj;
                return 0 <= it2.longValue();
            default:
                Long it3 = (Long) obj;
                return it3.longValue() >= 0;
        }
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public final Object apply(Object obj) {
        return J2_2.b((ActivityManager) obj);
    }
}
