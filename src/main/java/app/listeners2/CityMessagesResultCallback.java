/*
 * Handles an ActivityResult for a City_Messages_List_Activity. Only when the result code is -1 and
 * the returned intent carries payStat equal to 1 are paidFlag, isPaid and isVip all set to true.
 */
package app.listeners2;

import android.content.Intent;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class CityMessagesResultCallback implements ActivityResultCallback<ActivityResult> {
    public final City_Messages_List_Activity activity;

    public CityMessagesResultCallback(City_Messages_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        // reading the static list makes sure the activity class is initialised
        ArrayList cachedMessages = City_Messages_List_Activity.cachedMessages;
        City_Messages_List_Activity activity = this.activity;
        // -1 is the value of Activity.RESULT_OK, so a cancelled or any other result is ignored.
        int result1 = -1;
        if (activityResult.getResultCode() == result1) {
            Intent data = activityResult.getData();
            // A missing payStat extra reads as 0 and leaves the flags unchanged. Nothing in this
            // callback ever clears them.
            int payStatus = data.getIntExtra("payStat", 0);

            if (payStatus == 1) {
                activity.paidFlag = true;
                activity.isPaid = true;
                activity.isVip = true;
            }
        }
    }
}
