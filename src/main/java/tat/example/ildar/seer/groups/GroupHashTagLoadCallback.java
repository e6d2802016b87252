package tat.example.ildar.seer.groups;

import app.listeners.DropdownRefreshRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class GroupHashTagLoadCallback
        implements Callback {
    /**
     * Loads hashtag pairs for the message screen. The reply array becomes the activity's
     * stringGrid, one row per element, with "hi" in column 0 and "hn" in column 1. A
     * DropdownRefreshRunnable is then posted so the UI thread can use the new grid. Empty replies,
     * status errors and transport failures only log and leave the previous grid in place.
     */
    public final Group_Create_Message_Activity.HashtagsLoader owner;

    public GroupHashTagLoadCallback(Group_Create_Message_Activity.HashtagsLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onResponse(Call call, Response response) {
        final Group_Create_Message_Activity.HashtagsLoader loader = this.owner;
        try {
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);

            String res = "";
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                res = responseBody.string();
            }

            JSONTokener tokener = new JSONTokener(res);
            JSONArray hashTagsJson = new JSONArray(tokener);
            // Returns before the grid is touched, so an empty reply keeps the old entries.
            if (hashTagsJson.length() == 0)
                return;

            // The grid is replaced before it is filled. A JSON error inside the loop leaves the
            // failing row and every row after it null, and the refresh post is skipped. For
            // example, with 3 elements and a bad index 1, row 0 is filled and rows 1 and 2 are
            // null.
            loader.activity.stringGrid = null;
            loader.activity.stringGrid = new String[hashTagsJson.length()][2];

            int i=0;

            while (i < hashTagsJson.length()) {
                JSONObject hashTag = hashTagsJson.getJSONObject(i);

                loader.activity.stringGrid[i][0] = hashTag.getString("hi");
                loader.activity.stringGrid[i][1] = hashTag.getString("hn");
                i++;
            }

            // Posted only after every row is filled, so the runnable never sees a half-built grid
            // from a successful reply.
            loader.activity.runOnUiThread(new DropdownRefreshRunnable(1, this));

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException exc) {
        exc.printStackTrace();
    }
}
