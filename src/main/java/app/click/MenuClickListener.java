package app.click;

import app.component.ServerRequest;
import app.connection.HttpCall;
import app.handlers.RepostCallback;
import app.http.FormBody;
import app.http.FormBody.FormBodyBuilder;
import app.http.HttpClient;
import app.http.HttpRequest;
import app.http.HttpRequest.HttpRequestBuilder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.share.ShareManager;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity.Post;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity.GroupMessageItem;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity.MessagesAdapter;

/**
 * Menu click for a feed post (kind 0) or for a group message (any other kind).
 */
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
                // Layout types 7 and 8 map to content modes 6 and 7; every other layout uses 8.
                if (post.layoutType == 7) {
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
                activity.playClickSound();
                activity.progressBar.setVisibility(View.VISIBLE);
                // These fields are set before the share request so the share flow and the repost
                // request below see the same message and group.
                activity.pendingFlag = item.messageId;
                activity.shareGroupId = activity.groupId;
                activity.cachedTitle = item.text;
                ShareManager shareManager = new ShareManager(0);
                // Share request and repost request are sent together; the progress bar shown above
                // is passed along to the share manager.
                shareManager.requestShortUrl(activity, activity.progressBar, activity.getUserId(), activity.pendingFlag, "600", "\u041f\u043e\u0434\u0435\u043b\u0438\u0442\u044c\u0441\u044f \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u0435\u043c", "", "", activity.cachedTitle);
                HttpClient httpClient = new HttpClient();
                FormBodyBuilder formBodyBuilder = new FormBodyBuilder();
                formBodyBuilder.setType(FormBody.FORM);
                formBodyBuilder.addPart("user_id", activity.getUserId());
                // Uses pendingFlag, which was just set to this item's id.
                formBodyBuilder.addPart("message_id", activity.pendingFlag);
                formBodyBuilder.addPart("group_id", activity.groupId);
                FormBody body = formBodyBuilder.build();
                HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
                ServerRequest.setRequestUrl(new StringBuilder(), activity.serverUrl, "groups/messages/repost_message.php", requestBuilder);
                requestBuilder.method("POST", body);
                HttpRequest request = requestBuilder.build();
                HttpCall e = new HttpCall(httpClient, request);
                e.enqueue(new RepostCallback());

                break;
        }
    }
}
