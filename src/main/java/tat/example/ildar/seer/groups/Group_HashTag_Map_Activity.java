/*
 * Sets up the group map screen from intent extras: the group id, latitude and longitude strings,
 * the server choice, and two flags that decide whether the extra controls are shown. onCreate
 * selects the server base URL, loads a click sound, starts a BackgroundTask on a new thread, and
 * attaches to each of its four buttons a listener that receives this activity. When the "control"
 * extra is "0", the sidebar button, the hide button and the map image are removed from the layout.
 */
package tat.example.ildar.seer.groups;

import app.controls.HashTagClickListener;
import app.controls.PopupMenuClickListener;
import app.listeners2.BackgroundTask;
import app.listeners3.HashTagMapBackClickListener;
import app.listeners3.DispatchClickListener;
import app.listeners3.HashTagMapSoundLoadListener;
import okhttp3.OkHttpClient;
import com.google.android.gms.maps.GoogleMap;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import tat.example.ildar.seer.R;
import androidx.appcompat.app.AppCompatActivity;

public class Group_HashTag_Map_Activity extends AppCompatActivity {

    public static final int DEFAULT_COUNT = 0;

    public String groupId;
    public String latitude;
    public String longitude;
    public String serverUrl;
    public String title;
    public String subtitle;
    public int clickSoundId;

    /**
     * Set true when either the "first" extra or the "control" extra is "0"; nothing in onCreate
     * sets it back to false.
     */
    public boolean controlMode;
    public boolean soundEnabled;

    public int serverType;

    public ImageView mapImage;
    public Button centerButton;
    public Button sidebarButton;
    public Button backButton;
    public Button hideButton;

    public Toast toast;
    public GoogleMap mapController;
    public SoundPool soundPool;

    public double mapLat;
    public double mapLon;
    public int zoom = 1;

    public Group_HashTag_Map_Activity() {
        new Bundle();
    }

    /**
     * Each holder pairs this activity with its own new OkHttpClient.
     */
    public final class MapClientHolder {
        public final Group_HashTag_Map_Activity activity = Group_HashTag_Map_Activity.this;
        public final OkHttpClient client = new OkHttpClient();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_map);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        centerButton = findViewById(R.id.btn_see_unread);
        sidebarButton = findViewById(R.id.btn_menu_left);
        backButton = findViewById(R.id.btn_hint_poll);
        hideButton = findViewById(R.id.btn_see_self);
        mapImage = findViewById(R.id.imageView6);

        Intent intent = getIntent();
        serverType = intent.getIntExtra("server", 1);
        groupId = intent.getStringExtra("id");
        latitude = intent.getStringExtra("lat");
        longitude = intent.getStringExtra("lon");
        // The local control holds the "first" extra and mode holds the "control" extra; equals is
        // called on both, so each extra must be present, because a missing one is null.
        String control = intent.getStringExtra("first");
        String mode = intent.getStringExtra("control");

        if (control.equals("0")) {
            controlMode = true;
        }

        String localUrl = getResources().getString(R.string.ser);
        String remoteUrl = getResources().getString(R.string.ser2);

        if (serverType == 1) {
            serverUrl = localUrl;
        } else if (serverType == 2) {
            serverUrl = remoteUrl;
        }

        soundPool = new SoundPool.Builder().build();
        soundPool.setOnLoadCompleteListener(new HashTagMapSoundLoadListener(this));
        clickSoundId = soundPool.load(this, R.raw.click, 1);

        // BackgroundTask runs off the UI thread with this activity; it starts before the listeners
        // are attached, so it may still be running when buttons are tapped.
        new Thread(new BackgroundTask(2, this)).start();

        centerButton.setOnClickListener(new PopupMenuClickListener(1, this));
        sidebarButton.setOnClickListener(new HashTagClickListener(1, this));
        backButton.setOnClickListener(new HashTagMapBackClickListener(this));
        hideButton.setOnClickListener(new DispatchClickListener(0, this));

        if (mode.equals("0")) {
            controlMode = true;
            // GONE removes these views from layout rather than only hiding them, so the remaining
            // views reflow into the freed space.
            sidebarButton.setVisibility(View.GONE);
            hideButton.setVisibility(View.GONE);
            mapImage.setVisibility(View.GONE);
        }
    }
}
