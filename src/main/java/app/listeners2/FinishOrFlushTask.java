/*
 * Runnable that chooses its action from kind. For kind 0 it finishes the
 * City_Comments_List_Activity passed as target. For any other kind it casts target to
 * io.appmetrica.analytics.impl.v0_2 and calls o().
 */
package app.listeners2;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;

public final class FinishOrFlushTask implements Runnable {

    public final int kind;
    public final Object target;

    public FinishOrFlushTask(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void run() {
        // target must match kind, or the cast throws ClassCastException when the task runs.
        switch(kind) {
            case 0: {
                ((City_Comments_List_Activity)target).finish();
                return;
            }
            default: {
                ((io.appmetrica.analytics.impl.v0_2)target).o();
                return;
            }
        }
    }
}
