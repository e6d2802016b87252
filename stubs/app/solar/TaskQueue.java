// Stand-in for a library's serial executor (alias TaskQueue) whose runner the R8-merged MapOverlayRunnable's
// default case hands on to; the app never queues on one.
package app.solar;

public final class TaskQueue {
    public interface SerialRunner {
        void scheduleNext();
    }
}
