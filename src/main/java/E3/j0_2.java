package E3;

import tat.example.ildar.seer.groups.Groups_List_Activity;

/**
 * App Runnable that R8 moved into package E3 (not library code). Kind 2 runs after the user's own groups
 * list was read with a row whose "as" is "0": it hides the "my groups" tab.
 */
public final class j0_2 implements Runnable {
    public final int kind;

    public final Object target;

    public j0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 2 acts. The target must be a Groups_List_Activity, or the cast throws
        // ClassCastException.
        switch (kind) {
            case 2:
                Groups_List_Activity.hideMyGroupsTab((Groups_List_Activity) target);
                break;
        }
    }
}
