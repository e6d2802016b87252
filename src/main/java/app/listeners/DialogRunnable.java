package app.listeners;

import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import tat.example.ildar.seer.Main_Activity;

/**
 * Универсальный Runnable для показа диалоговых окон.<br/>
 * Две операции:<br/>
 * ОПЕРАЦИЯ 0: показывает диалог с кнопками подтверждения и отмены и отмечает, что он был показан.<br/>
 * Иначе: показывает неотменяемый диалог с кнопками перехода и отмены.
 */
public final class DialogRunnable implements Runnable {
    public final int operation;
    public final Main_Activity activity;

    /**
     * @param activity главная Activity;
     * @param operation 0 — первый диалог, иначе — второй
     */
    public DialogRunnable(Main_Activity activity, int operation) {
        this.operation = operation;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Main_Activity main_Activity = this.activity;
        switch (this.operation) {

            // Диалог с кнопками подтверждения и отмены
            case 0:
                int stateCode = Main_Activity.stateCode;
                // Nothing is shown while the activity is finishing, and promptShown stays
                // unchanged.
                if (!main_Activity.isFinishing()) {
                    main_Activity.closeMenus();
                    // promptShown is set before the dialog is built and shown. It stays true even
                    // if showing fails.
                    main_Activity.promptShown = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(main_Activity);
                    builder.setTitle(2131886684);
                    builder.setMessage(main_Activity.getResources().getString(2131886556));
                    // Both buttons carry listeners bound to the activity. The dialog stays
                    // cancelable, so back or an outside tap closes it without either listener.
                    builder.setPositiveButton(2131886562, new PositiveClickListener(main_Activity)).setNegativeButton(2131886196, new ActivityDialogClickListener(main_Activity, 0));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return;
                }
                return;

            // Неотменяемый диалог; показ пропускается, если Activity уже закрывается.
            default:
                main_Activity.getClass();
                try {
                    if (!main_Activity.isFinishing()) {
                        main_Activity.closeMenus();
                        AlertDialog.Builder settingsBuilder = new AlertDialog.Builder(main_Activity);
                        settingsBuilder.setTitle(2131886761);
                        settingsBuilder.setMessage(main_Activity.getResources().getString(2131886134));
                        settingsBuilder.setPositiveButton(2131886562, new MessagesDialogClickListener(main_Activity, 0)).setNegativeButton(2131886196, new GroupsProfileClickListener(main_Activity, 0));
                        // isFinishing is checked a second time after the builder is set up, just
                        // before showing.
                        if (!main_Activity.isFinishing()) {
                            AlertDialog settingsDialog = settingsBuilder.create();
                            // A non-cancelable dialog can only be closed through one of its two
                            // buttons.
                            settingsDialog.setCancelable(false);
                            settingsDialog.show();
                            return;
                        }
                        return;
                    }
                } catch (WindowManager.BadTokenException unused) {
                }
                return;
        }
    }
}
