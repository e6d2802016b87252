/*
 * One dialog click listener serves two activities, chosen by the type given at construction. The
 * FragmentActivity target is cast to the activity that type expects, so a mismatched pair throws
 * ClassCastException on click.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Open_Content_Activity;
import androidx.fragment.app.FragmentActivity;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final FragmentActivity target;

    public ActivityDialogClickListener(FragmentActivity o2Var, int value) {
        this.type = value;
        this.target = o2Var;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                Main_Activity activity = (Main_Activity) target;
                activity.playSound();
                dialog.cancel();
                activity.dialogShowing = false;
                break;
            }
            default: {
                Group_Open_Content_Activity activity = (Group_Open_Content_Activity) target;
                // Any type other than 0 reacts only when which is 0, the first list position; any
                // other choice does nothing here.
                if (which == 0) {
                    activity.playSound();
                    String message = activity.getResources().getString(2131886793);
                    try {
                        // The toast is skipped while the activity is finishing, and a
                        // BadTokenException from a window that is already gone is swallowed so the
                        // click does not crash.
                        if (!activity.isFinishing()) {
                            Toast toast = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } catch (WindowManager.BadTokenException ignored) {

                    }
                }
                break;
            }
        }
    }

}
