package tat.example.ildar.seer.groups;

import android.widget.ImageView;
import android.widget.ProgressBar;

import app.listeners3.ProfileImageLoadRunnable;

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

/**
 * Handles the reply to a request made by a LargeImageUploader on the message screen. A "1" result
 * posts a ProfileImageLoadRunnable with the progress bar and image view and leaves the view work
 * to that runnable. Any other result, a status or parse error, or a transport failure shows the
 * connection-timeout message and hides the progress bar through the static hideProgress. An empty
 * reply array returns with neither.
 */
public final class GroupImageLoadCallback2
        implements Callback {
    public final Group_Create_Message_Activity.LargeImageUploader holder;
    public final ProgressBar progressBar;
    /**
     * Held so the success runnable can be given the target view, which is changed only through the
     * UI thread.
     */
    public final ImageView imageView;

    public GroupImageLoadCallback2(Group_Create_Message_Activity.LargeImageUploader holder, ProgressBar pb, ImageView iv) {
        this.holder = holder;
        this.progressBar = pb;
        this.imageView = iv;
    }

    @Override
    public void onResponse(Call call, final Response httpResponse) {
        final ProgressBar pb = this.progressBar;
        final Group_Create_Message_Activity.LargeImageUploader h = this.holder;
        try {
            // A non-2xx status becomes an IOException and joins the error branch below.
            if (!httpResponse.isSuccessful())
                throw new IOException("Unexpected code " + httpResponse);
            String res = "";
            ResponseBody responseBody = httpResponse.body();
            if (responseBody != null) {
                res = responseBody.string();
            }

            JSONTokener tokener = new JSONTokener(res);
            JSONArray errorsJson = new JSONArray(tokener);
            // Returning here leaves the progress bar as it is and shows no message.
            if (errorsJson.length() == 0)
                return;
            JSONObject errorObj = errorsJson.getJSONObject(0);
            String  result = errorObj.getString("result");
            if (result.equals("1")) {
                 // Unlike the error branches, success does not call hideProgress here; the
                 // progress bar is handed to the runnable along with the image view.
                 h.activity.runOnUiThread(new ProfileImageLoadRunnable(this, pb, imageView));
            } else {
                String errMsg = h.activity.getResources().getString(R.string.connection_timeout);
                h.activity.showMessage(errMsg);
                // The error branches show the message before hiding the progress bar, while
                // onFailure hides it first; the user sees the same result either way.
                Group_Create_Message_Activity.hideProgress(h.activity, pb);
            }
        } catch (IOException e) {
            e.printStackTrace();
            String errMsg = h.activity.getResources().getString(R.string.connection_timeout);
            h.activity.showMessage(errMsg);
            Group_Create_Message_Activity.hideProgress(h.activity, pb);
        } catch (JSONException e) {
            e.printStackTrace();
            String errMsg = h.activity.getResources().getString(R.string.connection_timeout);
            h.activity.showMessage(errMsg);
            Group_Create_Message_Activity.hideProgress(h.activity, pb);
        }
    }

    @Override
    public void onFailure(Call call, IOException exc) {
        exc.printStackTrace();
        Group_Create_Message_Activity.LargeImageUploader holder = this.holder;
        // OkHttp calls this when no response exists at all, such as on a timeout.
        Group_Create_Message_Activity.hideProgress(holder.activity, this.progressBar);
        String errMsg = holder.activity.getResources().getString(R.string.connection_timeout);
        holder.activity.showMessage(errMsg);
    }
}
