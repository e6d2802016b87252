package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import tat.example.ildar.seer.Main_Activity;

/**
 * Обработчик нажатия на кнопку подтверждения в диалоге с условиями использования.<br/>
 * При отмеченном чекбоксе закрывает диалог, вызывает {@link Main_Activity#onTermsAccepted()}
 * и {@link Main_Activity#sendEvent(int, String)} с ключом "termsofuse".<br/>
 * При неотмеченном чекбоксе показывает сообщение через {@link Main_Activity#showMessage(String)}.
 */
public final class TermsCheckListener implements View.OnClickListener {
    public final Main_Activity activity;
    public final CheckBox termsCheckBox;
    public final AlertDialog dialog;

    /**
     * @param activity главная Activity;
     * @param termsCheckBox чекбокс согласия с условиями;
     * @param dialog диалог для закрытия
     */
    public TermsCheckListener(Main_Activity activity, CheckBox termsCheckBox, AlertDialog dialog) {
        this.activity = activity;
        this.termsCheckBox = termsCheckBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final Main_Activity main_Activity = this.activity;
        int stateCode = Main_Activity.stateCode;
        main_Activity.getClass();
        // Only a checked box closes the dialog. An unchecked box leaves the dialog open and shows
        // a message, so the user can tick the box and press again.
        if (this.termsCheckBox.isChecked()) {
            // The dialog is dismissed before onTermsAccepted runs, so whatever that method shows
            // does not appear under the terms dialog.
            this.dialog.dismiss();
            main_Activity.onTermsAccepted();
            // The "termsofuse" event is sent only on acceptance, after onTermsAccepted has run.
            main_Activity.sendEvent(1, "termsofuse");
        } else {
            main_Activity.showMessage(main_Activity.getResources().getString(2131886794));
        }
    }
}
