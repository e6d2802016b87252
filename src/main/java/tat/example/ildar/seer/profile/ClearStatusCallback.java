/*
 * Handles the reply to a request owned by My_Profile_Activity.CreateProfileRequest. On an HTTP
 * success code it clears the activity's userName and posts a follow-up task to the UI thread; on
 * any error it only logs.
 */
package tat.example.ildar.seer.profile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.listeners.ActivityTaskRunnable;

import java.io.IOException;

public final class ClearStatusCallback implements Callback {
    public final My_Profile_Activity.CreateProfileRequest owner;

    public ClearStatusCallback(My_Profile_Activity.CreateProfileRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // A non-success code becomes an IOException so it lands in the logging catch. Nothing
            // is posted then, and userName keeps its value.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            else {
                My_Profile_Activity.CreateProfileRequest c = owner;
                // userName is cleared before the new profile is loaded (ActivityTaskRunnable type 2).
                c.activity.userName = "";
                c.activity.runOnUiThread(new ActivityTaskRunnable(2, c.activity));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
