/*
 * Shows a location-based list of city messages fetched from one of two servers and lets the user
 * like, delete, open and reply to them. onCreate reads the server, coordinates and pay status from
 * the intent, builds the list header with tabs and a seek bar, may load a rewarded ad, and starts
 * the first load through MessagesLoader. Rows come from MessagesAdapter, which draws the static
 * cachedMessages list and checks the blockedUserIds and likedMessageIds arrays built from
 * SharedPreferences. Screens opened from here set reload flags, and onResume acts on them and
 * clears them when the user comes back. UI changes are posted with runOnUiThread so background
 * callbacks can call refresh and showMessage.
 */
package tat.example.ildar.seer.cities;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.component.ColorMath;
import app.component.ServerRequest;

import app.listeners.ActionClickListener2;

import app.listeners2.CityMessageLikeListener;
import app.listeners2.CityMessagesInitRunnable;
import app.listeners2.CityMessagesResultCallback;
import app.listeners2.CityMessagesToastRunnable;
import app.listeners2.DialogCancelClickListener;
import app.listeners2.DialogDismissClickListener;
import app.listeners2.ListActionRunnable;
import app.listeners2.LogFailureCallback;
import app.listeners2.LoggingHttpCallback;
import app.listeners2.MessageActionClickListener;
import app.listeners2.MessageImageClickListener;
import app.listeners2.MessageMenuClickListener;
import app.listeners2.MessagesTabListener;
import app.listeners2.MultiActionClickListener2;
import app.listeners2.OpenCommentsClickListener;
import app.listeners2.OpenCommentsFromMessagesListener;
import app.listeners2.PayTermsSoundListener;
import app.listeners2.RewardedAdLoader2;
import app.listeners2.SeekBarListener;
import app.listeners2.ShowProgressClickListener;
import app.listeners2.TermsAcceptClickListener;
import app.listeners2.TermsClickListener;

import app.share.ShareUtils;

import androidx.appcompat.app.AlertDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.tabs.TabLayout;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.Other_Profile_Activity;
import androidx.appcompat.app.AppCompatActivity;
import app.transform.AvatarTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import androidx.activity.result.contract.ActivityResultContracts;

public class City_Messages_List_Activity extends AppCompatActivity {

    /**
     * Static, so every instance of this activity shares one list; it also backs MessagesAdapter,
     * and onDestroy clears it.
     */
    public static final ArrayList<Message2> cachedMessages = new ArrayList<>();
    public ListView listView;
    public MessagesAdapter adapter;
    public GoogleSignInAccount account;
    /**
     * Set by MessagesLoader.loadMessages before its request goes out; onCreate only starts a load
     * while this is still false.
     */
    public boolean loadStarted;
    public TabLayout.Tab tab1;
    public TabLayout tabLayout;
    public ProgressBar progressBar;
    public SeekBar seekBar;
    /**
     * lat and lon come straight from the intent extras and may be null; baseUrl is chosen by
     * server in onCreate and is the prefix of every request and image URL here.
     */
    public String lat, lon, baseUrl, userName = "";
    /**
     * startMessage and endMessage are sent as start_message and end_message by loadMessages.
     */
    public int server, startMessage, endMessage;
    public String selectedMessageId, serverName;
    public boolean flag, vipNoticeShown, paidFlag = false;
    public int unusedIndex;
    public RewardedAd rewardedAd;
    public int soundId;
    public SoundPool soundPool;
    public boolean soundEnabled;
    /**
     * Null until loadBlockedUsers finds the "blockuserid" key; isUserBlocked treats null as nobody
     * blocked.
     */
    public long[] blockedUserIds;
    public Toast toast;
    public SharedPreferences preferences;
    /**
     * Null until loadLikedMessages finds the "mesidlike" key; getView then skips the liked
     * highlight.
     */
    public int[] likedMessageIds;
    /**
     * radius and upOrDown are sent as the radius and up_or_down form fields of loadMessages;
     * onResume sets upOrDown to 1 before a pending reload unless it is 2.
     */
    public int radius = 2, defaultRadius = 2, upOrDown = 0;
    public boolean reloadBlocked;
    public Button actionButton;

    /**
     * Written by setLike before it builds its request, so it holds the id of the last liked or
     * unliked message.
     */
    public String likedMessageId;
    /**
     * One-shot flags: onResume handles each one only while it is true and resets it to false
     * first, so each triggers a single reload.
     */
    public boolean reloadLikes;
    public boolean reloadPending;
    public boolean checkTerms;
    public boolean reloadAfterCreate;
    /**
     * Sent as vip_status with every request here; openCreateMessage also passes it on as the
     * "vipstatus" extra.
     */
    public String vipStatus = "0";
    public boolean isPaid;
    public boolean isVip;
    public int unusedCount;
    public boolean isSubscribed;
    public final ArrayList<String> knownHashes = new ArrayList<>();

    public City_Messages_List_Activity() {
        new Bundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_messages_list);

        // Devices whose id hash is listed here get the demo ad unit
        knownHashes.add("BB49147A374B377E81C6CC063EA705AD");
        knownHashes.add("9776ADEC9DFDEE7256FDF345A15DA224");
        knownHashes.add("FB32F29BB77FFF23943DA67307F8E24F");
        knownHashes.add("F219038E7CD721549DC26FF70551AF75");
        knownHashes.add("8F31CA461692AE2F8CD800B6CE444A8D");

        // Keeps the display on while this screen is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Starts on a background thread before the intent extras are read, so it runs alongside
        // the rest of onCreate.
        new Thread(new CityMessagesInitRunnable(0, this)).start();

        Intent intent = getIntent();
        server = intent.getIntExtra("server", 1);
        lat = intent.getStringExtra("lat");
        lon = intent.getStringExtra("lon");
        int payStatus = intent.getIntExtra("paystatus", 0);
        String baseUrlRU = getResources().getString(R.string.base_url_TEST_RU);
        String baseUrlDE = getResources().getString(R.string.base_url_TEST_DE);
        String serverNameRU = getResources().getString(R.string.city_server_name_RU_inner);
        String serverNameDE = getResources().getString(R.string.city_server_name_DE_inner);
        // Only 1 and 2 are mapped, and 1 is the default when the extra is missing; any other value
        // leaves baseUrl and serverName null.
        if (server == 1) {
            baseUrl = baseUrlRU;
            serverName = serverNameRU;
        } else if (server == 2) {
            baseUrl = baseUrlDE;
            serverName = serverNameDE;
        }
        listView = findViewById(R.id.messages_listView);
        adapter = new MessagesAdapter(this);
        // The header holds the tabs and seek bar and scrolls with the rows; passing false to
        // addHeaderView makes it unselectable.
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.header, listView, false);
        listView.addHeaderView(header, null, false);
        tabLayout = header.findViewById(R.id.tablayout_tabs);
        seekBar = header.findViewById(R.id.seekBar2);
        actionButton = findViewById(R.id.buttonF2);

        progressBar = findViewById(R.id.loading_progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        tab1 = tabLayout.getTabAt(0);
        // The second tab gets a custom view with a red dot
        TabLayout.Tab tab2 = tabLayout.getTabAt(1);
        tab2.setCustomView(R.layout.tab_red_dot);

        // A pay status of 1 sets all three flags, which turns off the ad block below.
        if (payStatus == 1) {
            paidFlag = true;
            isPaid = true;
            isVip = true;
        }

        // Ads load only when the user is not both paid and VIP and the default locale is exactly
        // ru_RU.
        if (!isPaid || !isVip) {
            if (Locale.getDefault().toString().equals("ru_RU")) {
                new AdRequest.Builder().build();
                String adUnitId;
                // Each comparison computes the device hash again; the five values are the same
                // ones added to knownHashes above, and any other device gets the second unit id.
                if (getDeviceIdHash().equals("9776ADEC9DFDEE7256FDF345A15DA224") ||
                        getDeviceIdHash().equals("FB32F29BB77FFF23943DA67307F8E24F") ||
                        getDeviceIdHash().equals("8F31CA461692AE2F8CD800B6CE444A8D") ||
                        getDeviceIdHash().equals("BB49147A374B377E81C6CC063EA705AD") ||
                        getDeviceIdHash().equals("F219038E7CD721549DC26FF70551AF75")) {
                    adUnitId = "demo-rewarded-yandex";
                } else {
                    adUnitId = "YOUR_REWARDED_AD_UNIT_ID";
                }
                // RewardedAdLoader2 gets this activity as the load listener, and the listener is
                // set before loadAd so the result is delivered to it.
                RewardedAdLoader rewardedAdLoader = new RewardedAdLoader(this);
                RewardedAdLoadListener listener = new RewardedAdLoader2(this);
                rewardedAdLoader.setAdLoadListener(listener);
                rewardedAdLoader.loadAd(new AdRequestConfiguration.Builder(adUnitId).build());
            }
        }

        // The load-complete listener is set before load so the completion of the click sound is
        // reported; soundId is only valid for play once loading is done.
        soundPool = new SoundPool.Builder().build();
        soundPool.setOnLoadCompleteListener(new PayTermsSoundListener(this, 0));
        soundId = soundPool.load(this, R.raw.click, 1);

        tabLayout.addOnTabSelectedListener(new MessagesTabListener(this));

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        listView.setOnScrollListener(new MessagesScrollListener(this));

        actionButton.setOnClickListener(new ActionClickListener2(this, 2));

        // loadStarted is false on a fresh instance, so this starts the first load with the default
        // radius of 2 and the initial offsets.
        if (!loadStarted) {
            MessagesLoader.loadMessages(new MessagesLoader());
        }

        // Android requires the result callback to be registered before the activity starts, so it
        // is registered in onCreate.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CityMessagesResultCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check always passes because the field is final and initialised; clearing
        // empties the list shared with any other instance, and setAdapter binds the now-empty
        // adapter.
        if (cachedMessages != null) {
            cachedMessages.clear();
            listView.setAdapter(adapter);
        }
        // Detaching the event listener before dropping the reference keeps the ad from calling
        // back into this destroyed activity.
        if (rewardedAd != null) {
            rewardedAd.setAdEventListener(null);
            rewardedAd = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume so a sign-in made on another screen is picked up; it is null
        // when no Google account is signed in.
        account = GoogleSignIn.getLastSignedInAccount(this);


        // The flag is cleared even when upOrDown is 2, so in that case the pending reload is
        // dropped, not deferred.
        if (reloadPending) {
            reloadPending = false;
            if (upOrDown != 2) {
                upOrDown = 1;
                progressBar.setVisibility(View.VISIBLE);
                refresh();
            }
        }

        // loadBlockedUsers refreshes the list by itself, but only when the preference key exists.
        if (reloadBlocked) {
            reloadBlocked = false;
            loadBlockedUsers();
        }

        // Set by openCreateMessage, so returning from the create screen shows the list again with
        // the progress bar visible.
        if (reloadAfterCreate) {
            reloadAfterCreate = false;
            progressBar.setVisibility(View.VISIBLE);
            refresh();
        }

        // Both arrays are rebuilt from preferences; loadBlockedUsers also triggers a refresh when
        // blocked ids are stored.
        if (reloadLikes) {
            reloadLikes = false;
            loadLikedMessages();
            loadBlockedUsers();
        }

        if (checkTerms) {
            checkTerms = false;
            // A missing key and any stored value other than 1 both count as not accepted, so the
            // dialog appears.
            if (!preferences.contains("termsofuse") || preferences.getInt("termsofuse", 0) != 1) {
                showTermsDialog();
            }
        }
    }


    /**
     * Static helper that takes the activity explicitly; a linear scan of blockedUserIds, false
     * when that array is null.
     */
    public static boolean isUserBlocked(City_Messages_List_Activity activity, String userId) {
        // userId must be a decimal number that fits in a long, otherwise parseLong throws
        // NumberFormatException.
        long senderId = Long.parseLong(userId);
        if (activity.blockedUserIds != null) {
            for (long blockedId : activity.blockedUserIds) {
                if (blockedId == senderId) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        playSound();
        finish();
    }

    public void playSound() {
        if (soundEnabled) {
            // Plays once (loop 0) at normal rate, with left and right volume at 0.12 and priority
            // 1; nothing plays unless soundEnabled is true.
            soundPool.play(soundId, 0.12f, 0.12f, 1, 0, 1);
        }
    }

    /**
     * The returned value is sent as the user id in every request and compared against author ids
     * in openProfile.
     */
    public String getUserToken() {
        return ShareUtils.buildTokenAlt(getContentResolver());
    }

    /**
     * preferences must already be assigned when this runs, since it is read without a null check.
     */
    public void loadBlockedUsers() {
        if (preferences.contains("blockuserid")) {
            Set<String> blocked = preferences.getStringSet("blockuserid", new HashSet<>());
            // The array is rebuilt at the set's size, so ids removed from preferences drop out;
            // each stored string must parse as a long.
            blockedUserIds = new long[blocked.size()];
            int index = 0;
            for (String id : blocked) {
                blockedUserIds[index++] = Long.parseLong(id);
            }
            // Only refreshes when the key exists, so an absent key leaves the previous array and
            // the list as they were.
            refresh();
        }
    }

    /**
     * Like loadBlockedUsers but parses ints and does not refresh, so the new likes appear only
     * when rows are drawn again.
     */
    public void loadLikedMessages() {
        if (preferences.contains("mesidlike")) {
            Set<String> liked = preferences.getStringSet("mesidlike", new HashSet<>());
            likedMessageIds = new int[liked.size()];
            int index = 0;
            for (String id : liked) {
                likedMessageIds[index++] = Integer.parseInt(id);
            }
        }
    }

    /**
     * Draws a 200x200 circle with the first letter of displayName in white; displayName must be
     * non-empty or substring throws.
     */
    public static Bitmap createAvatarBitmap(City_Messages_List_Activity activity, long userId, String displayName) {
        String letter = displayName.substring(0, 1);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        paint.setColor(activity.getResources().getColor(R.color.white));
        String idString = String.valueOf(userId);
        // Ids with fewer than five characters use a fixed nine-digit string, so such users all get
        // the same colour.
        if (idString.length() < 5) {
            idString = "230392230";
        }
        // The circle colour is derived from the reversed last five digits of the id
        String tail = idString.substring(idString.length() - 5);
        StringBuilder reversed = new StringBuilder(tail).reverse();
        // The tail always has exactly five characters, so digits[5] to digits[7] stay "0" and the
        // channel calls only read indexes 0 to 4.
        String[] digits = {"0", "0", "0", "0", "0", "0", "0", "0"};
        char[] chars = reversed.toString().toCharArray();

        int r, g, b;
        for (int i = 0; i < chars.length; i++) {
            digits[i] = String.valueOf(chars[i]);
        }
        // Example: userId 1234567 gives tail "34567", reversed "76543", so digits[0..4] are
        // 7,6,5,4,3; red gets "6" and "7", green "4" and "5", and blue "4" and "37".
        r = ColorMath.channel(2, 50, digits[1], new StringBuilder().append(digits[0]));
        g = ColorMath.channel(2, 50, digits[3], new StringBuilder().append(digits[2]));
        b = ColorMath.channel(2, 50, digits[3], new StringBuilder().append(digits[4]).append(digits[0]));
        paint.setColor(Color.argb(255, r, g, b));
        canvas.drawCircle(100, 100, 100, paint);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(110);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        textPaint.setTypeface(typeface);
        textPaint.setFilterBitmap(true);
        textPaint.setAntiAlias(true);
        int x = canvas.getWidth() / 2;
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyph's middle sits at the canvas centre of 100.
        float yPos = (canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2);
        canvas.drawText(letter, x, (int) yPos, textPaint);
        return bitmap;
    }

    /**
     * Returns the MD5 of the ANDROID_ID as 32 upper-case hex characters, two for each of its 16
     * bytes.
     */
    public String getDeviceIdHash() {
        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String result = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(androidId.getBytes());
            byte[] hashBytes = messageDigest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : hashBytes) {
                // Masking with 0xff turns a negative byte into its 0 to 255 value, so the %02X
                // output is always two digits.
                builder.append(String.format("%02X", b & 0xff));
            }
            result = builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result.toUpperCase();
    }

    /**
     * A user id equal to this device's token opens the user's own profile with only the server;
     * any other id opens the other-user profile with user_id as well.
     */
    public static void openProfile(City_Messages_List_Activity activity, String userId) {
        if (userId.equals(activity.getUserToken())) {
            Intent intent = new Intent(activity, My_Profile_Activity.class);
            intent.putExtra("server", activity.server);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, Other_Profile_Activity.class);
            intent.putExtra("user_id", userId);
            intent.putExtra("server", activity.server);
            activity.startActivity(intent);
        }
    }

    /**
     * Status 1 posts to like_message.php; any other value posts to unlike_message.php. Both send
     * the same three form fields through a new OkHttpClient.
     */
    public static void setLike(City_Messages_List_Activity activity, int status, String messageId) {
        activity.likedMessageId = messageId;
        // The two branches differ only in endpoint and callback: a like is handled by
        // LoggingHttpCallback, an unlike by LogFailureCallback.
        if (status == 1) {
            OkHttpClient client = new OkHttpClient();
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            bodyBuilder.addFormDataPart("user_id", activity.getUserToken());
            bodyBuilder.addFormDataPart("message_id", activity.likedMessageId);
            bodyBuilder.addFormDataPart("vip_status", activity.vipStatus);
            MultipartBody body = bodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.baseUrl, "cities/messages/like_message.php", requestBuilder);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            client.newCall(request).enqueue(new LoggingHttpCallback());
        } else {
            OkHttpClient client = new OkHttpClient();
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            bodyBuilder.addFormDataPart("user_id", activity.getUserToken());
            bodyBuilder.addFormDataPart("message_id", activity.likedMessageId);
            bodyBuilder.addFormDataPart("vip_status", activity.vipStatus);
            MultipartBody body = bodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.baseUrl, "cities/messages/unlike_message.php", requestBuilder);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            client.newCall(request).enqueue(new LogFailureCallback());
        }
    }

    /**
     * Starts the create screen with the server, coordinates, user name and VIP status as extras.
     */
    public void openCreateMessage() {
        playSound();
        Intent intent = new Intent(this, City_Create_Message_Activity.class);
        intent.putExtra("server", server);
        // String.valueOf on a null lat or lon passes the text "null", not a missing extra.
        intent.putExtra("lat", String.valueOf(lat));
        intent.putExtra("lon", String.valueOf(lon));
        intent.putExtra("userName", userName);
        intent.putExtra("vipstatus", vipStatus);
        // Set before startActivity so onResume reloads the list when the user comes back from the
        // create screen.
        reloadAfterCreate = true;
        startActivity(intent);
    }

    /**
     * Posts ListActionRunnable to the UI thread, so it is safe to call from network callbacks and
     * background threads.
     */
    public void refresh() {
        runOnUiThread(new ListActionRunnable(0, this));
    }

    /**
     * The dialog shows a checkbox and the terms text; tapping the text is handled by
     * TermsClickListener with the dialog passed in.
     */
    public void showTermsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.terms_of_use, null);
        CheckBox checkBox = dialogView.findViewById(R.id.terms_of_use_chekbox);
        TextView termsTextView = dialogView.findViewById(R.id.terms_text);
        builder.setView(dialogView);
        builder.setTitle(R.string.termsOfUse);
        builder.setMessage(R.string.payment_title);
        builder.setPositiveButton(R.string.accept, new DialogDismissClickListener(1))
                .setNegativeButton(R.string.cancel, new DialogCancelClickListener());
        AlertDialog dialog = builder.create();
        dialog.show();
        termsTextView.setOnClickListener(new TermsClickListener(this, dialog));
        // The button exists only after show(), and replacing its listener here stops the default
        // dismiss-on-click, so TermsAcceptClickListener decides from the checkbox whether to
        // close.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new TermsAcceptClickListener(this, checkBox, dialog));
    }

    /**
     * Posts the toast work to the UI thread, so network callbacks can report text directly.
     */
    public void showMessage(String text) {
        runOnUiThread(new CityMessagesToastRunnable(this, text));
    }

    /**
     * Maps an empty name to the anonymous label; name must be non-null or equals throws.
     */
    public String nameOrDefault(String name) {
        return name.equals("") ? getResources().getString(R.string.anonim) : name;
    }

    /**
     * One list row: author, texts, counters, image flag and VIP flag as received from the server.
     */
    public static final class Message2 {

        public final String authorName;
        public final String title;
        public final String body;
        public final String messageId;
        public final long authorId;
        public final String avatarId;
        public final String isVipAuthor;
        public final int repliesCount;
        public final int viewsCount;
        public final int hasImage;
        /**
         * The only non-final field, so the like count can change after the row is built.
         */
        public int likesCount;
        public final String imageBaseUrl;

        public Message2(String authorName, String title, String body, String messageId, long authorId,
                        String avatarId, int likesCount, int repliesCount, int viewsCount, int hasImage,
                        String imageBaseUrl, String isVipAuthor) {
            this.authorName = authorName;
            this.body = body;
            this.title = title;
            this.messageId = messageId;
            this.authorId = authorId;
            this.avatarId = avatarId;
            this.likesCount = likesCount;
            this.hasImage = hasImage;
            this.repliesCount = repliesCount;
            this.viewsCount = viewsCount;
            this.imageBaseUrl = imageBaseUrl;
            this.isVipAuthor = isVipAuthor;
        }

    }

    /**
     * Inner class, so each loader is tied to the activity that created it and reads that
     * activity's fields when it sends the request.
     */
    public final class MessagesLoader {

        public final OkHttpClient client = new OkHttpClient();
        public final City_Messages_List_Activity activity = City_Messages_List_Activity.this;

        /**
         * Posts the current coordinates, radius, direction, message range and VIP status to
         * load_messages.php; the result goes to CityMessagesLoadCallback with the loader passed
         * in.
         */
        public static void loadMessages(MessagesLoader loader) {
            City_Messages_List_Activity activity = loader.outer();
            // Set before the request is sent, so onCreate's check fails as soon as a load has
            // begun.
            activity.loadStarted = true;
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            bodyBuilder.addFormDataPart("id", activity.getUserToken());
            bodyBuilder.addFormDataPart("lat", String.valueOf(activity.lat));
            bodyBuilder.addFormDataPart("lon", String.valueOf(activity.lon));
            bodyBuilder.addFormDataPart("radius", String.valueOf(activity.radius));
            bodyBuilder.addFormDataPart("up_or_down", String.valueOf(activity.upOrDown));
            bodyBuilder.addFormDataPart("start_message", String.valueOf(activity.startMessage));
            bodyBuilder.addFormDataPart("end_message", String.valueOf(activity.endMessage));
            bodyBuilder.addFormDataPart("vip_status", activity.vipStatus);
            MultipartBody body = bodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.baseUrl, "cities/messages/load_messages.php", requestBuilder);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient client = loader.client;
            // enqueue runs the call on OkHttp's own threads, so the callback must post any view
            // changes to the UI thread.
            client.newCall(request).enqueue(new CityMessagesLoadCallback(loader));
        }



        private City_Messages_List_Activity outer() {
            return City_Messages_List_Activity.this;
        }
    }

    /**
     * Deletes the message whose id is stored in selectedMessageId. That field must be set before
     * deleteMessage runs.
     */
    public final class MessageDeleter {

        public final OkHttpClient client = new OkHttpClient();
        public final City_Messages_List_Activity activity = City_Messages_List_Activity.this;

        /**
         * Sends user_id, message_id and vip_status to delete_message.php using the deleter's
         * client, and hands the deleter to CityMessagesCallback.
         */
        public static void deleteMessage(MessageDeleter deleter) {
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            City_Messages_List_Activity activity = deleter.outer();
            bodyBuilder.addFormDataPart("user_id", activity.getUserToken());
            bodyBuilder.addFormDataPart("message_id", activity.selectedMessageId);
            bodyBuilder.addFormDataPart("vip_status", String.valueOf(activity.vipStatus));
            MultipartBody body = bodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.baseUrl, "cities/messages/delete_message.php", requestBuilder);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient client = deleter.client;
            client.newCall(request).enqueue(new CityMessagesCallback(deleter));
        }



        private City_Messages_List_Activity outer() {
            return City_Messages_List_Activity.this;
        }
    }

    /**
     * Backed directly by cachedMessages, so changes to that list show once the adapter is
     * notified.
     */
    public final class MessagesAdapter extends ArrayAdapter<Message2> {
        public final City_Messages_List_Activity activity = City_Messages_List_Activity.this;


        public MessagesAdapter(Context context) {
            // Passes the shared static list in, so every adapter instance reads from and writes to
            // the same list.
            super(context, R.layout.message_city_item, cachedMessages);
        }

        @Override
        @SuppressLint({"InflateParams", "ViewHolder"})
        public View getView(int position, View convertView, ViewGroup parent) {
            final Message2 message = getItem(position);
            // A new row is inflated on every call and convertView is never reused, so each row
            // starts from the layout defaults that the branches below leave in place.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.message_city_item, null);
            TextView messageAuthorTextView = view.findViewById(R.id.message_city_author_text_view);
            TextView messageTitleTextView = view.findViewById(R.id.message_city_title_text_view);
            TextView messageBodyTextView = view.findViewById(R.id.message_city_body_text_view);
            Button messageMenuButton = view.findViewById(R.id.message_menu_button);
            ImageView messageAuthorImageView = view.findViewById(R.id.message_city_author_image_view);
            ImageView messageAuthorIsVipImageView = view.findViewById(R.id.message_city_vip_author_image_view);
            ImageView messageHasImageImageView = view.findViewById(R.id.message_city_have_image_view);
            ImageView messageLikeImageView = view.findViewById(R.id.message_city_like_image_view);
            ImageView messageShowRepliesImageView = view.findViewById(R.id.message_city_show_replies_image_view);
            ImageView messageShowProgressImageView = view.findViewById(R.id.message_city_show_progress_image_view);
            TextView messageLikesCountTextView = view.findViewById(R.id.message_city_likes_count_text_view);
            TextView messagerRepliesCountTextView = view.findViewById(R.id.message_city_replies_count_text_view);
            TextView messageShowProgressTextView = view.findViewById(R.id.message_city_show_progress_text_view);

            // Rows by blocked authors keep their place but show the deleted text and hide the
            // replies, like and views icons.
            String authorIdToCheck = String.valueOf(message.authorId);
            if (!isUserBlocked(City_Messages_List_Activity.this, authorIdToCheck)) {
                messageAuthorTextView.setText(message.authorName);
                messageTitleTextView.setText(message.title);
                messageBodyTextView.setText(message.body);
                // Zero counts are left unset, so the layout's default text shows in their place.
                if (message.repliesCount != 0)  {
                    messagerRepliesCountTextView.setText(String.valueOf(message.repliesCount));
                }
                if (message.viewsCount != 0) {
                    messageShowProgressTextView.setText(String.valueOf(message.viewsCount));
                }
                if (message.likesCount != 0) {
                    messageLikesCountTextView.setText(String.valueOf(message.likesCount));
                    // The liked check runs only when likesCount is non-zero, so a liked message
                    // with no likes keeps the default icon; messageId must parse as an int.
                    int msgId = Integer.parseInt(message.messageId);
                    if (likedMessageIds != null) {
                        for (int id : likedMessageIds) {
                            if (id == msgId) {
                                messageLikeImageView.setImageResource(R.drawable.baseline_favorite_24);
                                messageLikesCountTextView.setTextColor(getResources().getColor(R.color.red));
                                break;
                            }
                        }
                    }
                }
                // An empty avatarId leaves the layout's default image in place.
                if (!message.avatarId.equals("")) {
                    if (!message.title.equals(getResources().getString(R.string.anonim))) {
                        // avatarId must have at least three characters: "abc123" loads baseUrl +
                        // images/users/avatars/small/abc/abc123.jpg.
                        String prefix = message.avatarId.substring(0, 3);
                        RequestCreator request = Picasso.get()
                                .load(new StringBuilder().append(baseUrl).append("images/users/avatars/small/").append(prefix).append("/").append(message.avatarId).append(".jpg").toString());
                        request.transform(new AvatarTransformation());
                        request.into(messageAuthorImageView, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                // On load failure the letter avatar is drawn from the message
                                // title, not from authorName.
                                Bitmap bitmap = createAvatarBitmap(City_Messages_List_Activity.this, message.authorId, message.title);
                                messageAuthorImageView.setImageBitmap(bitmap);
                            }
                        });
                    } else {
                        // When the title equals the anonymous label, no download is tried and the
                        // letter avatar uses that label.
                        String defaultName = getResources().getString(R.string.anonim);
                        Bitmap bitmap = createAvatarBitmap(City_Messages_List_Activity.this, message.authorId, defaultName);
                        messageAuthorImageView.setImageBitmap(bitmap);
                    }
                }
                // Only the string "1" marks a VIP author; any other value gets the second icon.
                if (message.isVipAuthor.equals("1")) {
                    messageAuthorIsVipImageView.setImageResource(R.drawable.ic_vip_1);
                } else {
                    messageAuthorIsVipImageView.setImageResource(R.drawable.ic_vip_2);
                }
                // The thumbnail URL is imageBaseUrl + images/messages/small/ + messageId + .jpg,
                // for example .../images/messages/small/42.jpg; load errors are ignored and the
                // view stays as it is.
                if (message.hasImage != 0) {
                    messageHasImageImageView.setVisibility(View.VISIBLE);
                    RequestCreator request = Picasso.get()
                            .load(new StringBuilder().append(message.imageBaseUrl).append("images/messages/small/").append(message.messageId).append(".jpg").toString());
                    com.squareup.picasso.Callback callback = new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                        }

                    };
                    request.into(messageHasImageImageView, callback);
                }
            } else {
                messageTitleTextView.setText(getResources().getString(R.string.message_deleted_text));
                messageShowRepliesImageView.setVisibility(View.GONE);
                messageLikeImageView.setVisibility(View.GONE);
                messageShowProgressImageView.setVisibility(View.GONE);
            }

            // Listeners are attached to rows by blocked authors too, so even hidden icons keep
            // their handlers.
            messageHasImageImageView.setOnClickListener(new MessageImageClickListener(this, message));
            messageAuthorImageView.setOnClickListener(new MultiActionClickListener2(this, 1, message));
            messageTitleTextView.setOnClickListener(new MessageActionClickListener(this, 0, message));
            messageMenuButton.setOnClickListener(new MessageMenuClickListener(this, 0, message));
            messageLikeImageView.setOnClickListener(new CityMessageLikeListener(this, message, messageLikeImageView, messageLikesCountTextView));
            messageShowRepliesImageView.setOnClickListener(new OpenCommentsClickListener(this, message));
            messageBodyTextView.setOnClickListener(new OpenCommentsFromMessagesListener(this, message));
            messageShowProgressImageView.setOnClickListener(new ShowProgressClickListener(this, message));

            return view;
        }

    }

    /**
     * Holds only an OkHttpClient and a reference to the owning activity.
     */
    public final class RequestHolder {

        public final OkHttpClient client = new OkHttpClient();
        public final City_Messages_List_Activity activity = City_Messages_List_Activity.this;

    }

}
