/*
 * Fills the draft fields of Group_Change_Activity from a JSON array. For each element, five fields
 * are copied into the activity and LoadAvatarRunnable is posted to the UI thread.
 * HideViewTaskRunnable2 is posted at the end of onResponse, while onFailure only logs.
 */
package tat.example.ildar.seer.groups;

import app.listeners3.LoadAvatarRunnable;
import app.listeners3.HideViewTaskRunnable2;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GroupInfoCallback2 implements Callback {
    public final Group_Change_Activity.GroupInfoHandler handler;

    public GroupInfoCallback2(Group_Change_Activity.GroupInfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Change_Activity.GroupInfoHandler handler = this.handler;
        try {
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            ResponseBody body = response.body();
            String text = "";
            if (body != null) {
                text = body.string();
            }
            JSONArray json = new JSONArray(new JSONTokener(text));
            // Every element overwrites the same fields, so with two elements the fields end with
            // the second element's values and two LoadAvatarRunnables are queued; an empty array
            // skips the loop.
            for (int i = 0; i < json.length(); i++) {
                JSONObject jsonObject = json.getJSONObject(i);
                // Keys whose values are not kept are still read, so a missing one fails the parse
                jsonObject.getString("mynm");
                handler.activity.draftCaption = jsonObject.getString("gn");
                jsonObject.getString("gts");
                jsonObject.getString("gvs");
                // Key names do not follow field names: "gd" goes to draftTitle while "gae" goes to
                // draftName, so changes to the server keys must keep this mapping.
                handler.activity.draftTitle = jsonObject.getString("gd");
                jsonObject.getString("ows");
                handler.activity.draftLink = jsonObject.getString("sas");
                jsonObject.getString("aui");
                handler.activity.draftName = jsonObject.getString("gae");
                handler.activity.draftDescription = jsonObject.getString("gaai");
                // A missing key partway through an element stops the loop there; fields already
                // assigned from that element keep their new values, and no avatar runnable is
                // posted for it.
                handler.activity.runOnUiThread(new LoadAvatarRunnable(handler.activity));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after success, an empty array, or a parse error alike; a transport failure in onFailure
        // does not reach it.
        handler.activity.runOnUiThread(new HideViewTaskRunnable2(this));
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

}
