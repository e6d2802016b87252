package tat.example.ildar.seer.profile;

import I5.E_2;

import common.ClearStatusRunnable;

import java.io.IOException;

public final class ClearStatusCallback implements I5.f_2 {
    public final My_Profile_Activity.CreateProfileRequest owner;

    public ClearStatusCallback(My_Profile_Activity.CreateProfileRequest owner) {
        this.owner = owner;
    }

    /**
     * A non-success code is only logged and leaves userName unchanged.
     */
    @Override
    public final void b(E_2 response) {
        try {
            if (!response.c()) {
                throw new IOException("Unexpected code " + response);
            }
            else {
                My_Profile_Activity.CreateProfileRequest c = owner;
                // userName is cleared before the UI update is posted.
                c.activity.userName = "";
                c.activity.runOnUiThread(new ClearStatusRunnable(4, c.activity));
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
