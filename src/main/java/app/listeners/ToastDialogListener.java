package app.listeners;

import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.Toast;

import tat.example.ildar.seer.Open_Image_Activity;

/**
 * Обработчик выбора пункта диалога в Open_Image_Activity.<br/>
 * При выборе первого пункта воспроизводит звук и показывает уведомление по центру экрана.
 */
public final class ToastDialogListener implements DialogInterface.OnClickListener {
    public final Open_Image_Activity activity;

    /**
     * @param activity активность просмотра изображения
     */
    public ToastDialogListener(Open_Image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int stateCode = Open_Image_Activity.ZERO;
        Open_Image_Activity open_Image_Activity = this.activity;
        // Only item 0 acts. Any other item does nothing.
        if (which == 0) {

            // Воспроизводит звук и показывает уведомление
            open_Image_Activity.playSound();
            String message = open_Image_Activity.getResources().getString(2131886793);
            try {
                // No toast is shown while the activity is finishing.
                if (!open_Image_Activity.isFinishing()) {
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast toast = Toast.makeText(open_Image_Activity.getApplicationContext(), message, 1);
                    // Gravity 17 is Gravity.CENTER with no offset.
                    toast.setGravity(17, 0, 0);
                    toast.show();
                }
                return;
            } catch (WindowManager.BadTokenException unused) {
                return;
            }
        }
        open_Image_Activity.getClass();
    }
}
