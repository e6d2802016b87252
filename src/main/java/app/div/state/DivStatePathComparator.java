package app.div.state;

import com.yandex.div.core.state.DivStatePath;

import java.util.Comparator;

/**
 * Compares two {@link DivStatePath} values through the companion's comparison.
 */
public final class DivStatePathComparator implements Comparator {
    /**
     * Casts both arguments to DivStatePath; other element types throw ClassCastException.
     */
    @Override
    public final int compare( Object obj,  Object obj2) {
        return ((DivStatePath.Companion) null).a((DivStatePath) obj, (DivStatePath) obj2);
    }
}
