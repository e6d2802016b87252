package app.listeners;

import com.google.android.gms.maps.SupportMapFragment;

import tat.example.ildar.seer.Main_Activity;

/**
 * Adds a SupportMapFragment only when the activity is live and has no map yet, so running it again
 * does not add a second fragment.
 */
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
        androidx.fragment.app.B_2 manager = activity.g();
        SupportMapFragment supportMapFragment = new SupportMapFragment();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
        transaction.e(2131362506, supportMapFragment);
        // Posting the follow-up to the UI thread lets it run after the fragment transaction has
        // been committed.
        transaction.h();
        activity.runOnUiThread(new MainTaskRunnable(activity, 0, supportMapFragment));
    }
}
