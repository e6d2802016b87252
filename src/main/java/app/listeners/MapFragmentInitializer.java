/*
 * Adds a fresh SupportMapFragment to the map container and hands it to MainTaskRunnable on the UI
 * thread. It returns early when the activity is finishing or already has a map, which keeps
 * repeated runs from stacking fragments.
 */
package app.listeners;

import com.google.android.gms.maps.SupportMapFragment;

import tat.example.ildar.seer.Main_Activity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class MapFragmentInitializer implements Runnable {
    public final Main_Activity activity;

    public MapFragmentInitializer(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Main_Activity activity = this.activity;
        if (activity.isFinishing() || activity.map != null) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        SupportMapFragment supportMapFragment = new SupportMapFragment();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(2131362506, supportMapFragment);
        // commit() schedules the transaction rather than running it, so the fragment may not be
        // attached yet when the runnable starts.
        transaction.commit();
        activity.runOnUiThread(new MainTaskRunnable(activity, 0, supportMapFragment));
    }
}
