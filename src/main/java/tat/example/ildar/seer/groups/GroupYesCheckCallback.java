package tat.example.ildar.seer.groups;

import android.util.Log;

import app.listeners3.DispatchRunnable2;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads only the first element's "yes" field. The UI action is dispatched only when that field
 * equals the string "1".
 */
public final class GroupYesCheckCallback implements I5.f_2 {
    public final Groups_List_Activity.UserAccountHolder groupsHolder;

    public GroupYesCheckCallback(Groups_List_Activity.UserAccountHolder enclosingClass) {
        this.groupsHolder = enclosingClass;
    }


    @Override
    public void e(IOException e) {
        e.printStackTrace();
    }

    @Override
    public void b(I5.E_2 response) {

        try {
            if (!response.c()) {
                throw new IOException("Unexpected code " + response);
            } else {
                String responseData;
                if (response.h != null) {
                    responseData = response.h.e();
                } else {
                    responseData = "";
                }


                try {
                    JSONArray jsonArray = new JSONArray(responseData);
                    // An empty array returns without dispatching anything.
                    if(jsonArray.length() == 0) {
                        return;
                    }
                    JSONObject jsonRootObject = jsonArray.getJSONObject(0);
                    String statusResp = jsonRootObject.getString("yes");
                    Log.d("iiii", String.valueOf(statusResp));
                    // The comparison is against a string, so a numeric 1 in the JSON would be read
                    // through getString as "1" and still match.
                    if(statusResp.equals("1")) {
                        groupsHolder.activity.runOnUiThread(new DispatchRunnable2(0,this));
                    }

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }
}
