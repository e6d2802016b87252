/*
 * Handles the reply after a SmallImageUploader sends its image. When the first element of the JSON
 * array has "result" equal to "1", it starts a new LargeImageUploader bound to the same activity,
 * so the second upload follows the first. A different result, a bad status, a read or parse error,
 * or a network failure shows the photo-send error message. Unlike CreateResultCallback, no
 * progress dialog is touched here, and an empty array does nothing.
 */
package tat.example.ildar.seer.cities;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class CreateRetryCallback implements Callback {
    /**
     * Small-image uploader whose activity receives the next uploader and any error message.
     */
    public final City_Create_Message_Activity.SmallImageUploader owner;

    public CreateRetryCallback(City_Create_Message_Activity.SmallImageUploader activity) {
        this.owner = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        City_Create_Message_Activity.SmallImageUploader owner = this.owner;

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
                        // The large upload is started only after the small one reports "1".
                        if (jsonObject.getString("result").equals("1")) {
                            City_Create_Message_Activity.LargeImageUploader.uploadLargeImage(owner.activity.new LargeImageUploader());
                        } else {
                            City_Create_Message_Activity activity = owner.activity;
                            activity.showMessage(activity.getResources().getString(R.string.error_sending_photo));
                        }
                    }
                }
            } catch (IOException e) {
                // A bad status lands here too, because it is thrown as an IOException above.
                e.printStackTrace();
                City_Create_Message_Activity activity = owner.activity;
                activity.showMessage(activity.getResources().getString(R.string.error_sending_photo));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            City_Create_Message_Activity activity = owner.activity;
            activity.showMessage(activity.getResources().getString(R.string.error_sending_photo));
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // A network failure reports the same error message as a rejected upload.
        City_Create_Message_Activity activity = this.owner.activity;
        activity.showMessage(activity.getResources().getString(R.string.error_sending_photo));
    }
}
