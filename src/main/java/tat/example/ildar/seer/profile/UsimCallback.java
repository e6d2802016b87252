/*
 * Handles the reply to My_Profile_Activity.LoadProfileRequest. The first element's "usim" value
 * decides whether the activity flag is set, and the full response text then goes to
 * ProfileDataRunnable on the UI thread, followed by TaskRunnable type 0. Parse errors post
 * CityMessagesInitRunnable instead, error codes post only TaskRunnable, and transport failures are
 * only logged.
 */
package tat.example.ildar.seer.profile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import display.ProfileDataRunnable;

import app.listeners2.CityMessagesInitRunnable;

import profile.listeners.TaskRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class UsimCallback implements Callback {
    public final My_Profile_Activity.LoadProfileRequest owner;
    public UsimCallback(My_Profile_Activity.LoadProfileRequest owner){
        this.owner = owner;
    }
    @Override
    public final void onResponse(Call call, Response response) {
        final String myResponse;
        My_Profile_Activity.LoadProfileRequest h = owner;

        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            else {
                myResponse = response.body() != null ? response.body().string() : "";
                try {
                    JSONArray myarray = new JSONArray(new JSONTokener(myResponse));
                    // An empty array posts nothing, not even TaskRunnable.
                    if (myarray.length() != 0) {
                        JSONObject oneObject = myarray.getJSONObject(0);
                        String usim = oneObject.getString("usim");
                        // usim has to be an integer string: "3" sets flag and "0" leaves it as it
                        // was. This callback only ever sets flag to true and never clears it.
                        int result = Integer.parseInt(usim);
                        if (result != 0)
                            h.activity.flag = true;
                        // ProfileDataRunnable receives the whole raw response rather than the
                        // parsed object.
                        h.activity.runOnUiThread(new ProfileDataRunnable(this, 2, myResponse));
                        h.activity.runOnUiThread(new TaskRunnable(0,this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    h.activity.runOnUiThread(new CityMessagesInitRunnable(1, this));
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            h.activity.runOnUiThread(new TaskRunnable(0, this));
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
