/*
 * Runs the launch-count prompts of the main screen. Mode 0 only posts ActivityRunnable mode 2 to
 * the UI thread. Every other mode marks dialogsChecked and then tests three independent conditions
 * on launchCount. Each condition builds and shows a non-cancelable AlertDialog inside its own
 * BadTokenException guard. The count sets never overlap (8, 18 … 78; 4; 5, 15, 25, 35), so one run
 * shows at most one dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.work.ActivityRunnable;
import tat.example.ildar.seer.Main_Activity;

public final class DialogCheckRunnable implements Runnable {
    public final int mode;
    public final Main_Activity activity;

    public DialogCheckRunnable(Main_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                int static_brute_nums = Main_Activity.bruteNums;
                activity.runOnUiThread(new ActivityRunnable(2, activity));
                break;
            }
            default: {
                // dialogsChecked is set before any test, so it is true even when no prompt
                // matches.
                activity.dialogsChecked = true;
                // The share prompt appears on every launch count ending in 8, from 8 to 78, while
                // sharedWithFriends is false. At count 7 or 88 nothing shows.
                if (!activity.sharedWithFriends && (activity.launchCount == 8 || activity.launchCount == 18 || activity.launchCount == 28 || activity.launchCount == 38 || activity.launchCount == 48 || activity.launchCount == 58 || activity.launchCount == 68 || activity.launchCount == 78) && !activity.isFinishing()) {
                    try {
                        // isFinishing is checked again just before building and showing, because
                        // the activity can start finishing between the outer test and create().
                        if (!activity.isFinishing()) {
                            activity.prepareDialog();
                            final AlertDialog.Builder askBuilder = new AlertDialog.Builder(activity);
                            String elseText = activity.getResources().getString(2131886698);
                            askBuilder.setTitle(2131886759).setMessage(elseText).setPositiveButton(2131886759, new TellFriendsClickListener(activity, 0)).setNegativeButton(2131886196, new CancelClickListener(activity));
                            if (!activity.isFinishing()) {
                                Dialog elseDialog = askBuilder.create();
                                elseDialog.setCancelable(false);
                                elseDialog.show();
                            }
                        }
                    } catch (WindowManager.BadTokenException e) {
                        // activity не в foreground — не критично
                    }
                }
                // The first rating prompt shows only at launch count 4, whatever likedApp or
                // ratedApp hold. Its buttons hand on to LikeAppClickListener mode 0 or
                // DismissLikeAppClickListener.
                if (activity.launchCount == 4) {
                    try {
                        if (!activity.isFinishing()) {
                            activity.prepareDialog();
                            AlertDialog.Builder rateBuilder = new AlertDialog.Builder(activity);
                            rateBuilder.setTitle(2131886356).setMessage(2131886320).setPositiveButton(2131886823, new LikeAppClickListener(0, activity)).setNegativeButton(2131886552, new DismissLikeAppClickListener(activity));
                            rateBuilder.setCancelable(false).create().show();
                        }
                    } catch (WindowManager.BadTokenException e) {
                        // activity не в foreground — не критично
                    }
                }
                // The follow-up rating prompt needs likedApp true and ratedApp false. For example,
                // count 15 with likedApp true shows it, but count 15 after ratedApp has been set
                // does not.
                if (activity.likedApp && !activity.ratedApp && (activity.launchCount == 5 || activity.launchCount == 15 || activity.launchCount == 25 || activity.launchCount == 35) && !activity.isFinishing()) {
                    try {
                        if (!activity.isFinishing()) {
                            activity.prepareDialog();
                            AlertDialog.Builder rateBuilder2 = new AlertDialog.Builder(activity);
                            rateBuilder2.setTitle(2131886356).setMessage(2131886355).setPositiveButton(2131886562, new ExitDialogClickListener(activity, 1)).setNegativeButton(2131886196, new LikeAppDialogListener(activity, 1));
                            rateBuilder2.setCancelable(false).create().show();
                        }
                    } catch (WindowManager.BadTokenException e) {
                        // activity не в foreground — не критично
                    }
                }
                break;
            }
        }
    }
}
