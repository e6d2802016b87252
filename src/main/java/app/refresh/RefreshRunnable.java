package app.refresh;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

/**
 * UI-thread step chosen by kind. Kind 1: empties the comment list of a group comments screen and
 * loads it again from the first page (after a new or deleted comment, or a changed block list).
 */
public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public RefreshRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            Group_Comments_List_Activity activity = (Group_Comments_List_Activity) target;
            // pendingComments is static, so this empties the list for every instance of the
            // screen.
            Group_Comments_List_Activity.pendingComments.clear();
            // Setting the adapter again makes the list redraw from the now empty data.
            activity.commentList.setAdapter(activity.commentAdapter);
            // Direction 0 asks for the first page again, as in onCreate.
            activity.loadDirection = 0;
            activity.new CommentLoader().loadComments();
        }
    }
}
