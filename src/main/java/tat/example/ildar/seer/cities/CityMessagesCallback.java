/*
 * Processes the reply to a message-deletion request made through a MessageDeleter. When the body
 * is a non-empty JSON array, it shows the deleted text, asks the activity to refresh, then clears
 * its selectedMessageId. A non-2xx code, a missing or malformed body and a network failure are all
 * logged and leave the activity as it was.
 */
package tat.example.ildar.seer.cities;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class CityMessagesCallback implements Callback {
    public final City_Messages_List_Activity.MessageDeleter listener;

    public CityMessagesCallback(City_Messages_List_Activity.MessageDeleter listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, final IOException e) {
        // Only logged; no message is shown and the selection is kept.
        e.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // ВНИМАНИЕ!!! В ЭТОМ МЕТОДЕ НЕЛЬЗЯ ОБРАЩАТЬСЯ К UI (например, перемещать в view)

        try {
            if (!response.isSuccessful()) {
                // Caught by the IOException handler below, so an error status ends in a log line
                // and nothing else.
                throw new IOException("Unexpected code " + response);
            } else {
                String checkStatus;

                ResponseBody responseBody = response.body();

                if (responseBody != null) {
                    checkStatus = responseBody.string();
                } else {
                    // With no body, the empty string makes the JSONArray parse throw
                    // JSONException.
                    checkStatus = "";
                }

                JSONArray checkStatusJsonArray = new JSONArray(new JSONTokener(checkStatus));

                String checkStatusString;

                // An empty array ends the method with no message, no refresh and the selection
                // kept.
                if (checkStatusJsonArray.length() == 0) {
                    return;
                } else {

                    // Запускаем обращение с обновлением View
                    checkStatusString = listener.activity.getResources().getString(R.string.messages_deleted);
                    listener.activity.showMessage(checkStatusString);
                    listener.activity.refresh();
                    listener.activity.selectedMessageId = "";

                }

            }

        } catch (IOException e) {  // примечание: корретно обрабатываем IO и JSON эксцепции
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
