package app.listeners;

import tat.example.ildar.seer.Main_Activity;

/**
 * Передаёт строку в {@link ToastRunnable}, выполняемый в UI-потоке Main_Activity.
 */
public final class UiPostRunnable implements Runnable {

    public final Main_Activity activity;
    public final String message;

    /**
     * @param activity главная Activity;
     * @param message сообщение для показа
     */
    public UiPostRunnable(Main_Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        int stateCode = Main_Activity.stateCode;
        Main_Activity main_Activity = this.activity;
        main_Activity.getClass();
        // This runnable may run on any thread. Only the ToastRunnable is posted to the UI thread.
        main_Activity.runOnUiThread(new ToastRunnable(main_Activity, this.message));
    }
}
