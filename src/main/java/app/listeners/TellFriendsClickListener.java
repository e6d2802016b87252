/*
 * Dialog click listener for two activities chosen by type: 0 runs the tell-friends share on
 * Main_Activity, and any other value only plays City_Comments_List_Activity's sound and cancels
 * the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import app.share.ShareManager;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import androidx.fragment.app.FragmentActivity;

public final class TellFriendsClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final FragmentActivity target;

    public TellFriendsClickListener(FragmentActivity o2, int value) {
        this.type = value;
        this.target = o2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                Main_Activity activity = (Main_Activity) target;
                // When the activity is finishing, the click is ignored and the dialog stays open.
                // Otherwise "tellfriends" is stored as true before ShareManager.requestShortUrl
                // receives shareProgress, the user token, the fixed values "0", "700" and "Tell
                // friends", two empty strings and the resource message.
                if (!activity.isFinishing()) {
                    activity.playSound();
                    activity.saveBoolean("tellfriends", true);
                    String message = activity.getResources().getString(2131886699);
                    new ShareManager().requestShortUrl(activity, activity.shareProgress, activity.getUserToken(), "0", "700", "Tell friends", "", "", message);
                    dialog.cancel();
                }
                break;
            }
            default: {
                City_Comments_List_Activity activity = (City_Comments_List_Activity) target;
                activity.playSound();
                dialog.cancel();
            }
        }
    }
}
