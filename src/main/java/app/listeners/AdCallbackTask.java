/*
 * Runnable that, by mode, either shows a string on a status text view or forwards a pair of
 * objects to one of two ad-library helpers. Each mode needs first and second to be of the types
 * its branch casts them to.
 */
package app.listeners;

import com.yandex.mobile.ads.impl.tm0;
import com.yandex.mobile.ads.impl.us;
import com.yandex.mobile.ads.impl.xm1;
import com.yandex.mobile.ads.impl.z5_2;

import tat.example.ildar.seer.UcLookupCallback;

public final class AdCallbackTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int mode;

    public AdCallbackTask(Object first, int mode, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (mode) {
            // The status view is reached through two owner links from the UcLookupCallback, and
            // second must be a String.
            case 0: {
                ((UcLookupCallback) first).owner.owner.statusText.setText((String) second);
                break;
            }
            default: {
                // Mode 1 goes to tm0.c. Every other mode except 0 goes to xm1.h, with first cast
                // to z5_2 and second to xm1.
                if (mode != 1) {
                    xm1.h((z5_2) first, (xm1) second);
                } else {
                    tm0.c((tm0) first, (us) second);
                }
                break;
            }
        }
    }
}
