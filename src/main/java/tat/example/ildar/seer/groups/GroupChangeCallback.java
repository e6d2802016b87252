/*
 * Handles the server reply to the request made through Group_Change_Activity.ClientHolder. A
 * successful reply holding a non-empty JSON array continues the change: it starts the small-image
 * upload when the activity has a pending image, and otherwise posts a UI runnable bound to the
 * activity. A non-2xx status and an unparsable body each post their own UI runnable. OkHttp
 * delivers these callbacks off the main thread, which is why the UI steps go through
 * runOnUiThread.
 */
package tat.example.ildar.seer.groups;

import app.listeners.AdHideTask;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class GroupChangeCallback implements Callback {
    public final Group_Change_Activity.ClientHolder changeHolder;

    public GroupChangeCallback(Group_Change_Activity.ClientHolder enclosingClass) {
        this.changeHolder = enclosingClass;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure is only logged and posts nothing, so the screen keeps its current
        // state.
        e.printStackTrace();
    }


    @Override
    public void onResponse(Call call, Response response) {
        Group_Change_Activity.ClientHolder changeHolder = this.changeHolder;

            try {
                try {
                    if (!response.isSuccessful()) {
                        // Throwing here sends a non-2xx reply into the inner catch, which handles
                        // it the same way as a failed body read.
                        throw new IOException("Unexpected code " + response);
                    } else {
                        String responseData;
                        if (response.body() != null) {
                            responseData = response.body().string();
                        } else {
                            // An empty string is rejected by JSONArray with a JSONException, so a
                            // missing body ends in the outer catch.
                            responseData = "";
                        }
                        JSONArray jsonArray = new JSONArray(responseData);
                        // A reply of "[]" ends the callback with no UI change.
                        if (jsonArray.length() == 0) {
                            return;
                        }

                        JSONObject jsonRootObject = jsonArray.getJSONObject(0);

                        Group_Change_Activity actg = changeHolder.activity;

                        // The activity's hasPendingImage flag chooses between continuing with the
                        // image upload and finishing straight away on the UI thread.
                        if (actg.hasPendingImage) {
                            Group_Change_Activity.GroupChangeHandler.uploadSmallImage(actg.new GroupChangeHandler());
                        } else {
                            actg.runOnUiThread(new L1.t_2(2, actg));

                        }
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    changeHolder.activity.runOnUiThread(new AdHideTask(this, 1));
                }
            } catch (JSONException ee) {
                ee.printStackTrace();
                changeHolder.activity.runOnUiThread(new L1.v_2(2, this));
            }

    }
}
