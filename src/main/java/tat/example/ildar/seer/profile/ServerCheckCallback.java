/*
 * Handles the reply to the small-image upload owned by SmallImageUploader. When the first array
 * element carries result "1", it chains into the large-image upload by creating a new
 * LargeImageUploader on the same activity and passing it to uploadLargeImage. Other results, error
 * codes, bad JSON and transport failures show a toast unless imageSaved is set, then reset
 * imageSaved to false.
 */
package tat.example.ildar.seer.profile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import tat.example.ildar.seer.R;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ServerCheckCallback implements Callback {
    public final My_Profile_Activity.SmallImageUploader owner;

    public ServerCheckCallback(My_Profile_Activity.SmallImageUploader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        final String myResponse;
        My_Profile_Activity.SmallImageUploader h = owner;

        JSONArray myarray = null;
        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            else {
                myResponse = response.body() != null ? response.body().string() : "";
                myarray = new JSONArray(new JSONTokener(myResponse));
                // An empty array does nothing here: no toast, no change to imageSaved and no
                // second upload. ResultCallback, by contrast, treats an empty array as a failure.
                if (myarray.length() != 0) {
                    JSONObject oneObject = myarray.getJSONObject(0);
                    String result = oneObject.getString("result");
                    if (result.equals("1")) {
                        // The h.activity.new syntax is needed because LargeImageUploader is an
                        // inner class bound to that activity instance.
                        My_Profile_Activity.LargeImageUploader.uploadLargeImage(h.activity.new LargeImageUploader());
                    }
                    else {
                        // None of the failure paths in this callback touches a progress dialog.
                        if(!h.activity.imageSaved)
                            h.activity.showToast(h.activity.getResources().getString(R.string.disignore2));
                        h.activity.imageSaved = false;
                    }
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            if(!h.activity.imageSaved)
                h.activity.showToast(h.activity.getResources().getString(R.string.disignore2));
            h.activity.imageSaved = false;
        } catch (JSONException e) {
            e.printStackTrace();
            if(!h.activity.imageSaved)
                h.activity.showToast(h.activity.getResources().getString(R.string.disignore2));
            h.activity.imageSaved = false;
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        My_Profile_Activity.SmallImageUploader h = owner;
        if(!h.activity.imageSaved)
            h.activity.showToast(h.activity.getResources().getString(R.string.disignore2));
        h.activity.imageSaved = false;
    }
}
