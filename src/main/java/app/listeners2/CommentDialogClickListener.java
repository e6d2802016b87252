package app.listeners2;

import android.content.DialogInterface;

import java.util.ArrayList;

import base.BaseActivity;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import tat.example.ildar.seer.groups.CommentsEndCallback;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class CommentDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseActivity target;

    public CommentDialogClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseActivity self = this.target;
        switch (kind) {
            case 0:
                // reading the static list makes sure the activity class is initialised
                ArrayList cachedMessages = City_Messages_List_Activity.cachedMessages;
                City_Messages_List_Activity activity = (City_Messages_List_Activity) self;
                activity.playSound();
                dialog.cancel();
                activity.flag = false;
                return;
            default:
                ArrayList comments = Group_Comments_List_Activity.comments;
                Group_Comments_List_Activity group = (Group_Comments_List_Activity) self;
                group.playClickSound();
                String input = group.commentInput.getText().toString();
                if(group.commentInput.getText().toString().length() > 0) {
                    group.commentText = input;
                    Group_Comments_List_Activity.PlaybackHolder loader = group.new PlaybackHolder();
                    http.FormBody.FormBodyBuilder formBuilder = new http.FormBody.FormBodyBuilder();

                    formBuilder
                            .setType(http.FormBody.MEDIA_TYPE)
                            .addPart("user_id", group.getUserId())
                            .addPart("message_id", group.messageId)
                            .addPart("group_id", group.groupId)
                            .addPart("answer_id", "")
                            .addPart("comment_text", group.commentText);
                    http.FormBody body = formBuilder.build();

                    http.HttpRequest.HttpRequestBuilder urlSetter = new http.HttpRequest.HttpRequestBuilder();
                    util.UrlHelper.appendUrl(new StringBuilder(), group.serverUrl, "groups/comments/create_comment.php", urlSetter);
                    urlSetter.method("POST", body);
                    http.HttpRequest request = urlSetter.build();

                    http.HttpClient client = loader.client;
                    api.ApiClient.send(client, client, request).enqueue(new CommentsEndCallback(loader));
                }
                dialog.cancel();
        }
    }
}
