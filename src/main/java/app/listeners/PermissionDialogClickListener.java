/*
 * Five-way click handler keyed by mode. Mode 0 toggles the main activity's top and bottom panels,
 * mode 1 opens a comment's content viewer, mode 2 starts video picking in the message composer
 * once a media permission is held, mode 3 stops any video and closes the content viewer, and any
 * other mode shows a non-cancelable dialog whose buttons are wired to ProfileDeleteConfirmListener
 * and ProfileCancelListener.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import profile.listeners.ProfileCancelListener;
import profile.listeners.ProfileDeleteConfirmListener;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Create_Message_Activity;
import tat.example.ildar.seer.groups.Group_Open_Content_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionDialogClickListener implements View.OnClickListener {
    public final FragmentActivity host;
    public final int mode;
    public PermissionDialogClickListener(FragmentActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }
    @Override
    public final void onClick( View view) {
        switch (mode) {
            case 0:
                Main_Activity mainActivity = (Main_Activity) host;
                int requestCode = Main_Activity.REQUEST_CODE;
                mainActivity.hideOverlay();
                // panelVisible mirrors the panels' state; showing uses visibility 0 (VISIBLE),
                // while hiding uses 8 (GONE) and also resets panelHeight to 0.
                if (!mainActivity.panelVisible) {
                    mainActivity.panelVisible = true;
                    mainActivity.panelTop.setVisibility(0);
                    mainActivity.panelBottom.setVisibility(0);
                } else {
                    mainActivity.panelVisible = false;
                    mainActivity.panelHeight = 0;
                    mainActivity.panelTop.setVisibility(8);
                    mainActivity.panelBottom.setVisibility(8);
                }

                mainActivity.updateUi();
                break;
            case 1:
                Group_Comments_List_Activity commentsActivity = (Group_Comments_List_Activity) host;
                // 8 media passes 7; any other count passes 8.
                if (commentsActivity.mediaCount == 8) {
                    commentsActivity.openOpenContent(commentsActivity.messageId, 7, commentsActivity.mediaCount, commentsActivity.imageIds, commentsActivity.mediaServer, commentsActivity.mediaLayoutMode);
                } else {
                    commentsActivity.openOpenContent(commentsActivity.messageId, 8, commentsActivity.mediaCount, commentsActivity.imageIds, commentsActivity.mediaServer, commentsActivity.mediaLayoutMode);
                }
                break;
            case 2:
                Group_Create_Message_Activity createActivity = (Group_Create_Message_Activity) host;
                createActivity.playSound();
                // Once extraCounter reaches 9 the click only plays the sound;
                // ContentResetClickListener sets it back to 0.
                if (createActivity.extraCounter < 9) {
                    // media permissions were split on API 33
                    if (Build.VERSION.SDK_INT >= 33) {
                        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when a permission is
                        // held, and any single granted one is enough to pick.
                        if (ContextCompat.checkSelfPermission(createActivity, "android.permission.READ_MEDIA_IMAGES") == 0 || ContextCompat.checkSelfPermission(createActivity, "android.permission.READ_MEDIA_VIDEO") == 0 || ContextCompat.checkSelfPermission(createActivity, "android.permission.READ_MEDIA_IMAGES") == 0) {
                            createActivity.pickVideo();
                        } else if (!createActivity.isFinishing()) {
                            // Request code 909 is the composer's video picker code (808 opens the
                            // image picker); no request is made while the activity is finishing.
                            ActivityCompat.requestPermissions(createActivity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 909);
                        }
                    } else if (ContextCompat.checkSelfPermission(createActivity, "android.permission.READ_EXTERNAL_STORAGE") == 0 || ContextCompat.checkSelfPermission(createActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        // Below API 33, either the read or the write storage permission is enough.
                        createActivity.pickVideo();
                    } else if (!createActivity.isFinishing()) {
                        // The outcome arrives in the activity's permission result callback with
                        // code 909; this click itself does not pick after a grant.
                        ActivityCompat.requestPermissions(createActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 909);
                    }
                }
                break;
            case 3:
                Group_Open_Content_Activity contentActivity = (Group_Open_Content_Activity) host;
                contentActivity.playSound();
                // The stored player and the player attached to playerView are each stopped and
                // rewound to 0 if non-null.
                if (contentActivity.videoPresent) {
                    if (contentActivity.player != null) {
                        contentActivity.player.setPlayWhenReady(false);
                        contentActivity.player.stop();
                        contentActivity.player.seekTo(0L);
                    }
                    if (contentActivity.playerView.getPlayer() != null) {
                        contentActivity.playerView.getPlayer().setPlayWhenReady(false);
                        contentActivity.playerView.getPlayer().stop();
                        contentActivity.playerView.getPlayer().seekTo(0L);
                    }
                }
                // finish runs whether or not a video was present.
                contentActivity.finish();
                break;
            default:
                My_Profile_Activity profileActivity = (My_Profile_Activity) host;
                int defaultCode = My_Profile_Activity.defaultCode;
                profileActivity.playClickSound();
                // Title, message and button labels all come from string resources.
                AlertDialog.Builder builder = new AlertDialog.Builder(profileActivity);
                builder.setTitle(2131886684);
                String message = profileActivity.getResources().getString(2131886120);
                builder.setMessage(message);
                builder.setPositiveButton(2131886562, new ProfileDeleteConfirmListener(profileActivity))
                        .setNegativeButton(2131886196, new ProfileCancelListener(profileActivity));
                // Skipped while the activity is finishing, since showing a dialog on a closing
                // window can throw.
                if (!profileActivity.isFinishing()) {
                    Dialog dialog = builder.create();
                    // With cancelable off, back press and outside touches do not close it; only
                    // the two buttons do.
                    dialog.setCancelable(false);
                    dialog.show();
                }
        };
    }
}
