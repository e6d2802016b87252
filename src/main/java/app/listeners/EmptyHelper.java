package app.listeners;

/**
 * Вспомогательный класс с пустым методом.
 */
public final class EmptyHelper {
    /**
     * Пустой метод.
     */
    public static void doNothing() {
    }
}
