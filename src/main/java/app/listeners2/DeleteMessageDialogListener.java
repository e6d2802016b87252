package app.listeners2;

import app.component.ServerRequest;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.network.ApiClient;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.cities.CommentsReloadCallback;

/**
 * Delete confirmation: only item 0 sends the request; other choices do nothing.
 */
public final class DeleteMessageDialogListener implements DialogInterface.OnClickListener {

    public final City_Comments_List_Activity activity;

    public DeleteMessageDialogListener(City_Comments_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList comments = City_Comments_List_Activity.commentList;
        City_Comments_List_Activity activity = this.activity;
        if (which == 0) {
            activity.playSound();
            City_Comments_List_Activity.LikeClientHolder holder = activity.new LikeClientHolder();
            I5.x_2.a_2 bodyBuilder = new I5.x_2.a_2();
            bodyBuilder.c(I5.x_2.f);
            bodyBuilder.a("user_id", activity.getUserId());
            // The id of the message to delete comes from pendingUserId, which must already be set.
            bodyBuilder.a("message_id", activity.pendingUserId);
            bodyBuilder.a("st_or_vip", String.valueOf(activity.vipStatus));
            I5.x_2 body = bodyBuilder.b();
            I5.A_2.a_2 requestBuilder = new I5.A_2.a_2();
            // Posts the same form fields as the report request, but to delete_message.php.
            ServerRequest.setUrl(new StringBuilder(), activity.serverBase, "cities/messages/delete_message.php", requestBuilder);
            requestBuilder.c("POST", body);
            I5.A_2 request = requestBuilder.a();
            I5.y_2 client = holder.httpClient;
            // CommentsReloadCallback runs when the server answers; nothing here updates the list
            // directly.
            ApiClient.call(client, client, request).d(new CommentsReloadCallback(holder));
        }
    }
}
