/*
 * Receives the reply to a nearby request and passes the raw body text, unparsed, to
 * ResponseTextRunnable on the UI thread. A bad status or read error clears busy and shows an error
 * string. A transport failure only clears busy.
 */
package tat.example.ildar.seer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import runnables.ResponseTextRunnable;

import java.io.IOException;

public final class ResponseTextCallback implements Callback {
    public final Main_Activity.NearbyRequest holder;

    public ResponseTextCallback(Main_Activity.NearbyRequest holder) {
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
            // busy is left unchanged on this path; this callback clears it only on the error
            // paths.
            holder.activity.runOnUiThread(new ResponseTextRunnable(this, 2, responseData));
        } catch (IOException err) {
            err.printStackTrace();
            // Clearing busy lets the other callbacks' !busy checks send nearby requests again.
            holder.activity.busy = false;
            holder.activity.showMessage(holder.activity.getResources().getString(2131886789));
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // Also after a failed connection, or the map would never reload again.
        holder.activity.busy = false;
    }
}
