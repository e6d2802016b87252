/*
 * OkHttp callback for the hashtag screen's update request. It has the same shape as the refresh
 * callback, but posts DispatchRunnable with code 4 to the UI thread when the reply is a non-empty
 * array that starts with an object. Empty arrays are ignored, and failures are only printed.
 */
package tat.example.ildar.seer.groups;

import app.actions.DispatchRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HashTagsUpdateCallback implements Callback {

    public final Group_HashTags_List_Activity.UpdateRequest activity;

    public HashTagsUpdateCallback(Group_HashTags_List_Activity.UpdateRequest groupHashTagsListActivity) {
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
            // The object is unused; this call only makes the dispatch conditional on the first
            // element being a JSON object.
            jsonArray.getJSONObject(0);
            activity.outer.runOnUiThread(new DispatchRunnable(4, this));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        exception.printStackTrace();
    }
}
