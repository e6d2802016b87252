package app.listeners2;

import androidx.appcompat.app.b_2;

import com.google.android.material.tabs.TabLayout;

import app.listeners.MessagesDialogClickListener;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;

/**
 * Tab listener for the city messages screen: tab 1 switches to VIP messages, and any other tab
 * goes back to the standard ones.
 */
public final class MessagesTabListener implements TabLayout.d_2 {

    public final City_Messages_List_Activity activity;

    public MessagesTabListener(City_Messages_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(TabLayout.g_2 tab) {
        int position = tab.d;
        City_Messages_List_Activity activity = this.activity;
        // Only non-VIP users see a notice instead of the switch; they stay on the current list.
        if (position == 1) {
            if (!activity.isVip) {
                b_2.a_2 builder = new b_2.a_2(activity);
                builder.e(R.string.str_coutions);
                builder.c(R.string.str_attention_getvip);
                builder.setPositiveButton(R.string.str_positive_button, new MessagesDialogClickListener(activity, 1));
                // The cancel listener is set on the builder before create(), so it is attached to
                // the dialog that gets built.
                builder.a.l = new CancelRefreshListener(activity);
                builder.create().show();
                activity.vipNoticeShown = true;
                return;
            }
            // The status is set before refresh() so the reload uses the new value; "1" means VIP.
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
}
