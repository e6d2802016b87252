/*
 * Handles the reply to the request made through a LargeImageUploader handler of
 * Group_Create_Activity. A first element whose "result" equals "1" posts ActionRunnable to the UI
 * thread. Any other result, an error status, bad JSON or a transport failure shows the same
 * message, posts a runnable to the UI thread and sets busy to false. An empty array returns
 * without doing either, so busy keeps its value.
 */
package tat.example.ildar.seer.groups;

import app.listeners2.ActionRunnable;
import app.listeners3.HideProgressRunnable;
import app.listeners3.HideProgressRunnable2;
import app.listeners3.TaskRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GroupCreateResultCallback implements Callback {
    public final Group_Create_Activity.LargeImageUploader handler;

    public GroupCreateResultCallback(Group_Create_Activity.LargeImageUploader handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Create_Activity.LargeImageUploader handler = this.handler;
        try {
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            ResponseBody responseBody = response.body();
            String jsonString = "";
            if (responseBody != null) {
                jsonString = responseBody.string();
            }
            JSONArray json = new JSONArray(new JSONTokener(jsonString));
            if (json.length() == 0)
                return;
            // The comparison is on strings, so "result" must read as "1"; other values such as "0"
            // or "2" take the else branch.
            if (json.getJSONObject(0).getString("result").equals("1")) {
                Group_Create_Activity act = handler.activity;
                // busy is not touched on success.
                act.runOnUiThread(new ActionRunnable(1, act));
            } else {
                Group_Create_Activity act2 = handler.activity;
                act2.showMessage(act2.getResources().getString(2131886339));
                Group_Create_Activity act3 = handler.activity;
                act3.runOnUiThread(new TaskRunnable(0, this));
                act3.busy = false;
            }
        } catch (IOException e) {
            // Error statuses and read failures reuse the else branch's TaskRunnable, while bad
            // JSON posts HideProgressRunnable and onFailure posts HideProgressRunnable2.
            e.printStackTrace();
            Group_Create_Activity act4 = handler.activity;
            act4.showMessage(act4.getResources().getString(2131886339));
            Group_Create_Activity act5 = handler.activity;
            act5.runOnUiThread(new TaskRunnable(0, this));
            // busy is written on the OkHttp thread right after posting, so the posted runnable may
            // observe it either way.
            act5.busy = false;
        } catch (JSONException e) {
            e.printStackTrace();
            Group_Create_Activity act6 = handler.activity;
            act6.showMessage(act6.getResources().getString(2131886339));
            Group_Create_Activity act7 = handler.activity;
            act7.runOnUiThread(new HideProgressRunnable(this));
            act7.busy = false;
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        Group_Create_Activity act = handler.activity;
        act.showMessage(act.getResources().getString(2131886339));
        Group_Create_Activity act2 = handler.activity;
        act2.runOnUiThread(new HideProgressRunnable2(this));
        act2.busy = false;
    }

}
