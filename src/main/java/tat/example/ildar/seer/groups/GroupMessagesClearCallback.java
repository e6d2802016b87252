/*
 * Handles the reply to the request made through Group_Messages_List_Activity.ApiClientHolderB. A
 * successful reply with a non-empty JSON array shows a string resource message and sets the
 * activity's messageId to an empty string. An empty array leaves everything unchanged. A transport
 * failure, a non-2xx status or an unparsable body is only logged and also leaves messageId as it
 * was.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class GroupMessagesClearCallback implements Callback {
    /**
     * Gives access to the activity that shows the message and owns messageId.
     */
    public final Group_Messages_List_Activity.ApiClientHolderB activityHolder;

    public GroupMessagesClearCallback(Group_Messages_List_Activity.ApiClientHolderB enclosingClass) {
        activityHolder = enclosingClass;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }


    @Override
    public final void onResponse(Call call, Response response) {
        Group_Messages_List_Activity.ApiClientHolderB activityHolder = this.activityHolder;
        try {
            String string;
            try {
                if (!response.isSuccessful()) {
                    // A non-2xx status is turned into an IOException so that the inner catch logs
                    // it.
                    throw new IOException("Unexpected code " + response);
                } else {
                    if (response.body() != null) {
                        string = response.body().string();
                    } else {
                        string = "";
                    }
                    JSONArray jsonArray = new JSONArray(string);
                    if (jsonArray.length() == 0) {
                        // A reply of "[]" skips both the message and the reset.
                        return;
                    }

                    activityHolder.activity.showMessage(activityHolder.activity.getResources().getString(2131886792));
                    // Reset only after the message is shown, and only when the array had at least
                    // one element.
                    activityHolder.activity.messageId = "";

                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } catch (JSONException ee) {
            ee.printStackTrace();
        }
    }
}
