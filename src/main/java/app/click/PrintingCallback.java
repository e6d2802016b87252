package app.click;

import java.io.IOException;

import http.Callback;
import http.HttpResponse;

/**
 * Request callback that only prints the stack trace on failure. Any response is ignored.
 */
public final class PrintingCallback implements Callback {
    @Override
    public final void onFailure(IOException iOException) {
        iOException.printStackTrace();
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) {
    }
}
