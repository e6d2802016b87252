/*
 * When its dialog is cancelled, switches the city messages screen back to its first tab, but only
 * if the VIP notice was shown and the paid flag is not set.
 */
package app.listeners2;

import android.content.DialogInterface;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;

public final class CancelRefreshListener implements DialogInterface.OnCancelListener {
    public final City_Messages_List_Activity activity;

    public CancelRefreshListener(City_Messages_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (activity.vipNoticeShown && !activity.paidFlag) {
            // Passing true also moves the tab indicator to tab1.
            activity.tabLayout.selectTab(activity.tab1, true);
        }
    }
}
