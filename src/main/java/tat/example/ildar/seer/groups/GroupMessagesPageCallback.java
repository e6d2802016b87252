/*
 * Handles one page of group messages. Each element of the JSON array is read into the fields of a
 * message and handed, with its index and the page length, to a MessageInsertTask run on the
 * activity's UI thread. Before the inserts are posted, the outer activity's paging counters are
 * advanced by the page length. A ListResetTask is posted after every response, parsed or not.
 * onFailure clears isLoadingMessages and posts the same reset.
 */
package tat.example.ildar.seer.groups;

import app.listeners3.MessageInsertTask;
import app.listeners.ListResetTask;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GroupMessagesPageCallback implements Callback {
    public final Group_Messages_List_Activity.MessagesLoader loader;

    public GroupMessagesPageCallback(Group_Messages_List_Activity.MessagesLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Group_Messages_List_Activity.MessagesLoader pages = loader;
        try {
            String bodyStr = "";
            if (!response.isSuccessful())
                throw new IOException("Unexpected code " + response);
            ResponseBody body = response.body();
            if (body != null)
                bodyStr = body.string();
            // A null body leaves bodyStr as "", which fails to parse as an array and lands in the
            // JSONException catch.
            JSONArray array = new JSONArray(new JSONTokener(bodyStr));
            if (array.length() == 0) {
                // An empty page posts no message runnable, so the loading flag is cleared here.
                pages.outer.isLoadingMessages = false;
            } else {
                Group_Messages_List_Activity act = pages.outer;
                // unusedCount receives the length of this page, for example 12 for a 12-message
                // reply.
                act.unusedCount = array.length();
                // pageIndex accumulates across pages. Starting at 25, a 12-message page gives 37;
                // that is above 30, so pageSize becomes 17. At 30 or below, pageSize keeps its
                // previous value.
                act.pageIndex = act.pageIndex + array.length();
                if (act.pageIndex > 30)
                    act.pageSize = act.pageIndex - 20;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject js = array.getJSONObject(i);
                    // This is overwritten on each pass, so after the loop loadedPages holds the rm
                    // value of the last element.
                    act.loadedPages = js.getInt("rm");
                    // cr is the same page length for every element, so each MessageInsertTask gets
                    // its position i out of cr.
                    int cr = array.length();
                    // Any missing or mistyped key throws JSONException and stops the loop. Tasks
                    // for earlier elements are already posted; later elements are skipped.
                    String message = js.getString("ms");
                    int messageType = js.getInt("mt");
                    long userId = js.getLong("uid");
                    String userName = js.getString("nm");
                    long nameStamp = js.getLong("ns");
                    long date = js.getLong("dt");
                    String messageId = js.getString("mid");
                    int likeCount = js.getInt("lc");
                    int commentCount = js.getInt("cc");
                    int replyCount = js.getInt("rc");
                    int imageState = js.getInt("is");
                    int imageCount = js.getInt("ic");
                    String avatarState = js.getString("as");
                    String server = js.getString("srv");
                    String userOnline = js.getString("uo");
                    String badgeState = js.getString("bs");
                    int frozen = js.getInt("fz");
                    String visibility = js.getString("vs");
                    // OkHttp calls onResponse off the UI thread, so runOnUiThread only queues the
                    // task here. The catch covers the posting, not exceptions thrown later while
                    // the task runs.
                    try {
                        act.runOnUiThread(new MessageInsertTask(act, nameStamp, date, userName, message, messageType,
                                messageId, userId, likeCount, commentCount, replyCount, imageState, imageCount,
                                avatarState, server, userOnline, badgeState, frozen, visibility, i, cr));
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is reached on success, on an empty page and after either caught exception.
        pages.outer.runOnUiThread(new ListResetTask(2, this));
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // The flag is cleared here because no message task will run for a failed call.
        loader.outer.isLoadingMessages = false;
        loader.outer.runOnUiThread(new ListResetTask(2, this));
    }


}
