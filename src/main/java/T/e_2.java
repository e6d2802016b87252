package T;

import tat.example.ildar.seer.groups.Groups_List_Activity;

/**
 * App Runnable that R8 moved into package T (not library code). Kind 2 runs after the followed
 * groups list was read with a row whose "as" is "0": it hides the "my groups" tab.
 */
public final class e_2 implements Runnable {
    public final int kind;

    public final Object target;

    public e_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 2 acts. This is the same tab hiding as the all-groups and own-groups steps,
        // here for followed groups.
        switch (kind) {
            case 2:
                Groups_List_Activity.hideMyGroupsTab((Groups_List_Activity) target);
                break;
        }
    }
}
