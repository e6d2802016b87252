/*
 * Dialog click handler whose behaviour is chosen by kind. Kind 0 returns without acting on the
 * dialog. Any other kind passes the dialog and the button index to yx.d.
 */
package app.listeners3;

import android.content.DialogInterface;

import com.yandex.mobile.ads.impl.yx;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class DialogDispatchListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, or anything else.
     */
    public final int kind;

    public DialogDispatchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                ArrayList arrayList = Group_Comments_List_Activity.pendingComments;
                return;
            default:
                yx.d(dialogInterface, which);
                return;
        }
    }
}
