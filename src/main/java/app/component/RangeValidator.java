/*
 * Range check chosen by kind: kind 0 takes a Long of zero or more, kind 1 a Double in inclusive
 * [0, 1], and others a Long above zero.
 */
package app.component;

import com.yandex.div.internal.parser.ValueValidator;

public final class RangeValidator implements ValueValidator {
    public final int kind;

    public RangeValidator(int i) {
        this.kind = i;
    }

    @Override
    public final boolean isValid(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                Long it = (Long) obj;
                return 0 <= it.longValue();
            case 1:
                double doubleValue = ((Double) obj).doubleValue();
                return 0.0d <= doubleValue && doubleValue <= 1.0d;
            default:
                Long it2 = (Long) obj;
                return it2.longValue() > 0;
        }
    }
}
