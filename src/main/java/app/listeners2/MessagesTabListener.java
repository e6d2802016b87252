/*
 * Reacts to tab changes on the city messages screen to switch between VIP and standard messages.
 * Selecting tab 1 as a non-VIP user shows a warning dialog and sets vipNoticeShown. A VIP user on
 * tab 1 gets vipStatus "1", and on any other tab gets "0"; both show a message and call refresh.
 * The unselect and reselect callbacks do nothing.
 */
package app.listeners2;

import com.google.android.material.tabs.TabLayout;

import app.listeners.MessagesDialogClickListener;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import androidx.appcompat.app.AlertDialog;

public final class MessagesTabListener implements TabLayout.OnTabSelectedListener {

    public final City_Messages_List_Activity activity;

    public MessagesTabListener(City_Messages_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        City_Messages_List_Activity activity = this.activity;
        // Position 1 is the VIP tab, and every other position counts as the standard tab.
        if (position == 1) {
            if (!activity.isVip) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.str_coutions);
                builder.setMessage(R.string.str_attention_getvip);
                builder.setPositiveButton(R.string.str_positive_button, new MessagesDialogClickListener(activity, 1));
                // Cancelling the dialog is handled by CancelRefreshListener, and its positive
                // button by MessagesDialogClickListener with mode 1.
                builder.setOnCancelListener(new CancelRefreshListener(activity));
                builder.create().show();
                // The flag is set after show() returns; show does not block, so the dialog is
                // still open at that point.
                activity.vipNoticeShown = true;
                return;
            }
            // vipStatus is a string flag, and it is set before refresh() so that refresh sees the
            // new value.
            activity.vipStatus = "1";
            activity.showMessage(activity.getResources().getString(R.string.str_vip_substatus_on));
            activity.refresh();
            activity.vipNoticeShown = false;
            return;
        } else if (activity.isVip) {
            activity.vipStatus = "0";
            activity.showMessage(activity.getResources().getString(R.string.str_reverse_status_standart));
            activity.refresh();
            activity.vipNoticeShown = false;
            return;
        } else {
            return;
        }
    }

    /**
     * Empty: unselecting a tab causes no change of state.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Empty: tapping the current tab again does not refresh.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
