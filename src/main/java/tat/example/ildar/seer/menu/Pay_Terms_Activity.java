/*
 * Shows the paid terms screen and, when soundEnabled is true, plays a click on back, using a
 * SoundPool created in onCreate.
 */
package tat.example.ildar.seer.menu;

import android.media.SoundPool;
import android.os.Bundle;
import android.view.WindowManager;

import app.listeners2.PayTermsSoundListener;
import tat.example.ildar.seer.R;
import androidx.appcompat.app.AppCompatActivity;

public class Pay_Terms_Activity extends AppCompatActivity {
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
        setContentView(R.layout.activity_pay_terms);

        //keep screen on always
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Unlike the sibling screens, this pool is built without setMaxStreams, so it keeps the
        // builder's default stream limit.
        soundPool =
                new SoundPool.Builder().build();

        // PayTermsSoundListener is set before load so that the load callback is received.
        soundPool.setOnLoadCompleteListener(new PayTermsSoundListener(this, 1));

        soundId = soundPool.load(this, R.raw.static_server_tick, 1); //load a static_server_tick sound
    }

}
