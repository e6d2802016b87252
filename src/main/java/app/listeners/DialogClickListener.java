/*
 * Mode 0 shows a non-cancelable confirmation dialog on Main_Activity, with ExitDialogClickListener
 * on the positive button and LikeAppDialogListener on the negative one. Any other mode works on
 * Group_Comments_List_Activity. It opens the comment dialog when a Google account is present and
 * the terms are accepted, the terms dialog when they are not, and otherwise a dialog whose
 * positive button uses SettingsDialogClickListener.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import app.listeners2.SettingsDialogClickListener;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentActivity host;

    public DialogClickListener(FragmentActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity host = this.host;
        switch (mode) {
            case 0:
                int i = Main_Activity.sharedState;
                Main_Activity m = (Main_Activity) host;

                m.prepareClick();
                try
                {
                    // isFinishing is tested before touching views and again right before show,
                    // because showing a dialog for a finishing activity can throw
                    // BadTokenException. The catch covers a window that disappears between the
                    // checks.
                    if (!m.isFinishing()) {

                        // The overlay is hidden and closeDialogShown is set before the dialog is
                        // built, so both stay in effect even if the second isFinishing check skips
                        // the show.
                        m.overlayView.setVisibility(View.GONE);

                        m.closeDialogShown = true;

                        AlertDialog.Builder builder = new AlertDialog.Builder(m);
                        builder.setTitle(2131886606);
                        String string1 = m.getResources().getString(2131886605);
                        builder.setMessage(string1);
                        ExitDialogClickListener listener = new ExitDialogClickListener(m, 0);
                        LikeAppDialogListener dialogListener = new LikeAppDialogListener(m, 0);
                        builder.setPositiveButton(2131886562, listener).setNegativeButton(2131886196, dialogListener);

                        if (!m.isFinishing()) {
                            Dialog dialog = builder.create();

                            // Because it is not cancelable, the dialog can be closed only through
                            // one of its two buttons, not by the back key or an outside tap.
                            dialog.setCancelable(false);
                            dialog.show();

                        }
                    }

                }catch (WindowManager.BadTokenException e)
                {
                    // The activity window is already gone, so the dialog is skipped.
                }
                break;
            default:
                Group_Comments_List_Activity groupActivity = (Group_Comments_List_Activity) host;
                if (groupActivity.googleAccount != null) {
                    // Same rule as the city screen: the comment dialog opens only when termsofuse
                    // is stored as exactly 1.
                    if (groupActivity.prefs.contains("termsofuse") && groupActivity.prefs.getInt("termsofuse", 0) == 1) {
                        groupActivity.showCommentDialog();
                    } else {
                        groupActivity.showTermsDialog();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(groupActivity);
                    builder.setTitle(2131886684);
                    String resource = groupActivity.getResources().getString(2131886124);
                    builder.setMessage(resource);
                    builder.setPositiveButton(2131886562, new SettingsDialogClickListener(groupActivity, 1));
                    builder.create().show();
                }
                break;
        }
    }
}
