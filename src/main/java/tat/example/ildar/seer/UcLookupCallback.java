/*
 * Handles the reply to a lookup request made by Main_Activity.UcLoader. A successful response body
 * is parsed as a JSON array, and when the array is non-empty the "uc" string of its first object
 * is handed to an AdCallbackTask on the owner activity's UI thread. A non-success status is raised
 * as an IOException and printed, and JSON errors are printed too.
 */
package tat.example.ildar.seer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.listeners.AdCallbackTask;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public final class UcLookupCallback implements Callback {
    public final Main_Activity.UcLoader owner;

    public UcLookupCallback(Main_Activity.UcLoader loader) {
        this.owner = loader;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        String body = "";
        try {
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    body = responseBody.string();
                }
                // A missing body leaves the empty string, which JSONArray rejects, so this ends in
                // the JSONException branch. The reply [{"uc":"x"}] passes "x" on.
                JSONArray array = new JSONArray(new JSONTokener(body));
                if (array.length() != 0) {
                    this.owner.activity.runOnUiThread(new AdCallbackTask(this, 0, array.getJSONObject(0).getString("uc")));
                }
            } else {
                throw new IOException("Unexpected code " + response);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
