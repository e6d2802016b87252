/*
 * Shows another user's profile. onCreate picks the server base URL and the profile id from the
 * launching Intent, enforces the terms-of-use agreement, binds the views and calls loadProfile.
 * loadProfile hides the profile views when the id is in the locally stored block list; otherwise
 * it shows them and posts the id to the server, with ProfileCallback handling the reply through a
 * RequestHolder. Each inner holder gives a request its own OkHttpClient plus a reference back to
 * this activity, which the callbacks use to reach views and fields. onResume repeats the terms
 * check once whenever wasFlag is set.
 */
package tat.example.ildar.seer.profile;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.component.ServerRequest;

import app.listeners3.MultiActionClickListener;

import androidx.appcompat.app.AlertDialog;


import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import profile.listeners.OtherProfileNoOpListener;
import profile.listeners.OtherProfileTermsCheckListener;
import profile.listeners.OtherProfileSoundListener;
import profile.listeners.OtherProfileTermsListener;

import tat.example.ildar.seer.R;

import java.util.HashSet;
import java.util.Set;
import androidx.appcompat.app.AppCompatActivity;

// Профиль другого пользователя
public class Other_Profile_Activity extends AppCompatActivity {// Профиль пользователя

    public TextView name_text_view, status_text_view, subst_text_view, rang_text_view, tv_int, view_music, data_t, location_line_tv, ratingCountTextView, rangTextView;
    public Toast toast;
    public ImageView image, iv_cov;
    public ProgressBar mainProgressBar;
    public SharedPreferences preferences;
    public int retryCount;
    public String baseUrl;
    public String user_id;
    /**
     * Ids parsed from the "blockuserid" preference set. The field stays null until loadProfile
     * finds that key, and it keeps its previous contents when the key is absent.
     */
    public long[] blocked_user;
    /**
     * Result of the last block-list check in loadProfile; true hides the profile instead of
     * requesting it.
     */
    public boolean flag_blocked;
    public Button myProfileBtn;

    public static final int DEFAULT_MODE = 0;
    public SoundPool soundPool;
    public int clickSoundId;
    public boolean soundEnabled;

    /**
     * Plays the loaded click sound at 0.12 volume on both channels, with priority 1, no loop and
     * normal rate. It does nothing while soundEnabled is false.
     */
    public final void playClickSound() {
        if (soundEnabled) {
            float vol = 0.12f;
            soundPool.play(clickSoundId, vol, vol, 1, 0, 1f);
        }
    }

    /**
     * Refreshes the block list from preferences, checks user_id against it, and either starts the
     * profile request or shows the blocked-user text. Each stored string and user_id must parse as
     * a decimal long, otherwise Long.parseLong throws NumberFormatException; a null user_id fails
     * the same way.
     */
    public final void loadProfile() {
        if (preferences.contains("blockuserid")) {
            Set<String> set = preferences.getStringSet("blockuserid", new HashSet<>());
            blocked_user = new long[set.size()];

            int count = 0;
            for (String each : set) {
                blocked_user[count++] = Long.parseLong(each);
            }
        }

        long testId = Long.parseLong(user_id);
        boolean isBlocked = false;

        // The scan stops at the first match. With no stored list, the user counts as not blocked.
        if (blocked_user != null) {
            for (long val : blocked_user) {
                if (val == testId) {
                    isBlocked = true;
                    break;
                }
            }
        }

        flag_blocked = isBlocked;

        if(!flag_blocked){
            name_text_view.setVisibility(View.VISIBLE);
            status_text_view.setVisibility(View.VISIBLE);
            subst_text_view.setVisibility(View.VISIBLE);
            rang_text_view.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            tv_int.setVisibility(View.VISIBLE);
            location_line_tv.setVisibility(View.VISIBLE);
            ratingCountTextView.setVisibility(View.VISIBLE);
            rangTextView.setVisibility(View.VISIBLE);
            mainProgressBar.setVisibility(View.VISIBLE);

            // Each load builds a new holder and therefore a new OkHttpClient. ProfileCallback
            // reaches this activity through holder.activity.
            RequestHolder holder = new RequestHolder();

            // Sends user_id as one multipart form field in a POST whose URL ServerRequest.setUrl
            // builds from baseUrl and the tails path.
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            formBuilder.addFormDataPart("user_id", user_id);
            MultipartBody body = formBuilder.build();
            String tails = "users/profiles/load_other_profile.php";

            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), baseUrl, tails, requestBuilder);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();

            OkHttpClient client = holder.client;
            // enqueue runs the call on OkHttp worker threads, so ProfileCallback has to post view
            // changes back through runOnUiThread.
            client.newCall(request).enqueue(new ProfileCallback(holder));
        }
        else{
            name_text_view.setVisibility(View.GONE);
            status_text_view.setVisibility(View.GONE);
            subst_text_view.setVisibility(View.GONE);
            rang_text_view.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            tv_int.setVisibility(View.GONE);
            location_line_tv.setVisibility(View.GONE);
            ratingCountTextView.setVisibility(View.GONE);
            rangTextView.setVisibility(View.GONE);
            mainProgressBar.setVisibility(View.GONE);
            // The blocked case sends no request and also hides the progress bar that onCreate made
            // visible.
            data_t.setText(this.getResources().getString(R.string.blockeduser));
        }

        // Both click listeners are attached whether or not the user is blocked.
        image.setOnClickListener(new app.listeners2.MultiActionClickListener(2, this));

        myProfileBtn.setOnClickListener(new MultiActionClickListener(2, this));
    }

    /**
     * Builds a non-cancelable terms dialog from R.layout.dialog, with a checkbox and a clickable
     * terms text.
     */
    public final void showTermsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customView = View.inflate(this, R.layout.dialog, null);
        CheckBox cb = customView.findViewById(R.id.termscb);
        TextView text1 = customView.findViewById(R.id.termstv);
        builder.setView(customView);
        builder.setTitle(R.string.termstitledialog);
        builder.setMessage(R.string.agree_terms);

        // The no-op listener only makes the positive button appear; its working handler is
        // attached after show().
        builder.setPositiveButton(R.string.ok_button, new OtherProfileNoOpListener()).setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.show();

        text1.setOnClickListener(new OtherProfileTermsListener(this, dialog));

        // getButton returns null until the dialog is shown, so this has to follow dialog.show().
        // Setting the button's own OnClickListener also replaces the default handler that
        // dismisses the dialog, leaving OtherProfileTermsCheckListener to act on the checkbox
        // state.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new OtherProfileTermsCheckListener(this, cb, dialog));
    }

    public Other_Profile_Activity(){
        new Bundle();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_othe_profile);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        soundPool = new SoundPool.Builder().build();
        // The listener is registered before load so it receives the load-completion event for
        // clickSoundId.
        soundPool.setOnLoadCompleteListener(new OtherProfileSoundListener(this));
        clickSoundId = soundPool.load(this, R.raw.setm, 1);

        myProfileBtn = (Button) findViewById(R.id.edit_dialog_btn);

        preferences = getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        Intent intent = getIntent();
        // A missing extra defaults to 1. Only 1 and 2 select a server; any other value leaves
        // baseUrl null for the request in loadProfile.
        int server = intent.getIntExtra("server", 1);

        user_id = intent.getStringExtra("user_id");

        String serverZeroWrapped = this.getResources().getString(R.string.server_0);
        String serverOneWrapped = this.getResources().getString(R.string.server_1);
        if (server == 1)
            baseUrl = serverZeroWrapped;
        else if(server == 2)
            baseUrl = serverOneWrapped;

        // The dialog appears when termsofuse is absent or holds any value other than 1, for
        // example 0.
        if (preferences.contains("termsofuse")){
            if(preferences.getInt("termsofuse", 0) != 1) {
                showTermsDialog();
            }
        }
        else
            showTermsDialog();

        // Views have to be bound before loadProfile, which changes their visibility immediately.
        name_text_view = (TextView)findViewById(R.id.tv_user_name);
        status_text_view= (TextView)findViewById(R.id.tv_status);
        subst_text_view = (TextView)findViewById(R.id.tv_subst);
        view_music = (TextView)findViewById(R.id.view_music);
        ratingCountTextView = (TextView)findViewById(R.id.rating_count_tv);
        data_t = (TextView)findViewById(R.id.tv_data);
        tv_int = (TextView)findViewById(R.id.tv_int);
        location_line_tv = (TextView)findViewById(R.id.location_line_tv);
        rang_text_view = (TextView)findViewById(R.id.edit_profile_tv);
        rangTextView = (TextView)findViewById(R.id.rang_tv);
        image = (ImageView) findViewById(R.id.imageView);
        iv_cov = (ImageView) findViewById(R.id.iv_tape);

        mainProgressBar = (ProgressBar) findViewById(R.id.progress);
        mainProgressBar.setVisibility(View.VISIBLE);

        loadProfile();
    }


    @Override
    public final void onBackPressed(){
        playClickSound();
        finish();
    }

    /**
     * When true, the next onResume repeats the terms check. It is reset there, so the check runs
     * once per setting.
     */
    public boolean wasFlag;

    @Override
    public final void onResume(){
        super.onResume();
        if (wasFlag) {
            wasFlag = false;
            if(preferences.contains("termsofuse")){
                if(preferences.getInt("termsofuse", 0) != 1) {
                    showTermsDialog();
                }
            }
            else
                showTermsDialog();
        }
    }

    /**
     * Cleared to an empty string by EmptyCheckCallback after it posts its toast.
     */
    public String pendingMessage;

    // Holder class for network request
    public final class MessageHolder {
        /**
         * Created per holder, so each holder's request uses its own client.
         */
        public final OkHttpClient client;
        // Outer activity, used by the response callback
        public final Other_Profile_Activity activity = Other_Profile_Activity.this;

        public MessageHolder() {
            client = new OkHttpClient();
        }
    }

    // Holder class for profile request
    public final class RequestHolder {
        public final OkHttpClient client;
        // Outer activity, used by the response callback
        public final Other_Profile_Activity activity = Other_Profile_Activity.this;

        public RequestHolder() {
            client = new OkHttpClient();
        }
    }
}
