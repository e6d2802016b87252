/*
 * OkHttp callback for requests whose result is not used. A failure prints its stack trace, and a
 * response only has its body closed so the connection is released.
 */
package app.listeners2;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class LogFailureCallback implements Callback {

    @Override
    public final void onFailure(Call call, IOException iOException) {
        iOException.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        response.body().close();
    }
}
