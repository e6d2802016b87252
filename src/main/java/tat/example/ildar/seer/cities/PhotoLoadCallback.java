package tat.example.ildar.seer.cities;

import app.image.ImageCallback;

/**
 * Header photo callback. A load that fails leaves the photo view as it is.
 */
public final class PhotoLoadCallback implements ImageCallback{

    @Override
    public void onSuccess(){

    }

    @Override
    public void onError() {

    }
}
