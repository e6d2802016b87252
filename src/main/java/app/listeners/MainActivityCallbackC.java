package app.listeners;

import tat.example.ildar.seer.Main_Activity;

import app.map.CircleFactory;

public final class MainActivityCallbackC implements CircleFactory.EventCallback {
    public final Main_Activity activity;

    /**
     * Holds the activity for the CircleFactory event callback.
     */
    public MainActivityCallbackC(Main_Activity activity) {
        this.activity = activity;
    }
}
