/*
 * Reads the reply to a user check. A successful status whose JSON array body has at least one
 * element makes the comments activity show the black-list message and clear pendingUserId. An
 * empty array, a bad status, a read error, a parse error or a network failure changes nothing
 * beyond printing the stack trace.
 */
package tat.example.ildar.seer.cities;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class CommentsCheckCallback implements Callback {
    public final City_Comments_List_Activity.ProfileClientHolder owner;

    public CommentsCheckCallback(City_Comments_List_Activity.ProfileClientHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        City_Comments_List_Activity.ProfileClientHolder owner = this.owner;

        try {
            try {
                // Turning a bad status into an IOException routes it to the inner catch, so it is
                // handled the same way as a read failure.
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }

                ResponseBody body = response.body();
                String jsonStr = body != null ? body.string() : "";
                JSONArray jsonArray = new JSONArray(new JSONTokener(jsonStr));

                // Any non-empty array counts here; its elements are never read.
                if (jsonArray.length() != 0) {
                    City_Comments_List_Activity activity = owner.activity;
                    activity.showMessage(activity.getResources().getString(R.string.user_is_in_black_list));
                    owner.activity.pendingUserId = "";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, IOException ex) {
        ex.printStackTrace();
    }
}
