package app.listeners;

import tat.example.ildar.seer.Main_Activity;

import app.map.CircleFactory;

public final class MainActivityCallbackB implements CircleFactory.ReadyCallback {
    public final Main_Activity activity;

    /**
     * Holds the activity for the CircleFactory ready callback.
     */
    public MainActivityCallbackB(Main_Activity activity) {
        this.activity = activity;
    }
}
