/*
 * OkHttp callback for the hashtag screen's refresh request. It acts only when the reply is a
 * non-empty JSON array whose first element is an object: it then posts DispatchRunnable with code
 * 3 to the UI thread. An empty array changes nothing, and any error is printed.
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

public final class HashTagsRefreshCallback implements Callback {

    public final Group_HashTags_List_Activity.RefreshRequest activity;

    public HashTagsRefreshCallback(Group_HashTags_List_Activity.RefreshRequest groupHashTagsListActivity) {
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
            // The value is not kept; this call only makes a first element that is not an object
            // throw and skip the dispatch.
            jsonArray.getJSONObject(0);
            // Code 3 selects the refresh branch of DispatchRunnable, and the update callback uses
            // 4.
            activity.outer.runOnUiThread(new DispatchRunnable(3, this));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        exception.printStackTrace();
    }
}
