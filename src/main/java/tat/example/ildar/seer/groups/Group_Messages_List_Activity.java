/*
 * Shows one group's feed: a header row with the group's details and follower previews, followed by
 * its messages with text, counts, photo grids and an inline video. onCreate reads the group and
 * server from the intent, picks the server base URL and sets up the banner ad, the click sound and
 * the result launchers. It then requests the group info and, unless the group is blocked locally,
 * a page of messages over OkHttp. GroupHeaderAdapter and MessagesAdapter read the static
 * previewItems and messageItems lists, and MessagesAdapter asks for more pages while it binds rows
 * past pageSize. Blocked users, blocked and followed groups and liked messages are cached as
 * arrays from SharedPreferences string sets and checked during binding. Each message holder gets
 * its own ExoPlayer, tracked in createdPlayers and released in onDestroy; the lifecycle callbacks
 * pause, resume or stop whichever player playerView last pointed at.
 */
package tat.example.ildar.seer.groups;

import app.component.SdkInitListener;
import app.component.ColorMath;
import app.component.ServerRequest;
import app.component.UrlParts;

import app.listeners.CameraAndTermsClickListener;
import app.listeners.DialogCancelListener;
import app.listeners.ItemClickListener;
import app.listeners.MainActionClickListener;
import app.listeners.MultiTaskRunnable;
import app.listeners.SpeedDialogClickListener;

import app.listeners2.DispatchClick;
import app.listeners2.DispatchClickAlt;
import app.listeners2.LikeDispatchClick;
import app.listeners2.MessageActionClickListener;
import app.listeners2.MessageMenuClickListener;
import app.listeners2.MultiActionClickListener2;
import app.listeners2.SoundLoadCompleteListener;

import app.listeners3.BannerAdClickListener;
import app.listeners3.AvatarLoadTask;
import app.listeners3.ExpandToggleClickListener;
import app.listeners3.GroupMessageCopyClickListener;
import app.listeners3.GroupMessageCopyClickListener2;
import app.listeners3.GroupMessageFollowClickListener;
import app.listeners3.GroupMessageForwardClickListener;
import app.listeners3.GroupMessageOptionsClickListener;
import app.listeners3.GroupMessageReplyClickListener;
import app.listeners3.RepostOrTermsClickListener;
import app.listeners3.ShareOrRepostClickListener;
import app.listeners3.MessageItemClickListener;
import app.listeners3.MultiActionClickListener;
import app.listeners3.ProgressAndSetupRunnable;
import app.listeners3.SilentNetworkCallback;
import app.listeners3.SilentNetworkCallback2;
import app.listeners3.TermsAcceptListener;
import app.listeners3.TermsCheckListener;
import app.listeners3.ToastOrShareRunnable;
import app.listeners3.UserNameClickListener;
import app.listeners3.UserNameClickListener2;
import app.listeners3.UserNameClickListener3;
import app.listeners3.ViewVisibilityRunnable;
import app.listeners3.VolumeToggleClickListener;

import app.click.ActionClickListener;
import app.click.BlockClickListener;
import app.click.FeedListClickListener;
import app.click.FeedPostActionAltClickListener;
import app.click.FeedPostActionClickListener;
import app.click.GroupDialogActionClickListener;
import app.click.GroupDialogClickListener;
import app.click.GroupHashTagClickListener;
import app.click.GroupMessageClickListener;
import app.click.ItemActionClickListener;
import app.click.MenuClickListener;
import app.click.OptionsClickListener;
import app.click.ReportClickListener;
import app.click.VolumeClickListener;

import app.listeners2.LoggingHttpCallback;
import okhttp3.Call;
import D4.TextJoin;
import app.share.ShareUtils;
import app.transform.AvatarTransformation;
import app.transform.BlurTransformation;
import app.transform.ThumbnailTransformation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.Other_Profile_Activity;
import androidx.appcompat.app.AppCompatActivity;
import app.listeners3.ImageLoadErrorListener;
import app.listeners3.UpdateCommentReceiver;
import app.listeners3.UpdateMessageReceiver;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.prefs.PreferenceReader;
import app.component.PreferenceStore;

/**
 * All feed state sits in public fields so the inner adapters, the loaders and the listener classes
 * constructed with this activity or its adapters can read and change it directly; the static
 * helpers below take the activity as a parameter for the same reason.
 */
public class Group_Messages_List_Activity extends AppCompatActivity {

    /**
     * Static, so one list is shared by every instance of this activity in the process;
     * MessagesAdapter binds straight from it, and onDestroy clears it.
     */
    public static final ArrayList<GroupMessageItem> messageItems = new ArrayList<>();
    /**
     * Also static and shared across instances; GroupHeaderAdapter shows one header row for each
     * entry in this list.
     */
    public static final ArrayList<Group_Messages_List_Activity.GroupPreviewItem> previewItems = new ArrayList<>();
    public MessagesAdapter messagesAdapter;
    public GroupHeaderAdapter headerAdapter;
    /**
     * Set to true by MessagesLoader.loadMessages as a page request goes out. While it is true, the
     * bind-time pager in MessagesAdapter starts no further request; the header bind sets it back
     * to false for a blocked group.
     */
    public boolean isLoadingMessages;
    /**
     * Rebuilt from the blockgroupid preference set by loadBlockedGroups; while it is null,
     * isBlockedGroup reports every group as not blocked.
     */
    public long[] blockedGroupIds;
    /**
     * Rebuilt from the blockuserid preference set by loadBlockedUsers; null means isUserBlocked
     * returns false for everyone.
     */
    public long[] blockedUserIds;
    /**
     * Rebuilt from the mesidlike preference set; the message binder compares each row's message
     * id, parsed as an int, against it to draw the liked icon.
     */
    public int[] likedMessageIds;
    /**
     * Rebuilt from the followgroupid preference set; the header bind checks the current group
     * against it to pick the follow button's text.
     */
    public int[] followedGroupIds;
    /**
     * Read by the pager in MessagesAdapter: while it stays 0, scrolling never requests another
     * page.
     */
    public int loadedPages;
    /**
     * Sent as the end_message field in every page request.
     */
    public int endMessage;
    public boolean needsRefresh;
    /**
     * Message id that MessageDeleter and MessageHider send; it has to be set on the activity
     * before either of them is called, because both read it at call time.
     */
    public String messageId;
    public String adminName;
    /**
     * Holds the id last passed to setMessageLike; that method's request bodies read the id back
     * from here.
     */
    public String likedMessageId;
    public String latitude;
    public String shareGroupId;
    /**
     * Holds the id last passed to setFollowState, which builds its request body from this field.
     */
    public String followGroupId;
    /**
     * Set by openSenderProfile before a profile screen opens; onResume clears it and calls
     * loadBlockedUsers, so a change to the blockuserid set takes effect on return.
     */
    public boolean needsBlockedReload;
    /**
     * onResume clears this flag, shows the progress bar and posts a refresh.
     */
    public boolean needsReloadOnResume;
    public String pendingFlag;
    public ProgressBar progressBar;
    /**
     * onResume clears this flag and then shows the terms dialog unless the termsofuse preference
     * equals 1.
     */
    public boolean termsPending;
    /**
     * Numeric string taken from the groupid extra. isBlockedGroup and isFollowedGroup parse it, so
     * a missing or non-numeric value throws there.
     */
    public String groupId;
    public String groupName;
    public String cachedTitle;
    public int unusedCountB;
    public int messageCount;
    public boolean unusedFlag;
    public String groupDescription;
    /**
     * Compared with "1" in the header bind to decide whether the admin avatar, name and label are
     * shown; it must be non-null by the time the header binds.
     */
    public String isAdminFlag;
    public String adminId;
    /**
     * Built in onCreate; it plays the single click sound whose id is held in soundId.
     */
    public SoundPool soundPool;
    public String ownerStatus;
    /**
     * Gates playClickSound: while it is false, every click is silent.
     */
    public boolean soundEnabled;
    /**
     * Chosen together with serverUrl in onCreate; among the requests here, only MessageHider posts
     * to this base.
     */
    public String otherServerUrl;
    /**
     * Sample id returned by soundPool.load in onCreate, then passed to soundPool.play.
     */
    public int soundId;
    /**
     * MessagesLoader.loadMessages copies pageIndex into this field each time a page request
     * starts.
     */
    public int lastPage;
    /**
     * Refreshed on every onResume with the last Google account that signed in, which may be null.
     */
    public GoogleSignInAccount account;
    /**
     * The pager in MessagesAdapter only fires while this value is above 30.
     */
    public int pageIndex;
    /**
     * Player view of the neighbouring row matched in onViewAttachedToWindow. onPause, onResume,
     * onBackPressed and onDestroy act on its player; the field is null until the first match.
     */
    public StyledPlayerView playerView;
    public int userCount;
    public Button loadButton;
    public String lat;
    /**
     * Highest absolute adapter position bound so far; the pager runs its checks only when a bind
     * raises this value.
     */
    public int maxPosition;
    public String longitude;
    /**
     * Set by markHasVideo once a row with a video binds; until then the lifecycle methods skip all
     * player handling.
     */
    public boolean hasVideo;
    public BannerAdView bannerView;
    /**
     * Written by the scroll listener that MessagesAdapter installs: a positive dy sets it, a
     * negative dy clears it, and zero leaves it as it was.
     */
    public boolean scrollingDown;
    public AdRequest adRequest;
    /**
     * True after a fling with velocityY above 10000; while it is true, onViewAttachedToWindow does
     * not start playback.
     */
    public boolean flinging;
    public Toast toast;
    public int unusedCount;
    /**
     * Registered in onCreate with UpdateMessageReceiver; openCreateMessage launches through it.
     */
    public ActivityResultLauncher<Intent> createMessageLauncher;
    /**
     * Registered in onCreate with UpdateCommentReceiver; openComments launches through it.
     */
    public ActivityResultLauncher<Intent> commentsLauncher;
    /**
     * Every preference helper here and the terms check in onResume read this field, so it must be
     * assigned before any of them runs.
     */
    public SharedPreferences prefs;
    /**
     * Base URL chosen from serverId in onCreate; it prefixes every endpoint and the avatar URLs
     * used in this class.
     */
    public String serverUrl;
    /**
     * From the server extra, defaulting to 1. It selects the URLs in onCreate and is passed on as
     * the server extra to the screens this activity opens.
     */
    public int serverId;
    public RecyclerView recyclerView;
    /**
     * Starts as "" and is passed as the username extra to the create-message screen.
     */
    public String username;
    /**
     * Sent as up_or_down in each page request. The constructor sets it to 0; markLoadUp and the
     * pager set it to 1.
     */
    public int upDirection;
    /**
     * Full group description, stored by the header bind whatever its length.
     */
    public String messageText;
    /**
     * First 100 characters of the description; the header bind sets it only when the description
     * is longer than that.
     */
    public String truncatedText;
    /**
     * Decides each attaching row's player volume, 1.0 or 0.0, and the background of its mute
     * button.
     */
    public boolean volumeOn;
    /**
     * Rows at absolute positions up to this count never trigger the pager; the constructor sets it
     * to 11.
     */
    public int pageSize;
    /**
     * Collects every ExoPlayer built in onCreateViewHolder so that onDestroy can release all of
     * them.
     */
    private final ArrayList<ExoPlayer> createdPlayers = new ArrayList<>();

    /**
     * Gives the text fields empty defaults so they can be compared or passed as extras before
     * anything fills them; volume starts on and pageSize starts at 11.
     */
    public Group_Messages_List_Activity() {
        new Bundle();
        username = "";
        upDirection = 0;
        messageText = "";
        truncatedText = "";
        new ArrayList<>();
        volumeOn = true;
        pageSize = 11;
    }

    /**
     * Opens the user's own profile when the author id equals the current user token, otherwise the
     * other-user profile with that id; both screens receive the server number. messageAuthorId
     * must be non-null, since equals is called on it.
     */
    public static void openProfile(Group_Messages_List_Activity activity, String messageAuthorId) {
        if (messageAuthorId.equals(activity.getUserToken())) {

            Intent intent = new Intent(activity, My_Profile_Activity.class);

            intent.putExtra("server", activity.serverId);

            activity.startActivity(intent);

        } else {

            Intent intent = new Intent(activity, Other_Profile_Activity.class);

            intent.putExtra("user_id", messageAuthorId);
            intent.putExtra("server", activity.serverId);

            activity.startActivity(intent);
        }
    }

    /**
     * This and the following static accessors take the activity as a parameter and each reads or
     * writes exactly one field, so listener classes can reach the activity's state through them.
     */
    public static void setMaxPosition(Group_Messages_List_Activity activity, int holderPosition) {
        activity.maxPosition = holderPosition;
    }

    public static int getPageSize(Group_Messages_List_Activity activity) {
        return activity.pageSize;
    }

    public static boolean isLoading(Group_Messages_List_Activity activity) {
        return activity.isLoadingMessages;
    }

    public static int getLoadedPages(Group_Messages_List_Activity activity) {
        return activity.loadedPages;
    }

    /**
     * Makes the next page request send up_or_down as 1.
     */
    public static void markLoadUp(Group_Messages_List_Activity activity) {
        activity.upDirection = 1;
    }

    /**
     * Linear scan of the cached blocked user ids. search is parsed as a long before the array is
     * checked, so a non-numeric id throws NumberFormatException even when no one is blocked; a
     * null array gives false.
     */
    public static boolean isUserBlocked(Group_Messages_List_Activity activity, String search){

        long query = Long.parseLong(search);

        if(activity.blockedUserIds != null){
            for(long block:activity.blockedUserIds){
                if(block == query){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The message binder uses this name as the author label for rows posted as the group rather
     * than by a user.
     */
    public static String getGroupName(Group_Messages_List_Activity activity){

        return activity.groupName;
    }

    /**
     * Maps reaction codes 1 to 17 to string resources. Any other code, including 0, gives an empty
     * string, and the row binder then leaves countView hidden or unchanged.
     */
    public static String getReactionLabel(Group_Messages_List_Activity activity, int search){

        String reaction;

        switch (search){
            case 1:
                reaction = activity.getResources().getString(2131886731);
                break;
            case 2:
                reaction = activity.getResources().getString(2131886732);
                break;
            case 3:
                reaction = activity.getResources().getString(2131886733);
                break;
            case 4:
                reaction = activity.getResources().getString(2131886734);
                break;
            case 5:
                reaction = activity.getResources().getString(2131886735);
                break;
            case 6:
                reaction = activity.getResources().getString(2131886736);
                break;
            case 7:
                reaction = activity.getResources().getString(2131886737);
                break;
            case 8:
                reaction = activity.getResources().getString(2131886738);
                break;
            case 9:
                reaction = activity.getResources().getString(2131886739);
                break;
            case 10:
                reaction = activity.getResources().getString(2131886723);
                break;
            case 11:
                reaction = activity.getResources().getString(2131886724);
                break;
            case 12:
                reaction = activity.getResources().getString(2131886725);
                break;
            case 13:
                reaction = activity.getResources().getString(2131886726);
                break;
            case 14:
                reaction = activity.getResources().getString(2131886727);
                break;
            case 15:
                reaction = activity.getResources().getString(2131886728);
                break;
            case 16:
                reaction = activity.getResources().getString(2131886729);
                break;
            case 17:
                reaction = activity.getResources().getString(2131886730);
                break;
            default:
                reaction = "";
                break;
        }

        return reaction;
    }

    /**
     * The name picks the source: a name equal to the placeholder string resource gets a circle
     * drawn locally by createDefaultAvatar, and any other name is fetched by Picasso and shaped by
     * AvatarTransformation. The error listener receives the same id and name. name must be
     * non-null.
     */
    public static void loadAvatar(Group_Messages_List_Activity activity, ImageView imageView, String url, long id, String name){

        if(!name.equals(activity.getResources().getString(2131886136))){

            RequestCreator picture = Picasso.get().load(url);
            picture.transform(new AvatarTransformation());
            picture.into(imageView, new ImageLoadErrorListener(activity, imageView, id, name));
        }else{
            // Аватар-заглушка для заблокированного пользователя
            imageView.setImageBitmap(activity.createDefaultAvatar(id, activity.getResources().getString(2131886136)));
        }
    }

    /**
     * Loads media slot i of a message into msg_photo from mediaServer +
     * images/groups/messages/small/ + the first three characters of messageId + / + messageId +
     * the suffix TextJoin.join builds from i and "_" + .jpg. messageId must have at least three
     * characters.
     */
    public static void loadMessageThumbnail(Group_Messages_List_Activity activity, ImageView msg_photo, ImageView msg_miniphoto, String mediaServer, String messageId, int i, String whiteList, String visibilityFlags){

        msg_photo.setVisibility(View.VISIBLE);

        // Both flag strings are tested with contains on the decimal form of i, so a flag string
        // "12" matches i = 1 and i = 2. When visibilityFlags lists slot i, the small overlay view
        // is made visible.
        if(visibilityFlags.contains(String.valueOf(i))) {
            msg_miniphoto.setVisibility(View.VISIBLE);
        }

        String index = TextJoin.join(i, "_");

        // A slot listed in whiteList also gets BlurTransformation; otherwise the URL, thumbnail
        // transformation and sizing are the same in both branches.
        if(whiteList.contains(String.valueOf(i))) {

            String subMessageId = messageId.substring(0, 3);

            RequestCreator picture = Picasso.get()
                    .load(mediaServer + "images/groups/messages/small/" + subMessageId + "/" + messageId + index + ".jpg");
            picture.transform(new ThumbnailTransformation());
            picture.transform(new BlurTransformation(activity));
            // A width of 0 makes Picasso keep the aspect ratio while it scales the height to 500
            // px.
            picture.resize(0, 500);
            picture.into(msg_photo, null);

        }else{

            String subMessageId = messageId.substring(0, 3);

            RequestCreator picture = Picasso.get()
                    .load(mediaServer + "images/groups/messages/small/" + subMessageId + "/" + messageId + index + ".jpg");
            picture.transform(new ThumbnailTransformation());
            picture.resize(0, 500);
            picture.into(msg_photo, null);

        }
    }

    /**
     * Once this runs, onPause, onResume, onBackPressed and onDestroy start acting on playerView's
     * player.
     */
    public static void markHasVideo(Group_Messages_List_Activity activity) {
        activity.hasVideo = true;
    }

    /**
     * selection 1 posts to like_message with a logging callback; any other value posts to
     * unlike_message with a silent callback. Both send the user token, message id and group id as
     * multipart fields on a fresh OkHttpClient without waiting for the result, so this method
     * updates neither likedMessageIds nor the count on screen.
     */
    public static void setMessageLike(Group_Messages_List_Activity activity, int selection, String messageId){

        // Stored first because both request bodies read the id back from this field.
        activity.likedMessageId = messageId;

        if(selection != 1){

            OkHttpClient client = new OkHttpClient();

            MultipartBody.Builder form_builder = new MultipartBody.Builder();
            form_builder.setType(MultipartBody.FORM);

            form_builder.addFormDataPart("user_id", activity.getUserToken());

            form_builder.addFormDataPart("message_id", activity.likedMessageId);

            form_builder.addFormDataPart("group_id", activity.groupId);

            MultipartBody body = form_builder.build();

            Request.Builder request_builder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/messages/unlike_message.php", request_builder);
            request_builder.method("POST", body);

            Request request = request_builder.build();

            client.newCall(request).enqueue(new SilentNetworkCallback2());

        }else {

            OkHttpClient client = new OkHttpClient();

            MultipartBody.Builder form_builder = new MultipartBody.Builder();
            form_builder.setType(MultipartBody.FORM);

            form_builder.addFormDataPart("user_id", activity.getUserToken());

            form_builder.addFormDataPart("message_id", activity.likedMessageId);

            form_builder.addFormDataPart("group_id", activity.groupId);

            MultipartBody body = form_builder.build();

            Request.Builder request_builder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/messages/like_message.php", request_builder);
            request_builder.method("POST", body);

            Request request = request_builder.build();

            client.newCall(request).enqueue(new LoggingHttpCallback());

        }
    }

    /**
     * Only senderType "0", a post by a user, reacts; posts made as the group do nothing here.
     * needsBlockedReload makes onResume read blockuserid again after the profile screen closes, so
     * a block set there filters this feed on return.
     */
    public static void openSenderProfile(Group_Messages_List_Activity activity, String senderId, String senderType){

        if (senderType.equals("0")) {

            activity.playClickSound();

            activity.needsBlockedReload = true;

            if (senderId.equals(activity.getUserToken())) {

                Intent intent = new Intent(activity, My_Profile_Activity.class);

                intent.putExtra("server", activity.serverId);

                activity.startActivity(intent);

            } else {

                Intent intent = new Intent(activity, Other_Profile_Activity.class);

                intent.putExtra("user_id", senderId);
                intent.putExtra("server", activity.serverId);

                activity.startActivity(intent);
            }
        }
    }

    /**
     * Opens the content viewer on the tapped slot: nowPos out of allCount, with the message id and
     * the blur, video and media-server values passed as extras.
     */
    public static void openMessageContent(Group_Messages_List_Activity activity, String messageId, int nowPos, int allCount, String blurStatus, String mediaServer, String videoStatus) {

        activity.playClickSound();

        Intent intent = new Intent(activity, Group_Open_Content_Activity.class);
        intent.putExtra("messageid", messageId);
        intent.putExtra("nowpos", nowPos);
        intent.putExtra("allcount", allCount);
        intent.putExtra("blurstatus", blurStatus);
        intent.putExtra("videostatus", videoStatus);
        intent.putExtra("mediaserver", mediaServer);

        activity.startActivity(intent);
    }

    /**
     * index 0 to 4 picks one of the five follower avatar and name slots, and index 0 also posts
     * ViewVisibilityRunnable for the row. Any other index falls back to slot 1's views. Both steps
     * go through runOnUiThread, so callers on an OkHttp callback thread are safe to call it.
     */
    public static void showFollowerPreview(Group_Messages_List_Activity activity, GroupHeaderAdapter.GroupHeaderViewHolder holder, int index, String followerId, String followerName) {

        ImageView avatarView = holder.followerAvatar1;
        TextView nameView = holder.followerName1;

        if (index == 0) {
            activity.runOnUiThread(new ViewVisibilityRunnable(1, holder));
            avatarView = holder.followerAvatar1;
        } else if (index == 1) {
            avatarView = holder.followerAvatar2;
            nameView = holder.followerName2;
        } else if (index == 2) {
            avatarView = holder.followerAvatar3;
            nameView = holder.followerName3;
        } else if (index == 3) {
            avatarView = holder.followerAvatar4;
            nameView = holder.followerName4;
        } else if (index == 4) {
            avatarView = holder.followerAvatar5;
            nameView = holder.followerName5;
        }

        activity.runOnUiThread(new AvatarLoadTask(activity, followerId, avatarView, nameView, followerName));
    }

    /**
     * Posts MultiTaskRunnable with code 3 to the UI thread; onResume and loadBlockedUsers call
     * this to reload the feed.
     */
    public final void refreshMessages() {

        runOnUiThread(new MultiTaskRunnable(3, this));
    }

    /**
     * Plays the loaded click at 12% volume on both channels, with priority 1, no loop and normal
     * rate; nothing plays while soundEnabled is false.
     */
    public final void playClickSound(){

        if(soundEnabled) {
            float volume = 0.12f;
            soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
    }

    /**
     * Draws a 200x200 colored circle with the first letter of name in bold white. The color comes
     * from the last five digits of id, reversed into digits[0..4]; the array holds 8 entries and
     * the last 3 stay "0". For id 123456789 the tail 56789 reverses to 98765, so red uses "9" and
     * "8", green "7" and "6", and blue "59" with "6". name must be non-empty.
     */
    public final Bitmap createDefaultAvatar(long id, String name) {
        String text = name.substring(0,1);
        int width = 200;
        int height = 200;

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(2131100329));

        String userId = String.valueOf(id);
        // Ids shorter than five characters are replaced by a fixed nine-digit string, so the
        // five-character substring below can be taken.
        if(userId.length()<5){
            userId = "230392230";
        }

        // Цвет круга получаем из последних цифр id
        String last5Digits = userId.substring(userId.length() - 5);
        String reverseDigits = new StringBuilder().append(last5Digits).reverse().toString();

        String[] digits = new String[]{"0","0","0","0","0","0","0","0"};

        char[] digitChars = reverseDigits.toCharArray();
        for (int i = 0; i < digitChars.length; i++) {
            digits[i] = String.valueOf(digitChars[i]);
        }

        StringBuilder redBuilder = new StringBuilder().append(digits[0]);
        int red = ColorMath.channel(2, 50, digits[1], redBuilder);
        StringBuilder greenBuilder = new StringBuilder().append(digits[2]);
        int green = ColorMath.channel(2, 50, digits[3], greenBuilder);
        // Blue's builder takes digits[4] followed by digits[0], and its channel call reuses
        // digits[3], the same digit green uses.
        StringBuilder blueBuilder = new StringBuilder().append(digits[4]).append(digits[0]);

        paint.setColor(Color.argb(255, red, green, ColorMath.channel(2, 50, digits[3], blueBuilder)));
        canvas.drawCircle(width/2, height/2, width/2, paint);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(110);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setFilterBitmap(true);
        textPaint.setAntiAlias(true);

        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // by half the glyph height, which centers the letter vertically in the circle.
        float y = (canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2);

        canvas.drawText(text, canvas.getWidth()/2, (int) y, textPaint);

        return image;
    }

    /**
     * Parses search as a long before the scan, so a null or non-numeric id throws; a null
     * blockedGroupIds array gives false.
     */
    public final boolean isBlockedGroup(String search){

        long query = Long.parseLong(search);

        if(blockedGroupIds != null){
            for(long block: blockedGroupIds){
                if(block == query){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Uses Integer.parseInt, unlike the long parse in isBlockedGroup, so a group id outside the
     * int range throws here; a null array gives false.
     */
    public final boolean isFollowedGroup(String search){

        int query = Integer.parseInt(search);

        if(followedGroupIds != null){
            for(int block:followedGroupIds){
                if(block == query){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Built again on every call from the content resolver; each request in this class sends it as
     * user_id.
     */
    public final String getUserToken(){

        String personToken = ShareUtils.buildTokenAlt(getContentResolver());

        return personToken;
    }

    /**
     * Launches through commentsLauncher so that UpdateCommentReceiver gets the result. The repost
     * path in onCreate calls this only after the launcher has been registered.
     */
    public final void openComments(String messageid) {

        playClickSound();

        Intent intent = new Intent(this, Group_Comments_List_Activity.class);
        intent.putExtra("server", serverId);
        intent.putExtra("messageid", messageid);
        intent.putExtra("adminid", adminId);

        commentsLauncher.launch(intent);
    }

    /**
     * Rebuilds the array from the preference set. If the key is absent, the previous array, which
     * may be null, is kept. Entries follow the set's iteration order, and a non-numeric entry
     * throws.
     */
    public final void loadBlockedGroups() {
        if (prefs.contains("blockgroupid")) {
            Set<String> stringSet = prefs.getStringSet("blockgroupid", new HashSet<>());
            blockedGroupIds = new long[stringSet.size()];
            int i = 0;
            for (String value : stringSet) {
                blockedGroupIds[i] = Long.parseLong(value);
                i++;
            }
        }
    }

    /**
     * Rebuilds the array the same way as loadBlockedGroups, then posts a refresh unless the
     * current group is blocked. If blockuserid was never written, nothing happens at all, not even
     * the refresh.
     */
    public final void loadBlockedUsers() {
        if (prefs.contains("blockuserid")) {
            Set<String> stringSet = prefs.getStringSet("blockuserid", new HashSet<>());
            blockedUserIds = new long[stringSet.size()];
            int i = 0;
            for (String value : stringSet) {
                blockedUserIds[i] = Long.parseLong(value);
                i++;
            }
            if (!isBlockedGroup(groupId)) {
                refreshMessages();
            }
        }
    }

    /**
     * Same rebuild into an int array; entries outside the int range throw.
     */
    public final void loadFollowedGroups() {
        if (prefs.contains("followgroupid")) {
            Set<String> stringSet = prefs.getStringSet("followgroupid", new HashSet<>());
            followedGroupIds = new int[stringSet.size()];
            int i = 0;
            for (String value : stringSet) {
                followedGroupIds[i] = Integer.parseInt(value);
                i++;
            }
        }
    }

    /**
     * Same rebuild into an int array, matched against message ids parsed as ints during binding.
     */
    public final void loadLikedMessages() {
        if (prefs.contains("mesidlike")) {
            Set<String> stringSet = prefs.getStringSet("mesidlike", new HashSet<>());
            likedMessageIds = new int[stringSet.size()];
            int i = 0;
            for (String value : stringSet) {
                likedMessageIds[i] = Integer.parseInt(value);
                i++;
            }
        }
    }

    /**
     * selection 1 posts to follow_group with a logging callback, and any other value posts to
     * unfollow_group with a silent one. The followgroupid preference set and followedGroupIds are
     * left as they are.
     */
    public final void setFollowState(int selection, String groupId){

        followGroupId = groupId;

        if(selection == 1){

            OkHttpClient client = new OkHttpClient();

            MultipartBody.Builder form_builder = new MultipartBody.Builder();
            form_builder.setType(MultipartBody.FORM);

            form_builder.addFormDataPart("user_id", getUserToken());

            form_builder.addFormDataPart("group_id", followGroupId);

            MultipartBody body = form_builder.build();

            Request.Builder request_builder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), serverUrl, "groups/follow_group.php", request_builder);
            request_builder.method("POST", body);

            Request request = request_builder.build();

            client.newCall(request).enqueue(new LoggingHttpCallback());

        }else{

            OkHttpClient client = new OkHttpClient();

            MultipartBody.Builder form_builder = new MultipartBody.Builder();
            form_builder.setType(MultipartBody.FORM);

            form_builder.addFormDataPart("user_id", getUserToken());

            form_builder.addFormDataPart("group_id", followGroupId);

            MultipartBody body = form_builder.build();

            Request.Builder request_builder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), serverUrl, "groups/unfollow_group.php", request_builder);
            request_builder.method("POST", body);

            Request request = request_builder.build();

            client.newCall(request).enqueue(new SilentNetworkCallback());

        }

    }

    /**
     * Posts ToastOrShareRunnable in mode 0 through runOnUiThread, so background threads can call
     * it.
     */
    public final void showMessage(String message){

        runOnUiThread(new ToastOrShareRunnable(this, message, 0));

    }

    /**
     * Shows the terms layout with its checkbox and read-terms link. Both buttons start with
     * DialogCancelListener. After show(), the positive button's view listener is replaced by
     * TermsCheckListener, which receives the checkbox and the dialog; getButton returns null
     * before show(), which fixes this order, and the replacement stops the default close on tap.
     */
    public final void showTermsDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View viewInflated = View.inflate(this, 2131558478, null);

        CheckBox checkBox = (CheckBox) viewInflated.findViewById(2131362016);

        View readTermsTextView = (TextView) viewInflated.findViewById(2131361956);

        builder.setView(viewInflated);

        builder.setTitle(2131886760);
        builder.setMessage(2131886133);

        builder.setPositiveButton(2131886562, new DialogCancelListener()).setNegativeButton(2131886196, new DialogCancelListener());

        AlertDialog alertDialog = builder.create();

        alertDialog.show();

        readTermsTextView.setOnClickListener(new TermsAcceptListener(this, alertDialog));

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new TermsCheckListener(this, checkBox, alertDialog));

    }

    /**
     * Error dialog with a title and message from resources and one positive button handled by
     * SpeedDialogClickListener in mode 1.
     */
    public final void showErrorDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(2131886684);
        String okText = getResources().getString(2131886124);
        builder.setMessage(okText);
        builder.setPositiveButton(2131886562, new SpeedDialogClickListener(this, 1));

        builder.create().show();

    }

    /**
     * Adds id to the blockuserid set, creating the set when the key is absent, then reloads the
     * array through loadBlockedUsers. The new HashSet copy means the set read from preferences is
     * never changed in place, as SharedPreferences requires. Adding an id that is already present
     * leaves the set as it was.
     */
    public final void blockUser(String id){
        if (prefs.contains("blockuserid")) {

            HashSet updatedValues = new HashSet<>((Collection) PreferenceReader.getStringSet(prefs, "blockuserid"));
            updatedValues.add(id);
            PreferenceStore.saveStringSet(prefs, "blockuserid", updatedValues);
        } else {
            HashSet newValues = new HashSet<>();
            newValues.add(id);
            PreferenceStore.saveStringSet(prefs, "blockuserid", newValues);
        }
        loadBlockedUsers();
    }

    /**
     * Does nothing when the key was never written. Otherwise it removes id from a copy and saves
     * it with apply, which updates the in-memory preferences at once, so loadBlockedUsers sees the
     * change right away. Removing the last id leaves an empty set and an empty array.
     */
    public final void unblockUser(String id) {

        if (prefs.contains("blockuserid")) {

            HashSet updatedValues = new HashSet<>((Collection) PreferenceReader.getStringSet(prefs, "blockuserid"));
            updatedValues.remove(id);
            prefs.edit().putStringSet("blockuserid", updatedValues).apply();
            loadBlockedUsers();
        }
    }

    /**
     * When any video row has been bound, stops and rewinds playerView's player before the activity
     * finishes. playerView is only assigned in onViewAttachedToWindow, so it can still be null
     * here; the empty catch covers that case.
     */
    @Override
    public final void onBackPressed() {

        playClickSound();

        if (hasVideo) {

            try {

                if (playerView.getPlayer() != null) {
                    playerView.getPlayer().setPlayWhenReady(false);
                    playerView.getPlayer().stop();
                    playerView.getPlayer().seekTo(0L);
                }
            } catch (NullPointerException e) {
            }
        }

        finish();
    }

    /**
     * The order of steps matters: views first, then the intent values and URLs, then the adapters,
     * then the network loads that need serverUrl and groupId, then the sound and the launchers.
     * ProgressAndSetupRunnable runs on its own thread at the same time as all of this.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState1) {
        super.onCreate(savedInstanceState1);
        this.setContentView(2131558504);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        loadButton = (Button) findViewById(2131361875);

        progressBar = (ProgressBar) findViewById(2131362585);
        // Made visible before anything loads; onResume shows it again before each refresh.
        progressBar.setVisibility(View.VISIBLE);

        // Started before the intent is read, so it runs concurrently with the rest of onCreate.
        new Thread(new ProgressAndSetupRunnable(1, this)).start();

        Intent intent = getIntent();

        serverId = intent.getIntExtra("server", 1);
        groupId = intent.getStringExtra("groupid");
        lat = intent.getStringExtra("lat");
        longitude = intent.getStringExtra("lon");
        // A repost value of 1 means the intent also carries a messageid, whose comments are opened
        // at the end of onCreate.
        int repost = intent.getIntExtra("repost", 0);

        String url1 = getResources().getString(2131886613);
        String url2 = getResources().getString(2131886817);

        String otherurl1 = getResources().getString(2131886451);
        String otherurl2 = getResources().getString(2131886452);

        // Only 1 and 2 are mapped. Any other value leaves serverUrl and otherServerUrl null, and
        // every endpoint URL built later starts from them.
        if (serverId == 1) {
            serverUrl = url1;
            otherServerUrl = otherurl1;
        } else if (serverId == 2) {
            serverUrl = url2;
            otherServerUrl = otherurl2;
        }

        MobileAds.initialize(this, new SdkInitListener(4));
        Locale.getDefault().toString().equals("ru_RU");

        adRequest = new AdRequest.Builder().build();
        float scale = getResources().getDisplayMetrics().density;
        // Converts 11 dp to pixels with rounding: density 2.0 gives (int)(22 + 0.5) = 22, and
        // density 2.625 gives (int)(28.875 + 0.5) = 29.
        int dpAsPixels = (int) (11*scale + 0.5f);

        LinearLayout linearLayout = (LinearLayout) findViewById(2131361884);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)linearLayout.getLayoutParams();
        // Puts that margin above and below the banner container; the params are applied again
        // after the banner is added.
        layoutParams.setMargins(0, dpAsPixels, 0, dpAsPixels);

        bannerView = new BannerAdView(this);
        bannerView.setAdUnitId("YOUR_AD_UNIT_ID");
        linearLayout.addView(bannerView);

        linearLayout.setLayoutParams(layoutParams);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        int widthPixels = outMetrics.widthPixels;

        // The sticky banner size is computed from the display width in pixels, read from
        // DisplayMetrics.
        bannerView.setAdSize(BannerAdSize.stickySize(this, widthPixels));

        bannerView.loadAd(adRequest);
        bannerView.setBannerAdEventListener(new BannerAdClickListener(this));

        Log.d("uuu67", otherServerUrl);

        // Создание хедера и списка сообщений:
        recyclerView = (RecyclerView) findViewById(2131362389);
        headerAdapter = new GroupHeaderAdapter(this, previewItems);
        messagesAdapter = new MessagesAdapter(this, messageItems);

        // Flings stay with this list and are not dispatched to a nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public final boolean onFling(int velocityX, int velocityY) {

                Group_Messages_List_Activity activity1 = Group_Messages_List_Activity.this;

                // Only a downward fling faster than 10000 px/s sets flinging; an upward fling at
                // -12000 clears it.
                if (velocityY > 10000) {

                    activity1.flinging = true;

                } else {

                    activity1.flinging = false;

                }

                // Ограничиваем скорость прокрутки значением 5000
                if (Math.abs(velocityY) > 5000) {

                    // Any fling faster than 5000 in either direction is re-issued at 5000 in the
                    // same direction, so -8000 becomes -5000. recyclerView.fling passes that value
                    // back through this listener, which then returns false and lets the normal
                    // fling run; that second pass stores flinging as false, because 5000 is below
                    // 10000.
                    int limitedVelocityY = (int) Math.signum((double) velocityY) * 5000;

                    activity1.recyclerView.fling(velocityX, limitedVelocityY);

                    // Returning true tells RecyclerView that the original fling was handled here.
                    return true;
                }

                return false;
            }
        });

        // The group info request goes out for every group, blocked or not; only the message
        // request below is skipped.
        GroupInfoLoader.loadGroupInfo(new GroupInfoLoader());

        // Messages are requested only for a group that is not in blockedGroupIds. While that array
        // is still null the check is false, so messages load. For a blocked group, the header bind
        // empties the list and shows the blocked notice.
        if(!isBlockedGroup(groupId)){

            MessagesLoader.loadMessages(new MessagesLoader());

        }

        soundPool = new SoundPool.Builder().build();

        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this, 1));
        // Loading is asynchronous; the listener set just above is told when the sample is ready.
        soundId = soundPool.load(this, 2131820547, 1);

        loadButton.setOnClickListener(new CameraAndTermsClickListener(this, 2));

        // Both launchers are registered here during onCreate, before anything can launch them;
        // registering after the activity has started throws.
        createMessageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UpdateMessageReceiver(this));

        commentsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UpdateCommentReceiver(this));

        if(repost == 1){

            String messageid = intent.getStringExtra("messageid");
            // A repost intent must carry a non-null messageid; an empty one opens nothing.
            if(!messageid.equals("")){
                openComments(messageid);
            }

        }

        // Удаляем из кэша старую картинку группы
        Picasso picasso = Picasso.get();
        // Drops every cached variant of the picture, so the group picture is downloaded again.
        String url = serverUrl + "images/groups/small/" + groupId + ".jpg";
        picasso.invalidate(url);
    }

    /**
     * Clears both static lists, which also empties them for any other instance, and sets a new
     * ConcatAdapter of the two adapters over the emptied lists. It then stops the last known
     * player and releases every player created for a holder.
     */
    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        if(messageItems != null){
            messageItems.clear();
            ConcatAdapter concatAdapter = new ConcatAdapter(headerAdapter, messagesAdapter);
            recyclerView.setAdapter(concatAdapter);
        }

        if(previewItems != null){
            previewItems.clear();
            ConcatAdapter concatAdapter = new ConcatAdapter(headerAdapter, messagesAdapter);
            recyclerView.setAdapter(concatAdapter);
        }

        if (hasVideo) {

            try {

                if (playerView.getPlayer() != null) {
                    playerView.getPlayer().setPlayWhenReady(false);
                    playerView.getPlayer().stop();
                    playerView.getPlayer().seekTo(0L);
                }
            } catch (NullPointerException e) {
            }
        }

        for (ExoPlayer createdPlayer : createdPlayers) {
            createdPlayer.release();
        }
        // Clearing the list means no player is released a second time.
        createdPlayers.clear();

    }

    /**
     * Only playerView's player is paused here; the players of other rows are paused when their
     * views detach.
     */
    @Override
    public final void onPause()
    {
        super.onPause();

        if (hasVideo) {
            try {
                if (playerView.getPlayer() != null) {
                    // Поставить на паузу
                    playerView.getPlayer().pause();
                }
            } catch (NullPointerException e) {
            }
        }

    }

    /**
     * Refreshes the signed-in account, resumes playerView's player if it is not playing, then
     * handles the flags set while the activity was away. Each flag is cleared before its action
     * runs, so the action happens once per setting. If needsRefresh and needsReloadOnResume are
     * both set, two refreshes are posted.
     */
    @Override
    public final void onResume()
    {
        super.onResume();

        account = GoogleSignIn.getLastSignedInAccount(this);

        if (hasVideo) {
            try {
                if (playerView.getPlayer() != null && !playerView.getPlayer().isPlaying()) {
                    playerView.getPlayer().setPlayWhenReady(true);
                }

            } catch (NullPointerException e) {

            }
        }

        if(needsRefresh){
            needsRefresh = false;

            progressBar.setVisibility(View.VISIBLE);
            refreshMessages();
        }

        if(needsBlockedReload){

            needsBlockedReload = false;

            loadBlockedUsers();
        }

        if(needsReloadOnResume){
            needsReloadOnResume = false;

            progressBar.setVisibility(View.VISIBLE);

            refreshMessages();
        }

        if(termsPending){
            termsPending = false;

            // A missing key, or any value other than 1, counts as not accepted.
            if(!prefs.contains("termsofuse")||prefs.getInt("termsofuse",0) != 1){

                showTermsDialog();
            }
        }
    }

    /**
     * Passes the server, group id, group name, admin id and username; the result reaches
     * UpdateMessageReceiver through createMessageLauncher.
     */
    public final void openCreateMessage() {

        playClickSound();

        Intent intent = new Intent(this, Group_Create_Message_Activity.class);
        intent.putExtra("server", serverId);
        intent.putExtra("groupid", groupId);
        intent.putExtra("groupname", groupName);
        intent.putExtra("adminid", adminId);
        intent.putExtra("username", username);

        createMessageLauncher.launch(intent);
    }

    /**
     * Adapter over previewItems, with one row for each entry showing the group's name, avatar,
     * follow button, admin, counts, description and five follower slots. Each bind also sends a
     * follower-preview request whose callback receives the row's holder.
     */
    public final class GroupHeaderAdapter extends RecyclerView.Adapter {

        public final Group_Messages_List_Activity activity = Group_Messages_List_Activity.this;
        public final List<Group_Messages_List_Activity.GroupPreviewItem> items;
        public final LayoutInflater inflater;

        public GroupHeaderAdapter(Context context, ArrayList<Group_Messages_List_Activity.GroupPreviewItem> items) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        /**
         * Fills the row from the item and the activity's fields, wires its click listeners, blanks
         * everything if the group is blocked, and finally requests the follower previews. That
         * request goes out even for a blocked group, and again on every re-bind.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            GroupHeaderViewHolder holder = (GroupHeaderViewHolder) viewHolder;
            Group_Messages_List_Activity.GroupPreviewItem item = items.get(position);

            holder.groupNameView.setText(item.groupName);

            Group_Messages_List_Activity activity = Group_Messages_List_Activity.this;

            String groupLabel = activity.getResources().getString(2131886711);
            TextView groupLabelView = holder.groupLabelView;
            groupLabelView.setText(groupLabel);

            // The group avatar comes from serverUrl + images/groups/avatars/small/ + groupId +
            // .jpg and is shaped by AvatarTransformation.
            RequestCreator groupPicture = Picasso.get().load(activity.serverUrl + "images/groups/avatars/small/" + activity.groupId + ".jpg");
            groupPicture.transform(new AvatarTransformation());
            ImageView groupAvatarView = holder.groupAvatarView;
            groupPicture.into(groupAvatarView, null);

            Button followButton = holder.followButton;

            // The follow button text reflects the locally cached followgroupid set, not any server
            // reply.
            if (activity.isFollowedGroup(activity.groupId)) {
                followButton.setText(activity.getResources().getString(2131886188));
            } else {
                followButton.setText(activity.getResources().getString(2131886180));
            }

            TextView adminLabelView = holder.adminLabelView;
            TextView adminNameView = holder.adminNameView;
            ImageView adminAvatarView = holder.adminAvatarView;

            if (activity.isAdminFlag.equals("1")) {

                adminAvatarView.setVisibility(View.VISIBLE);
                adminNameView.setVisibility(View.VISIBLE);
                adminLabelView.setVisibility(View.VISIBLE);

                String adminStorageId = item.adminId;
                // Admin avatars sit under a folder named after the first three characters of the
                // id, for example 482 for id 4821907; the id must have at least three characters.
                String subStorage = adminStorageId.substring(0, 3);

                StringBuilder avatarBuilder = new StringBuilder();
                UrlParts.append(avatarBuilder, activity.serverUrl, "images/users/avatars/small/", subStorage, "/");

                RequestCreator adminPicture = Picasso.get().load(avatarBuilder.append(adminStorageId).append(".jpg").toString());
                adminPicture.transform(new AvatarTransformation());
                adminPicture.placeholder(2131230910);
                adminPicture.into(adminAvatarView, null);

                adminNameView.setText(item.adminName);

            } else {

                adminAvatarView.setVisibility(View.GONE);
                adminNameView.setVisibility(View.GONE);
                adminLabelView.setVisibility(View.GONE);
            }

            // The counts arrive as strings and are shown after their label, separated by a space.
            String membersText = activity.getResources().getString(2131886714) + " " + item.memberCount;
            TextView membersView = holder.membersView;
            membersView.setText(membersText);

            String postsText = activity.getResources().getString(2131886704) + " " + item.postCount;
            TextView postsView = holder.postsView;
            postsView.setText(postsText);

            String description = item.description;
            TextView descriptionView = holder.descriptionView;
            TextView readMoreView = holder.readMoreView;

            // A description over 100 characters shows its first 100 followed by "..." and reveals
            // readMoreView; a 140-character description shows characters 0 to 99. Both the full
            // and the cut text are stored on the activity, not on the holder.
            if (description.length() > 100) {
                readMoreView.setVisibility(View.VISIBLE);
                activity.truncatedText = description.substring(0, 100);
                activity.messageText = description;
                descriptionView.setText(activity.truncatedText + "...");
            } else {
                activity.messageText = description;
                descriptionView.setText(description);
            }

            readMoreView.setOnClickListener(new ExpandToggleClickListener(this, holder));

            String followersTitle = activity.getResources().getString(2131886705);
            TextView followersTitleView = holder.followersTitleView;
            followersTitleView.setText(followersTitle);

            holder.groupOptionsButton.setOnClickListener(new ShareOrRepostClickListener(this, item, holder));
            groupAvatarView.setOnClickListener(new app.listeners2.MultiActionClickListener(1, this));
            followersTitleView.setOnClickListener(new MultiActionClickListener(0, this));
            holder.followersLayout.setOnClickListener(new MainActionClickListener(2, this));
            adminAvatarView.setOnClickListener(new MultiActionClickListener2(this, 2, item));
            adminNameView.setOnClickListener(new MessageActionClickListener(this, 1, item));
            followButton.setOnClickListener(new MessageMenuClickListener(this, 1, holder));
            holder.headerActionButton.setOnClickListener(new RepostOrTermsClickListener(this, 0, item));

            // For a blocked group, the loading state is cleared and the message list emptied, then
            // every text and image in the header is blanked or hidden, leaving only the blocked
            // notice visible.
            if (activity.isBlockedGroup(activity.groupId)) {

                activity.isLoadingMessages = false;
                activity.progressBar.setVisibility(View.GONE);
                activity.loadButton.setVisibility(View.GONE);

                if (messageItems != null) {
                    messageItems.clear();
                }

                membersView.setText("");
                postsView.setText("");
                readMoreView.setText("");
                descriptionView.setText("");
                holder.groupNameView.setText("");
                groupLabelView.setText("");
                groupAvatarView.setImageResource(2131230909);
                adminAvatarView.setImageResource(2131230909);
                groupAvatarView.setVisibility(View.GONE);
                adminAvatarView.setVisibility(View.GONE);
                adminNameView.setText("");
                adminLabelView.setText("");
                followersTitleView.setText("");
                holder.blockedNoticeView.setVisibility(View.VISIBLE);
            }

            // Загружаем превью подписчиков группы
            ApiClientHolderC loader = activity.new ApiClientHolderC();

            // Each bind builds a new ApiClientHolderC, and with it a new OkHttpClient, for this
            // one request.
            MultipartBody.Builder form_builder = new MultipartBody.Builder();
            form_builder.setType(MultipartBody.FORM);
            form_builder.addFormDataPart("user_id", activity.getUserToken());
            form_builder.addFormDataPart("group_id", activity.groupId);
            MultipartBody body = form_builder.build();

            Request.Builder request_builder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/load_preview_followers.php", request_builder);
            request_builder.method("POST", body);
            Request request = request_builder.build();

            OkHttpClient client = loader.client;
            // The callback receives both the loader and this row's holder.
            client.newCall(request).enqueue(new GroupMessagesLoadCallback(loader, holder));
        }

        /**
         * Inflates the header layout and caches every child view on the holder once, so that binds
         * do no view lookups.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = inflater.inflate(2131558500, parent, false);

            GroupHeaderViewHolder holder = new GroupHeaderViewHolder(view);

            holder.groupNameView = (TextView) view.findViewById(2131362250);
            holder.groupLabelView = (TextView) view.findViewById(2131362251);
            holder.groupAvatarView = (ImageView) view.findViewById(2131362248);
            holder.groupOptionsButton = (Button) view.findViewById(2131362249);
            holder.followButton = (Button) view.findViewById(2131362235);
            holder.headerActionButton = (Button) view.findViewById(2131362615);
            holder.adminLabelView = (TextView) view.findViewById(2131361882);
            holder.adminAvatarView = (ImageView) view.findViewById(2131361880);
            holder.adminNameView = (TextView) view.findViewById(2131361881);
            holder.membersView = (TextView) view.findViewById(2131362855);
            holder.postsView = (TextView) view.findViewById(2131362574);
            holder.descriptionView = (TextView) view.findViewById(2131362095);
            holder.readMoreView = (TextView) view.findViewById(2131362507);
            holder.followersTitleView = (TextView) view.findViewById(2131362657);
            holder.followersLayout = (LinearLayout) view.findViewById(2131362237);
            holder.topSpacer = view.findViewById(2131362830);
            holder.bottomSpacer = view.findViewById(2131361951);
            holder.followerAvatar1 = (ImageView) view.findViewById(2131361921);
            holder.followerAvatar2 = (ImageView) view.findViewById(2131361923);
            holder.followerAvatar3 = (ImageView) view.findViewById(2131361924);
            holder.followerAvatar4 = (ImageView) view.findViewById(2131361925);
            holder.followerAvatar5 = (ImageView) view.findViewById(2131361926);
            holder.followerName1 = (TextView) view.findViewById(2131362484);
            holder.followerName2 = (TextView) view.findViewById(2131362485);
            holder.followerName3 = (TextView) view.findViewById(2131362486);
            holder.followerName4 = (TextView) view.findViewById(2131362487);
            holder.followerName5 = (TextView) view.findViewById(2131362488);
            holder.blockedNoticeView = (TextView) view.findViewById(2131362156);

            return holder;
        }

        /**
         * Plain cache of the header's views; showFollowerPreview fills the five numbered follower
         * avatar and name pairs by index 0 to 4.
         */
        public final class GroupHeaderViewHolder extends RecyclerView.ViewHolder {

            public View topSpacer;
            public View bottomSpacer;
            public ImageView followerAvatar1;
            public ImageView followerAvatar2;
            public ImageView followerAvatar3;
            public ImageView followerAvatar4;
            public ImageView followerAvatar5;
            public TextView followerName1;
            public TextView followerName2;
            public TextView followerName3;
            public TextView followerName4;
            public TextView followerName5;
            public TextView blockedNoticeView;
            public TextView groupNameView;
            public TextView groupLabelView;
            public ImageView groupAvatarView;
            public Button groupOptionsButton;
            public Button followButton;
            public Button headerActionButton;
            public TextView adminLabelView;
            public ImageView adminAvatarView;
            public TextView adminNameView;
            public TextView membersView;
            public TextView postsView;
            public TextView descriptionView;
            public TextView readMoreView;
            public TextView followersTitleView;
            public LinearLayout followersLayout;

            public GroupHeaderViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Adapter over messageItems. Each position is its own view type, so a holder is reused only at
     * its own position, and each holder owns an ExoPlayer. Binding also drives paging and sends a
     * view_message request for each row.
     */
    public final class MessagesAdapter extends RecyclerView.Adapter {

        public final Group_Messages_List_Activity activity = Group_Messages_List_Activity.this;
        public final List<GroupMessageItem> messages;
        public final LayoutInflater inflater;

        public MessagesAdapter(Context context, ArrayList<GroupMessageItem> messages) {
            this.messages = messages;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Typed bind: updates the pager state, resets the scroll listener, then fills the row
         * according to its kind, sender block state and media layout, and finally wires its click
         * listeners.
         */
        public final void onBindViewHolder(MessageViewHolder holder, int position) {

            Group_Messages_List_Activity activity = Group_Messages_List_Activity.this;

            // The pager runs only when this row's absolute position is beyond every row bound so
            // far. It then needs pageIndex above 30, a position above pageSize, no request in
            // flight and at least one page loaded. With pageSize 11, pageIndex 31 and loadedPages
            // 1, the first bind at position 12 sends a request with up_or_down 1; binding 12 again
            // does not.
            if(holder.getAbsoluteAdapterPosition() > activity.maxPosition) {
                activity.maxPosition = holder.getAbsoluteAdapterPosition();
                if(activity.pageIndex>30
                        && activity.maxPosition > activity.pageSize
                        && !activity.isLoadingMessages
                        &&(activity.loadedPages != 0)){
                    activity.upDirection = 1;

                    MessagesLoader.loadMessages(activity.new MessagesLoader());
                }
            }

            // The last scroll listener is removed before a new one is added on every bind, for
            // each bound row. Each listener only records the scroll direction.
            activity.recyclerView.clearOnScrollListeners();
            activity.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrolled(RecyclerView v, int dx, int dy){
                    super.onScrolled(v,dx,dy);
                    if(dy > 0)
                        Group_Messages_List_Activity.this.scrollingDown = true;
                    else if(dy < 0)
                        Group_Messages_List_Activity.this.scrollingDown = false;
                }
            });

            GroupMessageItem item = messages.get(position);

            // A separate AsyncTask per bind posts the message id to view_message; started with
            // execute, these tasks run one at a time on AsyncTask's serial executor.
            AsyncTask<String, String, String> textLoader = new MessageTextLoader(activity);
            textLoader.execute(item.messageId);

            if (position % 5 == 0 && position < 46) {
            }

            TextView textView = holder.dateView;
            View layout2 = holder.thumbD2;
            View layout3 = holder.thumbC2;
            View layout5 = holder.thumbA2;
            View thumbKInvisible = holder.avatarImage;

            // visibilityFlags containing "1" marks the first media slot as a video everywhere
            // below in this method.
            String whiteListStr = item.visibilityFlags;

            // Rows of kind 1 skip all author and media binding; they show a fixed text with the
            // three action icons hidden.
            if(item.kind != 1){

                // A row whose sender is in the local block list shows a blocked label and hides
                // its action icons instead of showing content.
                if(!isUserBlocked(activity, String.valueOf(item.senderId))){

                    String msgSenderType = item.senderType;
                    String msgAuthorNick;

                    // senderType "0" is a post by a user and shows the author's nick; any other
                    // value is a post made as the group and shows the group name.
                    if(msgSenderType.equals("0")) {
                        msgAuthorNick = item.authorNick;
                    }else{
                        msgAuthorNick = getGroupName(activity);
                    }

                    holder.authorName.setText(item.authorName);
                    holder.authorLabel.setText(msgAuthorNick);

                    // The reaction view is only made visible here when the code maps to a label.
                    String reactionText = getReactionLabel(activity, item.reactionType);

                    if(!reactionText.equals("")) {
                        holder.countView.setVisibility(View.VISIBLE);
                        holder.countView.setText(reactionText);
                    }

                    // Texts over 100 characters show the first 100 plus "..." at 18sp and reveal
                    // timeView as the expand control; shorter texts are shown in full at 20sp.
                    if (item.text.length() > 100) {
                        holder.timeView.setVisibility(View.VISIBLE);
                        textView.setText(item.text.substring(0, 100) + "...");
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    } else {
                        textView.setText(item.text);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    }

                    app.listeners3.ActionClickListener readMoreListener = new app.listeners3.ActionClickListener(this, 2, item);
                    holder.timeView.setOnClickListener(readMoreListener);

                    int comments = item.comments;
                    // A count of zero leaves the view's current text unchanged; the same holds for
                    // views and likes below.
                    if(comments != 0){
                        holder.commentCount.setText(String.valueOf(comments));
                    }

                    int views = item.views;
                    if(views != 0){
                        holder.shareCount.setText(String.valueOf(views));
                    }

                    int likes = item.likes;

                    String messageid = item.messageId;

                    // The liked-state check runs only when the like count is non-zero; messageid
                    // must parse as an int.
                    if(likes != 0){
                        holder.likeCount.setText(String.valueOf(likes));

                        int messageidInt = Integer.parseInt(messageid);

                        if(activity.likedMessageIds != null){
                            for(int block:activity.likedMessageIds){
                                if(block == messageidInt){

                                    holder.likeIcon.setImageResource(2131231025);
                                    int color = activity.getResources().getColor(2131099702);
                                    holder.likeCount.setTextColor(color);
                                    break;
                                }
                            }
                        }
                    }

                    String messageSenderAvatarUrl;
                    // User posts take the sender's avatar from a folder named after the first
                    // three characters of avatarUserId; posts made as the group use the group
                    // avatar.
                    if(msgSenderType.equals("0")){

                        String subStorage = item.avatarUserId.substring(0,3);

                        StringBuilder avatarBuilder = new StringBuilder();
                        UrlParts.append(avatarBuilder, activity.serverUrl, "images/users/avatars/small/", subStorage, "/");
                        messageSenderAvatarUrl = avatarBuilder.append(item.avatarUserId).append(".jpg").toString();

                    }else{
                        messageSenderAvatarUrl = activity.serverUrl + "images/groups/avatars/small/" + activity.groupId + ".jpg";
                    }

                    // Nothing is loaded when avatarUserId is empty.
                    if(!item.avatarUserId.equals("")) {

                        loadAvatar(activity, holder.avatarView2, messageSenderAvatarUrl, item.senderId, item.authorNick);
                    }

                    // adminFlag "1" picks one badge image, and any other value picks the other.
                    if(item.adminFlag.equals("1")){

                        holder.badgeView.setImageResource(2131230999);

                    }else{

                        holder.badgeView.setImageResource(2131231229);
                    }

                    // The media layout is applied only when getRepostCount is non-zero.
                    // getLayoutType returns the media count, and that count includes the video.
                    if(item.getRepostCount() != 0) {

                        boolean hasVideoFlag = whiteListStr.contains("1");

                        View row9 = holder.row9;
                        View row6 = holder.row6;
                        View row8 = holder.row8;
                        View row7 = holder.row7;
                        View row5 = holder.row5;
                        View row4 = holder.row4;

                        // In the video branch, each layout type t sizes its tiles exactly as the
                        // photo-only branch does for t - 1, because the video takes one counted
                        // slot: video type 2 matches photo type 1, and video type 9 matches photo
                        // type 8.
                        if (hasVideoFlag) {

                            if (item.getLayoutType() == 2) {

                                // 384 dp is the single full tile, 768 px at density 2.0; the 191
                                // dp tiles used elsewhere come in pairs, 382 dp together.
                                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 384, activity.getResources().getDisplayMetrics());

                                thumbKInvisible.getLayoutParams().height = px;
                                thumbKInvisible.getLayoutParams().width = px;
                                thumbKInvisible.requestLayout();

                                row4.getLayoutParams().height = px;
                                row4.getLayoutParams().width = px;
                                row4.requestLayout();

                                row5.setVisibility(View.GONE);
                                row6.setVisibility(View.GONE);

                            } else if (item.getLayoutType() == 3) {

                                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, activity.getResources().getDisplayMetrics());

                                thumbKInvisible.getLayoutParams().height = px;
                                thumbKInvisible.getLayoutParams().width = px;
                                layout5.getLayoutParams().height = px;
                                layout5.getLayoutParams().width = px;
                                thumbKInvisible.requestLayout();
                                layout5.requestLayout();

                                row4.getLayoutParams().height = px;
                                row4.getLayoutParams().width = px;
                                row5.getLayoutParams().height = px;
                                row5.getLayoutParams().width = px;
                                row4.requestLayout();
                                row5.requestLayout();

                                row6.setVisibility(View.GONE);

                            } else if (item.getLayoutType() == 4) {

                                int front = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 384, activity.getResources().getDisplayMetrics());
                                int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, activity.getResources().getDisplayMetrics());

                                thumbKInvisible.getLayoutParams().height = front;
                                thumbKInvisible.getLayoutParams().width = front;
                                thumbKInvisible.requestLayout();

                                layout3.getLayoutParams().height = side;
                                layout3.getLayoutParams().width = side;
                                layout3.requestLayout();

                                layout2.getLayoutParams().height = side;
                                layout2.getLayoutParams().width = side;
                                layout2.requestLayout();

                                row4.getLayoutParams().height = front;
                                row4.getLayoutParams().width = front;
                                row4.requestLayout();

                                row7.getLayoutParams().height = side;
                                row7.getLayoutParams().width = side;
                                row7.requestLayout();

                                row8.getLayoutParams().height = side;
                                row8.getLayoutParams().width = side;
                                row8.requestLayout();

                                row5.setVisibility(View.GONE);
                                row6.setVisibility(View.GONE);
                                row9.setVisibility(View.GONE);

                            } else if (item.getLayoutType() == 5) {

                                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, activity.getResources().getDisplayMetrics());

                                thumbKInvisible.getLayoutParams().height = px;
                                thumbKInvisible.getLayoutParams().width = px;
                                thumbKInvisible.requestLayout();

                                layout5.getLayoutParams().height = px;
                                layout5.getLayoutParams().width = px;
                                layout5.requestLayout();

                                layout3.getLayoutParams().height = px;
                                layout3.getLayoutParams().width = px;
                                layout3.requestLayout();

                                layout2.getLayoutParams().height = px;
                                layout2.getLayoutParams().width = px;
                                layout2.requestLayout();

                                row4.getLayoutParams().height = px;
                                row4.getLayoutParams().width = px;
                                row4.requestLayout();

                                row5.getLayoutParams().height = px;
                                row5.getLayoutParams().width = px;
                                row5.requestLayout();

                                row7.getLayoutParams().height = px;
                                row7.getLayoutParams().width = px;
                                row7.requestLayout();

                                row8.getLayoutParams().height = px;
                                row8.getLayoutParams().width = px;
                                row8.requestLayout();

                                row6.setVisibility(View.GONE);
                                row9.setVisibility(View.GONE);

                            } else if (item.getLayoutType() == 6) {

                                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, activity.getResources().getDisplayMetrics());

                                thumbKInvisible.getLayoutParams().height = px;
                                thumbKInvisible.getLayoutParams().width = px;
                                thumbKInvisible.requestLayout();

                                layout5.getLayoutParams().height = px;
                                layout5.getLayoutParams().width = px;
                                layout5.requestLayout();

                                row4.getLayoutParams().height = px;
                                row4.getLayoutParams().width = px;
                                row4.requestLayout();

                                row5.getLayoutParams().height = px;
                                row5.getLayoutParams().width = px;
                                row5.requestLayout();

                                row6.setVisibility(View.GONE);

                            } else if (item.getLayoutType() == 8) {

                                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, activity.getResources().getDisplayMetrics());

                                thumbKInvisible.getLayoutParams().height = px;
                                thumbKInvisible.getLayoutParams().width = px;
                                thumbKInvisible.requestLayout();

                                layout5.getLayoutParams().height = px;
                                layout5.getLayoutParams().width = px;
                                layout5.requestLayout();

                                layout3.getLayoutParams().height = px;
                                layout3.getLayoutParams().width = px;
                                layout3.requestLayout();

                                layout2.getLayoutParams().height = px;
                                layout2.getLayoutParams().width = px;
                                layout2.requestLayout();

                                row4.getLayoutParams().height = px;
                                row4.getLayoutParams().width = px;
                                row4.requestLayout();

                                row5.getLayoutParams().height = px;
                                row5.getLayoutParams().width = px;
                                row5.requestLayout();

                                row7.getLayoutParams().height = px;
                                row7.getLayoutParams().width = px;
                                row7.requestLayout();

                                row8.getLayoutParams().height = px;
                                row8.getLayoutParams().width = px;
                                row8.requestLayout();

                                row5.setVisibility(View.GONE);
                                row9.setVisibility(View.GONE);

                            } else if (item.getLayoutType() == 9) {

                                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, activity.getResources().getDisplayMetrics());

                                thumbKInvisible.getLayoutParams().height = px;
                                thumbKInvisible.getLayoutParams().width = px;
                                thumbKInvisible.requestLayout();

                                layout5.getLayoutParams().height = px;
                                layout5.getLayoutParams().width = px;
                                layout5.requestLayout();

                                row4.getLayoutParams().height = px;
                                row4.getLayoutParams().width = px;
                                row4.requestLayout();

                                row5.getLayoutParams().height = px;
                                row5.getLayoutParams().width = px;
                                row5.requestLayout();

                                row6.setVisibility(View.GONE);
                            }

                        } else if (item.getLayoutType() == 1) {

                            // Photo-only layouts: type 1 is one 384 dp tile, type 2 two 191 dp
                            // tiles, type 3 one 384 dp tile and two 191 dp tiles, types 4 and 7
                            // four 191 dp tiles, types 5 and 8 two. Types 6 and 9 have no branch
                            // here and keep whatever sizes the views already have.
                            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 384, activity.getResources().getDisplayMetrics());

                            thumbKInvisible.getLayoutParams().height = px;
                            thumbKInvisible.getLayoutParams().width = px;
                            thumbKInvisible.requestLayout();

                            row4.getLayoutParams().height = px;
                            row4.getLayoutParams().width = px;
                            row4.requestLayout();

                            row5.setVisibility(View.GONE);
                            row6.setVisibility(View.GONE);

                        } else if (item.getLayoutType() == 2) {

                            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, activity.getResources().getDisplayMetrics());

                            thumbKInvisible.getLayoutParams().height = px;
                            thumbKInvisible.getLayoutParams().width = px;
                            layout5.getLayoutParams().height = px;
                            layout5.getLayoutParams().width = px;
                            thumbKInvisible.requestLayout();
                            layout5.requestLayout();

                            row4.getLayoutParams().height = px;
                            row4.getLayoutParams().width = px;
                            row5.getLayoutParams().height = px;
                            row5.getLayoutParams().width = px;
                            row4.requestLayout();
                            row5.requestLayout();

                            row6.setVisibility(View.GONE);

                        } else if (item.getLayoutType() == 3) {

                            int front = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 384, activity.getResources().getDisplayMetrics());
                            int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, activity.getResources().getDisplayMetrics());

                            thumbKInvisible.getLayoutParams().height = front;
                            thumbKInvisible.getLayoutParams().width = front;
                            thumbKInvisible.requestLayout();

                            layout3.getLayoutParams().height = side;
                            layout3.getLayoutParams().width = side;
                            layout3.requestLayout();

                            layout2.getLayoutParams().height = side;
                            layout2.getLayoutParams().width = side;
                            layout2.requestLayout();

                            row4.getLayoutParams().height = front;
                            row4.getLayoutParams().width = front;
                            row4.requestLayout();

                            row7.getLayoutParams().height = side;
                            row7.getLayoutParams().width = side;
                            row7.requestLayout();

                            row8.getLayoutParams().height = side;
                            row8.getLayoutParams().width = side;
                            row8.requestLayout();

                            row5.setVisibility(View.GONE);
                            row6.setVisibility(View.GONE);
                            row9.setVisibility(View.GONE);

                        } else if (item.getLayoutType() == 4) {

                            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, activity.getResources().getDisplayMetrics());

                            thumbKInvisible.getLayoutParams().height = px;
                            thumbKInvisible.getLayoutParams().width = px;
                            thumbKInvisible.requestLayout();

                            layout5.getLayoutParams().height = px;
                            layout5.getLayoutParams().width = px;
                            layout5.requestLayout();

                            layout3.getLayoutParams().height = px;
                            layout3.getLayoutParams().width = px;
                            layout3.requestLayout();

                            layout2.getLayoutParams().height = px;
                            layout2.getLayoutParams().width = px;
                            layout2.requestLayout();

                            row4.getLayoutParams().height = px;
                            row4.getLayoutParams().width = px;
                            row4.requestLayout();

                            row5.getLayoutParams().height = px;
                            row5.getLayoutParams().width = px;
                            row5.requestLayout();

                            row7.getLayoutParams().height = px;
                            row7.getLayoutParams().width = px;
                            row7.requestLayout();

                            row8.getLayoutParams().height = px;
                            row8.getLayoutParams().width = px;
                            row8.requestLayout();

                            row6.setVisibility(View.GONE);
                            row9.setVisibility(View.GONE);

                        } else if (item.getLayoutType() == 5) {

                            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, activity.getResources().getDisplayMetrics());

                            thumbKInvisible.getLayoutParams().height = px;
                            thumbKInvisible.getLayoutParams().width = px;
                            thumbKInvisible.requestLayout();

                            layout5.getLayoutParams().height = px;
                            layout5.getLayoutParams().width = px;
                            layout5.requestLayout();

                            row4.getLayoutParams().height = px;
                            row4.getLayoutParams().width = px;
                            row4.requestLayout();

                            row5.getLayoutParams().height = px;
                            row5.getLayoutParams().width = px;
                            row5.requestLayout();

                            row6.setVisibility(View.GONE);

                        } else if (item.getLayoutType() == 7) {

                            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, activity.getResources().getDisplayMetrics());

                            thumbKInvisible.getLayoutParams().height = px;
                            thumbKInvisible.getLayoutParams().width = px;
                            thumbKInvisible.requestLayout();

                            layout5.getLayoutParams().height = px;
                            layout5.getLayoutParams().width = px;
                            layout5.requestLayout();

                            layout3.getLayoutParams().height = px;
                            layout3.getLayoutParams().width = px;
                            layout3.requestLayout();

                            layout2.getLayoutParams().height = px;
                            layout2.getLayoutParams().width = px;
                            layout2.requestLayout();

                            row4.getLayoutParams().height = px;
                            row4.getLayoutParams().width = px;
                            row4.requestLayout();

                            row5.getLayoutParams().height = px;
                            row5.getLayoutParams().width = px;
                            row5.requestLayout();

                            row7.getLayoutParams().height = px;
                            row7.getLayoutParams().width = px;
                            row7.requestLayout();

                            row8.getLayoutParams().height = px;
                            row8.getLayoutParams().width = px;
                            row8.requestLayout();

                            row5.setVisibility(View.GONE);
                            row9.setVisibility(View.GONE);

                        } else if (item.getLayoutType() == 8) {

                            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 191, activity.getResources().getDisplayMetrics());

                            thumbKInvisible.getLayoutParams().height = px;
                            thumbKInvisible.getLayoutParams().width = px;
                            thumbKInvisible.requestLayout();

                            layout5.getLayoutParams().height = px;
                            layout5.getLayoutParams().width = px;
                            layout5.requestLayout();

                            row4.getLayoutParams().height = px;
                            row4.getLayoutParams().width = px;
                            row4.requestLayout();

                            row5.getLayoutParams().height = px;
                            row5.getLayoutParams().width = px;
                            row5.requestLayout();

                            row6.setVisibility(View.GONE);
                        }

                        // Row 1 shows for any layout except a lone video. Rows 2 and 3 appear from
                        // 3 and 7 photos up: the photo-only thresholds are above 2 and above 6,
                        // and the video ones above 3 and above 7, because the video adds one to
                        // the count.
                        if (item.getLayoutType() > 0) {

                            if (whiteListStr.contains("1")) {

                                if (item.mediaCount != 1) {

                                    holder.mediaRow1.setVisibility(View.VISIBLE);
                                    holder.row1.setVisibility(View.VISIBLE);
                                }

                            } else {

                                holder.mediaRow1.setVisibility(View.VISIBLE);
                                holder.row1.setVisibility(View.VISIBLE);
                            }
                        }

                        if (whiteListStr.contains("1")) {

                            if (item.getLayoutType() > 3) {

                                holder.mediaRow2.setVisibility(View.VISIBLE);
                                holder.row2.setVisibility(View.VISIBLE);
                            }

                            if (item.getLayoutType() > 7) {

                                holder.mediaRow3.setVisibility(View.VISIBLE);
                                holder.row3.setVisibility(View.VISIBLE);
                            }

                        } else {

                            if (item.getLayoutType() > 2) {

                                holder.mediaRow2.setVisibility(View.VISIBLE);
                                holder.row2.setVisibility(View.VISIBLE);
                            }

                            if (item.getLayoutType() > 6) {

                                holder.mediaRow3.setVisibility(View.VISIBLE);
                                holder.row3.setVisibility(View.VISIBLE);
                            }
                        }

                        // Первая позиция занята видео, поэтому фото начинаются со второго индекса
                        if (whiteListStr.contains("1")) {

                            // Example: video type 4 loads slots 2, 3 and 4 into avatarImage,
                            // thumbC2 and thumbD2, the same views that photo-only type 3 fills
                            // with slots 1, 2 and 3.
                            if (item.getLayoutType() == 2) {

                                loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 2, item.mediaKey, item.visibilityFlags);

                            } else if (item.getLayoutType() == 3) {

                                loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 2, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbA2, holder.thumbL, item.mediaServer, item.messageId, 3, item.mediaKey, item.visibilityFlags);

                            } else if (item.getLayoutType() == 4) {

                                loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 2, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbC2, holder.thumbN, item.mediaServer, item.messageId, 3, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbD2, holder.thumbO, item.mediaServer, item.messageId, 4, item.mediaKey, item.visibilityFlags);

                            } else if (item.getLayoutType() == 5) {

                                loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 2, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbA2, holder.thumbL, item.mediaServer, item.messageId, 3, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbC2, holder.thumbN, item.mediaServer, item.messageId, 4, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbD2, holder.thumbO, item.mediaServer, item.messageId, 5, item.mediaKey, item.visibilityFlags);

                            } else if (item.getLayoutType() == 6) {

                                loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 2, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbA2, holder.thumbL, item.mediaServer, item.messageId, 3, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbC2, holder.thumbN, item.mediaServer, item.messageId, 4, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbD2, holder.thumbO, item.mediaServer, item.messageId, 5, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbE2, holder.thumbP, item.mediaServer, item.messageId, 6, item.mediaKey, item.visibilityFlags);

                            } else if (item.getLayoutType() == 7) {

                                loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 2, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbA2, holder.thumbL, item.mediaServer, item.messageId, 3, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbB2, holder.thumbM, item.mediaServer, item.messageId, 4, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbC2, holder.thumbN, item.mediaServer, item.messageId, 5, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbD2, holder.thumbO, item.mediaServer, item.messageId, 6, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbE2, holder.thumbP, item.mediaServer, item.messageId, 7, item.mediaKey, item.visibilityFlags);

                            } else if (item.getLayoutType() == 8) {

                                loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 2, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbA2, holder.thumbL, item.mediaServer, item.messageId, 3, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbC2, holder.thumbN, item.mediaServer, item.messageId, 4, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbD2, holder.thumbO, item.mediaServer, item.messageId, 5, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbF2, holder.thumbQ, item.mediaServer, item.messageId, 6, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbG2, holder.thumbR, item.mediaServer, item.messageId, 7, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbH2, holder.thumbS, item.mediaServer, item.messageId, 8, item.mediaKey, item.visibilityFlags);

                            } else if (item.getLayoutType() == 9) {

                                loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 2, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbA2, holder.thumbL, item.mediaServer, item.messageId, 3, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbC2, holder.thumbN, item.mediaServer, item.messageId, 4, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbD2, holder.thumbO, item.mediaServer, item.messageId, 5, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbE2, holder.thumbP, item.mediaServer, item.messageId, 6, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbF2, holder.thumbQ, item.mediaServer, item.messageId, 7, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbG2, holder.thumbR, item.mediaServer, item.messageId, 8, item.mediaKey, item.visibilityFlags);
                                loadMessageThumbnail(activity, holder.thumbH2, holder.thumbS, item.mediaServer, item.messageId, 9, item.mediaKey, item.visibilityFlags);
                            }

                        } else if (item.getLayoutType() == 1) {

                            // Photo-only slots start at 1, and each type t loads exactly t
                            // thumbnails; in the video branch above, type t loads t - 1.
                            loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 1, item.mediaKey, item.visibilityFlags);

                        } else if (item.getLayoutType() == 2) {

                            loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 1, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbA2, holder.thumbL, item.mediaServer, item.messageId, 2, item.mediaKey, item.visibilityFlags);

                        } else if (item.getLayoutType() == 3) {

                            loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 1, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbC2, holder.thumbN, item.mediaServer, item.messageId, 2, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbD2, holder.thumbO, item.mediaServer, item.messageId, 3, item.mediaKey, item.visibilityFlags);

                        } else if (item.getLayoutType() == 4) {

                            loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 1, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbA2, holder.thumbL, item.mediaServer, item.messageId, 2, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbC2, holder.thumbN, item.mediaServer, item.messageId, 3, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbD2, holder.thumbO, item.mediaServer, item.messageId, 4, item.mediaKey, item.visibilityFlags);

                        } else if (item.getLayoutType() == 5) {

                            loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 1, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbA2, holder.thumbL, item.mediaServer, item.messageId, 2, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbC2, holder.thumbN, item.mediaServer, item.messageId, 3, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbD2, holder.thumbO, item.mediaServer, item.messageId, 4, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbE2, holder.thumbP, item.mediaServer, item.messageId, 5, item.mediaKey, item.visibilityFlags);

                        } else if (item.getLayoutType() == 6) {

                            loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 1, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbA2, holder.thumbL, item.mediaServer, item.messageId, 2, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbB2, holder.thumbM, item.mediaServer, item.messageId, 3, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbC2, holder.thumbN, item.mediaServer, item.messageId, 4, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbD2, holder.thumbO, item.mediaServer, item.messageId, 5, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbE2, holder.thumbP, item.mediaServer, item.messageId, 6, item.mediaKey, item.visibilityFlags);

                        } else if (item.getLayoutType() == 7) {

                            loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 1, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbA2, holder.thumbL, item.mediaServer, item.messageId, 2, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbC2, holder.thumbN, item.mediaServer, item.messageId, 3, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbD2, holder.thumbO, item.mediaServer, item.messageId, 4, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbF2, holder.thumbQ, item.mediaServer, item.messageId, 5, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbG2, holder.thumbR, item.mediaServer, item.messageId, 6, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbH2, holder.thumbS, item.mediaServer, item.messageId, 7, item.mediaKey, item.visibilityFlags);

                        } else if (item.getLayoutType() == 8) {

                            loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 1, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbA2, holder.thumbL, item.mediaServer, item.messageId, 2, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbC2, holder.thumbN, item.mediaServer, item.messageId, 3, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbD2, holder.thumbO, item.mediaServer, item.messageId, 4, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbE2, holder.thumbP, item.mediaServer, item.messageId, 5, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbF2, holder.thumbQ, item.mediaServer, item.messageId, 6, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbG2, holder.thumbR, item.mediaServer, item.messageId, 7, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbH2, holder.thumbS, item.mediaServer, item.messageId, 8, item.mediaKey, item.visibilityFlags);

                        } else if (item.getLayoutType() == 9) {

                            loadMessageThumbnail(activity, holder.avatarImage, holder.thumbK, item.mediaServer, item.messageId, 1, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbA2, holder.thumbL, item.mediaServer, item.messageId, 2, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbB2, holder.thumbM, item.mediaServer, item.messageId, 3, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbC2, holder.thumbN, item.mediaServer, item.messageId, 4, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbD2, holder.thumbO, item.mediaServer, item.messageId, 5, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbE2, holder.thumbP, item.mediaServer, item.messageId, 6, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbF2, holder.thumbQ, item.mediaServer, item.messageId, 7, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbG2, holder.thumbR, item.mediaServer, item.messageId, 8, item.mediaKey, item.visibilityFlags);
                            loadMessageThumbnail(activity, holder.thumbH2, holder.thumbS, item.mediaServer, item.messageId, 9, item.mediaKey, item.visibilityFlags);
                        }

                        // Video setup runs only while the view has no player attached, so binding
                        // the same holder again does not reload the media. markHasVideo switches
                        // on the player handling in the lifecycle methods.
                        if (whiteListStr.contains("1")) {

                            holder.containerView.setVisibility(View.VISIBLE);

                            markHasVideo(activity);

                            if (holder.videoPlayer.getPlayer() == null) {

                                ExoPlayer exoPlayer = holder.player;

                                // Подключаем плеер к интерфейсной части
                                holder.videoPlayer.setPlayer(exoPlayer);

                                holder.videoPlayer.setResizeMode(4);

                                String subMessageId = messageid.substring(0,3);

                                StringBuilder videoBuilder = new StringBuilder();
                                UrlParts.append(videoBuilder, item.mediaServer, "videos/groups/messages/", subMessageId, "/");

                                // The URL is assembled from mediaServer, the
                                // videos/groups/messages/ folder, the three-character shard of the
                                // id and the file name id + _1.mp4.
                                MediaItem mediaItem = MediaItem.fromUri(videoBuilder.append(messageid)
                                        .append("_1.mp4").toString());

                                holder.player.setMediaItem(mediaItem);

                                // prepare buffers the media without starting playback; playback
                                // starts from onViewAttachedToWindow when a neighbouring row
                                // attaches.
                                holder.player.prepare();

                                holder.videoPlayer.setControllerAutoShow(false);

                                // The player listener is added once, together with the rest of the
                                // setup, so it is not stacked on re-binds.
                                holder.player.addListener(new MessagePlayerListener(holder));
                            }
                        }
                    }

                }else {

                    // The blocked label replaces the author nick; the text, counts and media of
                    // that row are left unbound.
                    String blockedText = activity.getResources().getString(2131886156);

                    holder.authorLabel.setText(blockedText);
                    holder.commentIcon.setVisibility(View.GONE);
                    holder.likeIcon.setVisibility(View.GONE);
                    holder.shareIcon.setVisibility(View.GONE);
                }

            }else{

                // Kind 1 rows show this fixed resource text in place of the message text.
                textView.setText(activity.getResources().getString(2131886713));
                holder.commentIcon.setVisibility(View.GONE);
                holder.likeIcon.setVisibility(View.GONE);
                holder.shareIcon.setVisibility(View.GONE);
            }

            // These listeners, and those after the tile block, are set on every row, including
            // kind 1 and blocked-sender rows.
            VolumeToggleClickListener v1 = new VolumeToggleClickListener(this, holder);
            holder.menuButton.setOnClickListener(v1);

            VolumeClickListener v2 = new VolumeClickListener(this, item, 1);
            holder.optionsButton.setOnClickListener(v2);

            // Tile click listeners come from different listener classes for rows whose first slot
            // is a video and for photo-only rows.
            if(whiteListStr.contains("1")) {

                thumbKInvisible.setOnClickListener(new ItemActionClickListener(this, item, 1));

                layout5.setOnClickListener(new DispatchClick(this, 2, item));

                DispatchClickAlt v6 = new DispatchClickAlt(this, 2, item);
                holder.thumbB2.setOnClickListener(v6);

                layout3.setOnClickListener(new LikeDispatchClick(this, 2, item));

                layout2.setOnClickListener(new OptionsClickListener(this, item, 1));

                GroupMessageForwardClickListener v9 = new GroupMessageForwardClickListener(this, item);
                holder.thumbE2.setOnClickListener(v9);

                ReportClickListener v10 = new ReportClickListener(this, item, 1);
                holder.thumbF2.setOnClickListener(v10);

                GroupMessageReplyClickListener v11 = new GroupMessageReplyClickListener(this, item);
                holder.thumbG2.setOnClickListener(v11);

                BlockClickListener v12 = new BlockClickListener(this, item, 1);
                holder.thumbH2.setOnClickListener(v12);

            }else{

                thumbKInvisible.setOnClickListener(new FeedListClickListener(this, item, 1));

                layout5.setOnClickListener(new FeedPostActionClickListener(this, item, 1));

                FeedPostActionAltClickListener v15 = new FeedPostActionAltClickListener(this, item, 1);
                holder.thumbB2.setOnClickListener(v15);

                layout3.setOnClickListener(new GroupMessageClickListener(this, 1, item));

                layout2.setOnClickListener(new GroupHashTagClickListener(this, 2, item));

                GroupDialogClickListener v18 = new GroupDialogClickListener(this, 2, item);
                holder.thumbE2.setOnClickListener(v18);

                GroupDialogActionClickListener v19 = new GroupDialogActionClickListener(this, 2, item);
                holder.thumbF2.setOnClickListener(v19);

                ItemClickListener v20 = new ItemClickListener(this, 2, item);
                holder.thumbG2.setOnClickListener(v20);

                MessageItemClickListener v21 = new MessageItemClickListener(this, item);
                holder.thumbH2.setOnClickListener(v21);
            }

            UserNameClickListener v22 = new UserNameClickListener(this, item);
            holder.avatarView2.setOnClickListener(v22);

            UserNameClickListener2 v23 = new UserNameClickListener2(this, item);
            holder.authorLabel.setOnClickListener(v23);

            UserNameClickListener3 v24 = new UserNameClickListener3(this, item);
            holder.authorName.setOnClickListener(v24);

            GroupMessageOptionsClickListener v25 = new GroupMessageOptionsClickListener(this, item);
            holder.replyButton.setOnClickListener(v25);

            GroupMessageFollowClickListener v26 = new GroupMessageFollowClickListener(this, item, holder);
            holder.likeIcon.setOnClickListener(v26);

            GroupMessageCopyClickListener v27 = new GroupMessageCopyClickListener(this, item);
            holder.commentIcon.setOnClickListener(v27);

            GroupMessageCopyClickListener2 v28 = new GroupMessageCopyClickListener2(this, item);
            holder.commentCount.setOnClickListener(v28);

            textView.setOnClickListener(new ActionClickListener(this, 1, item));

            MenuClickListener v30 = new MenuClickListener(this, item, 1);
            holder.shareIcon.setOnClickListener(v30);
        }

        @Override
        public final int getItemCount() {
            return messages.size();
        }

        /**
         * Item ids are simply the positions.
         */
        @Override
        public final long getItemId(int position) { return position; }

        /**
         * Using the position as the view type gives every row its own recycled-view pool, so a
         * holder, with its player and sized tiles, is reused only at the same position; the cost
         * is a new holder for each new position shown.
         */
        @Override
        public final int getItemViewType(int position) {
            return position;
        }

        /**
         * Generic entry point: casts the holder and forwards to the typed bind above.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            onBindViewHolder((MessageViewHolder) viewHolder, position);
        }

        /**
         * Inflates the message layout, caches its child views and builds one ExoPlayer per holder,
         * recording it in createdPlayers so onDestroy can release it.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = inflater.inflate(2131558502, parent, false);

            MessageViewHolder holder = new MessageViewHolder(view);

            holder.mediaRow1 = (LinearLayout) view.findViewById(2131362352);
            holder.mediaRow2 = (LinearLayout) view.findViewById(2131362353);
            holder.mediaRow3 = (LinearLayout) view.findViewById(2131362354);
            holder.containerView = (RelativeLayout) view.findViewById(2131362163);
            holder.menuButton = (Button) view.findViewById(2131361997);
            holder.optionsButton = (Button) view.findViewById(2131361978);
            holder.authorName = (TextView) view.findViewById(2131362805);
            holder.authorLabel = (TextView) view.findViewById(2131361904);
            holder.dateView = (TextView) view.findViewById(2131362438);
            holder.countView = (TextView) view.findViewById(2131362804);
            holder.replyButton = (Button) view.findViewById(2131362433);
            holder.timeView = (TextView) view.findViewById(2131362508);
            holder.avatarView2 = (ImageView) view.findViewById(2131361920);
            holder.badgeView = (ImageView) view.findViewById(2131362858);
            holder.avatarImage = (ImageView) view.findViewById(2131362441);
            holder.thumbA2 = (ImageView) view.findViewById(2131362442);
            holder.thumbB2 = (ImageView) view.findViewById(2131362443);
            holder.thumbC2 = (ImageView) view.findViewById(2131362444);
            holder.thumbD2 = (ImageView) view.findViewById(2131362445);
            holder.thumbE2 = (ImageView) view.findViewById(2131362446);
            holder.thumbF2 = (ImageView) view.findViewById(2131362447);
            holder.thumbG2 = (ImageView) view.findViewById(2131362448);
            holder.thumbH2 = (ImageView) view.findViewById(2131362449);
            holder.videoPlayer = (StyledPlayerView) view.findViewById(2131362283);
            holder.player = new ExoPlayer.Builder(Group_Messages_List_Activity.this).build();
            createdPlayers.add(holder.player);
            NativeBannerView nativeBannerView = (NativeBannerView) view.findViewById(2131362490);
            holder.thumbK = (ImageView) view.findViewById(2131362866);
            holder.thumbL = (ImageView) view.findViewById(2131362867);
            holder.thumbM = (ImageView) view.findViewById(2131362868);
            holder.thumbN = (ImageView) view.findViewById(2131362869);
            holder.thumbO = (ImageView) view.findViewById(2131362870);
            holder.thumbP = (ImageView) view.findViewById(2131362871);
            holder.thumbQ = (ImageView) view.findViewById(2131362872);
            holder.thumbR = (ImageView) view.findViewById(2131362873);
            holder.thumbS = (ImageView) view.findViewById(2131362874);
            holder.likeIcon = (ImageView) view.findViewById(2131362347);
            holder.commentIcon = (ImageView) view.findViewById(2131362053);
            holder.shareIcon = (ImageView) view.findViewById(2131362613);
            holder.likeCount = (TextView) view.findViewById(2131362348);
            holder.commentCount = (TextView) view.findViewById(2131362054);
            holder.shareCount = (TextView) view.findViewById(2131362614);
            holder.row1 = (LinearLayout) view.findViewById(2131362363);
            holder.row2 = (LinearLayout) view.findViewById(2131362364);
            holder.row3 = (LinearLayout) view.findViewById(2131362365);
            holder.row4 = (LinearLayout) view.findViewById(2131362709);
            holder.row5 = (LinearLayout) view.findViewById(2131362710);
            holder.row6 = (LinearLayout) view.findViewById(2131362711);
            holder.row7 = (LinearLayout) view.findViewById(2131362712);
            holder.row8 = (LinearLayout) view.findViewById(2131362713);
            holder.row9 = (LinearLayout) view.findViewById(2131362714);
            LinearLayout thumbS3 = (LinearLayout) view.findViewById(2131362715);
            LinearLayout thumbS4 = (LinearLayout) view.findViewById(2131362716);
            LinearLayout thumbS5 = (LinearLayout) view.findViewById(2131362717);

            return holder;
        }

        /**
         * When a row attaches, the row next to it in the scroll direction is the one played: while
         * scrolling down, row 7 attaching starts row 6's player, and that row's view becomes
         * playerView. findViewHolderForAdapterPosition returns null for a row that is not laid
         * out, and the NullPointerException that follows is swallowed. Nothing plays during a fast
         * fling or when the player is already playing.
         */
        @Override
        public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {

            MessageViewHolder holder = (MessageViewHolder) viewHolder;

            super.onViewAttachedToWindow(holder);

            int playPosition = holder.getAbsoluteAdapterPosition();

            Group_Messages_List_Activity activity = Group_Messages_List_Activity.this;

            if (activity.scrollingDown) {

                playPosition--;

            } else {

                playPosition++;

            }

            try {
                View nextRowView =
                        activity.recyclerView.findViewHolderForAdapterPosition(playPosition).itemView;

                if (nextRowView != null
                        && (activity.playerView = (StyledPlayerView) nextRowView.findViewById(2131362283)).getPlayer() != null
                        && !activity.playerView.getPlayer().isPlaying() && !activity.flinging) {
                    activity.playerView.getPlayer().play();
                }

            } catch (NullPointerException e) {
            }

            // The attaching row's volume and mute-button image follow volumeOn.
            if (activity.volumeOn) {
                holder.menuButton.setBackgroundResource(2131231005);
                if (holder.videoPlayer.getPlayer() != null) {
                    holder.videoPlayer.getPlayer().setVolume(1.0F);
                }
            } else {
                holder.menuButton.setBackgroundResource(2131231004);
                if (holder.videoPlayer.getPlayer() != null) {
                    holder.videoPlayer.getPlayer().setVolume(0.0F);
                }
            }

        }

        /**
         * Pauses the row's player as it leaves the screen, keeping its position.
         */
        @Override
        public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {

            MessageViewHolder holder = (MessageViewHolder) viewHolder;

            super.onViewDetachedFromWindow(holder);

            if (holder.videoPlayer.getPlayer() != null) {
                holder.videoPlayer.getPlayer().pause();
            }

        }

        /**
         * stop moves the player to idle; the player itself stays attached and is released only in
         * onDestroy.
         */
        @Override
        public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {

            MessageViewHolder holder = (MessageViewHolder) viewHolder;

            super.onViewRecycled(holder);

            if (holder.videoPlayer.getPlayer() != null) {
                holder.videoPlayer.getPlayer().stop();
            }
        }

        /**
         * Plain view cache. thumbA2 to thumbH2 and avatarImage are photo tiles, and thumbK to
         * thumbS are the overlay views passed alongside them as msg_miniphoto.
         */
        public final class MessageViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbA2;
            public ImageView thumbB2;
            public ImageView thumbC2;
            public ImageView thumbD2;
            public ImageView thumbE2;
            public ImageView thumbF2;
            public ImageView thumbG2;
            public ImageView thumbH2;
            public StyledPlayerView videoPlayer;
            public ExoPlayer player;
            public ImageView thumbK;
            public ImageView thumbL;
            public ImageView thumbM;
            public ImageView thumbN;
            public ImageView thumbO;
            public ImageView thumbP;
            public ImageView thumbQ;
            public ImageView thumbR;
            public ImageView thumbS;
            public ImageView likeIcon;
            public ImageView commentIcon;
            public ImageView shareIcon;
            public TextView likeCount;
            public TextView commentCount;
            public TextView shareCount;
            public LinearLayout row1;
            public LinearLayout row2;
            public LinearLayout row3;
            public LinearLayout row4;
            public LinearLayout row5;
            public LinearLayout row6;
            public LinearLayout row7;
            public LinearLayout row8;
            public LinearLayout row9;
            public LinearLayout mediaRow1;
            public LinearLayout mediaRow2;
            public LinearLayout mediaRow3;
            public RelativeLayout containerView;
            public Button menuButton;
            public Button optionsButton;
            public TextView authorName;
            public TextView authorLabel;
            public TextView dateView;
            public TextView countView;
            public Button replyButton;
            public TextView timeView;
            public ImageView avatarView2;
            public ImageView badgeView;
            public ImageView avatarImage;

            public MessageViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Posts the user token and group id to load_group_info on this loader's own client;
     * GroupInfoCallback receives the loader.
     */
    public final class GroupInfoLoader {

        public final OkHttpClient client = new OkHttpClient();
        public final Group_Messages_List_Activity outer = Group_Messages_List_Activity.this;

        public static void loadGroupInfo(GroupInfoLoader loader) {

            MultipartBody.Builder form_builder1 = new MultipartBody.Builder();
            form_builder1.setType(MultipartBody.FORM);

            Group_Messages_List_Activity activity = loader.outerActivity();

            form_builder1.addFormDataPart("user_id", activity.getUserToken());

            form_builder1.addFormDataPart("group_id", activity.groupId);

            MultipartBody body = form_builder1.build();

            Request.Builder request_builder1 = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/load_group_info.php", request_builder1);
            request_builder1.method("POST", body);

            Request request1 = request_builder1.build();

            OkHttpClient client = loader.client;
            client.newCall(request1).enqueue(new GroupInfoCallback(loader));
        }

        private Group_Messages_List_Activity outerActivity() {
            return Group_Messages_List_Activity.this;
        }
    }

    /**
     * Each call copies pageIndex into lastPage and sets isLoadingMessages before it sends the
     * user, group, up_or_down and end_message to load_messages. GroupMessagesPageCallback receives
     * the loader; each call site creates a new loader and therefore a new client.
     */
    public final class MessagesLoader {

        public final OkHttpClient client = new OkHttpClient();
        public final Group_Messages_List_Activity outer = Group_Messages_List_Activity.this;

        public static void loadMessages(Group_Messages_List_Activity.MessagesLoader loader) {

            Group_Messages_List_Activity activity = loader.outerActivity();

            activity.lastPage = activity.pageIndex;

            activity.isLoadingMessages = true;

            MultipartBody.Builder form_builder1 = new MultipartBody.Builder();
            form_builder1.setType(MultipartBody.FORM);

            form_builder1.addFormDataPart("user_id", activity.getUserToken());

            form_builder1.addFormDataPart("group_id", activity.groupId);

            form_builder1.addFormDataPart("up_or_down", String.valueOf(activity.upDirection));

            form_builder1.addFormDataPart("end_message", String.valueOf(activity.endMessage));

            MultipartBody body = form_builder1.build();

            Request.Builder request_builder1 = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/messages/load_messages.php", request_builder1);
            request_builder1.method("POST", body);

            Request request1 = request_builder1.build();

            OkHttpClient client = loader.client;
            client.newCall(request1).enqueue(new GroupMessagesPageCallback(loader));
        }

        private Group_Messages_List_Activity outerActivity() {
            return Group_Messages_List_Activity.this;
        }
    }

    /**
     * Header data, all kept as strings; the member and post counts are displayed as text and never
     * parsed.
     */
    public final class GroupPreviewItem {

        public final String groupName;
        public final String description;
        public final String adminId;
        public final String adminName;
        public final String memberCount;
        public final String postCount;

        public GroupPreviewItem(String groupName, String description, String adminId, String adminName, String memberCount, String postCount) {
            this.groupName = groupName;
            this.description = description;
            this.adminId = adminId;
            this.adminName = adminName;
            this.memberCount = memberCount;
            this.postCount = postCount;
        }
    }

    /**
     * Pairs its own OkHttpClient with the enclosing activity.
     */
    public final class ApiClientHolderA {

        public final OkHttpClient client = new OkHttpClient();
        public final Group_Messages_List_Activity activity = Group_Messages_List_Activity.this;
    }

    /**
     * Reads messageId and groupId from the activity at call time, so activity.messageId must be
     * set first. It posts to delete_message on serverUrl, and GroupMessagesCallback receives the
     * deleter.
     */
    public final class MessageDeleter {

        public final OkHttpClient client = new OkHttpClient();
        public final Group_Messages_List_Activity outer = Group_Messages_List_Activity.this;

        public static void deleteMessage(Group_Messages_List_Activity.MessageDeleter deleter) {

            MultipartBody.Builder form_builder = new MultipartBody.Builder();
            form_builder.setType(MultipartBody.FORM);

            Group_Messages_List_Activity activity = deleter.outerActivity();

            form_builder.addFormDataPart("user_id", activity.getUserToken());

            form_builder.addFormDataPart("message_id", activity.messageId);

            form_builder.addFormDataPart("group_id", activity.groupId);

            MultipartBody body = form_builder.build();

            Request.Builder builder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/messages/delete_message.php", builder);
            builder.method("POST", body);
            Request request = builder.build();

            OkHttpClient client = deleter.client;
            client.newCall(request).enqueue(new GroupMessagesCallback(deleter));
        }

        private Group_Messages_List_Activity outerActivity() {
            return Group_Messages_List_Activity.this;
        }
    }

    /**
     * Posts to the same delete_message path but on otherServerUrl, sending ms_status 1 and no
     * group_id; the response is only logged.
     */
    public final class MessageHider {

        public final OkHttpClient client = new OkHttpClient();

        public static void hideMessage(Group_Messages_List_Activity.MessageHider hider) {

            MultipartBody.Builder form_builder = new MultipartBody.Builder();
            form_builder.setType(MultipartBody.FORM);

            Group_Messages_List_Activity activity = hider.outerActivity();

            form_builder.addFormDataPart("user_id", activity.getUserToken());

            form_builder.addFormDataPart("message_id", activity.messageId);

            form_builder.addFormDataPart("ms_status", "1");

            MultipartBody body = form_builder.build();

            Request.Builder builder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.otherServerUrl, "groups/messages/delete_message.php", builder);
            builder.method("POST", body);
            Request request = builder.build();

            OkHttpClient client = hider.client;
            client.newCall(request).enqueue(new LoggingHttpCallback());
        }

        private Group_Messages_List_Activity outerActivity() {
            return Group_Messages_List_Activity.this;
        }
    }

    /**
     * Another pairing of its own OkHttpClient with the enclosing activity.
     */
    public final class ApiClientHolderB {

        public final OkHttpClient client = new OkHttpClient();
        public final Group_Messages_List_Activity activity = Group_Messages_List_Activity.this;
    }

    /**
     * Row data for one message; every field is final except likes, which can be changed in place.
     */
    public final class GroupMessageItem {

        public final String authorName;
        public final String authorNick;
        public final String text;
        public final int reactionType;
        public final String messageId;
        public final long senderId;
        public final String avatarUserId;
        public int likes;
        public final int comments;
        public final int views;
        public final int repostCount;
        public final int mediaCount;
        public final String senderType;
        public final String mediaServer;
        public final String adminFlag;
        public final String mediaKey;
        public final int kind;
        public final String visibilityFlags;

        public GroupMessageItem(String authorName, String authorNick, String text, int reactionType, String messageId, long senderId, String avatarUserId, int likes, int comments, int views,
                int repostCount, int mediaCount, String senderType, String mediaServer, String adminFlag, String mediaKey, int kind, String visibilityFlags) {
            this.authorName = authorName;
            this.authorNick = authorNick;
            this.text = text;
            this.reactionType = reactionType;
            this.messageId = messageId;
            this.senderId = senderId;
            this.avatarUserId = avatarUserId;
            this.likes = likes;
            this.comments = comments;
            this.views = views;
            this.repostCount = repostCount;
            this.mediaCount = mediaCount;
            this.senderType = senderType;
            this.mediaServer = mediaServer;
            this.adminFlag = adminFlag;
            this.mediaKey = mediaKey;
            this.kind = kind;
            this.visibilityFlags = visibilityFlags;
        }

        /**
         * Returns the media count, which sets both the tile sizes and the number of thumbnails the
         * binder loads.
         */
        public final int getLayoutType() {
            return mediaCount;
        }

        public final int getRepostCount() {
            return repostCount;
        }
    }

    /**
     * The weak reference keeps the task from holding on to a finished activity. It returns the
     * view_message body for the given id, or "" when the activity is gone or finishing, the status
     * is not 2xx (the thrown IOException is caught) or the call fails. strings[0] must be
     * supplied.
     */
    public static final class MessageTextLoader extends AsyncTask<String, String, String> {

        public final WeakReference<Group_Messages_List_Activity> activityRef;

        public MessageTextLoader(Group_Messages_List_Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public final String doInBackground(String... strings) {

            Group_Messages_List_Activity activity = activityRef.get();
            String result = "";

            if (activity != null && !activity.isFinishing()) {

                OkHttpClient client = new OkHttpClient();

                FormBody.Builder body_builder = new FormBody.Builder();
                body_builder.add("message_id", strings[0]);

                FormBody body = body_builder.build();

                Request.Builder builder = new Request.Builder();
                ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/messages/view_message.php", builder);
                builder.method("POST", body);
                Request request = builder.build();

                try {
                    Response response = client.newCall(request).execute();
                    if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
                    ResponseBody body1 = response.body();
                    if (body1 != null) {
                        result = body1.string();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return result;
        }
    }

    /**
     * The header bind creates one of these for each follower-preview request and uses its client.
     */
    public final class ApiClientHolderC {

        public final OkHttpClient client = new OkHttpClient();
        public final Group_Messages_List_Activity activity = Group_Messages_List_Activity.this;
    }
}
