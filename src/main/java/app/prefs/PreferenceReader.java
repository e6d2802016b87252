package app.prefs;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads the id sets the screens keep in their preferences (liked, followed and blocked ids).
 */
public final class PreferenceReader {

    /** The set stored under key, or an empty set when the key is absent. */
    public static Set<String> getStringSet(SharedPreferences prefs, String key) {
        // The returned set must not be modified in place; copy it before changing and storing it.
        return prefs.getStringSet(key, new HashSet<String>());
    }
}
