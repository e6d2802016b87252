/*
 * Answers the request owned by My_Profile_Activity.DeleteImageRequest by posting
 * ViewVisibilityRunnable type 3 to the UI thread for every response, whatever its status code. A
 * transport failure is only logged.
 */
package tat.example.ildar.seer.profile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.listeners3.ViewVisibilityRunnable;

import java.io.IOException;

public final class RefreshCallback implements Callback {
    public final My_Profile_Activity.DeleteImageRequest owner;
    public RefreshCallback(My_Profile_Activity.DeleteImageRequest owner){
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        owner.activity.runOnUiThread(new ViewVisibilityRunnable(3, this));
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
