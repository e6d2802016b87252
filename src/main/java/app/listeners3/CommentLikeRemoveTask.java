package app.listeners3;

import java.util.Collection;
import java.util.HashSet;
import app.prefs.PreferenceReader;

import n3.k_2$a;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

/** Task of the group comments list: for kind 0 removes a comment from the stored liked comments; for other
 *  kinds runs a task, reports its failure to an error handler and rethrows it. */
public final class CommentLikeRemoveTask implements Runnable {

    public final int kind;
    public final Object target; // CommentAdapter for the like removal, Runnable otherwise
    public final Object payload; // CommentItem for the like removal, error handler otherwise

    public CommentLikeRemoveTask(Object target, int kind, Object payload) {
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

                // remove from preferences
                if (a.prefs.contains("commidlike")) {
                    // The edit is made on a new set; the set read back is never modified here.
                    HashSet<String> listRead = new HashSet<>((Collection<String>) PreferenceReader.getStringSet(a.prefs, "commidlike"));
                    listRead.remove(commentId);
                    // apply() updates the in-memory preferences at once, so the reload below sees
                    // the removal.
                    a.prefs.edit().putStringSet("commidlike", listRead).apply();
                    a.loadLikedComments();
                }
                return;
            }
            default: {
                Runnable runnable = (Runnable) target;
                try {
                    // A failure is passed to the handler and then thrown again, so the thread ends
                    // with it.
                    runnable.run();
                } catch (final Exception e) {
                    ((k_2$a) payload).a(e);
                    throw e;
                }
            }
        }
    }
}
