package app.listeners3;

import java.io.IOException;

/**
 * Basic callback implementation for API responses.
 */
public final class ApiCallback implements I5.f_2 {

    /**
     * Checks the first length entries and throws naming the first null index; length must not
     * exceed the array size.
     */
    public static void checkElementsNotNull(int length, Object[] objArr) {
        for (int index = 0; index < length; index++) {
            if (objArr[index] == null) {
                throw new NullPointerException("at index ".concat(String.valueOf(index)));
            }
        }
    }

    /**
     * Network failures are only printed; responses are ignored.
     */
    @Override
    public void e( IOException exception) {
        exception.printStackTrace();
    }

    @Override
    public void b( I5.E_2 response) {
    }
}
