/*
 * Lists groups in three tabs (all, followed and own) and lets the user search them, open one or
 * create a group. Each tab load clears the shared static groupItems, rebinds GroupsAdapter, and
 * POSTs a multipart form to a tab-specific endpoint. The form is built from the activity's
 * location, search text and paging fields, and the callback given to each loader handles the
 * reply. tabMode decides which loader the search box, tab bar and onResume call, while
 * loadingInProgress and pageOffset gate paging from scrolling in the first tab.
 */
package tat.example.ildar.seer.groups;

import background.HttpParamWarmer;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.component.ColorMath;
import app.component.ServerRequest;
import app.listeners3.GroupsListCancelListener;
import app.listeners3.GroupsListClickListener;
import app.listeners3.GroupsSoundLoadListener;
import app.listeners3.TermsAcceptClickListener;
import app.listeners2.ItemClickHandler;
import app.listeners3.GroupsListDialogListener;
import app.listeners.ActionClickListener;
import app.listeners.GroupsProfileClickListener;
import app.listeners.ModeClickListener;
import app.share.ShareUtils;

import tat.example.ildar.seer.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import androidx.appcompat.app.AppCompatActivity;
import app.transform.AvatarTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class Groups_List_Activity extends AppCompatActivity {

    public SharedPreferences settings;
    public GoogleSignInAccount signInAccount;
    public ListView listView;
    public GroupsAdapter adapter;

    /**
     * The list is static, so it is shared by every instance of the activity. GroupsAdapter is
     * built on it, so clearing or filling it changes what the list shows.
     */
    public static final ArrayList<GroupItem> groupItems = new ArrayList<>();

    public static void hideMyGroupsTab(Groups_List_Activity activity) {
        // Tab index 2 is the third tab, the one that selects tabMode 3. requireNonNull throws
        // NullPointerException if the bar has fewer than three tabs.
        TabLayout.Tab tab = activity.tabLayout.getTabAt(2);
        Objects.requireNonNull(tab);
        tab.view.setVisibility(View.GONE);
    }

    public final void playClickSound() {
        // The sound plays only when soundEnabled is true: volume 0.12 on both channels, priority
        // 1, loop 0 so it plays once, at normal rate 1.0.
        if (soundEnabled) {
            soundPool.play(soundId, 0.12F, 0.12F, 1, 0, 1.0F);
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
        setContentView(R.layout.activity_groups_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        soundPool = new SoundPool.Builder().build();

        soundPool.setOnLoadCompleteListener(new GroupsSoundLoadListener(this));
        // load returns the sample id that playClickSound uses. Loading is asynchronous, and
        // GroupsSoundLoadListener is told when it completes.
        soundId = soundPool.load(this, R.raw.a3, 1);

        Button btn_menu = findViewById(R.id.btn_menu);
        Button btn_info = findViewById(R.id.btn_info);
        EditText search_text = findViewById(R.id.search_text);
        loadingProgress = findViewById(R.id.loadingProgress);
        loadingProgress.setVisibility(View.VISIBLE);
        Button add_group = findViewById(R.id.add_group);
        tabLayout = findViewById(R.id.tabLayout);

        // This preferences file holds the termsofuse flag read by hasAcceptedTerms.
        settings = getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        new Thread(new HttpParamWarmer(3, this)).start();

        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change resets the paging fields, so the next result starts from the
                // first page instead of continuing the previous query.
                pageOffset = 0;
                scrollDirection = 0;
                endMesId = "0";

                // For example, in tabMode 1, typing "ab" sends nothing and keeps the old
                // searchText; "abc" reloads with searchText "abc"; clearing the box reloads with
                // "". A tabMode outside 1 to 3 loads nothing.
                if (tabMode == 1) {
                    if (s.length() >= 3) {
                        searchText = String.valueOf(s);
                        loadAllGroups();
                    } else if (s.length() == 0) {
                        searchText = "";
                        loadAllGroups();
                    }
                } else {
                    if (tabMode == 2) {
                        if (s.length() >= 3) {
                            searchText = String.valueOf(s);
                            loadFollowGroups();
                        } else if (s.length() == 0) {
                            searchText = "";
                            loadFollowGroups();
                        }
                    } else {
                        if (tabMode == 3) {
                            if (s.length() >= 3) {
                                searchText = String.valueOf(s);
                                loadMyGroups();
                            } else if (s.length() == 0) {
                                searchText = "";
                                loadMyGroups();
                            }
                        }
                    }
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Intent intent = getIntent();
        // Defaults are server 1 and rezervserver 0. Missing lat or lon extras leave the fields
        // null, and String.valueOf later sends them as "null".
        serverType = intent.getIntExtra("server", 1);
        int rezervServer = intent.getIntExtra("rezervserver", 0);
        latitude = intent.getStringExtra("lat");
        longitude = intent.getStringExtra("lon");


        String lang = Locale.getDefault().getLanguage();

        // The menu and info buttons are hidden when the device language code is empty or
        // rezervserver is 1.
        if (lang.equals("") || rezervServer == 1) {
            btn_menu.setVisibility(View.GONE);
            btn_info.setVisibility(View.GONE);
        }

        String serverUrl1 = getResources().getString(R.string.server_0);
        String serverUrl2 = getResources().getString(R.string.server_1);

        // A serverType other than 1 or 2 leaves serverUrl null.
        if (serverType == 1) {
            serverUrl = serverUrl1;
        } else if (serverType == 2) {
            serverUrl = serverUrl2;
        }

        // POSTs the user_id token to the account endpoint using the holder's client.
        // GroupYesCheckCallback receives the holder to handle the reply.
        UserAccountHolder holder = new UserAccountHolder();
        MultipartBody.Builder accountBody = new MultipartBody.Builder();
        accountBody.setType(MultipartBody.FORM);
        accountBody.addFormDataPart("user_id", ShareUtils.buildTokenAlt(getContentResolver()));
        MultipartBody body = accountBody.build();
        Request.Builder accountRequest = new Request.Builder();
        ServerRequest.setUrl(new StringBuilder(), serverUrl, "users/profiles/get_user_acc_id.php", accountRequest);
        accountRequest.method("POST", body);
        Request request = accountRequest.build();
        OkHttpClient client = holder.call;
        client.newCall(request).enqueue(new GroupYesCheckCallback(holder));

        btn_menu.setOnClickListener(new GroupsListClickListener(this));

        btn_info.setOnClickListener(new ModeClickListener(2, this));

        add_group.setOnClickListener(new ActionClickListener(this, 2));

        // Until listView is assigned here, the load methods' listView check makes them do nothing.
        listView = findViewById(R.id.listview);
        adapter = new GroupsAdapter(this);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView listview, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Paging runs only in tabMode 1 with more than 29 rows, once the first visible row
                // passes total minus 21. With 30 rows it fires when firstVisibleItem reaches 10. A
                // pageOffset of 0, which the search watcher sets, or a load in progress blocks it.
                if (tabMode == 1)
                    if (totalItemCount > 29)
                        if (firstVisibleItem > totalItemCount-21)
                            if (pageOffset != 0 && !loadingInProgress) {

                                // onScroll fires repeatedly while the list moves, so the flag is
                                // set before fetching. Without it, every event inside the trigger
                                // zone would start another request. scrollDirection 1 is sent as
                                // up_or_down.
                                loadingInProgress = true;
                                scrollDirection = 1;

                                AllGroupsLoader.fetchAllGroups(new AllGroupsLoader());

                            }

            }

        });

        // The first load uses the default tabMode 1. Unlike loadAllGroups, it neither clears the
        // list nor sets the adapter.
        AllGroupsLoader.fetchAllGroups(new AllGroupsLoader());

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab position 0 maps to tabMode 1, position 1 to tabMode 2, and any other
                // position to tabMode 3, matching the branches in the search watcher and onResume.
                if (tab.getPosition() == 0) {

                    tabMode = 1;
                    loadAllGroups();

                } else if (tab.getPosition() == 1) {

                    tabMode = 2;
                    loadFollowGroups();

                } else {

                    tabMode = 3;
                    loadMyGroups();

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Pairs the activity with a new OkHttpClient for the account request.
     */
    public final class UserAccountHolder {
        public final Groups_List_Activity activity = Groups_List_Activity.this;

        public final OkHttpClient call = new OkHttpClient();
    }

    public boolean loadingInProgress;
    public int pageOffset;
    public String latitude, longitude;
    public String searchText ="";
    public int scrollDirection = 0;
    /**
     * endMesId and endMesCount are the paging cursor, sent as end_mes_id and end_mes_count. Only
     * the all-groups request sends them.
     */
    public String endMesId = "0";
    public String endMesCount = "0";
    public TabLayout tabLayout;
    public int tabMode = 1;



    /**
     * Each all-groups fetch builds a new loader with its own OkHttpClient, and
     * GroupListLoadCallback receives that loader.
     */
    public final class AllGroupsLoader {
        public final Groups_List_Activity activity = Groups_List_Activity.this;

        public final OkHttpClient call = new OkHttpClient();

        public static void fetchAllGroups(AllGroupsLoader loader) {
            Groups_List_Activity activity = loader.outerActivity();
            // The flag is set for every all-groups fetch, including tab and search reloads, so the
            // scroll trigger stays off until it is cleared again.
            activity.loadingInProgress = true;

            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            bodyBuilder.addFormDataPart("user_id", ShareUtils.buildTokenAlt(activity.getContentResolver()));
            // String.valueOf turns a null field into the text "null" instead of failing.
            bodyBuilder.addFormDataPart("lat", String.valueOf(activity.latitude));
            bodyBuilder.addFormDataPart("lon", String.valueOf(activity.longitude));
            bodyBuilder.addFormDataPart("end_mes_id", String.valueOf(activity.endMesId));
            bodyBuilder.addFormDataPart("end_mes_count", String.valueOf(activity.endMesCount));
            bodyBuilder.addFormDataPart("up_or_down", String.valueOf(activity.scrollDirection));
            bodyBuilder.addFormDataPart("search", activity.searchText);
            // The device language, for example "en", is sent only by this request.
            bodyBuilder.addFormDataPart("lang", Locale.getDefault().getLanguage());
            MultipartBody body = bodyBuilder.build();

            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/load_all_groups_list.php", requestBuilder);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();

            OkHttpClient client = loader.call;
            client.newCall(request).enqueue(new GroupListLoadCallback(loader));
        }

        /**
         * Gives the static fetchAllGroups access to the enclosing activity.
         */
        private Groups_List_Activity outerActivity() {
            return Groups_List_Activity.this;
        }
    }

    public final class MyGroupsLoader {
        public final Groups_List_Activity activity = Groups_List_Activity.this;

        public final OkHttpClient call = new OkHttpClient();
    }

    public final class FollowGroupsLoader {
        public final Groups_List_Activity activity = Groups_List_Activity.this;

        public final OkHttpClient call = new OkHttpClient();
    }

    public final void loadAllGroups() {
        // groupItems is never null; listView is null until onCreate assigns it. Clearing the list
        // and resetting the adapter removes old rows before the reply arrives. The paging fields
        // are not reset here; only the search watcher resets them.
        if (groupItems != null && listView != null) {
            groupItems.clear();
            listView.setAdapter(adapter);

            scrollDirection = 0;
            loadingProgress.setVisibility(View.VISIBLE);

            AllGroupsLoader.fetchAllGroups(new AllGroupsLoader());
        }
    }

    /**
     * Follows the same pattern as loadAllGroups, but sends no paging cursor and no language, and
     * the reply goes to GroupListRefreshCallback.
     */
    public final void loadMyGroups() {
        if (groupItems != null && listView != null) {
            groupItems.clear();
            listView.setAdapter(adapter);

            scrollDirection = 0;
            loadingProgress.setVisibility(View.VISIBLE);

            MyGroupsLoader loader = new MyGroupsLoader();
            loadingInProgress = true;

            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            bodyBuilder.addFormDataPart("user_id", ShareUtils.buildTokenAlt(getContentResolver()));
            bodyBuilder.addFormDataPart("lat", String.valueOf(latitude));
            bodyBuilder.addFormDataPart("lon", String.valueOf(longitude));
            bodyBuilder.addFormDataPart("up_or_down", String.valueOf(scrollDirection));
            bodyBuilder.addFormDataPart("search", searchText);
            MultipartBody body = bodyBuilder.build();

            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), serverUrl, "groups/load_my_groups_list.php", requestBuilder);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();

            OkHttpClient client = loader.call;
            client.newCall(request).enqueue(new GroupListRefreshCallback(loader));
        }
    }

    public final void loadFollowGroups() {
        if (groupItems != null && listView != null) {
            groupItems.clear();
            listView.setAdapter(adapter);

            scrollDirection = 0;
            loadingProgress.setVisibility(View.VISIBLE);

            FollowGroupsLoader loader = new FollowGroupsLoader();
            loadingInProgress = true;

            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            bodyBuilder.addFormDataPart("user_id", ShareUtils.buildTokenAlt(getContentResolver()));
            bodyBuilder.addFormDataPart("lat", String.valueOf(latitude));
            bodyBuilder.addFormDataPart("lon", String.valueOf(longitude));
            bodyBuilder.addFormDataPart("up_or_down", String.valueOf(scrollDirection));
            bodyBuilder.addFormDataPart("search", searchText);
            // Arrays.toString sends the ids as text: {3, 7} becomes "[3, 7]", and a null array
            // becomes "null".
            bodyBuilder.addFormDataPart("array", Arrays.toString(filerIds));
            MultipartBody body = bodyBuilder.build();

            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), serverUrl, "groups/load_follow_groups_list.php", requestBuilder);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();

            OkHttpClient client = loader.call;
            // The followed-groups reply is handled by GroupListFetchCallback with this loader.
            client.newCall(request).enqueue(new GroupListFetchCallback(loader));
        }
    }

    public final class GroupsAdapter extends ArrayAdapter<GroupItem> {
        public final Groups_List_Activity activity = Groups_List_Activity.this;

        @SuppressLint({"InflateParams", "ViewHolder"})
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            final GroupItem item = getItem(position);

            // A new row is inflated on every call and convertView is ignored, so each row's image
            // and click listener are bound fresh.
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.groups_item, null);

            TextView label = layout.findViewById(R.id.label);
            ImageView icon = layout.findViewById(R.id.icon);
            TextView description = layout.findViewById(R.id.description);

            label.setText(item.groupName);


            // The avatar URL is serverUrl plus the path plus groupId plus ".jpg"; group 42 loads
            // ".../images/groups/avatars/small/42.jpg".
            RequestCreator request = Picasso.get().load(serverUrl + "images/groups/avatars/small/" + item.groupId + ".jpg");
            request.transform(new AvatarTransformation());
            request.into(icon, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            // When the download fails, a fallback bitmap is chosen below and set
                            // on the icon in both branches.
                            Bitmap bm;

                            String b = String.valueOf(item.groupId);
                            // Group id "0" gets the bundled drawable; any other id gets a drawn
                            // letter avatar.
                            if (b.equals("0")) {
                                bm = BitmapFactory.decodeResource(getResources(), R.drawable.seer_group_av);
                            } else {
                                // The first character of the name becomes the letter. An empty
                                // groupName throws StringIndexOutOfBoundsException here.
                                String s1 = item.groupName.substring(0, 1);

                                // A circle of radius 100 centred at (100, 100) fills this 200 by
                                // 200 bitmap edge to edge.
                                bm = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bm);

                                Paint bmp = new Paint();
                                bmp.setFilterBitmap(true);
                                bmp.setAntiAlias(true);

                                bmp.setColor(getResources().getColor(2131100329));

                                String tail = b.substring(b.length());
                                StringBuilder reversed = new StringBuilder().append(tail).reverse();

                                String[] replaced = {"0", "0", "0", "0", "0", "0", "0", "0"};

                                char[] array = reversed.toString().toCharArray();

                                int index = 0;

                                while (index < array.length) {

                                    replaced[index] = String.valueOf(array[index]);

                                    index++;
                                }


                                // The three channels are built from pairs of the eight slots, each read as a
                                // number times 2 plus 50.
                                int red = ColorMath.channel(2, 50, replaced[1], new StringBuilder().append(replaced[0]));

                                int green = ColorMath.channel(2, 50, replaced[3], new StringBuilder().append(replaced[2]));

                                StringBuilder blueDigits = new StringBuilder().append(replaced[4]).append(replaced[0]);

                                bmp.setColor(Color.argb(255, red, green, ColorMath.channel(2, 50, replaced[3], blueDigits)));

                                canvas.drawCircle(100, 100, 100, bmp);

                                Paint textPaint = new Paint();

                                textPaint.setColor(Color.WHITE);
                                textPaint.setTextSize(110);
                                textPaint.setTextAlign(Paint.Align.CENTER);
                                Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
                                textPaint.setTypeface(font);
                                textPaint.setFilterBitmap(true);
                                textPaint.setAntiAlias(true);



                                // The baseline is the centre minus half of descent plus ascent,
                                // and ascent is negative. With ascent -100 and descent 30, y = 100
                                // - (-70 / 2) = 135, which centres the glyph box vertically.
                                canvas.drawText(s1, canvas.getWidth() / 2, (int) (canvas.getHeight() / 2 - ((textPaint.descent() + textPaint.ascent()) / 2)), textPaint);

                            }

                            icon.setImageBitmap(bm);

                        }
                    });

            // ItemClickHandler receives the adapter, the row's item and mode 1.
            layout.setOnClickListener(new ItemClickHandler(this, item, 1));

            // Shows the count_member string, a space, then memberCount exactly as the server sent
            // it.
            description.setText(Groups_List_Activity.this.getResources().getString(R.string.count_member) + " " + item.memberCount);


            return layout;
        }

        public GroupsAdapter(Context context) {
            // The adapter is backed by the static groupItems, so the load methods' clear() empties
            // it directly.
            super(context, R.layout.groups_item, groupItems);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (needsRefresh) {
            // The flag is cleared before reloading, so each setting of needsRefresh causes one
            // reload of the current tab.
            needsRefresh = false;

            if (tabMode == 1)
                loadAllGroups();
            else if (tabMode == 2)
                loadFollowGroups();
            else if (tabMode == 3)
                loadMyGroups();
        }

        // This is refreshed on every resume and is null when no Google account is signed in.
        signInAccount = GoogleSignIn.getLastSignedInAccount(this);

        if (termsPending) {
            // termsPending is cleared first, so the terms dialog shows at most once per setting of
            // the flag.
            termsPending = false;
            if (!hasAcceptedTerms())
                showTermsDialog();
        }
    }

    public final boolean hasAcceptedTerms() {
        // Only a stored int of 1 counts as accepted; a missing key gives false.
        return settings.contains("termsofuse") && settings.getInt("termsofuse", 0) == 1;
    }

    public final void showNoticeDialog() {
        AlertDialog.Builder notice_push = new AlertDialog.Builder(this);
        notice_push.setTitle(2131886684);
        String description = Groups_List_Activity.this.getResources().getString(R.string.notice_dialog);
        notice_push.setMessage(description);

        // OK uses the same GroupsProfileClickListener(this, 1) as the profile dialog.
        notice_push.setPositiveButton(R.string.ok, new GroupsProfileClickListener(this, 1));

        AlertDialog alert_push = notice_push.create();

        alert_push.show();
    }

    public final void showProfileRequiredDialog() {
        // The terms are accepted on the profile screen; OK opens it and the list reloads on return.
        AlertDialog.Builder profileDialog = new AlertDialog.Builder(this);
        profileDialog.setTitle(2131886760);
        profileDialog.setMessage(R.string.toast_accept_terms);
        profileDialog.setPositiveButton(R.string.ok, new GroupsProfileClickListener(this, 1));
        profileDialog.setNegativeButton(R.string.cancel, new GroupsListDialogListener());
        profileDialog.create().show();
    }

    public final void showTermsDialog() {
        AlertDialog.Builder termsDialog = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams")
        View view = View.inflate(this, R.layout.dialog_terms, null);
        final CheckBox not_show = view.findViewById(R.id.not_show);
        final TextView read_all = view.findViewById(R.id.read_all);
        termsDialog.setView(view);
        termsDialog.setTitle(2131886760);
        termsDialog.setMessage(R.string.text_termsofuse);
        termsDialog.setPositiveButton(R.string.ok, new GroupsListCancelListener());
        termsDialog.setNegativeButton(R.string.cancel, new GroupsListDialogListener());
        final AlertDialog alert = termsDialog.create();
        alert.show();

        // The read_all link gets its own listener with access to the dialog.
        read_all.setOnClickListener(new TermsAcceptClickListener(this, alert));
        // getButton returns the button only after show(), so this must follow alert.show().
        // Replacing its click listener replaces the dialog's default handler, so OK no longer
        // closes the dialog by itself; the new listener gets the not_show checkbox and the dialog.
        final Button yes = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        yes.setOnClickListener(new app.listeners.TermsAcceptClickListener(this, not_show, alert, 1));
    }

    public final void openCreateGroup() {
        // The create screen opens only when createEnabled is 1, and it receives the same server
        // type.
        if (createEnabled == 1) {
            Intent intent = new Intent(Groups_List_Activity.this, Group_Create_Activity.class);
            intent.putExtra("server", serverType);
            startActivity(intent);
        }
    }

    public boolean needsRefresh;
    public boolean termsPending;
    public int createEnabled;
    public String serverUrl;
    public int serverType;
    public ProgressBar loadingProgress;
    public int spareCounterF;
    public Toast toast;
    public SoundPool soundPool;
    public int soundId;
    /**
     * These ids are sent as the array field of the followed-groups request.
     */
    public int[] filerIds;
    public boolean soundEnabled;
    public boolean spareFlagE;
    public boolean spareFlagU;
    public boolean listReset;
    public int savedPosition;



    /**
     * An immutable row record. memberCount is kept as the server's string and shown unchanged.
     */
    public static final class GroupItem {
        public final String groupId, groupName, memberCount;
        public GroupItem(String groupId, String groupName, String memberCount) {
            this.groupId = groupId;
            this.groupName = groupName;
            this.memberCount = memberCount;
        }
    }
}
