/*
 * OkHttp callback that ignores the outcome of a request. A failure only prints its stack trace,
 * and a response is closed unread so its connection and body are released.
 */
package app.click;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class PrintingCallback implements Callback {
    @Override
    public final void onFailure(Call call, IOException iOException) {
        iOException.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response httpResponse) {
        httpResponse.close();
    }
}
