package tat.example.ildar.seer.profile;

import I5.E_2;

import app.listeners.MarkerOptionsTask;

import java.io.IOException;

public final class StatusCallback implements I5.f_2 {
    public final My_Profile_Activity.ChangeNameRequest owner;

    public StatusCallback(My_Profile_Activity.ChangeNameRequest owner) {
        this.owner = owner;
    }

    /**
     * Handles the change-name response: a non-success code is only logged; on success the body
     * goes to the UI thread.
     */
    @Override
    public final void b(E_2 response) {
        My_Profile_Activity.ChangeNameRequest holder = this.owner;

        try {
            if (!response.c()) {
                E_2 r = response;
                throw new IOException("Unexpected code " + r);
            }
            else {
                // A missing body is treated as an empty string rather than null.
                final String myResponse = response.h != null ? response.h.e() : "";
                holder.activity.runOnUiThread(new MarkerOptionsTask(this, 2, myResponse));
                // userName is cleared on this network thread, right after the UI task is posted.
                holder.activity.userName = "";
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void e(IOException e) {
        e.printStackTrace();
    }
}
