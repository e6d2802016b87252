package tasks;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;

/**
 * UI-thread step on an activity, chosen by kind. Kind 1: the comments screen's message has been
 * read into its fields, so the header is filled from them.
 */
public final class ActivityUiTask implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityUiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Other kinds do nothing. setHeader changes views, so this must run on the UI thread.
        if (kind == 1) {
            ((City_Comments_List_Activity) target).setHeader();
        }
    }
}
