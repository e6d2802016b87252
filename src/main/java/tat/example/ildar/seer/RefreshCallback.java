/*
 * Handles a server-check reply. A non-empty JSON array, while the activity is neither busy nor
 * destroyed, clears commentText and sends a new nearby request at the stored coordinates. Bad
 * status codes, read errors and malformed JSON are only logged, so no activity field changes.
 * Transport failures are logged as well.
 */
package tat.example.ildar.seer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public final class RefreshCallback implements Callback {
    public final Main_Activity.ServerCheckRequest holder;

    public RefreshCallback(Main_Activity.ServerCheckRequest holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                // This routes non-2xx codes into the same logging handler as read errors.
                throw new IOException("Unexpected code ".concat(String.valueOf(response)));
            }
            ResponseBody responseBody = response.body();
            // A missing body becomes "". The JSONArray constructor rejects that, so it ends in the
            // JSONException handler.
            String responseData = responseBody != null ? responseBody.string() : "";
            JSONArray jsonArr = new JSONArray(new JSONTokener(responseData));
            // An empty array or a busy activity ends here without clearing commentText.
            if (jsonArr.length() == 0 || this.holder.activity.busy) {
                return;
            }
            // commentText is reset only when a refresh is actually sent.
            if (!this.holder.activity.destroyed) {
                this.holder.activity.commentText = "";
                Main_Activity.NearbyRequest.send(this.holder.activity.new NearbyRequest(), this.holder.activity.latitude, this.holder.activity.longitude);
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
