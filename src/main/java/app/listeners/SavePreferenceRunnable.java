/*
 * Stores one boolean under key in the private preferences file mysettings, overwriting any earlier
 * value. The SharedPreferences object is left in activity.settings.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import tat.example.ildar.seer.Main_Activity;

/** Сохранение SharedPreferences. */
public final class SavePreferenceRunnable implements Runnable {
    public final Main_Activity activity;
    public final String key;
    public final boolean value;

    public SavePreferenceRunnable(Main_Activity activity, String key, boolean value) {
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        int static_brute_nums = Main_Activity.bruteNums;
        activity.settings = activity.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = activity.settings.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after run already sees the value.
        editor.apply();
    }
}
