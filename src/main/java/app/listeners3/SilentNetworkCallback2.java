/*
 * Ignores the result of an OkHttp call: a successful response is closed unread, and a failure just
 * prints its stack trace.
 */
package app.listeners3;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class SilentNetworkCallback2 implements Callback {
    @Override
    public final void onResponse(Call call, Response res) {
        // The body is never read, and closing it lets OkHttp release the connection.
        res.close();
    }

    @Override
    public final void onFailure(Call call, IOException ex) {
        ex.printStackTrace();
    }

}
