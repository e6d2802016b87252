/*
 * Shows one group message as a non-selectable header above a paged list of its comments, and
 * handles likes, blocking, media, comments and a terms prompt around it. onCreate binds the header
 * views and sends two OkHttp POSTs, one for the message (answered through CommentInfoCallback) and
 * one for a page of comments (answered through CommentsPageCallback), and the two may finish in
 * either order. Comment rows live in the static pendingComments list that backs CommentAdapter.
 * refreshMessageView turns the message fields into header content, sizes the image grid and starts
 * the ExoPlayer for a video. Blocked user ids and liked message and comment ids are kept as string
 * sets in the "mysettings" preferences and copied into arrays that both the header and every row
 * check. Lifecycle methods pause, resume and release the player, and onResume acts on one-shot
 * flags set before the user left the screen.
 */
package tat.example.ildar.seer.groups;

import app.component.ServerRequest;
import app.component.ColorMath;

import app.listeners2.LoggingHttpCallback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.refresh.RefreshRunnable;
import app.listeners3.ToastOrShareRunnable;
import endicon.EndIconClickListener;
import app.share.ShareUtils;

import app.listeners.ActionClickListener;
import app.listeners.ItemClickListener;
import app.listeners.ActivityActionClickListener;
import app.listeners.GroupUiClickListener;
import app.listeners.CommentsClickListener;
import app.listeners.MedalClickListener;
import app.listeners.ProfileClickListener;
import app.listeners.CommentsOptionsClickListener;
import app.listeners.DialogClickListener;
import app.listeners.PostActionClickListener;
import app.listeners.ActionClickListener3;
import app.listeners.ToolbarActionClickListener;
import app.listeners.MapAndMediaClickListener;
import app.listeners.CameraAndProfileClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.ContentResetClickListener;
import app.listeners.PermissionDialogClickListener;
import app.listeners.RepostMarkerClickListener;
import app.listeners.MainMenuClickListener2;
import app.listeners.GroupChangeClickListener;
import app.listeners.FinishClickListener;
import app.listeners.CameraAndTermsClickListener;

import app.listeners2.ViewUpdateRunnable;
import app.listeners2.CommentDialogClickListener;
import app.listeners2.ViewClickListener;

import app.click.GroupCommentsTermsClickListener;

import app.listeners3.ImageLoadCallback;
import app.listeners3.PlayerEventListener;
import app.listeners3.CommentItemClickListener;
import app.listeners3.LikeToggleListener;
import app.listeners3.TypedViewClickListener;
import app.listeners3.CommentsSortClickListener;
import app.listeners3.DialogDispatchListener;
import app.listeners3.CommentsDialogCancelListener;
import app.listeners3.CommentsFilterClickListener;
import app.listeners3.TermsAgreeClickListener;
import app.listeners3.FinishWithResultRunnable;
import app.listeners3.CommentsDeleteListener;
import app.listeners3.ActivityReadySoundListener;
import app.listeners3.DialogOrCommentClickListener;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.Other_Profile_Activity;
import androidx.appcompat.app.AppCompatActivity;
import app.transform.AvatarTransformation;
import app.transform.BlurTransformation;
import app.transform.ThumbnailTransformation;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class Group_Comments_List_Activity extends AppCompatActivity {

    /**
     * Static, so one list is shared by every instance of this activity and outlives each of them.
     * CommentAdapter is built directly on this list rather than on a copy, so adding or clearing
     * entries here changes what the list shows once the adapter is notified. onDestroy empties it
     * so that a later instance does not start with this message's comments.
     */
    public static final ArrayList<CommentItem> pendingComments = new ArrayList<CommentItem>();

    public RelativeLayout playerContainer;
    public Button reloadButton;

    /**
     * Set by openProfile just before a profile screen starts; onResume clears it and reloads the
     * blocked-user set, so the header and rows are redrawn on return.
     */
    public boolean returnedFromProfile;
    /**
     * Becomes true only when refreshMessageView sets up the player for a video message. The pause,
     * resume, back and destroy handlers touch playback only while it is true; releasing the player
     * in onDestroy does not depend on it.
     */
    public boolean hasVideo;
    /**
     * Defaults to false, and playClickSound plays nothing until it becomes true.
     */
    public boolean soundEnabled;
    /**
     * refreshMessageView sets this true when the message author is blocked and false otherwise.
     */
    public boolean messageUnavailable;
    public String selectedUserId;
    public String messageBody;
    public String displayName;
    public String serverUrl;
    /**
     * In seconds, like serverNow; formatTimeAgo multiplies both by 1000 before using them.
     */
    public long postedAt;

    /**
     * Turned into text by getStatusText: codes 1 to 17 give a warning string, any other value
     * gives none.
     */
    public int statusCode;
    public long serverNow;
    public int replyCount;
    public int likeCount;
    public int lastLoaded;

    /**
     * One-shot flag: onResume clears it and then shows the terms dialog unless the stored
     * "termsofuse" value is exactly 1.
     */
    public boolean checkTerms;

    public ProgressBar loadingBar;
    public Toast toast;
    public ExoPlayer player;
    public StyledPlayerView playerView;
    /**
     * One-shot flag read in onResume: when set, the loading bar is shown again and the message is
     * requested anew.
     */
    public boolean needsRefresh;
    public ListView commentList;
    public TextView timeText, nameText, messageText, statusText;
    public Button replyButton, moreButton, toolbarButton;
    public ImageView avatarImage, favoriteIcon;
    /**
     * Taken from the "server" intent extra with a default of 1. It chooses serverUrl in onCreate
     * and is passed on unchanged to both profile screens.
     */
    public int serverId;
    public String groupId;
    public String groupName;
    public String userId;
    /**
     * "0" means the message author is a user, shown by display name with a user avatar; any other
     * value shows groupName and the group avatar.
     */
    public String userKind;
    public String commentText;
    public String draftText;
    public String sharedText;
    public String groupDescription;
    public String messageId;
    public String selectedMessageId;
    public String selectedCommentId;
    /**
     * Both DeleteMessageTask and HideMessageTask read this as the message_id they post, so it must
     * be set before either runs.
     */
    public String deleteMessageId;
    public String replyTargetId;

    public GoogleSignInAccount googleAccount;
    /**
     * Passed to loadMediaImage as its ext argument; an image whose number appears in this string
     * is loaded blurred.
     */
    public String imageIds;
    /**
     * Compared with "1" to choose the favourite or the neutral badge in the header; it must be
     * non-null by the time the header is drawn for an unblocked author.
     */
    public String likedFlag;
    /**
     * CommentLoader sets this to true before each request. While it stays true the scroll listener
     * starts no further page.
     */
    public boolean loadingMore;
    public boolean firstLoad;
    /**
     * Numeric copy of the "blockuserid" preference set, rebuilt by loadBlockedUsers. It is null
     * until then, which isBlocked treats as nobody being blocked.
     */
    public long[] blockedUserIds;
    public String mediaServer;
    /**
     * layoutMode 0 means the message has no media. mediaCount is the number of media items, and it
     * includes the video when mediaLayoutMode contains "1".
     */
    public int layoutMode, mediaCount;
    public TextView likeCountText, commentCountText;
    public ImageView likeIcon, commentIcon;
    /**
     * Filled from the "mesidlike" preference by loadLikedMessages; while null, the header treats
     * the message as not liked.
     */
    public int[] likedMessageIds;

    /**
     * Filled from the "commidlike" preference by loadLikedComments; while null, every comment row
     * is drawn as not liked.
     */
    public int[] likedCommentIds;
    /**
     * Its digits are tested with contains: "1" marks a video as media item 1, and it is also
     * passed as typePath, so any digit n in it puts a badge on image n.
     */
    public String mediaLayoutMode;
    /**
     * Nine image slots laid out in three rows of the header grid. refreshMessageView decides which
     * slots receive images, so slot numbers differ from image numbers; three images without a
     * video go to slots 1, 4 and 5.
     */
    public ImageView mediaImage1, mediaImage2, mediaImage3, mediaImage4, mediaImage5, mediaImage6, mediaImage7, mediaImage8, mediaImage9;
    /**
     * Badge overlay for the matching image slot; loadMediaImage makes it visible when the image
     * number appears in mediaLayoutMode.
     */
    public ImageView mediaBadge1, mediaBadge2, mediaBadge3, mediaBadge4, mediaBadge5, mediaBadge6, mediaBadge7, mediaBadge8, mediaBadge9;
    /**
     * Start and end containers for each grid row; each pair is made visible together once there
     * are enough images for that row.
     */
    public LinearLayout mediaRow1, mediaRow2, mediaRow3, mediaRowEnd1, mediaRowEnd2, mediaRowEnd3;
    /**
     * Wrappers around the image slots, resized together with the images they hold; wrappers a
     * layout does not need are set to GONE.
     */
    public LinearLayout tileLayout1, tileLayout2, tileLayout3, tileLayout4, tileLayout5, tileLayout6;

    public int pageIndex;
    public boolean finishOnBack;
    public SharedPreferences prefs;
    public CommentAdapter commentAdapter;
    /**
     * Sent as end_comment_id with every comment page request; it is 0 for the first request.
     */
    public int endCommentId;
    /**
     * Sent as up_or_down. It is 0 for the first load from onCreate, and the scroll listener sets
     * it to 1 before each further page.
     */
    public int loadDirection;
    /**
     * A non-zero value lets the scroll listener ask for another page; the default 0 blocks paging.
     */
    public int hasMoreComments;

    public SoundPool soundPool;
    /**
     * Sample id returned by SoundPool.load in onCreate; playing it before SoundPool has finished
     * loading the sample produces no sound.
     */
    public int clickSoundId;
    /**
     * The text field of the most recent comment dialog, kept on the activity so that listeners
     * given the activity can reach it.
     */
    public EditText elem4a;

    /**
     * Starts on the first-load path: firstLoad is true and loadDirection is 0, so the first
     * comment request asks for direction 0.
     */
    public Group_Comments_List_Activity() {
        new Bundle();
        firstLoad = true;
        loadDirection = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle savedInstanceState2 = savedInstanceState;


        super.onCreate(savedInstanceState2);
        setContentView(R.layout.activity_group_comments_list);

        final Window win = getWindow();
        // Keeps the screen awake for as long as this activity's window is shown.
        win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Every preference read below (blocked users, liked ids, terms acceptance) lives in this
        // private "mysettings" file.
        prefs = this.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        // ViewUpdateRunnable runs on a plain background thread, not on the UI thread.
        new Thread(new ViewUpdateRunnable(1, this)).start();
        Intent intent = getIntent();
        // Any server value other than 1 or 2 leaves serverUrl unset, and every request URL in this
        // class is built from serverUrl.
        serverId = intent.getIntExtra("server", 1);
        messageId = intent.getStringExtra("messageid");
        String server1 = getResources().getString(R.string.server1);
        String server2 = getResources().getString(R.string.server2);
        if (serverId == 1) {
            serverUrl = server1;
        } else if (serverId == 2) {
            serverUrl = server2;
        }
        Log.d("uuu67", serverUrl);
        
        // The message is shown as a header row added with isSelectable false. It is added here
        // before any adapter is attached, because older ListView versions reject headers added
        // after setAdapter; list positions therefore count the header as row 0.
        commentList = (ListView) findViewById(R.id.lv_group_comments);
        commentAdapter = new CommentAdapter(this);
        ViewGroup headerContainer = (ViewGroup) getLayoutInflater().inflate(
                R.layout.container_group_message_item, commentList, false);
        commentList.addHeaderView(headerContainer, null, false);
        playerContainer = headerContainer.findViewById(R.id.rl_message_item_player_container);
        reloadButton = headerContainer.findViewById(R.id.btn_message_item_video_reload);
        // One player per activity, built even for messages without video, which is why onDestroy
        // always releases it.
        player = new ExoPlayer.Builder(Group_Comments_List_Activity.this).build();
        playerView = headerContainer.findViewById(R.id.pv_message_item_player_view);
        timeText = headerContainer.findViewById(R.id.tv_group_message_item_time);
        nameText = headerContainer.findViewById(R.id.tv_group_message_item_title_user);
        messageText = headerContainer.findViewById(R.id.tv_group_message_item_message_text);
        replyButton = headerContainer.findViewById(R.id.btn_group_message_item_show_comments);
        moreButton = headerContainer.findViewById(R.id.btn_group_message_item_more);
        toolbarButton = findViewById(R.id.btn_group_message_header_more);
        avatarImage = headerContainer.findViewById(R.id.iv_group_message_item_user_avatar);
        mediaImage1 = headerContainer.findViewById(R.id.iv_group_message_item_media_image1);
        mediaImage2 = headerContainer.findViewById(R.id.iv_group_message_item_media_image2);
        mediaImage3 = headerContainer.findViewById(R.id.iv_group_message_item_media_image3);
        mediaImage4 = headerContainer.findViewById(R.id.iv_group_message_item_media_image4);
        mediaImage5 = headerContainer.findViewById(R.id.iv_group_message_item_media_image5);
        mediaImage6 = headerContainer.findViewById(R.id.iv_group_message_item_media_image6);
        mediaImage7 = headerContainer.findViewById(R.id.iv_group_message_item_media_image7);
        mediaImage8 = headerContainer.findViewById(R.id.iv_group_message_item_media_image8);
        mediaImage9 = headerContainer.findViewById(R.id.iv_group_message_item_media_image9);
        mediaBadge1 = headerContainer.findViewById(R.id.iv_group_message_item_media_badge_1);
        mediaBadge2 = headerContainer.findViewById(R.id.iv_group_message_item_media_badge_2);
        mediaBadge3 = headerContainer.findViewById(R.id.iv_group_message_item_media_badge_3);
        mediaBadge4 = headerContainer.findViewById(R.id.iv_group_message_item_media_badge_4);
        mediaBadge5 = headerContainer.findViewById(R.id.iv_group_message_item_media_badge_5);
        mediaBadge6 = headerContainer.findViewById(R.id.iv_group_message_item_media_badge_6);
        mediaBadge7 = headerContainer.findViewById(R.id.iv_group_message_item_media_badge_7);
        mediaBadge8 = headerContainer.findViewById(R.id.iv_group_message_item_media_badge_8);
        mediaBadge9 = headerContainer.findViewById(R.id.iv_group_message_item_media_badge_9);
        tileLayout1 = headerContainer.findViewById(R.id.ll_group_message_item_tile_layout_width_l_1);
        tileLayout2 = headerContainer.findViewById(R.id.ll_group_message_item_tile_layout_width_l_2);
        tileLayout3 = headerContainer.findViewById(R.id.ll_group_message_item_tile_layout_width_l_3);
        tileLayout4 = headerContainer.findViewById(R.id.ll_group_message_item_tile_layout_width_l_4);
        tileLayout5 = headerContainer.findViewById(R.id.ll_group_message_item_tile_layout_width_l_5);
        tileLayout6 = headerContainer.findViewById(R.id.ll_group_message_item_tile_layout_width_l_6);
        LinearLayout mediaLayout2 = headerContainer.findViewById(R.id.ll_group_message_item_media_row_2);
        LinearLayout mediaLayout3 = headerContainer.findViewById(R.id.ll_group_message_item_media_row_3);
        LinearLayout mediaLayout4 = headerContainer.findViewById(R.id.ll_group_message_item_media_row_4);
        statusText = headerContainer.findViewById(R.id.tv_group_message_item_status);
        mediaRow1 = headerContainer.findViewById(R.id.ll_group_message_item_media_start_1);
        mediaRow2 = headerContainer.findViewById(R.id.ll_group_message_item_media_start_2);
        mediaRow3 = headerContainer.findViewById(R.id.ll_group_message_item_media_start_3);
        mediaRowEnd1 = headerContainer.findViewById(R.id.ll_group_message_item_media_end_1);
        mediaRowEnd2 = headerContainer.findViewById(R.id.ll_group_message_item_media_end_2);
        mediaRowEnd3 = headerContainer.findViewById(R.id.ll_group_message_item_media_end_3);
        favoriteIcon = headerContainer.findViewById(R.id.iv_group_message_item_user_badge);
        // Made visible before the first load starts; onResume shows it again whenever it reloads
        // the message.
        loadingBar = findViewById(R.id.pb_group_comments_list_load_message_avatar);
        loadingBar.setVisibility(View.VISIBLE);
        likeIcon = headerContainer.findViewById(R.id.iv_message_item_icon_like);
        commentIcon = headerContainer.findViewById(R.id.iv_message_item_icon_comment);
        likeCountText = headerContainer.findViewById(R.id.tv_message_item_count_like);
        commentCountText = headerContainer.findViewById(R.id.tv_message_item_count_comment);

        // The message request goes out first. Its response arrives on an OkHttp thread
        // independently of the comment request below, so the two may complete in either order.
        new MessageLoader().loadMessage();

        soundPool = new SoundPool.Builder().build();

        // ActivityReadySoundListener is called when the click sample has finished loading.
        soundPool.setOnLoadCompleteListener(new ActivityReadySoundListener(this, 0));

        clickSoundId = soundPool.load(this, R.raw.click, 1);

        commentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Paging on scroll: the counts include the header row. A load starts only after
                // more than 29 rows exist, the first visible row is past index 11, no load is in
                // flight and the server reported more comments. For example, 31 rows with row 12
                // at the top starts a page in direction 1, while 25 rows never do, however far the
                // user scrolls.
                if (totalItemCount > 29 && firstVisibleItem > 11) {
                    if (!loadingMore && hasMoreComments != 0) {
                        loadDirection = 1;
                        new CommentLoader().loadComments();
                    }
                }
            }
        });

        reloadButton.setOnClickListener(new ActionClickListener(this, 1));

        // The first comment page: loadDirection and endCommentId are both still 0 at this point.
        new CommentLoader().loadComments();

    }

    /**
     * Builds a single multipart POST for the message. A new loader, with its own OkHttpClient, is
     * made for every load.
     */
    public final class MessageLoader {
        public final Group_Comments_List_Activity activity = Group_Comments_List_Activity.this;
        public final OkHttpClient httpClient = new OkHttpClient();

        public void loadMessage() {
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            Group_Comments_List_Activity activity = getActivity();
            // The token from getUserToken is sent as user_id in every request in this class.
            String token = activity.getUserToken();
            // String.valueOf turns a missing messageid extra into the text "null" here instead of
            // failing.
            String messageId = String.valueOf(activity.messageId);
            formBuilder.addFormDataPart("user_id", token);
            formBuilder.addFormDataPart("message_id", messageId);
            MultipartBody formBody = formBuilder.build();
            Request.Builder builder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/messages/load_one_message.php", builder);
            builder.method("POST", formBody);
            Request httpRequest = builder.build();
            // enqueue returns at once; the response is delivered on an OkHttp worker thread to
            // CommentInfoCallback, which receives this loader.
            httpClient.newCall(httpRequest).enqueue(new CommentInfoCallback(this));
        }

        /**
         * Lets callbacks that hold the loader get back to the activity.
         */
        public Group_Comments_List_Activity getActivity() {
            return Group_Comments_List_Activity.this;
        }
    }

    /**
     * Holds only the activity reference and its own OkHttpClient; it defines no request of its
     * own.
     */
    public final class CommentsEndHandler {
        public final Group_Comments_List_Activity activity = Group_Comments_List_Activity.this;
        public final OkHttpClient httpClient = new OkHttpClient();

    }

    /**
     * Like CommentsEndHandler, it holds only the activity reference and a client, with no methods.
     */
    public final class CommentsClearHandler {
        public final Group_Comments_List_Activity activity = Group_Comments_List_Activity.this;
        public final OkHttpClient httpClient = new OkHttpClient();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // pendingComments is static, so clearing it here keeps the next instance from starting
        // with this message's comments. Setting the adapter again makes the list re-read the data
        // it wraps, which is now empty.
        if (pendingComments != null) {
            pendingComments.clear();
            commentList.setAdapter(commentAdapter);
        }
        // For a video message, playback is halted before the release below. A NullPointerException
        // raised in this block is swallowed.
        if(hasVideo) {
            try {
                if (player != null) {
                    player.setPlayWhenReady(false);
                    player.stop();
                    player.seekTo(5, 0);
                }
            } catch (NullPointerException ne) {
            }
        }
        // Release runs whether or not a video was shown, because onCreate always builds the
        // player.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only pauses, and the media item stays loaded, so onResume can restart playback where it
        // stopped.
        if(hasVideo) {
            try {
                if (player != null) {
                    player.pause();
                }
            } catch (NullPointerException ne) {
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-read on every resume, so the account reflects any sign-in change made while another
        // screen was in front.
        googleAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (needsRefresh) {
            needsRefresh = false;
            loadingBar.setVisibility(View.VISIBLE);
            new MessageLoader().loadMessage();
        }
        if (checkTerms) {
            checkTerms = false;
            // The terms dialog appears when the "termsofuse" key is missing or holds any value
            // other than 1.
            boolean termsUserTest = prefs.contains("termsofuse");
            if (termsUserTest) {
                int termsAccept = prefs.getInt("termsofuse", 0);
                if (termsAccept != 1) {
                    showTermsDialog();
                }
            } else {
                showTermsDialog();
            }
        }

        // loadBlockedUsers(false) also redraws the header and rows, but only when a blocked-user
        // set is stored.
        if (returnedFromProfile) {
            returnedFromProfile = false;
            loadBlockedUsers(false);
        }
        // Restarts playback only if it is not already running; setPlayWhenReady(true) lets the
        // player start as soon as it is ready.
        if (hasVideo) {
            try {
                if (player != null) {
                    if (!player.isPlaying()) {
                        player.setPlayWhenReady(true);
                    }
                }
            } catch (NullPointerException ne) {
            }
        }
    }

    /**
     * Holds only the activity reference and a client; it defines no methods.
     */
    public final class CommentsAlertHandler {
        public final Group_Comments_List_Activity activity = Group_Comments_List_Activity.this;
        public final OkHttpClient httpClient = new OkHttpClient();

    }

    public final class CommentLoader {
        public final Group_Comments_List_Activity activity = Group_Comments_List_Activity.this;
        public final OkHttpClient httpClient = new OkHttpClient();

        public void loadComments() {
            Group_Comments_List_Activity activity = getActivity();
            // Set before the request is built, so the scroll listener cannot queue a second page
            // while this one is pending.
            activity.loadingMore = true;
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            String token = activity.getUserToken();
            String messageId = activity.messageId;
            formBuilder.addFormDataPart("user_id", token);
            formBuilder.addFormDataPart("message_id", messageId);
            // loadDirection and endCommentId are read when the request is sent, so callers set
            // them first, as onScroll does with direction 1.
            formBuilder.addFormDataPart("up_or_down", String.valueOf(activity.loadDirection));
            formBuilder.addFormDataPart("end_comment_id", String.valueOf(activity.endCommentId));
            MultipartBody formBody = formBuilder.build();

            Request.Builder builder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/comments/load_comments.php", builder);
            builder.method("POST", formBody);
            Request httpRequest = builder.build();
            // The response goes to CommentsPageCallback on an OkHttp worker thread, together with
            // this loader.
            httpClient.newCall(httpRequest).enqueue(new CommentsPageCallback(this));
        }

        public Group_Comments_List_Activity getActivity() {
            return Group_Comments_List_Activity.this;
        }
    }

    public final class DeleteMessageTask {
        public final Group_Comments_List_Activity activity = Group_Comments_List_Activity.this;
        public final OkHttpClient httpClient = new OkHttpClient();

        /**
         * Takes the task as a parameter and posts deleteMessageId and groupId to
         * delete_message.php on serverUrl. GroupCommentsResetCallback receives the task when the
         * response arrives.
         */
        public static void deleteMessage(DeleteMessageTask task) {
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            Group_Comments_List_Activity activity = task.getActivity();
            String token = activity.getUserToken();
            String messageId = activity.deleteMessageId;
            String groupId = activity.groupId;
            formBuilder.addFormDataPart("user_id", token);
            formBuilder.addFormDataPart("message_id", messageId);
            formBuilder.addFormDataPart("group_id", groupId);
            MultipartBody formBody = formBuilder.build();
            Request.Builder builder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/messages/delete_message.php", builder);
            builder.method("POST", formBody);
            Request httpRequest = builder.build();
            task.httpClient.newCall(httpRequest).enqueue(new GroupCommentsResetCallback(task));
        }

        public Group_Comments_List_Activity getActivity() {
            return Group_Comments_List_Activity.this;
        }
    }

    public final class HideMessageTask {
        public final OkHttpClient httpClient = new OkHttpClient();

        /**
         * Posts to the same script as DeleteMessageTask, but to the mediaServer base, with
         * ms_status "1" instead of group_id. The response goes only to LoggingHttpCallback, so
         * nothing on screen changes from here.
         */
        public static void hideMessage(HideMessageTask task) {
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            Group_Comments_List_Activity activity = task.getActivity();
            String token = activity.getUserToken();
            String messageId = activity.deleteMessageId;
            String status = "1";
            formBuilder.addFormDataPart("user_id", token);
            formBuilder.addFormDataPart("message_id", messageId);
            formBuilder.addFormDataPart("ms_status", status);
            MultipartBody formBody = formBuilder.build();
            Request.Builder builder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.mediaServer, "groups/messages/delete_message.php", builder);
            builder.method("POST", formBody);
            Request httpRequest = builder.build();
            task.httpClient.newCall(httpRequest).enqueue(new LoggingHttpCallback());
        }

        public Group_Comments_List_Activity getActivity() {
            return Group_Comments_List_Activity.this;
        }
    }

    public final class CommentAdapter extends ArrayAdapter<CommentItem> {
        public final Group_Comments_List_Activity activity = Group_Comments_List_Activity.this;
        public CommentAdapter(Context context) {
            // Backed directly by the static pendingComments list, not by a copy of it.
            super(context, R.layout.container_group_comment_item, Group_Comments_List_Activity.pendingComments);
        }

        @Override
        @SuppressLint({"InflateParams", "ViewHolder"})
        public final View getView(int position, View convertView, ViewGroup parent) {
            CommentItem screen1 = getItem(position);
            View view1 = LayoutInflater.from(getContext()).inflate(R.layout.container_group_comment_item, null);
            TextView prop1 = view1.findViewById(R.id.tv_group_message_item_time);
            TextView prop4 = view1.findViewById(R.id.tv_group_message_item_title_user);
            TextView prop6 = view1.findViewById(R.id.tv_group_comment_item_text);
            Button prop16 = view1.findViewById(R.id.btn_group_message_item_show_comments);
            ImageView prop5 = view1.findViewById(R.id.iv_group_message_item_user_avatar);
            ImageView prop15 = view1.findViewById(R.id.iv_group_message_item_user_badge);
            ImageView prop18 = view1.findViewById(R.id.iv_message_item_icon_like);
            TextView prop19 = view1.findViewById(R.id.tv_message_item_count_like);
            prop1.setText(screen1.timeText);
            String itemName = screen1.displayName;
            prop4.setText(itemName);
            prop6.setText(screen1.subtitle);
            long userIdCheck = screen1.userIdNum;
            String userB = String.valueOf(userIdCheck);
            // For a blocked author, the like and avatar steps are skipped, the name shows the
            // blocked label and the time and text are blanked. The favourite badge and the click
            // listeners below are still set.
            if (!isBlocked(userB)) {
                int zz = screen1.likeCount;
                // A count of 0 leaves the layout's default text and icon. When the count is
                // non-zero, commentId must parse as an int or parseInt throws.
                if (zz != 0) {
                    prop19.setText(String.valueOf(zz));
                    int dim = Integer.parseInt(screen1.commentId);
                    boolean dismiss = false;
                    if (likedCommentIds != null) {
                        // Linear scan of the liked comment ids; the icon turns blue and the count
                        // blue only on a match.
                        for (int item : likedCommentIds) {
                            if (item == dim) {
                                dismiss = true;
                                break;
                            }
                        }
                    }
                    if (dismiss) {
                        prop18.setImageResource(R.drawable.ic_baseline_like_fill_blue_32);
                        prop19.setTextColor(getResources().getColor(R.color.blue));
                    }
                }
                String userX = screen1.avatarFileName;
                // An empty avatarFileName skips avatar loading entirely and leaves the layout's
                // default image.
                if (!userX.equals("")) {
                    if (!itemName.equals(getResources().getString(R.string.anonim))) {
                        // Avatars sit in folders named by the first three characters of the file
                        // name: "734901" loads serverUrl +
                        // "images/users/avatars/small/734/734901.jpg". A name shorter than three
                        // characters makes substring throw.
                        String prefix = userX.substring(0, 3);
                        Picasso loader = Picasso.get();
                        StringBuilder buBuild = new StringBuilder();
                        String uLoad = buBuild.append(serverUrl).append("images/users/avatars/small/").append(prefix).append("/").toString();
                        StringBuilder buBuild2 = new StringBuilder();
                        String uFin = buBuild2.append(uLoad).append(userX).append(".jpg").toString();
                        RequestCreator imageRequest = loader.load(uFin);
                        // NO_STORE keeps the downloaded avatar out of Picasso's disk cache.
                        imageRequest.networkPolicy(NetworkPolicy.NO_STORE);
                        imageRequest.transform(new AvatarTransformation());
                        imageRequest.into(prop5, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                String userIdString = String.valueOf(screen1.userIdNum);
                                Bitmap bitmap = createLetterAvatar(userIdString, screen1.displayName);
                                prop5.setImageBitmap(bitmap);
                            }
                        });
                    } else {
                        // Anonymous authors never reach the network; their letter comes from the
                        // anonim string.
                        String userStr = String.valueOf(userIdCheck);
                        Bitmap bitmap = createLetterAvatar(userStr, getResources().getString(R.string.anonim));
                        prop5.setImageBitmap(bitmap);
                    }
                }
            } else {
                String blockUser = getResources().getString(R.string.blocked_user);
                prop4.setText(blockUser);
                prop1.setText("");
                prop6.setText("");
            }
            String red = screen1.isFavorite;
            // Only the exact string "1" counts as favourite, and isFavorite must not be null.
            if (red.equals("1")) {
                prop15.setImageResource(R.drawable.ic_baseline_favorite_24);
            } else {
                prop15.setImageResource(R.drawable.ic_baseline_sentiment_neutral_24);
            }
            // Every listener receives the adapter and this row's item, so a click acts on this
            // particular comment.
            prop5.setOnClickListener(new CommentItemClickListener(this, screen1));
            prop4.setOnClickListener(new app.listeners3.ActionClickListener(this, 0, screen1));
            prop16.setOnClickListener(new ItemClickListener(this, 1, screen1));
            prop18.setOnClickListener(new LikeToggleListener(this, screen1, prop18, prop19));
            return view1;
        }
    }

    /**
     * Row data for one comment. All fields except likeCount are final; likeCount can change after
     * the item is built.
     */
    public static final class CommentItem {
        public final String timeText;
        public final String displayName;
        public final String subtitle;
        public final String commentId;
        public final long userIdNum;
        public final String avatarFileName;
        public int likeCount;
        /**
         * Filled from the constructor's groupFavorite argument.
         */
        public final String isFavorite;

        public CommentItem(String timeText, String displayName, String subtitle, String commentId, long userIdNum, String avatarFileName, int likeCount, String groupFavorite) {
            this.timeText = timeText;
            this.displayName = displayName;
            this.subtitle = subtitle;
            this.commentId = commentId;
            this.userIdNum = userIdNum;
            this.avatarFileName = avatarFileName;
            this.likeCount = likeCount;
            this.isFavorite = groupFavorite;
        }
    }

    public final class CommentsWarningHandler {
        public final Group_Comments_List_Activity activity = Group_Comments_List_Activity.this;
        public final OkHttpClient httpClient = new OkHttpClient();

    }

    /**
     * Plays at 12% volume on both channels, priority 1, no loop and normal rate.
     */
    public final void playClickSound() {
        if (soundEnabled) {
            soundPool.play(clickSoundId, 0.12f, 0.12f, 1, 0, 1f);
        }
    }

    public final void showCommentDialog() {
        playClickSound();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layouter = View.inflate(this, R.layout.input_group_comment_layout, null);
        // Stored in elem4a, so the yes-button listener, which receives the activity, can reach the
        // typed text.
        elem4a = layouter.findViewById(R.id.et_layout_group_comment_text);

        builder.setView(layouter);
        builder.setMessage(R.string.comments);
        // Yes goes to CommentDialogClickListener with code 1, and No goes to
        // CommentsDeleteListener.
        builder.setPositiveButton(R.string.pos_btn_yes, new CommentDialogClickListener(this, 1)).setNegativeButton(R.string.neg_btn_no, new CommentsDeleteListener(this));
        final Dialog no2 = builder.create();
        no2.show();
        // If the dialog has no window, the offset step is skipped and the dialog stays at its
        // default position.
        try {
            if (no2.getWindow() != null) {
                WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
                windowParams.copyFrom(no2.getWindow().getAttributes());
                // Moves the dialog up by 15% of the screen height, with the integer division done
                // first: for 2340 px, 2340 / 100 = 23, and 23 × -15 gives y = -345.
                windowParams.y = getResources().getDisplayMetrics().heightPixels / 100 * -15;
                no2.getWindow().setAttributes(windowParams);
            }
        } catch (NullPointerException ne) {
        }
    }

    public final void loadMediaImage(ImageView imageView, ImageView badgeView, String mediaServer, String messageId, int start, String ext, String typePath) {
        imageView.setVisibility(View.VISIBLE);
        // contains tests for a single digit anywhere in the string, so start is expected to be 1
        // to 9. With typePath "35", images 3 and 5 get badges.
        if (typePath.contains(String.valueOf(start))) {
            badgeView.setVisibility(View.VISIBLE);
        }
        String suffix = "_" + start;
        // Images whose number appears in ext are blurred after thumbnailing; the others are only
        // thumbnailed. Both use one URL scheme: messageId "8812345" and start 2 give mediaServer +
        // "images/groups/messages/small/881/8812345_2.jpg".
        if (ext.contains(String.valueOf(start))) {
            String prefix = messageId.substring(0, 3);
            RequestCreator imageRequest = Picasso.get().load(mediaServer + "images/groups/messages/small/" + prefix + "/" + messageId + suffix + ".jpg");
            imageRequest.transform(new ThumbnailTransformation());
            imageRequest.transform(new BlurTransformation(this));
            // No callback is passed, so a failed load leaves the view visible with whatever it
            // showed before.
            imageRequest.into(imageView, null);
        } else {
            String prefix = messageId.substring(0, 3);
            RequestCreator imageRequest = Picasso.get().load(mediaServer + "images/groups/messages/small/" + prefix + "/" + messageId + suffix + ".jpg");
            imageRequest.transform(new ThumbnailTransformation());
            imageRequest.into(imageView, null);
        }
    }

    public final void showTermsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layouter = View.inflate(this, R.layout.term_accept_layout, null);

        CheckBox elem2a = layouter.findViewById(R.id.cb_layout_term_accept_use);

        TextView elem3a = layouter.findViewById(R.id.tv_layout_term_accept_start);

        builder.setView(layouter);
        builder.setTitle(R.string.terms_of_use);
        builder.setMessage(R.string.important);
        // The positive listener set here is replaced after show() below.
        builder.setPositiveButton(R.string.pos_btn_yes, new DialogDispatchListener(0)).setNegativeButton(R.string.neg_btn_no, new CommentsDialogCancelListener());
        final AlertDialog no2 = builder.create();
        no2.show();
        // Tapping the intro text goes to GroupCommentsTermsClickListener, which receives the
        // dialog.
        elem3a.setOnClickListener(new GroupCommentsTermsClickListener(this, 1, no2));
        // The positive button's listener is replaced after show(), so a tap no longer closes the
        // dialog on its own. TermsAgreeClickListener receives the checkbox and the dialog.
        no2.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new TermsAgreeClickListener(this, elem2a, no2));
    }

    public final void blockUser(String userId) {
        boolean blockTest = prefs.contains("blockuserid");
        Set<String> newUsers;
        Set<String> loadUsers;
        if (blockTest) {
            // The set returned by getStringSet must not be modified, so a copy is edited and
            // written back. Adding an id that is already present leaves the set unchanged.
            loadUsers = prefs.getStringSet("blockuserid", new HashSet<String>());
            newUsers = new HashSet<>(loadUsers);
            newUsers.add(userId);
            prefs.edit().putStringSet("blockuserid", newUsers).apply();
        } else {
            newUsers = new HashSet<>();
            newUsers.add(userId);
            prefs.edit().putStringSet("blockuserid", newUsers).apply();
        }

        // Rebuilds blockedUserIds and redraws the header and rows right away.
        loadBlockedUsers(false);
    }

    public final void unblockUser(String userId) {
        boolean blockTest = prefs.contains("blockuserid");
        Set<String> loadUsers;
        // With no stored set there is nothing to remove, so no write and no redraw take place.
        if (blockTest) {
            loadUsers = prefs.getStringSet("blockuserid", new HashSet<String>());
            Set<String> newUsers = new HashSet<>(loadUsers);

            newUsers.remove(userId);
            prefs.edit().putStringSet("blockuserid", newUsers).apply();

            loadBlockedUsers(false);
        }
    }

    public final Bitmap createLetterAvatar(String number, String name) {
        // Draws the first character of name in white, centred on a 200×200 circle. name must be
        // non-empty, or substring throws.
        String writeName = name.substring(0, 1);
        int width = 200;
        int height = 200;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        // This colour is replaced below before anything is drawn.
        int color = getResources().getColor(R.color.colorPicturesBack);
        paint.setColor(color);
        String modify = String.valueOf(number);
        int length = modify.length();
        // Ids shorter than five characters are replaced by a fixed digit string, so every id
        // yields five digits. For example, "1234567" keeps "34567", which is reversed to "76543".
        if (length < 5) {
            modify = "230392230";
        }
        modify = modify.substring((modify.length() - 5));
        String reverse = new StringBuilder(modify).reverse().toString();
        // Eight slots padded with "0"; the five reversed digits fill indices 0 to 4, and the
        // remaining slots stay "0".
        String[] reverseStore = {"0", "0", "0", "0", "0", "0", "0", "0"};

        char[] reversed = reverse.toCharArray();
        for (int i = 0; i < reversed.length; i++) {
            reverseStore[i] = String.valueOf(reversed[i]);
        }

        // each colour channel comes from digits of the reversed id
        StringBuilder redDigits = new StringBuilder().append(reverseStore[0]);
        // Each ColorMath.channel call gets 2, 50, one digit and a builder seeded with other
        // digits. For "76543", red gets "6" with "7", green gets "4" with "5", and blue gets "4"
        // with "37". The same id therefore always produces the same colour.
        int rInt = ColorMath.channel(2, 50, reverseStore[1], redDigits);
        StringBuilder greenDigits = new StringBuilder().append(reverseStore[2]);
        int gInt = ColorMath.channel(2, 50, reverseStore[3], greenDigits);
        StringBuilder blueDigits = new StringBuilder().append(reverseStore[4]).append(reverseStore[0]);
        int bInt = ColorMath.channel(2, 50, reverseStore[3], blueDigits);
        int newColor = Color.argb(255, rInt, gInt, bInt);
        paint.setColor(newColor);
        // A circle of radius 100 centred at (100, 100) touches all four edges of the bitmap, and
        // its corners stay transparent.
        canvas.drawCircle(width / 2, height / 2, height / 2, paint);

        // рисуем букву в центре
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(110f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setFilterBitmap(true);
        textPaint.setAntiAlias(true);
        int xPos = (canvas.getWidth() / 2) + 0;
        float berms = (canvas.getHeight() / 2);
        float horms = textPaint.descent();
        float akrms = textPaint.ascent();
        // Centres the glyph vertically. Ascent is negative, so subtracting the mean of descent and
        // ascent moves the baseline below the middle by half the text height.
        int yPos = (int) ((berms) - ((horms + akrms) / 2));

        canvas.drawText(writeName, xPos, yPos, textPaint);

        return bitmap;
    }

    public final void loadLikedMessages() {
        boolean noTestAccess = prefs.contains("mesidlike");
        // Without the key, the array keeps its previous value, which is null on first use. Each
        // stored id must parse as an int; set order does not matter because lookups scan the whole
        // array.
        if (noTestAccess) {
            Set<String> likesPrefs = prefs.getStringSet("mesidlike", new HashSet<String>());
            int prefsCount = likesPrefs.size();
            likedMessageIds = new int[prefsCount];
            int lpPosition = 0;
            for (String msgId : likesPrefs) {
                likedMessageIds[lpPosition] = Integer.parseInt(msgId);
                lpPosition++;
            }
        }
    }

    /**
     * Same steps as loadLikedMessages, applied to the "commidlike" set and the comment array.
     */
    public final void loadLikedComments() {
        boolean noTestAccess = prefs.contains("commidlike");
        if (noTestAccess) {
            Set<String> likesPrefs = prefs.getStringSet("commidlike", new HashSet<String>());
            int prefsCount = likesPrefs.size();
            likedCommentIds = new int[prefsCount];
            int lpPosition = 0;
            for (String cmtId : likesPrefs) {
                likedCommentIds[lpPosition] = Integer.parseInt(cmtId);
                lpPosition++;
            }
        }
    }

    /**
     * userId must be a decimal long, or parseLong throws. The method returns at the first match,
     * and a null array means the user is not blocked.
     */
    public final boolean isBlocked(String userId) {
        long checkId = Long.parseLong(userId);
        boolean answer = false;
        if (blockedUserIds != null) {
            for (long elem : blockedUserIds) {
                if (elem == checkId) {
                    answer = true;
                    return answer;
                }
            }
        }
        return answer;
    }

    public final void loadBlockedUsers(boolean loadNewData) {
        boolean blockTest = prefs.contains("blockuserid");
        // If no set is stored, the old array stays in place and nothing is redrawn.
        if (blockTest) {
            Set<String> loadUsers = prefs.getStringSet("blockuserid", new HashSet<String>());
            blockedUserIds = new long[loadUsers.size()];
            int upPosition = 0;
            for (String userIdLoad : loadUsers) {
                blockedUserIds[upPosition] = Long.parseLong(userIdLoad);
                upPosition++;
            }
            // false redraws the header and posts RefreshRunnable to the UI thread; true only
            // rebuilds the array.
            if (!loadNewData) {
                refreshMessageView();
                runOnUiThread(new RefreshRunnable(1, this));
            }
        }
    }

    /**
     * Recomputed from the content resolver by ShareUtils on every call. It is sent as user_id in
     * requests and compared with author ids in openProfile.
     */
    public final String getUserToken() {
        return ShareUtils.buildTokenAlt(getContentResolver());
    }

    /**
     * start is passed under the "videostatus" extra, not under a name of its own.
     */
    public final void openOpenContent(String messageId, int nowpos, int allcount, String blurstatus, String mediaserver, String start) {
        playClickSound();
        Intent intent = new Intent(Group_Comments_List_Activity.this, Group_Open_Content_Activity.class);
        intent.putExtra("messageid", messageId);
        intent.putExtra("nowpos", nowpos);
        intent.putExtra("allcount", allcount);
        intent.putExtra("blurstatus", blurstatus);
        intent.putExtra("videostatus", start);
        intent.putExtra("mediaserver", mediaserver);
        startActivity(intent);
    }

    public final void openProfile(String userId, String userSource) {
        // Acts only for userSource "0"; any other source is ignored without a click sound.
        if (userSource.equals("0")) {
            playClickSound();
            // Set before launching, so onResume reloads the blocked-user set when the user comes
            // back.
            returnedFromProfile = true;
            String checkid = getUserToken();
            // An author id equal to the local token opens the own-profile screen, which gets no
            // user_id extra.
            if (userId.equals(checkid)) {
                //активити со своего профиля
                Intent intent = new Intent(Group_Comments_List_Activity.this, My_Profile_Activity.class);
                intent.putExtra("server", serverId);
                startActivity(intent);
            } else {
                //активити с чужого профиля
                Intent intent = new Intent(Group_Comments_List_Activity.this, Other_Profile_Activity.class);
                intent.putExtra("user_id", userId);
                intent.putExtra("server", serverId);
                startActivity(intent);
            }
        }
    }

    public final void likeMessage(int like, String messageId) {

        // Stored first, so the field holds the id that is being sent.
        selectedMessageId = messageId;
        // A value of 1 likes; any other value unlikes. Both branches post the same three fields
        // and differ only in the script.
        if (like == 1) {
            MultipartBody.Builder formBuilder
                    = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            String token = getUserToken();
            String messageId3 = selectedMessageId;
            String messageId2 = groupId;
            formBuilder.addFormDataPart("user_id", token);
            formBuilder.addFormDataPart("message_id", messageId3);
            formBuilder.addFormDataPart("group_id", messageId2);
            MultipartBody formBody = formBuilder.build();
            Request.Builder builder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), serverUrl, "groups/messages/like_message.php", builder);
            builder.method("POST", formBody);
            // Each call builds its own OkHttpClient and hands the response only to
            // LoggingHttpCallback, so no local like state changes here.
            Request httpRequest = builder.build();
            (new OkHttpClient()).newCall(httpRequest).enqueue(new LoggingHttpCallback());
        } else {
            MultipartBody.Builder formBuilder
                    = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            String token = getUserToken();
            String messageId3 = selectedMessageId;
            String messageId2 = groupId;
            formBuilder.addFormDataPart("user_id", token);
            formBuilder.addFormDataPart("message_id", messageId3);
            formBuilder.addFormDataPart("group_id", messageId2);
            MultipartBody formBody = formBuilder.build();
            Request.Builder builder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), serverUrl, "groups/messages/unlike_message.php", builder);
            builder.method("POST", formBody);
            Request httpRequest = builder.build();
            (new OkHttpClient()).newCall(httpRequest).enqueue(new LoggingHttpCallback());
        }
    }

    /**
     * Static counterpart of likeMessage for a comment. It takes the activity as a parameter and
     * adds comment_id and message_id to the posted fields.
     */
    public static void likeComment(int like, String comId, Group_Comments_List_Activity clau) {
        clau.selectedCommentId = comId;
        if (like == 1) {
            MultipartBody.Builder formBuilder
                    = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            String token = clau.getUserToken();
            String commentId = clau.selectedCommentId;
            String messageId = clau.messageId;
            String groupId = clau.groupId;
            formBuilder.addFormDataPart("user_id", token);
            formBuilder.addFormDataPart("comment_id", commentId);
            formBuilder.addFormDataPart("message_id", messageId);
            formBuilder.addFormDataPart("group_id", groupId);
            MultipartBody formBody = formBuilder.build();
            Request.Builder builder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), clau.serverUrl, "groups/comments/like_comment.php", builder);
            builder.method("POST", formBody);
            Request httpRequest = builder.build();
            (new OkHttpClient()).newCall(httpRequest).enqueue(new LoggingHttpCallback());
        } else {
            MultipartBody.Builder formBuilder
                    = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            String token = clau.getUserToken();
            String commentId = clau.selectedCommentId;
            String messageId = clau.messageId;
            String groupId = clau.groupId;
            formBuilder.addFormDataPart("user_id", token);
            formBuilder.addFormDataPart("comment_id", commentId);
            formBuilder.addFormDataPart("message_id", messageId);
            formBuilder.addFormDataPart("group_id", groupId);
            MultipartBody formBody = formBuilder.build();
            Request.Builder builder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), clau.serverUrl, "groups/comments/unlike_comment.php", builder);
            builder.method("POST", formBody);
            Request httpRequest = builder.build();
            (new OkHttpClient()).newCall(httpRequest).enqueue(new LoggingHttpCallback());
        }
    }

    public final void refreshMessageView() {
        // The whole header depends on whether the author id is blocked, and userId must be numeric
        // for isBlocked.
        boolean isBl = isBlocked(String.valueOf(userId));
        if (!isBl) {
            messageText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.VISIBLE);
            likeIcon.setVisibility(View.VISIBLE);
            commentIcon.setVisibility(View.VISIBLE);
            String dataStatusText = getStatusText(statusCode);
            // An empty status leaves the status view as the layout defines it.
            if (!dataStatusText.equals("")) {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(dataStatusText);
            }
            messageUnavailable = false;
            String time = formatTimeAgo(postedAt, serverNow);
            timeText.setText(time);
            // userKind "0" marks a user author, who is shown by display name or the anonim string.
            // Any other kind shows the group name.
            if (userKind.equals("0")) {
                if (!displayName.equals("")) {
                    nameText.setText(displayName);
                } else {
                    nameText.setText(getResources().getString(R.string.anonim));
                }
            } else {
                String uName = groupName;
                nameText.setText(uName);
            }
            messageText.setText(messageBody);
            // Zero counts leave the layout's placeholder text in place.
            if (replyCount != 0) {
                commentCountText.setText(String.valueOf(replyCount));
            }
            if (likeCount != 0) {
                likeCountText.setText(String.valueOf(likeCount));
                // messageId must parse as an int here, and the like icon turns blue only when it
                // appears in likedMessageIds.
                int mesId = Integer.parseInt(messageId);
                boolean dismiss = false;
                if (likedMessageIds != null) {
                    for (int item : likedMessageIds) {
                        if (item == mesId) {
                            dismiss = true;
                            break;
                        }
                    }
                }
                if (dismiss) {
                    likeIcon.setImageResource(R.drawable.ic_baseline_like_fill_blue_32);
                    likeCountText.setTextColor(getResources().getColor(R.color.blue));
                }
            }
            String path;
            // User avatars use the three-character folder scheme of the comment rows, while group
            // avatars sit in one folder and are named by groupId.
            if (userKind.equals("0")) {
                String prefix = userId.substring(0, 3);
                StringBuilder buBuild = new StringBuilder();
                String uLoad = buBuild.append(serverUrl).append("images/users/avatars/small/").append(prefix).append("/").toString();
                StringBuilder buBuild2 = new StringBuilder();
                path = buBuild2.append(uLoad).append(userId).append(".jpg").toString();
            } else {
                StringBuilder buBuild2 = new StringBuilder();
                String uFin = buBuild2.append(serverUrl).append("images/groups/avatars/small/").toString();
                StringBuilder buBuild3 = new StringBuilder();
                path = buBuild3.append(uFin).append(groupId).append(".jpg").toString();


            }
            // An empty userId skips avatar work entirely. An empty displayName draws a letter
            // avatar from the anonim string instead of downloading one.
            if (!userId.equals("")) {
                if (!displayName.equals("")) {
                    Picasso loader = Picasso.get();
                    RequestCreator imageRequest = loader.load(path);
                    imageRequest.networkPolicy(NetworkPolicy.NO_STORE);
                    imageRequest.transform(new AvatarTransformation());
                    imageRequest.into(avatarImage, new ImageLoadCallback(this));
                } else {
                    Bitmap bitmap = createLetterAvatar(userId, getResources().getString(R.string.anonim));
                    avatarImage.setImageBitmap(bitmap);
                }
            }
            int textLenth = messageBody.length();
            // Text longer than 100 characters drops from 20sp to 18sp.
            if (textLenth > 100) {
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            } else {
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            }
            // layoutMode 0 means no media, so all the grid sizing, row showing, image loading and
            // video setup below are skipped.
            if (layoutMode == 0) {
                //empty
            } else {
                // With a video, mediaCount includes it, so each case sizes the grid for mediaCount
                // - 1 images. For example, a video count of 2 gets the same single 384 dp tile as
                // a count of 1 without video.
                if (mediaLayoutMode.contains("1")) {
                    if (mediaCount == 2) {
                        int w = 384;
                        int h = 384;

                        // Converts 384 dp to pixels for this screen: at density 2.75 that gives
                        // 1056 px.
                        w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getResources().getDisplayMetrics());
                        h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());

                        mediaImage1.getLayoutParams().height = h;
                        mediaImage1.getLayoutParams().width = w;
                        mediaImage1.requestLayout();

                        tileLayout1.getLayoutParams().height = h;
                        tileLayout1.getLayoutParams().width = w;
                        tileLayout1.requestLayout();
                        tileLayout2.setVisibility(View.GONE);
                        tileLayout3.setVisibility(View.GONE);
                    } else if (mediaCount == 3) {
                        // Two 191 dp tiles side by side in the first row; at density 2.75 each
                        // becomes 525 px after the cast drops the fraction.
                        int h = 191;
                        int w = 191;

                        w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getResources().getDisplayMetrics());
                        h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());

                        mediaImage1.getLayoutParams().height = h;
                        mediaImage1.getLayoutParams().width = w;
                        mediaImage2.getLayoutParams().height = h;
                        mediaImage2.getLayoutParams().width = w;
                        mediaImage1.requestLayout();
                        mediaImage2.requestLayout();

                        tileLayout1.getLayoutParams().height = h;
                        tileLayout1.getLayoutParams().width = w;
                        tileLayout2.getLayoutParams().height = h;
                        tileLayout2.getLayoutParams().width = w;
                        tileLayout1.requestLayout();
                        tileLayout2.requestLayout();
                        tileLayout3.setVisibility(View.GONE);
                    } else if (mediaCount == 4) {
                        // One 384 dp tile in the first row and two 191 dp tiles in the second row
                        // (slots 4 and 5).
                        int h = 384;
                        int w = 384;
                        w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getResources().getDisplayMetrics());
                        h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());
                        int hw2 = 191;
                        hw2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hw2, getResources().getDisplayMetrics());
                        mediaImage1.getLayoutParams().height = h;
                        mediaImage1.getLayoutParams().width = w;
                        mediaImage1.requestLayout();
                        mediaImage4.getLayoutParams().height = hw2;
                        mediaImage4.getLayoutParams().width = hw2;
                        mediaImage4.requestLayout();
                        mediaImage5.getLayoutParams().height = hw2;
                        mediaImage5.getLayoutParams().width = hw2;
                        mediaImage5.requestLayout();

                        tileLayout1.getLayoutParams().height = h;
                        tileLayout1.getLayoutParams().width = w;
                        tileLayout1.requestLayout();
                        tileLayout4.getLayoutParams().height = hw2;
                        tileLayout4.getLayoutParams().width = hw2;
                        tileLayout4.requestLayout();
                        tileLayout5.getLayoutParams().height = hw2;
                        tileLayout5.getLayoutParams().width = hw2;
                        tileLayout5.requestLayout();
                        tileLayout2.setVisibility(View.GONE);
                        tileLayout3.setVisibility(View.GONE);
                        tileLayout6.setVisibility(View.GONE);
                    } else if (mediaCount == 5) {
                        int h = 191;
                        int w = 191;
                        w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getResources().getDisplayMetrics());
                        h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());

                        mediaImage1.getLayoutParams().height = h;
                        mediaImage1.getLayoutParams().width = w;
                        mediaImage1.requestLayout();
                        mediaImage2.getLayoutParams().height = h;
                        mediaImage2.getLayoutParams().width = w;
                        mediaImage2.requestLayout();
                        mediaImage4.getLayoutParams().height = h;
                        mediaImage4.getLayoutParams().width = w;
                        mediaImage4.requestLayout();
                        mediaImage5.getLayoutParams().height = h;
                        mediaImage5.getLayoutParams().width = w;
                        mediaImage5.requestLayout();

                        tileLayout1.getLayoutParams().height = h;
                        tileLayout1.getLayoutParams().width = w;
                        tileLayout1.requestLayout();
                        tileLayout2.getLayoutParams().height = h;
                        tileLayout2.getLayoutParams().width = w;
                        tileLayout2.requestLayout();
                        tileLayout4.getLayoutParams().height = h;
                        tileLayout4.getLayoutParams().width = w;
                        tileLayout4.requestLayout();
                        tileLayout5.getLayoutParams().height = h;
                        tileLayout5.getLayoutParams().width = w;
                        tileLayout5.requestLayout();
                        tileLayout3.setVisibility(View.GONE);
                        tileLayout6.setVisibility(View.GONE);
                    } else if (mediaCount == 6) {
                        // Only the two first-row tiles are resized here, and the other slots keep
                        // their layout sizes.
                        int h = 191;
                        int w = 191;
                        w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getResources().getDisplayMetrics());
                        h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());

                        mediaImage1.getLayoutParams().height = h;
                        mediaImage1.getLayoutParams().width = w;
                        mediaImage1.requestLayout();
                        mediaImage2.getLayoutParams().height = h;
                        mediaImage2.getLayoutParams().width = w;
                        mediaImage2.requestLayout();
                        tileLayout1.getLayoutParams().height = h;
                        tileLayout1.getLayoutParams().width = w;
                        tileLayout1.requestLayout();
                        tileLayout2.getLayoutParams().height = h;
                        tileLayout2.getLayoutParams().width = w;
                        tileLayout2.requestLayout();
                        tileLayout3.setVisibility(View.GONE);
                    } else if (mediaCount == 8) {
                        // The video case has no branch for mediaCount 7, so that count keeps the
                        // layout's default sizes.
                        int h = 191;
                        int w = 191;
                        w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getResources().getDisplayMetrics());
                        h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());

                        mediaImage1.getLayoutParams().height = h;
                        mediaImage1.getLayoutParams().width = w;
                        mediaImage1.requestLayout();
                        mediaImage2.getLayoutParams().height = h;
                        mediaImage2.getLayoutParams().width = w;
                        mediaImage2.requestLayout();
                        mediaImage4.getLayoutParams().height = h;
                        mediaImage4.getLayoutParams().width = w;
                        mediaImage4.requestLayout();
                        mediaImage5.getLayoutParams().height = h;
                        mediaImage5.getLayoutParams().width = w;
                        mediaImage5.requestLayout();
                        tileLayout1.getLayoutParams().height = h;
                        tileLayout1.getLayoutParams().width = w;
                        tileLayout1.requestLayout();
                        tileLayout2.getLayoutParams().height = h;
                        tileLayout2.getLayoutParams().width = w;
                        tileLayout2.requestLayout();
                        tileLayout4.getLayoutParams().height = h;
                        tileLayout4.getLayoutParams().width = w;
                        tileLayout4.requestLayout();
                        tileLayout5.getLayoutParams().height = h;
                        tileLayout5.getLayoutParams().width = w;
                        tileLayout5.requestLayout();
                        tileLayout2.setVisibility(View.GONE);
                        tileLayout6.setVisibility(View.GONE);
                    } else if (mediaCount == 9) {
                        int h = 191;
                        int w = 191;
                        w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getResources().getDisplayMetrics());
                        h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());

                        mediaImage1.getLayoutParams().height = h;
                        mediaImage1.getLayoutParams().width = w;
                        mediaImage1.requestLayout();
                        mediaImage2.getLayoutParams().height = h;
                        mediaImage2.getLayoutParams().width = w;
                        mediaImage2.requestLayout();
                        tileLayout1.getLayoutParams().height = h;
                        tileLayout1.getLayoutParams().width = w;
                        tileLayout1.requestLayout();
                        tileLayout2.getLayoutParams().height = h;
                        tileLayout2.getLayoutParams().width = w;
                        tileLayout2.requestLayout();
                        tileLayout3.setVisibility(View.GONE);
                    }
                } else {
                    // Without a video the same shapes apply to mediaCount directly; counts 6 and 9
                    // have no branch here and keep the layout sizes.
                    if (mediaCount == 1) {
                        int w = 384;
                        int h = 384;

                        w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getResources().getDisplayMetrics());
                        h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());

                        mediaImage1.getLayoutParams().height = h;
                        mediaImage1.getLayoutParams().width = w;
                        mediaImage1.requestLayout();

                        tileLayout1.getLayoutParams().height = h;
                        tileLayout1.getLayoutParams().width = w;
                        tileLayout1.requestLayout();
                        tileLayout2.setVisibility(View.GONE);
                        tileLayout3.setVisibility(View.GONE);
                    } else if (mediaCount == 2) {
                        int h = 191;
                        int w = 191;

                        w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getResources().getDisplayMetrics());
                        h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());

                        mediaImage1.getLayoutParams().height = h;
                        mediaImage1.getLayoutParams().width = w;
                        mediaImage2.getLayoutParams().height = h;
                        mediaImage2.getLayoutParams().width = w;
                        mediaImage1.requestLayout();
                        mediaImage2.requestLayout();

                        tileLayout1.getLayoutParams().height = h;
                        tileLayout1.getLayoutParams().width = w;
                        tileLayout2.getLayoutParams().height = h;
                        tileLayout2.getLayoutParams().width = w;
                        tileLayout1.requestLayout();
                        tileLayout2.requestLayout();
                        tileLayout3.setVisibility(View.GONE);
                    } else if (mediaCount == 3) {
                        int h = 384;
                        int w = 384;
                        w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getResources().getDisplayMetrics());
                        h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());
                        int hw2 = 191;
                        hw2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hw2, getResources().getDisplayMetrics());
                        mediaImage1.getLayoutParams().height = h;
                        mediaImage1.getLayoutParams().width = w;
                        mediaImage1.requestLayout();
                        mediaImage4.getLayoutParams().height = hw2;
                        mediaImage4.getLayoutParams().width = hw2;
                        mediaImage4.requestLayout();
                        mediaImage5.getLayoutParams().height = hw2;
                        mediaImage5.getLayoutParams().width = hw2;
                        mediaImage5.requestLayout();

                        tileLayout1.getLayoutParams().height = h;
                        tileLayout1.getLayoutParams().width = w;
                        tileLayout1.requestLayout();
                        tileLayout4.getLayoutParams().height = hw2;
                        tileLayout4.getLayoutParams().width = hw2;
                        tileLayout4.requestLayout();
                        tileLayout5.getLayoutParams().height = hw2;
                        tileLayout5.getLayoutParams().width = hw2;
                        tileLayout5.requestLayout();
                        tileLayout2.setVisibility(View.GONE);
                        tileLayout3.setVisibility(View.GONE);
                        tileLayout6.setVisibility(View.GONE);
                    } else if (mediaCount == 4) {
                        int h = 191;
                        int w = 191;
                        w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getResources().getDisplayMetrics());
                        h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());

                        mediaImage1.getLayoutParams().height = h;
                        mediaImage1.getLayoutParams().width = w;
                        mediaImage1.requestLayout();
                        mediaImage2.getLayoutParams().height = h;
                        mediaImage2.getLayoutParams().width = w;
                        mediaImage2.requestLayout();
                        mediaImage4.getLayoutParams().height = h;
                        mediaImage4.getLayoutParams().width = w;
                        mediaImage4.requestLayout();
                        mediaImage5.getLayoutParams().height = h;
                        mediaImage5.getLayoutParams().width = w;
                        mediaImage5.requestLayout();

                        tileLayout1.getLayoutParams().height = h;
                        tileLayout1.getLayoutParams().width = w;
                        tileLayout1.requestLayout();
                        tileLayout2.getLayoutParams().height = h;
                        tileLayout2.getLayoutParams().width = w;
                        tileLayout2.requestLayout();
                        tileLayout4.getLayoutParams().height = h;
                        tileLayout4.getLayoutParams().width = w;
                        tileLayout4.requestLayout();
                        tileLayout5.getLayoutParams().height = h;
                        tileLayout5.getLayoutParams().width = w;
                        tileLayout5.requestLayout();
                        tileLayout3.setVisibility(View.GONE);
                        tileLayout6.setVisibility(View.GONE);
                    } else if (mediaCount == 5) {
                        int h = 191;
                        int w = 191;
                        w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getResources().getDisplayMetrics());
                        h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());

                        mediaImage1.getLayoutParams().height = h;
                        mediaImage1.getLayoutParams().width = w;
                        mediaImage1.requestLayout();
                        mediaImage2.getLayoutParams().height = h;
                        mediaImage2.getLayoutParams().width = w;
                        mediaImage2.requestLayout();
                        tileLayout1.getLayoutParams().height = h;
                        tileLayout1.getLayoutParams().width = w;
                        tileLayout1.requestLayout();
                        tileLayout2.getLayoutParams().height = h;
                        tileLayout2.getLayoutParams().width = w;
                        tileLayout2.requestLayout();
                        tileLayout3.setVisibility(View.GONE);
                    } else if (mediaCount == 7) {
                        int h = 191;
                        int w = 191;
                        w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getResources().getDisplayMetrics());
                        h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());

                        mediaImage1.getLayoutParams().height = h;
                        mediaImage1.getLayoutParams().width = w;
                        mediaImage1.requestLayout();
                        mediaImage2.getLayoutParams().height = h;
                        mediaImage2.getLayoutParams().width = w;
                        mediaImage2.requestLayout();
                        mediaImage4.getLayoutParams().height = h;
                        mediaImage4.getLayoutParams().width = w;
                        mediaImage4.requestLayout();
                        mediaImage5.getLayoutParams().height = h;
                        mediaImage5.getLayoutParams().width = w;
                        mediaImage5.requestLayout();
                        tileLayout1.getLayoutParams().height = h;
                        tileLayout1.getLayoutParams().width = w;
                        tileLayout1.requestLayout();
                        tileLayout2.getLayoutParams().height = h;
                        tileLayout2.getLayoutParams().width = w;
                        tileLayout2.requestLayout();
                        tileLayout4.getLayoutParams().height = h;
                        tileLayout4.getLayoutParams().width = w;
                        tileLayout4.requestLayout();
                        tileLayout5.getLayoutParams().height = h;
                        tileLayout5.getLayoutParams().width = w;
                        tileLayout5.requestLayout();
                        tileLayout2.setVisibility(View.GONE);
                        tileLayout6.setVisibility(View.GONE);
                    } else if (mediaCount == 8) {
                        int h = 191;
                        int w = 191;
                        w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getResources().getDisplayMetrics());
                        h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());

                        mediaImage1.getLayoutParams().height = h;
                        mediaImage1.getLayoutParams().width = w;
                        mediaImage1.requestLayout();
                        mediaImage2.getLayoutParams().height = h;
                        mediaImage2.getLayoutParams().width = w;
                        mediaImage2.requestLayout();
                        tileLayout1.getLayoutParams().height = h;
                        tileLayout1.getLayoutParams().width = w;
                        tileLayout1.requestLayout();
                        tileLayout2.getLayoutParams().height = h;
                        tileLayout2.getLayoutParams().width = w;
                        tileLayout2.requestLayout();
                        tileLayout3.setVisibility(View.GONE);
                    }
                }


                // Rows open by image count. Without video, row 1 needs 1 or more, row 2 needs 3 or
                // more and row 3 needs 7 or more. With video, each threshold is one higher because
                // the video is counted.
                if (mediaCount > 0) {
                    if (mediaLayoutMode.contains("1")) {
                        if (mediaCount != 1) {
                            mediaRow1.setVisibility(View.VISIBLE);
                            mediaRowEnd1.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mediaRow1.setVisibility(View.VISIBLE);
                        mediaRowEnd1.setVisibility(View.VISIBLE);
                    }
                }
                if (mediaLayoutMode.contains("1")) {
                    if (mediaCount > 3) {
                        mediaRow2.setVisibility(View.VISIBLE);
                        mediaRowEnd2.setVisibility(View.VISIBLE);
                    }
                    if (mediaCount > 7) {
                        mediaRow3.setVisibility(View.VISIBLE);
                        mediaRowEnd3.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mediaCount > 2) {
                        mediaRow2.setVisibility(View.VISIBLE);
                        mediaRowEnd2.setVisibility(View.VISIBLE);
                    }
                    if (mediaCount > 6) {
                        mediaRow3.setVisibility(View.VISIBLE);
                        mediaRowEnd3.setVisibility(View.VISIBLE);
                    }
                }

                // with a video the first media number belongs to the video, so images start at 2
                if (mediaLayoutMode.contains("1")) {
                    if (mediaCount == 2) {
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 2, imageIds, mediaLayoutMode);
                    } else if (mediaCount == 3) {
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 2, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage2, mediaBadge2, mediaServer, messageId, 3, imageIds, mediaLayoutMode);
                    } else if (mediaCount == 4) {
                        // Three images go to slots 1, 4 and 5, filling the large tile and the two
                        // small ones sized above.
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 2, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage4, mediaBadge4, mediaServer, messageId, 3, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage5, mediaBadge5, mediaServer, messageId, 4, imageIds, mediaLayoutMode);
                    } else if (mediaCount == 5) {
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 2, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage2, mediaBadge2, mediaServer, messageId, 3, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage4, mediaBadge4, mediaServer, messageId, 4, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage5, mediaBadge5, mediaServer, messageId, 5, imageIds, mediaLayoutMode);
                    } else if (mediaCount == 6) {
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 2, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage2, mediaBadge2, mediaServer, messageId, 3, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage4, mediaBadge4, mediaServer, messageId, 4, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage5, mediaBadge5, mediaServer, messageId, 5, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage6, mediaBadge6, mediaServer, messageId, 6, imageIds, mediaLayoutMode);
                    } else if (mediaCount == 7) {
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 2, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage2, mediaBadge2, mediaServer, messageId, 3, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage3, mediaBadge3, mediaServer, messageId, 4, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage4, mediaBadge4, mediaServer, messageId, 5, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage5, mediaBadge5, mediaServer, messageId, 6, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage6, mediaBadge6, mediaServer, messageId, 7, imageIds, mediaLayoutMode);
                    } else if (mediaCount == 8) {
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 2, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage2, mediaBadge2, mediaServer, messageId, 3, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage4, mediaBadge4, mediaServer, messageId, 4, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage5, mediaBadge5, mediaServer, messageId, 5, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage7, mediaBadge7, mediaServer, messageId, 6, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage8, mediaBadge8, mediaServer, messageId, 7, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage9, mediaBadge9, mediaServer, messageId, 8, imageIds, mediaLayoutMode);
                    } else if (mediaCount == 9) {
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 2, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage2, mediaBadge2, mediaServer, messageId, 3, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage4, mediaBadge4, mediaServer, messageId, 4, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage5, mediaBadge5, mediaServer, messageId, 5, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage6, mediaBadge6, mediaServer, messageId, 6, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage7, mediaBadge7, mediaServer, messageId, 7, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage8, mediaBadge8, mediaServer, messageId, 8, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage9, mediaBadge9, mediaServer, messageId, 9, imageIds, mediaLayoutMode);
                    }
                } else {
                    // Without video the numbering starts at 1, and each count uses the same slots
                    // as the video case with a count one higher.
                    if (mediaCount == 1) {
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 1, imageIds, mediaLayoutMode);
                    } else if (mediaCount == 2) {
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 1, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage2, mediaBadge2, mediaServer, messageId, 2, imageIds, mediaLayoutMode);
                    } else if (mediaCount == 3) {
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 1, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage4, mediaBadge4, mediaServer, messageId, 2, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage5, mediaBadge5, mediaServer, messageId, 3, imageIds, mediaLayoutMode);
                    } else if (mediaCount == 4) {
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 1, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage2, mediaBadge2, mediaServer, messageId, 2, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage4, mediaBadge4, mediaServer, messageId, 3, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage5, mediaBadge5, mediaServer, messageId, 4, imageIds, mediaLayoutMode);
                    } else if (mediaCount == 5) {
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 1, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage2, mediaBadge2, mediaServer, messageId, 2, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage4, mediaBadge4, mediaServer, messageId, 3, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage5, mediaBadge5, mediaServer, messageId, 4, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage6, mediaBadge6, mediaServer, messageId, 5, imageIds, mediaLayoutMode);
                    } else if (mediaCount == 6) {
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 1, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage2, mediaBadge2, mediaServer, messageId, 2, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage3, mediaBadge3, mediaServer, messageId, 3, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage4, mediaBadge4, mediaServer, messageId, 4, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage5, mediaBadge5, mediaServer, messageId, 5, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage6, mediaBadge6, mediaServer, messageId, 6, imageIds, mediaLayoutMode);
                    } else if (mediaCount == 7) {
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 1, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage2, mediaBadge2, mediaServer, messageId, 2, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage4, mediaBadge4, mediaServer, messageId, 3, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage5, mediaBadge5, mediaServer, messageId, 4, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage7, mediaBadge7, mediaServer, messageId, 5, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage8, mediaBadge8, mediaServer, messageId, 6, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage9, mediaBadge9, mediaServer, messageId, 7, imageIds, mediaLayoutMode);
                    } else if (mediaCount == 8) {
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 1, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage2, mediaBadge2, mediaServer, messageId, 2, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage4, mediaBadge4, mediaServer, messageId, 3, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage5, mediaBadge5, mediaServer, messageId, 4, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage6, mediaBadge6, mediaServer, messageId, 5, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage7, mediaBadge7, mediaServer, messageId, 6, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage8, mediaBadge8, mediaServer, messageId, 7, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage9, mediaBadge9, mediaServer, messageId, 8, imageIds, mediaLayoutMode);
                    } else if (mediaCount == 9) {
                        loadMediaImage(mediaImage1, mediaBadge1, mediaServer, messageId, 1, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage2, mediaBadge2, mediaServer, messageId, 2, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage3, mediaBadge3, mediaServer, messageId, 3, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage4, mediaBadge4, mediaServer, messageId, 4, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage5, mediaBadge5, mediaServer, messageId, 5, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage6, mediaBadge6, mediaServer, messageId, 6, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage7, mediaBadge7, mediaServer, messageId, 7, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage8, mediaBadge8, mediaServer, messageId, 8, imageIds, mediaLayoutMode);
                        loadMediaImage(mediaImage9, mediaBadge9, mediaServer, messageId, 9, imageIds, mediaLayoutMode);
                    }
                }
                // Video path: the player container is shown and hasVideo turns on the lifecycle
                // handling. The stream is messageId + "_1.mp4" in the three-character folder, for
                // example mediaServer + "videos/groups/messages/881/8812345_1.mp4".
                if (mediaLayoutMode.contains("1")) {

                    playerContainer.setVisibility(View.VISIBLE);
                    hasVideo = true;
                    playerView.setPlayer(player);
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    String prefix = messageId.substring(0, 3);
                    StringBuilder buBuild = new StringBuilder();
                    String uLoad = buBuild.append(mediaServer).append("videos/groups/messages/").append(prefix).append("/").toString();
                    StringBuilder buBuild2 = new StringBuilder();
                    String path2 = buBuild2.append(uLoad).append(messageId).append("_1.mp4").toString();

                    MediaItem mediaItem = MediaItem.fromUri(path2);
                    player.setMediaItem(mediaItem);
                    // prepare starts buffering; with playWhenReady set below, playback begins once
                    // enough has buffered.
                    player.prepare();
                    // Controls stay hidden until the view is tapped and hide again after one
                    // second.
                    playerView.setControllerAutoShow(false);
                    playerView.setControllerShowTimeoutMs(1000);

                    if (player != null) {
                        if (!player.isPlaying()) {
                            player.setPlayWhenReady(true);
                        }
                        player.addListener(new PlayerEventListener(this));
                    }
                }
            }
            String red = likedFlag;
            if (red.equals("1")) {
                favoriteIcon.setImageResource(R.drawable.ic_baseline_favorite_24);
            } else {
                favoriteIcon.setImageResource(R.drawable.ic_baseline_sentiment_neutral_24);
            }
        } else {
            // A blocked author hides the message content and shows the banned image; counts,
            // status and media are left as they were.
            messageUnavailable = true;
            String blockUser = getResources().getString(R.string.blocked_message_comments);
            nameText.setText(blockUser);
            messageText.setText("");
            timeText.setText("");
            avatarImage.setImageResource(R.drawable.banned_512);

        }

        // Media click listeners are attached in both branches, so mediaLayoutMode must be set even
        // for a blocked author; the video flag selects which set of listeners is used.
        if (mediaLayoutMode.contains("1")) {
            mediaImage1.setOnClickListener(new ActivityActionClickListener(this, 1));
            mediaImage2.setOnClickListener(new MedalClickListener(this, 1));
            mediaImage3.setOnClickListener(new ToolbarActionClickListener(this, 2));
            mediaImage4.setOnClickListener(new MapAndMediaClickListener(this, 2));
            mediaImage5.setOnClickListener(new CameraAndProfileClickListener(this, 1));
            mediaImage6.setOnClickListener(new MultiActionClickListener(this, 1));
            mediaImage7.setOnClickListener(new ContentResetClickListener(this, 1));
            mediaImage8.setOnClickListener(new PermissionDialogClickListener(this, 1));
            mediaImage9.setOnClickListener(new TypedViewClickListener(this, 0));
        } else {
            mediaImage1.setOnClickListener(new CommentsSortClickListener(this));
            mediaImage2.setOnClickListener(new CameraAndTermsClickListener(this, 1));
            mediaImage3.setOnClickListener(new CommentsFilterClickListener(this));
            mediaImage4.setOnClickListener(new ViewClickListener(this, 1));
            mediaImage5.setOnClickListener(new EndIconClickListener(1, this));
            mediaImage6.setOnClickListener(new RepostMarkerClickListener(this, 2));
            mediaImage7.setOnClickListener(new MainMenuClickListener2(this, 2));
            mediaImage8.setOnClickListener(new DialogOrCommentClickListener(1, this));
            mediaImage9.setOnClickListener(new GroupChangeClickListener(this, 2));
        }

        avatarImage.setOnClickListener(new FinishClickListener(this, 2));

        nameText.setOnClickListener(new GroupUiClickListener(this, 1));

        timeText.setOnClickListener(new CommentsClickListener(this, 1));
        replyButton.setOnClickListener(new ProfileClickListener(this, 1));

        moreButton.setOnClickListener(new CommentsOptionsClickListener(this, 1));

        toolbarButton.setOnClickListener(new DialogClickListener(this, 1));
        likeIcon.setOnClickListener(new PostActionClickListener(1, this));
        commentIcon.setOnClickListener(new ActionClickListener3(this, 2));
    }

    /**
     * Both arguments are in seconds. The value passed on is serverNow in milliseconds plus the
     * device-clock milliseconds elapsed since the posted timestamp.
     */
    public final String formatTimeAgo(long seconds, long nowtime) {
        long diffMillis = System.currentTimeMillis() - (seconds * 1000);
        String time = formatDate((nowtime * 1000) + diffMillis);
        return time;
    }

    public final String formatDate(long milliseconds) {
        Format formatterDay = new SimpleDateFormat("dd", Locale.getDefault());
        Format formatterTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Format formatterTimeMonth = new SimpleDateFormat("dd MMMM", Locale.getDefault());
        // All formatters use the default locale and time zone, so day numbers, month names and
        // hours follow the device.
        String dayStringHere = formatterDay.format(System.currentTimeMillis());
        String dayStringThere = formatterDay.format(milliseconds);
        String time = formatterTime.format(milliseconds);
        String timeAndMonth = formatterTimeMonth.format(milliseconds);
        long diff = System.currentTimeMillis() - milliseconds;

        // 172800000 ms is 48 hours. Inside that window only day-of-month numbers are compared: the
        // same number gives today, a difference of exactly 1 gives yesterday, and anything else
        // gives the full form. Across a month end, the 1st against the 31st gives -30, so a time
        // from the previous day shows in the full form.
        if (diff < 172800000) {
            if (Integer.parseInt(dayStringHere) == Integer.parseInt(dayStringThere)) {
                String todayText = getResources().getString(R.string.day_today);
                String timeday = todayText + " " + time;
                return timeday;
            } else {
                int diffToDay = Integer.parseInt(dayStringHere) - Integer.parseInt(dayStringThere);
                if (diffToDay == 1) {
                    String yesterText = getResources().getString(R.string.day_yesterday);
                    String timeMonth = yesterText + " " + time;
                    return timeMonth;
                } else {
                    String timeMonth = timeAndMonth + " " + getResources().getString(R.string.in_at) + " " + time;
                    return timeMonth;
                }
            }
        } else {
            // Anything older than 48 hours uses the day, the full month name and HH:mm, joined by
            // the in_at string.
            String timeMonth = timeAndMonth + " " + getResources().getString(R.string.in_at) + " " + time;
            return timeMonth;
        }
    }

    /**
     * Codes 1 to 17 map one to one onto warning_1 to warning_17. 0 and every other value give an
     * empty string, which refreshMessageView treats as no status.
     */
    public final String getStatusText(int status) {
        String dataStatusText = "";

        if (status == 1) {
            dataStatusText = getResources().getString(R.string.warning_1);
        } else if (status == 2) {
            dataStatusText = getResources().getString(R.string.warning_2);
        } else if (status == 3) {
            dataStatusText = getResources().getString(R.string.warning_3);
        } else if (status == 4) {
            dataStatusText = getResources().getString(R.string.warning_4);
        } else if (status == 5) {
            dataStatusText = getResources().getString(R.string.warning_5);
        } else if (status == 6) {
            dataStatusText = getResources().getString(R.string.warning_6);
        } else if (status == 7) {
            dataStatusText = getResources().getString(R.string.warning_7);
        } else if (status == 8) {
            dataStatusText = getResources().getString(R.string.warning_8);
        } else if (status == 9) {
            dataStatusText = getResources().getString(R.string.warning_9);
        } else if (status == 10) {
            dataStatusText = getResources().getString(R.string.warning_10);
        } else if (status == 11) {
            dataStatusText = getResources().getString(R.string.warning_11);
        } else if (status == 12) {
            dataStatusText = getResources().getString(R.string.warning_12);
        } else if (status == 13) {
            dataStatusText = getResources().getString(R.string.warning_13);
        } else if (status == 14) {
            dataStatusText = getResources().getString(R.string.warning_14);
        } else if (status == 15) {
            dataStatusText = getResources().getString(R.string.warning_15);
        } else if (status == 16) {
            dataStatusText = getResources().getString(R.string.warning_16);
        } else if (status == 17) {
            dataStatusText = getResources().getString(R.string.warning_17);
        }
        return dataStatusText;
    }

    public final void showMessage(String msg) {
        // Posted to the UI thread so that OkHttp callback threads can call it;
        // ToastOrShareRunnable receives the text and mode 1.
        runOnUiThread(new ToastOrShareRunnable(this, msg, 1));
    }

    @Override
    public final void onBackPressed() {
        // Does not call super, so finishing is left to FinishWithResultRunnable, which receives
        // finishOnBack.
        playClickSound();
        // Halts video before leaving and swallows a NullPointerException, as onDestroy does.
        if (hasVideo) {
            try {
                if (player != null) {
                    player.setPlayWhenReady(false);
                    player.stop();
                    player.seekTo(5, 0);
                }
            } catch (NullPointerException ne) {
            }
        }
        if (finishOnBack) {
            runOnUiThread(new FinishWithResultRunnable(this, true));
        } else {
            runOnUiThread(new FinishWithResultRunnable(this, false));
        }
    }

}
