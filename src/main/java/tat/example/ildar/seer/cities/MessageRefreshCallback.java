package tat.example.ildar.seer.cities;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.listeners.ListResetTask;

import java.io.IOException;

import tat.example.ildar.seer.R;

/**
 * Handles the reply to a sent message. It shows "sent" and resets the list without reading the
 * response body, and only when its status code reports success.
 */
public final class MessageRefreshCallback implements Callback {
    public final City_Comments_List_Activity.CommentsResponseHandler owner;

    public MessageRefreshCallback(City_Comments_List_Activity.CommentsResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            return;
        }
        City_Comments_List_Activity.CommentsResponseHandler owner = this.owner;
        City_Comments_List_Activity activity = owner.activity;
        activity.showMessage(activity.getResources().getString(R.string.sent));
        // owner.activity is read again here rather than reusing the earlier value.
        activity = owner.activity;
        activity.runOnUiThread(new ListResetTask(1, activity));
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
