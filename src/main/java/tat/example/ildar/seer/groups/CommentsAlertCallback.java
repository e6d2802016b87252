package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Shows a confirmation when the reply array is non-empty and clears deleteMessageId.
 */
public final class CommentsAlertCallback implements I5.f_2 {
    public final Group_Comments_List_Activity.CommentsAlertHandler handler;

    public CommentsAlertCallback(Group_Comments_List_Activity.CommentsAlertHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void b(I5.E_2 response) {
        Group_Comments_List_Activity.CommentsAlertHandler handler = this.handler;
        try {
            if (!response.c())
                throw new IOException("Unexpected code " + response);
            I5.G_2 responseBody = response.h;
            String http = "";
            if (responseBody != null) {
                http = responseBody.e();
            }
            JSONArray json = new JSONArray(new JSONTokener(http));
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
