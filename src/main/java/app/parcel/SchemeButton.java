/*
 * Button subclass that adds only a three-argument constructor and a static helper that picks one
 * of three colors by scheme index.
 */
package app.parcel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public final class SchemeButton extends Button {
    /**
     * Returns n2, n3 or n4 for scheme 0, 1 or 2; for example, pickColor(1, a, b, c) gives b. Any
     * other scheme, including negatives, throws IllegalStateException.
     */
    public static final int pickColor(final int n, final int n2, final int n3, final int n4) {
        if (n == 0) {
            return n2;
        }
        if (n == 1) {
            return n3;
        }
        if (n == 2) {
            return n4;
        }
        throw new IllegalStateException("Unknown color scheme: " + n);
    }

    public SchemeButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
