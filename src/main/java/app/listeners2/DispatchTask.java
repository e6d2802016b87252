/*
 * Runnable that runs one of four jobs chosen by kind, casting owner and payload differently in
 * each branch. Kind 0 adds a comment id to the "commidlike" string set in the comments activity's
 * mSettings and then reloads likes. Kind 1 replaces Group_Create_Activity's current toast with a
 * new custom toast. Kind 2 and every other kind forward owner and payload unchanged to static
 * methods of library classes. LikeButtonClick runs kind 0 on a new Thread.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.view.WindowManager;
import android.widget.Toast;

import com.yandex.mobile.ads.impl.hg2;
import com.yandex.mobile.ads.impl.jy;
import com.yandex.mobile.ads.impl.lh;

import java.util.Collection;
import java.util.HashSet;
import app.component.PreferenceStore;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Create_Activity;
import app.prefs.PreferenceReader;
import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object payload;


    public DispatchTask(final Object owner, final int kind, final Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
    public void run() {
        final Object payload = this.payload;
        final Object owner = this.owner;
        switch (kind) {
            case 0: {
                final City_Comments_List_Activity.CommentAdapter commentAdapter = (City_Comments_List_Activity.CommentAdapter) owner;
                commentAdapter.getClass();
                final String commentId = ((City_Comments_List_Activity.CommentItem) payload).commentId;
                final City_Comments_List_Activity commentsListActivity = commentAdapter.activity;
                HashSet commentLikedIds;
                SharedPreferences preferences;
                // The stored set is copied into a new HashSet before the add, so the set that was
                // read is never changed in place; a missing key starts from an empty set. For
                // example, a stored set of "5" and "9" plus commentId "12" saves all three, and
                // adding an id that is already present leaves the set unchanged.
                if (commentsListActivity.mSettings.contains("commidlike")) {
                    commentLikedIds = new HashSet<>((Collection) PreferenceReader.getStringSet(commentsListActivity.mSettings, "commidlike"));
                    commentLikedIds.add(commentId);
                    preferences = commentsListActivity.mSettings;
                }
                else {
                    commentLikedIds = new HashSet<>();
                    commentLikedIds.add(commentId);
                    preferences = commentsListActivity.mSettings;
                }
                // loadCommentLikes runs only after the save, so it reads a set that already
                // contains commentId.
                PreferenceStore.saveStringSet(preferences, "commidlike", commentLikedIds);
                commentsListActivity.loadCommentLikes();
                break;
            }
            case 1: {
                final String toastText = (String) payload;

                final int defaultFlag = Group_Create_Activity.DEFAULT_FLAG;
                final Group_Create_Activity createActivity = (Group_Create_Activity) owner;
                createActivity.getClass();
                try {
                    // A finishing activity is skipped, and BadTokenException from the window
                    // manager is caught, so a toast requested after the window is gone is dropped
                    // instead of crashing.
                    if (!createActivity.isFinishing()) {
                        final Toast toast = createActivity.toast;
                        // The previous toast is cancelled first, so only the newest text is
                        // visible. The new toast is stored back in createActivity.toast so that
                        // the next call can cancel it.
                        if (toast != null) {
                            toast.cancel();
                        }
                        (createActivity.toast = My_Profile_Activity.CustomToast.makeCustomToast(createActivity, toastText)).setGravity(17, 0, 0);
                        createActivity.toast.show();
                    }
                } catch (WindowManager.BadTokenException unused) {
                }
                break;
            }
            case 2: {
                hg2.a_2.h((hg2.a_2) owner, (jy) payload);
                break;
            }
            default: {
                lh.a_2.g((lh.a_2) owner, (String) payload);
            }
        }
    }
}
