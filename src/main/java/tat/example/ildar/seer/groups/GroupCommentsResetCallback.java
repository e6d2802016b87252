package tat.example.ildar.seer.groups;

import app.listeners3.FinishWithResultRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Like CommentsClearCallback, but it finishes the activity with a true result instead of
 * refreshing.
 */
public final class GroupCommentsResetCallback implements I5.f_2 {
    public final Group_Comments_List_Activity.CommentsResetHandler handler;

    public GroupCommentsResetCallback(Group_Comments_List_Activity.CommentsResetHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void b(I5.E_2 response) {
        Group_Comments_List_Activity.CommentsResetHandler handler = this.handler;
        try {
            if (!response.c())
                throw new IOException("Unexpected code " + response);
            I5.G_2 body = response.h;
            String text = "";
            if (body != null) {
                text = body.e();
            }
            JSONArray json = new JSONArray(new JSONTokener(text));
            // An empty array leaves the activity open and deleteMessageId unchanged.
            if (json.length() == 0)
                return;
            Group_Comments_List_Activity act = handler.activity;
            act.showMessage(act.getResources().getString(2131886778));
            act = handler.activity;
            act.runOnUiThread(new FinishWithResultRunnable(act, true));

            // Assigned after finishing is queued; the runnable only runs later on the UI thread.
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
