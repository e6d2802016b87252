/*
 * Loads a page of comments into Group_Comments_List_Activity. Each element of the JSON array
 * becomes a CommentAddTask posted to the UI thread, carrying the element's fields plus its index
 * and the array length. An empty array, an error status or a parse error post ViewUpdateRunnable
 * instead. VisibilityRunnable is queued last on every path of onResponse and also from onFailure.
 * Activity fields are written on the OkHttp thread, while UI work is posted.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;

import app.listeners3.CommentAddTask;
import app.listeners3.ViewUpdateRunnable;
import app.controls.VisibilityRunnable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class CommentsPageCallback implements Callback {
    public final Group_Comments_List_Activity.CommentLoader handler;

    public CommentsPageCallback(Group_Comments_List_Activity.CommentLoader handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Comments_List_Activity.CommentLoader handler = this.handler;
        try {
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            ResponseBody body = response.body();
            String str = "";
            if (body != null) {
                str = body.string();
            }
            JSONArray json = new JSONArray(new JSONTokener(str));
            // An empty page is handled like a failed load: ViewUpdateRunnable is posted with the
            // same argument the catch blocks use.
            if (json.length() == 0) {
                handler.activity.runOnUiThread(new ViewUpdateRunnable(0, handler.activity));
            } else {
                for (int i = 0; i < json.length(); i++) {
                    JSONObject jsonObject = json.getJSONObject(i);
                    // Overwritten for each element, so after the loop hasMoreComments holds the
                    // last element's "rm".
                    handler.activity.hasMoreComments = jsonObject.getInt("rm");
                    Group_Comments_List_Activity act = handler.activity;
                    // Each task gets its index and the total; for three elements the pairs are
                    // (0,3), (1,3) and (2,3).
                    int length = json.length();
                    String ct = jsonObject.getString("ct");
                    // "uid" arrives as a string; a non-numeric value throws NumberFormatException,
                    // which neither catch handles, so VisibilityRunnable is skipped.
                    long id = Long.parseLong(jsonObject.getString("uid"));
                    String nm = jsonObject.getString("nm");
                    long ns = jsonObject.getLong("ns");
                    long dt = jsonObject.getLong("dt");
                    String mid = jsonObject.getString("mid");
                    int lc = jsonObject.getInt("lc");
                    String uo = jsonObject.getString("uo");
                    // If a later element fails to parse, the tasks already posted for earlier
                    // elements still run, and ViewUpdateRunnable follows them.
                    act.runOnUiThread(new CommentAddTask(act, ns, dt, nm, ct, mid, id, lc, uo, i, length));
                }
            }
            // Cleared only when the whole array parsed, including the empty case.
            handler.activity.commentText = "";
        } catch (IOException e) {
            e.printStackTrace();
            handler.activity.runOnUiThread(new ViewUpdateRunnable(0, handler.activity));
        } catch (JSONException e) {
            e.printStackTrace();
            handler.activity.runOnUiThread(new ViewUpdateRunnable(0, handler.activity));
        }
        // Posted on success, empty and parse-error paths so loading always ends in onResponse.
        handler.activity.runOnUiThread(new VisibilityRunnable(3, this));
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        handler.activity.runOnUiThread(new VisibilityRunnable(3, this));
    }

}
