package tat.example.ildar.seer;

import http.Callback;
import http.HttpResponse;

import java.io.IOException;

/**
 * Drops every response. Failures are only logged.
 */
public final class NullCallback implements Callback {
    @Override
    public final void onResponse(HttpResponse response) {
    }

    @Override
    public final void onFailure(IOException e) {
        e.printStackTrace();
    }
}
