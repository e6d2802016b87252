/*
 * Handles a reply for the comments activity's LikeClientHolder. A successful status whose body
 * parses to a non-empty JSON array shows the registered message, posts a FinishOrFlushTask with
 * code 0 and clears pendingUserId. An empty array leaves everything unchanged, and a bad status, a
 * read error, a parse error or a network failure is only printed.
 */
package tat.example.ildar.seer.cities;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.listeners2.FinishOrFlushTask;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class CommentsReloadCallback implements Callback {
    public final City_Comments_List_Activity.LikeClientHolder owner;

    public CommentsReloadCallback(City_Comments_List_Activity.LikeClientHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        City_Comments_List_Activity.LikeClientHolder owner = this.owner;

        try {
            try {
                if (!response.isSuccessful()) {
                    // A bad status is thrown as an IOException so the inner catch handles it
                    // without any parsing.
                    throw new IOException("Unexpected code " + response);
                }

                ResponseBody body = response.body();
                String str = body != null ? body.string() : "";
                JSONArray jsonElemet = new JSONArray(new JSONTokener(str));

                if (jsonElemet.length() != 0) {
                    City_Comments_List_Activity firstActivity = owner.activity;
                    // Holds the same activity reference as firstActivity.
                    City_Comments_List_Activity secondActovotu = owner.activity;
                    firstActivity.showMessage(firstActivity.getResources().getString(R.string.your_comment_was_registered));
                    // Posted with code 0, while CommentsLoadCallback answers the same message with
                    // a ListResetTask of code 1.
                    secondActovotu.runOnUiThread(new FinishOrFlushTask(0, secondActovotu));
                    secondActovotu.pendingUserId = "";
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
