/*
 * Handles a server reply for Group_Comments_List_Activity. When a successful response parses into
 * a JSON array with at least one element, a message is shown and deleteMessageId is emptied. Every
 * other outcome, including an empty array, a failing status, a parse error or a transport failure,
 * leaves the activity untouched apart from a logged stack trace.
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

public final class CommentsWarningCallback implements Callback {
    public final Group_Comments_List_Activity.CommentsWarningHandler handler;

    public CommentsWarningCallback(Group_Comments_List_Activity.CommentsWarningHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Comments_List_Activity.CommentsWarningHandler handler = this.handler;
        try {
            // Error statuses become an IOException and skip the message.
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            ResponseBody body = response.body();
            String text = "";
            if (body != null) {
                text = body.string();
            }
            JSONArray json = new JSONArray(new JSONTokener(text));
            // Element contents are ignored; the length alone decides whether to react.
            if (json.length() == 0)
                return;
            Group_Comments_List_Activity act = handler.activity;
            act.showMessage(act.getResources().getString(2131886792));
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
