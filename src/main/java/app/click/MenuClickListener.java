/*
 * Handles a menu click on a feed post or group message, with the branch chosen by the kind code
 * set at construction. Feed posts open the content screen with a mode derived from layoutType.
 * Group messages start a share: the activity's share fields are filled, ShareManager is asked for
 * a short URL, and a repost record is posted to the server.
 */
package app.click;

import app.component.ServerRequest;
import app.listeners2.LoggingHttpCallback;
import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.share.ShareManager;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity.Post;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity.GroupMessageItem;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity.MessagesAdapter;

public final class MenuClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter<?> parent;
    public final Object data;
    public final int kind;

    public MenuClickListener(RecyclerView.Adapter<?> parent, Object data, int kind) {
        this.kind = kind;
        this.parent = parent;
        this.data = data;
    }


    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Feed_Posts_List_Activity.PostAdapter postAdapter = (Feed_Posts_List_Activity.PostAdapter) parent;
                postAdapter.getClass();
                Post post = (Post) data;
                if (post.layoutType == 7) {
                    // layoutType 7 opens in mode 6, layoutType 8 in mode 7 and any other layout in
                    // mode 8, so layoutType 5 gives mode 8.
                    Feed_Posts_List_Activity.openMessageContent(postAdapter.activity, post.messageId, 6, post.layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                } else if (post.layoutType == 8) {
                    Feed_Posts_List_Activity.openMessageContent(postAdapter.activity, post.messageId, 7, post.layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                } else {
                    Feed_Posts_List_Activity.openMessageContent(postAdapter.activity, post.messageId, 8, post.layoutType, post.mediaServer, post.videoUrl, post.blurStatus);
                }
                break;
            default:
                MessagesAdapter messagesAdapter = (MessagesAdapter) parent;
                messagesAdapter.getClass();
                ArrayList<GroupMessageItem> items = Group_Messages_List_Activity.messageItems;
                GroupMessageItem item = (GroupMessageItem) data;
                Group_Messages_List_Activity activity = messagesAdapter.activity;
                // The progress bar is shown before the share starts and is handed to ShareManager
                // along with the activity.
                activity.playClickSound();
                activity.progressBar.setVisibility(View.VISIBLE);
                // These activity fields must be set before requestShortUrl, because its arguments
                // are read back from them. pendingFlag receives the message id and is reused for
                // the repost form below.
                activity.pendingFlag = item.messageId;
                activity.shareGroupId = activity.groupId;
                activity.cachedTitle = item.text;
                ShareManager shareManager = new ShareManager(0);
                // ShareManager is built with 0 and gets the user token, the message id, "600", a
                // fixed title text, two empty strings and the message text as the cached title.
                shareManager.requestShortUrl(activity, activity.progressBar, activity.getUserToken(), activity.pendingFlag, "600", "\u041f\u043e\u0434\u0435\u043b\u0438\u0442\u044c\u0441\u044f \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435\u043c", "", "", activity.cachedTitle);
                // The repost request is built and enqueued as soon as requestShortUrl returns,
                // without using anything it produced.
                OkHttpClient httpClient = new OkHttpClient();
                MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
                formBodyBuilder.setType(MultipartBody.FORM);
                // The form sends the user token as user_id, the message id and the activity's
                // groupId. enqueue posts it asynchronously, and LoggingHttpCallback receives the
                // response.
                formBodyBuilder.addFormDataPart("user_id", activity.getUserToken());
                formBodyBuilder.addFormDataPart("message_id", activity.pendingFlag);
                formBodyBuilder.addFormDataPart("group_id", activity.groupId);
                MultipartBody body = formBodyBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/messages/repost_message.php", requestBuilder);
                requestBuilder.method("POST", body);
                Request request = requestBuilder.build();
                Call e = httpClient.newCall(request);
                e.enqueue(new LoggingHttpCallback());

                break;
        }
    }
}
