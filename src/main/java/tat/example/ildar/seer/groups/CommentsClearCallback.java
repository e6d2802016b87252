/*
 * Handles a server reply for Group_Comments_List_Activity. When the body parses as a non-empty
 * JSON array, it shows a message, posts RefreshRunnable to the UI thread and empties
 * deleteMessageId. An empty array returns early, and error statuses or parse failures are only
 * logged, so none of those three steps happen on those paths; onFailure also only logs.
 */
package tat.example.ildar.seer.groups;

import app.refresh.RefreshRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class CommentsClearCallback implements Callback {
    public final Group_Comments_List_Activity.CommentsClearHandler handler;

    public CommentsClearCallback(Group_Comments_List_Activity.CommentsClearHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Comments_List_Activity.CommentsClearHandler handler = this.handler;
        try {
            // Non-success statuses are rethrown as IOException and end in the first catch, with no
            // refresh.
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            ResponseBody responseBody = response.body();
            String gson = "";
            if (responseBody != null) {
                gson = responseBody.string();
            }
            JSONArray json = new JSONArray(new JSONTokener(gson));
            if (json.length() == 0)
                return;
            Group_Comments_List_Activity act = handler.activity;
            act.showMessage(act.getResources().getString(2131886778));
            act = handler.activity;
            act.runOnUiThread(new RefreshRunnable(1, act));
            // Set on this callback thread after the refresh is queued, so the posted runnable may
            // see either value.
            act.deleteMessageId = "";
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

}
