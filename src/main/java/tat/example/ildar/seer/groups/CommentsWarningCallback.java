package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Same flow and message as CommentsAlertCallback under a different handler.
 */
public final class CommentsWarningCallback implements I5.f_2 {
    public final Group_Comments_List_Activity.CommentsWarningHandler handler;

    public CommentsWarningCallback(Group_Comments_List_Activity.CommentsWarningHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void b(I5.E_2 response) {
        Group_Comments_List_Activity.CommentsWarningHandler handler = this.handler;
        try {
            if (!response.c())
                throw new IOException("Unexpected code " + response);
            I5.G_2 body = response.h;
            String text = "";
            if (body != null) {
                text = body.e();
            }
            JSONArray json = new JSONArray(new JSONTokener(text));
            // With an empty array nothing is shown and deleteMessageId keeps its value.
            if (json.length() == 0)
                return;
            Group_Comments_List_Activity act = handler.activity;
            act.showMessage(act.getResources().getString(2131886792));
            handler.activity.deleteMessageId = "";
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
