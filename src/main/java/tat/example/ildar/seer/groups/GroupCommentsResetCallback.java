/*
 * Handles a reply for Group_Comments_List_Activity through a DeleteMessageTask handler. A
 * non-empty JSON array shows a message, posts FinishWithResultRunnable with true to the UI thread
 * and empties deleteMessageId. Empty arrays, failing statuses, parse errors and transport failures
 * are only logged or ignored, so none of these steps run on those paths.
 */
package tat.example.ildar.seer.groups;

import app.listeners3.FinishWithResultRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GroupCommentsResetCallback implements Callback {
    public final Group_Comments_List_Activity.DeleteMessageTask handler;

    public GroupCommentsResetCallback(Group_Comments_List_Activity.DeleteMessageTask handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Comments_List_Activity.DeleteMessageTask handler = this.handler;
        try {
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            ResponseBody body = response.body();
            String text = "";
            if (body != null) {
                text = body.string();
            }
            JSONArray json = new JSONArray(new JSONTokener(text));
            // The array's contents are not read; one element of any kind is enough to proceed.
            if (json.length() == 0)
                return;
            Group_Comments_List_Activity act = handler.activity;
            act.showMessage(act.getResources().getString(2131886778));
            act = handler.activity;
            act.runOnUiThread(new FinishWithResultRunnable(act, true));

            // Cleared on this OkHttp thread after the runnable is queued, so the runnable may run
            // before or after the id is emptied.
            act.deleteMessageId = "";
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
