/*
 * Loads the all-groups page into Groups_List_Activity from the JSON array returned for
 * AllGroupsLoader. Each row does three things: it updates the activity's pageOffset from "rm", it
 * is posted to the UI thread as a GroupsListAppendRunnable with its "uc" and "mc" counts, and it
 * sets spareFlagU when its "as" is "0". A set flag triggers one X_2 runnable after the loop. An
 * empty array instead posts a message built from a string resource. Both onFailure and onResponse
 * finish by posting a T.d_2 runnable bound to this callback.
 */
package tat.example.ildar.seer.groups;

import E3.X_2;

import android.util.Log;

import app.listeners3.GroupsListAppendRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class GroupListLoadCallback implements Callback {
    public final Groups_List_Activity.AllGroupsLoader groupsHolder;

    public GroupListLoadCallback(Groups_List_Activity.AllGroupsLoader enclosingClass) {
        this.groupsHolder = enclosingClass;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // On failure loadingInProgress is cleared and the same closing runnable is posted as at
        // the end of onResponse.
        groupsHolder.activity.loadingInProgress = false;
        groupsHolder.activity.runOnUiThread(new T.d_2(1, this));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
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
                    JSONArray jsonArray = new JSONArray(responseData);
                    // The whole array is logged under one debug tag before the empty check and
                    // under another after it.
                    Log.d("llll", String.valueOf(jsonArray));
                    if(jsonArray.length() == 0) {
                        Groups_List_Activity grl_activity = groupsHolder.activity;
                                String str=grl_activity.getResources().getString(2131886558);
                                // The message is built from a string resource and handed over with
                                // the activity.
                                grl_activity.runOnUiThread(new E3.A_2(grl_activity, 2, str));
                    } else {

                    Log.d("kkkk1", String.valueOf(jsonArray));
                    for(int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject jsonRootObject = jsonArray.getJSONObject(i);

                        Groups_List_Activity grl_activity = groupsHolder.activity;
                        // This is overwritten on every row, so the last row wins. For example,
                        // rows with rm 20, 21 and 22 leave pageOffset at 22.
                        groupsHolder.activity.pageOffset = jsonRootObject.getInt("rm");
                        String stc = jsonRootObject.getString("gi");
                        String stp = jsonRootObject.getString("gn");
                        int countb = jsonRootObject.getInt("uc");
                        int counti = jsonRootObject.getInt("mc");


                        // Both the "uc" and the "mc" counts are passed, together with the row
                        // index and the array length.
                        grl_activity.runOnUiThread(new GroupsListAppendRunnable(grl_activity, countb, counti, stc, stp, i, jsonArray.length()));

                        String statusResp = jsonRootObject.getString("as");
                        if (statusResp.equals("0")) {
                            // The flag is only set here and never cleared, so one "0" row fires
                            // the runnable after the loop.
                            grl_activity.spareFlagU = true;
                        }

                    }

                    Groups_List_Activity grl_activity = groupsHolder.activity;
                    if (grl_activity.spareFlagU) {
                        grl_activity.runOnUiThread(new X_2(1, grl_activity));
                    }
                    }

                    // Reached after either branch, but only when every row parsed without a
                    // JSONException.
                    groupsHolder.activity.loadingInProgress = false;

                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } catch (JSONException exx) {
            exx.printStackTrace();
        }
        // This comes after both catches, so it runs on success, on a bad status and on a parse
        // error alike.
        groupsHolder.activity.runOnUiThread(new T.d_2(1, this));

    }
}
