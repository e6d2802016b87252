/*
 * Handles the reply to a support check request. A failed call or a non-success status only prints
 * the stack trace, while a successful body is parsed as a JSON array. A non-empty array starts a
 * fresh support status load through a new SupportLoader of the holder's activity. An empty array
 * or unparsable text ends the chain.
 */
package tat.example.ildar.seer.menu;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public final class SupportCheckCallback implements Callback {
    public final Support_Activity.SupportHolder holder;

    public SupportCheckCallback(Support_Activity.SupportHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }

            // A null body is treated as an empty string, which fails JSON parsing and is only
            // logged.
            String responseData = response.body() != null ? response.body().string() : "";

            try {
                // A non-empty answer starts another support request
                if (new JSONArray(new JSONTokener(responseData)).length() != 0) {
                    Support_Activity.SupportLoader supportLoader = holder.outerActivity().new SupportLoader();
                    supportLoader.loadSupportStatus(supportLoader);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
