/*
 * Handles the reply to LocationRequest2. A non-empty JSON array, while the activity is neither
 * busy nor destroyed, sends a new nearby request at the stored coordinates and then shows a string
 * resource. Empty arrays, bad status codes, read errors and malformed JSON are only logged or
 * ignored.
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

public final class ResultCallback implements Callback {
    public final Main_Activity.LocationRequest2 holder;

    public ResultCallback(Main_Activity.LocationRequest2 holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code ".concat(String.valueOf(response)));
            }
            ResponseBody body = response.body();
            // A missing body gives "", which the JSONArray constructor rejects as a JSONException.
            String responseData = body != null ? body.string() : "";
            JSONArray result = new JSONArray(new JSONTokener(responseData));
            if (result.length() != 0) {
                // The busy and destroyed checks gate both the refresh and the message, so neither
                // happens alone.
                if (!holder.activity.busy && !holder.activity.destroyed) {
                    Main_Activity.NearbyRequest.send(holder.activity.new NearbyRequest(), holder.activity.latitude, holder.activity.longitude);
                    // The message is shown once send returns, not when the nearby reply arrives.
                    this.holder.activity.showMessage(this.holder.activity.getResources().getString(2131886667));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
