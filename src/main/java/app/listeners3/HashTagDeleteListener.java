/*
 * Sends a request to delete the activity's pendingTag hash tag when the dialog button is clicked,
 * unless the activity is finishing. It builds a multipart form with the user id and the hash tag
 * id and posts it to the groups/hashtags/delete_hashtag.php script under baseUrl. The call is
 * queued on the OkHttp client held by a new UpdateRequest, and the same UpdateRequest is handed to
 * HashTagsUpdateCallback, which receives the reply.
 */
package app.listeners3;

import app.component.ServerRequest;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.share.ShareUtils;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;
import tat.example.ildar.seer.groups.HashTagsUpdateCallback;

public final class HashTagDeleteListener implements DialogInterface.OnClickListener {
    public final Group_HashTags_List_Activity activity;

    public HashTagDeleteListener(Group_HashTags_List_Activity group_HashTags_List_Activity) {
        this.activity = group_HashTags_List_Activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList arrayList = Group_HashTags_List_Activity.hashTags;
        Group_HashTags_List_Activity group_HashTags_List_Activity = this.activity;
        // A finishing activity sends nothing, so no request is started for a screen that is
        // closing.
        if (!group_HashTags_List_Activity.isFinishing()) {
            // An inner-class instance bound to this activity. It supplies the HTTP client, and the
            // callback receives it.
            Group_HashTags_List_Activity.UpdateRequest clientHolder = group_HashTags_List_Activity.new UpdateRequest();
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            // The user id is derived from the activity's content resolver through
            // ShareUtils.buildTokenAlt.
            bodyBuilder.addFormDataPart("user_id", ShareUtils.buildTokenAlt(group_HashTags_List_Activity.getContentResolver()));
            // pendingTag must already hold the id of the tag to delete when the dialog is clicked.
            bodyBuilder.addFormDataPart("hashtag_id", group_HashTags_List_Activity.pendingTag);
            MultipartBody body = bodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            ServerRequest.setUrl(new StringBuilder(), group_HashTags_List_Activity.baseUrl, "groups/hashtags/delete_hashtag.php", requestBuilder);
            // OkHttp requires a non-null body for POST, which the built multipart form provides.
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = clientHolder.client;
            // enqueue returns immediately. OkHttp calls the callback later on a background thread,
            // not the main thread.
            httpClient.newCall(request).enqueue(new HashTagsUpdateCallback(clientHolder));
        }
    }
}
