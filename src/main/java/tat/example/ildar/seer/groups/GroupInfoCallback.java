/*
 * Handles the server reply for one group's details. It parses the first object of a JSON array and
 * copies the group name, description, owner, admin and count fields onto the outer
 * Group_Messages_List_Activity. It then posts a RefreshRunnable to that activity's UI thread. An
 * empty array changes nothing, and a network failure only prints the stack trace.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import errors.ErrorRunnable;
import refresh.RefreshRunnable;

public final class GroupInfoCallback implements Callback {
    public final Group_Messages_List_Activity.GroupInfoLoader loader;

    public GroupInfoCallback(Group_Messages_List_Activity.GroupInfoLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Messages_List_Activity.GroupInfoLoader info = loader;
        try {
            String bodyStr = "";
            // A reply outside the 2xx range becomes an IOException, so parsing is skipped and
            // control goes straight to the catch blocks.
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            ResponseBody body = response.body();
            if (body != null)
                bodyStr = body.string();
            // A missing body leaves bodyStr as "", which JSONArray rejects with a JSONException,
            // so a null body also ends in the catch blocks.
            JSONArray array = new JSONArray(new JSONTokener(bodyStr));
            if (array.length() != 0) {
                JSONObject js = array.getJSONObject(0);
                final Group_Messages_List_Activity act = info.outer;
                act.username = js.getString("mynm");
                act.groupName = js.getString("gn");
                // These results are dropped, but getString still throws JSONException when the key
                // is absent. Fields assigned before a missing key stay set, and the remaining
                // fields and the refresh are skipped.
                js.getString("gts");
                js.getString("gvs");
                act.groupDescription = js.getString("gd");

                act.ownerStatus = js.getString("ows");
                act.isAdminFlag = js.getString("sas");
                act.adminId = js.getString("aui");
                act.adminName = js.getString("an");

                act.userCount = js.getInt("uc");
                act.messageCount = js.getInt("mc");

                // A negative count is clamped to zero, so a reply of -1 for uc gives userCount 0.
                if (act.userCount < 0)
                    act.userCount = 0;
                if (act.messageCount < 0)
                    act.messageCount = 0;
                // When gvs is "0" the activity is finished, but the refresh below is still posted.
                if (js.getString("gvs").equals("0"))
                    act.finish();
                act.runOnUiThread(new RefreshRunnable(act, 1));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs after a successful parse and after either caught exception alike, so
        // ErrorRunnable(1, this) is posted every time onResponse returns.
        info.outer.runOnUiThread(new ErrorRunnable(1, this));
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // No UI task is posted on failure.
        e.printStackTrace();
    }

}
