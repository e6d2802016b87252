/*
 * Starts backend.Backend, then turns this package's launch intent into an activity class and
 * drives it through Robolectric's setup lifecycle. After letting queued main-looper work run, it
 * prints the activity's simple name and then every non-empty text of each visible TextView, depth
 * first. The JUnit annotations only supply the Robolectric environment, and start is the single
 * entry point.
 */
package tat.example.ildar.seer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What ./start runs (not a test: surefire doesn't pick this name up): the stand-in backend, then the
 * manifest's MAIN/LAUNCHER activity under Robolectric; prints the texts and buttons the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        backend.Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity. setup
        // runs create, start, postCreate, resume and visible.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Each pass sleeps so replies can arrive on other threads, then idles the paused main
        // looper so the callbacks they posted run; 30 passes of 100 ms give about three seconds.
        for (int i = 0; i < 30; i++) { // let the start-up requests answer
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // isShown is false for every descendant of a hidden view, so returning here skips the
        // whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
