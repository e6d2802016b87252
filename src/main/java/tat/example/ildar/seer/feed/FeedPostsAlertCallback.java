/*
 * Handles the reply to a request made through a Feed_Posts_List_Activity.ClientHolder. If the body
 * parses as a non-empty JSON array, it posts a ToastRunnable with the unsubscribed text to the UI
 * thread and clears the activity's description. Network failures, non-2xx codes and bodies that do
 * not parse are only logged.
 */
package tat.example.ildar.seer.feed;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.click.ToastRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class FeedPostsAlertCallback implements Callback {
    public final Feed_Posts_List_Activity.ClientHolder listener;

    public FeedPostsAlertCallback(Feed_Posts_List_Activity.ClientHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, final IOException e) {
        // A network failure shows no toast and leaves description unchanged.
        e.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // ВНИМАНИЕ!!! В ЭТОМ МЕТОДЕ НЕЛЬЗЯ ОБРАЩАТЬСЯ К UI (например, перемещать в feed)

        try {
            if (!response.isSuccessful()) {
                // Caught by the IOException handler at the end of this method, so an error status
                // is only logged.
                throw new IOException("Unexpected code " + response);
            } else {

                String checkStatus;

                ResponseBody responseBody = response.body();
                if(responseBody != null) {
                    checkStatus = responseBody.string();
                } else {
                    // With no body, the empty string fails the JSONArray parse, and the
                    // JSONException handler logs it.
                    checkStatus = "";
                }

                JSONTokener jsonTokener = new JSONTokener(checkStatus);
                JSONArray checkStatusJsonArray = new JSONArray(jsonTokener);

                String checkStatusString;

                if(checkStatusJsonArray.length() != 0) {

                    // Запускаем обращение с обновлением View
                    checkStatusString = listener.activity.getResources().getString(R.string.unsubscribed);
                    // The text is read from resources on this thread, but the toast itself is
                    // shown from the UI thread by ToastRunnable.
                    listener.activity.runOnUiThread(new ToastRunnable(listener.activity, 0, checkStatusString));

                    // description is cleared only after a non-empty reply; an empty array leaves
                    // it as it was.
                    listener.activity.description = "";

                }

            }


        } catch (IOException e) {  // примечание: корретно обрабатываем IO и JSON эксцепции
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
