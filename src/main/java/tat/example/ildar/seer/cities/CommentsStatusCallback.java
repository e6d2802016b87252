/*
 * Checks a reply for the ReplyClientHolder of the comments activity. A successful status whose
 * body parses to a non-empty JSON array shows the black-list message and clears pendingUserId. An
 * empty array, a bad status, or any read, parse or network error leaves the activity's state
 * unchanged apart from a printed stack trace.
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

public final class CommentsStatusCallback implements Callback {

    public final City_Comments_List_Activity.ReplyClientHolder owner;

    public CommentsStatusCallback(City_Comments_List_Activity.ReplyClientHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        City_Comments_List_Activity.ReplyClientHolder owner = this.owner;

        try {
            try {
                if (!response.isSuccessful()) {
                    // Thrown so the inner catch handles a bad status like a read failure.
                    throw new IOException("Unexpected code " + response);
                }

                ResponseBody body = response.body();
                String str = body != null ? body.string() : "";
                JSONArray jsonArray = new JSONArray(new JSONTokener(str));

                // The array's contents are never read; only its being non-empty matters.
                if (jsonArray.length() != 0) {
                    City_Comments_List_Activity firstActivity = owner.activity;
                    firstActivity.showMessage(firstActivity.getResources().getString(R.string.user_is_in_black_list));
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
