/*
 * Runnable that, each time it runs, creates a fresh Main_Activity.BackgroundTask for the activity
 * and passes it to the static BackgroundTask.execute.
 */
package app.listeners;

import tat.example.ildar.seer.Main_Activity;

public final class MainActivityTaskRunnable implements Runnable {

    public final Main_Activity activity;

    public MainActivityTaskRunnable(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Main_Activity.BackgroundTask.execute(activity.new BackgroundTask());
    }

}
