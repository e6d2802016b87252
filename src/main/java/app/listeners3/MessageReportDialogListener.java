package app.listeners3;

import android.content.DialogInterface;

import app.component.ServerRequest;

import java.util.ArrayList;

import network.ApiClient;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

/**
 * Choice 0 reports the current message to the server; choice 1 toggles blocking of the user id
 * held in latitudeSub.
 */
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
        ArrayList<Group_Messages_List_Activity.MessageItem> arrayList = Group_Messages_List_Activity.messageItems;
        Group_Messages_List_Activity activity = this.activity;
        if (which == 0) {
            activity.playClickSound();
            Group_Messages_List_Activity.ApiClientHolderB client = activity.new ApiClientHolderB();
            I5.x_2.a_2 builder = new I5.x_2.a_2();
            builder.c(I5.x_2.f);
            builder.a("user_id", activity.getUserId());
            builder.a("message_id", activity.messageId);
            I5.x_2 body = builder.b();
            I5.A_2.a_2 builder2 = new I5.A_2.a_2();
            // The form body carries user_id and message_id, posted to the report endpoint on the
            // activity's server.
            ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "groups/messages/report_message.php", builder2);
            builder2.c("POST", body);
            I5.A_2 request = builder2.a();
            I5.y_2 httpClient = client.client;
            ApiClient.newCall(httpClient, httpClient, request).d(new tat.example.ildar.seer.groups.GroupMessagesClearCallback(client));
        } else if (which == 1) {
            // flagShowOfficialUId true means the user is already blocked, so the action unblocks.
            if (this.flagShowOfficialUId) {
                activity.unblockUser(this.latitudeSub);
            } else {
                activity.blockUser(this.latitudeSub);
            }
        }
    }
}
