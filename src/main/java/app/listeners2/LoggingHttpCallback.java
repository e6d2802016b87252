package app.listeners2;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// Колбек HTTP-запроса
public final class LoggingHttpCallback implements Callback {

    /**
     * HTTP callback that only logs failures.
     */
    @Override
    public final void onFailure(Call call, IOException exception) {
        exception.printStackTrace();
    }

    /**
     * The response is not read or checked.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        response.close();
    }
}
