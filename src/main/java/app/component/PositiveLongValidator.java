/*
 * Range check chosen by kind: kinds 0 and 1 accept zero, while every other kind needs a strictly
 * positive Long, so 0 passes kind 0 but fails kind 2.
 */
package app.component;

import com.yandex.div.internal.parser.ValueValidator;

public final class PositiveLongValidator implements ValueValidator {
    public final int kind;

    public PositiveLongValidator(int i) {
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
                Long it2 = (Long) obj;
                return 0 <= it2.longValue();
            default:
                Long it3 = (Long) obj;
                return it3.longValue() > 0;
        }
    }
}
