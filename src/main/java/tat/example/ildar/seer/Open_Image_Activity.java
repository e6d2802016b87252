/*
 * Shows one image, whose URL comes from the "image_url" intent extra. onCreate loads the image
 * with Picasso while a progress bar is visible. After a successful load it attaches
 * PhotoViewAttacher to the image view, and either outcome hides the bar. A short sound loaded into
 * a SoundPool plays on back press once soundLoaded is true. The two buttons get listeners from
 * app.listeners.
 */
package tat.example.ildar.seer;

import app.listeners.FilterActionListener;
import app.listeners.ModeClickListener2;
import app.listeners.SoundLoadListener2;

import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.appcompat.app.AppCompatActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import uk.co.senab.photoview.PhotoViewAttacher;

public class Open_Image_Activity extends AppCompatActivity {
    /**
     * Nothing in this class sets it, and playSound checks it, so the sound stays silent until it
     * is set elsewhere.
     */
    public boolean soundLoaded;
    public static final int ZERO = 0;
    public ImageView imageView;
    public int soundId;
    public SoundPool soundPool;
    public ProgressBar progressBar;

    public final void playSound() {
        if (soundLoaded) {
            float f;
            f = 0.12f;
            // Plays at volume 0.12 on both channels, priority 1, no loop and normal rate 1.0.
            soundPool.play(soundId, f, f, 1, 0, 1.0f);
        }
    }

    @Override
    public final void onBackPressed() {
        playSound();
        // The sound is started before finish, so it can still be playing as the screen closes.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558600);
        getWindow().addFlags(128);
        Button backButton = (Button) findViewById(2131361969);
        imageView = findViewById(2131362300);
        soundPool = new SoundPool.Builder().build();
        soundPool.setOnLoadCompleteListener(new SoundLoadListener2(this));
        // load returns the id at once, but the sample may still be loading, which is why playSound
        // checks soundLoaded.
        soundId = soundPool.load(this, 2131820547, 1);
        String imageUrl = getIntent().getStringExtra("image_url");
        Button nextButton = findViewById(2131362611);
        backButton.setOnClickListener(new ModeClickListener2(this, 1));
        progressBar = (ProgressBar) findViewById(2131362585);
        progressBar.setVisibility(View.VISIBLE);
        // The NO_STORE policies keep the image out of Picasso's memory cache and the HTTP disk
        // cache, so each opening downloads it again.
        Picasso.get().load(imageUrl).placeholder(2131230909).memoryPolicy(MemoryPolicy.NO_STORE).networkPolicy(NetworkPolicy.NO_STORE).into(this.imageView, new Callback() {
            @Override
            public final void onSuccess() {
                // The attacher is added only after success, so zoom works on the loaded image
                // rather than the placeholder.
                new PhotoViewAttacher(imageView);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public final void onError(Exception e) {
                // On error the placeholder stays, no zoom is attached, and only the progress bar
                // is hidden.
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
        nextButton.setOnClickListener(new FilterActionListener(this, 1));
    }
}
