/*
 * Handles the result of a group change upload, using the first element of the JSON array in the
 * reply. A "result" of "1" posts a success runnable. Any other value, a transport failure, a
 * non-2xx status or a malformed body all take the same error path: show one string resource, post
 * an error runnable and set the activity's isUploading to false. An empty array returns without a
 * message and without touching isUploading, and the success path leaves isUploading unchanged
 * here.
 */
package tat.example.ildar.seer.groups;

import app.listeners.ViewOrSoundRunnable;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class GroupChangeResultCallback implements Callback {
    /**
     * Gives access to the activity that receives the message, the runnables and the isUploading
     * reset.
     */
    public final Group_Change_Activity.GroupChangeTask changeHolder;

    public GroupChangeResultCallback(Group_Change_Activity.GroupChangeTask enclosingClass) {
        this.changeHolder = enclosingClass;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        Group_Change_Activity actg = changeHolder.activity;


        // The same string resource id is used by all four error paths in this class.
        String str = actg.getResources().getString(2131886339);

        actg.showMessage(str);
        actg.runOnUiThread(new ViewOrSoundRunnable(1,this));
        actg.isUploading = false;


    }


    @Override
    public void onResponse(Call call, Response response) {
        Group_Change_Activity.GroupChangeTask changeHolder = this.changeHolder;

                try {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("Unexpected code " + response);
                        } else {
                            String responseData;
                            if (response.body() != null) {
                                responseData = response.body().string();
                            } else {
                                // An empty body fails to parse as an array, so it takes the
                                // JSONException error path below.
                                responseData = "";
                            }
                            JSONArray jsonArray = new JSONArray(responseData);
                            // Returning here skips both the error message and the isUploading
                            // reset.
                            if (jsonArray.length() == 0) {
                                return;
                            }

                            JSONObject jsonRootObject = jsonArray.getJSONObject(0);

                            // getString throws JSONException when "result" is missing, so that
                            // case takes the error path. For example, [{"result":"1"}] posts the
                            // success runnable, while [{"result":"0"}] or [{}] show the error.
                            String statusResp = jsonRootObject.getString("result");
                            if (statusResp.equals("1")) {

                                Group_Change_Activity actg = changeHolder.activity;

                                actg.runOnUiThread(new L1.z_2(4,this));

                            } else {
                                Group_Change_Activity actg = changeHolder.activity;


                                String str = actg.getResources().getString(2131886339);

                                actg.showMessage(str);
                                actg.runOnUiThread(new L1.A_2(4,this));
                                actg.isUploading = false;
                            }
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();

                        Group_Change_Activity actg = changeHolder.activity;


                        String str = actg.getResources().getString(2131886339);

                        actg.showMessage(str);
                        actg.runOnUiThread(new L1.B_2(3,this));
                        actg.isUploading = false;


                    }
                } catch (JSONException exx) {
                    exx.printStackTrace();
                    Group_Change_Activity actg = changeHolder.activity;

                    String str = actg.getResources().getString(2131886339);

                    actg.showMessage(str);
                    actg.runOnUiThread(new L1.C_2(2,this));
                    actg.isUploading = false;
                }


    }
}
