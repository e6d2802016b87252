/*
 * Checks the reply to the request made through Group_Change_Activity.ClientHolderB. A successful
 * reply whose JSON array has at least one element posts a runnable bound to this callback on the
 * activity's UI thread. An empty array does nothing, and transport, status and parse errors are
 * only logged.
 */
package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

    public final class GroupChangeCheckCallback implements Callback {
        /**
         * Gives access to the activity whose UI thread receives the runnable.
         */
        public final Group_Change_Activity.ClientHolderB changeHolder;

        public GroupChangeCheckCallback(Group_Change_Activity.ClientHolderB enclosingClass) {
            this.changeHolder = enclosingClass;
        }


        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
        }


        @Override
        public void onResponse(Call call, Response response) {
            Group_Change_Activity.ClientHolderB changeHolder = this.changeHolder;

                try {
                    try {
                        if (!response.isSuccessful()) {
                            // A non-2xx status becomes an IOException so that it is logged by the
                            // inner catch.
                            throw new IOException("Unexpected code " + response);
                        } else {
                            String responseData;
                            if (response.body() != null) {
                                responseData = response.body().string();
                            } else {
                                // An empty body cannot be parsed as an array, so it ends in the
                                // JSONException catch.
                                responseData = "";
                            }
                            JSONArray jsonArray = new JSONArray(responseData);
                            // Only the length is checked and no element is read. For example,
                            // "[{}]" posts the runnable and "[]" does not.
                            if(jsonArray.length() != 0) {
                                changeHolder.activity.runOnUiThread(new androidx.activity.j_2(1,this));
                            }
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                } catch (JSONException ee) {
                    ee.printStackTrace();
                }

        }
    }
