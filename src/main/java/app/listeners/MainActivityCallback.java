package app.listeners;

import tat.example.ildar.seer.Main_Activity;

import app.map.CircleFactory;

public final class MainActivityCallback implements CircleFactory.StateCallback {
    public final Main_Activity activity;

    /**
     * Holds the activity for the CircleFactory state callback.
     */
    public MainActivityCallback(Main_Activity activity) {
        this.activity = activity;
    }
}
