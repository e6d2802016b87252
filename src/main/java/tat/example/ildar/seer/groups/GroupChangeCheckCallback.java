package tat.example.ildar.seer.groups;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

    /**
     * Runs its UI action only when the response is a non-empty JSON array. Failures are only
     * logged.
     */
    public final class GroupChangeCheckCallback implements I5.f_2 {
        public final Group_Change_Activity.ClientHolderB changeHolder;

        public GroupChangeCheckCallback(Group_Change_Activity.ClientHolderB enclosingClass) {
            this.changeHolder = enclosingClass;
        }


        @Override
        public void e(IOException e) {
            e.printStackTrace();
        }


        @Override
        public void b(I5.E_2 response) {
            Group_Change_Activity.ClientHolderB changeHolder = this.changeHolder;

                try {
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
                            JSONArray jsonArray = new JSONArray(responseData);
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
