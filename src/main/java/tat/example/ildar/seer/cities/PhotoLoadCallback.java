/*
 * Picasso callback that ignores both the success and the failure of an image load.
 */
package tat.example.ildar.seer.cities;

import com.squareup.picasso.Callback;


public final class PhotoLoadCallback implements Callback{

    @Override
    public void onSuccess(){

    }

    @Override
    public void onError(Exception e) {

    }
}
