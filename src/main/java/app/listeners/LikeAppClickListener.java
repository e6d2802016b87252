package app.listeners;

import android.content.DialogInterface;

import com.yandex.mobile.ads.impl.yx;

import tat.example.ildar.seer.Main_Activity;

/**
 * Type 0 casts the target to Main_Activity and stores "likeapp" as true; any other value passes a
 * yx target on to yx.e.
 */
public final class LikeAppClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;

    public LikeAppClickListener(int value, Object obj) {
        this.type = value;
        this.target = obj;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                Main_Activity activity = (Main_Activity) target;
                activity.playSound();
                // Saving true here, and false in the dismiss listener, records the user's answer.
                activity.saveBoolean("likeapp", true);
                dialog.cancel();
                break;
            }
            default: {
                yx pendingAction = (yx) target;
                yx.e(pendingAction, dialog, which);
                break;
            }
        }
    }
}
