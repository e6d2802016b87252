package tat.example.ildar.seer.groups;

import app.actions.SwitchRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Response handler for the update request. It posts a UI action only when the array is non-empty
 * and its first element is a JSON object. Errors are only logged.
 */
public final class HashTagsUpdateCallback implements I5.f_2 {

    public final Group_HashTags_List_Activity.UpdateRequest activity;

    public HashTagsUpdateCallback(Group_HashTags_List_Activity.UpdateRequest groupHashTagsListActivity) {
        activity = groupHashTagsListActivity;
    }

    @Override
    public final void b(I5.E_2 response) {
        try {
            if (!response.c()) throw new IOException("Unexpected code " + response);
            I5.G_2 body = response.h;
            String responseData = body != null ? body.e() : "";
            JSONArray jsonArray = new JSONArray(new JSONTokener(responseData));
            if (jsonArray.length() == 0) {
                return;
            }
            jsonArray.getJSONObject(0);
            activity.outer.runOnUiThread(new SwitchRunnable(3, this));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void e(IOException exception) {
        exception.printStackTrace();
    }
}
