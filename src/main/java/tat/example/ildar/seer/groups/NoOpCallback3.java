/*
 * Fire-and-forget OkHttp callback: a response is closed without its body or status being read, and
 * a failure only prints its stack trace.
 */
package tat.example.ildar.seer.groups;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public final class NoOpCallback3
        implements Callback {
    @Override
    public void onResponse(Call call, Response response) {
        response.close();
        // The response is ignored.
    }

    @Override
    public void onFailure(Call call, IOException exc) {
        exc.printStackTrace();
    }
}
