/*
 * Handles a two-choice dialog about one message in a Group_Messages_List_Activity. Choice 0 posts
 * a report of activity.messageId with the user token to groups/messages/report_message.php and
 * returns without waiting; choice 1 toggles the block on the user held in latitudeSub, with
 * flagShowOfficialUId true meaning unblock. Other choices do nothing.
 */
package app.listeners3;

import android.content.DialogInterface;

import app.component.ServerRequest;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class MessageReportDialogListener implements DialogInterface.OnClickListener {
    public final Group_Messages_List_Activity activity;
    public final boolean flagShowOfficialUId;
    public final String latitudeSub;

    public MessageReportDialogListener(Group_Messages_List_Activity groupMessagesListActivity, boolean z, String str) {
        this.activity = groupMessagesListActivity;
        this.flagShowOfficialUId = z;
        this.latitudeSub = str;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList<Group_Messages_List_Activity.GroupMessageItem> arrayList = Group_Messages_List_Activity.messageItems;
        Group_Messages_List_Activity activity = this.activity;
        if (which == 0) {
            activity.playClickSound();
            // A new ApiClientHolderB per click supplies the OkHttp client, and
            // GroupMessagesClearCallback receives the result on an OkHttp thread.
            Group_Messages_List_Activity.ApiClientHolderB client = activity.new ApiClientHolderB();
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("user_id", activity.getUserToken());
            builder.addFormDataPart("message_id", activity.messageId);
            MultipartBody body = builder.build();
            Request.Builder builder2 = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/messages/report_message.php", builder2);
            builder2.method("POST", body);
            Request request = builder2.build();
            OkHttpClient httpClient = client.client;
            httpClient.newCall(request).enqueue(new tat.example.ildar.seer.groups.GroupMessagesClearCallback(client));
        } else if (which == 1) {
            // The click sound plays only for choice 0, not for block or unblock.
            if (this.flagShowOfficialUId) {
                activity.unblockUser(this.latitudeSub);
            } else {
                activity.blockUser(this.latitudeSub);
            }
        }
    }
}
