/*
 * Encodes a nullable Boolean as one byte and back: true is 1, false is 0 and null is -1. toBoolean
 * maps every byte other than 0 or 1 to null, so 5 decodes the same as -1.
 */
package app.listeners3;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BooleanByteConverter implements Callback {
    public static byte toByte(final Boolean bool) {
        return (byte) (bool == null ? -1 : bool ? 1 : 0);
    }

    public static Boolean toBoolean(final byte b) {
        switch (b) {
            case 1:
                return true;
            case 0:
                return false;
            default:
                return null;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }
}
