/*
 * Shows one city message as the header of a list and the comments on it below, both fetched from a
 * server that is chosen by the "server" intent extra. onCreate starts a background thread that
 * reads liked ids and the block list from the "mysettings" preferences. It then fires a multipart
 * POST for the message and another for the first page of comments. A scroll listener asks for more
 * pages later. The parse callbacks fill the message fields and the static commentList, and
 * setHeader and CommentAdapter then draw them. Blocked authors are hidden using blockUserId, and
 * like and block actions write straight to the server or to preferences.
 */
package tat.example.ildar.seer.cities;

import app.listeners2.LoggingHttpCallback;
import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.share.ShareUtils;


import app.component.ColorMath;
import app.component.ServerRequest;
import app.component.UrlParts;



import app.controls.VisibilityRunnable;

import app.listeners.DialogActionClickListener;
import app.listeners.ListResetTask;
import app.listeners.TellFriendsClickListener;

import app.listeners2.CloseOnClick;
import app.listeners2.CommentOptionsClick;
import app.listeners2.DispatchClick;
import app.listeners2.DispatchClickAlt;
import app.listeners2.LikeButtonClick;
import app.listeners2.LikeClick;
import app.listeners2.LikeDispatchClick;
import app.listeners2.MultiActionClickListener;
import app.listeners2.MultiActionClickListener2;
import app.listeners2.OpenImageClickListener;
import app.listeners2.ReloadCommentsClickListener;
import app.listeners2.RetryCommentsClickListener;
import app.listeners2.SoundLoadListener2;
import app.listeners2.TermsAcceptListener;
import app.listeners2.TermsClick;
import app.listeners2.ToastOrSetRunnable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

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
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.prefs.PreferenceReader;
import app.component.PreferenceStore;

public class City_Comments_List_Activity extends AppCompatActivity {

    /**
     * Static backing list of the adapter, so every instance of this activity shares it; onDestroy
     * clears it so a later instance starts empty.
     */
    public static final ArrayList commentList = new ArrayList<>();
    public String pendingCommentsId;
    /**
     * Ids of blocked users, rebuilt by blackListLoading from the "blockuserid" string set; it
     * stays null until that key exists, and blockUserId() then treats nobody as blocked.
     */
    public long[] blockUserId;
    public boolean reload;
    /**
     * Ids of liked messages and liked comments, filled from the "mesidlike" and "commidlike"
     * preference sets; null means nothing is marked as liked.
     */
    public int[] mesIdLike;
    public int[] comIdLike;
    public Toast toast;
    /**
     * Base URL of the selected server, taken from R.string.server1 or R.string.server2 according
     * to serverId; every request path and image path is appended to it.
     */
    public String serverBase;
    public int serverId;
    public SharedPreferences mSettings;
    public String messageId;
    public String messageBody;
    /**
     * Server clock in seconds, which setHeader pairs with createdTime (also seconds) to map the
     * creation time onto the device clock.
     */
    public long timeMessage;
    public long createdTime;
    public String userId;
    public String userName;
    public int likeCount;
    public int replyCount;
    public String selectedMessageIdForLike;
    public String selectedCommentId;
    /**
     * Sent as vip_status with the message load and message like requests; onCreate overwrites the
     * "0" default with the "vipstatus" extra.
     */
    public String statusCom = "0";
    public String pendingUserId;
    /**
     * Set to true as soon as CommentsLoader.load starts; the scroll listener checks it so that
     * repeated onScroll events do not queue duplicate page requests.
     */
    public boolean loadingMessages;
    public ListView listView;
    public CommentAdapter adapter;
    public int endCommentId;
    /**
     * Sent as up_or_down; it is 0 for the first load and set to 1 by the scroll listener before it
     * asks for the next page.
     */
    public int upOrDown = 0;
    /**
     * The scroll listener only loads more comments while this is non-zero.
     */
    public int comCount;
    public int replyTotal;
    /**
     * When non-zero, setHeader shows the message photo view and loads the small image.
     */
    public int photo_open;
    public ProgressBar progressBar;
    /**
     * Checked once in onResume, which may then show the terms dialog, and reset there so the
     * dialog is not offered again on each resume.
     */
    public boolean termOfUseOpensCan;
    /**
     * Set to true by setHeader when the message author is on the block list, and to false
     * otherwise.
     */
    public boolean noMessage;
    /**
     * Set by openProfile before opening another user's profile, so that onResume rebuilds the
     * block list when the user returns.
     */
    public boolean profileReload;
    public String imageBaseUrl;
    public TextView timeText;
    public String userStatus;
    public TextView nameText;
    public TextView body;
    public Button inReply;
    public Button reply;
    public Button imageClose;
    public ImageView statusImage;
    public ImageView photo;
    public ImageView vipStatusImage;
    public GoogleSignInAccount account;
    public ImageView likeImage;
    public ImageView shareImage;
    public TextView likeCountText;
    public TextView replyCountView;
    public SoundPool soundPool;
    public boolean soundOn;
    public int soundId;
    public EditText comEditText;


    public City_Comments_List_Activity() {
        new Bundle();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_list);
        // Keeps the screen on while this activity is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mSettings = getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // Loads the liked message/comment ids and the block list (VisibilityRunnable type 1) on its
        // own thread so it does not hold up the rest of onCreate.
        Thread myThread = new Thread(new VisibilityRunnable(1, this));
        myThread.start();

        /* серверная часть */
        Intent intent = getIntent();
        // A missing "server" extra falls back to 1, which selects R.string.server1.
        serverId =  intent.getIntExtra("server", 1);
        String denServer = getResources().getString(R.string.server1);
        String germanServer = getResources().getString(R.string.server2);
        if (serverId == 1){
            serverBase = denServer;
        }else if (serverId == 2) {
            serverBase = germanServer;
        }

        /*Отображаемое сообщение*/
        messageId = intent.getStringExtra("messageid");
        statusCom = intent.getStringExtra("vipstatus");

        /* Список */
        listView = findViewById(R.id.comments_list);
        adapter = new CommentAdapter(this);
        // Inflated against listView without attaching it, so its layout params come from the list;
        // it is added as a non-selectable header, which puts it above every comment row.
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.one_message_list, listView, false);
        listView.addHeaderView(header,null,false);

        /* ListView (list_one_comment) Header */
        timeText = header.findViewById(R.id.date_of_comment);
        nameText = header.findViewById(R.id.user_name_comment);
        body = header.findViewById(R.id.messages_of_comment);
        inReply = header.findViewById(R.id.in_reply_to_button);
        reply = header.findViewById(R.id.reply_to_button);
        // Taken from the activity layout, not the header, unlike the views around it.
        imageClose = findViewById(R.id.cross_close_view);

        //аватар
        statusImage = header.findViewById(R.id.photo_of_user_avatar);
        //фото комментария
        photo = header.findViewById(R.id.comment_photo);
        //вип статус
        vipStatusImage = header.findViewById(R.id.vipstatus_comment);

        /*прогрессбар*/
        progressBar = findViewById(R.id.progressBar_comment);
        progressBar.setVisibility(View.VISIBLE); //виден

        //likeImage button
        likeImage = header.findViewById(R.id.reply_to_comment_button);
        shareImage = header.findViewById(R.id.reply_share_comment_button);
        likeCountText = header.findViewById(R.id.like_coms);
        replyCountView = header.findViewById(R.id.reply_coms);


        //загрузка отображаемого сообщения
        new OneMessageLoader().load();

        //звуки
        soundPool = new SoundPool.Builder().build();
        //слушатель
        soundPool.setOnLoadCompleteListener(new SoundLoadListener2(this));

        //загружаем звук из ресурсов
        soundId = soundPool.load(this, R.raw.click, 1);



        // догрузка комментариев при прокрутке списка
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the header row, so paging starts only once more than 29
                // rows exist and the first visible row is past index 11. For example, with 31 rows
                // and row 12 at the top, a page is requested if no load is running and comCount is
                // non-zero.
                if (totalItemCount > 29 && firstVisibleItem > 11 ){ // должен крутиться не первый экран
                        if (!loadingMessages) {
                                if (comCount != 0) {
                                    upOrDown = 1;
                                    new CommentsLoader().load();
                                }
                        }
                    }
            }

        });
        //запрос загрузки комментариев при открытии activity.
        new CommentsLoader().load();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (commentList != null){
            commentList.clear();
            // Rebinds the adapter to the list that was just cleared.
            listView.setAdapter(adapter);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the signed-in Google account each time the activity comes back to the
        // foreground.
        account = GoogleSignIn.getLastSignedInAccount(this);
        // When the reload flag is set, the header message is fetched again and the progress bar is
        // shown until it loads.
        if (reload) {
            reload = false;
            //Запускаем 1 сообщение
            progressBar.setVisibility(View.VISIBLE);
            new OneMessageLoader().load();
        }
        if (termOfUseOpensCan) {
            termOfUseOpensCan = false;
            // The dialog appears when "termsofuse" is absent or holds any value other than 1.
            if (!mSettings.contains("termsofuse") || mSettings.getInt("termsofuse", 0) != 1) {
                //диалог с соглашением
                openDialog();
            }
        }
        if (profileReload) { // перезагрузка чёрного списка
            profileReload = false;
            // Passing false also redraws the header and resets the list through ListResetTask.
            blackListLoading(false);
        }

    }

    /**
     * Загрузка отображаемого сообщения
     */
    public final class OneMessageLoader {
        public final OkHttpClient httpClient = new OkHttpClient();
        public final City_Comments_List_Activity activity = City_Comments_List_Activity.this;

        /**
         * Posts the user token, message id and vip status to cities/messages/load_one_message.php
         * on OkHttp's background thread. The result is handled by MessagesParseCallback, not by
         * this method.
         */
        public void load() {
            // Сборка параметров
            MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
            formBodyBuilder.setType(MultipartBody.FORM);
            formBodyBuilder.addFormDataPart("user_id", getUserToken());
            formBodyBuilder.addFormDataPart("message_id", String.valueOf(messageId));
            formBodyBuilder.addFormDataPart("vip_status", statusCom);
            MultipartBody formBody = formBodyBuilder.build();
            Request.Builder httpRequestBuilder = new Request.Builder();
            // The request URL is built from serverBase and the script path.
            ServerRequest.setUrl(new StringBuilder(), serverBase, "cities/messages/load_one_message.php", httpRequestBuilder);
            httpRequestBuilder.method("POST", formBody);
            Request request = httpRequestBuilder.build();
            Call call = httpClient.newCall(request);
            call.enqueue(new MessagesParseCallback(this));
        }
    }

    /**
     * Holds an OkHttp client and a reference to the outer activity, and has no methods of its own.
     */
    public final class MessageResponseHandler {
        public final OkHttpClient httpClient = new OkHttpClient();
        public final City_Comments_List_Activity activity = City_Comments_List_Activity.this;
    }

    /**
     * Загрузка комментариев к сообщению
     */
    public final class CommentsLoader {
        public final OkHttpClient httpClient = new OkHttpClient();
        public final City_Comments_List_Activity activity = City_Comments_List_Activity.this;

        /**
         * Requests one page of comments for messageId. endCommentId and upOrDown tell the server
         * where the page starts. CommentsParseCallback handles the reply.
         */
        public void load() {
            // Set before the request is queued, so that an onScroll event arriving while this call
            // is in flight sees a load in progress.
            loadingMessages = true;
            // Сборка параметров
            MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
            formBodyBuilder.setType(MultipartBody.FORM);
            formBodyBuilder.addFormDataPart("user_id", getUserToken());
            // messageId comes straight from the intent extra, so a missing "messageid" extra passes null
            // here.
            formBodyBuilder.addFormDataPart("message_id", messageId);
            formBodyBuilder.addFormDataPart("up_or_down", String.valueOf(upOrDown));
            formBodyBuilder.addFormDataPart("end_comment_id", String.valueOf(endCommentId)); //если не 0, то догружаются комментарии после этого
            MultipartBody formBody = formBodyBuilder.build();
            Request.Builder httpRequestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), serverBase, "cities/comments/load_comments.php", httpRequestBuilder);
            httpRequestBuilder.method("POST", formBody);
            Request request = httpRequestBuilder.build();
            Call call = httpClient.newCall(request);
            call.enqueue(new CommentsParseCallback(this));
        }
    }

    public final class CommentsResponseHandler {
        public final OkHttpClient httpClient = new OkHttpClient();
        public final City_Comments_List_Activity activity = City_Comments_List_Activity.this;
    }

    public final class LikeClientHolder {
        public final OkHttpClient httpClient = new OkHttpClient();
        public final City_Comments_List_Activity activity = City_Comments_List_Activity.this;
    }

    /*
    код, запускаемый при нажатии на лайк под самим комментарием.
     */
    public static void sendCommentLike(City_Comments_List_Activity activity, int i, String id) {
        // Stored on the activity before the request, and then read back as the comment_id form
        // field.
        activity.selectedCommentId = id;

            switch (i) {
                case 1:
                    {
                        OkHttpClient httpClient = new OkHttpClient();
                        MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
                        formBodyBuilder.setType(MultipartBody.FORM);
                        formBodyBuilder.addFormDataPart("user_id", activity.getUserToken());
                        formBodyBuilder.addFormDataPart("comment_id", activity.selectedCommentId);
                        MultipartBody formBody = formBodyBuilder.build();
                        Request.Builder httpRequestBuilder = new Request.Builder();
                        ServerRequest.setUrl(new StringBuilder(), activity.serverBase, "cities/comments/like_comment.php", httpRequestBuilder);
                        httpRequestBuilder.method("POST", formBody);
                        Request request = httpRequestBuilder.build();
                        httpClient.newCall(request).enqueue(new LoggingHttpCallback());
                        break;
                    }
                default:
                    {
                        OkHttpClient httpClient = new OkHttpClient();
                        MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
                        formBodyBuilder.setType(MultipartBody.FORM);
                        formBodyBuilder.addFormDataPart("user_id", activity.getUserToken());
                        formBodyBuilder.addFormDataPart("comment_id", activity.selectedCommentId);
                        MultipartBody formBody = formBodyBuilder.build();
                        Request.Builder httpRequestBuilder = new Request.Builder();
                        ServerRequest.setUrl(new StringBuilder(), activity.serverBase, "cities/comments/unlike_comment.php", httpRequestBuilder);
                        httpRequestBuilder.method("POST", formBody);
                        Request request = httpRequestBuilder.build();
                        httpClient.newCall(request).enqueue(new LoggingHttpCallback());
                        break;
                    }
            }

    }

    /*
    код, запускаемый при нажатии на like под сообщением.
     */
    public final void sendMessageLike(int i, String id) {
        this.selectedMessageIdForLike = id;
        if (i == 1) {
            OkHttpClient httpClient = new OkHttpClient();
            MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
            formBodyBuilder.setType(MultipartBody.FORM);
            formBodyBuilder.addFormDataPart("user_id", getUserToken());
            formBodyBuilder.addFormDataPart("message_id", selectedMessageIdForLike);
            formBodyBuilder.addFormDataPart("vip_status", statusCom);
            MultipartBody formBody = formBodyBuilder.build();
            Request.Builder httpRequestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), serverBase, "cities/messages/like_message.php", httpRequestBuilder);
            httpRequestBuilder.method("POST", formBody);
            Request request = httpRequestBuilder.build();
            httpClient.newCall(request).enqueue(new LoggingHttpCallback());
        } else {
            OkHttpClient httpClient = new OkHttpClient();
            MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
            formBodyBuilder.setType(MultipartBody.FORM);
            formBodyBuilder.addFormDataPart("user_id", getUserToken());
            formBodyBuilder.addFormDataPart("message_id", selectedMessageIdForLike);
            formBodyBuilder.addFormDataPart("vip_status", statusCom);
            MultipartBody formBody = formBodyBuilder.build();
            Request.Builder httpRequestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), serverBase, "cities/messages/unlike_message.php", httpRequestBuilder);
            httpRequestBuilder.method("POST", formBody);
            Request request = httpRequestBuilder.build();
            httpClient.newCall(request).enqueue(new LoggingHttpCallback());
        }
    }

    @Override
    public final void onBackPressed() {
        // Plays the click before finishing, provided sound is enabled.
        playSound();
        finish();
    }

    /**
     * Функция для реализации звука при нажатии кнопок
     */
    public final void playSound() {
        // Volume 0.12 on both channels, priority 1, no loop (0), normal playback rate (1.0).
        if (soundOn){ //  если  звук включен в настройках
            soundPool.play(soundId, 0.12f, 0.12f, 1, 0, 1.0f);
        }
    }

    public final class ReplyClientHolder {
        public final OkHttpClient httpClient = new OkHttpClient();
        public final City_Comments_List_Activity activity = City_Comments_List_Activity.this;
    }

    /*  Функция вывода всплывающей подсказки */

    public final void showMessage(final String message) {
        // Runs through runOnUiThread, so network callbacks can call it from a worker thread.
        runOnUiThread(new ToastOrSetRunnable(this, 0, message));
    }

    /**
     * Builds the terms of use dialog with a checkbox and a link to the full terms. No means
     * cancel. Yes is handled by TermsAcceptListener after show(), so the dialog stays open until
     * that listener closes it.
     */
    public final void openDialog() {
        AlertDialog.Builder settings = new AlertDialog.Builder(City_Comments_List_Activity.this);
        final View border = View.inflate(City_Comments_List_Activity.this, R.layout.dialog_border, null); //xml элементы
        final CheckBox checkBoxTermsOfUse = border.findViewById(R.id.checkboxTermsOfUse);
        final TextView buttonShowTermsOfUse = border.findViewById(R.id.buttonShowTermsOfUse);

        settings.setView(border);
        settings.setMessage(R.string.termsofuse2);
        settings.setTitle(R.string.termsofuse);
        settings.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                    /*
                     Пустое событие, чтобы изменить его в блоке Listener, дабы окно
                     не закрывалось автоматически.
                     */
            }
        })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {//кнопка Нет
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = settings.create();
        //  сначала нужно вызвать show и только после этого можно переписать listener
        alert.show();

        // Tapping the terms text opens them through MultiActionClickListener2 with mode 0 and the
        // dialog.
        buttonShowTermsOfUse.setOnClickListener(new MultiActionClickListener2(this, 0, alert));//нажатие на TextView соглашения

        // getButton only returns the button after show(), so this has to stay after alert.show().
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new TermsAcceptListener(this, checkBoxTermsOfUse, alert)); //кнопка Да
    }

    /**
     * Compares the tapped id with the current user token. A match opens the user's own profile;
     * any other id opens that user's profile with the id and server.
     */
    public final void openProfile(String id) {
        if (id.equals(getUserToken())) {
            //Если в сообщении или комменте аватар владельца, то переходим в его профиль
            Intent intent = new Intent(this, My_Profile_Activity.class);
            intent.putExtra("server",serverId);
            startActivity(intent);

        } else {
            // Makes onResume rebuild the block list after returning from the other profile.
            profileReload = true;
            Intent sendIntent = new Intent(this, Other_Profile_Activity.class);
            sendIntent.putExtra("user_id", id);
            sendIntent.putExtra("server", serverId);
            startActivity(sendIntent);
        }
    }

    /**
     * Класс-адаптер списка комментариев
     */
    public final class CommentAdapter extends ArrayAdapter<CommentItem> {
        public final City_Comments_List_Activity activity = City_Comments_List_Activity.this;
        public CommentAdapter(Context context) {
            super(context, R.layout.comments_list, commentList);
        }

        @SuppressLint({"InflateParams", "ViewHolder"})
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            //Выводим комментарий на экран
            final CommentItem item = getItem(position);

            LayoutInflater inflater = LayoutInflater.from(getContext());
            // A fresh row is inflated on each call instead of reusing convertView, so no row
            // carries views or colours from another item.
            convertView = inflater.inflate(R.layout.comments_list, null);
            TextView date = convertView.findViewById(R.id.date_of_comment);
            TextView name = convertView.findViewById(R.id.user_name_comment);
            TextView message = convertView.findViewById(R.id.comment_text);
            Button buttonReply = convertView.findViewById(R.id.in_reply_to_button);
            final ImageView avatar = convertView.findViewById(R.id.photo_of_user_avatar);
            ImageView statusView = convertView.findViewById(R.id.vipstatus_comment);
            ImageView comLikeImage = convertView.findViewById(R.id.reply_to_comment_button);
            TextView comLikeCount = convertView.findViewById(R.id.like_coms);

            boolean blackList = false;
            String userId = String.valueOf(item.userId);

            // item.userId is a long, so the string passed to blockUserId always parses.
            if (blockUserId(userId)){ //black list
                blackList = true;
            }

            if (!blackList) {
                /**
                 * Выводим текст, полученный с сервера
                 */
                date.setText(item.time);
                name.setText(item.userName);
                message.setText(item.text);

                // A zero count leaves the layout's default count and heart. Otherwise the count is
                // shown, and the heart turns red when commentId is found by a linear scan of
                // comIdLike; commentId must parse as an int.
                if (item.likeCount != 0) {
                    comLikeCount.setText(String.valueOf(item.likeCount));
                    int id = Integer.parseInt(item.commentId);
                    boolean like_stat = false;
                    if (comIdLike != null) {
                        for (int anArrayId : comIdLike) {
                            if (anArrayId == id) {
                                like_stat = true;
                                break;
                            }
                        }
                    }
                    if (like_stat){
                        comLikeImage.setImageResource(R.drawable.ic_heart_red_new);
                        comLikeCount.setTextColor(getResources().getColor(R.color.red));
                    }
                }

                String ava = item.avatarName;

                /*
                аватар комментатора в комментарии
                 */

                if (!ava.equals("")) {
                    if (!item.userName.equals(getResources().getString(R.string.anonim))) {
                        // The server folder is the first three characters of the avatar name; for
                        // example, "1234567" loads ".../avatars/small/123/1234567.jpg". Names
                        // shorter than three characters would throw here.
                        String folder = ava.substring(0, 3);
                        Picasso loader = Picasso.get();
                        StringBuilder builder = new StringBuilder();
                        UrlParts.append(builder, serverBase, "images/users/avatars/small/", folder, "/");
                        RequestCreator cup = loader.load(builder.append(ava).append(".jpg").toString());
                        // NO_STORE keeps the downloaded avatar out of Picasso's disk cache.
                        cup.networkPolicy(NetworkPolicy.NO_STORE);
                        cup.transform(new AvatarTransformation());
                        cup.into(avatar, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception e) {
                                String avaId = String.valueOf(item.userId);
                                // If the download fails, a generated circle with the user's
                                // initial is used instead.
                                Bitmap avatarImage = makeAvatar(avaId, item.userName);
                                avatar.setImageBitmap(avatarImage);
                            }


                        });
                    } else {
                        // Anonymous commenters always get a generated avatar built from the
                        // anonymous label.
                        avatar.setImageBitmap(makeAvatar(String.valueOf(item.userId), getResources().getString(R.string.anonim)));
                    }
                }
            } else {
                name.setText(getResources().getString(R.string.comment_black_list));
                date.setText("");
                message.setText("");
            }

            // Only the string "1" gets the gold star; any other value gets the grey one.
            if(item.vipStatus.equals("1")) {
                statusView.setImageResource(R.drawable.ic_vip_star);
            } else {
                statusView.setImageResource(R.drawable.ic_vip_star_grey);
            }

            //открытие по нажатию на аватар
            avatar.setOnClickListener(new DispatchClick(this, 0, item));

            /*
            нажатие на имя
                 */
            name.setOnClickListener(new DispatchClickAlt(this, 0, item));

             /*
            Обработка нажатий
                 */
            buttonReply.setOnClickListener(new LikeDispatchClick(this, 0, item));

             /*
            лайк под комментом
                 */

            comLikeImage.setOnClickListener(new LikeButtonClick(this, item, comLikeImage, comLikeCount));

            return convertView;
        }
    }

    /**
     * Объект для хранения комментария в ListView
     */
    public static final class CommentItem {
        public final String time;
        public final String userName;
        public final String text;
        public final String commentId;
        public final long userId;
        public final String avatarName;
        public int likeCount;
        public final String vipStatus;

        public CommentItem(String time, String userName, String text, String commentId, long userId, String avatarName, int likeCount, String VipStatus) {
            this.time = time;
            this.userName = userName;
            this.text = text;
            this.commentId = commentId;
            this.userId = userId;
            this.avatarName = avatarName;
            this.likeCount = likeCount;
            this.vipStatus = VipStatus;
        }
    }

    /**
     * Holds an OkHttp client and a reference to the outer activity, and has no methods of its own.
     */
    public final class ProfileClientHolder {
        public final OkHttpClient httpClient = new OkHttpClient();
        public final City_Comments_List_Activity activity = City_Comments_List_Activity.this;
    }

    /**
     * Пиктограмма для Пользователей(аватар)
     */
    public final Bitmap makeAvatar(String name, String word) {
        String pack_name = word.substring(0, 1);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);

        paint.setColor(getResources().getColor(R.color.white_grey));
        String com_name = String.valueOf(name);
        // Names shorter than five characters are replaced by a fixed string, so the substring
        // below always has five characters to take.
        if (com_name.length() < 5) {
            com_name = "230392230";
        }
        String name10 = com_name.substring(com_name.length() - 5);
        com_name = new StringBuilder().append(name10).reverse().toString();
        // Eight slots are used but only the first five are filled, because com_name is exactly
        // five characters long here.
        String[] array = new String[]{"0", "0", "0", "0", "0", "0", "0", "0"};
        int count = 0;
        for (char c : com_name.toCharArray()) {
            array[count] = String.valueOf(c);
            count++;
        }
        int color_1 = ColorMath.channel(2, 50, array[1], new StringBuilder().append(array[0]));
        int color_2 = ColorMath.channel(2, 50, array[3], new StringBuilder().append(array[2]));
        int color_3 = ColorMath.channel(2, 50, array[3], new StringBuilder().append(array[4]).append(array[0]));
        paint.setColor(Color.argb(255, color_1, color_2, color_3));
        canvas.drawCircle(100, 100, 100, paint);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(110f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Typeface boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        textPaint.setTypeface(boldTypeface);
        textPaint.setFilterBitmap(true);
        textPaint.setAntiAlias(true);

        int xPos = (canvas.getWidth() / 2) ;
        // ascent is negative, so subtracting half of (descent + ascent) moves the baseline down to
        // centre the glyph. For example, with a height of 200, ascent -100 and descent 25, yPos =
        // 100 + 37.5 = 137.5, which is drawn at 137.
        float yPos = (float) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2)) ;
        canvas.drawText(pack_name, xPos, (int) yPos, textPaint);
        return bitmap;
    }

    /**
     * Rebuilds blockUserId from the "blockuserid" set. When reset is false it also redraws the
     * header and posts ListResetTask to the UI thread so rows re-check the list. If the key is
     * absent, nothing changes.
     */
    public final void blackListLoading(boolean reset) {
        if (mSettings.contains("blockuserid")) {
            Set<String> set = mSettings.getStringSet("blockuserid", new HashSet<String>());
            blockUserId = new long[set.size()];
            int count = 0;
            for (String bk : set) {
                // Every stored id must parse as a long, or this throws.
                blockUserId [count] = Long.parseLong(bk);
                count++;
            }
            if (!reset){
                setHeader();
                runOnUiThread(new ListResetTask(1, this));
            }
        }
    }

    /**
     * Массив комментариев для сохранения лайков.
     */
    public final void loadCommentLikes() {
        if (mSettings.contains("commidlike")) {
            Set<String> set = mSettings.getStringSet("commidlike", new HashSet<String>());
            comIdLike = new int[set.size()];
            int count = 0;
            for (String ul : set) {
                comIdLike [count] = Integer.parseInt(ul);
                count++;
            }
        }

    }

    /**
     * Массив мессаг для сохранения лайков.
     */
    public final void loadMessageLikes() {
        if (mSettings.contains("mesidlike")) {
            Set<String> set = mSettings.getStringSet("mesidlike", new HashSet<String>());
            mesIdLike = new int[set.size()];
            int count = 0;
            for (String ul : set) {
                mesIdLike [count] = Integer.parseInt(ul);
                count++;
            }
        }
    }

    /**
     * Builds a label from a millisecond time. Within 48 hours (172800000 ms), the same
     * day-of-month gives "today HH:mm" and a difference of one gives "yesterday HH:mm". Everything
     * else gives "dd MMMM <in> HH:mm". For example, now on the 3rd at 10:00 and a message on the
     * 2nd at 23:00 are 11 h apart, giving "yesterday 23:00".
     */
    public final String formatTime(long timeSet) {
        /**
         * Получение информации о текущем реальном времени
         */
        String m_c = new SimpleDateFormat("dd", Locale.getDefault()).format(System.currentTimeMillis());
        // Получение информации о том какое время в отображаемом сообщении
        String s_m = new SimpleDateFormat("dd", Locale.getDefault()).format(timeSet);
        String s_t = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(timeSet);
        String s_m_t = new SimpleDateFormat("dd MMMM", Locale.getDefault()).format(timeSet);

        String timeMessage;
        long timeDiff = System.currentTimeMillis() - timeSet;
        if (timeDiff < 172800000) {
            // Only the day-of-month numbers are compared. Across a month boundary, 1 − 31 = −30,
            // so such a message falls through to the full date.
            if (Integer.parseInt(m_c) == Integer.parseInt(s_m)) {
                timeMessage = getResources().getString(R.string.today) + " " + s_t;
            } else if (Integer.parseInt(m_c) - Integer.parseInt(s_m) == 1) {
                timeMessage = getResources().getString(R.string.yesterday) + " " + s_t;
            } else {
                timeMessage = ServerRequest.concat(s_m_t, " ").append(getResources().getString(R.string.in)).append(" ").append(s_t).toString();
            }
        } else {
            timeMessage = ServerRequest.concat(s_m_t, " ").append(getResources().getString(R.string.in)).append(" ").append(s_t).toString();
        }
        return timeMessage;
    }

/**
 * Fills the header from the message fields that MessagesParseCallback set, or shows a placeholder
 * when the author is blocked. Listeners are attached in both cases. userId must parse as a long
 * for the block check.
 */
public final void setHeader (){
        //Провереям черный ли список, если да, то отображаем базовые символы.
    if (!blockUserId(String.valueOf(userId))){
        body.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.VISIBLE);
        statusImage.setVisibility(View.VISIBLE);
        likeImage.setVisibility(View.VISIBLE);
        shareImage.setVisibility(View.VISIBLE);
        noMessage = false;
        long serverTime = timeMessage;
        // Shifts the creation time by how far the device clock is ahead of the server clock. For
        // example, createdTime 1000 s, server time 1060 s and device now 1,070,000 ms give
        // 1,000,000 + 10,000 = 1,010,000 ms, which is 60 s before device now.
        String timeSet = formatTime(createdTime * 1000L + (System.currentTimeMillis() - serverTime * 1000L));
        timeText.setText(timeSet);

        //никнейм пользователя
        if (!userName.equals("")) {
            nameText.setText(userName);
        } else {
            nameText.setText(getResources().getString(R.string.anonim));
        }

        body.setText(messageBody);
        if (replyCount != 0) {
            replyCountView.setText(String.valueOf(replyCount));
        }
        // The heart turns red only when the count is non-zero and messageId, parsed as an int, is
        // found in mesIdLike.
        if (likeCount != 0) {
            likeCountText.setText(String.valueOf(likeCount));
            int id = Integer.parseInt(this.messageId);
            if (mesIdLike != null) {
                for (int anArrayId : mesIdLike) {
                    if (anArrayId == id) {
                        likeImage.setImageResource(R.drawable.ic_heart_red_new);
                        likeCountText.setTextColor(getResources().getColor(R.color.red));
                        break;
                    }
                }
            }
        }

        /** Аватар комментатора
         */
        if (!userId.equals("")) {
            if (!userName.equals("")) {
                // The avatar folder is the first three characters of the author id, for example
                // "123" for "1234567", matching the path rule in the comment rows.
                String folder = userId.substring(0, 3);
                Picasso loader = Picasso.get();
                StringBuilder builder = new StringBuilder();
                UrlParts.append(builder, serverBase, "images/users/avatars/small/", folder, "/");
                RequestCreator request = loader.load(builder.append(userId).append(".jpg").toString());
                request.networkPolicy(NetworkPolicy.NO_STORE);
                request.transform(new AvatarTransformation());
                request.into(statusImage, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        statusImage.setImageBitmap(makeAvatar(userId, userName));
                    }
                });
            } else {

                Bitmap avatarImage = makeAvatar(userId, getResources().getString(R.string.anonim));
                statusImage.setImageBitmap(avatarImage);

            }
        }


        /*
        загрузка фотки
         */
        if (photo_open != 0) {
            photo.setVisibility(View.VISIBLE); // показать фото
            // The photo URL uses imageBaseUrl rather than serverBase, and PhotoLoadCallback does
            // nothing with the result.
            Picasso.get().load(imageBaseUrl + "images/messages/small/" + messageId + ".jpg").into(photo, new PhotoLoadCallback());
        }

        /*
         * звёздочки
         * */
        if(userStatus.equals("1")) {
            vipStatusImage.setImageResource(R.drawable.ic_vip_star);
        } else {
            vipStatusImage.setImageResource(R.drawable.ic_vip_star_grey);
        }

    } else {
        // A blocked author's message is replaced by a notice and a warning icon. The like and
        // share views keep whatever visibility they had before.
        noMessage = true;
        nameText.setText(getResources().getString(R.string.message_black_list));
        body.setText("");
        timeText.setText("");
        statusImage.setImageResource(R.drawable.exclamationchik);
    }

    // фотка
        statusImage.setOnClickListener(new ReloadCommentsClickListener(this));
    // фотка из комментария
        photo.setOnClickListener(new OpenImageClickListener(this, 0));
    // вызов профиля
        nameText.setOnClickListener(new RetryCommentsClickListener(this));
    //кнопка "В ответ"
        inReply.setOnClickListener(new CommentOptionsClick(this));
    //кнопка ответа
        reply.setOnClickListener(new CloseOnClick(this));
    // кнопка закрытия
        imageClose.setOnClickListener(new TermsClick(this));
    //лайк
        likeImage.setOnClickListener(new LikeClick(this));
    // шер
        shareImage.setOnClickListener(new MultiActionClickListener(0, this));
}

    /**
     * Linear scan of blockUserId for the parsed id. It returns false when the array is null or has
     * no match. check must be a numeric string, or Long.parseLong throws.
     */
    public final boolean blockUserId(String check) {
        long toCheck = Long.parseLong(check);
        boolean isInBlackList = false;
        if (blockUserId != null) {
            for (long anArrayId : blockUserId) {
                if (anArrayId == toCheck) {
                    return true;
                }
            }
            return isInBlackList;
        }
        return isInBlackList;
    }

    /**
     * Token built by ShareUtils from the content resolver. It is sent as user_id in every request
     * and compared with ids in openProfile.
     */
    public final String getUserToken() {
        return ShareUtils.buildTokenAlt(getContentResolver());
    }

    /**
     * Adds an id to the stored block set, creating the set if the key is missing; adding an id
     * that is already present changes nothing. The stored set is copied into a new HashSet before
     * it is changed, and the list is refreshed afterwards.
     */
    public final void blockUser(String idBlockUser) {
        if (mSettings.contains("blockuserid")) {
            HashSet<String> set = new HashSet<String>((Set<String>) PreferenceReader.getStringSet(mSettings, "blockuserid"));
            set.add((idBlockUser));
            PreferenceStore.saveStringSet(mSettings, "blockuserid", set);
        } else {
            HashSet<String> set = new HashSet<String>();
            set.add(idBlockUser);
            PreferenceStore.saveStringSet(mSettings, "blockuserid", set);
        }
        blackListLoading(false);
    }

    /**
     * Removes the id from a copy of the stored set and writes it back with apply(), which saves
     * asynchronously. An id that is not present leaves the set as it was, and nothing happens when
     * the key is missing.
     */
    public final void unblockUser(String idUnblockUser) {
        if (mSettings.contains("blockuserid")) {
            HashSet<String> set = new HashSet<String>((Set<String>) PreferenceReader.getStringSet(mSettings, "blockuserid"));
            set.remove((idUnblockUser));
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putStringSet("blockuserid", set);
            editor.apply();
            blackListLoading(false);
        }
    }

    ////Создаем кнопку "Написать комментарий"
    public final void showCommentDialog() {
        playSound();
        AlertDialog.Builder replyDialog = new AlertDialog.Builder(City_Comments_List_Activity.this);
        final View border = View.inflate(City_Comments_List_Activity.this, R.layout.dialog_comments_add, null);
        comEditText = border.findViewById(R.id.writeComment); //поле для ввода текста комментария.
        replyDialog.setView(border);

        replyDialog.setTitle(R.string.dialog_title_reply);

        replyDialog.setPositiveButton(R.string.yes, new DialogActionClickListener(this, 1))
        .setNegativeButton(R.string.no, new TellFriendsClickListener(this, 1));

        final AlertDialog replyDialogShow = replyDialog.create();

        replyDialogShow.show();

        try {
            if (replyDialogShow.getWindow() != null) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(replyDialogShow.getWindow().getAttributes());
                // The percentage is divided in integers before scaling. For example, a height of
                // 1920 px gives 19 × −15 = −285, which moves the dialog upward.
                lp.y = (getResources().getDisplayMetrics().heightPixels / 100) * -15;
                replyDialogShow.getWindow().setAttributes(lp);
            }
        } catch (NullPointerException e) {
        }
    }


}
