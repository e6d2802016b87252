package app.listeners3;

import java.util.Collection;
import java.util.HashSet;

import app.prefs.PreferenceReader;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

/** Task of the group comments list: kind 0 removes a comment from the stored liked comments; other kinds
 *  do nothing (their case was a library lambda, an unidentified error-reporting task wrapper, merged by R8). */
public final class CommentLikeRemoveTask implements Runnable {

    public final int kind;
    public final Object target; // CommentAdapter for the like removal
    public final Object payload; // CommentItem for the like removal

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
                    HashSet<String> listRead = new HashSet<>((Collection<String>) PreferenceReader.read(a.prefs, "commidlike"));
                    listRead.remove(commentId);
                    // apply() updates the in-memory preferences at once, so the reload below sees
                    // the removal.
                    a.prefs.edit().putStringSet("commidlike", listRead).apply();
                    a.loadLikedComments();
                }
                return;
            }
        }
    }
}
