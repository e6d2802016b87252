/*
 * Handles the HTTP reply to a city-message request made through a RequestHolder. When the reply
 * succeeds and its body parses as a non-empty JSON array, it shows the unsubscribed text through
 * the holder's activity and clears that activity's selectedMessageId. Network failures, non-2xx
 * codes and bodies that do not parse are only logged, so the activity is left unchanged in those
 * cases.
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

public final class CityMessagesAlertCallback implements Callback {
    /**
     * Gives access to the activity whose message display and selectedMessageId this callback
     * updates.
     */
    public final City_Messages_List_Activity.RequestHolder listener;

    public CityMessagesAlertCallback(City_Messages_List_Activity.RequestHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, final IOException e) {
        // A network failure only writes the stack trace; the activity is not touched.
        e.printStackTrace();
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // ВНИМАНИЕ!!! В ЭТОМ МЕТОДЕ НЕЛЬЗЯ ОБРАЩАТЬСЯ К UI (например, перемещать в city)

        try {
            if (!response.isSuccessful()) {
                // Thrown only to reach the IOException handler at the end of this method, which
                // logs it.
                throw new IOException("Unexpected code " + response);
            } else {

                String checkStatus;

                ResponseBody responseBody = response.body();
                if(responseBody != null) {
                    checkStatus = responseBody.string();
                } else {
                    // A missing body becomes an empty string, which the JSONArray parse below
                    // rejects with a JSONException.
                    checkStatus = "";
                }

                JSONTokener jsonTokener = new JSONTokener(checkStatus);
                JSONArray checkStatusJsonArray = new JSONArray(jsonTokener);

                String checkStatusString;

                // An empty array shows nothing and keeps the current selection.
                if(checkStatusJsonArray.length() != 0) {

                    // Запускаем обращение с обновлением View
                    checkStatusString = listener.activity.getResources().getString(R.string.unsubscribed);
                    listener.activity.showMessage(checkStatusString);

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
