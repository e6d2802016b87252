/*
 * Validates indexes against a size and builds exception messages with Guava's lenientFormat. Each
 * failed element, position or range check picks its message by which bound failed, and
 * position-style bounds share formatPositionMessage. A negative size with a non-negative index
 * raises IllegalArgumentException instead of IndexOutOfBoundsException.
 */
package app.listeners3;

import com.google.common.base.Strings;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Argument and index checks; also a callback that ignores responses and prints failures. */
public final class Checks implements Callback {

    /**
     * Called only after a position check has failed, so a non-negative index is taken to be above
     * size. For example, index 7, size 5 and "index" give "index (7) must not be greater than size
     * (5)".
     */
    public static String formatPositionMessage(int index, int size, String message) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", message, index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else {  // index > size
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", message, index, size);
        }
    }

    /**
     * message1 is a lenientFormat template whose %s receives long1, and it is formatted only when
     * the check fails.
     */
    public static void checkArgument(String message1, long long1, boolean expression) {
        if (!expression) {
            String message = Strings.lenientFormat(message1, long1);
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkElementIndex(int index, int size) {
        // Element indexes are valid in [0, size), unlike positions, which are valid in [0, size].
        // Index 5 with size 5 fails here but passes checkPositionIndex.
        if (index < 0 || index >= size) {
            String message;
            if(index < 0){
                message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
            }else if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            } else {  // index >= size
                message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(formatPositionMessage(index, size, "index"));
        }
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            // The start index is reported first, then the end index, and the ordering message is
            // used only when both lie in [0, size]. For example, start 3, end 2 and size 5 give
            // "end index (2) must not be less than start index (3)".
            if (start < 0 || start > size) {
                message = formatPositionMessage(start, size, "start index");
            } else if (end < 0 || end > size) {
                message = formatPositionMessage(end, size, "end index");
            } else {
                // end < start
                message = Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start);
            }
            throw new IndexOutOfBoundsException(message);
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
