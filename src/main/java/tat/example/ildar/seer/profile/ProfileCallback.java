/*
 * Handles the reply to Other_Profile_Activity's profile request. The first element of the returned
 * JSON array supplies seven string fields, which ProfileUpdateRunnable applies on the UI thread,
 * followed by a FeedLoadTask. Parse failures also post the FeedLoadTask, non-success codes post a
 * VoiceDialogTask, and transport failures are only logged.
 */
package tat.example.ildar.seer.profile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.listeners.FeedLoadTask;
import app.listeners.VoiceDialogTask;

import profile.listeners.ProfileUpdateRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ProfileCallback implements Callback { // Ответ на запрос загрузки профиля
    public final Other_Profile_Activity.RequestHolder owner;
    public ProfileCallback(Other_Profile_Activity.RequestHolder owner){
        this.owner = owner;
    }
    @Override
    public final void onResponse(Call call, Response response) {
        final String myResponse;
        Other_Profile_Activity.RequestHolder k = owner;

        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            else {
                // string() consumes the body, so it is read once here. A missing body becomes an
                // empty string, which fails to parse and takes the JSONException path.
                myResponse = response.body() != null ? response.body().string() : "";
                try {
                    JSONArray myarray = new JSONArray(new JSONTokener(myResponse));
                    if (myarray.length() != 0) {
                        // Only the first element is used. getString throws JSONException if any of
                        // the seven keys is missing, so a partial object posts no update, only the
                        // FeedLoadTask in the catch.
                        JSONObject oneObject = myarray.getJSONObject(0);
                        String user_id = oneObject.getString("nm");
                        String city = oneObject.getString("mc");
                        String country = oneObject.getString("pcmm");
                        String user_name = oneObject.getString("plmm");
                        String subst = oneObject.getString("mr");
                        String usim = oneObject.getString("usim");
                        String alive = oneObject.getString("uo");
                        k.activity.runOnUiThread(new ProfileUpdateRunnable(this, user_id, city, country, user_name, subst, usim, alive));
                    }
                    // Hides the progress bar after every parsed array, empty or not, and after the
                    // update task when there is data.
                    k.activity.runOnUiThread(new FeedLoadTask(2, this));
                } catch (JSONException e) {
                    e.printStackTrace();
                    k.activity.runOnUiThread(new FeedLoadTask(2, this));
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            // Non-success HTTP codes post a UI task, while transport failures in onFailure are only
            // logged.
            k.activity.runOnUiThread(new VoiceDialogTask(1, this));
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Connection or timeout failures stop here, and no UI task is posted.
        e.printStackTrace();
    }
}
