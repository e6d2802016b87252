package app.listeners;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Change_Activity;

/**
 * Универсальный Runnable без аргументов для UI-операций.<br/>
 * Каждый кейс соответствует определённой функции Activity.
 */
public final class ActivityRunnable implements Runnable {
    public final int operation;
    public final Object target;

    /**
     * @param operation тип операции;<br/>
     *             ОПЕРАЦИЯ 0: применение отложенного обновления карты;<br/>
     *             иначе: показ прогресс-бара
     * @param target объект для взаимодействия;<br/>
     *             ОПЕРАЦИЯ 0: {@link Main_Activity} — основной класс активности;<br/>
     *             иначе: {@link Group_Change_Activity.ClientHolder} — холдер клиента
     */
    public ActivityRunnable(int operation, Object target) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.operation) {

            // Передаёт карте отложенное обновление из Main_Activity.
            case 0:
                Main_Activity mainActivity = (Main_Activity) this.target;
                // pendingMapUpdate is passed exactly as stored in the activity. This call does not
                // check it.
                mainActivity.map.moveCamera(mainActivity.pendingMapUpdate);
                return;

            // Показывает прогресс-бар в Group_Change_Activity.
            default:
                ((Group_Change_Activity.ClientHolder) this.target).activity.progressBar.setVisibility(0);
                return;
        }
    }
}
