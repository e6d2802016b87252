/*
 * OkHttp callback that fills the hashtag screen from a JSON array reply. An empty array posts
 * TaskRunnable with code 1 to the UI thread. Otherwise each element's id, name, latitude and
 * longitude strings go into a HashTagAddRunnable, posted one per element. A failed status, an
 * unreadable body or malformed JSON is only logged.
 */
package tat.example.ildar.seer.groups;

import app.listeners3.HashTagAddRunnable;
import app.listeners3.TaskRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HashTagsLoadCallback implements Callback {

    public final Group_HashTags_List_Activity.HashTagLoader activity;

    public HashTagsLoadCallback(Group_HashTags_List_Activity.HashTagLoader hashTagLoader) {
        activity = hashTagLoader;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
            ResponseBody body = response.body();
            String responseData = body != null ? body.string() : "";
            JSONArray jsonArray = new JSONArray(new JSONTokener(responseData));
            if (jsonArray.length() == 0) {
                // The empty case returns straight away, so the loop below never runs with zero
                // elements.
                activity.outer.runOnUiThread(new TaskRunnable(1, this));
                return;
            }
            // Each element is posted on its own, and the posts are queued on the main thread in
            // array order.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                Group_HashTags_List_Activity hashTagsListActivity = activity.outer;
                // All four keys "hi", "hn", "hlat" and "hlon" must be present. A missing key
                // throws JSONException and ends the loop, but rows posted before it stay added.
                String hashTagId = object.getString("hi");
                String hashTagName = object.getString("hn");
                String hashTagLatitude = object.getString("hlat");
                String hashTagLongitude = object.getString("hlon");
                hashTagsListActivity.runOnUiThread(new HashTagAddRunnable(
                        hashTagsListActivity,
                        hashTagId,
                        hashTagName,
                        hashTagLatitude,
                        hashTagLongitude));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        exception.printStackTrace();
    }
}
