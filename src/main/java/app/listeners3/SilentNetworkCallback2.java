package app.listeners3;

import java.io.IOException;

import network.Callback;
import network.HttpResponse;

/**
 * Network callback that ignores responses and only prints failures.
 */
public final class SilentNetworkCallback2 implements Callback {
    @Override
    public final void onResponse(HttpResponse res) {}

    @Override
    public final void onFailure(IOException ex) {
        ex.printStackTrace();
    }

}
