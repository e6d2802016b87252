/*
 * Handles the reply to My_Profile_Activity.ChangeNameRequest. On success it posts the raw body
 * text to the UI thread in MarkerOptionsTask type 2 and clears the activity's userName; error
 * codes and transport failures are only logged.
 */
package tat.example.ildar.seer.profile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.listeners.MarkerOptionsTask;

import java.io.IOException;

public final class StatusCallback implements Callback {
    public final My_Profile_Activity.ChangeNameRequest owner;

    public StatusCallback(My_Profile_Activity.ChangeNameRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        My_Profile_Activity.ChangeNameRequest holder = this.owner;

        try {
            if (!response.isSuccessful()) {
                Response r = response;
                throw new IOException("Unexpected code " + r);
            }
            else {
                final String myResponse = response.body() != null ? response.body().string() : "";
                holder.activity.runOnUiThread(new MarkerOptionsTask(this, 2, myResponse));
                // The clear runs here on the OkHttp thread right after posting, not inside the
                // posted task. It is skipped whenever the body cannot be read.
                holder.activity.userName = "";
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
