package app.listeners2;

import java.io.IOException;

/**
 * HTTP callback that only logs network failures; successful responses are ignored.
 */
public final class LogFailureCallback implements I5.f_2 {

    @Override
    public final void e(IOException iOException) {
        iOException.printStackTrace();
    }

    @Override
    public final void b(I5.E_2 response) {
    }
}
