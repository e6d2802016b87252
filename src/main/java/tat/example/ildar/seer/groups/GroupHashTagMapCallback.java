/*
 * Acknowledgement handler for a MapClientHolder request. The reply must parse as a JSON array
 * whose first element is an object, and ActivityRunnable code 5 is then posted to the activity's
 * UI thread. Nothing from the body is kept, and errors and transport failures are only logged.
 */
package tat.example.ildar.seer.groups;

import app.controls.ActivityRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public final class GroupHashTagMapCallback
        implements Callback {
    public final Group_HashTag_Map_Activity.MapClientHolder owner;

    public GroupHashTagMapCallback(Group_HashTag_Map_Activity.MapClientHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            String res = "";
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                res = responseBody.string();
            }

            JSONTokener tokener = new JSONTokener(res);
            JSONArray authErrorsJson = new JSONArray(tokener);
            // An empty array returns without posting anything.
            if (authErrorsJson.length() == 0)
                return;

            // The returned object is discarded; this call only checks that element 0 is a JSON
            // object. It throws JSONException otherwise, which skips the UI post.
            authErrorsJson.getJSONObject(0);

            owner.activity.runOnUiThread(new ActivityRunnable(5,this));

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
