package app.listeners;

import android.content.DialogInterface;

import tat.example.ildar.seer.Main_Activity;

/**
 * Обработчик выбора в диалоге выбора источника изображения.<br/>
 * В режиме 1 вызывает {@link Main_Activity#openCamera()},
 * в режиме 2 — {@link Main_Activity#openGallery()}.
 */
public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;
    public final int mode;

    /**
     * @param activity главная Activity;
     * @param mode 1 — камера, 2 — галерея
     */
    public ChoiceDialogListener(Main_Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        // Выбор действия зависит от режима, заданного при создании, а не от нажатой кнопки.
        int stateCode = Main_Activity.stateCode;
        Main_Activity main_Activity = this.activity;
        int currentMode = this.mode;
        // The pressed button index is ignored. Any mode other than 1 or 2 does nothing.
        if (currentMode == 1) {
            main_Activity.openCamera();
        } else if (currentMode == 2) {
            main_Activity.openGallery();
        }
    }
}
