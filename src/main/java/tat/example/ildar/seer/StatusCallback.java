/*
 * Handles the reply to a data request. For a non-empty JSON array it sends a new nearby request
 * when the activity is neither busy nor destroyed, and then clears commentText in either case. Bad
 * status codes, read errors and malformed JSON are only logged.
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

public final class StatusCallback implements Callback {
    public final Main_Activity.DataRequest holder;

    public StatusCallback(Main_Activity.DataRequest holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                // A non-2xx code is thrown as an IOException and only logged, so commentText keeps
                // its value.
                throw new IOException("Unexpected code ".concat(String.valueOf(response)));
            }
            String responseData = "";
            ResponseBody body = response.body();
            if (body != null) {
                responseData = body.string();
            }

            // A missing body yields "", which the JSONArray constructor rejects; that takes the
            // JSONException handler and also leaves commentText unchanged.
            JSONArray jsonArr = new JSONArray(new JSONTokener(responseData));
            // An empty array returns before commentText is cleared.
            if (jsonArr.length() == 0) {
                return;
            } else if (!holder.activity.busy) {
                if(! holder.activity.destroyed){
                    Main_Activity.NearbyRequest.send(holder.activity.new NearbyRequest(), holder.activity.latitude, holder.activity.longitude);

                }}
            // commentText is cleared for any non-empty result, even when busy or destroyed blocked
            // the refresh.
            holder.activity.commentText = "";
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
