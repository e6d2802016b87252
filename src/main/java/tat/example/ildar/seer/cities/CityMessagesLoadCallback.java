/*
 * Turns the JSON array returned for a city's message list into UI work on the MessagesLoader's
 * activity. Each element is read into a fixed set of fields and handed, with its index and the
 * array size, to a MessageAddRunnable posted through runOnUiThread. An empty array, a non-2xx
 * code, a network failure or bad JSON posts ViewUpdateRunnable(0) instead. Every path then posts
 * MultiActionRunnable(0, this); since runOnUiThread from this thread queues in order, it runs
 * after any item runnables already posted.
 */
package tat.example.ildar.seer.cities;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.listeners2.MessageAddRunnable;
import app.listeners2.MultiActionRunnable;
import app.listeners2.ViewUpdateRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class CityMessagesLoadCallback implements Callback {
    public final City_Messages_List_Activity.MessagesLoader listener;

    public CityMessagesLoadCallback(City_Messages_List_Activity.MessagesLoader listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, final IOException e) {
        e.printStackTrace();
        // Posting both runnables here means a failed call ends in the same two UI actions as a
        // failed parse in onResponse.
        listener.activity.runOnUiThread(new ViewUpdateRunnable(0, listener.activity));
        listener.activity.runOnUiThread(new MultiActionRunnable(0, this));
    }

    @Override
    public final void onResponse(Call call, final Response response) {
        // ВНИМАНИЕ!!! В ЭТОМ МЕТОДЕ НЕЛЬЗЯ ОБРАЩАТЬСЯ К UI (например, перемещать в view)

        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            } else {

                // The same activity as listener.activity, held in a final local for the loop
                // below.
                final City_Messages_List_Activity owner = listener.activity;

                String res_str;

                ResponseBody responseBody = response.body();
                if(responseBody != null) {
                    res_str = responseBody.string();
                } else {
                    res_str = "";
                }

                JSONTokener jsonTokener = new JSONTokener(res_str);
                JSONArray jsonArray = new JSONArray(jsonTokener);

                // An empty reply posts the same ViewUpdateRunnable(0) (list cleared) as the IO and
                // JSON failure paths.
                if (jsonArray.length() == 0) {
                    listener.activity.runOnUiThread(new ViewUpdateRunnable(0, listener.activity));
                } else {
                    int jsonArrayLength = jsonArray.length();

                    for (int i = 0; i < jsonArrayLength; i++) {

                        final int jsonNumber = i;
                        // getJSONObject throws JSONException if an element is not an object; that
                        // exits the loop, keeps the items already posted and falls through to the
                        // JSON handler.
                        final JSONObject CurrentObject = jsonArray.getJSONObject(i);
                        final int totalItems = jsonArray.length();

                        final String title;
                        final String caption;
                        final String itemUrl;
                        final long notTime;
                        final long posTime;
                        final int likesCount;
                        final int commentsCount;
                        final int isComment;
                        final int isSubscribe;
                        final long uid;
                        final String srv;
                        final String has_new_messages;


                        // These two activity fields are overwritten by each element, so after the
                        // loop they hold the last element's values. They are written on this
                        // OkHttp thread, not through runOnUiThread, and before the element's own
                        // keys are read.
                        owner.unusedCount = CurrentObject.getInt("rm");
                        owner.userName = CurrentObject.getString("mynm");

                        // Each get call throws JSONException on a missing key or wrong type, which
                        // stops the whole loop rather than skipping one element.
                        title = CurrentObject.getString("ms");
                        uid = CurrentObject.getLong("uid");
                        caption = CurrentObject.getString("nm");
                        notTime = CurrentObject.getLong("ns");
                        posTime = CurrentObject.getLong("dt");
                        itemUrl = CurrentObject.getString("mid");
                        likesCount = CurrentObject.getInt("lc");
                        commentsCount = CurrentObject.getInt("cc");
                        isComment = CurrentObject.getInt("rc");
                        isSubscribe = CurrentObject.getInt("is");
                        srv = CurrentObject.getString("srv");
                        has_new_messages = CurrentObject.getString("uo");

                        try {
                            // jsonNumber and totalItems give the runnable its position; for a
                            // three-element reply the runnables receive (0,3), (1,3) and (2,3).
                            owner.runOnUiThread(new MessageAddRunnable(owner, notTime, posTime, caption, title, itemUrl, uid,
                                    likesCount, commentsCount, isComment, isSubscribe, srv, has_new_messages, jsonNumber, totalItems));
                        } catch (IndexOutOfBoundsException ex) {
                            ex.printStackTrace();
                        }

                    }

                }

            }

        } catch (IOException e) {  // примечание: корретно обрабатываем IO и JSON эксцепции
            e.printStackTrace();
            listener.activity.runOnUiThread(new ViewUpdateRunnable(0, listener.activity));
        } catch (JSONException e) {
            e.printStackTrace();
            listener.activity.runOnUiThread(new ViewUpdateRunnable(0, listener.activity));
        }

        // Reached after the success path and both caught-error paths, so MultiActionRunnable(0) is
        // queued once per reply, behind every MessageAddRunnable from it.
        listener.activity.runOnUiThread(new MultiActionRunnable(0, this));
    }
}
