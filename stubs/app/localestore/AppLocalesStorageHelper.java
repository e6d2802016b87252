// Stand-in for AppCompat's package-private AppLocalesStorageHelper (alias app.localestore): readLocales gives the
// app locales AppCompat stored, as language tags. Only the R8-merged ImageStatusRunnable (kind 1, never made)
// calls it; with nothing stored here the answer is no tags.
package app.localestore;

import android.content.Context;

public final class AppLocalesStorageHelper {
    private AppLocalesStorageHelper() {
    }

    /**
     * Always empty here; AppCompat's helper reads the locales it stored.
     */
    public static String readLocales(Context context) {
        return "";
    }
}
