/*
 * Stops the platform drawing its default highlight on the view when it is focused.
 */
package graphics.render;

import android.view.View;

public final class ViewFocusUtils {
    public static void disableFocusHighlight(View view) {
        view.setDefaultFocusHighlightEnabled(false);
    }
}
