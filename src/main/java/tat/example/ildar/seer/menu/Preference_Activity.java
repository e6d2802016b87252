/*
 * Hosts the app settings: onCreate swaps a SettingsFragment into the window's content view, and
 * that fragment inflates its screen from the preferences XML. A SoundPool with a click sample is
 * set up after the fragment commit. onBackPressed plays the click when soundEnabled is true, then
 * finishes.
 */
package tat.example.ildar.seer.menu;

import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.view.WindowManager;

import app.menulisteners.MenuSoundLoadListener;
import tat.example.ildar.seer.R;

public class Preference_Activity extends PreferenceActivity {
    public boolean soundEnabled;
    public SoundPool soundPool;
    public int soundId;

    public static final class SettingsFragment extends PreferenceFragment {
        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //keep screen on always
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Replacing android.R.id.content puts the fragment in place of the default content, and
        // commit schedules the change rather than running it at once.
        getFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, new SettingsFragment())
                .commit();

//new soundPool
        soundPool =
                new SoundPool.Builder().setMaxStreams(10).build();

        soundPool.setOnLoadCompleteListener(new MenuSoundLoadListener(this, 4));

        soundId = soundPool.load(this, R.raw.static_server_tick, 1); //load a static_server_tick sound
    }

    @Override
    public final void onBackPressed() {
        if(soundEnabled) {
            soundPool.play(soundId, 0.12f, 0.12f, 1, 0, 1f);
        }
        finish();
    }
}
