/*
 * Handles the reply to the large-image upload owned by LargeImageUploader. A result of "1" in the
 * first array element posts an O_2 task and calls My_Profile_Activity.waitAndRefresh. Every other
 * outcome (an error code, an empty array, another result, bad JSON or a transport failure) runs
 * the same three steps: a toast unless imageSaved is set, imageSaved reset to false, and the
 * owner's progressDialog passed to dismissDialogOnUi.
 */
package tat.example.ildar.seer.profile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.yandex.mobile.ads.impl.O_2;

import tat.example.ildar.seer.R;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ResultCallback implements Callback {
    public final My_Profile_Activity.LargeImageUploader owner;

    public ResultCallback(My_Profile_Activity.LargeImageUploader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        final String myResponse;
        My_Profile_Activity.LargeImageUploader h = owner;

        JSONArray myarray = null;
        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            else {
                // A missing body becomes an empty string, which fails to parse and reaches the
                // JSONException branch.
                myResponse = response.body() != null ? response.body().string() : "";
                myarray = new JSONArray(new JSONTokener(myResponse));
                // An empty array takes the same failure path as any other non-"1" result.
                if (myarray.length() != 0) {
                    JSONObject oneObject = myarray.getJSONObject(0);
                    // The result is compared as text and must equal "1" exactly. A missing
                    // "result" key throws JSONException.
                    String result = oneObject.getString("result");
                    if (result.equals("1")) {
                        h.activity.runOnUiThread(new O_2(1, this));
                        // The success path shows no toast here and leaves both imageSaved and the
                        // progress dialog untouched.
                        My_Profile_Activity.waitAndRefresh(h.activity);
                    }
                    else {
                        // imageSaved set to true suppresses the toast for this one failure; the
                        // reset below means the next failure shows it again.
                        if(!h.activity.imageSaved)
                            h.activity.showToast(h.activity.getResources().getString(R.string.disignore2));
                        h.activity.imageSaved = false;
                        My_Profile_Activity.dismissDialogOnUi(h.activity, h.progressDialog);
                    }
                }
                else {
                    if(!h.activity.imageSaved)
                        h.activity.showToast(h.activity.getResources().getString(R.string.disignore2));
                    h.activity.imageSaved = false;
                    My_Profile_Activity.dismissDialogOnUi(h.activity, h.progressDialog);
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            if(!h.activity.imageSaved)
                h.activity.showToast(h.activity.getResources().getString(R.string.disignore2));
            h.activity.imageSaved = false;
            My_Profile_Activity.dismissDialogOnUi(h.activity, h.progressDialog);
        } catch (JSONException e) {
            e.printStackTrace();
            if(!h.activity.imageSaved)
                h.activity.showToast(h.activity.getResources().getString(R.string.disignore2));
            h.activity.imageSaved = false;
            My_Profile_Activity.dismissDialogOnUi(h.activity, h.progressDialog);
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Transport failures take the same toast, reset and dismiss steps as the failures in
        // onResponse.
        e.printStackTrace();
        My_Profile_Activity.LargeImageUploader h = owner;
        if(!h.activity.imageSaved)
            h.activity.showToast(h.activity.getResources().getString(R.string.disignore2));
        h.activity.imageSaved = false;
        My_Profile_Activity.dismissDialogOnUi(h.activity, h.progressDialog);
    }
}
