/*
 * Presents the privacy policy with a decline button that onCreate always makes visible and gives a
 * SectionOrSoundClickListener. Back plays the click sound when soundEnabled is true, then
 * finishes. The SoundPool is created and its listener registered before the sample is loaded.
 */
package tat.example.ildar.seer.menu;

import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import app.listeners.SectionOrSoundClickListener;
import app.listeners3.ActivityReadySoundListener;
import tat.example.ildar.seer.R;
import androidx.appcompat.app.AppCompatActivity;

@SuppressWarnings("FieldCanBeLocal")
public class Privacy_Activity extends AppCompatActivity {
    public static final int DEFAULT_EEA_USER = 0;
    public boolean soundEnabled;
    public SoundPool soundPool;
    public int soundId;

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

        setContentView(R.layout.activity_privacy);

        //keep screen on always
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Button buttonDecline = findViewById(R.id.btnPrivacyDecline);

        //new soundPool
        soundPool =
                new SoundPool.Builder().setMaxStreams(10).build();

        // The listener is attached before load so that the completion of this sample is reported
        // to it.
        soundPool.setOnLoadCompleteListener(new ActivityReadySoundListener(this, 1));

        soundId = soundPool.load(this, R.raw.static_server_tick, 1); //load a static_server_tick sound

        getIntent();

        // Visibility is forced to VISIBLE whatever the layout's default is, and the listener is
        // given this activity and the value 1.
        buttonDecline.setVisibility(View.VISIBLE);
        buttonDecline.setOnClickListener(new SectionOrSoundClickListener(this, 1));
    }
}
