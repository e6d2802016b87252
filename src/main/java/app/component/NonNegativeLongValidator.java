/*
 * Accepts any Long of zero or more for every kind; the cast comes first, so a non-Long throws
 * ClassCastException and null throws NullPointerException.
 */
package app.component;

import com.yandex.div.internal.parser.ValueValidator;

public final class NonNegativeLongValidator implements ValueValidator {
    public final int kind;

    public NonNegativeLongValidator(int i) {
        this.kind = i;
    }

    @Override
    public final boolean isValid(Object obj) {
        int i = this.kind;
        Long it = (Long) obj;
        switch (i) {
            case 0:
                return 0 <= it.longValue();
            default:
                return it.longValue() >= 0;
        }
    }
}
