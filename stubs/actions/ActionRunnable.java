// Stand-in for a library action (alias actions.ActionRunnable) that the R8-merged ViewVisibilityRunnable's
// default case performs; the app never makes one.
package actions;

public interface ActionRunnable {
    void perform();
}
