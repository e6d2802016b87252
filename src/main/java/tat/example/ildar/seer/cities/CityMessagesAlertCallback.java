package tat.example.ildar.seer.cities;

import I5.E_2;
import I5.G_2;
import I5.f_2;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

/**
 * Callback for an unsubscribe request in the city screen; a non-empty JSON array in the reply is
 * taken as success.
 */
public final class CityMessagesAlertCallback implements f_2 {
    public final City_Messages_List_Activity.RequestHolder listener;

    public CityMessagesAlertCallback(City_Messages_List_Activity.RequestHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void e(final IOException e) {
        e.printStackTrace();
    }

    @Override
    public final void b(E_2 response) {
        // ВНИМАНИЕ!!! В ЭТОМ МЕТОДЕ НЕЛЬЗЯ ОБРАЩАТЬСЯ К UI (например, перемещать в city)

        try {
            if (!response.c()) {
                throw new IOException("Unexpected code " + response);
            } else {

                String checkStatus;

                // A null body becomes an empty string, which fails to parse and lands in the
                // JSONException handler.
                G_2 responseBody = response.h;
                if(responseBody != null) {
                    checkStatus = responseBody.e();
                } else {
                    checkStatus = "";
                }

                JSONTokener jsonTokener = new JSONTokener(checkStatus);
                JSONArray checkStatusJsonArray = new JSONArray(jsonTokener);

                String checkStatusString;

                // Unlike the feed variant, showMessage is called directly from this thread instead
                // of being posted with runOnUiThread.
                if(checkStatusJsonArray.length() != 0) {

                    // Запускаем обращение с обновлением View
                    checkStatusString = listener.activity.getResources().getString(R.string.unsubscribed);
                    listener.activity.showMessage(checkStatusString);

                    // Cleared only on success, so after a failure the text stays.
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
