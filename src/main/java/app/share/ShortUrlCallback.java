/*
 * Handles the reply to the short-link request made by ShareManager. A successful reply is read as
 * a JSON array, and the short_url of its first object goes to ToastOrShareRunnable, together with
 * that ShareManager, on a new thread. A non-success status or an unreadable body takes the
 * IOException path, and malformed JSON takes the JSONException path. Each of these paths posts a
 * runnable holding the progress bar to the UI thread and shows the shared error text through
 * ShareManager.showMessage; a network failure shows only the error text.
 */
package app.share;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.listeners.MarketDialogRunnable;

import app.listeners2.SimpleTaskRunnable;

import app.listeners3.ToastOrShareRunnable;

import android.app.Activity;
import android.widget.ProgressBar;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class ShortUrlCallback implements Callback {
    public final ShareManager.ClientHolder clientHolder;
    public final Activity activity;
    public final ProgressBar progressBar;

    public ShortUrlCallback(ShareManager.ClientHolder clientHolder, Activity activity, ProgressBar progressBar) {
        this.clientHolder = clientHolder;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ShareManager.ClientHolder clientHolder = this.clientHolder;
        Activity activity = this.activity;
        ProgressBar progressBar = this.progressBar;
        try {
            if (!response.isSuccessful()) {
                // Throwing here sends a non-2xx status into the IOException handler below.
                throw new IOException("Unexpected code " + response);
            }
            ResponseBody responseBody = response.body();
            // A null body is read as "", which JSONArray rejects, so that case lands in the
            // JSONException branch.
            String bodyText = responseBody != null ? responseBody.string() : "";
            JSONArray jSONArray = new JSONArray(new JSONTokener(bodyText));
            // An empty array leads to no action: no link is passed on and no error is shown.
            if (jSONArray.length() != 0) {
                String string = jSONArray.getJSONObject(0).getString("short_url");
                ShareManager shareManager = clientHolder.getShareManager();
                new Thread(new ToastOrShareRunnable(shareManager, string, 2)).start();
            }
        } catch (JSONException e) {
            activity.runOnUiThread(new SimpleTaskRunnable(1, progressBar));
            ShareManager.showMessage(clientHolder.getShareManager(), activity, activity.getResources().getString(R.string.display_err_toast));
            e.printStackTrace();
        } catch (IOException e) {
            activity.runOnUiThread(new MarketDialogRunnable(2, progressBar));
            ShareManager.showMessage(clientHolder.getShareManager(), activity, activity.getResources().getString(R.string.display_err_toast));
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        iOException.printStackTrace();
        ShareManager shareManager = this.clientHolder.getShareManager();
        Activity activity = this.activity;
        ShareManager.showMessage(shareManager, activity, activity.getResources().getString(R.string.display_err_toast));
    }
}
