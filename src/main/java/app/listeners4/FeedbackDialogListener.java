package app.listeners4;

import android.content.DialogInterface;

import okhttp3.MultipartBody;
import okhttp3.Request;

import app.share.ShareUtils;
import tat.example.ildar.seer.menu.SupportCheckCallback;
import tat.example.ildar.seer.menu.Support_Activity;

/**
 * OK of the support feedback dialog: posts the typed text with the same user id and ru_status as
 * the ticket load; SupportCheckCallback reloads the tickets when the server accepts it.
 */
public final class FeedbackDialogListener implements DialogInterface.OnClickListener {
    public final Support_Activity activity;

    public FeedbackDialogListener(Support_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Support_Activity.SupportHolder holder = activity.new SupportHolder();
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("user_id", ShareUtils.buildTokenFromIds(activity.getContentResolver()));
        // Sent exactly as typed, even when empty; nothing here checks the text.
        formBuilder.addFormDataPart("text_message", activity.feedbackInput.getText().toString());
        // Sent as the String.valueOf text of russianLocale.
        formBuilder.addFormDataPart("ru_status", String.valueOf(activity.russianLocale));
        Request.Builder requestBuilder = new Request.Builder();
        // The address is fixed here instead of being built from a base URL with
        // ServerRequest.setUrl.
        requestBuilder.url("https://api.example/app/v2/users/support/send_support_request.php");
        requestBuilder.method("POST", formBuilder.build());
        // Returns at once; SupportCheckCallback gets the reply on OkHttp's thread.
        holder.httpClient.newCall(requestBuilder.build()).enqueue(new SupportCheckCallback(holder));
    }
}
