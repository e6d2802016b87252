/*
 * Fills follower previews in a group header from a JSON array of followers. Each element's "ava"
 * and "name", together with its index, go to Group_Messages_List_Activity.showFollowerPreview for
 * the header view holder captured at construction. After parsing ends, whether or not it failed, a
 * ViewHideDispatchRunnable is posted on the activity's UI thread. A transport failure is only
 * logged and posts nothing.
 */
package tat.example.ildar.seer.groups;

import app.listeners3.ViewHideDispatchRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class GroupMessagesLoadCallback implements Callback {
    /**
     * Gives access to the activity passed to showFollowerPreview and used to post the closing
     * runnable.
     */
    public final Group_Messages_List_Activity.ApiClientHolderC activityHolder;
    /**
     * The header row the previews belong to; it is fixed per request, so the reply fills the same
     * holder that asked for it.
     */
    public final Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder listHolder;

    public GroupMessagesLoadCallback(Group_Messages_List_Activity.ApiClientHolderC activityHolder, Group_Messages_List_Activity.GroupHeaderAdapter.GroupHeaderViewHolder holder) {
        this.activityHolder = activityHolder;
        this.listHolder = holder;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }


    @Override
    public void onResponse(Call call, Response response) {
        Group_Messages_List_Activity.ApiClientHolderC activityHolder = this.activityHolder;
        try {
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                } else {
                    String responseData;
                    if (response.body() != null) {
                        responseData = response.body().string();
                    } else {
                        responseData = "";
                    }
                    // There is no empty check: "[]" runs the loop zero times and goes straight to
                    // the closing runnable.
                    JSONArray jsonArray = new JSONArray(responseData);

                    for(int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject jsonRootObject = jsonArray.getJSONObject(i);

                        // The index i picks the preview slot. A missing "ava" or "name" throws
                        // JSONException and stops the loop, and the slots filled before it stay
                        // filled.
                        Group_Messages_List_Activity.showFollowerPreview(activityHolder.activity, listHolder, i, jsonRootObject.getString("ava"), jsonRootObject.getString("name"));
                    }
                }
            } catch (IOException exx) {
                exx.printStackTrace();
            }
        } catch (JSONException exx) {
            exx.printStackTrace();
        }

        // This comes after both catches, so it is posted for success, a bad status and a parse
        // error alike.
        activityHolder.activity.runOnUiThread(new ViewHideDispatchRunnable(this, 1));

    }
}
