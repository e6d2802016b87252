package app.listeners2;

import android.content.Intent;

import java.util.ArrayList;

import results.ResultHolder;
import results.ResultListener;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;

public final class CityMessagesResultCallback implements ResultListener {
    public final City_Messages_List_Activity activity;

    public CityMessagesResultCallback(City_Messages_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        ResultHolder activityResult = (ResultHolder) result;
        // reading the static list makes sure the activity class is initialised
        ArrayList cachedMessages = City_Messages_List_Activity.cachedMessages;
        City_Messages_List_Activity activity = this.activity;
        int result1 = -1;
        if (activityResult.resultCode == result1) {
            Intent data = activityResult.data;
            int payStatus = data.getIntExtra("payStat", 0);

            if (payStatus == 1) {
                activity.paidFlag = true;
                activity.isPaid = true;
                activity.isVip = true;
            }
        }
    }
}
