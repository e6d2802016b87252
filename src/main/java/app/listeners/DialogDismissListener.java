package app.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.Main_Activity;

/**
 * Слушатель закрытия диалогов для Main_Activity.<br/>
 * При закрытии диалога вызывает {@link Main_Activity#onDialogDismissed()}.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final Main_Activity activity;

    /**
     * @param activity главная Activity
     */
    public DialogDismissListener(Main_Activity activity) {
        this.activity = activity;
    }

    /**
     * Вызывается при закрытии диалога. Запускает {@link Main_Activity#onDialogDismissed()}.
     *
     * @param dialogInterface диалог, который закрывается
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Main_Activity main_Activity = this.activity;
        int stateCode = Main_Activity.stateCode;
        // This runs on every dismissal, however the dialog was closed.
        main_Activity.onDialogDismissed();
    }
}
