/*
 * Each run casts owner to the class its kind expects and uses message as the text. Both toast
 * kinds skip an activity that is finishing and replace any toast still kept on the activity, so
 * rapid calls leave only the newest on screen. The share kind builds a SEND intent and opens a
 * chooser from the ShareManager's activity.
 */
package app.listeners3;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;

import app.listeners.ResultTaskRunnable;
import app.share.ShareManager;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

/** Shows a toast or opens a share chooser. */
public final class ToastOrShareRunnable implements Runnable {
    /**
     * kind 0 shows a centred long toast on a Group_Messages_List_Activity, kind 1 on a
     * Group_Comments_List_Activity; any other kind shares text through ShareManager.
     */
    public final int kind;
    public final Object owner;
    public final String message;

    public ToastOrShareRunnable(Object owner, String message, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        String text = this.message;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                ArrayList<Group_Messages_List_Activity.GroupMessageItem> messageItems = Group_Messages_List_Activity.messageItems;
                Group_Messages_List_Activity activity = (Group_Messages_List_Activity) owner;
                activity.getClass();
                try {
                    // The isFinishing check keeps the toast off an activity that is closing. A
                    // BadTokenException from the window manager is caught, so the toast is simply
                    // not shown.
                    if (!activity.isFinishing()) {
                        Toast toast = activity.toast;
                        if (toast != null) {
                            // The previous toast is cancelled first, so the activity's single
                            // toast field always refers to the one on screen.
                            toast.cancel();
                        }
                        activity.toast = Toast.makeText(activity, text, 1);
                        activity.toast.setGravity(17, 0, 0);
                        activity.toast.show();
                    }
                } catch (WindowManager.BadTokenException e) {
                }
                break;
            }
            case 1: {
                // Same centred long toast on a Group_Comments_List_Activity.
                Group_Comments_List_Activity activity = (Group_Comments_List_Activity) owner;
                try {
                    // Same finishing check, cancel-then-replace order and BadTokenException
                    // handling as kind 0.
                    if (!activity.isFinishing()) {
                        if (activity.toast != null) {
                            activity.toast.cancel();
                        }
                        activity.toast = Toast.makeText(activity, text, 1);
                        activity.toast.setGravity(17, 0, 0);
                        activity.toast.show();
                    }
                } catch (WindowManager.BadTokenException e) {
                }
                break;
            }
            default: {
                ShareManager shareManager = (ShareManager) owner;
                shareManager.getClass();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The shared text is shareManager.extra, a space, then message: extra "Look" and
                // message "hello" give "Look hello".
                intent.putExtra("android.intent.extra.TEXT", shareManager.extra + " " + text);
                intent.setType("text/html");
                intent.addFlags(1);
                // runOnUiThread runs the ResultTaskRunnable at once when already on the UI thread,
                // and otherwise queues it. Either way it is requested before the chooser starts.
                shareManager.activity.runOnUiThread(new ResultTaskRunnable(3, shareManager));
                // The chooser wraps the SEND intent and is titled "send".
                shareManager.activity.startActivity(Intent.createChooser(intent, "send"));
                break;
            }
        }
    }
}
