/*
 * OkHttp callback for the hashtag screen's empty-check request. When the reply is a non-empty JSON
 * array whose first element is an object, it posts ActionRunnable with code 2 to the activity's UI
 * thread. An empty array does nothing, and any failed status, transport error or malformed JSON is
 * only logged.
 */
package tat.example.ildar.seer.groups;

import app.listeners2.ActionRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HashTagsEmptyCheckCallback implements Callback {

    public final Group_HashTags_List_Activity.EmptyCheckRequest activity;

    public HashTagsEmptyCheckCallback(Group_HashTags_List_Activity.EmptyCheckRequest groupHashTagsListActivity) {
        activity = groupHashTagsListActivity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
            ResponseBody body = response.body();
            String responseData = body != null ? body.string() : "";
            JSONArray jsonArray = new JSONArray(new JSONTokener(responseData));
            if (jsonArray.length() == 0) {
                return;
            }
            // The result is discarded, but this throws JSONException when the first element is not
            // an object. Such a reply therefore skips the UI step.
            jsonArray.getJSONObject(0);
            // OkHttp runs callbacks off the main thread, so the UI work is posted with
            // runOnUiThread.
            activity.outer.runOnUiThread(new ActionRunnable(2, this));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        exception.printStackTrace();
    }
}
