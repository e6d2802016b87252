package app.listeners3;

import java.util.Collection;
import java.util.HashSet;
import app.prefs.PreferenceReader;
import app.component.PreferenceStore;

import n3.k_2$a;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

/** Task of the group comments list: for kind 0 adds a comment to the stored liked comments; for other kinds
 *  runs a task and reports its failure to an error handler. */
public final class CommentLikeAddTask implements Runnable {

    public final int kind;
    public final Object target; // CommentAdapter for the like addition, Runnable otherwise
    public final Object payload; // CommentItem for the like addition, error handler otherwise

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
                    listRead = new HashSet<>((Collection<String>) PreferenceReader.getStringSet(a.prefs, "commidlike"));
                    listRead.add(commentId);
                } else {
                    listRead = new HashSet<>();
                    listRead.add(commentId);
                }
                // The whole set is written back each time.
                PreferenceStore.saveStringSet(a.prefs, "commidlike", listRead);

                // The liked ids are reloaded after the store, so the list reflects the addition.
                a.loadLikedComments();
                return;
            }
            default: {
                Runnable runnable = (Runnable) target;
                try {
                    // The failure goes to the handler and is not thrown again, so the thread ends
                    // normally.
                    runnable.run();
                } catch (final Exception e) {
                    ((k_2$a) payload).a(e);
                }
            }
        }
    }
}
