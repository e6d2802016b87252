/*
 * Runnable with two jobs picked by mode. Mode 0 closes the main activity's exit dialog if it is
 * open. Any other mode adds the activity's current messageId to the "mesidlike" string set in its
 * preferences, then has the activity reload its message likes so the stored set and the shown
 * state agree.
 */
package app.listeners;

import android.content.SharedPreferences;


import java.util.Collection;
import java.util.HashSet;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import app.prefs.PreferenceReader;
import app.component.PreferenceStore;

public final class CommentLikeTask implements Runnable {
    public final Object target;
    public final int mode;

    public CommentLikeTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The dialog is reached from the ad load listener through its owner chain, and
                // dismiss is called only while the dialog is showing.
                Main_Activity.InterstitialLoadListener owner =
                        ((Main_Activity.InterstitialLoadListener.AdLoadListener) target).owner;
                if (owner.owner.exitDialog.isShowing()) {
                    owner.owner.exitDialog.dismiss();
                }
                break;
            }
            default: {
                City_Comments_List_Activity activity = (City_Comments_List_Activity) target;
                String messageId = activity.messageId;
                HashSet set;
                SharedPreferences prefs;
                // An existing set is copied into a new HashSet before the add, so the stored set
                // object itself is not changed. Adding an id that is already there leaves the set
                // as it was, because it is a set.
                if (activity.mSettings.contains("mesidlike")) {
                    set = new HashSet((Collection) PreferenceReader.getStringSet(activity.mSettings, "mesidlike"));
                    set.add(messageId);
                    prefs = activity.mSettings;
                } else {
                    set = new HashSet();
                    set.add(messageId);
                    prefs = activity.mSettings;
                }
                // The save comes before loadMessageLikes, so the reload reads the set that now
                // contains this messageId.
                PreferenceStore.saveStringSet(prefs, "mesidlike", set);
                activity.loadMessageLikes();
                break;
            }
        }
    }
}
