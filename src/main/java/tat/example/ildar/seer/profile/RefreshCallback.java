package tat.example.ildar.seer.profile;

import I5.E_2;

import app.listeners3.ViewVisibilityRunnable;

import java.io.IOException;

public final class RefreshCallback implements I5.f_2 {
    public final My_Profile_Activity.DeleteImageRequest owner;
    public RefreshCallback(My_Profile_Activity.DeleteImageRequest owner){
        this.owner = owner;
    }

    /**
     * Posts the UI refresh for every response, whatever its status code or body.
     */
    @Override
    public final void b(E_2 response) {
        owner.activity.runOnUiThread(new ViewVisibilityRunnable(3, this));
    }

    @Override
    public final void e(IOException e) {
        e.printStackTrace();
    }
}
