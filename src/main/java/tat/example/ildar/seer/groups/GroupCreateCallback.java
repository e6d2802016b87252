/*
 * Handles a group-create server reply in Group_Create_Activity. From a non-empty JSON array it
 * reads the first element. Depending on the activity's uploadInProgress flag, it either stores
 * "mes_id" and starts SmallImageUploader.uploadSmallImage, or posts ActionRunnable to the UI
 * thread. Empty arrays, error statuses, parse errors and transport failures are only logged, with
 * no UI update and no flag change.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.listeners2.ActionRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GroupCreateCallback implements Callback {
    public final Group_Create_Activity.ClientHolder handler;

    public GroupCreateCallback(Group_Create_Activity.ClientHolder handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Create_Activity.ClientHolder handler = this.handler;
        try {
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            ResponseBody body = response.body();
            String text = "";
            if (body != null) {
                text = body.string();
            }
            JSONArray json = new JSONArray(new JSONTokener(text));
            // An empty array returns silently, so neither branch below runs.
            if (json.length() == 0)
                return;
            // A missing "mes_id" throws JSONException before the upload starts, leaving
            // imageBaseName unchanged.
            JSONObject jsonObject = json.getJSONObject(0);
            // When uploadInProgress is set, "mes_id" becomes the image base name before
            // the small image upload starts, because the upload needs it.
            if (handler.activity.uploadInProgress) {
                handler.activity.imageBaseName = jsonObject.getString("mes_id");
                Group_Create_Activity.SmallImageUploader.uploadSmallImage(handler.activity.new SmallImageUploader());
            } else {
                Group_Create_Activity act = handler.activity;
                // Without an upload in progress, "mes_id" is not read at all.
                act.runOnUiThread(new ActionRunnable(1, act));
            }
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
