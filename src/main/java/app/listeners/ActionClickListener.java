/*
 * Routes a view click to one of three activities chosen by mode. The stored FragmentActivity is
 * cast to the type that mode expects, so a listener built with a mismatched mode and activity
 * throws ClassCastException on its first click. Mode 0 plays the main screen's click sound and
 * opens settingsLink. Mode 1 flips a mute toggle on the group comments screen. Every other mode
 * plays the groups list's click sound and finishes that activity.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Groups_List_Activity;

/** Универсальный обработчик клика для действий в активити. */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentActivity fragment;

    public ActionClickListener(FragmentActivity fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                int static_brute_nums = Main_Activity.bruteNums;
                Main_Activity activity = (Main_Activity) fragment;
                activity.playClickSound();
                activity.openLink(activity.settingsLink);
                break;
            }
            case 1: {
                Group_Comments_List_Activity activity = (Group_Comments_List_Activity) fragment;
                // firstLoad works as the toggle. When it is true, the click clears it and mutes
                // the player; when it is false, the click sets it and restores full volume.
                // Successive clicks therefore alternate between volume 0.0 and 1.0, and the button
                // background swaps between two drawables. With no player yet, only the flag and
                // the background change.
                if (activity.firstLoad) {
                    activity.firstLoad = false;
                    activity.reloadButton.setBackgroundResource(2131231004);
                    com.google.android.exoplayer2.ExoPlayer player = activity.player;
                    if (player != null) {
                        player.setVolume(0.0F);
                    }
                } else {
                    activity.reloadButton.setBackgroundResource(2131231005);
                    activity.firstLoad = true;
                    com.google.android.exoplayer2.ExoPlayer player = activity.player;
                    if (player != null) {
                        player.setVolume(1.0F);
                    }
                }
                break;
            }
            default: {
                ArrayList list = Groups_List_Activity.groupItems;
                Groups_List_Activity activity = (Groups_List_Activity) fragment;
                activity.playClickSound();
                activity.finish();
                break;
            }
        }
    }
}
