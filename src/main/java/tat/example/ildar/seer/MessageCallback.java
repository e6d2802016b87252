/*
 * Handles the reply to a message request. A non-empty JSON array shows a string resource, posts
 * MainActivityShowRunnable to the UI thread and clears lastQuery. Unless the activity is busy or
 * destroyed, it then sends a new nearby request. An empty array does nothing, and errors are only
 * logged.
 */
package tat.example.ildar.seer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tasks.MainActivityShowRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public final class MessageCallback implements Callback {
    public final Main_Activity.MessageRequest holder;

    public MessageCallback(Main_Activity.MessageRequest holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // A non-2xx code is turned into an IOException and only logged.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code ".concat(String.valueOf(response)));
            }
            String responseData = "";
            ResponseBody body = response.body();
            if (body != null) {
                responseData = body.string();
            }
            // A missing body leaves "", which the JSONArray constructor rejects as a
            // JSONException.
            JSONArray jsonArr =new JSONArray(new JSONTokener(responseData));

            if (jsonArr.length() != 0) {
                Main_Activity.MessageRequest messageRequest = holder;
                messageRequest.activity.showMessage(messageRequest.activity.getResources().getString(2131886778));
                Main_Activity.MessageRequest messageRequest2 = holder;
                // The runnable is posted with 1 and the activity, whatever the busy state.
                messageRequest2.activity.runOnUiThread(new MainActivityShowRunnable(1, messageRequest2.activity));
                Main_Activity.MessageRequest messageRequest3 = holder;
                // lastQuery is cleared even when the refresh below is skipped.
                messageRequest3.activity.lastQuery = "";
                // Only the refresh is gated here. The message and the runnable above have already
                // run.
                if (!messageRequest3.activity.busy && ! holder.activity.destroyed) {
                    Main_Activity.NearbyRequest.send(holder.activity.new NearbyRequest(), holder.activity.latitude, holder.activity.longitude);
                }
            }
        } catch (IOException err) {
            err.printStackTrace();
        } catch (JSONException error) {
            error.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
