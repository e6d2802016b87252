/*
 * Fills Groups_List_Activity from the JSON array returned for MyGroupsLoader. Every row is posted
 * to the UI thread as a GroupsListAppendRunnable with its "uc" count, its index and the array
 * length. A row whose "as" is "0" sets spareFlagU, which triggers one j0_2 runnable after the
 * loop. An empty array instead posts a message built from a string resource. loadingInProgress is
 * cleared on failure and after a full parse, and both callbacks end by posting a ViewHideRunnable.
 */
package tat.example.ildar.seer.groups;

import E3.j0_2;

import app.listeners2.ViewHideRunnable;
import app.listeners3.GroupsListAppendRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class GroupListRefreshCallback implements Callback {
    public final Groups_List_Activity.MyGroupsLoader groupsHolder;

    public GroupListRefreshCallback(Groups_List_Activity.MyGroupsLoader enclosingClass) {
        this.groupsHolder = enclosingClass;
    }


    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // A transport failure clears loadingInProgress and posts the same closing runnable as
        // onResponse.
        groupsHolder.activity.loadingInProgress = false;
        groupsHolder.activity.runOnUiThread(new ViewHideRunnable(2, this));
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
                JSONArray jsonArray = new JSONArray(responseData);
                if (jsonArray.length() != 0) {
                    // Every row is appended; "gi" is not filtered here.
                    for(int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject jsonRootObject = jsonArray.getJSONObject(i);

                        Groups_List_Activity grl_activity = groupsHolder.activity;
                        String stc = jsonRootObject.getString("gi");
                        String stp = jsonRootObject.getString("gn");
                        int counti = jsonRootObject.getInt("uc");
                        // The second count is fixed at 0. The index and total let each append know
                        // where it sits in the batch, so a 3-row reply sends indices 0, 1 and 2,
                        // each with total 3.
                        grl_activity.runOnUiThread(new GroupsListAppendRunnable(grl_activity, counti, 0, stc, stp, i, jsonArray.length()));

                        String statusResp = jsonRootObject.getString("as");
                        if (statusResp.equals("0")) {
                            // The flag is only set here and never cleared, so one "0" row fires
                            // the runnable after the loop.
                            groupsHolder.activity.spareFlagU = true;
                        }

                    }

                    Groups_List_Activity grl_activity = groupsHolder.activity;
                    if (grl_activity.spareFlagU) {
                        grl_activity.runOnUiThread(new j0_2(2, grl_activity));
                    }
                } else {
                    Groups_List_Activity grl_activity = groupsHolder.activity;
                    String str=grl_activity.getResources().getString(2131886558);
                    grl_activity.runOnUiThread(new E3.A_2(grl_activity, 2, str));
                }

                // Skipped when a JSONException is thrown partway through, and rows already posted
                // stay posted.
                groupsHolder.activity.loadingInProgress = false;

            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException exx) {
            exx.printStackTrace();
        }

        // This comes after both catches, so it is posted whatever the outcome of parsing.
        groupsHolder.activity.runOnUiThread(new ViewHideRunnable(2, this));

    }
}
