package tat.example.ildar.seer.groups;

import android.util.Log;

import app.listeners.ToastShowTask;
import app.listeners3.AppendItemsRunnable;
import app.listeners3.ViewHideDispatchRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

/**
 * Receives one page of a group's followers for FollowerListLoader and posts each entry to the list
 * on the UI thread. Each array element yields an id, a name, a "number" and a "uo" string, which
 * are posted with its index and the page size in an AppendItemsRunnable. Each element also
 * overwrites the activity's lastPageId with its "rm" value. An empty page shows the
 * no-more-followers toast. loading is cleared after a fully parsed reply or a transport failure; a
 * status or parse error leaves it as it was. Both methods post a ViewHideDispatchRunnable.
 */
public final class GroupFollowersLoadCallback
        implements Callback {
    public final Group_Followers_List_Activity.FollowerListLoader loader;

    public GroupFollowersLoadCallback(Group_Followers_List_Activity.FollowerListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Call call, final Response response) {
        try {
            // A non-2xx status is turned into an IOException and skips straight to the catch, past
            // the loading reset.
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            String res = "";
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                res = responseBody.string();
            }

            JSONTokener tokener = new JSONTokener(res);
            JSONArray followersJson = new JSONArray(tokener);
            Log.d("hhhh", "" + followersJson);
            if (followersJson.length() != 0) {
                for (int i = 0; i < followersJson.length(); i++) {
                    JSONObject jsonobject = followersJson.getJSONObject(i);
                    // Overwritten on every pass, so after the loop lastPageId holds the last
                    // element's "rm": for a 3-item page it is item 2's value. A JSON error
                    // mid-loop leaves it at the last element read, and the earlier rows have
                    // already been posted.
                    loader.owner.lastPageId = jsonobject.getInt("rm");
                    String followerUserId = jsonobject.getString("id");
                    String followerAvatarName = jsonobject.getString("name");
                    int followerTargetId = jsonobject.getInt("number");
                    // The same page length goes with every item, for example 3 for each of indexes
                    // 0, 1 and 2.
                    int chatsCount = followersJson.length();
                    String unlockTime = jsonobject.getString("uo");
                    // Rows are posted one by one from the OkHttp thread, and the main looper runs
                    // them in posting order.
                    loader.owner.runOnUiThread(
                            new AppendItemsRunnable(
                                    loader.owner,
                                    followerUserId,
                                    followerAvatarName,
                                    unlockTime,
                                    i,
                                    chatsCount,
                                    followerTargetId
                            )
                    );
                }
            } else {
                String errors = loader.owner.getResources().getString(R.string.no_more_followers);
                // Shown as a toast on the UI thread instead of through showMessage.
                loader.owner.runOnUiThread(new ToastShowTask(loader.owner, errors, 1));
            }

            Log.d("ttt", String.valueOf(followersJson));
            // Runs only when the whole page parsed; the catch branches skip it.
            loader.owner.loading = false;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits after the try block, so it runs after both the success path and the caught-error
        // paths.
        loader.owner.runOnUiThread(new ViewHideDispatchRunnable(this, 0));
    }

    @Override
    public void onFailure(Call call, final IOException exc) {
        exc.printStackTrace();
        loader.owner.loading = false;
        loader.owner.runOnUiThread(new ViewHideDispatchRunnable(this, 0));
    }
}
