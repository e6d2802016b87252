package tat.example.ildar.seer;

import I5.E_2;
import I5.f_2;

import java.io.IOException;

/**
 * Callback for requests whose response is not needed; failures are only logged.
 */
public final class EmptyCallback implements f_2 {
    @Override
    public final void e(IOException e) {
        e.printStackTrace();
    }

    @Override
    public final void b(E_2 response) {
    }
}
