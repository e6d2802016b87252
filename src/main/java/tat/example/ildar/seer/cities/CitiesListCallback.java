/*
 * Handles the server reply for a page of cities. When the status is successful, the body is parsed
 * as a JSON array, and each element posts a CitiesRefreshRunnable to the UI thread with its
 * fields, its index and the array size. An empty array instead posts a toast saying there are no
 * more cities. The activity's loading flag is cleared after a full parse and on network failure,
 * and both onResponse and onFailure end by posting a ViewHideRunnable.
 */
package tat.example.ildar.seer.cities;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.listeners2.CitiesRefreshRunnable;
import app.listeners2.CitiesToastRunnable;
import app.listeners2.ViewHideRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class CitiesListCallback implements Callback {
    /**
     * Loader whose activity receives the parsed cities and the distUp and loading values set here.
     */
    public final Cities_List_Activity.CityListLoader owner;

    public CitiesListCallback(Cities_List_Activity.CityListLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Cities_List_Activity.CityListLoader owner = this.owner;
        try {
            try {
                // A failed status is turned into an IOException so the inner catch handles it like
                // a read error, which skips all parsing.
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }
                ResponseBody body = response.body();
                String str = body != null ? body.string() : "";
                JSONArray jsonElemet = new JSONArray(new JSONTokener(str));
                if (jsonElemet.length() != 0) {
                    for (int i = 0; i < jsonElemet.length(); i++) {
                        JSONObject jsonObject = jsonElemet.getJSONObject(i);
                        Cities_List_Activity activity = owner.activity;
                        int cityId = Integer.parseInt(jsonObject.getString("gid"));
                        double latitude = Double.parseDouble(jsonObject.getString("lt"));
                        double longitude = Double.parseDouble(jsonObject.getString("ln"));
                        String cityName = jsonObject.getString("nn");
                        int count = jsonElemet.length();
                        // OkHttp calls back on a worker thread, so list updates go through
                        // runOnUiThread. Passing i and count gives each runnable its position: the
                        // third of five cities gets 2 and 5.
                        activity.runOnUiThread(new CitiesRefreshRunnable(activity, cityId, latitude, longitude, cityName, i, count));

                        // Only the last element's "dn" is kept in distUp.
                        if (i == jsonElemet.length() - 1) {
                            owner.activity.distUp = jsonObject.getString("dn");
                        }
                    }
                } else {
                    Cities_List_Activity activity = owner.activity;
                    String message = activity.getResources().getString(R.string.you_dont_have_more_cities);
                    activity.runOnUiThread(new CitiesToastRunnable(activity, message));
                }
                // Reached only when parsing finishes without an exception; both catches leave
                // loading as it was.
                owner.activity.loading = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after either catch as well as after a normal parse.
        owner.activity.runOnUiThread(new ViewHideRunnable(0, this));
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        owner.activity.loading = false;
        owner.activity.runOnUiThread(new ViewHideRunnable(0, this));
    }
}
