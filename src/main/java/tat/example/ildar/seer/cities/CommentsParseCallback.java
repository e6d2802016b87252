/*
 * Parses a page of comments for the comments activity. A successful status with a non-empty JSON
 * array posts one AddCommentRunnable per element, in array order, each with its index and the
 * array length. An empty array, a bad status, a read error or a parse error posts a
 * ClearCommentsRunnable instead. pendingCommentsId is cleared only after a full parse, an
 * ActionRunnable is posted at the end of onResponse once the catches are passed, and onFailure
 * only prints the trace.
 */
package tat.example.ildar.seer.cities;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.listeners2.ActionRunnable;
import app.listeners2.AddCommentRunnable;
import app.listeners2.ClearCommentsRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class CommentsParseCallback implements Callback {
    public final City_Comments_List_Activity.CommentsLoader owner;

    public CommentsParseCallback(City_Comments_List_Activity.CommentsLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        City_Comments_List_Activity.CommentsLoader owner = this.owner;

        try {
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }

                ResponseBody body = response.body();
                String str = body != null ? body.string() : "";
                // A missing body becomes an empty string passed to the parser.
                JSONArray jsonElemet = new JSONArray(new JSONTokener(str));
                JSONObject jsonObject;
                City_Comments_List_Activity firstActivity;
                if (jsonElemet.length() == 0) {
                    firstActivity = owner.activity;
                    firstActivity.runOnUiThread(new ClearCommentsRunnable(firstActivity));
                } else {
                    int index = 0;

                    // count is read once, and the loop then runs over indices 0 to count - 1.
                    for (int count = jsonElemet.length(); index < count; ++index) {
                        jsonObject = jsonElemet.getJSONObject(index);
                        firstActivity = owner.activity;
                        City_Comments_List_Activity secondActivity = owner.activity;
                        // comCount is overwritten on every element, so the last element's "rm"
                        // is the one that stays.
                        firstActivity.comCount = jsonObject.getInt("rm");
                        // the value is not used
                        jsonObject.getString("mynm");
                        int length = jsonElemet.length();
                        String text = jsonObject.getString("ct");
                        // "uid" arrives as a string and is parsed to a long here.
                        long userId = Long.parseLong(jsonObject.getString("uid"));
                        String userName = jsonObject.getString("nm");
                        long messageTime = jsonObject.getLong("ns");
                        long userTime = jsonObject.getLong("dt");
                        String messageId = jsonObject.getString("mid");
                        int likeCount = jsonObject.getInt("lc");
                        String vipStatus = jsonObject.getString("uo");
                        // Each element is posted separately, so a three-element array queues three
                        // runnables with indices 0, 1 and 2 and length 3.
                        secondActivity.runOnUiThread(new AddCommentRunnable(secondActivity, messageTime, userTime, userName, text, messageId, userId, likeCount, vipStatus, index, length));
                    }
                }

                // Skipped when either catch runs, so pendingCommentsId keeps its value after an
                // error.
                firstActivity = owner.activity;
                firstActivity.pendingCommentsId = "";
            } catch (IOException ex) {
                ex.printStackTrace();
                City_Comments_List_Activity secondActivity = owner.activity;
                secondActivity.runOnUiThread(new ClearCommentsRunnable(secondActivity));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            City_Comments_List_Activity activity = owner.activity;
            activity.runOnUiThread(new ClearCommentsRunnable(activity));
        }

        // Posted after a normal parse and after both handled errors alike.
        owner.activity.runOnUiThread(new ActionRunnable(0, this));
    }

    @Override
    public final void onFailure(Call call, IOException ex) {
        ex.printStackTrace();
    }
}
