/*
 * Handles the reply to an ImageUploadLoader request and chains a second upload. On a "1" result it
 * starts a LargeImageUploader with the same file path, index, progress bar and image view, so the
 * next request reuses the state captured here. Every error path hides the progress bar first and
 * then shows the connection-timeout message. An empty reply array returns with the bar still
 * showing.
 */
package tat.example.ildar.seer.groups;

import android.widget.ImageView;
import android.widget.ProgressBar;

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

public final class GroupImageUploadCallback
        implements Callback {
    public final Group_Create_Message_Activity.ImageUploadLoader owner;
    public final ProgressBar progressBar;
    /**
     * Carried unchanged into the large upload; this callback never reads the file itself.
     */
    public final String filePath;
    /**
     * Passed on as it stands to uploadLargeImage together with filePath.
     */
    public final int index;
    public final ImageView imageView;

    public GroupImageUploadCallback(Group_Create_Message_Activity.ImageUploadLoader loader, ProgressBar pb, String fp, int idx, ImageView iv) {
        this.owner = loader;
        this.progressBar = pb;
        this.filePath = fp;
        this.index = idx;
        this.imageView = iv;
    }

    @Override
    public void onResponse(Call call, final Response httpResponse) {
        final ProgressBar pb = this.progressBar;
        final Group_Create_Message_Activity.ImageUploadLoader loader = this.owner;
        try {
            // A non-2xx status is turned into an IOException so it takes the error path.
            if (!httpResponse.isSuccessful())
                throw new IOException("Unexpected code " + httpResponse);
            String res = "";
            ResponseBody responseBody = httpResponse.body();
            if (responseBody != null) {
                res = responseBody.string();
            }

            JSONTokener tokener = new JSONTokener(res);
            JSONArray chatsJson = new JSONArray(tokener);
            // Length of the reply array, used only for the empty check.
            int chatsCount = chatsJson.length();
            if (chatsCount == 0)
                return;

            JSONObject errorObj = chatsJson.getJSONObject(0);
            String  result = errorObj.getString("result");
            if (result.equals("1")) {
                // A fresh LargeImageUploader bound to the same activity is created on each
                // success. This branch does not hide the progress bar, so the bar stays up during
                // the large upload.
                loader.activity.new LargeImageUploader().uploadLargeImage(filePath, index, pb, imageView);
            } else {
                Group_Create_Message_Activity.hideProgress(loader.activity, pb);
                String error = loader.activity.getResources().getString(R.string.connection_timeout);
                loader.activity.showMessage(error);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Group_Create_Message_Activity.hideProgress(loader.activity, pb);
            String error = loader.activity.getResources().getString(R.string.connection_timeout);
            loader.activity.showMessage(error);
        } catch (JSONException e) {
            e.printStackTrace();
            Group_Create_Message_Activity.hideProgress(loader.activity, pb);
            String error = loader.activity.getResources().getString(R.string.connection_timeout);
            loader.activity.showMessage(error);
        }
    }

    @Override
    public void onFailure(Call call, IOException exc) {
        exc.printStackTrace();
        // Called by OkHttp when no response arrived; it matches the catch branches in order and
        // message.
        Group_Create_Message_Activity.hideProgress(owner.activity, this.progressBar);
        String error = owner.activity.getResources().getString(R.string.connection_timeout);
        owner.activity.showMessage(error);
    }
}
