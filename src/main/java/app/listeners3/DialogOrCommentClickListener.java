/*
 * Click listener whose behaviour is chosen by a kind code. Kind 0 shows a non-cancelable
 * confirmation dialog on the group-editing screen; its positive button is handled by
 * DialogActionClickListener and its negative button by DismissDialogListener. Kind 1 opens content
 * for the comment list's current message, with a mode code derived from the activity's mediaCount.
 * Any other kind passes the target and the clicked view to OverflowMenuWrapper.a.
 */
package app.listeners3;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.yandex.div.internal.widget.menu.OverflowMenuWrapper;

import app.listeners.DialogActionClickListener;
import app.listeners.DismissDialogListener;
import tat.example.ildar.seer.groups.Group_Change_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class DialogOrCommentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogOrCommentClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Group_Change_Activity activity = (Group_Change_Activity) target;
                try {
                    // isFinishing is checked before building and again just before showing, and a
                    // BadTokenException from show is caught and ignored, so a closing screen gets
                    // no dialog.
                    if (!activity.isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // setTitle returns the same builder, so titled and builder are one object,
                        // and builder.create() below carries the title, message and both buttons.
                        AlertDialog.Builder titled = builder.setTitle(activity.getResources()
                                .getString(2131886122));
                        String message = activity.getResources().getString(2131886121);
                        titled.setMessage(message);
                        titled.setPositiveButton(2131886562, new DialogActionClickListener(activity, 2))
                                .setNegativeButton(2131886196, new DismissDialogListener(1));
                        if (!activity.isFinishing()) {
                            Dialog dialog = builder.create();
                            // Back press and outside taps do not dismiss the dialog; only a button
                            // closes it.
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }
                } catch (WindowManager.BadTokenException e) {
                }
                break;
            }

            case 1: {
                Group_Comments_List_Activity activity = (Group_Comments_List_Activity) target;
                int mediaCount = activity.mediaCount;
                // The second argument comes from mediaCount: 7 gives 6, 8 gives 7, and any other
                // value, 0 included, gives 8. The count itself is passed on unchanged.
                if (mediaCount == 7) {
                    activity.openOpenContent(activity.messageId, 6, mediaCount, activity.imageIds, activity.mediaServer, activity.mediaLayoutMode);
                } else if (mediaCount == 8) {
                    activity.openOpenContent(activity.messageId, 7, mediaCount, activity.imageIds, activity.mediaServer, activity.mediaLayoutMode);
                } else {
                    activity.openOpenContent(activity.messageId, 8, mediaCount, activity.imageIds, activity.mediaServer, activity.mediaLayoutMode);
                }
                break;
            }

            default : {
                OverflowMenuWrapper.a((OverflowMenuWrapper) target, view);
            }

        }

    }

}
