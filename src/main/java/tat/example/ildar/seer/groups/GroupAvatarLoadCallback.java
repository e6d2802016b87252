/*
 * Handles the reply to a VideoLoader request by parsing the body as a JSON array and reading only
 * the first object's "result" field. A result of "1" hides the progress bar through the activity's
 * static hideProgress and posts two UI runnables, one for the avatar view and one for the cover
 * view. Any other result, a non-2xx status, a parse error or a transport failure shows string
 * resource 2131886798 through the activity. An empty array returns without touching the UI.
 */
package tat.example.ildar.seer.groups;

import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.listeners3.ImageVisibilityRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tasks.UiRunnable;

public final class GroupAvatarLoadCallback
        implements Callback {
    public final Group_Create_Message_Activity.VideoLoader owner;
    /**
     * The three views are handed in by the loader because this callback runs on an OkHttp thread,
     * and changes to them must be posted to the UI thread.
     */
    public final ProgressBar progressBar;
    public final ImageView avatarView;
    public final ImageView coverView;

    public GroupAvatarLoadCallback(
            Group_Create_Message_Activity.VideoLoader loader,
            ProgressBar pb,
            ImageView avatar,
            ImageView cover) {
        this.owner = loader;
        this.progressBar = pb;
        this.avatarView = avatar;
        this.coverView = cover;
    }

    @Override
    public void onResponse(Call call, final Response httpResponse) {
        final Group_Create_Message_Activity.VideoLoader loader = this.owner;
        final ProgressBar pb = this.progressBar;
        final ImageView avatar = this.avatarView;
        final ImageView cover = this.coverView;
        try {
            // A non-2xx status becomes an IOException, so it takes the same catch path as a failed
            // body read.
            if (!httpResponse.isSuccessful())
                throw new IOException("Unexpected code " + httpResponse);
            String res = "";
            ResponseBody responseBody = httpResponse.body();
            // A null body leaves res empty, and new JSONArray on empty text throws JSONException,
            // which lands in the error branch.
            if (responseBody != null) {
                res = responseBody.string();
            }

            JSONTokener tokener = new JSONTokener(res);
            JSONArray errorsJson = new JSONArray(tokener);
            // An empty array ends the callback quietly: no message is shown and the progress bar
            // stays as it was.
            if (errorsJson.length() == 0)
                return;
            JSONObject errorObj = errorsJson.getJSONObject(0);
            // getString throws JSONException when "result" is missing, and it returns a numeric 1
            // as the string "1".
            String  result = errorObj.getString("result");
            if (result.equals("1")) {
                Group_Create_Message_Activity.hideProgress(loader.activity, pb);
                 // Both view updates go through runOnUiThread, and the leading integers are passed
                 // to the runnables as they stand.
                 loader.activity.runOnUiThread(new UiRunnable(2, avatar));
                 loader.activity.runOnUiThread(new ImageVisibilityRunnable(0, cover));
            } else {
                String errorM = loader.activity.getResources().getString(2131886798);
                loader.activity.showMessage(errorM);
            }
        } catch (IOException e) {
            e.printStackTrace();
            String errorM = loader.activity.getResources().getString(2131886798);
            loader.activity.showMessage(errorM);
        } catch (JSONException e) {
            e.printStackTrace();
            String errorM = loader.activity.getResources().getString(2131886798);
            loader.activity.showMessage(errorM);
        }
    }

    @Override
    public void onFailure(Call call, IOException exc) {
        exc.printStackTrace();
        // Logs the exception text under tag "ggg" as well, then shows the same resource string as
        // the error branches.
        Log.d("ggg", exc.toString());
        String errorM = this.owner.activity.getResources().getString(2131886798);
        this.owner.activity.showMessage(errorM);
    }
}
