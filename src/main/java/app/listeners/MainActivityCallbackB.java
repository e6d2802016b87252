package app.listeners;

import tat.example.ildar.seer.Main_Activity;

import app.mapservice.ZoomListenerStub;

public final class MainActivityCallbackB extends ZoomListenerStub {
    public final Main_Activity activity;

    /**
     * Holds the activity for the map's camera-idle listener (logic in ZoomListenerStub).
     */
    public MainActivityCallbackB(Main_Activity activity) {
        this.activity = activity;
    }
}
