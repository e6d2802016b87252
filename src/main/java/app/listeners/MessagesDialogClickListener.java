/*
 * Dialog click listener whose type picks the target: 0 means Main_Activity, and any other value
 * means City_Messages_List_Activity. The target must be that class or the cast fails.
 */
package app.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import androidx.fragment.app.FragmentActivity;

public final class MessagesDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final FragmentActivity target;

    public MessagesDialogClickListener(FragmentActivity o2Var, int value) {
        this.type = value;
        this.target = o2Var;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                Main_Activity activity = (Main_Activity) target;
                // On a finishing activity nothing happens, and the dialog is not cancelled either.
                // Otherwise ActivityTaskRunnable mode 0 runs on a new background thread, so the
                // click returns at once.
                if (!activity.isFinishing()) {
                    activity.playSound();
                    new Thread(new ActivityTaskRunnable(0, activity)).start();
                    dialog.cancel();
                }
                break;
            }
            default: {
                City_Messages_List_Activity activity = (City_Messages_List_Activity) target;
                activity.playSound();
                dialog.cancel();
                // Selects the first tab again and clears the pending VIP tab switch.
                activity.tabLayout.selectTab(activity.tab1, true);
                activity.vipNoticeShown = false;
                break;
            }
        }
    }

}
