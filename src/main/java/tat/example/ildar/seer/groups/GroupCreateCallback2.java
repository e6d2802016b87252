/*
 * Is the step in group creation where SmallImageUploader's request ends, and on success it hands
 * control to a new LargeImageUploader of the same activity. The large upload therefore starts only
 * after the small one is accepted. There are four failure paths: rejected result, IO error, JSON
 * error and transport failure. Each one posts a different runnable type to the UI thread, built
 * with this callback. An empty reply array returns before any branch, so no message is shown and
 * busy stays set.
 */
package tat.example.ildar.seer.groups;

import app.listeners.ActivityTaskRunnable;
import app.listeners.MultiTaskRunnable;
import app.listeners.ResultTaskRunnable;
import app.listeners.SoundPlayRunnable;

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
 * Handles the server reply to the small group image upload. On a result of "1" it goes on to the
 * large image upload; every other outcome shows the connection-timeout message and clears the
 * activity's busy flag.
 */
public final class GroupCreateCallback2
        implements Callback {
    /**
     * The uploader whose request this answers; its activity gives access to resources,
     * runOnUiThread and the shared busy flag.
     */
    public final Group_Create_Activity.SmallImageUploader createTask;

    public GroupCreateCallback2(Group_Create_Activity.SmallImageUploader task) {
        this.createTask = task;
    }

    @Override
    public void onResponse(Call call, final Response httpResponse) {
        final Group_Create_Activity.SmallImageUploader task = this.createTask;
        try {
            // A non-2xx status is turned into an IOException, so it is handled by the IOException
            // catch below.
            if (!httpResponse.isSuccessful())
                throw new IOException("Unexpected code " + httpResponse);

            String res = "";
            ResponseBody responseBody = httpResponse.body();
            if (responseBody != null) {
                res = responseBody.string();
            }

            // A null body leaves res empty, and parsing empty text throws JSONException, which
            // lands in the JSON catch.
            JSONTokener tokener = new JSONTokener(res);
            JSONArray errorsJson = new JSONArray(tokener);
            if (errorsJson.length() == 0)
                return;

            JSONObject errorObj = errorsJson.getJSONObject(0);
            String result = errorObj.getString("result");
            if (result.equals("1")) {
                // task.activity.new binds the inner-class instance to the same activity, and the
                // static uploadLargeImage is then given that instance to start the second upload.
                Group_Create_Activity.LargeImageUploader uploader = task.activity.new LargeImageUploader();
                Group_Create_Activity.LargeImageUploader.uploadLargeImage(uploader);
            } else {
                Group_Create_Activity activity = task.activity;
                final String errorMessage = activity.getResources().getString(R.string.connection_timeout);
                activity.showMessage(errorMessage);
                // The runnable type and its integer code differ per failure path, and both are
                // passed through as they stand.
                task.activity.runOnUiThread(new MultiTaskRunnable(2, this));
                // busy is cleared on every failure path so that another create attempt can
                // start.
                task.activity.busy = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Group_Create_Activity activity = task.activity;
            final String errorMessage = activity.getResources().getString(R.string.connection_timeout);
            activity.showMessage(errorMessage);
            task.activity.runOnUiThread(new ActivityTaskRunnable(1, this));
            task.activity.busy = false;
        } catch (JSONException e) {
            e.printStackTrace();
            Group_Create_Activity activity = task.activity;
            final String errorMessage = activity.getResources().getString(R.string.connection_timeout);
            activity.showMessage(errorMessage);
            task.activity.runOnUiThread(new SoundPlayRunnable(1, this));
            task.activity.busy = false;
        }
    }

    /**
     * OkHttp calls this when no response exists, for example on a timeout or cancellation; it
     * mirrors the catch branches, including resetting busy.
     */
    @Override
    public void onFailure(Call call, IOException exc) {
        exc.printStackTrace();
        Group_Create_Activity.SmallImageUploader task = this.createTask;
        Group_Create_Activity activity = task.activity;
        String error = activity.getResources().getString(R.string.connection_timeout);
        task.activity.showMessage(error);
        task.activity.runOnUiThread(new ResultTaskRunnable(1, this));
        task.activity.busy = false;
    }
}
