/*
 * Click handler that shares one class across two uses and picks one by kind, casting target to
 * match. Kind 0 shows an alert dialog on the hash-tag map activity, with a title, a message and a
 * positive button that plays the click sound. Any other kind passes target and the clicked view to
 * t0_2.d.
 */
package app.listeners3;

import android.view.View;

import tat.example.ildar.seer.groups.Group_HashTag_Map_Activity;
import androidx.appcompat.app.AlertDialog;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Its runtime type must match kind: a Group_HashTag_Map_Activity for kind 0, or a t0_2
     * otherwise. A mismatch fails with ClassCastException.
     */
    public final Object target;

    public DispatchClickListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int count = Group_HashTag_Map_Activity.DEFAULT_COUNT;
                Group_HashTag_Map_Activity group_HashTag_Map_Activity = (Group_HashTag_Map_Activity) obj;
                group_HashTag_Map_Activity.getClass();
                // The activity serves as the dialog's context.
                AlertDialog.Builder builder = new AlertDialog.Builder(group_HashTag_Map_Activity);
                builder.setTitle(2131886761);
                builder.setMessage(group_HashTag_Map_Activity.getResources().getString(2131886128));
                // The positive button's listener only plays the sound; the AlertDialog closes
                // itself after a button click.
                builder.setPositiveButton(2131886562, new PlaySoundOnConfirmListener(group_HashTag_Map_Activity));
                builder.create().show();
                return;
            default:
                com.yandex.mobile.ads.impl.t0_2.d((com.yandex.mobile.ads.impl.t0_2) obj, view);
                return;
        }
    }
}
