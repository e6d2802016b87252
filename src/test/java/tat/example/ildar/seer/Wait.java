package tat.example.ildar.seer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

/** Test helper: the app's requests answer on OkHttp's threads and post back to the main looper. */
public final class Wait {
    /** A condition to wait for; it may ask the stand-in backend. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void until(Condition condition) {
        // The deadline uses wall-clock time, not the paused looper clock, because answers come
        // from real OkHttp threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper runs before every check, so callbacks already posted count, and a
            // condition that already holds returns without sleeping.
            idle();
            try {
                if (condition.holds()) {
                    return;
                }
            } catch (Exception e) {
                // An exception in the condition fails the test at once; it is not retried until
                // the deadline.
                throw new AssertionError(e);
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                // The short real sleep gives OkHttp's threads time to answer and post back before
                // the next round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Like until, but lets the paused clock run 100 ms a round: Picasso hands its decoded images on in batches 200 ms apart. */
    public static void untilLoaded(Condition condition) {
        until(() -> {
            // Each round moves the paused clock 100 ms, so two rounds cover one 200 ms batch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.holds();
        });
    }

    /** Runs the main looper for the given real time: lets requests that should change nothing answer. */
    public static void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        // This always spends the full time; it never returns early.
        until(() -> System.currentTimeMillis() > end);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
