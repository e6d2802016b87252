/*
 * Handles the reply after a comment is posted from the comments screen. When the status is
 * successful and the body parses to a non-empty JSON array, it shows the registered message, posts
 * a ListResetTask with code 1 to the UI thread and clears pendingUserId. Every other outcome,
 * including an empty array, only ends the call or prints a stack trace.
 */
package tat.example.ildar.seer.cities;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.listeners.ListResetTask;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class CommentsLoadCallback implements Callback {
    public final City_Comments_List_Activity.MessageResponseHandler owner;

    public CommentsLoadCallback(City_Comments_List_Activity.MessageResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        City_Comments_List_Activity.MessageResponseHandler owner = this.owner;

        try {
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                } else {
                    ResponseBody body = response.body();
                    String str = body != null ? body.string() : "";
                    JSONArray jsonArray = new JSONArray(new JSONTokener(str));
                    if (jsonArray.length() != 0) {
                        City_Comments_List_Activity activity = owner.activity;
                        // Both locals hold the same owner.activity reference.
                        City_Comments_List_Activity activity1 = owner.activity;
                        activity.showMessage(activity.getResources().getString(R.string.your_comment_was_registered));
                        // The list reset is posted with runOnUiThread because this method runs on
                        // the OkHttp worker thread.
                        activity1.runOnUiThread(new ListResetTask(1, activity1));
                        activity1.pendingUserId = "";
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
