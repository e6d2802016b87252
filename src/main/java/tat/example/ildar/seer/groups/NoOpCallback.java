package tat.example.ildar.seer.groups;

import java.io.IOException;

/**
 * Callback for requests whose response is ignored. Only transport failures are logged.
 */
public final class NoOpCallback implements I5.f_2 {
    @Override
    public final void b(I5.E_2 response) {}

    @Override
    public final void e(IOException exception) {
        exception.printStackTrace();
    }
}
