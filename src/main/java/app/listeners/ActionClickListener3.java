/*
 * Handles a click in one of three ways, fixed by the kind given at construction, and casts the
 * stored activity to the type that branch needs. Kind 0 plays a sound. When chat is available, it
 * opens the chat directly, or goes through the chat section first if a check is still required.
 * Kind 1 checks the typed city message and posts it as a multipart form with the activity's
 * coordinates, guarded by an uploading flag. Any other kind starts a share short-link request and,
 * without waiting for it, posts a repost request for the same message.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.listeners2.LoggingHttpCallback;
import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.component.ServerRequest;
import app.share.ShareManager;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.cities.City_Create_Message_Activity;
import tat.example.ildar.seer.cities.CreateMessageCallback;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * 0 expects a Main_Activity, 1 a City_Create_Message_Activity and any other value a
     * Group_Comments_List_Activity. A target of the wrong type fails with ClassCastException, but
     * only when clicked.
     */
    public final int kind;
    public final FragmentActivity target;

    public ActionClickListener3(FragmentActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity target = this.target;
        switch (kind) {
            case 0:
                Main_Activity activity = (Main_Activity) target;
                activity.playClickSound();
                if (activity.chatAvailable) {
                    activity.progressImage.setVisibility(View.GONE);
                    // When a check is required but not yet done, chatPending is raised and the
                    // chat section opens instead of the chat. If chat is unavailable, the click
                    // only plays the sound.
                    if (activity.chatCheckRequired) {
                        if (!activity.chatChecked) {
                            activity.chatPending = true;
                            activity.openSection("chat");
                        } else {
                            activity.openChat();
                        }
                    } else {
                        activity.openChat();
                    }
                }
                return;
            case 1:
        City_Create_Message_Activity activity2 = (City_Create_Message_Activity) target;
        if (activity2.soundEnabled) {
            activity2.soundPool.play(activity2.soundId, 0.12f, 0.12f, 1, 0, 1.0f);
        }
        // Empty text shows a resource message and sends nothing. Text made only of spaces is not
        // empty by this test and is sent.
        if (activity2.messageField.getText().toString().equals("") || activity2.messageField.getText().toString().length() <= 0) {
            activity2.showMessage(activity2.getResources().getString(2131886596));
        } else if (!activity2.uploading) {
            // The flag is set before the request is built, so a second tap during the send does
            // nothing. This listener never clears the flag.
            activity2.uploading = true;
            activity2.progressBar.setVisibility(View.VISIBLE);
            activity2.messageText = activity2.messageField.getText().toString();
            // One ClientHolder is made per send. Its client runs the call, and the same holder is
            // passed to CreateMessageCallback.
            City_Create_Message_Activity.ClientHolder holder = activity2.new ClientHolder();
            MultipartBody.Builder formBodyBuilder = new MultipartBody.Builder();
            formBodyBuilder.setType(MultipartBody.FORM);
            formBodyBuilder.addFormDataPart("user_id", activity2.getUserToken());
            formBodyBuilder.addFormDataPart("lat", String.valueOf(activity2.latitude));
            formBodyBuilder.addFormDataPart("lon", String.valueOf(activity2.longitude));
            formBodyBuilder.addFormDataPart("radius", "2");
            formBodyBuilder.addFormDataPart("text_message", activity2.messageText);
            formBodyBuilder.addFormDataPart("vip_status", activity2.vipStatus);
            formBodyBuilder.addFormDataPart("media_server", activity2.uploadPath);
            MultipartBody formBody = formBodyBuilder.build();
            Request.Builder httpRequestBuilder = new Request.Builder();
            // The endpoint URL is built from activity2.title as the base plus the create path.
            ServerRequest.setUrl(new StringBuilder(), activity2.title, "cities/messages/create_message.php", httpRequestBuilder);
            httpRequestBuilder.method("POST", formBody);
            Request request = httpRequestBuilder.build();
            OkHttpClient client = holder.client;
            client.newCall(request).enqueue(new CreateMessageCallback(holder));
        }
        return;
            default:
        Group_Comments_List_Activity activity3 = (Group_Comments_List_Activity) target;
        activity3.playClickSound();
        activity3.loadingBar.setVisibility(View.VISIBLE);
        activity3.selectedUserId = activity3.messageId;
        activity3.sharedText = activity3.messageBody;
        // The share request and the repost below both start at once, and neither waits for the
        // other. The repost's response is only handed to LoggingHttpCallback.
        new ShareManager(0)
                        .requestShortUrl(activity3, activity3.loadingBar, activity3.getUserToken(), activity3.selectedUserId, "600", "Поделиться сообщением", "", "", activity3.sharedText);
        OkHttpClient httpClient = new OkHttpClient();
        MultipartBody.Builder formBodyBuilder2 = new MultipartBody.Builder();
        formBodyBuilder2.setType(MultipartBody.FORM);
        formBodyBuilder2.addFormDataPart("user_id", activity3.getUserToken());
        formBodyBuilder2.addFormDataPart("message_id", activity3.selectedUserId);
        formBodyBuilder2.addFormDataPart("group_id", activity3.groupId);
        MultipartBody formBody2 = formBodyBuilder2.build();
        Request.Builder httpRequestBuilder2 = new Request.Builder();
        ServerRequest.setUrl(new StringBuilder(), activity3.serverUrl, "groups/messages/repost_message.php", httpRequestBuilder2);
        httpRequestBuilder2.method("POST", formBody2);
        Request request2 = httpRequestBuilder2.build();
        httpClient.newCall(request2).enqueue(new LoggingHttpCallback());
        }
    }
}
