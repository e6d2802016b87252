package tat.example.ildar.seer.groups;

import app.refresh.RefreshRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Clear-comments response handler; it confirms and refreshes only when the array is non-empty.
 */
public final class CommentsClearCallback implements I5.f_2 {
    public final Group_Comments_List_Activity.CommentsClearHandler handler;

    public CommentsClearCallback(Group_Comments_List_Activity.CommentsClearHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void b(I5.E_2 response) {
        Group_Comments_List_Activity.CommentsClearHandler handler = this.handler;
        try {
            if (!response.c())
                throw new IOException("Unexpected code " + response);
            I5.G_2 responseBody = response.h;
            String gson = "";
            if (responseBody != null) {
                gson = responseBody.e();
            }
            JSONArray json = new JSONArray(new JSONTokener(gson));
            // An empty array means no confirmation, refresh or reset of deleteMessageId.
            if (json.length() == 0)
                return;
            Group_Comments_List_Activity act = handler.activity;
            act.showMessage(act.getResources().getString(2131886778));
            act = handler.activity;
            // act now refers to the same activity as the line above, so the refresh and the reset
            // act on one instance.
            act.runOnUiThread(new RefreshRunnable(1, act));
            // The reset happens on this thread and may run before the posted refresh.
            act.deleteMessageId = "";
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void e(IOException e) {
        e.printStackTrace();
    }

}
