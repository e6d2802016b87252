/*
 * Loads a single message into the comments activity. A successful status with a non-empty JSON
 * array copies each element's fields onto activity fields, such as messageBody, the two times, the
 * user, the counts, photo_open, imageBaseUrl and userStatus. It then posts an ActivityUiTask with
 * code 1. An empty array shows the not-found message and posts a FinishOrFlushTask with code 0;
 * read and parse errors are printed, and onResponse ends by posting a CallbackUiTask once the
 * catches are passed.
 */
package tat.example.ildar.seer.cities;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.listeners2.FinishOrFlushTask;

import tasks.ActivityUiTask;
import tasks.CallbackUiTask;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class MessagesParseCallback implements Callback {
    public final City_Comments_List_Activity.OneMessageLoader owner;

    public MessagesParseCallback(City_Comments_List_Activity.OneMessageLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        City_Comments_List_Activity.OneMessageLoader owner = this.owner;

        try {
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                } else {
                    ResponseBody body = response.body();
                    String str = body != null ? body.string() : "";
                    JSONArray jsonArray = new JSONArray(new JSONTokener(str));
                    // An empty array means the requested message was not returned, so nothing is
                    // copied onto the activity.
                    if (jsonArray.length() == 0) {
                        City_Comments_List_Activity activity = owner.activity;
                        activity.showMessage(activity.getResources().getString(R.string.this_message_was_not_found));
                        activity.runOnUiThread(new FinishOrFlushTask(0, activity));
                    } else {
                        int index = 0;

                        // Each pass overwrites the same activity fields, so with several elements
                        // only the last one's values remain.
                        for (int count = jsonArray.length(); index < count; ++index) {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            City_Comments_List_Activity activity = owner.activity;
                            // Both locals hold the same owner.activity reference.
                            City_Comments_List_Activity activity1 = owner.activity;
                            activity.messageBody = jsonObject.getString("ms");
                            // "ns" and "dt" are read as longs, unlike the string fields around
                            // them.
                            activity1.timeMessage = jsonObject.getLong("ns");
                            activity1.createdTime = jsonObject.getLong("dt");
                            activity1.userId = jsonObject.getString("uid");
                            activity1.userName = jsonObject.getString("nm");
                            activity1.likeCount = jsonObject.getInt("lc");
                            activity1.replyCount = jsonObject.getInt("rc");
                            // the value is not used
                            jsonObject.getString("mynm");
                            // photo_open takes the integer "is" as it stands.
                            activity1.photo_open = jsonObject.getInt("is");
                            activity1.imageBaseUrl = jsonObject.getString("srv");
                            activity1.userStatus = jsonObject.getString("uo");
                        }

                        // Posted once after the loop, when every field has been written.
                        City_Comments_List_Activity activity = owner.activity;
                        activity.runOnUiThread(new ActivityUiTask(1, activity));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after the empty, filled and error paths alike; onFailure posts nothing.
        owner.activity.runOnUiThread(new CallbackUiTask(1, this));
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
