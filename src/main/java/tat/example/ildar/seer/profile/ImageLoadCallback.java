package tat.example.ildar.seer.profile;

import android.widget.ImageView;

import imaging.ImageCallback;

import viewer.ImageFader;

public final class ImageLoadCallback implements ImageCallback {

    public final ImageView view;

    public ImageLoadCallback(ImageView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess() {
        ImageFader fader = new ImageFader(view);
        fader.animating = false;
        fader.start();
        fader.start();
    }

    @Override
    public final void onError() {
    }
}
