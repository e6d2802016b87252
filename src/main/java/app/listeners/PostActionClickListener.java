/*
 * Click handler whose kind chooses the work. Kind 0 moves the main map to the last known position
 * or requests a location fix. Kind 1 toggles the like on a group comment screen's message, and any
 * other kind forwards the view to ay.b. The like toggle first updates the icon, colour and count
 * on screen, then calls likeMessage and starts a background thread.
 */
package app.listeners;

import android.view.View;

import com.yandex.mobile.ads.impl.ay;

import app.listeners3.MessageLikeRunnable;
import app.threads.BackgroundTask;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class PostActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PostActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (kind) {
            case 0:
                Main_Activity activity = (Main_Activity) target;
                activity.playClickSound();
                // refreshControls runs whether the stored position was shown or a new one was
                // requested.
                if (activity.locationKnown) {
                    activity.showLocation(activity.lastLatitude, activity.lastLongitude, 30, false);
                } else {
                    activity.requestLocation();
                }
                activity.refreshControls();
                return;
            case 1:
                Group_Comments_List_Activity activity2 = (Group_Comments_List_Activity) target;
                activity2.playClickSound();
                activity2.finishOnBack = true;
                // messageId must be integer text; otherwise parseInt throws NumberFormatException
                // before the like state changes.
                int parseInt = Integer.parseInt(activity2.messageId);
                int[] likedIds = activity2.likedMessageIds;
                // A null id list counts as not liked, so the tap takes the like path.
                if (likedIds == null) {
                    activity2.likeIcon.setImageResource(2131231025);
                    activity2.likeCountText.setTextColor(activity2.getResources().getColor(2131099702));
                    activity2.likeCount++;
                    activity2.likeCountText.setText(String.valueOf(activity2.likeCount));
                    activity2.likeMessage(1, activity2.messageId);
                    // The follow-up work runs on a new thread, so the click handler returns at
                    // once.
                    new Thread(new MessageLikeRunnable(0, activity2)).start();
                } else {
                    // A match means the message is already liked, so the tap unlikes it. The count
                    // drops by one but never below zero, and a count reaching zero shows blank
                    // text instead of 0; for example, 1 becomes an empty label.
                    for (int likedId : likedIds) {
                        if (likedId == parseInt) {
                            activity2.likeIcon.setImageResource(2131231024);
                            activity2.likeCountText.setTextColor(activity2.getResources().getColor(2131099701));
                            int count = activity2.likeCount;
                            if (count > 0) {
                                int newCount = count - 1;
                                activity2.likeCount = newCount;
                                if (newCount == 0) {
                                    activity2.likeCountText.setText("");
                                } else {
                                    activity2.likeCountText.setText(String.valueOf(newCount));
                                }
                            }
                            // The return skips the like path below; the id list itself is not
                            // changed here.
                            activity2.likeMessage(0, activity2.messageId);
                            new Thread(new BackgroundTask(1, activity2)).start();
                            return;
                        }
                    }
                    // No match means the tap likes the message; for example, a count of 3 becomes
                    // 4 and is shown as 4, the same as in the null-list branch above.
                    activity2.likeIcon.setImageResource(2131231025);
                    activity2.likeCountText.setTextColor(activity2.getResources().getColor(2131099702));
                    activity2.likeCount++;
                    activity2.likeCountText.setText(String.valueOf(activity2.likeCount));
                    activity2.likeMessage(1, activity2.messageId);
                    new Thread(new MessageLikeRunnable(0, activity2)).start();
                }
                return;
            default:
        {
            ay.b((ay) target, view);
            return;
        }
        }

    }
}
