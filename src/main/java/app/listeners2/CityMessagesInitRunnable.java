/*
 * Runs one of two jobs on an untyped target, chosen by kind. Kind 0 prepares a
 * City_Messages_List_Activity: it opens the private "mysettings" preferences, loads blocked users
 * and liked messages, and sets isPaid and isVip from stored start times. Any other kind casts the
 * target to UsimCallback and hides its owner activity's progress bar.
 */
package app.listeners2;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;

public final class CityMessagesInitRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CityMessagesInitRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object self = this.target;
        switch (kind) {
            case 0:
                // reading the static list makes sure the activity class is initialised
                ArrayList cachedMessages = City_Messages_List_Activity.cachedMessages;
                City_Messages_List_Activity activity = (City_Messages_List_Activity) self;
                // preferences is stored on the activity before the contains checks below read it.
                // TermsAcceptClickListener later writes through this same field.
                activity.preferences = activity.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
                activity.loadBlockedUsers();
                activity.loadLikedMessages();
                if(activity.preferences.contains("expiredMilliseconds")) {
                    // The default of 0 is never used here because the key is checked first. For a
                    // start time stored 5 hours ago, diff is 18,000,000 ms, which passes the
                    // check.
                    long paidStart = activity.preferences.getLong("expiredMilliseconds", 0);
                    long now = System.currentTimeMillis();
                    long diff = now - paidStart;
                    // active while less than 12 hours have passed since the stored time
                    if(diff <= 24 * 60 * 60 * 1000 / 2) {
                        activity.isPaid = true;
                    }
                }
                if(activity.preferences.contains("expiredVIPMilliseconds")) {
                    long paidStart = activity.preferences.getLong("expiredVIPMilliseconds", 0);
                    long now = System.currentTimeMillis();
                    long diff = now - paidStart;
                    // Same window as above, applied to the VIP start time: 24*60*60*1000/2 is
                    // 43,200,000 ms, which fits in an int. Neither flag is set back to false here
                    // once the window has passed.
                    if(diff <= 24 * 60 * 60 * 1000 / 2) {
                        activity.isVip = true;
                    }
                }
                return;
            // Every kind other than 0 lands here, so the target must then be a UsimCallback or the
            // cast throws.
            default:
                ((tat.example.ildar.seer.profile.UsimCallback) self).owner.activity.progressBar.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
