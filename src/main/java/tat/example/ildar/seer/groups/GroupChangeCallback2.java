/*
 * Handles the server's answer to a group change in Group_Change_Activity. If the first element's
 * "result" is "1", the work passes to GroupChangeTask.uploadLargeImage with a fresh inner
 * GroupChangeTask of the handler's activity. Any other result, an error status, a parse error or a
 * transport failure shows the same message, posts a path-specific runnable to the UI thread and
 * clears isUploading. An empty array returns without any of this.
 */
package tat.example.ildar.seer.groups;

import app.listeners.ActivityResetTask;
import app.listeners.DispatchRunnable;
import app.listeners3.HideViewRunnable;
import app.listeners3.HideViewTaskRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Response handler for the group change request; onResponse receives a completed response and onFailure a transport
 * failure, and both end with isUploading cleared.
 */
public final class GroupChangeCallback2 implements Callback {
    public final Group_Change_Activity.GroupChangeHandler handler;

    public GroupChangeCallback2(Group_Change_Activity.GroupChangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Change_Activity.GroupChangeHandler handler = this.handler;
        try {
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            ResponseBody body = response.body();
            String text = "";
            if (body != null) {
                text = body.string();
            }
            JSONArray json = new JSONArray(new JSONTokener(text));
            // On an empty array isUploading is left as it was.
            if (json.length() == 0)
                return;
            // Only the first element's "result" is checked, and as a string; Android's
            // JSONObject.getString also coerces a numeric 1 to "1".
            if (json.getJSONObject(0).getString("result").equals("1")) {
                // isUploading is not cleared here, so it keeps its current value while the large
                // image upload proceeds.
                Group_Change_Activity.GroupChangeTask.uploadLargeImage(handler.activity.new GroupChangeTask());
            } else {
                Group_Change_Activity act = handler.activity;
                act.showMessage(act.getResources().getString(2131886339));
                handler.activity.runOnUiThread(new ActivityResetTask(1, this));

                handler.activity.isUploading = false;
            }
        } catch (IOException e) {
            // Each failure path posts a different runnable: ActivityResetTask for another result,
            // HideViewTaskRunnable here, DispatchRunnable for bad JSON and HideViewRunnable in
            // onFailure.
            e.printStackTrace();
            Group_Change_Activity act = handler.activity;
            act.showMessage(act.getResources().getString(2131886339));
            handler.activity.runOnUiThread(new HideViewTaskRunnable(this));
            handler.activity.isUploading = false;
        } catch (JSONException e) {
            e.printStackTrace();
            Group_Change_Activity act = handler.activity;
            act.showMessage(act.getResources().getString(2131886339));
            Group_Change_Activity act2 = handler.activity;
            act2.runOnUiThread(new DispatchRunnable(1, this));
            act2.isUploading = false;
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        Group_Change_Activity act = handler.activity;
        act.showMessage(act.getResources().getString(2131886339));
        handler.activity.runOnUiThread(new HideViewRunnable(this));
        handler.activity.isUploading = false;
    }

}
