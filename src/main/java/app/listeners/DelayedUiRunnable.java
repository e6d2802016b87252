/*
 * Waits four seconds unless skipDelay is set. It then posts ViewVisibilityRunnable mode 0 to the
 * UI thread, which replaces the loading indicator with the main panels.
 */
package app.listeners;

import tat.example.ildar.seer.Main_Activity;

public final class DelayedUiRunnable implements Runnable {
    public final Main_Activity activity;
    public final boolean skipDelay;

    public DelayedUiRunnable(Main_Activity activity, boolean skipDelay) {
        this.activity = activity;
        this.skipDelay = skipDelay;
    }

    @Override
    public void run() {
        int static_brute_nums = Main_Activity.bruteNums;
        if (!skipDelay) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                // An interrupt cuts the wait short. The interrupt flag is set again, and the
                // panels are still shown.
                Thread.currentThread().interrupt();
            }
        }
        // После задержки (или сразу при skipDelay) показываем UI-элементы.
        activity.runOnUiThread(new ViewVisibilityRunnable(0, activity));
    }
}
