/*
 * Picasso load callback that ignores both success and error, for loads needing no outcome
 * handling.
 */
package tat.example.ildar.seer.cities;

import com.squareup.picasso.Callback;


public final class EmptyImageCallback implements Callback {
    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(Exception e) {
    }
}
