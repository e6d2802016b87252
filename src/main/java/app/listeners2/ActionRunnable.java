/*
 * Runs one of four small UI actions chosen by an integer kind, casting the stored target to the
 * type that kind expects: hiding a comments screen's progress bar, finishing the group-creation
 * screen, posting a notice and reloading the hashtag list, or notifying an observer held as a map
 * entry's key.
 */
package app.listeners2;

import android.view.View;

import java.util.Map;

import app.observers.Observer;
import app.observers.ObserverSource;
import app.ui.UpdateTask;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Create_Activity;
import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((tat.example.ildar.seer.cities.CommentsParseCallback) target)
                        .owner.activity.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 1:
                ((Group_Create_Activity)
                        target).finish();
                break;
            case 2:
                Group_HashTags_List_Activity.EmptyCheckRequest holder =
                        ((tat.example.ildar.seer.groups.HashTagsEmptyCheckCallback) target).activity;
                // UpdateTask with code 3 carries the notice text and goes through runOnUiThread,
                // and reload is then called on the same activity.
                holder.outer.runOnUiThread(new UpdateTask(holder.outer, 3,
                        holder.outer.getResources().getString(R.string.actions_reject_blocked24)));
                holder.outer.reload();
                break;
            // Any kind other than 0 to 2 lands here and needs a Map.Entry whose key is an
            // Observer; the map-entry constructor sets kind 3 to reach this branch.
            default:
                ((Observer) ((Map.Entry) target).getKey()).onNotify();
                break;
        }
    }

    public ActionRunnable(Map.Entry target, ObserverSource source) {
        this.kind = 3;
        this.target = target;
    }
}
