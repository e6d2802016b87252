/*
 * Handles the reply to a setup request. A non-empty JSON array shows a string resource and sends a
 * new nearby request at the stored coordinates. Bad status codes, read errors and malformed JSON
 * are only logged, and activity state stays as it was.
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

public final class ListCallback implements Callback {
    public final Main_Activity.SetupRequest holder;

    public ListCallback(Main_Activity.SetupRequest holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // A non-2xx code becomes an IOException so it is logged like a read error.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code ".concat(String.valueOf(response)));
            }
            String responseData = "";
            ResponseBody body = response.body();
            if (body != null) {
                responseData = body.string();
            }
            // A missing body gives "", which the JSONArray constructor rejects; that lands in the
            // JSONException handler.
            JSONArray jsonArr = new JSONArray(new JSONTokener(responseData));
            // An empty array ends quietly, with no message and no refresh.
            if (jsonArr.length() == 0) {
                return;
            }
            // Busy or destroyed suppresses both the message and the refresh.
            if (holder.activity.busy || holder.activity.destroyed) {
                return;
            }
            holder.activity.showMessage(holder.activity.getResources().getString(2131886666));
            Main_Activity.NearbyRequest.send(holder.activity.new NearbyRequest(), holder.activity.latitude, holder.activity.longitude);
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
