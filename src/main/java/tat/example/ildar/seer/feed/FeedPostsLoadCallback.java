/*
 * Applies one page of feed posts returned by the server to the FeedLoader's activity. A non-empty
 * JSON array first updates the activity's paging counters (pageOffset, totalCount, loadThreshold).
 * It then posts one FeedItemAddTask per element, with that element's index and the page size, to
 * the UI thread. An empty page or a network failure clears the activity's loading flag. Every
 * onResponse path ends by posting ActivityRunnable(3, this), while non-2xx codes and bad JSON are
 * only logged.
 */
package tat.example.ildar.seer.feed;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.controls.ActivityRunnable;

import app.click.FeedItemAddTask;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class FeedPostsLoadCallback implements Callback {
    public final Feed_Posts_List_Activity.FeedLoader listener;

    public FeedPostsLoadCallback(Feed_Posts_List_Activity.FeedLoader listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, final IOException e) {
        e.printStackTrace();
        // Only the loading flag is reset here; unlike the end of onResponse, no ActivityRunnable
        // is posted after a network failure.
        listener.activity.loading = false;
    }

    @Override
    public final void onResponse(Call call, final Response response) {

        try {
            if (!response.isSuccessful()) {
                // Jumps to the IOException handler, which logs it; the method then still posts the
                // final ActivityRunnable.
                throw new IOException("Unexpected code " + response);
            } else {

                String res_str;

                ResponseBody responseBody = response.body();
                if(responseBody != null) {
                    res_str = responseBody.string();
                } else {
                    // An empty string makes the JSONArray parse below throw JSONException.
                    res_str = "";
                }

                JSONTokener jsonTokener = new JSONTokener(res_str);
                JSONArray jsonArray = new JSONArray(jsonTokener);

                if(jsonArray.length() == 0) {
                    // An empty page clears the loading flag, which does not happen on the
                    // non-empty or error paths of this method.
                    listener.activity.loading = false;
                } else {
                    // pageOffset holds the size of this page only, while totalCount accumulates
                    // across pages. Both are set before any element is parsed, so they count the
                    // whole page even if a later element fails.
                    listener.activity.pageOffset = jsonArray.length();
                    listener.activity.totalCount+= jsonArray.length();

                    // loadThreshold moves only once more than 70 items are loaded, and then sits
                    // 29 below the total. For example, 60 loaded plus a page of 20 gives
                    // totalCount 80 and loadThreshold 51, while 50 plus 20 gives 70 and leaves it
                    // unchanged.
                    if(listener.activity.totalCount > 70) {
                        listener.activity.loadThreshold = listener.activity.totalCount - 29;
                    }

                    for (int i = 0; i < jsonArray.length(); i++) {

                        // A non-object element, or any missing or mistyped key below, throws
                        // JSONException and ends the loop; tasks already posted stay queued.
                        final JSONObject CurrentObject = jsonArray.getJSONObject(i);
                        final int jsonNumber = i;
                        final int totalItems = jsonArray.length();

                        final String title;
                        final String caption;
                        final long notTime;
                        final long posTime;
                        final String postOnid;
                        final int likesCount;
                        final int commentsCount;
                        final int rePostCount;
                        final int isSubscribe;
                        final int hasPhoto;
                        final String srv;
                        final String poster;
                        final String server_id;
                        final int item_count;
                        final int object_thumb_uri;
                        final String video_att;

                        // All sixteen fields are read before posting, so one bad key in an element
                        // means none of that element reaches the UI.
                        title = CurrentObject.getString("ms");
                        poster = CurrentObject.getString("gi");
                        caption = CurrentObject.getString("gn");
                        object_thumb_uri = CurrentObject.getInt("mt");
                        notTime = CurrentObject.getLong("ns");
                        posTime = CurrentObject.getLong("dt");
                        postOnid = CurrentObject.getString("mid");
                        likesCount = CurrentObject.getInt("lc");
                        commentsCount = CurrentObject.getInt("cc");
                        rePostCount = CurrentObject.getInt("rc");
                        isSubscribe = CurrentObject.getInt("is");
                        hasPhoto = CurrentObject.getInt("ic");
                        srv = CurrentObject.getString("srv");
                        server_id = CurrentObject.getString("bs");
                        item_count = CurrentObject.getInt("fz");
                        video_att = CurrentObject.getString("vs");

                        try {
                            // Each task carries its index and the page size; for a page of 20 the
                            // indices run 0 to 19, each with totalItems 20.
                            listener.activity.runOnUiThread(new FeedItemAddTask(listener.activity,
                                    notTime,
                                    posTime,
                                    poster,
                                    caption,
                                    title,
                                    object_thumb_uri,
                                    postOnid,
                                    likesCount,
                                    commentsCount,
                                    rePostCount,
                                    isSubscribe,
                                    hasPhoto,
                                    srv,
                                    server_id,
                                    item_count,
                                    video_att,
                                    jsonNumber,
                                    totalItems));

                        } catch (IndexOutOfBoundsException ex) {
                            ex.printStackTrace();
                        }

                    }

                }

            }

        } catch (IOException e) {  // примечание: корретно обрабатываем IO и JSON Exceptions
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posted on every onResponse path (success, empty page or caught error) and queued behind
        // all FeedItemAddTasks from this page.
        listener.activity.runOnUiThread(new ActivityRunnable(3, this));
    }
}
