/*
 * Acts as the app's menu hub, where each click handler plays the shared click sound and then opens
 * another screen or an external page. onCreate sets up the SoundPool, records whether the locale
 * is exactly ru_RU and reads the eea_user and server extras from the launching intent. These
 * values are later forwarded to the privacy and profile screens or used to pick a group page.
 */
package tat.example.ildar.seer.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import java.util.Locale;

import app.menulisteners.MenuSoundLoadListener;
import app.share.ShareManager;
import app.share.ShareUtils;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import androidx.appcompat.app.AppCompatActivity;

public class Menu_Activity extends AppCompatActivity {
    public boolean soundEnabled;
    public SoundPool soundPool;
    public int soundId;
    public Button startButton;
    /**
     * True only for the exact default locale string ru_RU; ru_BY or a bare ru stay false.
     */
    public boolean russianLocale;
    /**
     * Read from the eea_user intent extra, and 0 when it is absent; only the value 1 is passed on
     * to the privacy screen.
     */
    public int eeaUser;
    /**
     * Read from the server extra with a default of 1, and always forwarded to the profile screen.
     */
    public int serverId;
    public ProgressBar progressBar;

    public Menu_Activity() {
        new Bundle();
    }

    /**
     * Shared by every handler in this class, including back; when soundEnabled is false it does
     * nothing.
     */
    public final void playClickSound() {
        if (soundEnabled) {
            soundPool.play(soundId, 0.12f, 0.12f, 1, 0, 1f);
        }
    }

    public void onTechPodderzhkaClick(View view) {
        playClickSound();
        Intent intent = new Intent(this, Support_Activity.class);
        startActivity(intent);
    }

    public void onAdsDeleteClick(View view) {
        playClickSound();
    }

    public void onPrivacyMenuClick(View view) {
        playClickSound();
        Intent intent = new Intent(this, Privacy_Activity.class);
        // For any value other than 1 the extra is left out, so it is simply absent from the
        // intent.
        if (eeaUser == 1) {
            intent.putExtra("eea_user", eeaUser);
        }
        startActivity(intent);
    }

    public void onSettingsMenuClick(View view) {
        playClickSound();
        Intent intent = new Intent(this, Preference_Activity.class);
        startActivity(intent);
    }

    public void onAboutMenuClick(View view) {
        playClickSound();

        Intent intent = new Intent(this, About_Activity.class);
        startActivity(intent);
    }

    public void onProfileClick(View view) {
        playClickSound();

        Intent intent = new Intent(this, My_Profile_Activity.class);
        intent.putExtra("server", serverId);
        startActivity(intent);
    }

    public void onTellMenuClick(View view) {
        // The bar is shown before the share request starts. ShareManager receives the bar, and
        // nothing in this method hides it again.
        progressBar.setVisibility(View.VISIBLE);
        playClickSound();

        String tellText = getResources().getString(R.string.site_url_for_tell);

        ShareManager shareManager = new ShareManager(0);
        shareManager.requestShortUrl(this, progressBar, ShareUtils.buildTokenFromIds(getContentResolver()), "0", "700", "Рассказать друзьям", "", "", tellText);

    }

    public void onOurAppsClick(View view) {
        playClickSound();
        try {
            // Skips the launch while the activity is finishing. A BadTokenException during the
            // launch is swallowed, so the tap just does nothing.
            if (!isFinishing()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getResources().getString(R.string.our_app_wall)));
                startActivity(intent);
            }
        } catch (WindowManager.BadTokenException ignored) { }
    }

    public void onGroupMenuClick(View view) {
        playClickSound();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The Russian locale picks the VK group page and any other locale the Facebook page.
            // If no app can open the link, the ActivityNotFoundException is swallowed.
            if (russianLocale) {
                intent.setData(Uri.parse("https://vk.com/example_group"));
            } else {
                intent.setData(Uri.parse("https://www.facebook.com/example.group"));
            }
            startActivity(intent);
        } catch (ActivityNotFoundException e) {

        }
    }

    public void onTermsOfUseMenuClick(View view) {
        playClickSound();
        Intent intent = new Intent(this, Terms_Of_Use_Activity.class);
        startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        playClickSound();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu);

        //keep screen on always
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


//new soundPool
        soundPool =
                new SoundPool.Builder().setMaxStreams(10).build();

        soundPool.setOnLoadCompleteListener(new MenuSoundLoadListener(this, 0));

        soundId = soundPool.load(this, R.raw.static_server_tick, 1); //load a static_server_tick sound

        if (Locale.getDefault().toString().equals("ru_RU")) {
            russianLocale = true;
        }

        Intent intent = getIntent();
        eeaUser = intent.getIntExtra("eea_user", 0);
        serverId = intent.getIntExtra("server", 1);

        startButton = findViewById(R.id.start_button);
        // The label is the to_profile string, a space, then the app name; for example, "Open" and
        // "Seer" give "Open Seer".
        String text = getResources().getString(R.string.to_profile) + " " + getResources().getString(R.string.app_name);
        startButton.setText(text);

        progressBar = findViewById(R.id.progressBar);
    }
}
