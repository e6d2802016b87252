/*
 * Handles the reply after a group message is saved through a PlaceholderLoader. The first object's
 * "result" picks the first outcome. "1" refreshes the view, shows the saved message and sets
 * loading true; anything else refreshes, runs DeleteMessageTask with code 2 and sets loading
 * false. The "ubs" field is then checked separately, and errors and transport failures only
 * refresh the view.
 */
package tat.example.ildar.seer.groups;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class GroupMessageSendCallback
        implements Callback {
    public final Group_Create_Message_Activity.PlaceholderLoader messageTask;

    public GroupMessageSendCallback(Group_Create_Message_Activity.PlaceholderLoader task) {
        this.messageTask = task;
    }

    @Override
    public void onResponse(Call call, final Response httpResponse) {
        final Group_Create_Message_Activity.PlaceholderLoader task = this.messageTask;
        try {
            if (!httpResponse.isSuccessful())
                throw new IOException("Unexpected code " + httpResponse);
            String res = "";
            ResponseBody responseBody = httpResponse.body();
            if (responseBody != null) {
                res = responseBody.string();
            }

            JSONTokener tokener = new JSONTokener(res);
            JSONArray errorsJson = new JSONArray(tokener);
            if (errorsJson.length() == 0)
                return;
            JSONObject errorObj = errorsJson.getJSONObject(0);
            String  result = errorObj.getString("result");

            // getString returns a numeric 1 as "1", so both forms count as success.
            if (result.equals("1")) {
                Group_Create_Message_Activity.refreshView(task.activity);
                final String succMsg = task.activity.getResources().getString(R.string.message_saved_success);
                task.activity.showMessage(succMsg);
                task.activity.setLoading(true);
            } else {
                Group_Create_Message_Activity.refreshView(task.activity);
                task.activity.new DeleteMessageTask().deleteMessage(2);
                task.activity.setLoading(false);
            }
            // Read after the result branch has already run, so a missing "ubs" throws into the
            // JSON catch, which only refreshes again.
            int unv = errorObj.getInt("ubs");
            // Any non-zero value overrides a successful result. For example, result "1" with ubs 2
            // shows the saved message, then deletes with code 3, shows the members-not-valid
            // message and ends with loading false.
            if (!(unv == 0)) {
                task.activity.new DeleteMessageTask().deleteMessage(3);
                final String errMsg = task.activity.getResources().getString(R.string.group_members_not_val);
                task.activity.showMessage(errMsg);
                Group_Create_Message_Activity.refreshView(task.activity);
                task.activity.setLoading(false);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Group_Create_Message_Activity.refreshView(task.activity);
        } catch (JSONException e) {
            e.printStackTrace();
            Group_Create_Message_Activity.refreshView(task.activity);
        }
    }

    @Override
    public void onFailure(Call call, IOException exc) {
        // Refreshes before logging and shows no message, unlike the error branches of the image
        // callbacks.
        Group_Create_Message_Activity.refreshView(messageTask.activity);
        exc.printStackTrace();
    }
}
