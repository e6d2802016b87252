/*
 * Shows the app's version string on an about screen and plays a short click from a SoundPool when
 * the user backs out. onCreate builds the pool, registers the load listener and then loads the
 * sample. onBackPressed plays the click only when soundEnabled is true, then finishes.
 */
package tat.example.ildar.seer.menu;

import android.media.SoundPool;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import app.listeners2.SoundLoadCompleteListener;
import tat.example.ildar.seer.R;
import androidx.appcompat.app.AppCompatActivity;

public class About_Activity extends AppCompatActivity {
    public SoundPool soundPool;
    public int soundId;
    public boolean soundEnabled;

    @Override
    public final void onBackPressed() {
        if(soundEnabled) {
            // Plays at 12% volume on both channels with priority 1. Loop 0 means a single play,
            // and rate 1.0 is normal speed.
            soundPool.play(soundId, 0.12f, 0.12f, 1, 0, 1f);
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText("v" + getResources().getString(R.string.app_version));

        //keep screen on always
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        soundPool =
                new SoundPool.Builder().setMaxStreams(10).build(); //new soundPool

        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 2));

        soundId = soundPool.load(this, R.raw.static_server_tick, 1); //load a static_server_tick sound
    }
}
