package app.listeners3;

import java.io.IOException;

public class BooleanByteConverter implements I5.f_2 {
    public static byte toByte(final Boolean bool) {
        // null maps to -1, true to 1 and false to 0.
        return (byte) (bool == null ? -1 : bool ? 1 : 0);
    }

    public static Boolean toBoolean(final byte b) {
        switch (b) {
            case 1:
                return true;
            case 0:
                return false;
            // Any byte other than 0 or 1, including -1, reads back as null.
            default:
                return null;
        }
    }

    @Override
    public void b(I5.E_2 response) {
    }

    @Override
    public void e(IOException e) {
        e.printStackTrace();
    }
}
