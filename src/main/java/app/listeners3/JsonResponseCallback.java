/*
 * OkHttp callback that checks the response code, parses the body as a JSON array and reads its
 * first element as an object without keeping it. A status code outside the success range is turned
 * into an IOException so that it is handled the same way as a body read error. The class also
 * holds two static helpers: one invokes an undelivered-element handler and collects failures into
 * a single exception, and one removes elements from a list around an index range.
 */
package app.listeners3;

import com.google.common.base.Predicate;

import java.io.IOException;
import java.util.List;

import kotlin.ExceptionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.UndeliveredElementException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Callback for an HTTP call: onResponse receives the response, onFailure a transport failure, and neither
 * reports anything beyond a printed stack trace.
 */
public final class JsonResponseCallback implements Callback {

    /**
     * Invokes the handler on obj. On success it returns the incoming exception unchanged, which
     * may be null. If the handler throws, it creates a new exception wrapping the throwable when
     * none was passed in, or when the existing one's cause is that same throwable. Otherwise it
     * attaches the throwable as suppressed to the existing exception and returns that. Callers can
     * thread the return value through many elements to collect every failure in one exception.
     */
    public static final UndeliveredElementException callUndeliveredElementSafely(
            Function1 handler, Object obj, UndeliveredElementException undeliveredElementException
    ) {
        try {
            handler.invoke(obj);
            return undeliveredElementException;
        } catch (Throwable th) {
            if (undeliveredElementException == null || undeliveredElementException.getCause() == th) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + obj, th);
            }
            ExceptionsKt.addSuppressed(undeliveredElementException, th);
            return undeliveredElementException;
        }
    }

    /**
     * First walks from the last index down to end + 1 and removes the elements the predicate
     * matches, then removes every element from end - 1 down to start. The element at index end is
     * never tested or removed. Both loops go downward, so each removal shifts only indices already
     * visited. For example, with size 6, start 1 and end 3, indices 5 and 4 are tested, then 2 and
     * 1 are removed. An end larger than the list size makes the second loop throw
     * IndexOutOfBoundsException.
     */
    public static final void removeMatchingOutsideRange(List list, Predicate predicate, int start, int end) {
        for (int index = list.size() - 1; index > end; index--) {
            if (predicate.apply(list.get(index))) {
                list.remove(index);
            }
        }
        for (int index = end - 1; index >= start; index--) {
            list.remove(index);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // The inner catch takes IOException from the status check or from reading the body.
            // The outer catch takes JSONException from parsing.
            try {
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    // A null body is parsed as an empty string, which org.json rejects with a
                    // JSONException.
                    JSONArray jSONArray = new JSONArray(new JSONTokener(responseBody != null ? responseBody.string() : ""));
                    if (jSONArray.length() != 0) {
                        // Throws JSONException if the first element is not an object. An empty
                        // array skips the check.
                        jSONArray.getJSONObject(0);
                    }
                } else {
                    throw new IOException("Unexpected code " + response);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        iOException.printStackTrace();
    }
}
