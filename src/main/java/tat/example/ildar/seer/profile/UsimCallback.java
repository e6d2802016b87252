package tat.example.ildar.seer.profile;

import I5.E_2;

import display.ProfileDataRunnable;

import app.listeners2.CityMessagesInitRunnable;

import androidx.lifecycle.t_2;

import profile.listeners.TaskRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class UsimCallback implements I5.f_2 {
    public final My_Profile_Activity.LoadProfileRequest owner;
    public UsimCallback(My_Profile_Activity.LoadProfileRequest owner){
        this.owner = owner;
    }
    /**
     * Reads "usim" from the first array element; any non-zero value sets flag, and flag is never
     * cleared here.
     */
    @Override
    public final void b(E_2 response) {
        final String myResponse;
        My_Profile_Activity.LoadProfileRequest h = owner;

        try {
            if (!response.c()) {
                throw new IOException("Unexpected code " + response);
            }
            else {
                myResponse = response.h != null ? response.h.e() : "";
                try {
                    JSONArray myarray = new JSONArray(new JSONTokener(myResponse));
                    if (myarray.length() != 0) {
                        JSONObject oneObject = myarray.getJSONObject(0);
                        String usim = oneObject.getString("usim");
                        // A non-numeric usim throws NumberFormatException, which neither catch
                        // handles.
                        int result = Integer.parseInt(usim);
                        if (result != 0)
                            h.activity.flag = true;
                        // Both UI tasks run only when the array is non-empty; an empty array
                        // leaves the UI untouched.
                        h.activity.runOnUiThread(new ProfileDataRunnable(this, 2, myResponse));
                        h.activity.runOnUiThread(new TaskRunnable(0,this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON and a non-success HTTP code post different UI tasks.
                    h.activity.runOnUiThread(new CityMessagesInitRunnable(1, this));
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            h.activity.runOnUiThread(new t_2(1, this));
        }
    }

    @Override
    public final void e(IOException e) {
        e.printStackTrace();
    }
}
