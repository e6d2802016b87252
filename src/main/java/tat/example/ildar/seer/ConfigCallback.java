/*
 * Parses the server configuration reply and applies it to the activity. The first element of the
 * JSON array drives everything: "p" sets the status and may post AdHideTask, "v" may open a
 * dialog, and "ns" sets timeOffset and clears errorCount. An empty array only calls refreshData. A
 * bad status code, a missing body, malformed JSON or a missing key all end in resetServerState.
 */
package tat.example.ildar.seer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.listeners.AdHideTask;
import app.listeners.DialogCheckRunnable;
import app.listeners.DialogRunnable;

import android.util.Log;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ConfigCallback implements Callback {
    public final Main_Activity.BackgroundTask holder;

    public ConfigCallback(Main_Activity.BackgroundTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // Throwing here sends a non-2xx reply into the same reset path as a read error.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code ".concat(String.valueOf(response)));
            }
            ResponseBody responseBody = response.body();
            String responseData = "";
            if (responseBody != null) {
                responseData = responseBody.string();
            } else {
                // A missing body leaves responseData as "", which the JSONArray constructor below
                // rejects, so resetServerState runs a second time from the JSONException handler.
                Main_Activity.resetServerState(holder.activity);
            }
            JSONArray jsonArr = new JSONArray(new JSONTokener(responseData));
            // An empty array skips every key below, so timeOffset and errorCount keep their old
            // values.
            if (jsonArr.length() == 0) {
                holder.activity.refreshData();
                return;
            }
            JSONObject config = jsonArr.getJSONObject(0);
            // Any value other than 0 takes the else branch, not only 1. If a later key is missing,
            // the status set here still stands when the reset path runs.
            if (config.getInt("p") == 0) {
                Log.d("llllll", "Получили 0");
                holder.activity.serverFailed = true;
                holder.activity.setStatus(0, "adsfrod");
            } else {
                Log.d("llllll", "Получили 1");
                Log.d("llllll", String.valueOf(config.getInt("p")));
                holder.activity.setStatus(1, "adsfrod");
                holder.activity.runOnUiThread(new AdHideTask(this, 0));
            }
            if (config.getInt("v") == 1) {
                holder.activity.runOnUiThread(new DialogRunnable(holder.activity, 1));
            }
            // The value is discarded, but getString still throws when "nm" is absent, and that
            // sends the reply to resetServerState.
            config.getString("nm");
            long timestamp = config.getLong("ns");
            // "ns" is in seconds and the device clock is in milliseconds. For example, ns = 1000
            // and a device time of 1000500 give timeOffset = 1000500 − 1000000 = 500.
            holder.activity.timeOffset = System.currentTimeMillis() - (timestamp * 1000);
            // This is reached only after "p", "v", "nm" and "ns" all parse.
            holder.activity.errorCount = 0;
            if (!holder.activity.paused) {
                holder.activity.runOnUiThread(new DialogCheckRunnable(holder.activity, 1));
            }
            holder.activity.refreshData();
        } catch (IOException err) {
            err.printStackTrace();
            Main_Activity.resetServerState(holder.activity);
        } catch (JSONException error) {
            error.printStackTrace();
            Main_Activity.resetServerState(holder.activity);
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Main_Activity.resetServerState(holder.activity);
        e.printStackTrace();
    }
}
