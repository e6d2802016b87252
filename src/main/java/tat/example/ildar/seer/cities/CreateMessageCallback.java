/*
 * Handles the reply to creating a message, reading only the first element of the JSON array. If
 * the activity has an image chosen, the element's "mes_id" is stored as imageName and a new
 * SmallImageUploader is started. Otherwise the sent message is shown and a SimpleTaskRunnable is
 * posted to the UI thread. An empty array returns without any action, and errors are only printed.
 */
package tat.example.ildar.seer.cities;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.listeners2.SimpleTaskRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class CreateMessageCallback implements Callback {
    public final City_Create_Message_Activity.ClientHolder owner;

    public CreateMessageCallback(City_Create_Message_Activity.ClientHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        City_Create_Message_Activity.ClientHolder owner = this.owner;

        try {
            try {
                if (!response.isSuccessful()) {
                    // A bad status becomes an IOException so the inner catch skips the whole
                    // reply.
                    throw new IOException("Unexpected code " + response);
                } else {
                    ResponseBody body = response.body();
                    String str = body != null ? body.string() : "";
                    JSONArray jsonArray = new JSONArray(new JSONTokener(str));
                    // An empty array returns here with no message, no upload and no UI task.
                    if (jsonArray.length() == 0) {
                        return;
                    }

                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    City_Create_Message_Activity activity = owner.activity;
                    City_Create_Message_Activity activity1 = owner.activity;
                    boolean imageChosen = activity.imageChosen;
                    if (imageChosen) {
                        // The id is stored on the activity before the upload is started.
                        activity.imageName = jsonObject.getString("mes_id");
                        // activity1.new creates an inner-class instance bound to this activity,
                        // and that instance is handed to the static uploadSmallImage.
                        City_Create_Message_Activity.SmallImageUploader.uploadSmallImage(activity1.new SmallImageUploader());
                    } else {
                        activity1.showMessage(activity1.getResources().getString(R.string.sent));
                        activity.runOnUiThread(new SimpleTaskRunnable(0, activity));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
