package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows a message and clears the activity's messageId, but only when the response is a non-empty
 * JSON array.
 */
public final class GroupMessagesClearCallback implements I5.f_2 {
    public final Group_Messages_List_Activity.ApiClientHolderB activityHolder;

    public GroupMessagesClearCallback(Group_Messages_List_Activity.ApiClientHolderB enclosingClass) {
        activityHolder = enclosingClass;
    }

    @Override
    public final void e(IOException e) {
        e.printStackTrace();
    }


    @Override
    public final void b(I5.E_2 response) {
        Group_Messages_List_Activity.ApiClientHolderB activityHolder = this.activityHolder;
        try {
            String string;
            try {
                if (!response.c()) {
                    throw new IOException("Unexpected code " + response);
                } else {
                    if (response.h != null) {
                        string = response.h.e();
                    } else {
                        string = "";
                    }
                    JSONArray jsonArray = new JSONArray(string);
                    // An empty array returns early. No message is shown and messageId is left
                    // unchanged.
                    if (jsonArray.length() == 0) {
                        return;
                    }

                    activityHolder.activity.showMessage(activityHolder.activity.getResources().getString(2131886792));
                    // messageId is reset only on success. On a failed status or bad JSON it keeps
                    // its value.
                    activityHolder.activity.messageId = "";

                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } catch (JSONException ee) {
            ee.printStackTrace();
        }
    }
}
