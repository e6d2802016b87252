/*
 * Shows a scrolling feed of posts, each with text, counts, an avatar, an image grid and optionally
 * one video, under a sticky banner ad. onCreate reads the intent extras, picks serverUrl from the
 * server number, sets up the banner, the list and the click sound, and sends the first
 * FeedLoader.loadFeed request, whose reply goes to FeedPostsLoadCallback. PostAdapter binds rows
 * from the static items list and asks for the next page from onBindViewHolder once enough rows
 * have been bound. Each row gets its own ExoPlayer, which is kept in createdPlayers and released
 * in onDestroy. The lifecycle methods pause, resume and stop the player in the playerView field,
 * the row last found next to an attached row. Static helpers take the activity as an argument to
 * build image URLs, send like and unlike requests and open the comments, group and content
 * screens.
 */
package tat.example.ildar.seer.feed;

import actions.ReloadClickListener;

import app.click.ActionClickListener;
import app.click.AdActionClickListener;
import app.click.BannerAdClickListener;
import app.click.BlockClickListener;
import app.click.CommentUpdateListener;
import app.click.ContentToggleClickListener;
import app.click.FeedListClickListener;
import app.click.FeedPostActionAltClickListener;
import app.click.FeedPostActionClickListener;
import app.click.FeedPostOptionClickListener;
import app.click.GroupCommentsTermsClickListener;
import app.click.GroupDialogActionClickListener;
import app.click.GroupDialogClickListener;
import app.click.GroupHashTagClickListener;
import app.click.GroupMessageClickListener;
import app.click.ItemActionClickListener;
import app.click.LikeClickListener;
import app.click.MenuClickListener;
import app.click.MessageUpdateListener;
import app.click.OptionsClickListener;
import app.click.PostLinkClickListener;
import app.click.PostOption1ClickListener;
import app.click.PostOption2ClickListener;
import app.click.PostOption3ClickListener;
import app.click.PostVoteAltClickListener;
import app.click.PostVoteBClickListener;
import app.click.PostVoteClickListener;
import app.click.PrintingCallback;
import app.click.ProfileTermsClickListener;
import app.click.ReportClickListener;
import app.click.SoundLoadListener;
import app.click.VolumeClickListener;

import app.component.SdkInitListener;

import imaging.AvatarLoadCallback;

import app.listeners2.BackgroundTask;
import app.listeners2.DispatchClick;
import app.listeners2.DispatchClickAlt;
import app.listeners2.LikeDispatchClick;

import app.share.ShareUtils;

import app.listeners.FeedLoadTask;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.LoggingHttpCallback;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Open_Content_Activity;
import androidx.appcompat.app.AppCompatActivity;
import app.transform.AvatarTransformation;
import app.transform.BlurTransformation;
import app.transform.ThumbnailTransformation;
import tat.example.ildar.seer.cities.EmptyImageCallback;

/**
 * Fields are public and items is static, so the post list is shared by every instance of this
 * activity until onDestroy clears it.
 */
public class Feed_Posts_List_Activity extends AppCompatActivity {

    /**
     * PostAdapter is given this same list object, not a copy, so rows show whatever the list holds
     * when they are bound.
     */
    public static final ArrayList<Post> items = new ArrayList<>();

    public PostAdapter adapter;

    /**
     * Its fling listener writes fastFling, the scroll listener added while binding writes
     * scrollingUp, and onViewAttachedToWindow searches it for the row next to an attached one.
     */
    public RecyclerView feedList;

    /**
     * Player view of the row next to the most recently attached row, set in
     * onViewAttachedToWindow. onPause, onResume, onDestroy and onBackPressed act on its player,
     * and it stays null until the first lookup there succeeds.
     */
    public StyledPlayerView playerView;

    /**
     * Id of the post last passed to toggleLike, sent as message_id in that request.
     */
    public String messageId;

    /**
     * Set by openGroupMessages. onResume clears it and calls loadBlockedUsers, so the block list
     * is read again once after coming back from the group screen.
     */
    public boolean needsReload;

    /**
     * Set true by FeedLoader.loadFeed. While it is true, onBindViewHolder starts no further page
     * request, which keeps fast scrolling from queuing duplicate loads.
     */
    public boolean loading;

    /**
     * 1 or 2 from the intent, default 1. It selects serverUrl in onCreate and is passed on as the
     * server extra to the group and comments screens.
     */
    public int server;

    /**
     * Id returned by SoundPool.load in onCreate and played by playClickSound.
     */
    public int clickSoundId;

    public Toast toast;

    public SoundPool soundPool;

    public ProgressBar loadingBar;

    /**
     * Player of the video that started on its own during binding. onPause pauses it as well as
     * playerView's player, because the two can belong to different rows.
     */
    public ExoPlayer activePlayer;

    /**
     * Every ExoPlayer built in onCreateViewHolder, so onDestroy can release all of them, including
     * players of rows that never played.
     */
    private final List<ExoPlayer> createdPlayers = new ArrayList<>();

    public String repostId;

    /**
     * Becomes true the first time a row prepares a video. After that no later bind starts
     * playback, so binding starts at most one video.
     */
    public boolean videoStarted;

    /**
     * Built in code in onCreate, added to the bannerlinear layout, sized from the screen width and
     * loaded with adRequest.
     */
    public BannerAdView bannerAd;

    public AdRequest adRequest;

    /**
     * Turned on by enableVideo once any video post is bound. Until then the lifecycle methods
     * leave the players alone.
     */
    public boolean hasVideo;

    /**
     * Set by the fling listener when vertical velocity is above 10000 and cleared on any slower
     * fling. onViewAttachedToWindow starts no neighbouring video while it is true.
     */
    public boolean fastFling;

    /**
     * Starts true. onViewAttachedToWindow applies it to each attached row as volume 1 or 0 and
     * picks the matching speaker icon.
     */
    public boolean volumeOn;

    /**
     * Source of the blockuserid and mesidlike string sets. loadBlockedUsers and loadLikedMessages
     * need it assigned before they run.
     */
    public SharedPreferences prefs;

    /**
     * 0 until the first paged load started from onBindViewHolder, 1 after it, and 2 after every
     * later one.
     */
    public int adMode;

    /**
     * Gate for playClickSound: while false, no click sound is played.
     */
    public boolean soundEnabled;

    public int counter;

    /**
     * Base address that request, avatar and feed paths are appended to. It stays null when server
     * is neither 1 nor 2.
     */
    public String serverUrl;

    /**
     * Copied into savedPosition at the start of each loadFeed. onBindViewHolder only pages once it
     * is above 59.
     */
    public int totalCount;

    /**
     * Snapshot of totalCount taken when each feed request starts.
     */
    public int savedPosition;

    /**
     * Highest adapter position bound so far. onBindViewHolder only raises it, so scrolling back to
     * earlier rows does not start a load.
     */
    public int lastVisiblePosition;

    /**
     * 31 from the constructor: a page load becomes possible once a row past position 31 is bound.
     */
    public int loadThreshold;

    public String description;

    /**
     * Coordinates from the lat and lon extras, sent as user_lat and user_lon with every feed
     * request.
     */
    public String userLat;

    public String userLon;

    /**
     * Filled by loadBlockedUsers, one entry per string in the blockuserid set.
     */
    public long[] blockedUserIds;

    public int[] shownIds;

    /**
     * Filled by loadLikedMessages. onBindViewHolder scans it to mark posts already liked, and
     * treats null as no likes.
     */
    public int[] likedMessageIds;

    public long[] reservedIds;

    public int pageOffset;

    /**
     * Set by the scroll listener: true after a positive vertical delta, false after a negative
     * one, unchanged on zero. It decides whether onViewAttachedToWindow looks one row back or one
     * row ahead.
     */
    public boolean scrollingUp;

    /**
     * Registered in onCreate with CommentUpdateListener. openComments launches through it so the
     * comments screen's result reaches that listener.
     */
    public ActivityResultLauncher<Intent> commentsLauncher;

    /**
     * Defaults before onCreate runs: adMode 0, volume on, and a load threshold of 31 bound rows.
     */
    public Feed_Posts_List_Activity(){
        new Bundle();
        adMode = 0;
        new ArrayList<>();
        volumeOn = true;
        loadThreshold = 31;
    }
    /**
     * Order matters here. serverUrl, userLat, userLon and repostId must be set before
     * FeedLoader.loadFeed reads them, and both result launchers are registered during onCreate
     * because the activity result API rejects registration once the activity has started.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_posts_list2);
        getWindow().addFlags(128);
        loadingBar=(ProgressBar)findViewById(R.id.loadingSpinner);
        loadingBar.setVisibility(View.VISIBLE);

        Button btnRepeat = (Button) findViewById(R.id.btn_repeat);
        Thread start = new Thread(new FeedLoadTask(1, this));
        start.start();

        Intent intent = getIntent();
        // A missing server extra means 1. Any value other than 1 or 2 leaves serverUrl null, and
        // every later request and image URL starts with that null.
        server = intent.getIntExtra("server", 1);
        userLat = intent.getStringExtra("lat");
        userLon = intent.getStringExtra("lon");
        repostId = intent.getStringExtra("repostid");
        // A missing repostid becomes an empty string, so loadFeed always has a value for its
        // repost_id part. lat and lon get no such default.
        if(repostId == null){repostId="";}
        String serverAddress_ru = getResources().getString(2131886613);
        String serverAddress_en = getResources().getString(2131886817);
        String yandexInterstitialId = getResources().getString(2131886451);
        String yandexRewardedId = getResources().getString(2131886452);

        if (server==1){ serverUrl = serverAddress_ru;}
        else if(server==2){serverUrl=serverAddress_en;}

        MobileAds.initialize(this, new SdkInitListener(4));
        String lang = Locale.getDefault().toString();
        lang.equals("ru_RU");
        MobileAds.initialize(this, new SdkInitListener(5));
        // One request object, built here and reused for the banner load below.
        adRequest = new AdRequest.Builder().build();

        int margins = 11;

        // 11 dp to pixels, rounded by adding 0.5 before the cast: at density 2.75 this is 30.25 +
        // 0.5 = 30.75, giving 30 px above and below the banner.
        int mar = (int) (margins * getResources().getDisplayMetrics().density + 0.5f);
        RelativeLayout.LayoutParams rLayoutParams;
        LinearLayout layoutb = (LinearLayout)findViewById(R.id.bannerlinear);
        layoutb.setGravity(1);
        rLayoutParams = (RelativeLayout.LayoutParams)layoutb.getLayoutParams();

        // The margins change the existing layout params object, which is set back on the layout
        // after the banner view is added.
        rLayoutParams.setMargins(0,mar,0,mar);

        bannerAd = new BannerAdView(this);
        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        layoutb.addView(bannerAd);
        layoutb.setLayoutParams(rLayoutParams);

        // The width in physical pixels of the default display is passed to stickySize as the
        // banner width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        bannerAd.setAdSize(BannerAdSize.stickySize(this, width));
        bannerAd.loadAd(adRequest);
        bannerAd.setBannerAdEventListener(new BannerAdClickListener(this));
        btnRepeat.setOnClickListener(new ReloadClickListener(this, 1));
        feedList = (RecyclerView) findViewById(R.id.lvProducts);
        // The adapter wraps the static items list itself, so it sees posts left over from another
        // instance unless onDestroy cleared them.
        adapter = new PostAdapter(this, items);

        feedList.setNestedScrollingEnabled(false);
        feedList.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public final boolean onFling(int velocityX, int velocityY) {
                // Only a positive velocity above 10000 counts as fast. A negative velocity of any
                // size, and any slower fling, clears the flag.
                if (velocityY > 10000) {
                    fastFling = true;
                }else{fastFling=false;}
                // Cap the fling speed
                if (Math.abs(velocityY) > 5000) {
                    // Calling fling again with the capped value sends it back through this
                    // listener. 5000 is not above 5000, so the nested call returns false and
                    // RecyclerView runs its normal fling at that speed. Example: -7200 becomes
                    // -5000 and 8300 becomes 5000.
                    velocityY = (int) Math.signum(velocityY) * 5000;
                    feedList.fling(velocityX, velocityY);
                    return true;
                }
                // Flings of 5000 or less in either direction are left to RecyclerView unchanged.
                return false;
            }
        });
        // First page request. It reads serverUrl, userLat, userLon and repostId, so it must stay
        // after the intent is read.
        FeedLoader.loadFeed(new FeedLoader());
        soundPool = new SoundPool.Builder().build();
        // The load-complete listener is attached before load is called, so it is in place whenever
        // loading finishes.
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        clickSoundId = soundPool.load(this, 2131820547, 1);
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MessageUpdateListener(this));
        // The returned launcher is kept because openComments needs it later. Registering it
        // anywhere but creation would fail once the activity has started.
        commentsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new CommentUpdateListener(this));
    }

    @Override
    public final void onPause(){
        super.onPause();
        // Nothing is touched until a video post has been bound. Both players are paused because
        // activePlayer and playerView may belong to different rows.
        if(hasVideo){
            try {
                if (activePlayer != null) {
                activePlayer.pause();
                }
                if (playerView != null && playerView.getPlayer() != null) {
                    playerView.getPlayer().pause();
                }
            }catch(NullPointerException e){}
        }
    }

    @Override
    public final void onResume(){
        super.onResume();
        com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(this);
        // Only playerView's player is resumed, not activePlayer, and setPlayWhenReady is skipped
        // when it is already playing.
        if(hasVideo){
            try{
                if (playerView != null && playerView.getPlayer() != null){
                    if(!playerView.getPlayer().isPlaying()){
                        playerView.getPlayer().setPlayWhenReady(true);
                    }}}catch(NullPointerException e){}}
        // The flag is cleared before the reload, so the next resume does not read the block list
        // again unless another group screen is opened.
        if(needsReload){
            needsReload = false;
            loadBlockedUsers();
        }
  }

    @Override
    public final void onDestroy(){
        super.onDestroy();
        // Clearing the static list here stops the next instance of this screen from starting with
        // old posts.
        if(items!=null){
            items.clear();
            feedList.setAdapter(adapter);
        }  feedList.setAdapter(adapter);
        // The peeked player is stopped and rewound before the release loop below. The release
        // covers every row's player, activePlayer included, since all of them came from
        // onCreateViewHolder.
        if(hasVideo){
            try{
                if (playerView != null && playerView.getPlayer() != null){
                    playerView.getPlayer().setPlayWhenReady(false);
                    playerView.getPlayer().stop();
                    playerView.getPlayer().seekTo(0L);
                }}catch(NullPointerException e){}}
        for (ExoPlayer player : createdPlayers) {
            player.release();
        }
        // Emptying the list after release keeps released players from being reached through it.
        createdPlayers.clear();
    }

    @Override
    public final void onBackPressed() {
        // Plays the click first, then stops and rewinds playerView's player before finishing.
        // Other rows' players are left for onDestroy's release loop.
        playClickSound();
        if(hasVideo){
            try{
                if (playerView != null && playerView.getPlayer() != null){
                    playerView.getPlayer().setPlayWhenReady(false);
                    playerView.getPlayer().stop();
                    playerView.getPlayer().seekTo(0L);
                }}catch(NullPointerException e){}}
        finish();
    }

    /**
     * Rebuilds blockedUserIds from the blockuserid string set, parsing each entry as a long. A
     * non-numeric entry throws NumberFormatException and stops the rebuild. If the key is absent,
     * the old array stays and BackgroundTask is not posted.
     */
    public final void loadBlockedUsers(){
        if (prefs.contains("blockuserid")) {
            Set<String> set_bd = prefs.getStringSet("blockuserid", new HashSet<String>());
            // The array is sized to the set, and its order follows the set's iteration order,
            // which is unspecified for a set read from preferences.
            blockedUserIds = new long[set_bd.size()];
            int i = 0;
            for (String s : set_bd) {
                blockedUserIds[i] = Long.parseLong(s);
                i++;
            }
            // BackgroundTask is posted only after the whole array is filled, so it never sees a
            // partly built array.
            runOnUiThread(new BackgroundTask(1, this));
        }
    }

    /**
     * Same pattern for liked posts: the mesidlike set becomes likedMessageIds as ints. An absent
     * key leaves the array as it was, which is null at first, and onBindViewHolder checks for
     * that.
     */
    public final void loadLikedMessages(){
        if(prefs.contains("mesidlike")) {
            Set<String> setLike = prefs.getStringSet("mesidlike", new HashSet<String>());
            likedMessageIds = new int[setLike.size()];
            int i2 = 0;
            for (String s : setLike) {
                // Integer.parseInt throws for a non-numeric entry or one outside the int range,
                // ending the rebuild part way.
                likedMessageIds[i2] = Integer.parseInt(s);
                i2++;
            }
        }
    }

        /**
         * Plays clickSoundId at volume 0.12 on both channels, priority 1, no loop and normal rate.
         * It does nothing while soundEnabled is false.
         */
        public final void playClickSound() {
        if (soundEnabled) soundPool.play(clickSoundId, 0.12f, 0.12f, 1, 0, 1);
    }

    /**
     * Holds the activity weakly so a pending request does not keep a destroyed activity in memory.
     */
    public static final class MessageTextTask extends AsyncTask<String, String, String> {

        public final WeakReference<Feed_Posts_List_Activity> activityRef;

        public MessageTextTask(Feed_Posts_List_Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Posts strings[0] as message_id to view_message.php with a blocking call on the task's
         * worker thread and returns the response text. When the activity is gone or finishing, no
         * request is made and the result is an empty string.
         */
        @Override
        public final String doInBackground(String... strings) {
            String messageText = "";
            Feed_Posts_List_Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                OkHttpClient client = new OkHttpClient();
                RequestBody formBody3 = new FormBody.Builder()
                        .add("message_id", strings[0]).build();
                Request request3 = new Request.Builder()
                        .url(activity.serverUrl + "groups/messages/view_message.php")
                        .post(formBody3).build();

                try {
                    Response response3 = client.newCall(request3).execute();
                    // A non-success status is turned into an IOException, so it lands in the same
                    // catch as a network failure and the result stays empty.
                    if (!response3.isSuccessful()) throw new IOException("Unexpected code " + response3);

                    // A reply with no body also gives an empty string.
                    messageText = response3.body() != null ? response3.body().string() : "";
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return messageText;
        }
    }

    /**
     * Each instance carries its own OkHttpClient. loadFeed is given a fresh FeedLoader per
     * request, and the callback receives that same instance.
     */
    public final class FeedLoader {
        public final Feed_Posts_List_Activity activity = Feed_Posts_List_Activity.this;
        public final OkHttpClient client = new OkHttpClient();

        /**
         * Saves totalCount in savedPosition and raises loading before the request is queued, so a
         * bind that happens while it is in flight does not start another one. The body is
         * multipart form data with the user token, coordinates, repost id and language. OkHttp
         * does not accept null form values, so a missing lat or lon extra makes building the body
         * throw. The call is asynchronous and its reply goes to FeedPostsLoadCallback.
         */
        public static void loadFeed(FeedLoader feedLoader) {
            Feed_Posts_List_Activity activity = feedLoader.getActivity();
            activity.savedPosition = activity.totalCount;
            activity.loading = true;
            String userToken = getUserId(activity);
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", userToken)
                    .addFormDataPart("user_lat", activity.userLat)
                    .addFormDataPart("user_lon", activity.userLon)
                    .addFormDataPart("repost_id", activity.repostId)
                    .addFormDataPart("user_lang", Locale.getDefault().getLanguage().equals("") ?
                            Locale.getDefault().getISO3Language() : Locale.getDefault().getLanguage())
                    .build();

            Request request = new Request.Builder()
                    .url(activity.serverUrl + "feed/load_feed.php")
                    .post(requestBody).build();

            feedLoader.client.newCall(request).enqueue(new FeedPostsLoadCallback(feedLoader));
        }

        private Feed_Posts_List_Activity getActivity() {
            return Feed_Posts_List_Activity.this;
        }
    }

    public final class ClientHolder {
        public final Feed_Posts_List_Activity activity = Feed_Posts_List_Activity.this;
        public final OkHttpClient client = new OkHttpClient();
    }

    /**
     * The token comes from ShareUtils.buildTokenAlt and is sent as user_id by loadFeed and
     * toggleLike.
     */
    public static String getUserId(Feed_Posts_List_Activity activity) {
        return ShareUtils.buildTokenAlt(activity.getContentResolver());
    }

    /**
     * Maps type codes 1 to 17 to label strings. Any other code, including 0 and negatives, returns
     * an empty string, and for that value onBindViewHolder does not make the label view visible.
     */
    public static String getTypeLabel(Feed_Posts_List_Activity activity, int typeCode) {

        String msg = "";

        switch(typeCode){
            case 1: msg=activity.getResources().getString(R.string.message_type_sea); break;
            case 2: msg=activity.getResources().getString(R.string.message_type_helmets); break;
            case 3:msg=activity.getResources().getString(R.string.message_type_motors); break;
            case 4: msg=activity.getResources().getString(R.string.message_type_cars); break;
            case 5: msg=activity.getResources().getString(R.string.message_type_football); break;
            case 6: msg=activity.getResources().getString(R.string.message_type_fractures); break;
            case 7: msg=activity.getResources().getString(R.string.message_type_skis); break;
            case 8: msg=activity.getResources().getString(R.string.message_type_gaming); break;
            case 9: msg=activity.getResources().getString(R.string.message_type_hunt); break;
            case 10: msg=activity.getResources().getString(R.string.message_type_art); break;
            case 11: msg=activity.getResources().getString(R.string.message_type_shop); break;
            case 12: msg=activity.getResources().getString(R.string.message_type_radio); break;
            case 13: msg=activity.getResources().getString(R.string.message_type_cat); break;
            case 14: msg=activity.getResources().getString(R.string.message_type_wood); break;
            case 15: msg=activity.getResources().getString(R.string.message_type_asian); break;
            case 16: msg=activity.getResources().getString(R.string.message_type_flash); break;
            case 17: msg=activity.getResources().getString(R.string.message_type_java); break;
        }
        return msg;
    }

    /**
     * Avatars go through AvatarTransformation before display. AvatarLoadCallback gets the view and
     * the user, so it can act when loading ends.
     */
    public static void loadAvatar(Feed_Posts_List_Activity activity, ImageView imageView, String avatarUrl, String userId, String userName) {
        // The avatar callback gets the user id and name as well as the view, not just the view.
        RequestCreator request = Picasso.get().load(avatarUrl);
        request.transform(new AvatarTransformation());
        request.into(imageView, new AvatarLoadCallback(imageView, userId, userName));
    }

    /**
     * The layoutType argument here is the image's slot number within the post, not the post's
     * layout. The URL is videoUrl + images/groups/messages/small/ + the first three characters of
     * messageId + / + messageId + _ + slot + .jpg. For messageId 4821907 and slot 3 that gives
     * .../small/482/4821907_3.jpg. messageId needs at least three characters, or substring throws.
     */
    public static void loadMessageImage(Feed_Posts_List_Activity activity, ImageView mediaView,
                                        ImageView thumbView, String videoUrl, String messageId, int layoutType,
                                        String mediaServer, String blurStatus) {
        mediaView.setVisibility(View.VISIBLE);
        // contains is a substring test on the digit: with blurStatus "13", slots 1 and 3 show
        // their thumb view and slot 2 does not.
        if (blurStatus.contains(String.valueOf(layoutType))) {
            thumbView.setVisibility(View.VISIBLE);
        }
        String image = "_" + layoutType;
        String folderName = messageId.substring(0, 3);

        // Slots listed in mediaServer are also blurred. The same path is used, with ThumbnailTransformation
        // and then BlurTransformation.
        if(mediaServer.contains(String.valueOf(layoutType))){
            RequestCreator request = Picasso.get().load(videoUrl + "images/groups/messages/small/" + folderName + "/" + messageId + image + ".jpg");
            request.transform(new ThumbnailTransformation());
            request.transform(new BlurTransformation(activity));
            // Width 0 with height 500 lets Picasso scale the image to 500 px high and keep its
            // aspect ratio.
            request.resize(0, 500);
            request.into(mediaView, null);
        }else{
            RequestCreator request = Picasso.get().load(videoUrl + "images/groups/messages/small/" + folderName + "/" + messageId + image + ".jpg");
            request.transform(new ThumbnailTransformation());
            request.resize(0, 500);
            // Only this branch reports loading to a callback. The blurred branch passes null.
            request.into(mediaView, new EmptyImageCallback());
        }
    }

    /**
     * Marks that a video post has been bound, which lets the lifecycle methods touch the players.
     */
    public static void enableVideo(Feed_Posts_List_Activity activity) {
        activity.hasVideo = true;
    }

    public static boolean isVideoStarted(Feed_Posts_List_Activity activity) {
        return activity.videoStarted;
    }

    /**
     * One-way: no method in this class sets it back to false.
     */
    public static void setVideoStarted(Feed_Posts_List_Activity activity) {
        activity.videoStarted = true;
    }

    /**
     * onBindViewHolder calls this only for the video it starts, which is what onPause later
     * pauses.
     */
    public static void setActivePlayer(Feed_Posts_List_Activity activity, ExoPlayer player) {
        activity.activePlayer = player;
    }

    /**
     * Launches through commentsLauncher rather than startActivity so CommentUpdateListener
     * receives the result. adminid is sent as an explicit null String.
     */
    public static void openComments(Feed_Posts_List_Activity activity, String messageId) {
        activity.playClickSound();
        Intent intent = new Intent(activity, Group_Comments_List_Activity.class);
        intent.putExtra("server", activity.server);
        intent.putExtra("messageid", messageId);
        intent.putExtra("adminid", (String) null);
        activity.commentsLauncher.launch(intent);
    }

    /**
     * likeAction 1 sends a like and any other value, such as 0 or 2, sends an unlike, each to its
     * own endpoint with the same two form fields. The request is queued and the method returns at
     * once, without changing counts or icons. The post id is also stored in the activity's
     * messageId field.
     */
    public static void toggleLike(Feed_Posts_List_Activity activity, int likeAction, String messageId) {
        activity.messageId = messageId;
        String userToken = getUserId(activity);

        if (likeAction == 1) {
            OkHttpClient client = new OkHttpClient();
            RequestBody formBody3 = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", userToken)
                    .addFormDataPart("message_id", activity.messageId).build();

            Request request3 = new Request.Builder()
                    .url(activity.serverUrl + "groups/messages/like_message.php")
                    .post(formBody3).build();

            client.newCall(request3).enqueue(new LoggingHttpCallback());

        } else {
            OkHttpClient client = new OkHttpClient();
            RequestBody formBody3 = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("user_id", userToken)
                    .addFormDataPart("message_id", activity.messageId).build();

            Request request3 = new Request.Builder()
                    .url(activity.serverUrl + "groups/messages/unlike_message.php")
                    .post(formBody3).build();

            // Unlike and like replies are both left unread.
            client.newCall(request3).enqueue(new PrintingCallback());
        }
    }

    /**
     * needsReload is set before leaving, so onResume reads the block list again when the user
     * returns.
     */
    public static void openGroupMessages(Feed_Posts_List_Activity activity, String groupId) {
        activity.playClickSound();
        activity.needsReload = true;
        Intent intent = new Intent(activity, Group_Messages_List_Activity.class);
        intent.putExtra("groupid", groupId);
        intent.putExtra("server", activity.server);
        activity.startActivity(intent);
    }

    /**
     * The layoutType argument travels under the key blurstatus and orientation under videostatus,
     * and the receiving screen reads them by those keys. position and mediaCount go as nowpos and
     * allcount.
     */
    public static void openMessageContent(Feed_Posts_List_Activity activity, String messageId,
            int position, int mediaCount, String layoutType, String mediaServer, String orientation) {
        activity.playClickSound();
        Intent intent = new Intent(activity, Group_Open_Content_Activity.class);
        intent.putExtra("messageid", messageId);
        intent.putExtra("nowpos", position);
        intent.putExtra("allcount", mediaCount);
        intent.putExtra("blurstatus", layoutType);
        intent.putExtra("videostatus", orientation);
        intent.putExtra("mediaserver", mediaServer);
        activity.startActivity(intent);
    }

    public static int getLoadThreshold(Feed_Posts_List_Activity activity) {
        return activity.loadThreshold;
    }

    public static boolean isLoading(Feed_Posts_List_Activity activity) {
        return activity.loading;
    }

    public static int getAdMode(Feed_Posts_List_Activity activity) {
        return activity.adMode;
    }

    /**
     * onBindViewHolder calls this only with a position larger than the current one.
     */
    public static void setLastVisiblePosition(Feed_Posts_List_Activity activity, int position) {
        activity.lastVisiblePosition = position;
    }

    /**
     * Binds Post rows to a layout whose media grid has up to nine image slots plus one video
     * frame.
     */
    public final class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {
        public final Feed_Posts_List_Activity activity = Feed_Posts_List_Activity.this;

        /**
         * The static items list passed in from onCreate. getItemCount and binding read it
         * directly, so its size is the row count.
         */
        public final List<Post> posts;
        public final LayoutInflater inflater;


        public PostAdapter(Context context, ArrayList<Post> posts) {
            this.posts = posts;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Plain holder: onCreateViewHolder looks up and assigns every field after the constructor
         * returns, so the fields are null until that method finishes.
         */
        public final class PostViewHolder extends RecyclerView.ViewHolder {

            /**
             * Image rows that binding makes visible as the media count grows. Nothing here hides
             * them again.
             */
            public LinearLayout row1;
            public LinearLayout row2;
            public LinearLayout row3;
            public LinearLayout mediaRow2;
            public LinearLayout mediaRow3;
            public LinearLayout mediaRow4;
            /**
             * Containers around the image cells. Binding resizes them to match their cells or sets
             * them GONE, depending on layoutType.
             */
            public LinearLayout mediaBoxB;
            public LinearLayout mediaBoxC;
            public LinearLayout mediaBoxD;
            public LinearLayout mediaBoxE;
            public LinearLayout mediaBoxF;
            public LinearLayout mediaBoxG;
            public Button buttonLeft;
            public Button buttonRight;
            public RelativeLayout mediaFrame;
            public StyledPlayerView videoPlayerView;
            /**
             * Built in onCreateViewHolder for this row alone and registered in createdPlayers. It
             * is attached to videoPlayerView only when a video post is bound.
             */
            public ExoPlayer videoPlayer;
            public TextView titleText;
            public TextView bodyText;
            public TextView readMoreText;
            public TextView typeLabel;
            public ImageView avatar;
            public TextView authorText;
            public ImageView mainImage;
            public ImageView secondImage;
            /**
             * Overlays that loadMessageImage shows when the slot number appears in the post's
             * blurStatus. Each is paired with a fixed image view, e.g. thumbView2 with mainImage.
             */
            public ImageView thumbView2;
            public ImageView thumbView3;
            public ImageView thumbView4;
            public ImageView thumbView5;
            public ImageView thumbView6;
            public ImageView thumbView7;
            public ImageView thumbView8;
            public ImageView thumbView9;
            public ImageView thumbView10;
            public ImageView mediaView5;
            public ImageView mediaView4;
            public ImageView mediaView6;
            public ImageView mediaView7;
            public ImageView mediaView8;
            public ImageView mediaView9;
            public ImageView mediaView10;
            public TextView likeCount;
            public TextView commentCount;
            public TextView repostCount;
            public Button moreButton;
            public ImageView likeIcon;
            public ImageView actionIcon1;
            public ImageView actionIcon2;

            public PostViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * getItemViewType returns the position, so each position has its own view type and a
         * holder is only rebound for the position it was made for. The visibility and size changes
         * below therefore carry over only to later binds of that same position. Binding handles
         * paging first, then text, counts and the avatar, then the image grid and the video, and
         * last the click listeners.
         */
        @Override
        public final void onBindViewHolder(final PostViewHolder holder, int position) {

            // Paging: a load starts when the row is beyond any bound before, more than 59 posts
            // exist, the row is past loadThreshold, and no load is running. Example: totalCount
            // 60, binding position 32 after 31 raises lastVisiblePosition to 32, and 32 > 31
            // starts a load.
            if (holder.getAbsoluteAdapterPosition() > lastVisiblePosition) {
                setLastVisiblePosition(Feed_Posts_List_Activity.this, holder.getAbsoluteAdapterPosition());
                if (totalCount > 59 && lastVisiblePosition > getLoadThreshold(Feed_Posts_List_Activity.this) &&
                        !isLoading(Feed_Posts_List_Activity.this)) {
                    // adMode goes from 0 to 1 on the first paged load and to 2 on every later one.
                    if (getAdMode(Feed_Posts_List_Activity.this) == 0) {
                        adMode = 1;
                    } else {
                        adMode = 2;
                    }
                    FeedLoader.loadFeed(new FeedLoader());
                }
            }
            feedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrolled(RecyclerView rv,  int dx, int dy) {
                    super.onScrolled(rv, dx, dy);
                    if (dy > 0){
                        scrollingUp = true;
                    }else if (dy < 0){
                        scrollingUp = false;
                    }
                }
            });

            new MessageTextTask(Feed_Posts_List_Activity.this).execute(posts.get(position).messageId);
            if (position % 5 == 0 && position < 46) {
                ArrayList<Post> feedItems = items;
            }

            Button buttonLeftLocal = holder.buttonLeft;
            Button buttonRightLocal = holder.buttonRight;
            TextView titleTextView = holder.titleText;
            TextView authorTextView = holder.authorText;
            TextView bodyTextview = holder.bodyText;
            TextView readMoreTextView = holder.readMoreText;
            TextView typeLabelTextView = holder.typeLabel;
            Button moreButtonLocal = holder.moreButton;
            TextView likeCountTextview = holder.likeCount;
            TextView commentCountTextview = holder.commentCount;
            TextView repostCountTextview = holder.repostCount;

            ImageView mainImg = holder.mainImage;
            ImageView secondImg = holder.secondImage;
            ImageView mediaView4Local = holder.mediaView4;
            ImageView mediaView5Local = holder.mediaView5;
            StyledPlayerView videoPlayerViewLocal = holder.videoPlayerView;

            Post item = posts.get(position);
            // A hidden post only replaces the body with a fixed string resource and hides the
            // three action icons. Title, author, counts and media keep their inflated state.
            if (item.hiddenFlag == 1) {
                bodyTextview.setText(getResources().getString(2131886713));
                holder.actionIcon1.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.GONE);
                holder.actionIcon2.setVisibility(View.GONE);
            } else {
                titleTextView.setText(item.title);
                authorTextView.setText(item.userName);

                String typeLabel = getTypeLabel(Feed_Posts_List_Activity.this, item.typeCode);
                // An empty label, for codes outside 1 to 17, leaves the label view's visibility as
                // inflated.
                if (!typeLabel.equals("")) {
                    typeLabelTextView.setVisibility(View.VISIBLE);
                    typeLabelTextView.setText(typeLabel);
                }

                // Bodies over 100 characters show the first 100 plus ... at 18sp and show the
                // read-more view; a 150-character body shows characters 0 to 99. Bodies of 1 to
                // 100 characters show whole at 20sp, and an empty body leaves the view as
                // inflated.
                if (item.body.length() > 100) {
                    readMoreTextView.setVisibility(View.VISIBLE);
                    bodyTextview.setText(item.body.substring(0, 100) + "...");
                    bodyTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else if (item.body.length() != 0) {
                    bodyTextview.setText(item.body);
                    bodyTextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                }
                // The read-more listener is attached for every post, even when the body is short
                // and the view stays hidden.
                readMoreTextView.setOnClickListener(new ActionClickListener(this, 0, item));
                // Zero counts leave the count text as inflated rather than writing 0.
                if (item.commentCount != 0) {
                    commentCountTextview.setText(String.valueOf(item.commentCount));
                }
                if (item.repostCount != 0) {
                    repostCountTextview.setText(String.valueOf(item.repostCount));
                }
                // The liked check runs only for posts with a nonzero like count. It parses
                // messageId as an int, which throws NumberFormatException for a non-numeric id.
                if (item.likeCount != 0) {
                    likeCountTextview.setText(String.valueOf(item.likeCount));
                    int messageId = Integer.parseInt(item.messageId);
                    if (likedMessageIds != null) {
                        // Linear scan that stops at the first match. A match swaps the like icon
                        // and colours the count.
                        for (int i : likedMessageIds) {
                            if (i == messageId) {
                                holder.likeIcon.setImageResource(2131231025);
                                int color = Feed_Posts_List_Activity.this.getResources().getColor(2131099702);
                                holder.likeCount.setTextColor(color);
                                break;
                            }
                        }
                    }
                }

                // Avatars live at serverUrl + images/groups/avatars/small/ + userId + .jpg, so
                // user 57 gives .../avatars/small/57.jpg.
                String avatarUrl = serverUrl + "images/groups/avatars/small/" + item.userId + ".jpg";
                loadAvatar(Feed_Posts_List_Activity.this, holder.avatar, avatarUrl, item.userId, item.userName);

                // A media flag of 0 means the grid, frame and player of this row are left
                // untouched.
                if (item.getMediaFlag() != 0) {

                    LinearLayout mediaBoxB = holder.mediaBoxB;
                    LinearLayout mediaBoxC = holder.mediaBoxC;
                    LinearLayout mediaBoxD = holder.mediaBoxD;
                    LinearLayout mediaBoxE = holder.mediaBoxE;
                    LinearLayout mediaBoxF = holder.mediaBoxF;
                    LinearLayout mediaBoxG = holder.mediaBoxG;
                    // A post with a video takes the first media slot, so its images are shifted by one
                    if (item.blurStatus.contains("1")) {
                        // Sizes in dp become pixels through applyDimension and are truncated by
                        // the cast: at density 3, 384 dp is 1152 px and 191 dp is 573 px, and two
                        // 191 squares (382 dp) fit within one 384 square's width. Each video
                        // layoutType here is sized like the image-only type one lower; video type
                        // 4 gets the 384-plus-two-191 arrangement of image-only type 3.
                        if (item.getLayoutType() == 2) {
                            int mediaSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 384, getResources().getDisplayMetrics());
                            mainImg.getLayoutParams().height = mediaSize;
                            mainImg.getLayoutParams().width = mediaSize;
                            mainImg.requestLayout();
                            mediaBoxB.getLayoutParams().height = mediaSize;
                            mediaBoxB.getLayoutParams().width = mediaSize;
                            mediaBoxB.requestLayout();
                            mediaBoxC.setVisibility(View.GONE);
                            mediaBoxD.setVisibility(View.GONE);
                        } else if (item.getLayoutType() == 3) {
                            int mediaSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, getResources().getDisplayMetrics());
                            mainImg.getLayoutParams().height = mediaSize;
                            mainImg.getLayoutParams().width = mediaSize;
                            secondImg.getLayoutParams().height = mediaSize;
                            secondImg.getLayoutParams().width = mediaSize;
                            mainImg.requestLayout();
                            secondImg.requestLayout();
                            mediaBoxB.getLayoutParams().height = mediaSize;
                            mediaBoxB.getLayoutParams().width = mediaSize;
                            mediaBoxC.getLayoutParams().height = mediaSize;
                            mediaBoxC.getLayoutParams().width = mediaSize;
                            mediaBoxB.requestLayout();
                            mediaBoxC.requestLayout();
                            mediaBoxD.setVisibility(View.GONE);
                        } else if (item.getLayoutType() == 4) {
                            int mediaSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 384, getResources().getDisplayMetrics());
                            int smallMediaSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, getResources().getDisplayMetrics());
                            mainImg.getLayoutParams().height = mediaSize;
                            mainImg.getLayoutParams().width = mediaSize;
                            mainImg.requestLayout();
                            mediaView4Local.getLayoutParams().height = smallMediaSize;
                            mediaView4Local.getLayoutParams().width = smallMediaSize;
                            mediaView4Local.requestLayout();
                            mediaView5Local.getLayoutParams().height = smallMediaSize;
                            mediaView5Local.getLayoutParams().width = smallMediaSize;
                            mediaView5Local.requestLayout();
                            mediaBoxB.getLayoutParams().height = mediaSize;
                            mediaBoxB.getLayoutParams().width = mediaSize;
                            mediaBoxB.requestLayout();
                            mediaBoxE.getLayoutParams().height = smallMediaSize;
                            mediaBoxE.getLayoutParams().width = smallMediaSize;
                            mediaBoxE.requestLayout();
                            mediaBoxF.getLayoutParams().height = smallMediaSize;
                            mediaBoxF.getLayoutParams().width = smallMediaSize;
                            mediaBoxF.requestLayout();
                            mediaBoxC.setVisibility(View.GONE);
                            mediaBoxD.setVisibility(View.GONE);
                            mediaBoxG.setVisibility(View.GONE);
                        } else if (item.getLayoutType() == 5) {
                            int mediaSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, getResources().getDisplayMetrics());
                            mainImg.getLayoutParams().height = mediaSize;
                            mainImg.getLayoutParams().width = mediaSize;
                            mainImg.requestLayout();
                            secondImg.getLayoutParams().height = mediaSize;
                            secondImg.getLayoutParams().width = mediaSize;
                            secondImg.requestLayout();
                            mediaView4Local.getLayoutParams().height = mediaSize;
                            mediaView4Local.getLayoutParams().width = mediaSize;
                            mediaView4Local.requestLayout();
                            mediaView5Local.getLayoutParams().height = mediaSize;
                            mediaView5Local.getLayoutParams().width = mediaSize;
                            mediaView5Local.requestLayout();
                            mediaBoxB.getLayoutParams().height = mediaSize;
                            mediaBoxB.getLayoutParams().width = mediaSize;
                            mediaBoxB.requestLayout();
                            mediaBoxC.getLayoutParams().height = mediaSize;
                            mediaBoxC.getLayoutParams().width = mediaSize;
                            mediaBoxC.requestLayout();
                            mediaBoxE.getLayoutParams().height = mediaSize;
                            mediaBoxE.getLayoutParams().width = mediaSize;
                            mediaBoxE.requestLayout();
                            mediaBoxF.getLayoutParams().height = mediaSize;
                            mediaBoxF.getLayoutParams().width = mediaSize;
                            mediaBoxF.requestLayout();
                            mediaBoxD.setVisibility(View.GONE);
                            mediaBoxG.setVisibility(View.GONE);
                        } else if (item.getLayoutType() == 6) {
                            int mediaSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, getResources().getDisplayMetrics());
                            mainImg.getLayoutParams().height = mediaSize;
                            mainImg.getLayoutParams().width = mediaSize;
                            mainImg.requestLayout();
                            secondImg.getLayoutParams().height = mediaSize;
                            secondImg.getLayoutParams().width = mediaSize;
                            secondImg.requestLayout();
                            mediaBoxB.getLayoutParams().height = mediaSize;
                            mediaBoxB.getLayoutParams().width = mediaSize;
                            mediaBoxB.requestLayout();
                            mediaBoxC.getLayoutParams().height = mediaSize;
                            mediaBoxC.getLayoutParams().width = mediaSize;
                            mediaBoxC.requestLayout();
                            mediaBoxD.setVisibility(View.GONE);
                        } else if (item.getLayoutType() == 8) {
                            int mediaSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, getResources().getDisplayMetrics());
                            mainImg.getLayoutParams().height = mediaSize;
                            mainImg.getLayoutParams().width = mediaSize;
                            mainImg.requestLayout();
                            secondImg.getLayoutParams().height = mediaSize;
                            secondImg.getLayoutParams().width = mediaSize;
                            secondImg.requestLayout();
                            mediaView4Local.getLayoutParams().height = mediaSize;
                            mediaView4Local.getLayoutParams().width = mediaSize;
                            mediaView4Local.requestLayout();
                            mediaView5Local.getLayoutParams().height = mediaSize;
                            mediaView5Local.getLayoutParams().width = mediaSize;
                            mediaView5Local.requestLayout();
                            mediaBoxB.getLayoutParams().height = mediaSize;
                            mediaBoxB.getLayoutParams().width = mediaSize;
                            mediaBoxB.requestLayout();
                            mediaBoxC.getLayoutParams().height = mediaSize;
                            mediaBoxC.getLayoutParams().width = mediaSize;
                            mediaBoxC.requestLayout();
                            mediaBoxE.getLayoutParams().height = mediaSize;
                            mediaBoxE.getLayoutParams().width = mediaSize;
                            mediaBoxE.requestLayout();
                            mediaBoxF.getLayoutParams().height = mediaSize;
                            mediaBoxF.getLayoutParams().width = mediaSize;
                            mediaBoxF.requestLayout();
                            mediaBoxC.setVisibility(View.GONE);
                            mediaBoxG.setVisibility(View.GONE);
                        }
                    } else if (item.getLayoutType() == 1) {
                        int i = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 384, getResources().getDisplayMetrics());
                        mainImg.getLayoutParams().height = i;
                        mainImg.getLayoutParams().width = i;
                        mainImg.requestLayout();
                        mediaBoxB.getLayoutParams().height = i;
                        mediaBoxB.getLayoutParams().width = i;
                        mediaBoxB.requestLayout();
                        mediaBoxC.setVisibility(View.GONE);
                        mediaBoxD.setVisibility(View.GONE);
                    } else if (item.getLayoutType() == 2) {
                        int i2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, getResources().getDisplayMetrics());
                        mainImg.getLayoutParams().height = i2;
                        mainImg.getLayoutParams().width = i2;
                        secondImg.getLayoutParams().height = i2;
                        secondImg.getLayoutParams().width = i2;
                        mainImg.requestLayout();
                        secondImg.requestLayout();
                        mediaBoxB.getLayoutParams().height = i2;
                        mediaBoxB.getLayoutParams().width = i2;
                        mediaBoxC.getLayoutParams().height = i2;
                        mediaBoxC.getLayoutParams().width = i2;
                        mediaBoxB.requestLayout();
                        mediaBoxC.requestLayout();
                        mediaBoxD.setVisibility(View.GONE);
                    } else if (item.getLayoutType() == 3) {
                        int i4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 384, getResources().getDisplayMetrics());
                        int i5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, getResources().getDisplayMetrics());
                        mainImg.getLayoutParams().height = i4;
                        mainImg.getLayoutParams().width = i4;
                        mainImg.requestLayout();
                        mediaView4Local.getLayoutParams().height = i5;
                        mediaView4Local.getLayoutParams().width = i5;
                        mediaView4Local.requestLayout();
                        mediaView5Local.getLayoutParams().height = i5;
                        mediaView5Local.getLayoutParams().width = i5;
                        mediaView5Local.requestLayout();
                        mediaBoxB.getLayoutParams().height = i4;
                        mediaBoxB.getLayoutParams().width = i4;
                        mediaBoxB.requestLayout();
                        mediaBoxE.getLayoutParams().height = i5;
                        mediaBoxE.getLayoutParams().width = i5;
                        mediaBoxE.requestLayout();
                        mediaBoxF.getLayoutParams().height = i5;
                        mediaBoxF.getLayoutParams().width = i5;
                        mediaBoxF.requestLayout();
                        mediaBoxC.setVisibility(View.GONE);
                        mediaBoxD.setVisibility(View.GONE);
                        mediaBoxG.setVisibility(View.GONE);
                    } else if (item.getLayoutType() == 4) {
                        int i6 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, getResources().getDisplayMetrics());
                        mainImg.getLayoutParams().height = i6;
                        mainImg.getLayoutParams().width = i6;
                        mainImg.requestLayout();
                        secondImg.getLayoutParams().height = i6;
                        secondImg.getLayoutParams().width = i6;
                        secondImg.requestLayout();
                        mediaView4Local.getLayoutParams().height = i6;
                        mediaView4Local.getLayoutParams().width = i6;
                        mediaView4Local.requestLayout();
                        mediaView5Local.getLayoutParams().height = i6;
                        mediaView5Local.getLayoutParams().width = i6;
                        mediaView5Local.requestLayout();
                        mediaBoxB.getLayoutParams().height = i6;
                        mediaBoxB.getLayoutParams().width = i6;
                        mediaBoxB.requestLayout();
                        mediaBoxC.getLayoutParams().height = i6;
                        mediaBoxC.getLayoutParams().width = i6;
                        mediaBoxC.requestLayout();
                        mediaBoxE.getLayoutParams().height = i6;
                        mediaBoxE.getLayoutParams().width = i6;
                        mediaBoxE.requestLayout();
                        mediaBoxF.getLayoutParams().height = i6;
                        mediaBoxF.getLayoutParams().width = i6;
                        mediaBoxF.requestLayout();
                        mediaBoxD.setVisibility(View.GONE);
                        mediaBoxG.setVisibility(View.GONE);
                    } else if (item.getLayoutType() == 5) {
                        int i7 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, getResources().getDisplayMetrics());
                        mainImg.getLayoutParams().height = i7;
                        mainImg.getLayoutParams().width = i7;
                        mainImg.requestLayout();
                        secondImg.getLayoutParams().height = i7;
                        secondImg.getLayoutParams().width = i7;
                        secondImg.requestLayout();
                        mediaBoxB.getLayoutParams().height = i7;
                        mediaBoxB.getLayoutParams().width = i7;
                        mediaBoxB.requestLayout();
                        mediaBoxC.getLayoutParams().height = i7;
                        mediaBoxC.getLayoutParams().width = i7;
                        mediaBoxC.requestLayout();
                        mediaBoxD.setVisibility(View.GONE);
                    } else if (item.getLayoutType() == 7) {
                        int i8 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, getResources().getDisplayMetrics());
                        mainImg.getLayoutParams().height = i8;
                        mainImg.getLayoutParams().width = i8;
                        mainImg.requestLayout();
                        secondImg.getLayoutParams().height = i8;
                        secondImg.getLayoutParams().width = i8;
                        secondImg.requestLayout();
                        mediaView4Local.getLayoutParams().height = i8;
                        mediaView4Local.getLayoutParams().width = i8;
                        mediaView4Local.requestLayout();
                        mediaView5Local.getLayoutParams().height = i8;
                        mediaView5Local.getLayoutParams().width = i8;
                        mediaView5Local.requestLayout();
                        mediaBoxB.getLayoutParams().height = i8;
                        mediaBoxB.getLayoutParams().width = i8;
                        mediaBoxB.requestLayout();
                        mediaBoxC.getLayoutParams().height = i8;
                        mediaBoxC.getLayoutParams().width = i8;
                        mediaBoxC.requestLayout();
                        mediaBoxE.getLayoutParams().height = i8;
                        mediaBoxE.getLayoutParams().width = i8;
                        mediaBoxE.requestLayout();
                        mediaBoxF.getLayoutParams().height = i8;
                        mediaBoxF.getLayoutParams().width = i8;
                        mediaBoxF.requestLayout();
                        mediaBoxC.setVisibility(View.GONE);
                        mediaBoxG.setVisibility(View.GONE);
                    } else if (item.getLayoutType() == 8) {
                        int i9 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, getResources().getDisplayMetrics());
                        mainImg.getLayoutParams().height = i9;
                        mainImg.getLayoutParams().width = i9;
                        mainImg.requestLayout();
                        secondImg.getLayoutParams().height = i9;
                        secondImg.getLayoutParams().width = i9;
                        secondImg.requestLayout();
                        mediaBoxB.getLayoutParams().height = i9;
                        mediaBoxB.getLayoutParams().width = i9;
                        mediaBoxB.requestLayout();
                        mediaBoxC.getLayoutParams().height = i9;
                        mediaBoxC.getLayoutParams().width = i9;
                        mediaBoxC.requestLayout();
                        mediaBoxD.setVisibility(View.GONE);
                    }
                    // Rows open one after another as the count grows. Image-only posts show the
                    // first image row above 0, the second above 2 and the third above 6. Video
                    // posts need one more, above 3 and above 7, and a video post of type 1 shows
                    // no image row because its only media is the video. Example: image-only type 3
                    // and video type 4 both show the first two rows.
                    if (item.getLayoutType() > 0) {
                        if (item.blurStatus.contains("1")) {
                            if (item.layoutType != 1) {
                                holder.row1.setVisibility(View.VISIBLE);
                                holder.mediaRow2.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.row1.setVisibility(View.VISIBLE);
                            holder.mediaRow2.setVisibility(View.VISIBLE);
                        }
                    }
                    if (item.blurStatus.contains("1")) {
                        if (item.getLayoutType() > 3) {
                            holder.row2.setVisibility(View.VISIBLE);
                            holder.mediaRow3.setVisibility(View.VISIBLE);
                        }
                        if (item.getLayoutType() > 7) {
                            holder.row3.setVisibility(View.VISIBLE);
                            holder.mediaRow4.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (item.getLayoutType() > 2) {
                            holder.row2.setVisibility(View.VISIBLE);
                            holder.mediaRow3.setVisibility(View.VISIBLE);
                        }
                        if (item.getLayoutType() > 6) {
                            holder.row3.setVisibility(View.VISIBLE);
                            holder.mediaRow4.setVisibility(View.VISIBLE);
                        }
                    }
                    // Video posts load slots 2 up to layoutType, since slot 1 is the video, while
                    // image-only posts load slots 1 up to layoutType. The image views keep fixed
                    // thumb partners: mainImage with thumbView2, secondImage with 3, mediaView7
                    // with 4, mediaView4 with 5, mediaView5 with 6, mediaView6 with 7, and
                    // mediaView8 to 10 with thumbView8 to 10.
                    if (item.blurStatus.contains("1")) {
                        if (item.getLayoutType() == 2) {
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 2, item.mediaServer, item.blurStatus);
                        } else if (item.getLayoutType() == 3) {
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 2, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.secondImage, holder.thumbView3, item.videoUrl, item.messageId, 3, item.mediaServer, item.blurStatus);
                        } else if (item.getLayoutType() == 4) {
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 2, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView4, holder.thumbView5, item.videoUrl, item.messageId, 3, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView5, holder.thumbView6, item.videoUrl, item.messageId, 4, item.mediaServer, item.blurStatus);
                        } else if (item.getLayoutType() == 5) {
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 2, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.secondImage, holder.thumbView3, item.videoUrl, item.messageId, 3, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView4, holder.thumbView5, item.videoUrl, item.messageId, 4, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView5, holder.thumbView6, item.videoUrl, item.messageId, 5, item.mediaServer, item.blurStatus);
                        } else if (item.getLayoutType() == 6) {
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 2, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.secondImage, holder.thumbView3, item.videoUrl, item.messageId, 3, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView4, holder.thumbView5, item.videoUrl, item.messageId, 4, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView5, holder.thumbView6, item.videoUrl, item.messageId, 5, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView6, holder.thumbView7, item.videoUrl, item.messageId, 6, item.mediaServer, item.blurStatus);
                        } else if (item.getLayoutType() == 7) {
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 2, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.secondImage, holder.thumbView3, item.videoUrl, item.messageId, 3, item.mediaServer, item.blurStatus);
                            // Video type 7, like image-only types 6 and 9, puts its third image in
                            // mediaView7. The other layouts leave that view unloaded.
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView7, holder.thumbView4, item.videoUrl, item.messageId, 4, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView4, holder.thumbView5, item.videoUrl, item.messageId, 5, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView5, holder.thumbView6, item.videoUrl, item.messageId, 6, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView6, holder.thumbView7, item.videoUrl, item.messageId, 7, item.mediaServer, item.blurStatus);
                        } else if (item.getLayoutType() == 8) {
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 2, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.secondImage, holder.thumbView3, item.videoUrl, item.messageId, 3, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView4, holder.thumbView5, item.videoUrl, item.messageId, 4, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView5, holder.thumbView6, item.videoUrl, item.messageId, 5, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView8, holder.thumbView8, item.videoUrl, item.messageId, 6, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView9, holder.thumbView9, item.videoUrl, item.messageId, 7, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView10, holder.thumbView10, item.videoUrl, item.messageId, 8, item.mediaServer, item.blurStatus);
                        } else if (item.getLayoutType() == 9) {
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 2, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.secondImage, holder.thumbView3, item.videoUrl, item.messageId, 3, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView4, holder.thumbView5, item.videoUrl, item.messageId, 4, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView5, holder.thumbView6, item.videoUrl, item.messageId, 5, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView6, holder.thumbView7, item.videoUrl, item.messageId, 6, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView8, holder.thumbView8, item.videoUrl, item.messageId, 7, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView9, holder.thumbView9, item.videoUrl, item.messageId, 8, item.mediaServer, item.blurStatus);
                            loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView10, holder.thumbView10, item.videoUrl, item.messageId, 9, item.mediaServer, item.blurStatus);
                        }
                    } else if (item.getLayoutType() == 1) {
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 1, item.mediaServer, item.blurStatus);
                    } else if (item.getLayoutType() == 2) {
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 1, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.secondImage, holder.thumbView3, item.videoUrl, item.messageId, 2, item.mediaServer, item.blurStatus);
                    } else if (item.getLayoutType() == 3) {
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 1, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView4, holder.thumbView5, item.videoUrl, item.messageId, 2, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView5, holder.thumbView6, item.videoUrl, item.messageId, 3, item.mediaServer, item.blurStatus);
                    } else if (item.getLayoutType() == 4) {
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 1, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.secondImage, holder.thumbView3, item.videoUrl, item.messageId, 2, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView4, holder.thumbView5, item.videoUrl, item.messageId, 3, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView5, holder.thumbView6, item.videoUrl, item.messageId, 4, item.mediaServer, item.blurStatus);
                    } else if (item.getLayoutType() == 5) {
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 1, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.secondImage, holder.thumbView3, item.videoUrl, item.messageId, 2, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView4, holder.thumbView5, item.videoUrl, item.messageId, 3, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView5, holder.thumbView6, item.videoUrl, item.messageId, 4, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView6, holder.thumbView7, item.videoUrl, item.messageId, 5, item.mediaServer, item.blurStatus);
                    } else if (item.getLayoutType() == 6) {
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 1, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.secondImage, holder.thumbView3, item.videoUrl, item.messageId, 2, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView7, holder.thumbView4, item.videoUrl, item.messageId, 3, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView4, holder.thumbView5, item.videoUrl, item.messageId, 4, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView5, holder.thumbView6, item.videoUrl, item.messageId, 5, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView6, holder.thumbView7, item.videoUrl, item.messageId, 6, item.mediaServer, item.blurStatus);
                    } else if (item.getLayoutType() == 7) {
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 1, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.secondImage, holder.thumbView3, item.videoUrl, item.messageId, 2, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView4, holder.thumbView5, item.videoUrl, item.messageId, 3, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView5, holder.thumbView6, item.videoUrl, item.messageId, 4, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView8, holder.thumbView8, item.videoUrl, item.messageId, 5, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView9, holder.thumbView9, item.videoUrl, item.messageId, 6, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView10, holder.thumbView10, item.videoUrl, item.messageId, 7, item.mediaServer, item.blurStatus);
                    } else if (item.getLayoutType() == 8) {
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 1, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.secondImage, holder.thumbView3, item.videoUrl, item.messageId, 2, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView4, holder.thumbView5, item.videoUrl, item.messageId, 3, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView5, holder.thumbView6, item.videoUrl, item.messageId, 4, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView6, holder.thumbView7, item.videoUrl, item.messageId, 5, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView8, holder.thumbView8, item.videoUrl, item.messageId, 6, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView9, holder.thumbView9, item.videoUrl, item.messageId, 7, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView10, holder.thumbView10, item.videoUrl, item.messageId, 8, item.mediaServer, item.blurStatus);
                    } else if (item.getLayoutType() == 9) {
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mainImage, holder.thumbView2, item.videoUrl, item.messageId, 1, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.secondImage, holder.thumbView3, item.videoUrl, item.messageId, 2, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView7, holder.thumbView4, item.videoUrl, item.messageId, 3, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView4, holder.thumbView5, item.videoUrl, item.messageId, 4, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView5, holder.thumbView6, item.videoUrl, item.messageId, 5, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView6, holder.thumbView7, item.videoUrl, item.messageId, 6, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView8, holder.thumbView8, item.videoUrl, item.messageId, 7, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView9, holder.thumbView9, item.videoUrl, item.messageId, 8, item.mediaServer, item.blurStatus);
                        loadMessageImage(Feed_Posts_List_Activity.this, holder.mediaView10, holder.thumbView10, item.videoUrl, item.messageId, 9, item.mediaServer, item.blurStatus);
                    }
                    // Video setup runs once per player view: after setPlayer the view has a
                    // player, so later binds of this row skip the block. The file is videoUrl +
                    // videos/groups/messages/ + the first three characters of messageId + / +
                    // messageId + _1.mp4, e.g. .../482/4821907_1.mp4.
                    if (item.blurStatus.contains("1")) {
                        holder.mediaFrame.setVisibility(View.VISIBLE);
                        Feed_Posts_List_Activity.enableVideo(Feed_Posts_List_Activity.this);
                        if (videoPlayerViewLocal.getPlayer() == null) {
                            ExoPlayer videoPlayerLocal = holder.videoPlayer;
                            videoPlayerViewLocal.setPlayer(videoPlayerLocal);
                            videoPlayerViewLocal.setResizeMode(4);
                            String folderName = item.messageId.substring(0, 3);
                            StringBuilder sb = new StringBuilder();
                            sb.append(item.videoUrl);
                            sb.append("videos/groups/messages/");
                            sb.append(folderName);
                            sb.append("/");
                            sb.append(item.messageId);
                            sb.append("_");
                            sb.append(1);
                            sb.append(".mp4");
                            String videoUrl = sb.toString();
                            MediaItem mediaItem = MediaItem.fromUri(videoUrl);
                            videoPlayerLocal.setMediaItem(mediaItem);
                            // Every video is prepared here, so it buffers even when it does not
                            // start yet.
                            videoPlayerLocal.prepare();
                            // Only the first video bound while this activity lives starts on its
                            // own and becomes activePlayer. The others wait to be started by
                            // onViewAttachedToWindow or onResume.
                            if (!Feed_Posts_List_Activity.isVideoStarted(Feed_Posts_List_Activity.this)) {
                                Feed_Posts_List_Activity.setVideoStarted(Feed_Posts_List_Activity.this);
                                setActivePlayer(Feed_Posts_List_Activity.this, videoPlayerLocal);
                                videoPlayerLocal.play();
                            }
                            // Auto-show is off, so PostPlayerListener's playback-state handling
                            // decides when the controller appears.
                            videoPlayerViewLocal.setControllerAutoShow(false);
                            videoPlayerLocal.addListener(new PostPlayerListener(holder));
                        }
                    }

                }
            }
            // The volume button and the right-hand button get the same listener classes for every
            // post.
            buttonLeftLocal.setOnClickListener(new VolumeClickListener(this, holder, 0));
            buttonRightLocal.setOnClickListener(new FeedPostActionClickListener(this, item, 0));
            // Video and image-only posts wire the nine image views to different listener classes,
            // each constructed with the bound post.
            if (item.blurStatus.contains("1")) {
                mainImg.setOnClickListener(new FeedPostActionAltClickListener(this, item, 0));
                secondImg.setOnClickListener(new GroupMessageClickListener(this, 0, item));
                holder.mediaView7.setOnClickListener(new GroupHashTagClickListener(this, 0, item));
                mediaView4Local.setOnClickListener(new GroupDialogClickListener(this, 0, item));
                mediaView5Local.setOnClickListener(new GroupDialogActionClickListener(this, 0, item));
                holder.mediaView6.setOnClickListener(new FeedPostOptionClickListener(this, item));
                holder.mediaView8.setOnClickListener(new PostVoteClickListener(this, item));
                holder.mediaView9.setOnClickListener(new AdActionClickListener(this, 0, item));
                holder.mediaView10.setOnClickListener(new PostVoteAltClickListener(this, item));
            } else {
                mainImg.setOnClickListener(new PostOption1ClickListener(this, item));
                secondImg.setOnClickListener(new PostOption2ClickListener(this, item));
                holder.mediaView7.setOnClickListener(new PostOption3ClickListener(this, item));
                mediaView4Local.setOnClickListener(new ContentToggleClickListener(this, item, 0));
                mediaView5Local.setOnClickListener(new ProfileTermsClickListener(this, 0, item));
                holder.mediaView6.setOnClickListener(new PostVoteBClickListener(this, item));
                holder.mediaView8.setOnClickListener(new GroupCommentsTermsClickListener(this, 0, item));
                holder.mediaView9.setOnClickListener(new MenuClickListener(this, item, 0));
                holder.mediaView10.setOnClickListener(new ItemActionClickListener(this, item, 0));
            }
            // These listeners are the same for every post. The like icon's listener also gets the
            // holder, so it has this row's views.
            holder.avatar.setOnClickListener(new DispatchClick(this, 1, item));
            holder.authorText.setOnClickListener(new DispatchClickAlt(this, 1, item));
            holder.titleText.setOnClickListener(new LikeDispatchClick(this, 1, item));
            moreButtonLocal.setOnClickListener(new OptionsClickListener(this, item, 0));
            holder.likeIcon.setOnClickListener(new LikeClickListener(this, item, holder));
            holder.actionIcon1.setOnClickListener(new ReportClickListener(this, item, 0));
            holder.commentCount.setOnClickListener(new BlockClickListener(this, item, 0));
            bodyTextview.setOnClickListener(new PostLinkClickListener(this, 0, item));
            holder.actionIcon2.setOnClickListener(new FeedListClickListener(this, item, 0));

        }

        /**
         * Runs once per position because of getItemViewType, so each row gets its own inflated
         * layout and its own ExoPlayer. Adding the player to createdPlayers is what lets onDestroy
         * release it.
         */
        @Override
        public final PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(2131558491, parent, false);
            PostViewHolder holder = new PostViewHolder(itemView);

            holder.row1 = itemView.findViewById(2131362352);
            holder.row2 = itemView.findViewById(2131362353);
            holder.row3 = itemView.findViewById(2131362354);

            holder.mediaFrame = itemView.findViewById(2131362163);
            holder.buttonLeft = itemView.findViewById(2131361997);
            holder.buttonRight = itemView.findViewById(2131361978);

            holder.titleText = itemView.findViewById(2131362805);
            holder.authorText = itemView.findViewById(2131361904);
            holder.bodyText = itemView.findViewById(2131362438);
            holder.typeLabel = itemView.findViewById(2131362804);
            holder.moreButton = itemView.findViewById(2131362433);
            holder.readMoreText = itemView.findViewById(2131362508);

            holder.avatar = itemView.findViewById(2131361920);

            holder.mainImage = itemView.findViewById(2131362441);
            holder.secondImage = itemView.findViewById(2131362442);
            holder.mediaView7 = itemView.findViewById(2131362443);
            holder.mediaView4 = itemView.findViewById(2131362444);
            holder.mediaView5 = itemView.findViewById(2131362445);
            holder.mediaView6 = itemView.findViewById(2131362446);
            holder.mediaView8 = itemView.findViewById(2131362447);
            holder.mediaView9 = itemView.findViewById(2131362448);
            holder.mediaView10 = itemView.findViewById(2131362449);

            holder.videoPlayerView = itemView.findViewById(2131362283);
            // One player per holder, built with the activity as context, whether or not the post
            // bound later has a video.
            holder.videoPlayer = new ExoPlayer.Builder(Feed_Posts_List_Activity.this).build();
            createdPlayers.add(holder.videoPlayer);

            NativeBannerView nativeBannerView2 = itemView.findViewById(2131362490);

            holder.thumbView2 = itemView.findViewById(2131362866);
            holder.thumbView3 = itemView.findViewById(2131362867);
            holder.thumbView4 = itemView.findViewById(2131362868);
            holder.thumbView5 = itemView.findViewById(2131362869);
            holder.thumbView6 = itemView.findViewById(2131362870);
            holder.thumbView7 = itemView.findViewById(2131362871);
            holder.thumbView8 = itemView.findViewById(2131362872);
            holder.thumbView9 = itemView.findViewById(2131362873);
            holder.thumbView10 = itemView.findViewById(2131362874);

            holder.likeIcon = itemView.findViewById(2131362347);
            holder.actionIcon1 = itemView.findViewById(2131362053);
            holder.actionIcon2 = itemView.findViewById(2131362613);
            holder.likeCount = itemView.findViewById(2131362348);
            holder.commentCount = itemView.findViewById(2131362054);
            holder.repostCount = itemView.findViewById(2131362614);

            holder.mediaRow2 = itemView.findViewById(2131362363);
            holder.mediaRow3 = itemView.findViewById(2131362364);
            holder.mediaRow4 = itemView.findViewById(2131362365);
            holder.mediaBoxB = itemView.findViewById(2131362709);
            holder.mediaBoxC = itemView.findViewById(2131362710);
            holder.mediaBoxD = itemView.findViewById(2131362711);
            holder.mediaBoxE = itemView.findViewById(2131362712);
            holder.mediaBoxF = itemView.findViewById(2131362713);
            holder.mediaBoxG = itemView.findViewById(2131362714);

            LinearLayout mediaBoxH = itemView.findViewById(2131362715);
            LinearLayout mediaBoxI = itemView.findViewById(2131362716);
            LinearLayout mediaBoxJ = itemView.findViewById(2131362717);

            return holder;
        }

        @Override
        public final int getItemCount() {
            return posts.size();
        }

        /**
         * Stops the row's player without releasing it. Release happens only in onDestroy.
         */
        @Override
        public final void onViewRecycled(PostViewHolder holder) {
            super.onViewRecycled(holder);
            if (holder.videoPlayerView.getPlayer() != null) {
                holder.videoPlayerView.getPlayer().stop();
            }
        }

        /**
         * When a row attaches, the row one position before or after it, depending on scrollingUp,
         * is looked up. Its player is started unless it is already playing or a fast fling is
         * under way, and its view is kept in playerView for the lifecycle methods. A neighbour
         * that is not laid out, including position -1 at the top, makes
         * findViewHolderForAdapterPosition return null, and the caught NullPointerException skips
         * playback. Then the attached row's own volume and speaker icon follow volumeOn.
         */
        @Override
        public final void onViewAttachedToWindow(PostViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            int position;
            // Resume the player of the neighbouring post in the scroll direction
            if(scrollingUp){
                position = holder.getAbsoluteAdapterPosition()-1;}
            else{position = holder.getAbsoluteAdapterPosition()+1;}
            try {
                playerView = (StyledPlayerView) ((feedList.findViewHolderForAdapterPosition(position)).itemView.findViewById(2131362283));
                if(playerView.getPlayer()!= null){
                    if(!playerView.getPlayer().isPlaying()){
                        if(!fastFling) {
                            playerView.getPlayer().play();
                        }
                    }
                }}catch(NullPointerException e){}
            // Volume is applied on every attach, so a change to volumeOn reaches each row the next
            // time it comes on screen.
            if(volumeOn){
                holder.buttonLeft.setBackgroundResource(R.drawable.ic_volume_hw);
                if(holder.videoPlayerView.getPlayer()!=null){
                    holder.videoPlayerView.getPlayer().setVolume(1);
                }
            }
            else{holder.buttonLeft.setBackgroundResource(R.drawable.ic_volume_w);
                if(holder.videoPlayerView.getPlayer()!=null){
                    holder.videoPlayerView.getPlayer().setVolume(0.0f);
                }
            }
        }

        /**
         * Pausing on detach keeps rows that are off screen silent, and the player keeps its
         * position, so a later play continues from there.
         */
        @Override
        public final void onViewDetachedFromWindow(PostViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (holder.videoPlayerView.getPlayer() != null) {
                holder.videoPlayerView.getPlayer().pause();
            }
        }

        /**
         * Ids equal positions, so an id says nothing about which post is in the row.
         */
        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position gives every position a distinct view type, so RecyclerView never
         * reuses a holder across positions. The cost is one inflated layout and one ExoPlayer for
         * each position that gets a holder.
         */
        @Override
        public final int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * One feed entry. All fields are final except likeCount. blurStatus and mediaServer are
     * strings of slot digits that the adapter and loadMessageImage test with contains, and a 1 in
     * blurStatus marks a video post.
     */
    public static final class Post {

        public final int typeCode;
        public final int mediaFlag;
        public final String userId;
        public final String userName;
        public final String title;
        public final String body;
        public final String messageId;
        public final int repostCount;
        public final String videoUrl;
        public final String mediaServer;
        public final int hiddenFlag;
        public final String blurStatus;
        /**
         * Number of media items in the post, counting the video in video posts. The adapter uses
         * it to choose cell sizes, visible rows and how many image slots to load.
         */
        public final int layoutType;
        public final int commentCount;
        /**
         * Non-final, so it can be changed after the post is built.
         */
        public int likeCount;

        public Post(String userId, String userName, String title, String body, int typeCode,
                 String messageId, int likeCount, int commentCount, int repostCount,
                 int mediaFlag, int layoutType, String videoUrl, String mediaServer,
                 int hiddenFlag, String blurStatus) {
            this.userId = userId;
            this.userName = userName;
            this.title = title;
            this.body = body;
            this.typeCode = typeCode;
            this.messageId = messageId;
            this.likeCount = likeCount;
            this.commentCount = commentCount;
            this.repostCount = repostCount;
            this.mediaFlag = mediaFlag;
            this.layoutType = layoutType;
            this.videoUrl = videoUrl;
            this.mediaServer = mediaServer;
            this.hiddenFlag = hiddenFlag;
            this.blurStatus = blurStatus;
        }

        public final int getMediaFlag() {
            return mediaFlag;
        }

        public final int getLayoutType() {
            return layoutType;
        }
    }}
