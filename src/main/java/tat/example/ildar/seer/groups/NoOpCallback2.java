package tat.example.ildar.seer.groups;

import java.io.IOException;

/**
 * For requests whose reply is ignored; failures are only logged.
 */
public final class NoOpCallback2 implements I5.f_2 {
    @Override
    public final void b(I5.E_2 response) {
    }

    @Override
    public final void e(IOException e) {
        e.printStackTrace();
    }

}
