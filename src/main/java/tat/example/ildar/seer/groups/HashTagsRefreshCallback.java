package tat.example.ildar.seer.groups;

import app.actions.DispatchRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Response handler for the refresh request. It posts a UI action only for a non-empty JSON array
 * whose first element is an object. An empty array does nothing.
 */
public final class HashTagsRefreshCallback implements I5.f_2 {

    public final Group_HashTags_List_Activity.RefreshRequest activity;

    public HashTagsRefreshCallback(Group_HashTags_List_Activity.RefreshRequest groupHashTagsListActivity) {
        activity = groupHashTagsListActivity;
    }

    @Override
    public final void b(I5.E_2 response) {
        try {
            // A non-success response is turned into an IOException so it goes through the same
            // logging path as a parse error.
            if (!response.c()) throw new IOException("Unexpected code " + response);
            I5.G_2 body = response.h;
            String responseData = body != null ? body.e() : "";
            JSONArray jsonArray = new JSONArray(new JSONTokener(responseData));
            if (jsonArray.length() == 0) {
                return;
            }
            jsonArray.getJSONObject(0);
            activity.outer.runOnUiThread(new DispatchRunnable(3, this));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void e(IOException exception) {
        exception.printStackTrace();
    }
}
