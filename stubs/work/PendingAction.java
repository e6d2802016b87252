// Stand-in for a library action (alias work.PendingAction, not identified in the shrunk code) that the R8-merged
// profile.listeners.TaskRunnable (any tag but 0, never made by the app) performs.
package work;

public interface PendingAction {
    void perform();
}
