package tat.example.ildar.seer.groups;

import http.Callback;
import http.HttpResponse;

import java.io.IOException;

/**
 * A callback whose reply needs no handling; failures are only logged.
 */
public final class NoOpCallback3
        implements Callback {
    @Override
    public void onResponse(HttpResponse response) {
        // The response is ignored.
    }

    @Override
    public void onFailure(IOException exc) {
        // No message is shown to the user on failure.
        exc.printStackTrace();
    }
}
