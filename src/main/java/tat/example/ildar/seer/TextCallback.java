/*
 * Passes the raw reply body of a text request to MainTaskRunnable on the UI thread. A bad status
 * or read error shows an error string, while transport failures are only logged.
 */
package tat.example.ildar.seer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.listeners.MainTaskRunnable;

import java.io.IOException;

public final class TextCallback implements Callback {
    public final Main_Activity.TextRequest holder;

    public TextCallback(Main_Activity.TextRequest holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code ".concat(String.valueOf(response)));
            }
            ResponseBody body = response.body();
            String responseData = body != null ? body.string() : "";
            // string reads the whole body and closes it here, so the runnable gets a plain String.
            holder.activity.runOnUiThread(new MainTaskRunnable(this, 1, responseData));
        } catch (IOException err) {
            err.printStackTrace();
            // Unlike ResponseTextCallback, this path does not touch busy; it only shows the same
            // error string.
            holder.activity.showMessage(holder.activity.getResources().getString(2131886789));
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
