// Stand-in for a library's observer (alias Observer) that the R8-merged ActionRunnable's entry case notifies;
// the app registers none.
package app.observers;

public interface Observer {
    void onNotify();
}
