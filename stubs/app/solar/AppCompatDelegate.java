// Stand-in for the private state of AppCompat's AppCompatDelegate (alias app.solar.AppCompatDelegate) that the
// R8-merged ImageStatusRunnable (kind 1, AppCompat's locale sync) reads: the weakly held live delegates, the
// requested app locales and the framework-sync-checked flag. AppCompat runs its own sync; only kind 0 of that
// runnable is ever made, so no delegate of this type exists.
package app.solar;

import android.content.Context;

import androidx.collection.ArraySet;
import androidx.core.os.LocaleListCompat;

import java.lang.ref.WeakReference;

public final class AppCompatDelegate {
    public static final ArraySet<WeakReference<AppCompatDelegate>> sActivityDelegates = new ArraySet<>();
    public static LocaleListCompat sRequestedAppLocales;
    public static boolean sIsFrameworkSyncChecked;

    private AppCompatDelegate() {
    }

    public Context getContextForDelegate() {
        return null;
    }
}
