/*
 * Shows the followers of one group as a scrolling list with avatars and a status icon for each
 * item. onCreate reads the group id and server choice from the intent, loads a click sound and
 * starts the first page request through FollowerListLoader. The loader posts the user token, group
 * id, start id and direction to the server and hands the response to GroupFollowersLoadCallback.
 * FollowerListAdapter renders the static followers list, loading each avatar with Picasso and
 * drawing a coloured letter badge when that load fails. A scroll listener asks for more pages near
 * the end of the list, gated by the loading flag and lastPageId.
 */
package tat.example.ildar.seer.groups;

import app.component.ColorMath;
import app.component.ServerRequest;
import app.component.UrlParts;

import app.listeners.FinishClickListener;
import app.listeners3.ActionClickListener;
import app.listeners3.FollowersSoundLoadListener;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.share.ShareUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import tat.example.ildar.seer.R;
import androidx.appcompat.app.AppCompatActivity;
import app.transform.AvatarTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class Group_Followers_List_Activity extends AppCompatActivity {

    /**
     * Static, so every instance of this activity shares one list, and the list outlives each of
     * them; ArrayAdapter keeps this same list, so items added here show after
     * notifyDataSetChanged.
     */
    public static final ArrayList followers = new ArrayList();

    public ListView followersList;
    public FollowerListAdapter adapter;
    public ProgressBar progressBar;

    public Toast toast;

    public String groupId;
    public boolean loading;
    public String serverUrl;
    public boolean soundEnabled;
    public int serverType;
    public SoundPool soundPool;
    public int clickSoundId;

    public boolean isFinished;
    /**
     * Scroll-triggered loads run only while this is non-zero; it starts at 0, which blocks them
     * until it is changed.
     */
    public int lastPageId;
    public int pageCount;
    /**
     * Sent as up_or_down: 0 for the first load, set to 1 before each scroll-triggered load.
     */
    public int scrollDirection = 0;
    /**
     * Sent as start_mes_id; the first request uses "0".
     */
    public String startMessageId = "0";

    public Group_Followers_List_Activity() {
        new Bundle();
    }

    public final void playClickSound() {
        if (soundEnabled) {
            // Plays only while soundEnabled is true, and that flag starts false; volume is 12% on
            // both channels, with priority 1, no loop and normal rate.
            soundPool.play(clickSoundId, 0.12f, 0.12f, 1, 0, 1);
        }
    }

    /**
     * Immutable row whose three values are all strings; getView expects an id of at least three
     * characters, and the fallback avatar needs a non-empty name.
     */
    public static final class FollowerItem {

        public final String id;
        public final String name;
        public final String statusFlag;

        public FollowerItem(String uid, String username, String flag) {
            id = uid;
            name = username;
            statusFlag = flag;
        }
    }

    public final class FollowerListAdapter extends ArrayAdapter<FollowerItem> {
        public final Group_Followers_List_Activity activity = Group_Followers_List_Activity.this;

        public FollowerListAdapter(Context context) {
            // The layout id passed here is only stored by ArrayAdapter, since getView inflates its
            // own row.
            super(context, R.layout.group_follower_item, followers);
        }

        @SuppressLint({"InflateParams", "ViewHolder"})
        @Override
        public final View getView(int position, View convertView,
                            ViewGroup parent) {
            FollowerItem item = getItem(position);

            // A new row is inflated on every call and convertView is never reused, so each scroll
            // step builds new views and starts a new avatar request.
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.group_follower_item, null);
            TextView userName = view.findViewById(R.id.txt_title_suggest);
            ImageView userAvatar = view.findViewById(R.id.img_advertisement_post);
            ImageView userStatus = view.findViewById(R.id.txt_new_lenta_reply_side);
            userName.setText(item.name);
            String userId = item.id;

            // The first three characters of the id select the avatar folder; an id shorter than
            // three characters, such as "12", throws StringIndexOutOfBoundsException here.
            String sectionKey = userId.substring(0, 3);

            Picasso imageLoader = Picasso.get();
            StringBuilder urlBuilder = new StringBuilder();
            // UrlParts.append receives serverUrl, the avatar directory, the folder key and "/",
            // and then the full id and ".jpg" are appended.
            UrlParts.append(urlBuilder, serverUrl, "images/users/avatars/small/", sectionKey, "/");
            urlBuilder.append(userId);
            urlBuilder.append(".jpg");
            String avatarUrl = urlBuilder.toString();

            RequestCreator imgRequest = imageLoader.load(avatarUrl);
            // AvatarTransformation is applied to the downloaded image before it is shown; the
            // success callback is empty, so only a failure has work to do.
            imgRequest.transform(new AvatarTransformation());
            imgRequest.into(userAvatar, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onError(Exception e) {

                    String id = String.valueOf(item.id);

                    Bitmap bitmap;
                    // Id "0" gets the bundled generic avatar; any other id gets a drawn badge.
                    if (id.equals("0")) {
                        bitmap = BitmapFactory.decodeResource(getResources(),
                                R.drawable.ic_avatar_56);
                    } else {
                        // The first character of the name is the badge letter; an empty name
                        // throws here.
                        String letter = item.name.substring(0, 1);
                        // A 200x200 canvas with a circle of radius 100 centred at (100,100), so
                        // the circle fills the bitmap edge to edge.
                        bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        Paint paint = new Paint();
                        paint.setFilterBitmap(true);
                        paint.setAntiAlias(true);
                        paint.setColor(getResources().getColor(R.color.text_color_main));
                        String lcString = id.substring(id.length());
                        StringBuilder builder = new StringBuilder();
                        builder.append(lcString).reverse();
                        String lastDigits = builder.toString();
                        String[] last = {"0", "0", "0", "0", "0", "0", "0", "0"};
                        char[] lastUserIdChars = lastDigits.toCharArray();
                        int lastUserIdLength = lastUserIdChars.length;
                        for (int i = 0; i < lastUserIdLength; i++) {
                            last[i] = String.valueOf(lastUserIdChars[i]);
                        }
                        StringBuilder redDigits = new StringBuilder().append(last[0]);
                        // Red, green and blue each come from ColorMath.channel with the same
                        // arguments 2 and 50 and different entries of last, which default to "0".
                        int red = ColorMath.channel(2, 50, last[1], redDigits);
                        StringBuilder greenDigits = new StringBuilder().append(last[2]);
                        int green = ColorMath.channel(2, 50, last[3], greenDigits);
                        StringBuilder blueDigits = new StringBuilder().append(last[4]).append(last[0]);
                        paint.setColor(Color.argb(255, red, green,
                                ColorMath.channel(2, 50, last[3], blueDigits)));
                        int radius = 100;
                        canvas.drawCircle(100, 100, radius, paint);
                        paint = new Paint();
                        paint.setColor(Color.WHITE);
                        paint.setTextSize(110);
                        paint.setTextAlign(Paint.Align.CENTER);
                        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        paint.setFilterBitmap(true);
                        paint.setAntiAlias(true);
                        int xPos = (canvas.getWidth() / 2);
                        // Ascent is negative and descent positive, so subtracting half their sum
                        // moves the baseline down by half the glyph height, which centres the
                        // letter vertically on y=100.
                        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent()
                                + paint.ascent()) / 2)) ;
                        canvas.drawText(letter, xPos, yPos, paint);
                    }
                    // Replaces whatever Picasso left in the view with the fallback bitmap.
                    userAvatar.setImageBitmap(bitmap);
                }
            });
            String status = item.statusFlag;
            // "1" selects one status icon and any other value selects the other; a null flag
            // throws here.
            if (status.equals("1")) {
                userStatus.setImageResource(R.drawable.video_list_photo_5);
            } else {
                userStatus.setImageResource(R.drawable.profile_activity_video_4);
            }

            // The listener gets the adapter, the integer 1 and this item, so a tap refers to this
            // follower.
            view.setOnClickListener(new ActionClickListener(this, 1, item));

            return view;
        }
    }

    public final class FollowerListLoader {
        public final Group_Followers_List_Activity owner = Group_Followers_List_Activity.this;
        public final OkHttpClient client = new OkHttpClient();

        public static void loadFollowers(FollowerListLoader loader) {
            Group_Followers_List_Activity activity = loader.activity();

            // Set before the request is built, so scroll events that arrive in the meantime do not
            // start a second page load.
            activity.loading = true;

            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            // user_id is the value ShareUtils.buildTokenAlt derives from the content resolver, not
            // a field of this activity.
            String userId = ShareUtils.buildTokenAlt(activity.getContentResolver());
            formBuilder.addFormDataPart("user_id", userId);
            formBuilder.addFormDataPart("group_id", activity.groupId);

            formBuilder.addFormDataPart("start_mes_id", String.valueOf(activity.startMessageId));
            formBuilder.addFormDataPart("up_or_down", String.valueOf(activity.scrollDirection));

            MultipartBody formBody = formBuilder.build();

            Request.Builder reqBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl,
                    "groups/load_followers_list.php", reqBuilder);
            reqBuilder.method("POST", formBody);
            Request request = reqBuilder.build();
            OkHttpClient client = loader.client;
            // Asynchronous: GroupFollowersLoadCallback gets the loader, and through it this
            // activity, on an OkHttp thread.
            client.newCall(request).enqueue(
                    new GroupFollowersLoadCallback(loader));
        }

        private Group_Followers_List_Activity activity() {
            return Group_Followers_List_Activity.this;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_followers_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // SoundPool loads asynchronously; load returns the id at once, and
        // FollowersSoundLoadListener is told when the sample is ready.
        soundPool = new SoundPool.Builder().build();
        soundPool.setOnLoadCompleteListener(new FollowersSoundLoadListener(this));
        clickSoundId = soundPool.load(this, R.raw.click, 1);

        progressBar = findViewById(R.id.progress_bar_top);
        Button leftMenu = findViewById(2131361935);
        // The progress bar shows from the start, covering the first load.
        progressBar.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        serverType = intent.getIntExtra("server", 1);
        // The "groupid" extra is sent as group_id with every page request.
        groupId = intent.getStringExtra("groupid");

        String localUrl = getResources().getString(R.string.ser);
        String remoteUrl = getResources().getString(R.string.ser2);

        if (serverType == 1) {
            serverUrl = localUrl;
        } else if (serverType == 2) {
            serverUrl = remoteUrl;
        }

        leftMenu.setOnClickListener(new FinishClickListener(this, 3));

        followersList = findViewById(R.id.list_create);
        adapter = new Group_Followers_List_Activity.FollowerListAdapter(this);
        followersList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the first visible row is within 20 of the end and the list holds at
                // least 30 rows: with 30 rows, row 10 being first visible passes, because 10 >
                // 30-21=9.
                boolean fiveAboveLast = (firstVisibleItem > totalItemCount - 21);
                boolean onlyIfBiggerThanNine = (totalItemCount > 29);
                // onScroll fires repeatedly; the loading flag keeps those calls from queueing
                // duplicate requests, and lastPageId 0 stops paging altogether.
                if (fiveAboveLast && onlyIfBiggerThanNine && !loading && lastPageId != 0) {
                    scrollDirection = 1;
                    // Each load creates a new FollowerListLoader and therefore a new OkHttpClient.
                    FollowerListLoader.loadFollowers(new FollowerListLoader());
                }
            }
        });
        // The first page is sent with scrollDirection 0 and startMessageId "0".
        FollowerListLoader.loadFollowers(new FollowerListLoader());
    }

    @Override
    public final void onBackPressed() {
        // The click sound is started before finish so that it plays as the screen closes.
        playClickSound();
        finish();
    }
}
