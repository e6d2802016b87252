/*
 * Holds a nonnegative Long check, a Mapper that returns its input cast to MappedValue, and a
 * Consumer that calls release on the b field of the object it gets.
 */
package app.component;

import com.google.android.exoplayer2.util.Consumer;

import function.Mapper;
import mapping.MappedValue;

import com.yandex.div.internal.parser.ValueValidator;

public final class MultiRoleValidator implements ValueValidator, Mapper, Consumer {
    public final int kind;

    public MultiRoleValidator(int i) {
        this.kind = i;
    }

    @Override
    public void accept(Object obj) {
        ((com.google.android.exoplayer2.source.p_2.b_2) obj).b.release();
    }

    @Override
    public Object apply(Object obj) {
        // The object comes back unchanged; anything that is not a MappedValue throws
        // ClassCastException.
        return (MappedValue) obj;
    }

    @Override
    public boolean isValid(Object obj) {
        // All branches test the same range, so kind never changes the result.
        switch (this.kind) {
            case 0:
                Long it = (Long) obj;
                return 0 <= it.longValue();
            case 1:
                Long it2 = (Long) obj;
                return it2.longValue() >= 0;
            default:
                Long it3 = (Long) obj;
                return it3.longValue() >= 0;
        }
    }
}
