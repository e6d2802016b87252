/*
 * Reacts to a server reply for Group_Comments_List_Activity where only the length of the JSON
 * array matters. A non-empty array shows a message and clears deleteMessageId. An empty array, an
 * error status or unparsable text change nothing beyond a logged stack trace, and onFailure only
 * logs.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class CommentsAlertCallback implements Callback {
    public final Group_Comments_List_Activity.CommentsAlertHandler handler;

    public CommentsAlertCallback(Group_Comments_List_Activity.CommentsAlertHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Comments_List_Activity.CommentsAlertHandler handler = this.handler;
        try {
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            ResponseBody responseBody = response.body();
            String http = "";
            if (responseBody != null) {
                http = responseBody.string();
            }
            JSONArray json = new JSONArray(new JSONTokener(http));
            // The elements are never read; any non-empty array counts as success.
            if (json.length() == 0)
                return;
            Group_Comments_List_Activity act = handler.activity;
            act.showMessage(act.getResources().getString(2131886792));
            // Reached only for a non-empty array, so deleteMessageId keeps its value on every
            // other path.
            handler.activity.deleteMessageId = "";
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
