/*
 * Returns a context carrying the theme overlay named in a view's attributes, so that views
 * inflated with it pick up that overlay. It reads the overlay attribute first and returns the base
 * context when there is nothing to add. Otherwise it wraps the context and applies the view's own
 * theme attribute on top.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeUtils {
    /**
     * Index 0 is android:theme and index 1 a second theme attribute, used only when android:theme
     * is not set.
     */
    public static final int[] themeAttrs = { android.R.attr.theme, 2130969742 } ;
    public static final int[] overlayAttrs = { 2130969339 } ;

    public static Context wrap(Context base, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context themedContext = base;
        // The overlay attribute is resolved through the given default style attribute and
        // resource. A result of 0 means no overlay.
        TypedArray a = themedContext.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeId = a.getResourceId(0, 0);
        a.recycle();
        // Wrapping is skipped when no overlay is set, or when the context is already a
        // ContextThemeWrapper with that same theme, so identical wrappers do not stack.
        boolean alreadyInflated = (themedContext instanceof ContextThemeWrapper) && ((ContextThemeWrapper) themedContext).getThemeResId() == themeId;
        Context result;
        if (themeId == 0 || alreadyInflated) {
            result = base;
        } else {
            Context themeOverlay = new ContextThemeWrapper(themedContext, themeId);
            TypedArray a2 = themedContext.obtainStyledAttributes(attrs, themeAttrs);
            int res = a2.getResourceId(0, 0);
            int fallback = a2.getResourceId(1, 0);
            a2.recycle();
            // android:theme wins over the second attribute. For example, 0 and X gives X, and 0
            // and 0 applies nothing beyond the overlay. applyStyle with force true lets the chosen
            // style override the overlay's values.
            int usedRes = res == 0 ? fallback : res;
            if (usedRes != 0) {
                themeOverlay.getTheme().applyStyle(usedRes, true);
            }
            result = themeOverlay;
        }
        return result;
    }
}
