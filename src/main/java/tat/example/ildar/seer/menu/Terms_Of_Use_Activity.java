/*
 * Shows the terms of use with an accept button whose clicks go to RepostOrTermsClickListener.
 * onCreate opens the mysettings preferences and, if the termsofuse entry equals 1, removes the
 * button from the layout. Back plays the click sound when soundEnabled is true.
 */
package tat.example.ildar.seer.menu;

import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import app.listeners3.RepostOrTermsClickListener;
import app.menulisteners.MenuSoundLoadListener;
import tat.example.ildar.seer.R;
import androidx.appcompat.app.AppCompatActivity;

@SuppressWarnings("FieldCanBeLocal")
public class Terms_Of_Use_Activity extends AppCompatActivity {
    public SharedPreferences settings;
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
        setContentView(R.layout.activity_terms_of_use);
        //keep screen on always
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Mode 0 keeps the preferences file private to the app.
        settings = getSharedPreferences("mysettings", 0);

        soundPool =
                new SoundPool.Builder().setMaxStreams(10).build();

        soundPool.setOnLoadCompleteListener(new MenuSoundLoadListener(this, 2));

        soundId = soundPool.load(this, R.raw.static_server_tick, 1); //load a static_server_tick sound
        Button button = findViewById(R.id.btnTermsOk);

        button.setOnClickListener(new RepostOrTermsClickListener(this, 1, button));
        // A stored value of 1 sets the button to GONE, while 0, any other number or a missing key
        // leaves it visible. The listener is already attached, so a hidden button keeps it.
        if (settings.contains("termsofuse")) {
            if (settings.getInt("termsofuse", 0) == 1) {
                button.setVisibility(View.GONE);
            }
        }
    }
}
