/*
 * Displays a help screen with one text view filled from a string resource. When the user presses
 * back and soundEnabled is true, it plays a click from its own SoundPool.
 */
package tat.example.ildar.seer.menu;

import android.media.SoundPool;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import app.menulisteners.MenuSoundLoadListener;
import tat.example.ildar.seer.R;
import androidx.appcompat.app.AppCompatActivity;

public class Help_Activity extends AppCompatActivity {
    public SoundPool soundPool;
    public int soundId;
    public boolean soundEnabled;

    @Override
    public final void onBackPressed() {
        if(soundEnabled) {
            soundPool.play(soundId, 0.12f, 0.12f, 1, 0, 1f);
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);
        //keep screen on always
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

//new soundPool
        soundPool =
                new SoundPool.Builder().setMaxStreams(10).build();

        // The listener is registered before load is called, so the completion callback for this
        // sample cannot arrive before a listener is in place.
        soundPool.setOnLoadCompleteListener(new MenuSoundLoadListener(this, 1));

        soundId = soundPool.load(this, R.raw.static_server_tick, 1); //load a static_server_tick sound

        TextView helpText = findViewById(2131362770);
        helpText.setText(R.string.fab_cont_desc);
    }
}
