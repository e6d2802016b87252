package app.listeners2;

import app.component.ServerRequest;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.network.ApiClient;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.cities.CommentsStatusCallback;

/**
 * Context menu for a comment: item 0 reports it, item 1 blocks or unblocks the user.
 */
public final class ReportMessageDialogListener implements DialogInterface.OnClickListener {

    public final City_Comments_List_Activity activity;
    public final String text;

    public ReportMessageDialogListener(City_Comments_List_Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList comments = City_Comments_List_Activity.commentList;
        City_Comments_List_Activity activity = this.activity;
        // which is the index of the chosen list item, not a button code.
        if (which == 0) {
            activity.playSound();
            City_Comments_List_Activity.ReplyClientHolder holder = activity.new ReplyClientHolder();
            I5.x_2.a_2 bodyBuilder = new I5.x_2.a_2();
            bodyBuilder.c(I5.x_2.f);
            bodyBuilder.a("user_id", activity.getUserId());
            // The message being reported is sent from pendingUserId, which must already be set on
            // the activity.
            bodyBuilder.a("message_id", activity.pendingUserId);
            bodyBuilder.a("st_or_vip", String.valueOf(activity.vipStatus));
            I5.x_2 body = bodyBuilder.b();
            I5.A_2.a_2 requestBuilder = new I5.A_2.a_2();
            // Posts a form to cities/messages/report_message.php on serverBase.
            ServerRequest.setUrl(new StringBuilder(), activity.serverBase, "cities/messages/report_message.php", requestBuilder);
            requestBuilder.c("POST", body);
            I5.A_2 request = requestBuilder.a();
            I5.y_2 client = holder.httpClient;
            // The call is asynchronous and CommentsStatusCallback handles the result.
            ApiClient.call(client, client, request).d(new CommentsStatusCallback(holder));
        } else if (which == 1) {
            // noMessage decides the toggle: when it is set the user is unblocked, otherwise
            // blocked.
            if (activity.noMessage) {
                activity.unblockUser(this.text);
            } else {
                activity.blockUser(this.text);
            }
        }
    }
}
