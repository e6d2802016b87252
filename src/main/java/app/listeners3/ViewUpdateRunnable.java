/*
 * kind chooses one small UI step on target. Kind 0 empties the static pendingComments list of a
 * Group_Comments_List_Activity and reattaches its commentAdapter so the list redraws empty. Kind 1
 * hides a TextView. Any other kind passes target to yy.f0.
 */
package app.listeners3;

import android.view.View;
import android.widget.TextView;

import com.yandex.mobile.ads.impl.yy;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

/** Small UI updates. */
public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewUpdateRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object t = target;
        switch (kind) {
            case 0: {
                ArrayList pendingComments = Group_Comments_List_Activity.pendingComments;
                Group_Comments_List_Activity activity = (Group_Comments_List_Activity) t;
                activity.getClass();
                // pendingComments is static, so clearing it affects every reader of the list, not
                // only this activity.
                Group_Comments_List_Activity.pendingComments.clear();
                activity.commentList.setAdapter(activity.commentAdapter);
                break;
            }
            case 1: {
                ((TextView) t).setVisibility(View.INVISIBLE);
                break;
            }
            default: {
                yy.f0((yy) t);
                break;
            }
        }
    }
}
