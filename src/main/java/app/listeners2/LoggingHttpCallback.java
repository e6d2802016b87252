package app.listeners2;

import java.io.IOException;

// Колбек HTTP-запроса
public final class LoggingHttpCallback implements I5.f_2 {

    /**
     * HTTP callback that only logs failures.
     */
    @Override
    public final void e(IOException exception) {
        exception.printStackTrace();
    }

    /**
     * The response is not read or checked.
     */
    @Override
    public final void b(I5.E_2 response) {
    }
}
