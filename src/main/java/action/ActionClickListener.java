package action;

import android.view.View;

import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;

/**
 * Kind 2: the first toolbar button of the hashtag list, which goes back (with the warning about
 * hashtags without a map point, as the back key does).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Only kind 2 acts. The sound plays first, then the back-key path runs, so both give
            // the same warning.
            case 2: {
                Group_HashTags_List_Activity activity = (Group_HashTags_List_Activity) target;
                activity.playSound();
                activity.onBackPressed();
                break;
            }
        }
    }
}
