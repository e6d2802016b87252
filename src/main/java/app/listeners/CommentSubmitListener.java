/*
 * Handles the confirm button of the marker comment dialog. It takes the typed comment and posts it
 * as a multipart form to the server's create-comment endpoint, using the client of a new
 * CommentRequest, and StatusCallback receives the reply. The POST is enqueued asynchronously, so
 * the confirmation message shows and the dialog closes before the server answers.
 */
package app.listeners;

import android.content.DialogInterface;

import app.component.ServerRequest;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.StatusCallback;

/** Listener отправки комментария к маркеру. */
public final class CommentSubmitListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;

    public CommentSubmitListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        int static_brute_nums = Main_Activity.bruteNums;
        activity.playClickSound();
        String comment = activity.commentInput.getText().toString();
        // An empty input keeps commentText, which StatusCallback clears once the sent comment is
        // answered, so an empty submit then sends "".
        if (activity.commentInput.getText().toString().length() > 0)
            activity.commentText = comment;
        Main_Activity.CommentRequest request = activity.new CommentRequest();
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("user_id", activity.getUserToken());
        formBuilder.addFormDataPart("pos_id", String.valueOf(activity.posId));
        formBuilder.addFormDataPart("pos_type", String.valueOf(activity.posType));
        formBuilder.addFormDataPart("comment_text", activity.commentText);
        MultipartBody body = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        ServerRequest.setUrl(new StringBuilder(), activity.serverUrl, "markers/comments/create_comment.php", requestBuilder);
        requestBuilder.method("POST", body);
        Request httpRequest = requestBuilder.build();
        OkHttpClient client = request.client;
        // enqueue returns at once. StatusCallback runs later on an OkHttp worker thread, not on
        // the UI thread, and holds the CommentRequest.
        client.newCall(httpRequest).enqueue(new StatusCallback(request));
        // The message appears before any reply, so it reports that the comment was submitted, not
        // what the server did with it.
        activity.showMessage(activity.getResources().getString(2131886659));
        dialog.cancel();
    }
}
