package app.component;

/**
 * One colour channel of a letter avatar: the digits taken from an id (the builder plus one more
 * digit) read as a number, times factor, plus base.
 */
public final class ColorMath {

    public static int channel(int factor, int base, String digit, StringBuilder digits) {
        digits.append(digit);
        // Example: digits "1", digit "2", factor 10, base 5 gives 12*10+5 = 125. Non-digit or
        // overflowing text throws NumberFormatException.
        return Integer.parseInt(digits.toString()) * factor + base;
    }
}
