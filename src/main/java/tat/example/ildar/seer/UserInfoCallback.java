/*
 * Handles a user-info reply. From the first element of the JSON array it reads two ints and eight
 * strings, then posts them to RequestSendTask on the UI thread together with the stored
 * ActivityResultCallback. An empty array, malformed or incomplete JSON, a bad status, a read error
 * or a transport failure each clear loading and post an ActivityRunnable with 2 instead.
 */
package tat.example.ildar.seer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.controls.ActivityRunnable;

import app.listeners.RequestSendTask;

import androidx.activity.result.ActivityResultCallback;

import android.util.Log;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class UserInfoCallback implements Callback {
    public final Main_Activity.UserRequest holder;
    /**
     * It is not called here; it is only passed through to RequestSendTask.
     */
    public final ActivityResultCallback<?> listener;

    public UserInfoCallback(Main_Activity.UserRequest holder, ActivityResultCallback<?> listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            JSONObject obj;
            // Every failure path must clear loading, or the activity stays in its loading state.
            // onFailure clears it as well.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code ".concat(String.valueOf(response)));
            }
            ResponseBody body = response.body();
            String responseData = body != null ? body.string() : "";
            // The inner try keeps JSON errors apart from I/O errors, but both end the same way:
            // loading is cleared and the same runnable is posted.
            try {
                JSONArray jsonArr = new JSONArray(new JSONTokener(responseData));
                // Only index 0 is read; any further elements are ignored.
                if (jsonArr.length() != 0) {
                    obj = jsonArr.getJSONObject(0);
                    // Every key is read before anything is posted, so one missing key throws
                    // JSONException and no partial record reaches RequestSendTask.
                    int cr = obj.getInt("cr");
                    int rc = obj.getInt("rc");
                    String usId = obj.getString("us_id");
                    String usNm = obj.getString("us_nm");
                    String hs = obj.getString("hs");
                    String hi = obj.getString("hi");
                    String hn = obj.getString("hn");
                    String gi = obj.getString("gi");
                    String gn = obj.getString("gn");
                    String mi = obj.getString("mi");
                    Log.d("sss1", hs);
                    Log.d("sss1", hi);
                    Log.d("sss1", hn);
                    Log.d("sss1", gi);
                    Log.d("sss1", gn);
                    Log.d("sss1", mi);
                    // loading is not cleared on this path, and the return skips the empty-array
                    // fallback below.
                    this.holder.activity.runOnUiThread(new RequestSendTask(this, this.listener, cr, rc, usId, usNm, hs, hi, hn, gi, gn, mi));
                    return;
                }
                // This is reached only for an empty array. A missing body gives "", which goes to
                // the JSONException handler instead.
                this.holder.activity.loading = false;

                holder.activity.runOnUiThread(new ActivityRunnable(2, this));
            } catch (JSONException e) {
                holder.activity.loading = false;
                e.printStackTrace();
                holder.activity.runOnUiThread(new ActivityRunnable(2, this));
            }
        } catch (IOException err) {
            this.holder.activity.loading = false;
            err.printStackTrace();
            ActivityRunnable failure = new ActivityRunnable(2, this);
            this.holder.activity.runOnUiThread(failure);
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        this.holder.activity.loading = false;
        e.printStackTrace();
        this.holder.activity.runOnUiThread(new ActivityRunnable(2, this));
    }
}
