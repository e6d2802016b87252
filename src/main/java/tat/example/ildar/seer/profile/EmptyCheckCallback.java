/*
 * Parses the JSON array returned for a request held by Other_Profile_Activity.MessageHolder. When
 * the array has at least one element, it posts a toast with the no_users string to the UI thread
 * and clears the activity's pendingMessage. An empty array, a non-success code, malformed JSON or
 * a transport failure change nothing and are at most logged.
 */
package tat.example.ildar.seer.profile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import profile.listeners.ShowToastRunnable;

import tat.example.ildar.seer.R;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public final class EmptyCheckCallback implements Callback {
    public final Other_Profile_Activity.MessageHolder owner;
    public EmptyCheckCallback(Other_Profile_Activity.MessageHolder owner){
        this.owner = owner;
    }
    @Override
    public final void onResponse(Call call, Response response) {
        final String myResponse;
        Other_Profile_Activity.MessageHolder h = owner;

        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            else {
                // A missing body is read as an empty string, which the JSONArray parser rejects,
                // so that case ends in the JSONException catch.
                myResponse = response.body() != null ? response.body().string() : "";
                JSONArray myarray = new JSONArray(new JSONTokener(myResponse));
                if (myarray.length() != 0) {
                    Other_Profile_Activity g = h.activity;
                    final String emptyStr = g.getResources().getString(R.string.no_users);
                    g.runOnUiThread(new ShowToastRunnable(g, emptyStr));
                    h.activity.pendingMessage = "";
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
