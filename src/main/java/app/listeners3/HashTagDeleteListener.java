package app.listeners3;

import app.component.ServerRequest;
import app.network.ApiClient;
import app.share.ShareUtils;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;
import tat.example.ildar.seer.groups.HashTagsUpdateCallback;

/**
 * Confirm button that sends a delete request for the pending hashtag.
 */
public final class HashTagDeleteListener implements DialogInterface.OnClickListener {
    public final Group_HashTags_List_Activity activity;

    public HashTagDeleteListener(Group_HashTags_List_Activity group_HashTags_List_Activity) {
        this.activity = group_HashTags_List_Activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList arrayList = Group_HashTags_List_Activity.hashTags;
        Group_HashTags_List_Activity group_HashTags_List_Activity = this.activity;
        // No request is sent once the activity is finishing, so the callback cannot reach a
        // closing screen.
        if (!group_HashTags_List_Activity.isFinishing()) {
            Group_HashTags_List_Activity.ClientHolder clientHolder = group_HashTags_List_Activity.new ClientHolder();
            I5.x_2.a_2 bodyBuilder = new I5.x_2.a_2();
            // Sets the form body type before the fields are added.
            bodyBuilder.c(I5.x_2.f);
            // The user id sent is built from the content resolver.
            bodyBuilder.a("user_id", ShareUtils.buildTokenAlt(group_HashTags_List_Activity.getContentResolver()));
            bodyBuilder.a("hashtag_id", group_HashTags_List_Activity.pendingTag);
            I5.x_2 body = bodyBuilder.b();
            I5.A_2.a_2 requestBuilder = new I5.A_2.a_2();
            ServerRequest.buildUrl(new StringBuilder(), group_HashTags_List_Activity.baseUrl, "groups/hashtags/delete_hashtag.php", requestBuilder);
            // The request is sent as POST with the form body.
            requestBuilder.c("POST", body);
            I5.A_2 request = requestBuilder.a();
            I5.y_2 httpClient = clientHolder.client;
            // The response goes to HashTagsUpdateCallback, which holds the same client holder.
            ApiClient.newCall(httpClient, httpClient, request).d(new HashTagsUpdateCallback(clientHolder));
        }
    }
}
