/*
 * Stores the "mes_id" string from a PreCreateMessageLoader reply in the activity's messageId, then
 * posts ActivityTaskRunnable code 0 with the activity. The field is written on the OkHttp thread
 * before the post, and the main looper's queue makes the write visible when the runnable runs.
 * Errors and transport failures are only logged and leave messageId unchanged.
 */
package tat.example.ildar.seer.groups;

import app.listeners3.ActivityTaskRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class GroupMessageIdCallback
        implements Callback {
    public final Group_Create_Message_Activity.PreCreateMessageLoader owner;

    public GroupMessageIdCallback(Group_Create_Message_Activity.PreCreateMessageLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onResponse(Call call, Response response) {
        final Group_Create_Message_Activity.PreCreateMessageLoader loader = this.owner;
        try {
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            String res = "";
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                res = responseBody.string();
            }

            JSONTokener tokener = new JSONTokener(res);
            JSONArray errorsJson = new JSONArray(tokener);
            // An empty array returns without setting messageId or posting.
            if (errorsJson.length() == 0)
                return;

            JSONObject errorObj = errorsJson.getJSONObject(0);
            // If "mes_id" is missing, getString throws and nothing is posted; a numeric id comes
            // back in its string form.
            loader.activity.messageId = errorObj.getString("mes_id");
            loader.activity.runOnUiThread(new ActivityTaskRunnable(0, loader.activity));

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException exc) {
        exc.printStackTrace();
    }
}
