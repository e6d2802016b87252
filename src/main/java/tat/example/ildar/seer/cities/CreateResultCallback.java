/*
 * Handles the reply after a LargeImageUploader sends its image. When the first element of the JSON
 * array has "result" equal to "1", it posts an ImageStatusRunnable to the UI thread. A different
 * result, a bad status, a read error, a parse error or a network failure shows the photo-send
 * error and dismisses the uploader's progress dialog through
 * City_Create_Message_Activity.dismissDialog. An empty array takes neither branch.
 */
package tat.example.ildar.seer.cities;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.listeners2.ImageStatusRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class CreateResultCallback implements Callback {
    public final City_Create_Message_Activity.LargeImageUploader owner;

    public CreateResultCallback(City_Create_Message_Activity.LargeImageUploader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        City_Create_Message_Activity.LargeImageUploader owner = this.owner;

        try {
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                } else {
                    ResponseBody body = response.body();
                    String str = body != null ? body.string() : "";
                    JSONArray jsonArray = new JSONArray(new JSONTokener(str));
                    if (jsonArray.length() != 0) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        // Only the string "1" counts as success; any other value falls to the
                        // error branch.
                        if (jsonObject.getString("result").equals("1")) {
                            // Posted through runOnUiThread because OkHttp calls back on a worker
                            // thread.
                            owner.activity.runOnUiThread(new ImageStatusRunnable(0, this));
                        } else {
                            City_Create_Message_Activity activity = owner.activity;
                            activity.showMessage(activity.getResources().getString(R.string.error_sending_photo));
                            activity = owner.activity;
                            // The dialog belongs to the uploader (owner.progressDialog) and is
                            // dismissed through the activity's static helper.
                            City_Create_Message_Activity.dismissDialog(activity, owner.progressDialog);
                        }
                    }
                }
            } catch (IOException e) {
                // A bad status lands here too, because it is thrown as an IOException above; the
                // handling matches the rejected-result branch, with the message shown first and
                // the dialog dismissed after.
                e.printStackTrace();
                City_Create_Message_Activity activity = owner.activity;
                activity.showMessage(activity.getResources().getString(R.string.error_sending_photo));
                activity = owner.activity;
                City_Create_Message_Activity.dismissDialog(activity, owner.progressDialog);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            City_Create_Message_Activity activity = owner.activity;
            activity.showMessage(activity.getResources().getString(R.string.error_sending_photo));
            activity = owner.activity;
            City_Create_Message_Activity.dismissDialog(activity, owner.progressDialog);
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // On network failure the dialog is dismissed before the message is shown, the reverse of
        // the other error paths.
        City_Create_Message_Activity.dismissDialog(this.owner.activity, this.owner.progressDialog);
        City_Create_Message_Activity activity = this.owner.activity;
        activity.showMessage(activity.getResources().getString(R.string.error_sending_photo));
    }
}
