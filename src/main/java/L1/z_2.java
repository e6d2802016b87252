package L1;

import tat.example.ildar.seer.groups.GroupChangeResultCallback;

/**
 * App Runnable that R8 moved into package L1 (not library code). Kind 4 runs when the group's new
 * large image was saved, the last step of the edit: the edit screen closes.
 */
public final class z_2 implements Runnable {
    public final int kind;

    public final Object target;

    public z_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 4 acts. The activity is reached through the callback's changeHolder, so the
        // callback must hold one.
        switch (kind) {
            case 4:
                ((GroupChangeResultCallback) target).changeHolder.activity.finish();
                break;
        }
    }
}
