/*
 * Fills Groups_List_Activity from the JSON array returned for FollowGroupsLoader. Each row whose
 * "gi" is usable is posted to the UI thread as a GroupsListAppendRunnable carrying its index and
 * the array length. Any row whose "as" is "0" sets the activity's spareFlagU, and the flag
 * triggers one extra runnable after the loop. An empty array instead posts a message built from a
 * string resource. loadingInProgress is cleared on failure and after a full parse, and both
 * callbacks finish by posting a MessageLikeRunnable.
 */
package tat.example.ildar.seer.groups;

import app.listeners3.GroupsListAppendRunnable;
import app.listeners3.MessageLikeRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class GroupListFetchCallback implements Callback {
    public final Groups_List_Activity.FollowGroupsLoader groupsHolder;

    public GroupListFetchCallback(Groups_List_Activity.FollowGroupsLoader enclosingClass) {
        this.groupsHolder = enclosingClass;
    }


    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure still clears loadingInProgress and posts the closing runnable, just
        // as onResponse does.
        e.printStackTrace();
        groupsHolder.activity.loadingInProgress = false;
        groupsHolder.activity.runOnUiThread(new MessageLikeRunnable(1, this));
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
                    for(int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject jsonRootObject = jsonArray.getJSONObject(i);
                        // A row whose "gi" reads as the text "null" is not displayed but is still
                        // checked for "as" below. Because i still counts skipped rows, three rows
                        // with the middle one skipped produce appends with indices 0 and 2 and a
                        // total of 3.
                        if (!jsonRootObject.getString("gi").equals("null")) {
                            Groups_List_Activity grl_activity = groupsHolder.activity;
                            String stc = jsonRootObject.getString("gi");
                            String stp = jsonRootObject.getString("gn");
                            int counti = jsonRootObject.getInt("uc");
                            // The "uc" value goes in as the first count, and the second count is
                            // fixed at 0.
                            grl_activity.runOnUiThread(new GroupsListAppendRunnable(grl_activity, counti, 0, stc, stp, i, jsonArray.length()));

                        }

                        String statusResp = jsonRootObject.getString("as");
                        if (statusResp.equals("0")) {
                            // This callback only ever sets the flag and never clears it, so a
                            // single "0" row is enough to fire the runnable after the loop.
                            groupsHolder.activity.spareFlagU = true;
                        }

                    }

                    Groups_List_Activity grl_activity = groupsHolder.activity;
                    if (grl_activity.spareFlagU) {
                        grl_activity.runOnUiThread(new T.e_2(2, grl_activity));
                    }
                } else {
                    Groups_List_Activity grl_activity = groupsHolder.activity;
                    String str=grl_activity.getResources().getString(2131886558);
                    grl_activity.runOnUiThread(new E3.A_2(grl_activity, 2, str));
                }

                // Reached only when the whole array parsed. A JSONException partway through skips
                // this line, and the rows already posted stay posted.
                groupsHolder.activity.loadingInProgress = false;

            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException exx) {
            exx.printStackTrace();
        }

        // This comes after both catches, so it is posted whether parsing succeeded or threw.
        groupsHolder.activity.runOnUiThread(new MessageLikeRunnable(1, this));

    }
}
