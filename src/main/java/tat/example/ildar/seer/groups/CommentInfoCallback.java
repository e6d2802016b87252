/*
 * Handles the reply to a single-message request for Group_Comments_List_Activity. A successful
 * response body is parsed as a JSON array: an empty array shows a message and closes the activity,
 * and otherwise the first element's fields are copied into public fields of handler.activity
 * before UiTaskRunnable is posted to the UI thread. OkHttp invokes these callbacks off the main
 * thread, so all UI work goes through runOnUiThread. onResponse always ends by posting
 * ViewOrSoundRunnable, while onFailure only logs.
 */
package tat.example.ildar.seer.groups;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;

import app.listeners.ViewOrSoundRunnable;
import app.controls.UiTaskRunnable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class CommentInfoCallback implements Callback {
    public final Group_Comments_List_Activity.MessageLoader handler;

    public CommentInfoCallback(Group_Comments_List_Activity.MessageLoader handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Comments_List_Activity.MessageLoader handler = this.handler;
        try {
            // A non-2xx status is turned into an IOException so it takes the same logged path as a
            // read error.
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            ResponseBody body = response.body();
            // An absent body leaves the text empty, and parsing an empty string as a JSONArray
            // throws JSONException.
            String text = "";
            if (body != null) {
                text = body.string();
            }
            JSONArray json = new JSONArray(new JSONTokener(text));
            if (json.length() == 0) {
                Group_Comments_List_Activity act = handler.activity;
                act.showMessage(act.getResources().getString(2131886453));
                Activity activity = handler.activity;
                activity.runOnUiThread(activity::finish);
            } else {
                // Only the first element is read; any further elements are ignored.
                JSONObject jsonObject = json.getJSONObject(0);
                // Each getter throws JSONException on a missing key, so the assignments run in
                // order until the first missing one. For example, if "lc" is absent, messageBody
                // through displayName are already updated, the rest keep their old values, and
                // UiTaskRunnable is not posted.
                handler.activity.messageBody = jsonObject.getString("ms");
                handler.activity.statusCode = jsonObject.getInt("mt");
                handler.activity.postedAt = jsonObject.getLong("ns");
                handler.activity.serverNow = jsonObject.getLong("dt");
                handler.activity.userId = jsonObject.getString("uid");
                handler.activity.displayName = jsonObject.getString("nm");
                handler.activity.likeCount = jsonObject.getInt("lc");
                handler.activity.replyCount = jsonObject.getInt("rc");
                handler.activity.layoutMode = jsonObject.getInt("is");
                handler.activity.mediaCount = jsonObject.getInt("ic");
                handler.activity.groupId = jsonObject.getString("gi");
                handler.activity.groupDescription = jsonObject.getString("aui");
                handler.activity.mediaServer = jsonObject.getString("srv");
                handler.activity.userKind = jsonObject.getString("ams");
                handler.activity.groupName = jsonObject.getString("gn");
                handler.activity.likedFlag = jsonObject.getString("uo");
                handler.activity.imageIds = jsonObject.getString("bs");
                handler.activity.pageIndex = jsonObject.getInt("ubs");
                handler.activity.mediaLayoutMode = jsonObject.getString("vs");
                // Posted only after every field above has been set.
                handler.activity.runOnUiThread(new UiTaskRunnable(2, handler.activity));
                Log.d("uuu67", handler.activity.mediaServer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after success, empty or parse error; not reached from onFailure.
        handler.activity.runOnUiThread(new ViewOrSoundRunnable(2, this));
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

}
