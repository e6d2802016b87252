package app.listeners;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.GroupChangeCallback2;

/**
 * Универсальный Runnable, выполняющий действие в зависимости от кода операции.
 */
public final class DispatchRunnable implements Runnable {
    public final int operation;
    public final Object target;

    /**
     * @param operation тип операции;<br/>ОПЕРАЦИЯ 0: сброс карты и списка маркеров;<br/>
     *             ОПЕРАЦИЯ 1: скрытие прогресс-бара;<br/>иначе: вызов {@code e()} у объекта AppMetrica
     * @param target объект для взаимодействия;<br/>
     *             ОПЕРАЦИЯ 0: {@link Main_Activity} — основной класс активности;<br/>
     *             ОПЕРАЦИЯ 1: {@link GroupChangeCallback2} — коллбек групп;<br/>
     *             иначе: {@link io.appmetrica.analytics.impl.r1_2}
     */
    public DispatchRunnable(int operation, Object target) {
        this.operation = operation;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target is cast by operation code, so each code must be paired with the target type
        // listed in the constructor. A mismatch throws ClassCastException here.
        switch (this.operation) {

            // Очищает карту и список маркеров.
            // Если включена автоматическая перезагрузка, загружает маркеры заново.
            case 0:
                Main_Activity mainActivity = (Main_Activity) this.target;
                mainActivity.map.clear();
                mainActivity.markers.clear();
                // The flag is cleared before the optional reload so that reloadMarkers starts from
                // an empty state. Without autoReload the map stays empty until something else
                // loads markers.
                mainActivity.markersLoaded = false;
                if (mainActivity.autoReload) {
                    mainActivity.reloadMarkers();
                    return;
                }
                return;

            // Скрывает прогресс-бар в Group_Change_Activity.
            case 1:
                ((GroupChangeCallback2) this.target).handler.activity.progressBar.setVisibility(4);
                // Visibility 4 is View.INVISIBLE, so the bar keeps its layout space.
                return;

            default:
                ((io.appmetrica.analytics.impl.r1_2) this.target).e();
                return;
        }
    }
}
