package app.component;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Writes the id sets the screens keep in their preferences (liked, followed and blocked ids).
 */
public final class PreferenceStore {

    /** Stores values under key and applies the edit in the background. */
    public static void saveStringSet(SharedPreferences prefs, String key, Set<String> values) {
        // apply writes to disk later and reports no failure. The in-memory preferences change at
        // once.
        prefs.edit().putStringSet(key, values).apply();
    }
}
