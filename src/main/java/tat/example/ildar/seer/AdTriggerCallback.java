/*
 * Handles the reply to a speed-set request by sending a fresh nearby request at the activity's
 * stored latitude and longitude. The reply's status code and body are never read, and a transport
 * failure is only logged.
 */
package tat.example.ildar.seer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public final class AdTriggerCallback implements Callback {
    public final Main_Activity.SpeedSetRequest holder;

    public AdTriggerCallback(Main_Activity.SpeedSetRequest holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Both checks must pass: nothing is sent while busy is set or after the activity is
        // destroyed.
        if (!this.holder.activity.busy) {
            if(! holder.activity.destroyed)  {
                Main_Activity.NearbyRequest.send(holder.activity.new NearbyRequest(), holder.activity.latitude, holder.activity.longitude);

            }}
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
