package tat.example.ildar.seer.menu;

import I5.E_2;
import I5.f_2;

import app.menulisteners.SupportResponseUiTask;

import java.io.IOException;

/**
 * Handles the support POST response and passes its body to a task on the UI thread.
 */
public final class SupportResponseCallback implements f_2 {
    public final Support_Activity.SupportLoader loader;

    public SupportResponseCallback(Support_Activity.SupportLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void e(IOException e) {
        e.printStackTrace();
    }

    @Override
    public final void b(E_2 response) {
        try {
            // A non-success status is only printed; no UI task runs.
            if (!response.c()) {
                throw new IOException("Unexpected code " + response);
            }

            // A missing body becomes "" and is still passed to the UI task.
            String responseData = response.h != null ? response.h.e() : "";
            Support_Activity act = loader.outerActivity();
            // The views may only be touched on the main thread, so the body is posted there
            // instead of being handled on the network thread.
            act.runOnUiThread(new SupportResponseUiTask(this, responseData));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
