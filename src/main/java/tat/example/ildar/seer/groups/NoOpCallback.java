/*
 * OkHttp callback that ignores every response, whatever its status, and only prints the stack
 * trace of transport failures.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class NoOpCallback implements Callback {
    @Override
    public final void onResponse(Call call, Response response) {}

    @Override
    public final void onFailure(Call call, IOException exception) {
        exception.printStackTrace();
    }
}
