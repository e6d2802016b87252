/*
 * Handles a reply for My_Profile_Activity.RequestHolder. It reads the "usim" value of the first
 * array element and sets the activity flag when that value is not zero, then posts
 * UsimStatusUpdateRunnable to the UI thread. Type 4 follows any parsed array or an error code, and
 * type 3 follows a JSON error. Transport failures in onFailure are only logged.
 */
package tat.example.ildar.seer.profile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import updates.UsimStatusUpdateRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class UsimStatusCallback implements Callback {
    public final My_Profile_Activity.RequestHolder owner;
    public UsimStatusCallback(My_Profile_Activity.RequestHolder owner){
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        final String myResponse;
        My_Profile_Activity.RequestHolder div = owner;

        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            else {
                // A missing body becomes an empty string, which fails to parse and posts type 3.
                myResponse = response.body() != null ? response.body().string() : "";
                try {
                    JSONArray myarray = new JSONArray(new JSONTokener(myResponse));
                    // An empty array leaves flag untouched but still posts type 4 below.
                    if (myarray.length() != 0) {
                        JSONObject oneObject = myarray.getJSONObject(0);
                        String usim = oneObject.getString("usim");
                        // For example, "2" sets flag and "0" leaves it as it was; flag is never
                        // reset to false here.
                        if (Integer.parseInt(usim) != 0)
                            div.activity.flag = true;
                    }
                    div.activity.runOnUiThread(new UsimStatusUpdateRunnable(4, this));
                } catch (JSONException e) {
                    e.printStackTrace();
                    div.activity.runOnUiThread(new UsimStatusUpdateRunnable(3, this));
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            // A non-success HTTP code is handled here, while transport failures in onFailure are only
            // logged.
            div.activity.runOnUiThread(new UsimStatusUpdateRunnable(4, this));
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
