package D4;

/**
 * App helper that R8 moved into package D4 (an outline of a string concatenation).
 */
public final class TextJoin {
    /**
     * Holds only a static helper and is never instantiated.
     */
    private TextJoin() {
    }

    /**
     * The slot suffix of an uploaded file name: (2, "_") gives "_2".
     */
    public static String join(int index, String separator) {
        return separator + index;
    }
}
