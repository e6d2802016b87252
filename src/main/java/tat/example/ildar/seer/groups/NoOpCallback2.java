/*
 * Discards every response, leaving its body unread, and only prints the stack trace on a transport
 * failure.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class NoOpCallback2 implements Callback {
    @Override
    public final void onResponse(Call call, Response response) {
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

}
