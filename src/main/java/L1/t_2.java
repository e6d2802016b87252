package L1;

import tat.example.ildar.seer.groups.Group_Change_Activity;

/**
 * App Runnable that R8 moved into package L1 (not library code). Kind 2 runs when the group's new
 * name and description were saved and no image waits for upload: the edit screen closes.
 */
public final class t_2 implements Runnable {
    public final int kind;

    public final Object target;

    public t_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 2 acts. Here the target is the Group_Change_Activity itself, not a callback as
        // in the other steps.
        switch (kind) {
            case 2:
                ((Group_Change_Activity) target).finish();
                break;
        }
    }
}
