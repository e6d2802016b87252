/*
 * Reads a yes flag for Groups_List_Activity from the first element of a JSON array reply. When
 * "yes" equals "1", a DispatchRunnable2 bound to this callback is posted on the activity's UI
 * thread. Every other outcome posts nothing, including an empty array, another value, a missing
 * field, a bad status or a transport failure, and the failures are only logged.
 */
package tat.example.ildar.seer.groups;

import android.util.Log;

import app.listeners3.DispatchRunnable2;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class GroupYesCheckCallback implements Callback {
    /**
     * Gives access to the activity whose UI thread receives the runnable.
     */
    public final Groups_List_Activity.UserAccountHolder groupsHolder;

    public GroupYesCheckCallback(Groups_List_Activity.UserAccountHolder enclosingClass) {
        this.groupsHolder = enclosingClass;
    }


    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) {

        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            } else {
                String responseData;
                if (response.body() != null) {
                    responseData = response.body().string();
                } else {
                    responseData = "";
                }


                // JSON errors are caught inside the success branch, so they are logged here rather
                // than by the outer IOException catch.
                try {
                    JSONArray jsonArray = new JSONArray(responseData);
                    if(jsonArray.length() == 0) {
                        return;
                    }
                    JSONObject jsonRootObject = jsonArray.getJSONObject(0);
                    // For example, [{"yes":"1"}] posts the runnable, [{"yes":"0"}] does nothing,
                    // and [{}] throws a JSONException that the catch below logs.
                    String statusResp = jsonRootObject.getString("yes");
                    Log.d("iiii", String.valueOf(statusResp));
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
