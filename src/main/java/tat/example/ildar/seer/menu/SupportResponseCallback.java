/*
 * Receives the support status reply on OkHttp's background thread and reads the body as text. It
 * then posts a SupportResponseUiTask carrying that text to the activity's UI thread, since views
 * may only be touched there. Failures and non-success codes are only printed.
 */
package tat.example.ildar.seer.menu;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.menulisteners.SupportResponseUiTask;

import java.io.IOException;

public final class SupportResponseCallback implements Callback {
    public final Support_Activity.SupportLoader loader;

    public SupportResponseCallback(Support_Activity.SupportLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }

            // A null body becomes an empty string, so the UI task always gets non-null text.
            String responseData = response.body() != null ? response.body().string() : "";
            Support_Activity act = loader.outerActivity();
            act.runOnUiThread(new SupportResponseUiTask(this, responseData));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
