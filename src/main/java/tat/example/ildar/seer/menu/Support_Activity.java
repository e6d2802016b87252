/*
 * Runs the support screen, which has ten title and content text view pairs, a feedback input and a
 * send button handled by MultiActionClickListener. onCreate ends by posting the user token and a
 * locale flag to the support endpoint through SupportLoader. SupportResponseCallback receives the
 * reply off the main thread and hands the body to a UI task. SupportCheckCallback, given a
 * SupportHolder, can start another load when its reply is a non-empty array, and both inner
 * classes expose the enclosing activity through outerActivity.
 */
package tat.example.ildar.seer.menu;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.media.SoundPool;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.listeners3.MultiActionClickListener;
import app.menulisteners.MenuSoundLoadListener;
import app.share.ShareUtils;
import tat.example.ildar.seer.R;

import java.util.Locale;
import androidx.appcompat.app.AppCompatActivity;

public class Support_Activity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public EditText feedbackInput;
    public SoundPool soundPool;
    public int soundId;
    public boolean soundEnabled;
    /**
     * itemViewN is the title and itemDescriptionN the content of accordion entry N, for N from 1
     * to 10.
     */
    public TextView itemDescription1, itemDescription2, itemDescription3, itemDescription4, itemDescription5,
            itemDescription6, itemDescription7, itemDescription8, itemDescription9, itemDescription10,
            itemView1, itemView2, itemView3, itemView4, itemView5, itemView6, itemView7,
            itemView8, itemView9, itemView10;
    public String emptyText = "";
    /**
     * Holds 1 when the default locale is exactly ru_RU and 0 otherwise; it is sent as the
     * ru_status form field "1" or "0".
     */
    public int russianLocale;
    /**
     * Built in onCreate from string resources; labelPrefix is the done string followed by a colon
     * and a space, for example "Done: ".
     */
    public String headerText, labelPrefix;

    public final void playClickSound() {
        if (soundEnabled) {
            soundPool.play(soundId, 0.12f, 0.12f, 1, 0, 1f);
        }
    }

    @Override
    public final void onBackPressed() {
        playClickSound();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_support);

        //keep screen on always
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (Locale.getDefault().toString().equals("ru_RU")) {
            russianLocale = 1;
        }

        itemView1 = findViewById(R.id.accordion_title_1);
        itemDescription1 = findViewById(R.id.accordion_content_1);
        itemView2 = findViewById(R.id.accordion_title_2);
        itemDescription2 = findViewById(R.id.accordion_content_2);
        itemView3 = findViewById(R.id.accordion_title_3);
        itemDescription3 = findViewById(R.id.accordion_content_3);
        itemView4 = findViewById(R.id.accordion_title_4);
        itemDescription4 = findViewById(R.id.accordion_content_4);
        itemView5 = findViewById(R.id.accordion_title_5);
        itemDescription5 = findViewById(R.id.accordion_content_5);
        itemView6 = findViewById(R.id.accordion_title_6);
        itemDescription6 = findViewById(R.id.accordion_content_6);
        itemView7 = findViewById(R.id.accordion_title_7);
        itemDescription7 = findViewById(R.id.accordion_content_7);
        itemView8 = findViewById(R.id.accordion_title_8);
        itemDescription8 = findViewById(R.id.accordion_content_8);
        itemView9 = findViewById(R.id.accordion_title_9);
        itemDescription9 = findViewById(R.id.accordion_content_9);
        itemView10 = findViewById(R.id.accordion_title_10);
        itemDescription10 = findViewById(R.id.accordion_content_10);
        Button sendButton = findViewById(R.id.btnFeedback);

        //new soundPool
        soundPool =
                new SoundPool.Builder().setMaxStreams(10).build();

        soundPool.setOnLoadCompleteListener(new MenuSoundLoadListener(this, 3));

        soundId = soundPool.load(this, R.raw.static_server_tick, 1); //load a static_server_tick sound

        sendButton.setOnClickListener(new MultiActionClickListener(1, this));

        headerText = getResources().getString(R.string.thanks_for_feedback);

        labelPrefix = getResources().getString(R.string.done) + ": ";

        // The load starts last, after the views, the sound and the strings are set, so all fields
        // are filled before a reply can reach the activity.
        SupportLoader loader = new SupportLoader();
        loader.loadSupportStatus(loader);
    }

    @Override
    public final void onResume() {
        super.onResume();
        com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(this);
    }

    /**
     * Each SupportLoader owns its own OkHttpClient, so every new loader also creates a new client.
     */
    public final class SupportLoader {
        public final OkHttpClient httpClient = new OkHttpClient();

        // Posts the user id and locale flag to the support endpoint
        public void loadSupportStatus(SupportLoader loader) {
            // The loader argument, not this, supplies the activity and the client. Both call sites
            // pass the same object they call the method on.
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);

            formBuilder.addFormDataPart("user_id", ShareUtils.buildTokenFromIds(loader.outerActivity().getContentResolver()));
            formBuilder.addFormDataPart("ru_status", String.valueOf(loader.outerActivity().russianLocale));

            MultipartBody formBody = formBuilder.build();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://api.example/app/v2/users/support/load_support_response.php");
            // The multipart body holds two fields, user_id from ShareUtils and ru_status, and the
            // request is sent as POST.
            requestBuilder.method("POST", formBody);
            Request request = requestBuilder.build();

            // enqueue returns at once, and the reply arrives later on an OkHttp worker thread in
            // SupportResponseCallback.
            loader.httpClient.newCall(request).enqueue(new SupportResponseCallback(loader));
        }

        public Support_Activity outerActivity() {
            return Support_Activity.this;
        }
    }

    /**
     * Gives the same outer-activity access as SupportLoader but is used by SupportCheckCallback;
     * its outerActivity is package-private.
     */
    public final class SupportHolder {
        public final OkHttpClient httpClient = new OkHttpClient();

        Support_Activity outerActivity() {
            return Support_Activity.this;
        }
    }

}
