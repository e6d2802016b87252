/*
 * An OkHttp callback that prints the stack trace of a failed call and closes each received
 * response without reading its body, plus a static null check over an array prefix.
 */
package app.listeners3;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Basic callback implementation for API responses.
 */
public final class ApiCallback implements Callback {

    /**
     * Checks only indices 0 to length - 1; {a, null} with length 2 throws "at index 1".
     */
    public static void checkElementsNotNull(int length, Object[] objArr) {
        for (int index = 0; index < length; index++) {
            if (objArr[index] == null) {
                throw new NullPointerException("at index ".concat(String.valueOf(index)));
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        exception.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
    }
}
