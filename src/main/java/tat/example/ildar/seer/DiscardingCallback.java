/*
 * Closes each response without reading it, which releases the connection, and only logs transport
 * failures.
 */
package tat.example.ildar.seer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public final class DiscardingCallback implements Callback {
    @Override
    public final void onResponse(Call call, Response response) {
        response.close();
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
