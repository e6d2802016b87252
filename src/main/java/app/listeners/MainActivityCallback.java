package app.listeners;

import tat.example.ildar.seer.Main_Activity;

import app.mapservice.CameraIdleListenerStub;

public final class MainActivityCallback extends CameraIdleListenerStub {
    public final Main_Activity activity;

    /**
     * Holds the activity for the map's camera-move-started listener (logic in CameraIdleListenerStub).
     */
    public MainActivityCallback(Main_Activity activity) {
        this.activity = activity;
    }
}
