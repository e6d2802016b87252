/*
 * Holds a JSON merge that delegates to Co.a, a bundle restore that delegates to m00.d_2.b, and a
 * nonnegative Long check.
 */
package app.component;

import android.os.Bundle;

import com.yandex.div.histogram.util.Cancelable;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.mobile.ads.impl.m00;
import com.yandex.mobile.ads.impl.wl;

import io.appmetrica.analytics.impl.Co;
import io.appmetrica.analytics.impl.Fo;

import org.json.JSONObject;

public final class JsonMergeValidator implements ValueValidator, wl.a_2, Fo, Cancelable {
    public final int kind;

    public JsonMergeValidator(int i) {
        this.kind = i;
    }

    @Override
    public final JSONObject a(JSONObject first, JSONObject second) {
        return Co.a(first, second);
    }

    @Override
    public final wl fromBundle_2(Bundle bundle) {
        return m00.d_2.b(bundle);
    }

    @Override
    public final boolean isValid(Object obj) {
        int i = this.kind;
        // The cast comes before the switch, and all three branches run the same test, so a
        // non-Long throws for every kind and kind never changes the result.
        Long it = (Long) obj;
        switch (i) {
            case 0:
                return 0 <= it.longValue();
            case 1:
                return 0 <= it.longValue();
            default:
                return it.longValue() >= 0;
        }
    }
}
