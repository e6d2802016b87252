/*
 * OkHttp callback for the request sent through the messages activity's MessageDeleter. When the
 * reply is a non-empty JSON array, it shows the completed-action message, reloads the message list
 * and clears the activity's selected message id. A non-success status, an unreadable body or
 * malformed JSON is only logged, and the activity is left unchanged.
 */
package tat.example.ildar.seer.groups;

import tat.example.ildar.seer.R;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GroupMessagesCallback implements Callback {
    public final Group_Messages_List_Activity.MessageDeleter activity;

    public GroupMessagesCallback(Group_Messages_List_Activity.MessageDeleter messageDeleter) {
        activity = messageDeleter;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
            ResponseBody body = response.body();
            // A missing body becomes "", which the JSONArray parse rejects, so it ends in the
            // catch below.
            String responseData = body != null ? body.string() : "";
            JSONArray jsonArray = new JSONArray(new JSONTokener(responseData));
            // An empty array brings no message and no refresh, and messageId keeps its value.
            if (jsonArray.length() == 0) {
                return;
            }
            Group_Messages_List_Activity outer = activity.outer;
            outer.showMessage(
                    outer
                            .getResources()
                            .getString(R.string.action_completed));
            outer.refreshMessages();
            // The id is cleared only after the list has been asked to reload.
            outer.messageId = "";
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        exception.printStackTrace();
    }
}
