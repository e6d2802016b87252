package app.listeners3;

import java.util.Collection;
import java.util.HashSet;

import app.prefs.PreferenceReader;
import app.component.PreferenceStore;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

/** Task of the group comments list: kind 0 adds a comment to the stored liked comments; other kinds do
 *  nothing (their case was a library lambda, an unidentified error-reporting task wrapper, merged by R8). */
public final class CommentLikeAddTask implements Runnable {

    public final int kind;
    public final Object target; // CommentAdapter for the like addition
    public final Object payload; // CommentItem for the like addition

    public CommentLikeAddTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {

        switch (kind) {
            case 0: {
                Group_Comments_List_Activity.CommentAdapter adapter = (Group_Comments_List_Activity.CommentAdapter) target;
                String commentId = ((Group_Comments_List_Activity.CommentItem) payload).commentId;
                Group_Comments_List_Activity a = adapter.activity;

                // add to prefs
                HashSet<String> listRead;
                // With no stored key, the set starts with only this comment id.
                if (a.prefs.contains("commidlike")) {
                    // The set read back is copied before the id is added. Adding an id that is
                    // already present changes nothing.
                    listRead = new HashSet<>((Collection<String>) PreferenceReader.read(a.prefs, "commidlike"));
                    listRead.add(commentId);
                } else {
                    listRead = new HashSet<>();
                    listRead.add(commentId);
                }
                // The whole set is written back each time.
                PreferenceStore.putStringSet(a.prefs, "commidlike", listRead);

                // The liked ids are reloaded after the store, so the list reflects the addition.
                a.loadLikedComments();
                return;
            }
        }
    }
}
